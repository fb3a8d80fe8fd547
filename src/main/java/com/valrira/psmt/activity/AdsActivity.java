/*
 * Loads a list of ads from the API into a RecyclerView and opens the tapped ad's link in
 * WebDisActivity. One list instance, dataList, is shared by three steps: initView builds the
 * adapter on it, initData fills it from the response and notifies the adapter, and the item
 * listener reads from it by position. The adapter must already exist when the response arrives,
 * because onSuccess calls notifyDataSetChanged on it.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.adapter.RvAdsAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AdsData;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import listener.ItemClickListener;

public class AdsActivity extends BaseActivity {

    public RecyclerView rvAds;
    public TextView tvNoAds;
    public RelativeLayout rlNoAds;
    public FrameLayout activityAds;

    /**
     * This same instance is handed to the adapter, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<AdsData.DataBean> dataList = new ArrayList<>();
    private RvAdsAdapter adapter;

    @Override
    public void initListener() {
        rvAds.addOnItemTouchListener(new ItemClickListener(rvAds) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // The adapter position indexes straight into dataList because the adapter was
                // built on this exact list.
                int position = holder.getAdapterPosition();
                AdsData.DataBean dataBean =  dataList.get(position);
                Intent intent = new Intent(context, WebDisActivity.class);
                Bundle bundle = new Bundle();
                // Only the link URL is passed on, under the key "jump_url".
                bundle.putString("jump_url", dataBean.getLinkurl());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The dialog is hidden on both the error path and the success path.
        showLoadingDialog("正在加载...");
        apiService.getAdsData().enqueue(new HttpCallback<BaseResponse<List<AdsData.DataBean>>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                Toast.makeText(AdsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<AdsData.DataBean>>> call, BaseResponse<List<AdsData.DataBean>> response) {
                // Only a null data field shows the empty placeholder; an empty list hides the
                // placeholder and leaves the list blank.
                if(response.getData()!=null){
                    rlNoAds.setVisibility(View.GONE);
                    // Items are appended, so a second load would add them after the ones already
                    // shown.
                    dataList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }else{
                    rlNoAds.setVisibility(View.VISIBLE);
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void initView() {
        rvAds.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        adapter = new RvAdsAdapter(context,dataList);
        rvAds.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ads;
    }
}
