/*
 * Shows the shopping cart as one list of chapters and packages, keeps a running total of the
 * ticked rows' prices, and lets the user delete or check out the ticked rows. Selection lives in
 * the adapter's selectionStates map (position to ticked) and its selectAllByDefault flag, which
 * the select-all handler, toggleItem and the network callbacks all read and rewrite, while
 * totalPrice follows that selection. getSelectedIds turns the map into two comma-joined id strings
 * that deleteCartItems and submitOrder send through apiService. Checkout opens
 * ConfirmOrderActivity for a result, and its return triggers loadCartData again; leaving sends the
 * remaining row count and resultCode back to the caller.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.adapter.RvShoppingCartAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.ShoppingCartBean;
import com.valrira.psmt.bean.SubmitOrderBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.DividerDecoration;

import base.BaseRecyclerAdapter;

import retrofit2.Call;

/**
 * Implements OnItemToggleListener so the adapter reports each row tap to toggleItem, which keeps
 * the selection map, the select-all icon and the total in step.
 */
public class ShoppingCartActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemToggleListener {
    public TopBar topbar;
    public View textViewShoppingcartLine2;
    public ImageView ivSelectall;
    public TextView tvSelectall;
    public RelativeLayout relativelayoutShoppingcartSelectAll;
    public TextView tvAccounts;
    public TextView tvPrice;
    public TextView tvDelete;
    public RelativeLayout relativelayoutShoppingcartBottomBar;
    public RecyclerView rvActivityShoppingcart;
    public TextView tvBlank;
    public FrameLayout frameLayoutShoppingcartNoCourse;
    public RelativeLayout activityMshopingCart;

