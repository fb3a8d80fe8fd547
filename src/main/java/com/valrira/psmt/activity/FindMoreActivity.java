/*
 * Shows a vertical list of other apps fetched from the server, and the back icon closes the
 * screen. getLayoutId also paints the status bar white. initView builds an empty list and the
 * adapter over it, and initData starts loadApps. The loadApps success callback hands a non-empty
 * result to that adapter, so initView must have created the adapter before the response arrives.
 */
package com.valrira.psmt.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrira.psmt.adapter.RvFindMoreAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.FindMoreAppBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FindMoreActivity extends BaseActivity {

    public ImageView ivTopbarBack;
    public RecyclerView rvOtherApp;

    public List<FindMoreAppBean.ListEntity> appList;
    public RvFindMoreAdapter adapter;

    @Override
    public int getLayoutId() {
        // The status bar colour is set here, as a side effect of the layout lookup.
        StatusBarUtil.setStatusBarColor(this,Color.WHITE);
        return R.layout.activity_findmore;
    }

    @Override
    public void initData() {
        loadApps();
    }

    @Override
    public void initView() {
        appList=new ArrayList<>();
        adapter=new RvFindMoreAdapter(context,appList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        rvOtherApp.setLayoutManager(layoutManager);
        rvOtherApp.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        ivTopbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindMoreActivity.this.finish();
            }
        });
    }

    /**
     * 获取其他app信息
     * */
    public final void loadApps(){
        // The loading indicator opened here is closed in both callbacks, whether the request
        // succeeds or fails.
        showLoading("正在加载中....");
        apiService.getFindMoreAppData(String.valueOf(463)).enqueue(new HttpCallback<BaseResponse<FindMoreAppBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<FindMoreAppBean>> call, BaseResponse<FindMoreAppBean> response) {
                List<FindMoreAppBean.ListEntity> list = response.getData().getList();
                // A null or empty list is ignored, so the adapter keeps what it showed before,
                // which at first is the empty list from initView.
                if(list!=null&&list.size()!=0)adapter.setData(list);
                hideLoading();
            }
            @Override
            public void onError(int code, String msg) {
                // On failure the loading indicator is closed and the server's message is shown as
                // a short toast.
                hideLoading();
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }



}
