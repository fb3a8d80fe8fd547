/*
 * Fetches the subject's modules into one list that both the grid adapter and openModule read.
 * Choosing a module builds a DoExerciseFragment that receives the chosen id plus the whole module
 * list as parallel id and name arrays. The fragment is shown in a frame over the grid, and the top
 * bar takes the module's name as its title. exerciseFragment also serves as the open flag: back
 * and the top bar's left button remove the fragment and restore the grid title before the activity
 * is allowed to close.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.adapter.GridViewQuesNumAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.MyQuestionSubjectData;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.fragment.DoExerciseFragment;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * My question bank for one subject (extra "subject"): a grid of its modules with the number of
 * questions done in each. A module opens its questions (DoExerciseFragment) over the grid; back
 * closes them again.
 */
public class QuestionBankSActivity extends BaseActivity {
    public TopBar topbar;
    public GridView gvSubject;
    public TextView tvBlank;
    public FrameLayout flExercise;

    private int subject;
    /**
     * Final and filled in place, because the adapter was built with this list and is only
     * notified.
     */
    private final List<MyQuestionSubjectData> modules = new ArrayList<>();
    private GridViewQuesNumAdapter adapter;
    /**
     * Non-null exactly while a module's questions are shown over the grid.
     */
    private DoExerciseFragment exerciseFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_bank_s;
    }

    @Override
    public void loadIntentExtras() {
        // Without the extra, the subject defaults to 9.
        subject = getIntent().getIntExtra("subject", 9);
    }

    @Override
    public void initView() {
        topbar = findViewById(R.id.topbar);
        gvSubject = findViewById(R.id.gv_subject);
        tvBlank = findViewById(R.id.tv_blank);
        flExercise = findViewById(R.id.fl_exercise);
        adapter = new GridViewQuesNumAdapter(context, modules);
        gvSubject.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        gvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes modules directly, since the adapter was given this
                // list.
                openModule(modules.get(position));
            }
        });
    }

    @Override
    public void initData() {
        showLoading("正在加载中....");
        apiService.getMyQuestionSubject(subject).enqueue(new HttpCallback<BaseResponse<List<MyQuestionSubjectData>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<MyQuestionSubjectData>>> call,
                                  BaseResponse<List<MyQuestionSubjectData>> response) {
                hideLoading();
                // Cleared before filling, so the list holds only this response.
                modules.clear();
                if (response.getData() != null) {
                    modules.addAll(response.getData());
                }
                adapter.notifyDataSetChanged();
                // The blank label shows when the response had no modules or null data.
                tvBlank.setVisibility(modules.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void openModule(MyQuestionSubjectData module) {
        // The arrays are parallel and in grid order: modules A (id 3) and B (id 7) give {3, 7} and
        // {"A", "B"}.
        int[] mids = new int[modules.size()];
        String[] names = new String[modules.size()];
        for (int i = 0; i < modules.size(); i++) {
            mids[i] = modules.get(i).getId();
            names[i] = modules.get(i).getName();
        }
        exerciseFragment = DoExerciseFragment.newInstance(subject, module.getId(), mids, names);
        // replace swaps out any fragment already in fl_exercise, so the frame holds at most one
        // exercise fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_exercise, exerciseFragment).commit();
        flExercise.setVisibility(View.VISIBLE);
        topbar.setTitle(module.getName());
    }

    @Override
    public void onBackPressed() {
        if (exerciseFragment != null) {
            // The fragment was added without the back stack, so this method, not the fragment
            // manager, undoes it on back.
            getSupportFragmentManager().beginTransaction().remove(exerciseFragment).commit();
            exerciseFragment = null;
            flExercise.setVisibility(View.GONE);
            // The title is restored to a fixed string rather than to whatever it was before.
            topbar.setTitle("我的题库");
            return;
        }
        super.onBackPressed();
    }
}