    public RvShoppingCartAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Passed to setResult on back; it starts at 0 and becomes 1 as soon as deleteCartItems or
     * submitOrder is called, even when that call returns early because nothing is ticked.
     */
    public int resultCode = 0;
    /**
     * Sum of getPrice() parsed as int over the ticked rows; the handlers either adjust it by one
     * row's price or recompute it, and then render it with priceFormat.
     */
    public int totalPrice = 0;
    /**
     * Takes totalPrice as its single %d argument, so a total of 30 renders as 30 followed by the
     * unit text.
     */
    public String priceFormat = "%d超级币";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mshopping_cart;
    }

    /**
     * A missing "shopping_num" extra yields -1, which takes the non-empty branch, so only an
     * explicit 0 hides the edit button and shows the empty-cart frame before any data arrives.
     */
    @Override
    public void initViews() {
        /*
        * 判断跳转到购物车时的订单条数，如果为0则隐藏编辑功能
        * */
        if (this.getIntent().getIntExtra("shopping_num", -1) == 0) {
            topbar.getTv_right().setVisibility(View.GONE);
            frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
        } else {
            topbar.getTv_right().setVisibility(View.VISIBLE);
            frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
        }
        // The adapter starts empty; rows are only added by loadCartData and the delete callback.
        adapter = new RvShoppingCartAdapter(context);
        layoutManager = new LinearLayoutManager(context);
        rvActivityShoppingcart.setLayoutManager(layoutManager);
        rvActivityShoppingcart.setAdapter(adapter);
        //添加分割线
        rvActivityShoppingcart.addItemDecoration(new DividerDecoration(context, LinearLayoutManager.VERTICAL));
        //注册条目点击监听
        adapter.setOnItemToggleListener(this);
        //默认全选
        ivSelectall.setSelected(true);
    }

    @Override
    public void setListeners() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        /*用户点击全选功能*/
        relativelayoutShoppingcartSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read before it is flipped below: if all rows were ticked, the total
                // drops to 0; otherwise it becomes the sum of every row, e.g. rows priced 10 and
                // 20 give 30.
                if (adapter.selectAllByDefault) {
                    //此时取消全选操作
                    totalPrice = 0;
                    tvPrice.setText(String.format(priceFormat, totalPrice));
                } else {
                    //此时全选操作
                    totalPrice = 0;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        totalPrice += Integer.parseInt(adapter.getData().get(i).getPrice());
                    }
                    tvPrice.setText(String.format(priceFormat, totalPrice));
                }
                //切换默认全选状态
                adapter.selectAllByDefault = !adapter.selectAllByDefault;
                //重置所有item的选中状态，
                for (int i = 0; i < adapter.getData().size(); i++) {
                    // Writes an entry for every position from 0 to size-1, so toggleItem's
                    // all-ticked scan and getSelectedIds see each row with the new state.
                    adapter.selectionStates.put(i, adapter.selectAllByDefault);
                }
                ivSelectall.setSelected(adapter.selectAllByDefault);
                adapter.notifyDataSetChanged();
            }
        });
        //编辑按钮
        topbar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label holds the mode; in edit mode the delete button replaces
                // the price, and the compared text must match the label set in the else branch, or
                // the toggle stops switching back.
                if (topbar.getTv_right().getText().toString().equals("编辑")) {//编辑
                    tvPrice.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                    topbar.getTv_right().setText("取消编辑");
                } else {//取消编辑
                    tvPrice.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    topbar.getTv_right().setText("编辑");
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null only when the cart is empty, after the toast has been shown; otherwise
                // index 0 holds the chapter ids and index 1 the package ids, either of which may
                // be null.
                List<String> selectedIds = getSelectedIds();
                tvPrice.setText(String.format(priceFormat, totalPrice));
                if (selectedIds != null)
                    deleteCartItems(selectedIds.get(0), selectedIds.get(1));//删除请求
            }
        });
        tvAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> selectedIds = getSelectedIds();
                tvPrice.setText(String.format(priceFormat, totalPrice));
                if (selectedIds != null)
                    submitOrder(selectedIds.get(0), selectedIds.get(1));//结算请求
            }
        });
    }

    @Override
    public void loadCartData() {
        //手动请求数据完成后再进入显示数据
        showLoadWindow("正在加载中...");
        // The loading window is opened before the call and closed in both callbacks, so it goes
        // away whether the request fails or succeeds.
        apiService.getShoppingCart().enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
                Toast.makeText(ShoppingCartActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                adapter.clearData();//防止数据重复获取
                /*当课程和套餐为零时，显示无课程图片*/
                if (response.getData().getContents().getChapters().size() == 0 && response.getData().getContents().getPackages().size() == 0) {
                    topbar.getTv_right().setVisibility(View.GONE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
                } else {
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
                }
                // Chapters are added before packages, so the positions used as keys in
                // selectionStates index this combined list with all chapters first.
                adapter.addData(response.getData().getContents().getChapters());
                adapter.addData(response.getData().getContents().getPackages());
                adapter.notifyDataSetChanged();
                // Only the ticked items are counted: each reloaded row takes the select-all state.
                totalPrice = 0;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.selectionStates.get(i))
                        totalPrice += Integer.parseInt(adapter.getData().get(i).getPrice());
                }
                tvPrice.setText(String.format(priceFormat, totalPrice));
                hideLoadWindow();
            }
        });

    }

    /**
     * Walks selectionStates and, for each true entry, looks up the row at that position and
     * appends its id to the chapter string when getIs_package() is 0 or to the package string when
     * it is 1; any other value is skipped. For example, ticked chapters 3 and 7 plus package 9
     * give "3,7" and "9" (chapter order following the map's iteration); with no ticked chapter the
     * first string stays null.
     */
    public final List<String> getSelectedIds() {
        List<ShoppingCartBean.ContentsBean.ChaptersBean> list = adapter.getData();
        if (list == null || adapter.getData().size() == 0) {
            Toast.makeText(ShoppingCartActivity.this, "您的购物车空无一物", Toast.LENGTH_SHORT).show();
            return null;
        }
        //以逗号拼接id
        String StringChapterIds = null;
        String StringPackageIds = null;
        for (Map.Entry<Integer, Boolean> entry : adapter.selectionStates.entrySet()) {
            //取得选中状态为true的条目，将id记录下来
            if (entry.getValue()) {
                int i = entry.getKey();
                switch (adapter.getData().get(i).getIs_package()) {
                    case 0://存放课程ids
                        if (StringChapterIds == null) {
                            StringChapterIds = adapter.getData().get(i).getId();
                        } else {
                            StringChapterIds += "," + adapter.getData().get(i).getId();
                        }
                        break;
                    case 1://存放套餐ids
                        if (StringPackageIds == null) {
                            StringPackageIds = adapter.getData().get(i).getId();
                        } else {
                            StringPackageIds += "," + adapter.getData().get(i).getId();
                        }
                        break;
                }
            }
        }
        // The list always has two elements in a fixed order, chapters then packages, which both
        // click handlers rely on through get(0) and get(1).
        List<String> selectedIds = new ArrayList<>();
        selectedIds.add(StringChapterIds);
        selectedIds.add(StringPackageIds);
        return selectedIds;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结算支付后要重新获取支付后的数据，重新获取数据
        if (requestCode == 1210) {
            // 1210 is the request code submitOrder passes to startActivityForResult, so only a
            // return from ConfirmOrderActivity reloads the cart; the returned result code and data
            // are not read.
            adapter.clearData();//防止数据重复
            this.loadCartData();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: the caller receives the current row count under
        // "shopCarNum" together with resultCode, which is 0 unless a delete or checkout was
        // started.
        Intent mIntent = new Intent();
        mIntent.putExtra("shopCarNum", adapter.getData().size());
        setResult(resultCode, mIntent);//这个状态码将在会退时被使用
        this.finish();
    }

    /**
     * Both ids null means nothing was ticked; if only one is null it is passed to postCartDel as
     * is. The success response carries the remaining cart, which replaces the list, while the
     * selection map is cleared and the total reset to 0 to match an empty selection.
     */
    public final void deleteCartItems(String ChapterIds, String PackageIds) {
        resultCode = 1;
        if (ChapterIds == null && PackageIds == null) {
            Toast.makeText(ShoppingCartActivity.this, "请选择要删除的课程或套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadWindow("正在加载中...");
        apiService.postCartDel(ChapterIds, PackageIds).enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
                Toast.makeText(ShoppingCartActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                totalPrice = 0;
                //先删除所有数据，防止数据重复获取
                adapter.clearData();
                //重置所有选中的条目
                adapter.selectionStates.clear();
                adapter.addData(response.getData().getContents().getChapters());
                adapter.addData(response.getData().getContents().getPackages());
                if (adapter.getData().size() == 0) {//当课程数量为零时显示，无课程图片
                    topbar.getTv_right().setVisibility(View.GONE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
                } else {
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                tvPrice.setText(String.format(priceFormat, totalPrice));
                hideLoadWindow();
            }
        });
    }

    /**
     * Follows the same resultCode and null-id rules as deleteCartItems; on success the selection
     * map is cleared and the order id from the response is handed to ConfirmOrderActivity as the
     * "id" extra, started with request code 1210 so its return reloads the cart.
     */
    public final void submitOrder(String ChapterIds, String PackageIds) {
        resultCode = 1;
        if (ChapterIds == null && PackageIds == null) {
            Toast.makeText(ShoppingCartActivity.this, "请选择要购买的课程或套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadWindow("正在加载中...");
        apiService.postSubmitOrder(ChapterIds, PackageIds, "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
                Toast.makeText(ShoppingCartActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                //重置所有选中的条目
                adapter.selectionStates.clear();
                Intent intent = new Intent(ShoppingCartActivity.this, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(response.getData().getId()));
                intent.putExtras(bundle);
                startActivityForResult(intent, 1210);
                hideLoadWindow();
            }
        });
    }

    /**
     * The tapped view's selected state, not the map, decides the direction. Ticking adds the row's
     * price and then scans positions 0 to size-1 of selectionStates: select-all ends true only if
     * every entry is true, and the first false stops the scan. Unticking subtracts the price and
     * always clears select-all; for example, a total of 30 drops to 20 when a row priced 10 is
     * unticked.
     */
    @Override
    public void toggleItem(View view, int position) {
        if (!view.isSelected()) {//选择条目并计算总计价格
            /*将位置以及它的选中状态加入选择容器中*/
            adapter.selectionStates.put(position, true);
            view.setSelected(true);
            totalPrice += Integer.parseInt(adapter.getData().get(position).getPrice());
            /*判断是否全选*/
            int size = adapter.selectionStates.size();
            for (int i = 0; i < size; i++) {
                if (!adapter.selectionStates.get(i)) {
                    adapter.selectAllByDefault = false;
                    break;
                } else {
                    adapter.selectAllByDefault = true;
                }
            }
            ivSelectall.setSelected(adapter.selectAllByDefault);
        } else {//取消选择条目并从总计价格中减去
            view.setSelected(false);
            //将位置以及它的选中状态加入选择容器中
            adapter.selectionStates.put(position, false);
            totalPrice -= Integer.parseInt(adapter.getData().get(position).getPrice());
            //取消全选的勾选
            ivSelectall.setSelected(false);
            //记录改变，切换到用非全选的状态
            adapter.selectAllByDefault = false;
        }
        tvPrice.setText(String.format(priceFormat, totalPrice));
    }
}
