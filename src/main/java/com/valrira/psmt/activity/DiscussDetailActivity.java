/*
 * Shows a comment thread and lets buyers answer it. loadDiscussion rebuilds rows with the comment
 * at index 0 followed by its replies. The reply tap relies on that index to tell the comment apart
 * from a reply. A tap sets toId, sendReply posts the text with commentId and toId, and a
 * successful post resets the target to the comment and reloads the whole thread.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.valrira.psmt.adapter.DiscussDetailListAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.DiscussReplyBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * One comment (extra "commentId") with its replies; the first row is the comment itself. With
 * "isBuy" the user may reply, to the comment or (tapping a row) to that reply. Each row's like
 * icon likes it.
 */
public class DiscussDetailActivity extends BaseActivity {
    public ListView lvDiscuss;
    public LinearLayout llReply;
    public EditText etReply;
    public Button btnSend;

    private int commentId;
    private boolean isBuy;
    /** The reply being answered, or 0 for the comment itself. */
    private int toId;
    /**
     * After each load, index 0 is the comment and the replies follow in the order the server sent
     * them.
     */
    private final List<DiscussReplyBean.DataBean> rows = new ArrayList<>();
    private DiscussDetailListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discuss_detail;
    }

    @Override
    public void loadIntentExtras() {
        commentId = getIntent().getIntExtra("commentId", 0);
        // Defaults to false, which hides the reply bar and turns off reply taps in the adapter.
        isBuy = getIntent().getBooleanExtra("isBuy", false);
    }

    @Override
    public void initView() {
        lvDiscuss = (ListView) findViewById(R.id.lv_discuss);
        llReply = (LinearLayout) findViewById(R.id.ll_reply);
        etReply = (EditText) findViewById(R.id.et_reply);
        btnSend = (Button) findViewById(R.id.btn_send);
        adapter = new DiscussDetailListAdapter(context, rows);
        adapter.setReplyEnabled(isBuy);
        lvDiscuss.setAdapter(adapter);
        llReply.setVisibility(isBuy ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        adapter.setReplyListener(new DiscussDetailListAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position) {
                DiscussReplyBean.DataBean row = rows.get(position);
                // Row 0 is the comment and maps to 0; any other row sends its own id, so tapping a
                // reply with id "57" sets toId to 57. The id must be numeric for parseInt.
                toId = position == 0 ? 0 : Integer.parseInt(row.getId());
                // The hint names whom the next reply goes to.
                etReply.setHint("回复 " + row.getNick() + "：");
                etReply.requestFocus();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
    }

    @Override
    public void initData() {
        loadDiscussion();
    }

    public final void loadDiscussion() {
        showLoading("正在加载中....");
        apiService.getCommentDetail(commentId).enqueue(new HttpCallback<BaseResponse<DiscussReplyBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<DiscussReplyBean>> call, BaseResponse<DiscussReplyBean> response) {
                hideLoading();
                DiscussReplyBean data = response.getData();
                rows.clear();
                // Added first and in every case, so position 0 always refers to the comment.
                rows.add(data.getComment());
                if (data.getData() != null) {
                    rows.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void sendReply() {
        String content = etReply.getText().toString().trim();
        // The text is trimmed first, so whitespace-only text counts as empty and is never sent.
        if (content.isEmpty()) {
            Toast.makeText(context, "请输入回复内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled while the request runs so a second tap cannot post twice; both callbacks turn
        // it back on.
        btnSend.setEnabled(false);
        apiService.postCommentReply(commentId, toId, content).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnSend.setEnabled(true);
                Toast.makeText(context, "回复成功", Toast.LENGTH_SHORT).show();
                etReply.setText("");
                etReply.setHint("回复评价");
                // Resets the target so the next reply goes to the comment unless another row is
                // tapped.
                toId = 0;
                // Reloads from the server instead of adding the reply locally, so the list shows
                // the reply as it was stored.
                loadDiscussion();
            }

            @Override
            public void onError(int code, String msg) {
                btnSend.setEnabled(true);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
