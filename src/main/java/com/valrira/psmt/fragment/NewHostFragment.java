/*
 * Builds the home tab's adapters over three lists, ads, frees and modules, which the load methods
 * clear and refill in place rather than replacing. initData loads the ads and the home data once;
 * onRefresh loads both again and counts the two replies in pendingRefresh, closing the
 * pull-to-refresh header when both are back. The unread listener is added in initView and removed
 * in onDestroyView, and the banner's auto-turning stops there too.
 */
package com.valrira.psmt.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.valrira.psmt.activity.AIStudyFirstInActivity;
import com.valrira.psmt.activity.CashBackActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.MessageActivity;
import com.valrira.psmt.activity.PackageWebActivity;
import com.valrira.psmt.activity.SearchActivity;
import com.valrira.psmt.activity.SelectionCenterActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.activity.WebDisActivity;
import com.valrira.psmt.adapter.RvTasteCourseAdapter;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AdsData;
import com.valrira.psmt.bean.HomeDataBean;
import com.valrira.psmt.bean.SubjectData;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.TabLayout.TabLayout;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;
import listener.ItemClickListener;
import retrofit2.Call;

/**
 * MainActivity's home tab: the ads banner (a page opens its link, one on the app's own host in
 * PackageWebActivity), the AI-study and cash-back entries, the free courses, and the course modules
 * as tabs, each a CourseListItemFragment with the module's chapters. Pulling down reloads the ads
 * and the home data. The floating button opens the customer-service chat and shows its unread
 * count. The grade-course picture opens the selection centre as a page of its own. The search box
 * and 消息 above the banner open search and the messages.
 */
public class NewHostFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {

    public CanRefreshLayout crlRefresh;
    public TabLayout tabCourse;
    public ViewPager vpCourse;
    public ConvenientBanner<AdsData.DataBean> banner;
    public CoordinatorLayout clSnackbar;
    public ImageView ivService;
    public CjktRefreshView canRefreshHeader;
    public RecyclerView rvTasteCourse;
    public ImageView ivToAiStudy;
    public ImageView ivCashback;
    public TextView tvCustomServiceNum;
    public ImageView pic_grade_course;

