package guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One page of the first-start guide: a title and a line of text on a coloured background.
 */
public abstract class GuideFragment extends Fragment {

    private final String title;
    private final String text;
    private final int backgroundColor;

    GuideFragment(String title, String text, int backgroundColor) {
        this.title = title;
        this.text = text;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(backgroundColor);

        TextView tvTitle = new TextView(inflater.getContext());
        tvTitle.setText(title);
        tvTitle.setTextColor(0xffffffff);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        tvTitle.setGravity(Gravity.CENTER);
        page.addView(tvTitle);

        TextView tvText = new TextView(inflater.getContext());
        tvText.setText(text);
        tvText.setTextColor(0xffffffff);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvText.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                inflater.getContext().getResources().getDisplayMetrics());
        tvText.setPadding(pad, pad, pad, pad);
        page.addView(tvText);
        return page;
    }
}
