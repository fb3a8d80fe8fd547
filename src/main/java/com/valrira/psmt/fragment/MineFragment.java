/*
 * Shows the personal page. initView fills the nickname and avatar from the cached profile at once.
 * The profile and membership data are then refreshed from the server on load, whenever the
 * fragment becomes visible and on each PersonalUpdateEvent, and the results are written back to
 * the SpUtils cache that several click handlers also read. setListener wires each row to its
 * screen, mostly with plain intents. Subscriptions come in pairs: the event bus registration made
 * in initView is undone in onDetach, and the unread-count listener added in initView is removed in
 * onDestroy.
 */
package com.valrira.psmt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bus.Event;
import bus.EventBus;
import bus.EventSubscriber;

import events.PersonalUpdateEvent;

import com.valrira.psmt.activity.FeedbackActivity;
import com.valrira.psmt.activity.FindMoreActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.MyCouponNoDisActivity;
import com.valrira.psmt.activity.MyCourseActivity;
import com.valrira.psmt.activity.MyVipActivity;
import com.valrira.psmt.activity.OrderActivity;
import com.valrira.psmt.activity.PhoneSettingActivity;
import com.valrira.psmt.activity.QuestionBankSActivity;
import com.valrira.psmt.activity.SettingActivity;
import com.valrira.psmt.activity.TestOrbitActivity;
import com.valrira.psmt.activity.UserSettingActivity;
import com.valrira.psmt.activity.VideoOrbitActivity;
import com.valrira.psmt.activity.VipOrderActivity;
import com.valrira.psmt.activity.WalletActivity;
import com.valrira.psmt.activity.WebDisActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.VipVerifyBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;

import screen.ScreenUtils;

import base.BaseFragment;

import retrofit2.Call;

import listener.FragmentCallbacks;

import utils.StatusBarUtils;

import util.SpUtils;

/**
 * The view fields are public and are assigned by MineFragment_ViewBinding from the inflated
 * layout, so they stay null until that binding has run.
 */
