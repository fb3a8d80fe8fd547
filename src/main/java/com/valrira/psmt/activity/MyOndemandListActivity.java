/*
 * Lists the user's on-demand videos and opens a tapped one in VideoFullActivity, gated on the
 * network type and a stored mobile-data switch. loadData only creates the empty list and adapter.
 * onResume calls loadVideos on every resume, which replaces the videos field with the response and
 * gives it to the adapter through setBeans. The click listener indexes into that same videos
 * field, so positions line up with the list the adapter last received. Page-start and page-end
 * analytics are sent from onResume and onPause.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.adapter.OndemandVideoListAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.OndemadVideoBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import util.NetworkUtil;
import util.SpUtils;

/**
 * 点播
 */
public class MyOndemandListActivity extends BaseActivity {

    public ListView lvOndemand;
    /**
     * Replaced on each fetch; the click listener reads whichever list was stored last.
     */
    public List<OndemadVideoBean> videos;
    public OndemandVideoListAdapter adapter;
    public TextView tvBlank;
    public LinearLayout llBlank;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ondemnad_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListeners() {
        lvOndemand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes into the current videos field.
                OndemadVideoBean videoBean = videos.get(position);
                Intent intent = new Intent(MyOndemandListActivity.this,VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid",videoBean.getVid());
                bundle.putString("title",videoBean.getTitle());
                bundle.putString("picUrl",videoBean.getImg());
                // The player receives the vid, title and picUrl from the bean, with sharing turned
                // off.
                bundle.putBoolean("canShare",false);
                intent.putExtras(bundle);
                //-1 无网络，1 wifi，其余为移动网络
                int netType = NetworkUtil.getNetworkType(context);
                // The switch is read from stored preferences on every click, so a change made in
                // SettingActivity applies to the next tap.
                boolean cardSwitch = SpUtils.getBoolean(context, "CARD_NET_SWITCH");
                // -1 shows a "no network" toast; 1 plays at once; any other type plays with a
                // data-use toast when the switch is on, and otherwise opens a dialog that leads to
                // SettingActivity without playing.
                if (netType==-1) {
                    Toast.makeText(context,"无网络连接",Toast.LENGTH_SHORT).show();
                }else if(netType==1){
                    startActivity(intent);
                }else if (cardSwitch){

                    startActivity(intent);
                    Toast.makeText(context,"您正在使用流量观看",Toast.LENGTH_SHORT).show();
                }else{
                    MyDailogBuilder builder = new MyDailogBuilder(context);
                    builder.setTitle("提示");
                    builder.setContent("当前无wifi，是否允许用流量播放");
                    builder.setCancelButton();
                    builder.setConfirmButton("前往设置", new MyDailogBuilder.OnButtonClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog) {
                            //去设置界面 设置Switch流量开关
                            Intent intent = new Intent(context, SettingActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    builder.create();
                    builder.show();
                }


            }
        });
    }

    @Override
    public void loadData() {
        // Only sets up the empty list and adapter; the fetch happens in loadVideos, called from
        // onResume.
        videos = new ArrayList<>();
        adapter = new OndemandVideoListAdapter(context, videos);
        lvOndemand.setAdapter(adapter);
    }

    public final void loadVideos(){

        apiService.getOndemandVideoListData().enqueue(new HttpCallback<BaseResponse<List<OndemadVideoBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OndemadVideoBean>>> call,
                                  BaseResponse<List<OndemadVideoBean>> response) {
                videos = response.getData();
                if (videos!=null) {
                    // An empty list shows the blank view and a non-empty list hides it; null data
                    // also shows it and is still passed to setBeans below.
                    if (videos!=null&&videos.size()<=0) {
                        llBlank.setVisibility(View.VISIBLE);
                    }else{
                        llBlank.setVisibility(View.GONE);
                    }
                }else{
                    llBlank.setVisibility(View.VISIBLE);
                }
                adapter.setBeans(videos);

            }

            @Override
            public void onError(int code, String msg) {
                // On error the blank view is shown and both videos and the adapter keep their
                // previous contents.
                llBlank.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("我的点播列表页面");
        super.onPause();
    }
    @Override
    public void onResume() {
        // Runs on every resume, so returning from the player or the settings screen fetches the
        // list again.
        loadVideos();
        MobclickAgent.onPageStart("我的点播列表页面");
        super.onResume();
    }
}
