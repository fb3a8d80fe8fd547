/*
 * Lets the user pick a grade and a membership package. Grades appear in a horizontal list backed
 * by gradeList, and packages appear in a four-column grid backed by packageList. initData starts
 * three network loads: two of them fill their list, preselect the first entry and refresh the
 * adapter, and the third sets the package button's text from the user's membership status. Taps
 * update the selected id and highlight. The grade button uses the selection to submit an order and
 * open ConfirmOrderActivity, and the package button opens VipOpenActivity with the chosen package.
 * The event bus registration in initView is undone in onDetach, and every received event refreshes
 * the membership text.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import bus.Event;
import bus.EventBus;
import bus.EventSubscriber;
import event.EventType;

import com.valrira.psmt.adapter.RvSelectionGradeAdapter;
import com.valrira.psmt.adapter.RvSelectionTimeAdapter;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.SelectionGradeBean;
import com.valrira.psmt.bean.SubmitOrderBean;
import com.valrira.psmt.bean.VipPackageBean;
import com.valrira.psmt.bean.VipVerifyBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import base.BaseFragment;

import retrofit2.Call;

import util.AppUtil;

import listener.ItemClickListener;

import statusbar.StatusBarUtil;

public class SelectionCenterFragment extends BaseFragment implements EventSubscriber<EventType> {

    public RecyclerView rvGrade, rvTime;
    public TextView tvGradeConfirm, tvTimeConfirm;
    public RvSelectionTimeAdapter timeAdapter;
    public RvSelectionGradeAdapter gradeAdapter;
    public IconTextView itvBack;
    /**
     * Id of the grade that the grade confirm button sends. renderGrades sets it to the first
     * grade, and each tap sets it to the tapped grade; it stays unset until one of these runs.
     */
    public String gradeId;
    /**
     * Position of the chosen package in packageList. It is kept alongside productId because the
     * package confirm button also reads that entry's title and price.
     */
    public int timeIndex;
    public int productId;
    public List<SelectionGradeBean> gradeList = new ArrayList<>();
    public List<VipPackageBean> packageList = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_selection_center, container, false);
    }

    @Override
    public void initView(View v) {
        //注册事件
        EventBus.getInstance().register(this, EventType.class);
        // 年级列表
        gradeAdapter = new RvSelectionGradeAdapter(context, gradeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvGrade.setLayoutManager(layoutManager);
        rvGrade.setAdapter(gradeAdapter);
        // 会员时长列表
        timeAdapter = new RvSelectionTimeAdapter(context, packageList);
        // Four columns, so six packages fill one full row plus two cells of a second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        rvTime.setLayoutManager(gridLayoutManager);
        rvTime.setAdapter(timeAdapter);
        // 有参数时为独立页面，显示返回按钮
        if (getArguments() != null) {
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context, R.color.white));
            itvBack.setVisibility(View.VISIBLE);
        } else {
            ((MainActivity) context).setStatusBarVisible(true);
            ((MainActivity) context).setStatusBarColor(Color.WHITE);
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public void initListener() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        tvGradeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whichever grade was last set by renderGrades or by a tap.
                submitOrder(gradeId);
            }
        });
        tvTimeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads packageList at timeIndex, so the packages must already have loaded. For
                // example, after a tap on the third cell, timeIndex is 2 and that entry's title
                // and price are sent with its id.
                Intent it = new Intent(context, VipOpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("productId", productId);
                bundle.putString("productTitle", packageList.get(timeIndex).getTitle());
                bundle.putInt("productPrice", packageList.get(timeIndex).getPrice());
                it.putExtras(bundle);
                startActivity(it);
            }
        });
        rvGrade.addOnItemTouchListener(new ItemClickListener(rvGrade) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The holder's adapter position indexes gradeList. The id and the highlighted
                // item are updated together.
                gradeId = gradeList.get(vh.getAdapterPosition()).getId();
                gradeAdapter.setSelectedPosition(vh.getAdapterPosition());
            }
        });
        rvTime.addOnItemTouchListener(new ItemClickListener(rvTime) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Same pattern as the grade list, except the position is also stored in timeIndex
                // for the confirm button.
                productId = packageList.get(vh.getAdapterPosition()).getId();
                timeIndex = vh.getAdapterPosition();
                timeAdapter.setSelectedPosition(vh.getAdapterPosition());
            }
        });
    }

    @Override
    public void initData() {
        // The three requests run concurrently and their callbacks can arrive in any order. Each
        // callback updates only its own fields and views.
        loadGrades();
        loadVipVerify();
        loadVipPackages();
    }

    //加载精选
    public final void loadGrades() {
        // Sends the app's version name with the request.
        apiService.getSelectionGrade(AppUtil.getVersionName(context)).enqueue(new HttpCallback<BaseResponse<List<SelectionGradeBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<SelectionGradeBean>>> call, BaseResponse<List<SelectionGradeBean>> response) {
                List<SelectionGradeBean> list = response.getData();
                // A null or empty list leaves the previous gradeList in place. renderGrades still
                // runs and reads the first element, so at least one grade must be present.
                // Assigning the new list object is why renderGrades passes it to the adapter
                // through setData.
                if (null != list && 0 != list.size()) {
                    gradeList = list;
                }
                renderGrades();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    //加载vip套餐期限
    public final void loadVipPackages() {
        apiService.getVipPackageInfo().enqueue(new HttpCallback<BaseResponse<Map<String, VipPackageBean>>>() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoading();
            }

            @Override
            public void onSuccess(Call<BaseResponse<Map<String, VipPackageBean>>> call, BaseResponse<Map<String, VipPackageBean>> response) {
                Map<String, VipPackageBean> data = response.getData();
                // The list is cleared in place rather than reassigned, so it stays the same
                // instance the time adapter was built with.
                if (packageList.size() != 0) {
                    packageList.clear();
                }
                if (data != null) {
                    // Only the map's values are kept and the keys are dropped. The grid order
                    // follows the map's iteration order.
                    for (VipPackageBean bean : data.values()) {
                        packageList.add(bean);
                    }
                }
                renderTimes();
                dismissLoading();
            }
        });
    }

    /**
     * Preselects the first grade, so gradeList needs an element at index 0.
     */
    public final void renderGrades() {
        gradeId = gradeList.get(0).getId();
        gradeAdapter.setData(gradeList);
    }

    /**
     * Resets the package selection to the first entry on every reload, so productId and timeIndex
     * stay in step with the refreshed list. This needs at least one package.
     */
    public final void renderTimes() {
        productId = packageList.get(0).getId();
        timeIndex = 0;
        timeAdapter.setData(packageList);
    }

    @Override
    public void onEvent(Event<EventType> event) {
        loadVipVerify();
    }

    @Override
    public void onDetach() {
        // Unregistering pairs with the register call in initView, so events stop reaching a
        // detached fragment.
        super.onDetach();
        //取消注册
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again. Like the embedded branch of initView,
        // it casts context to MainActivity.
        if (!hidden) {
            ((MainActivity) context).setStatusBarVisible(true);
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context, R.color.white));
        }
    }

    public final void loadVipVerify() {
        apiService.vipVerifyInfo().enqueue(new HttpCallback<BaseResponse<VipVerifyBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoading();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VipVerifyBean>> call, BaseResponse<VipVerifyBean> response) {
                VipVerifyBean data = response.getData();
                if (data != null) {
                    boolean is_vip = data.isIs_vip();
                    int days = data.getDays();
                    if (is_vip) {
                        // More than three days left shows the expiry date instead of a countdown.
                        // For example, days 10 shows the date ten days from now, while days 3
                        // shows the text saying three days remain.
                        if (days > 3) {
                            tvTimeConfirm.setText("会员到期时间：" + formatDate(days));
                        } else {
                            tvTimeConfirm.setText("会员还有" + days + "天到期，立即续费");
                        }
                    } else {
                        tvTimeConfirm.setText("会员已过期，立即续费");
                    }
                }
                // Runs whether or not data was present.
                dismissLoading();
            }
        });
    }

    /**
     * 提交订单
     */
    public final void submitOrder(String idString) {
        // The first and third arguments are sent as empty strings, so only the grade id changes
        // between calls.
        apiService.postSubmitOrder("", idString, "")
                .enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                        // The new order's id is passed on to ConfirmOrderActivity as a string
                        // extra under "id".
                        String id = String.valueOf(response.getData().getId());
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Shows the error message as a short toast, and no screen opens.
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Adds days to the current time and formats it as yyyy.MM.dd using the device's default time
     * zone.
     */
    public final String formatDate(int days) {
        String format ="";
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year boundaries, so 40 days ahead lands in a later
        // month; a negative count moves the date back.
        calendar.add(Calendar.DATE, days);
        Date date = calendar.getTime();
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        format = new SimpleDateFormat("yyyy-MM-dd").format(date);
        format=format.replace("-",".");
        return format;
    }
}
