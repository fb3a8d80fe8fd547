/*
 * A ChoiceAdapter whose id 1 puts the first check on row 0. setSelected just moves the check by
 * position.
 */
package adapters;

import android.app.Activity;

/**
 * The time filters of the recharge history; the chosen one (at first the first, "all") carries
 * a check mark.
 */
public class TimeFilterAdapter extends ChoiceAdapter {

    public TimeFilterAdapter(Activity activity, String[] filters) {
        super(activity, filters, 1);
    }

    public void setSelected(int position) {
        setSelectedPosition(position);
    }
}
