/*
 * Lists the user's feedback entries from the server in a vertical RecyclerView, with a full-screen
 * ViewPager above it for one entry's pictures. The adapter reports picture taps through its
 * listener to showPhotos, which fills the shared photos list that PhotoPagerAdapter reads for its
 * count and pages. The visibility of vpPhotos is the only record of whether the viewer is open,
 * and both onBackPressed and each page's tap hide it. An empty or failed load shows the blank
 * layout instead of the list.
 */
package com.valrira.psmt.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.valrira.psmt.adapter.RvFeedbackAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.FeedbackBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The user's own feedback (question, video, suggestion and complaint reports) with the replies.
 * A tapped picture opens the row's pictures full screen (vpPhotos); a tap or Back closes them.
 * 我要反馈 opens the customer-service chat.
 */
public class FeedbackActivity extends BaseActivity {

    public TopBar topbar;
    public RecyclerView rvFeedback;
    public TextView tvFeedback;
    public IconTextView iconBlank;
    public TextView tvBlank;
    public RelativeLayout layoutBlank;
    public ViewPager vpPhotos;

    public RvFeedbackAdapter adapter;
    /** Pictures shown by vpPhotos. */
    public List<String> photos = new ArrayList<>();
    public PhotoPagerAdapter photoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        topbar.setTitle("我的反馈");
        adapter = new RvFeedbackAdapter(context);
        rvFeedback.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvFeedback.setAdapter(adapter);
        // The pager is wired once here; later showPhotos calls only refill photos and notify this
        // same adapter.
        photoAdapter = new PhotoPagerAdapter();
        vpPhotos.setAdapter(photoAdapter);
    }

    @Override
    public void initListener() {
        adapter.setListener(new RvFeedbackAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(List<String> list, int position) {
                showPhotos(list, position);
            }
        });
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsultSource source = new ConsultSource("我的反馈", "我的反馈", "保留字段");
                // The chat opens only once the service SDK reports itself initialised; otherwise a
                // toast says the service is unavailable.
                if (Unicorn.isInit()) {
                    Unicorn.openServiceActivity(context, "意见反馈", source);
                } else {
                    Toast.makeText(context, "客服暂不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initData() {
        showLoading("正在加载...");
        apiService.getMyFeedback().enqueue(new HttpCallback<BaseResponse<List<FeedbackBean.SuggestBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<FeedbackBean.SuggestBean>>> call,
                                  BaseResponse<List<FeedbackBean.SuggestBean>> response) {
                hideLoading();
                List<FeedbackBean.SuggestBean> list = response.getData();
                // A null list is treated like an empty one: the blank layout shows and the adapter
                // gets a fresh empty list, which also clears rows from any earlier load.
                if (list == null || list.isEmpty()) {
                    layoutBlank.setVisibility(View.VISIBLE);
                    adapter.setData(new ArrayList<FeedbackBean.SuggestBean>());
                } else {
                    layoutBlank.setVisibility(View.GONE);
                    adapter.setData(list);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // On failure the blank layout shows, but the adapter keeps whatever rows it
                // already had.
                layoutBlank.setVisibility(View.VISIBLE);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows the non-empty pictures of a row full screen, starting at the tapped one. */
    public final void showPhotos(List<String> list, int position) {
        // photos is cleared and refilled in place because PhotoPagerAdapter reads this same list
        // object.
        photos.clear();
        int start = 0;
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i);
            // Null or empty addresses are skipped, so page indexes and list indexes can differ.
            if (url == null || url.length() == 0) {
                continue;
            }
            if (i == position) {
                // The start page is the tapped picture's index among the kept ones. For [a, empty,
                // c] with position 2, the empty entry is skipped and start becomes 1. If the
                // tapped entry is itself empty, start stays 0.
                start = photos.size();
            }
            photos.add(url);
        }
        // With no usable picture, the viewer is not opened.
        if (photos.isEmpty()) {
            return;
        }
        // notifyDataSetChanged runs before setCurrentItem so the pager knows the new page count
        // when it jumps.
        photoAdapter.notifyDataSetChanged();
        vpPhotos.setCurrentItem(start, false);
        vpPhotos.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // An open picture viewer takes Back first; only when it is hidden does Back leave the
        // screen.
        if (vpPhotos.getVisibility() == View.VISIBLE) {
            vpPhotos.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /** One page per picture; a tap on a picture closes the viewer. */
    public class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made for every page, and that view is itself the page object;
            // tapping any page closes the whole viewer.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageLoader.loadImage(photos.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpPhotos.setVisibility(View.GONE);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so pictures from a previously opened row never linger.
            return POSITION_NONE;
        }
    }
}
