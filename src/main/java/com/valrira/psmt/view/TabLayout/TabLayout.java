/*
 * Extends the support library TabLayout with three settings that stay in force as tabs change. The
 * custom view layout is inflated into every existing tab when it is set, and into every tab added
 * afterwards through addTab. The minimum width is stored and pushed onto the tab views after each
 * addTab and before each measure.
 */
package com.valrira.psmt.view.TabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The support library's TabLayout with three additions used by the app's tab screens:
 * an indicator as wide as the tab's text ({@link #setIndicatorAutoFitText}), a layout to use
 * as every tab's view ({@link #setMyCustomViewId}) and a minimum tab width in pixels
 * ({@link #setRequestedTabMinWidth}).
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    /**
     * Layout resource for the tab views; 0 means none, so addTab leaves tabs as the library builds
     * them.
     */
    private int customViewId;
    /**
     * Minimum tab width in pixels. A negative value means it is not set and applyMinWidth does
     * nothing, while 0 is a real value.
     */
    private int requestedTabMinWidth = -1;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** true: the selection indicator is only as wide as the tab's text; false: the whole tab. */
    public void setIndicatorAutoFitText(boolean autoFit) {
        // Maps onto the library's full-width flag, inverted.
        setTabIndicatorFullWidth(!autoFit);
    }

    /**
     * Layout inflated as the view of every tab. The tab title goes into its TextView with id
     * {@code @android:id/text1}, or else into its first TextView. The layout's views follow the
     * tab's selected state, so a colour selector shows the current tab.
     */
    public void setMyCustomViewId(int layoutRes) {
        this.customViewId = layoutRes;
        // Tabs that already exist get a freshly inflated view too, replacing any custom view they
        // had.
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                applyCustomView(tab);
            }
        }
    }

    /** Minimum width of each tab, in pixels. */
    public void setRequestedTabMinWidth(int minWidthPx) {
        this.requestedTabMinWidth = minWidthPx;
        applyMinWidth();
        requestLayout();
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        // The custom view goes on the tab before it is added, and the minimum width is applied
        // after, once the tab's view is in the strip.
        if (customViewId != 0) {
            applyCustomView(tab);
        }
        super.addTab(tab, position, setSelected);
        applyMinWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The support TabLayout resets the tab views' minimum width when its mode or gravity
        // changes, so it is applied again before each measure.
        applyMinWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void applyCustomView(Tab tab) {
        // This is passed as parent only so the layout params are resolved; the view is not
        // attached here.
        View custom = LayoutInflater.from(getContext()).inflate(customViewId, this, false);
        TextView title = (TextView) custom.findViewById(android.R.id.text1);
        if (title == null) {
            title = findFirstTextView(custom);
        }
        if (title != null) {
            title.setText(tab.getText());
        }
        tab.setCustomView(custom);
    }

    /**
     * Searches depth-first in child order; returns the view itself if it is a TextView, and null
     * when the tree holds none.
     */
    private static TextView findFirstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findFirstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void applyMinWidth() {
        // The first child is taken as the strip that holds the tab views; if it is missing or is
        // not a ViewGroup, nothing changes.
        if (requestedTabMinWidth < 0 || getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            // Setting the width only when it differs avoids needless layout requests from
            // setMinimumWidth, since this runs on every measure.
            if (tabView.getMinimumWidth() != requestedTabMinWidth) {
                tabView.setMinimumWidth(requestedTabMinWidth);
            }
        }
    }
}
