/*
 * Keeps one list, messages, which the selection checks, the delete counter and the blank label all
 * read. loadMessages replaces the list from the server and passes it to adapter.setData.
 * deleteMessage removes items from it in place once the server confirms, and setSelectMode unticks
 * every item on leaving selection. After each of these, the blank label and the delete button text
 * are recomputed from the same list, so they match what is on screen.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.adapter.RvOrderMessageAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.MessageBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * All order messages (opened from MessageActivity's order row, request 4220). RvOrderMessageAdapter
 * draws them and calls back markAsRead / deleteMessage on this activity; a row opens
 * MessageDetailActivity. 编辑 switches to check boxes and 删除 deletes the ticked ones.
 */
public class OrderMessageActivity extends BaseActivity {

    public TopBar topbar;
    public RecyclerView rvOrderMessage;
    public TextView tvBlank;
    public TextView tvDelete;

    /**
     * loadMessages swaps in a new list and passes it to adapter.setData. deleteMessage edits this
     * list in place and then calls notifyDataSetChanged.
     */
    public List<MessageBean.OrderMessageBean> messages = new ArrayList<>();
    public RvOrderMessageAdapter adapter;
    /**
     * True while rows show check boxes; updateDeleteButton counts ticks only in this mode.
     */
    public boolean selectMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_message;
    }

    @Override
    public void initView() {
        topbar = findViewById(R.id.tb_order_message);
        rvOrderMessage = findViewById(R.id.rv_order_message);
        tvBlank = findViewById(R.id.tv_order_message_blank);
        tvDelete = findViewById(R.id.tv_order_message_delete);
        adapter = new RvOrderMessageAdapter(context, messages);
        rvOrderMessage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvOrderMessage.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button toggles: 编辑 enters selection, and 完成 leaves it and clears every
                // tick.
                setSelectMode(!selectMode);
            }
        });
        adapter.setCheckListener(new RvOrderMessageAdapter.CheckedListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                // Keeps the n in 删除(n) in step with each tick or untick.
                updateDeleteButton();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids = checkedIds();
                // An empty selection never reaches the server; a toast asks the user to pick
                // messages first.
                if (ids.isEmpty()) {
                    Toast.makeText(context, "请选择要删除的消息", Toast.LENGTH_SHORT).show();
                } else {
                    // Ids are joined with commas, e.g. ["12","15"] becomes "12,15", the same form
                    // deleteMessage splits again on success.
                    deleteMessage(TextUtils.join(",", ids));
                }
            }
        });
    }

    @Override
    public void initData() {
        loadMessages();
    }

    public final void loadMessages() {
        apiService.getOrderMessage().enqueue(new HttpCallback<BaseResponse<List<MessageBean.OrderMessageBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<MessageBean.OrderMessageBean>>> call,
                                  BaseResponse<List<MessageBean.OrderMessageBean>> response) {
                // Null data is replaced with an empty list, so showBlankIfEmpty and checkedIds
                // never see null.
                messages = response.getData() != null ? response.getData()
                        : new ArrayList<MessageBean.OrderMessageBean>();
                adapter.setData(messages);
                showBlankIfEmpty();
                // Recounted after the list is replaced, because ticks on the old items no longer
                // count.
                updateDeleteButton();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the current list stays, and the blank label is set from it.
                showBlankIfEmpty();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called by RvOrderMessageAdapter: marks the message read, repaints its rows as read and then
     * reloads the list so the rows keep the server's state.
     */
    public void markAsRead(String id, final List<Integer> positions) {
        apiService.postReadMessage(id).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Passing the payload 0 asks RecyclerView for a partial rebind of each row. The
                // rows therefore look read at once, before the reload returns.
                for (Integer position : positions) {
                    adapter.notifyItemChanged(position, 0);
                }
                loadMessages();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Deletes messages (one id, or several joined by commas); called by RvOrderMessageAdapter too. */
    public void deleteMessage(final String ids) {
        apiService.postDeleteMessage(ids).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Splits the same comma string that was sent: "12" gives ["12"] and "12,15" gives
                // both ids.
                List<String> removed = Arrays.asList(ids.split(","));
                // Walks backwards so that removing at i does not shift the items still to be
                // checked. contains compares whole id strings, so "1" does not match "12".
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (removed.contains(messages.get(i).getId())) {
                        messages.remove(i);
                    }
                }
                // The whole list is notified because several rows at scattered positions may have
                // gone.
                adapter.notifyDataSetChanged();
                showBlankIfEmpty();
                // Recounted because deleted items that were ticked no longer count.
                updateDeleteButton();
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void setSelectMode(boolean select) {
        selectMode = select;
        // Leaving selection unticks every item, so entering it again starts with nothing ticked
        // and checkedIds returns empty.
        if (!select) {
            for (MessageBean.OrderMessageBean item : messages) {
                item.setChecked(false);
            }
        }
        topbar.setRightText(select ? "完成" : "编辑");
        tvDelete.setVisibility(select ? View.VISIBLE : View.GONE);
        // Called after the unticking loop, so the adapter changes mode with the items already
        // cleared.
        adapter.setSelectionMode(select);
        updateDeleteButton();
    }

    private List<String> checkedIds() {
        List<String> ids = new ArrayList<>();
        for (MessageBean.OrderMessageBean item : messages) {
            if (item.isChecked()) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    private void updateDeleteButton() {
        // Outside selection the count is forced to 0 and the label reads plain 删除. In selection
        // with three ticks it reads 删除(3).
        int count = selectMode ? checkedIds().size() : 0;
        tvDelete.setText(count > 0 ? "删除(" + count + ")" : "删除");
    }

    private void showBlankIfEmpty() {
        tvBlank.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only a second back closes the screen.
        if (selectMode) {
            setSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }
}
