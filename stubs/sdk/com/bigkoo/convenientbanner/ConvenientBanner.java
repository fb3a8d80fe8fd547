// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves. It is
// NewHostFragment's home banner (id cb_fragment_my_index): a plain FrameLayout (inflatable from
// XML) holding a support ViewPager over the pages it is given:
// setPages(holderCreator, items) makes one page per item through the creator's Holder,
// startTurning(ms)/stopTurning() move to the next page (wrapping) on a timer, and a tapped page is
// reported to the OnItemClickListener.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final List<T> items = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private long turningInterval;
    private boolean turning;

    /**
     * No touch pauses this timer here, whereas the real ConvenientBanner stops turning while a
     * finger is down and starts again on release.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = items.size();
            if (count > 1) {
                // From the last page this animates back to page 0, unlike the real
                // ConvenientBanner, whose looping pager moves on to the first page as if it came
                // after the last.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, turningInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new BannerAdapter());
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
        return this;
    }

    public void notifyDataSetChanged() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public ConvenientBanner startTurning(long intervalMs) {
        if (turning) {
            stopTurning();
        }
        turningInterval = intervalMs;
        turning = true;
        postDelayed(turnTask, intervalMs);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningInterval);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return holderCreator == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, items.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
