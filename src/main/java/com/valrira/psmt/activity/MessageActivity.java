/*
 * Loads the message centre's data from the server into messageData, which RvMessageAdapter draws
 * as two header rows followed by one row per reminder. Reads, deletions and edit-mode ticks all
 * change the reminder objects inside messageData in place, then tell the adapter which rows
 * changed. The adapter and this activity must therefore keep sharing that object. selectMode is
 * toggled by the top bar's right button and cleared by Back; it decides whether ticks count and
 * whether the delete bar shows. updateDeleteButton recounts the ticks after every change.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.adapter.RvMessageAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.MessageMainData;
import com.valrira.psmt.bean.SuperRemindBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * The message centre: the ads row (→ AdsActivity), the order-messages row
 * (→ OrderMessageActivity) and the reminders, which RvMessageAdapter draws and which call back
 * markAsRead / removeMessage on this activity. 编辑 switches the reminders to check boxes and
 * 删除 deletes the ticked ones.
 */
public class MessageActivity extends BaseActivity {

    public TopBar topbar;
    public RecyclerView rvMessage;
    public TextView tvDelete;

    /**
     * Starts empty so the adapter has an object before the first load; loadMessages later replaces
     * it.
     */
    public MessageMainData messageData = new MessageMainData();
    public RvMessageAdapter adapter;
    public boolean selectMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        topbar = findViewById(R.id.tb_message);
        rvMessage = findViewById(R.id.rv_message);
        tvDelete = findViewById(R.id.tv_message_delete);
        adapter = new RvMessageAdapter(context, messageData);
        rvMessage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvMessage.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectMode(!selectMode);
            }
        });
        adapter.setCheckListener(new RvMessageAdapter.OnItemCheckedListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                // Any tick change recounts the ticks for the delete label; the isChecked argument
                // is not used.
                updateDeleteButton();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids = checkedIds();
                if (ids.isEmpty()) {
                    Toast.makeText(context, "请选择要删除的消息", Toast.LENGTH_SHORT).show();
                } else {
                    // Ticked ids are joined by commas, e.g. ids 3 and 7 become 3,7, the form
                    // removeMessage splits again.
                    removeMessage(TextUtils.join(",", ids));
                }
            }
        });
    }

    @Override
    public void initData() {
        loadMessages();
    }

    public final void loadMessages() {
        apiService.getMessageData().enqueue(new HttpCallback<BaseResponse<MessageMainData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MessageMainData>> call, BaseResponse<MessageMainData> response) {
                // A reply without data keeps the current messageData and rows.
                if (response.getData() != null) {
                    // The field is replaced here, and markAsRead and removeMessage read it only
                    // when their replies arrive, so they work on the latest data.
                    messageData = response.getData();
                    adapter.setData(messageData);
                    updateDeleteButton();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Called by RvMessageAdapter when a reminder is opened or confirmed. */
    public void markAsRead(final String id) {
        apiService.postReadMessage(id).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                List<SuperRemindBean> reminders = messageData.getSuperRemindBean();
                if (reminders == null) {
                    return;
                }
                // The loop does not stop at the first match, so every reminder with this id is
                // updated.
                for (int i = 0; i < reminders.size(); i++) {
                    SuperRemindBean item = reminders.get(i);
                    if (id.equals(item.getId())) {
                        // The local copy is marked read with status 1 so the row can change
                        // without a reload.
                        item.setStatus("1");
                        if (!selectMode) {
                            // The adapter ticks the item to mark which one was confirmed.
                            item.setChecked(false);
                        }
                        // The reminder rows follow the two header rows.
                        adapter.notifyItemChanged(i + 2, 0);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Deletes reminders (one id, or several joined by commas); called by RvMessageAdapter too. */
    public void removeMessage(final String ids) {
        apiService.postDeleteMessage(ids).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                List<SuperRemindBean> reminders = messageData.getSuperRemindBean();
                if (reminders != null) {
                    // ids is split back into single ids: 3,7 gives 3 and 7, and a single id gives
                    // a one-item list.
                    List<String> removed = Arrays.asList(ids.split(","));
                    // The loop runs backwards so removing an item never shifts an index still to
                    // be visited.
                    for (int i = reminders.size() - 1; i >= 0; i--) {
                        if (removed.contains(reminders.get(i).getId())) {
                            reminders.remove(i);
                        }
                    }
                }
                // A full refresh is used because removed rows can be anywhere. The delete label is
                // recounted because ticked items may be gone.
                adapter.notifyDataSetChanged();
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
        // Leaving edit mode clears every tick so the next edit starts with none chosen.
        if (!select) {
            List<SuperRemindBean> reminders = messageData.getSuperRemindBean();
            if (reminders != null) {
                for (SuperRemindBean item : reminders) {
                    item.setChecked(false);
                }
            }
        }
        topbar.setRightText(select ? "完成" : "编辑");
        tvDelete.setVisibility(select ? View.VISIBLE : View.GONE);
        adapter.setSelectMode(select);
        updateDeleteButton();
    }

    private List<String> checkedIds() {
        List<String> ids = new ArrayList<>();
        List<SuperRemindBean> reminders = messageData.getSuperRemindBean();
        if (reminders != null) {
            for (SuperRemindBean item : reminders) {
                if (item.getChecked()) {
                    ids.add(item.getId());
                }
            }
        }
        return ids;
    }

    private void updateDeleteButton() {
        // Outside edit mode the label always reads 删除; with two reminders ticked it reads 删除(2).
        int count = selectMode ? checkedIds().size() : 0;
        tvDelete.setText(count > 0 ? "删除(" + count + ")" : "删除");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order-messages row shows the unread order messages, which may have changed there.
        if (requestCode == 4220) {
            loadMessages();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, which clears the ticks, before it can leave the screen.
        if (selectMode) {
            setSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }
}
