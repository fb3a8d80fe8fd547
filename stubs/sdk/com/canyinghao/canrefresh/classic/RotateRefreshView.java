// Stand-in for CanRefresh's classic RotateRefreshView (com.canyinghao.canrefresh.classic), which no
// registry serves. The app uses it as the load-more footer (id can_refresh_footer) of a
// CanRefreshLayout. It draws and behaves like the stand-in header CjktRefreshView: a row with a
// spinner and a text showing the pull state.
package com.canyinghao.canrefresh.classic;

import android.content.Context;
import android.util.AttributeSet;

import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;

public class RotateRefreshView extends CjktRefreshView {

    public RotateRefreshView(Context context) {
        super(context);
    }

    public RotateRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