public class MineFragment extends BaseFragment implements FragmentCallbacks, EventSubscriber<PersonalUpdateEvent> {
    public ImageView ivAvatar;
    public TextView tvUserNick;
    public LinearLayout llMyCourse;
    public RelativeLayout rlQuestionbank;
    public RelativeLayout rlMyCoupon;
    public ImageView ivMyOrder;
    public RelativeLayout rlMyOrder;
    public ImageView ivContactUs;
    public RelativeLayout rlContactUs;
    public ImageView ivVipOrder;
    public RelativeLayout rlVipOrder;
    public RelativeLayout rlMyWallet;
    public ImageView ivFindMore;
    public ImageView ivSetting;
    public RelativeLayout rlCashBack;
    public LinearLayout llVip;
    public TextView tvContracUnreadNum;
    /**
     * Created once, on the first call to registerUnreadListener, and then kept so the exact
     * instance that was added can be passed again when removing it.
     */
    public UnreadCountChangeListener unreadListener;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDetach; every PersonalUpdateEvent received in
        // between triggers a fresh loadUserInfo.
        EventBus.getInstance().register(this, PersonalUpdateEvent.class);
        ((MainActivity) context).setStatusBarVisible(false);
        StatusBarUtils.apply(getActivity());
        // Shows the cached profile immediately. With nothing cached, the views keep their layout
        // defaults until a loadUserInfo response arrives.
        PersonalBean data = (PersonalBean) SpUtils.readObject(context, "USER_DATA");
        if (data != null) {
            // A null nick or the literal text "null" falls back to the fixed prefix followed by
            // the uid, so uid 1024 shows the prefix then 1024. loadUserInfo applies the same rule
            // to fresh data.
            if (data.getNick() == null || data.getNick().equals("null")) {
                tvUserNick.setText("超级学员" + data.getUid());
            } else
                tvUserNick.setText(data.getNick());
            imageLoader.loadImage(data.getAvatar(), ivAvatar, -1);
        }
        ((FrameLayout.LayoutParams) ivSetting.getLayoutParams()).setMargins(0, ScreenUtils.getStatusBarHeight(context), 0, 0);
        // Adds the unread-count listener; onDestroy passes false with the same instance to remove
        // it.
        registerUnreadListener(true);
    }

    @Override
    public void setListener() {
        //我的优惠券
        rlMyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyCouponNoDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("inWay", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //我要返现++
        rlCashBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached profile is read at click time, so it reflects the most recent
                // loadUserInfo result rather than the one seen in initView.
                PersonalBean userData = (PersonalBean) SpUtils.readObject(context, "USER_DATA");
                // Only a stored placeholder phone (160...) asks for a real one first.
                String phone = userData != null ? userData.getPhone() : null;
                // Example: a cached phone of 16012345678 opens PhoneSettingActivity with that
                // number as oldPhone. A phone of 13812345678, a null phone or no cached profile at
                // all opens the web page instead.
                if (phone != null && phone.startsWith("160")) {
                    Intent intent = new Intent(context, PhoneSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("oldPhone", phone);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_type", "shareRebates");
                    bundle.putString("jump_url", "https://activity.app.example/shareRebates/#/");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //发现更多软件
        ivFindMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracked clicks log an analytics event id before starting their screen; the
                // remaining rows start their screen without logging.
                MobclickAgent.onEvent(context, "find_app");
                Intent intent = new Intent(context, FindMoreActivity.class);
                startActivity(intent);
            }
        });

        //我的课程
        llMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyCourseActivity.class);
                startActivity(intent);
            }
        });

        //我的钱包
        rlMyWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WalletActivity.class);
                startActivity(intent);
            }
        });

        //我的订单
        rlMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "personal_waitpay");
                Intent intent = new Intent(context, OrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //会员订单
        rlVipOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VipOrderActivity.class);
                startActivity(intent);
            }
        });

        //我的会员
        llVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyVipActivity.class);
                startActivity(intent);
            }
        });

        //我的题库
        rlQuestionbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "personal_testbank");
                Intent intent = new Intent(context, QuestionBankSActivity.class);
                intent.putExtra("subject", 9);
                startActivity(intent);
            }
        });

        //在线客服
        rlContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "asistente");
                ConsultSource source = new ConsultSource("个人界面", "个人界面", "保留字段");
                source.isSendProductonRobot = true;
                source.prompt = "连接客服成功!";
                source.VIPStaffAvatarUrl = "http://static.app.example/avatar/default.jpg";
                source.vipStaffName = "在线客服";
                source.vipStaffWelcomeMsg = "欢迎使用在线客服";
                // If the Unicorn SDK has not been initialised, the click does nothing and the user
                // sees no message.
                if (Unicorn.isInit())
                    Unicorn.openServiceActivity(context, "在线客服", source);
            }
        });

        //设置
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "personal_seeting");
                Intent intent = new Intent(context, SettingActivity.class);
                // The cached profile is handed to SettingActivity as the UserData extra, and it is
                // null if nothing has been cached yet.
                PersonalBean userData = (PersonalBean) SpUtils.readObject(context, "USER_DATA");
                intent.putExtra("UserData", userData);
                startActivityForResult(intent, 4100);
            }
        });

        //做题统计、观看统计、我的反馈
        final Class<?>[] screens = {TestOrbitActivity.class, VideoOrbitActivity.class, FeedbackActivity.class};
        // screens and ids are parallel arrays: the view with ids[i] opens screens[i], so both
        // arrays must keep the same length and order.
        int[] ids = {R.id.tv_test_orbit, R.id.tv_video_orbit, R.id.tv_my_feedback};
        for (int i = 0; i < ids.length; i++) {
            // Copied to a final local so that each listener captures its own class rather than the
            // loop index.
            final Class<?> screen = screens[i];
            // Relies on getView() being non-null and on each id existing in the layout; otherwise
            // this throws NullPointerException.
            getView().findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context, screen));
                }
            });
        }

        //修改资料
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "personal_avatar");
                Intent intent = new Intent(context, UserSettingActivity.class);
                startActivityForResult(intent, 5011);
            }
        });
    }

    @Override
    public void loadData() {
        loadUserInfo();
    }

    /**
     * Sends two independent requests with no ordering between them. Each callback updates its own
     * part of the cache, and failures are ignored, so the current display stays as it is.
     */
    public final void loadUserInfo() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                // The fresh profile overwrites USER_DATA, which initView, the cash-back handler
                // and the settings handler read later.
                PersonalBean userBean = response.getData();
                SpUtils.put(context, "USER_DATA", userBean);
                if (userBean.getNick() == null || userBean.getNick().equals("null")) {
                    tvUserNick.setText("超级学员" + userBean.getUid());
                } else
                    tvUserNick.setText(userBean.getNick());
                imageLoader.loadImage(userBean.getAvatar(), ivAvatar, -1);
                // Any nonzero unread count shows the dot on MainActivity and zero hides it, so a
                // later refresh can clear a dot shown earlier.
                if (userBean.getUnread() != 0) {
                    ((MainActivity) context).showUnreadDot();
                } else {
                    ((MainActivity) context).hideUnreadDot();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        apiService.vipVerifyInfo().enqueue(new HttpCallback<BaseResponse<VipVerifyBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VipVerifyBean>> call, BaseResponse<VipVerifyBean> response) {
                VipVerifyBean vipInfo = response.getData();
                // The three keys are updated together only when the body has data; a null body
                // leaves the stored values untouched.
                if (vipInfo != null) {
                    //更新会员是否过期
                    SpUtils.put(context, "IS_VIP_KEY", vipInfo.isIs_vip());
                    SpUtils.put(context, "IS_VIP_EVER_KEY", vipInfo.isPurchased());
                    SpUtils.put(context, "VIP_DAYS_KEY", vipInfo.getDays());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            loadUserInfo();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is never consulted. A result returned from the settings screen (4100)
        // or the profile screen (5011) is judged by resultCode alone.
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        if (data != null) {
            bundle = data.getExtras();
            //如果数据不为空 bundle不为空
            if (bundle != null) {
                // 5022 reloads the avatar, 5023 sets the nick, and 5024 does both; any other
                // result code changes nothing. These updates touch only the views, not the
                // USER_DATA cache, until the next loadUserInfo.
                if (resultCode == 5022) {
                    imageLoader.loadImage(bundle.getString("avatar"), ivAvatar, -1);
                } else if (resultCode == 5023) {
                    tvUserNick.setText(bundle.getString("nick"));
                } else if (resultCode == 5024) {
                    imageLoader.loadImage(bundle.getString("avatar"), ivAvatar, -1);
                    tvUserNick.setText(bundle.getString("nick"));
                }
            }
        }
    }

    @Override
    public void onEventReceived(Event<PersonalUpdateEvent> event) {
        loadUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((MainActivity) context).setStatusBarVisible(false);
            StatusBarUtils.apply(getActivity());
        }
    }

    @Override
    public void onResume() {
        // Start and end use the same page name so the analytics agent can pair them: onPause
        // closes what onResume opens.
        MobclickAgent.onPageStart("我的");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("我的");
        super.onPause();
    }

    @Override
    public void onDetach() {
        EventBus.getInstance().unregister(this);
        super.onDetach();
    }

    /**
     * register true adds the listener and false removes it. The listener is built only once, so
     * removal receives the same instance that was added.
     */
    public final void registerUnreadListener(boolean register) {
        if (unreadListener == null) {
            unreadListener = new UnreadCountChangeListener() {
                @Override
                public void onUnreadCountChange(int count) {
                    // Example: a count of 3 shows the badge with the text 3, while a count of 0
                    // hides the badge entirely rather than showing 0.
                    if (count == 0) {
                        tvContracUnreadNum.setVisibility(View.GONE);
                    } else {
                        tvContracUnreadNum.setVisibility(View.VISIBLE);
                        tvContracUnreadNum.setText(count + "");
                    }
                }
            };
        }
        Unicorn.addUnreadCountChangeListener(unreadListener, register);
    }

    @Override
    public void onDestroy() {
        // Removes the listener before destruction so the SDK stops notifying this fragment and
        // touching its views.
        registerUnreadListener(false);
        super.onDestroy();
    }
}
