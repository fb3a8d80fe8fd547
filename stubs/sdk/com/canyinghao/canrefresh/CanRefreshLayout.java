// Stand-in for CanRefresh's CanRefreshLayout (com.canyinghao.canrefresh), which no registry serves.
// Written from the app's calls: setOnRefreshListener/setOnLoadMoreListener, refreshComplete() and
// loadMoreComplete(). The layout XML gives it a header (id can_refresh_header), the content (id
// can_content_view) and optionally a footer (id can_refresh_footer); children are told apart by
// those id names, else by order and by whether they implement CanRefresh.
// Pulling the content down at its top shows the header and, when let go past the header's height,
// calls OnRefreshListener.onRefresh(); pulling up at its bottom shows the footer and calls
// OnLoadMoreListener.onLoadMore(). The header/footer stays out until refreshComplete() /
// loadMoreComplete().
package com.canyinghao.canrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CanRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;
    /**
     * The drag rate and animation time are fixed here, whereas the real CanRefreshLayout takes its
     * friction and duration from XML attributes and setters.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_MS = 250;

    private View header;
    private View content;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private final int touchSlop;
    private float downX;
    private float downY;
    private ValueAnimator animator;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Ends a refresh: the header goes back. Harmless when no refresh is showing. */
    public void refreshComplete() {
        if (state == REFRESHING) {
            if (header instanceof CanRefresh) {
                ((CanRefresh) header).onComplete();
            }
            settle(0, header);
        }
    }

    /** Ends a load-more: the footer goes back. Harmless when no load is showing. */
    public void loadMoreComplete() {
        if (state == LOADING) {
            if (footer instanceof CanRefresh) {
                ((CanRefresh) footer).onComplete();
            }
            settle(0, footer);
        }
    }

    private void findParts() {
        header = null;
        content = null;
        footer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String name = idName(child);
            if ("can_refresh_header".equals(name)) {
                header = child;
            } else if ("can_refresh_footer".equals(name)) {
                footer = child;
            } else if ("can_content_view".equals(name)) {
                content = child;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer || child == content) {
                continue;
            }
            if (child instanceof CanRefresh) {
                if (content == null && header == null) {
                    header = child;
                } else if (content != null && footer == null) {
                    footer = child;
                }
            } else if (content == null) {
                content = child;
            }
        }
        if (header instanceof CanRefresh) {
            ((CanRefresh) header).setIsHeaderOrFooter(true);
        }
        if (footer instanceof CanRefresh) {
            ((CanRefresh) footer).setIsHeaderOrFooter(false);
        }
    }

    private String idName(View child) {
        if (child.getId() == View.NO_ID) {
            return null;
        }
        try {
            return getResources().getResourceEntryName(child.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findParts();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        findParts();
    }

    /**
     * Only one arrangement is laid out here: the header sits above and the footer below the
     * content, and the whole layout is scrolled. The real CanRefreshLayout offers several header
     * and footer styles, chosen by attribute.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int l = getPaddingLeft();
            if (child == header) {
                child.layout(l, -h, l + w, 0);
            } else if (child == footer) {
                child.layout(l, height, l + w, height + h);
            } else {
                child.layout(l, getPaddingTop(), l + Math.min(w, width), getPaddingTop() + h);
            }
        }
    }

    private boolean canRefresh() {
        return refreshListener != null && header != null && header.getVisibility() != GONE;
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && footer != null && footer.getVisibility() != GONE;
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a move by (dx, dy) from the touch-down point starts a pull; if so, starts it. */
    private boolean maybeStartPull(float dx, float dy) {
        if (state != IDLE || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && canRefresh() && !canScroll(content, -1)) {
            state = PULLING_DOWN;
            cancelAnimation();
            if (header instanceof CanRefresh) {
                ((CanRefresh) header).onPrepare();
            }
            return true;
        }
        if (dy < 0 && canLoadMore() && !canScroll(content, 1)) {
            state = PULLING_UP;
            cancelAnimation();
            if (footer instanceof CanRefresh) {
                ((CanRefresh) footer).onPrepare();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (state == PULLING_DOWN || state == PULLING_UP) {
                    return true;
                }
                return maybeStartPull(ev.getX() - downX, ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (state != PULLING_DOWN && state != PULLING_UP) {
                    maybeStartPull(ev.getX() - downX, dy);
                }
                if (state == PULLING_DOWN) {
                    moveTo(-Math.max(0f, (dy - touchSlop) * DRAG_RATE), header);
                } else if (state == PULLING_UP) {
                    moveTo(Math.max(0f, (-dy - touchSlop) * DRAG_RATE), footer);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (state == PULLING_DOWN) {
            int headerHeight = header.getHeight();
            if (headerHeight > 0 && -getScrollY() >= headerHeight) {
                state = REFRESHING;
                if (header instanceof CanRefresh) {
                    ((CanRefresh) header).onRelease();
                }
                animateTo(-headerHeight, header, null);
                refreshListener.onRefresh();
            } else {
                settle(0, header);
            }
        } else if (state == PULLING_UP) {
            int footerHeight = footer.getHeight();
            if (footerHeight > 0 && getScrollY() >= footerHeight) {
                state = LOADING;
                if (footer instanceof CanRefresh) {
                    ((CanRefresh) footer).onRelease();
                }
                animateTo(footerHeight, footer, null);
                loadMoreListener.onLoadMore();
            } else {
                settle(0, footer);
            }
        }
    }

    private void moveTo(float scrollY, View part) {
        scrollTo(0, Math.round(scrollY));
        if (part instanceof CanRefresh && part.getHeight() > 0) {
            ((CanRefresh) part).onPositionChange(Math.abs(scrollY) / part.getHeight());
        }
    }

    /** Goes back to rest, then tells the part it is reset. */
    private void settle(int target, final View part) {
        animateTo(target, part, new Runnable() {
            @Override
            public void run() {
                state = IDLE;
                if (part instanceof CanRefresh) {
                    ((CanRefresh) part).onReset();
                }
            }
        });
    }

    private void animateTo(int target, final View part, final Runnable end) {
        cancelAnimation();
        if (getScrollY() == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        animator = ValueAnimator.ofInt(getScrollY(), target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), part);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