    /**
     * Handed to the banner on every setPages call and read on tap, so its indexes match the banner
     * pages.
     */
    public List<AdsData.DataBean> ads = new ArrayList<>();
    /**
     * The same list object the taste-course adapter was built with, so clicks read the entry at
     * the tapped adapter position.
     */
    public List<HomeDataBean.FreesEntity> frees = new ArrayList<>();
    /**
     * Read by ModulePagerAdapter on every call, so its size is the page count.
     */
    public List<SubjectData.ModulesBean> modules = new ArrayList<>();
    public RvTasteCourseAdapter tasteCourseAdapter;
    public ModulePagerAdapter modulePagerAdapter;
    /**
     * Built once and kept, because the same instance has to be passed again to remove it.
     */
    public UnreadCountChangeListener unreadListener;
    /** Requests of a pull-to-refresh still running; the header goes back when it reaches 0. */
    private int pendingRefresh = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_new_host, container, false);
    }

    @Override
    public void initView(View view) {
        applyStatusBar();
        crlRefresh.setOnRefreshListener(this);

        // Built over frees itself, so refilling that list and calling setData refreshes the row.
        tasteCourseAdapter = new RvTasteCourseAdapter(context, frees);
        rvTasteCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvTasteCourse.setAdapter(tasteCourseAdapter);

        // Child fragment manager: the module pages belong to this fragment and go away with it.
        modulePagerAdapter = new ModulePagerAdapter(getChildFragmentManager());
        vpCourse.setAdapter(modulePagerAdapter);
        tabCourse.setIndicatorAutoFitText(true);
        tabCourse.setupWithViewPager(vpCourse);

        // Paired with the removal in onDestroyView.
        registerUnreadListener(true);
    }

    @Override
    public void initListener() {
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ads without a link do nothing when tapped.
                AdsData.DataBean ad = ads.get(position);
                if (!TextUtils.isEmpty(ad.getLinkurl())) {
                    // A link on the app's own host opens in PackageWebActivity, any other link in
                    // WebDisActivity; both get the same extras.
                    Intent intent = new Intent(context, PackageWebActivity.isAppHost(ad.getLinkurl())
                            ? PackageWebActivity.class : WebDisActivity.class);
                    intent.putExtra("jump_url", ad.getLinkurl());
                    intent.putExtra("title", ad.getTitle());
                    startActivity(intent);
                }
            }
        });
        rvTasteCourse.addOnItemTouchListener(new ItemClickListener(rvTasteCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                HomeDataBean.FreesEntity course = frees.get(holder.getAdapterPosition());
                Intent intent = new Intent(context, VideoDetailActivity.class);
                intent.putExtra("cid", course.getId());
                startActivity(intent);
            }
        });
        ivToAiStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AIStudyFirstInActivity.class));
            }
        });
        ivCashback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CashBackActivity.class));
            }
        });
        getView().findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchActivity.class));
            }
        });
        getView().findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MessageActivity.class));
            }
        });
        ivService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsultSource source = new ConsultSource("首页", "首页", "保留字段");
                source.isSendProductonRobot = true;
                source.prompt = "连接客服成功!";
                source.vipStaffName = "在线客服";
                source.vipStaffWelcomeMsg = "欢迎使用在线客服";
                // If the customer-service SDK is not initialized the tap does nothing.
                if (Unicorn.isInit()) {
                    Unicorn.openServiceActivity(context, "在线客服", source);
                }
            }
        });
        pic_grade_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SelectionCenterActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        // pendingRefresh is still 0 here, so these first replies do not touch the refresh header.
        loadAds();
        loadHomeData();
    }

    @Override
    public void onRefresh() {
        // One count per request: the ads reply brings it to 1, the home reply to 0, which ends the
        // refresh, whichever arrives first.
        pendingRefresh = 2;
        loadAds();
        loadHomeData();
    }

    private void refreshStepDone() {
        // Replies outside a refresh find 0 and change nothing, so the count never goes below 0.
        if (pendingRefresh > 0) {
            pendingRefresh--;
            if (pendingRefresh == 0) {
                crlRefresh.refreshComplete();
            }
        }
    }

    public final void loadAds() {
        apiService.getAdsData().enqueue(new HttpCallback<BaseResponse<List<AdsData.DataBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<AdsData.DataBean>>> call,
                                  BaseResponse<List<AdsData.DataBean>> response) {
                // Counted before the view check, so each reply counts exactly once even when the
                // view is gone.
                refreshStepDone();
                if (getView() == null) {
                    return;
                }
                // A reply with no data empties the banner instead of keeping the old ads.
                ads.clear();
                if (response.getData() != null) {
                    ads.addAll(response.getData());
                }
                // Pages are rebuilt from ads on every load, with a new holder for each page.
                banner.setPages(new CBViewHolderCreator<AdHolder>() {
                    @Override
                    public AdHolder createHolder() {
                        return new AdHolder();
                    }
                }, ads);
                // Auto-turning restarts every 3000 ms after each load; onDestroyView stops it.
                banner.startTurning(3000);
            }

            @Override
            public void onError(int code, String msg) {
                refreshStepDone();
                // Errors only show a Snackbar; the current ads stay.
                showMessage(msg);
            }
        });
    }

    public final void loadHomeData() {
        apiService.getHomeData().enqueue(new HttpCallback<BaseResponse<HomeDataBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HomeDataBean>> call, BaseResponse<HomeDataBean> response) {
                refreshStepDone();
                HomeDataBean data = response.getData();
                // A reply without data leaves the free courses and modules as they were.
                if (getView() == null || data == null) {
                    return;
                }
                frees.clear();
                // Missing frees or modules leave the matching list empty after the clear.
                if (data.getFrees() != null) {
                    frees.addAll(data.getFrees());
                }
                tasteCourseAdapter.setData(frees);
                modules.clear();
                if (data.getModules() != null) {
                    modules.addAll(data.getModules());
                }
                // Together with POSITION_NONE every module page is rebuilt from the new list.
                modulePagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                refreshStepDone();
                showMessage(msg);
            }
        });
    }

    private void showMessage(String msg) {
        // Skipped when the view is gone or the message is empty; clSnackbar anchors the Snackbar.
        if (getView() != null && !TextUtils.isEmpty(msg)) {
            Snackbar.make(clSnackbar, msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    /** The home tab shows MainActivity's white status-bar strip, like the selection-centre tab. */
    private void applyStatusBar() {
        // Under any other host the status bar is left alone.
        if (context instanceof MainActivity) {
            ((MainActivity) context).setStatusBarVisible(true);
            ((MainActivity) context).setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplied each time the tab is shown again, because initView runs only once per view.
        if (!hidden) {
            applyStatusBar();
        }
    }

    public final void registerUnreadListener(boolean register) {
        // Created on first use, so later calls add or remove that same instance.
        if (unreadListener == null) {
            unreadListener = new UnreadCountChangeListener() {
                @Override
                public void onUnreadCountChange(int count) {
                    // Returns when the count view is not bound, so a late count change does
                    // nothing.
                    if (tvCustomServiceNum == null) {
                        return;
                    }
                    // 0 hides the badge; any other count shows it, e.g. 3 shows 3.
                    if (count == 0) {
                        tvCustomServiceNum.setVisibility(View.GONE);
                    } else {
                        tvCustomServiceNum.setVisibility(View.VISIBLE);
                        tvCustomServiceNum.setText(count + "");
                    }
                }
            };
        }
        Unicorn.addUnreadCountChangeListener(unreadListener, register);
    }

    @Override
    public void onDestroyView() {
        // Stops the banner's timed page turns before the view goes away.
        banner.stopTurning();
        // Removes the listener so the SDK no longer reports counts to this fragment.
        registerUnreadListener(false);
        super.onDestroyView();
    }

    /** One banner page: the ad's picture. */
    public class AdHolder implements Holder<AdsData.DataBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // One ImageView per page, created once and refilled by UpdateUI.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdsData.DataBean data) {
            // Loads the ad's picture through BaseFragment's imageLoader into the holder's own
            // view.
            imageLoader.loadImage(data.getImg(), imageView);
        }
    }

    /** One CourseListItemFragment per module, titled with the module's name. */
    public class ModulePagerAdapter extends FragmentStatePagerAdapter {

        public ModulePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the module at its position from the current modules list.
            CourseListItemFragment fragment = new CourseListItemFragment();
            fragment.setModules(modules.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            return modules.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return modules.get(position).getName();
        }

        /** New home data replaces every page. */
        @Override
        public int getItemPosition(Object object) {
            // Makes getItem run again for every position after notifyDataSetChanged, so pages
            // never show a module that is no longer in the list.
            return POSITION_NONE;
        }
    }
}
