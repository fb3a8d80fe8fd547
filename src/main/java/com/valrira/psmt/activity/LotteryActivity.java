/*
 * Runs a lottery wheel screen for one video, whose id and remaining-draw count arrive as intent
 * extras. initData loads at most three winner names into the list, and the server's group number
 * picks the wheel image. Each tap on start spins the wheel and requests a result.
 * LotteryResultCallback lowers the count, shows the result dialog after 500 ms, and appends a row
 * to the name list after 1000 ms. The close icon, the dialog's OK button and the back key each
 * finish with result code 25, carrying the current count under "hasLotteryCount".
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.LotteryListBean;
import com.valrira.psmt.bean.LotteryResultBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.MyListView;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import adapter.NameListAdapter;

import retrofit2.Call;

public class LotteryActivity extends BaseActivity {

    /**
     * Rebuilt on every result; only the most recent instance is kept here.
     */
    public AlertDialog resultDialog;
    /**
     * Draws left, read from the "hasLotteryCount" extra. It is decremented only when a result
     * arrives successfully, and it is the value handed back to the caller on every exit.
     */
    public int remainingCount;
    public String vid;//视频id
    public Animation rotateAnimation;
    /**
     * Backing list shared with the adapter; every change to it is followed by notifyDataSetChanged
     * so the list view redraws.
     */
    public List<LotteryListBean.LotlistBean> lotteryList;
    public NameListAdapter adapter;
    /**
     * Taken from the list response's group count; only 1, 2 and 3 change the wheel image.
     */
    public int wheelType;//轮盘类型:1,2,3
    public int groupCount = 0;

    public ImageView imageBg;
    public IconTextView iconClose;
    public ImageView imagePan;//大轮盘
    public ImageView imageStart;
    public RelativeLayout layoutPan;
    public MyListView ListViewLotteryname;
    public LinearLayout layoutNamelist;
    public ScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    public void initView() {
        //动态调整布局底图和背景图
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // The background height is 90% of the screen width, so a 1080 px wide screen gives a 972
        // px tall image.
        double imageHeight = 0.9 * point.x;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) imageHeight);
        imageBg.setImageBitmap(bitmapHelper.readBitmap(this, R.drawable.lottery_bg));
        imageBg.setLayoutParams(params);
        //转盘旋转动画
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_lottery_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin at constant speed instead of easing in and out.
        rotateAnimation.setInterpolator(lin);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, which makes the start button refuse to
        // spin.
        remainingCount = bundle.getInt("hasLotteryCount");
        vid = bundle.getString("vid");//视频id
        lotteryList = new ArrayList<>();
        adapter = new NameListAdapter(context, lotteryList);
        ListViewLotteryname.setAdapter(adapter);
        //请求抽奖名单
        requestLotteryList(vid);
    }

    @Override
    public void initListener() {
        //关闭抽奖
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("hasLotteryCount", remainingCount);
                intent.putExtras(bundle);
                // The close icon, the OK button and the back key all send the same extra with the
                // same result code, so the caller always gets the updated count.
                setResult(25, intent);
                finish();
            }
        });

        imageStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始抽奖
                if (remainingCount > 0) {
                    imagePan.startAnimation(rotateAnimation);
                    requestLotteryResult(vid);
                } else {
                    Toast.makeText(LotteryActivity.this, "您的抽奖资格已用完", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //请求抽奖名单
    public final void requestLotteryList(String vid) {
        api.getLotteryListData(vid).enqueue(new HttpCallback<BaseResponse<LotteryListBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LotteryListBean>> call, BaseResponse<LotteryListBean> response) {
                LotteryListBean body = response.getData();
                List<LotteryListBean.LotlistBean> lotlist = body.getLotlist();
                if (lotlist != null && lotlist.size() != 0) {
                    // Only the first three entries are kept: a list of 5 adds entries 0 to 2, and
                    // a list of 2 adds both. A null or empty list leaves the current rows as they
                    // are.
                    if (lotlist.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            lotteryList.add(lotlist.get(i));
                        }
                    } else {
                        lotteryList.addAll(lotlist);
                    }
                    adapter.notifyDataSetChanged();
                }
                //更改轮盘样式
                wheelType = body.getGroups();
                // Any other group value leaves the wheel image that the layout already shows.
                switch (wheelType) {
                    case 1:
                        imagePan.setImageBitmap(bitmapHelper.readBitmap(LotteryActivity.this, R.drawable.lottery_wheel1));
                        break;
                    case 2:
                        imagePan.setImageBitmap(bitmapHelper.readBitmap(LotteryActivity.this, R.drawable.lottery_wheel2));
                        break;
                    case 3:
                        imagePan.setImageBitmap(bitmapHelper.readBitmap(LotteryActivity.this, R.drawable.lottery_wheel3));
                        break;
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //请求抽奖结果
    public final void requestLotteryResult(String vid) {
        api.getLotteryResultData(vid).enqueue(new LotteryResultCallback());
    }

    public final void showResultDialog(final String cash) {
        resultDialog = new AlertDialog.Builder(LotteryActivity.this).create();
        Window window = resultDialog.getWindow();
        // The dialog is shown only while the activity is not finishing. Its content view is
        // installed afterwards, because showing an AlertDialog sets up its own layout, which
        // setContentView then replaces.
        if (!isFinishing()) {
            resultDialog.show();
        }
        window.setContentView(R.layout.alertdialog_lottery_result);
        //设置窗口大小
        Display screenDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 84% of the screen width, so a 1080 px screen gives 907 px.
        lp.width = (int) (screenDisplay.getWidth() * 0.840);
        window.setAttributes(lp);
        Button btnOk = (Button) window.findViewById(R.id.btn_ok);
        ImageView image_status = (ImageView) window.findViewById(R.id.image_status);
        TextView tvresult = (TextView) window.findViewById(R.id.tv_result);
        TextView tvcash = (TextView) window.findViewById(R.id.tv_prize);
        // The text "谢谢参与" is the no-prize value set by LotteryResultCallback when there is no
        // winner, so it selects the consolation image and an empty prize line; any other value is
        // shown as the won amount.
        if (!cash.equals("谢谢参与")) {
            image_status.setImageBitmap(bitmapHelper.readBitmap(this, R.drawable.lottery_result_laugth));
            tvresult.setText("恭喜你抽中了");
            tvcash.setText(cash);
        } else {
            image_status.setImageBitmap(bitmapHelper.readBitmap(this, R.drawable.lottery_result_cry));
            tvresult.setText("差一点点哦~下次继续");
            tvcash.setText("");
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("hasLotteryCount", remainingCount);
                intent.putExtras(bundle);
                setResult(25, intent);
                finish();
            }
        });
    }

    /**
     * Handles one draw result. In both branches it decrements remainingCount, clears the wheel
     * animation and schedules the dialog and the list update on the activity handler.
     */
    class LotteryResultCallback extends HttpCallback<BaseResponse<LotteryResultBean>> {
        private LotteryResultBean.RewardUsersBean reward_users;

        @Override
        public void onSuccess(Call<BaseResponse<LotteryResultBean>> call, BaseResponse<LotteryResultBean> response) {
            final String nick, avatar, cash;
            LotteryResultBean lotteryResultBean = response.getData();
            reward_users = lotteryResultBean.getReward_users();
            // With no winner, placeholder nick, avatar and the no-prize text are used, and the
            // wheel layout is hidden.
            if (reward_users == null) {
                nick = "某个幸运儿";
                cash = "谢谢参与";
                avatar = "http://cdn.example/p-headImg.png";
                remainingCount--;
                layoutPan.setVisibility(View.GONE);
            } else {
                nick = reward_users.getNick();
                avatar = reward_users.getAvatar();
                // The cash value gets the yuan suffix, so a cash of 5 becomes "5元".
                cash = reward_users.getCash() + "元";
                remainingCount--;
            }
            imagePan.setAnimation(null);
            //停止旋转
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResultDialog(cash);
                }
            }, 500);
            // Fires 500 ms after the dialog. It appends the nick and avatar as a new row,
            // refreshes the adapter, updates the list view height and then scrolls to the bottom
            // so the new row is visible.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LotteryListBean.LotlistBean lotlistBean = new LotteryListBean.LotlistBean();
                    lotlistBean.setNick(nick);
                    lotlistBean.setAvatar(avatar);
                    lotteryList.add(lotlistBean);
                    adapter.notifyDataSetChanged();
                    setListViewHeight(ListViewLotteryname);
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 1000);

        }

        @Override
        public void onError(int code, String msg) {
            // On error only a toast is shown; the count is not changed.
            Toast.makeText(LotteryActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        // The page start and end calls use the same "LotteryScreen" name so that each
        // onResume/onPause pair is counted as one page visit.
        MobclickAgent.onPageEnd("LotteryScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("LotteryScreen");
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("hasLotteryCount", remainingCount);
        intent.putExtras(bundle);
        // The result must be set before super.onBackPressed, which finishes the activity and
        // delivers whatever result is set at that moment.
        setResult(25, intent);
        super.onBackPressed();
    }
}
