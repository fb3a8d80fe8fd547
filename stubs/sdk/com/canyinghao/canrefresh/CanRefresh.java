// Stand-in for CanRefresh's CanRefresh interface (com.canyinghao.canrefresh), which no registry
// serves: what CanRefreshLayout tells its header and footer views as a pull goes on.
package com.canyinghao.canrefresh;

public interface CanRefresh {
    /** Back at rest. */
    void onReset();

    /** A pull has begun. */
    void onPrepare();

    /** Let go far enough: refreshing / loading now. */
    void onRelease();

    /** The app said the refresh / load is done. */
    void onComplete();

    /** How far the view is pulled out, as a fraction of its height (1 = far enough). */
    void onPositionChange(float currentPercent);

    void setIsHeaderOrFooter(boolean isHeader);
}
