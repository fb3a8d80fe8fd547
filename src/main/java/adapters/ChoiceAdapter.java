/*
 * Shows a string array as a single-choice list in which only the row at selectedPosition shows its
 * check mark. The first choice comes from an id turned into a zero-based row. Later choices are
 * set by position, and each change redraws the whole list.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.psmthinking.R;

/**
 * A single-choice list of labels with a check mark on the chosen row.
 */
public class ChoiceAdapter extends BaseAdapter {

    private final Activity activity;
    private final String[] items;
    private int selectedPosition;

    /**
     * @param selectedId id of the current choice. Ids count from 1 in list order, either plain
     *                   (class 3 is the third row) or after a thousands prefix (grade 1003 is the
     *                   third row); 0 means nothing chosen yet.
     */
    public ChoiceAdapter(Activity activity, String[] items, int selectedId) {
        this.activity = activity;
        this.items = items;
        // Only the remainder after dividing by 1000 counts, minus one. 3 gives row 2 (the third)
        // and 1003 also gives 2. 0 gives -1, which matches no row, so no check shows.
        this.selectedPosition = selectedId % 1000 - 1;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_choice, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_choice_text)).setText(items[position]);
        // INVISIBLE rather than GONE keeps the mark's space, so checked and unchecked rows line
        // up.
        convertView.findViewById(R.id.tv_choice_check)
                .setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
