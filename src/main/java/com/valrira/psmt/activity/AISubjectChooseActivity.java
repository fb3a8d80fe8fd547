/*
 * Lets the user pick a practice module in two steps. initData fetches all subjects with their
 * modules, fills subjects and preselects the one whose id equals sid. showSubject then rebuilds
 * the module list for whichever subject is highlighted. subjects and moduleNames back the two
 * adapters, so they are cleared and refilled in place and the adapters notified. A module tap
 * finds its module through the subject adapter's selected position, so that position must match
 * the listed subject. showSubject keeps this true by selecting before it lists.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.valrira.psmt.adapter.RvSubjectChooseAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.SubjectAndModuleBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Choose the subject and module to practise (extras "sid" and "mid" mark the current choice).
 * Picking a module starts AIPracticeMatchActivity and returns 5017, which closes the caller.
 */
public class AISubjectChooseActivity extends BaseActivity {
    public RecyclerView rvSubject;
    public ListView lvModule;

    private String sid;
    private String mid;
    /**
     * Handed to subjectAdapter once, so it is only ever cleared and refilled, never replaced.
     */
    private final List<SubjectAndModuleBean.SubjectsBean> subjects = new ArrayList<>();
    /**
     * Display names for the module list, kept in the same order as the current subject's modules
     * so that one list position indexes both.
     */
    private final List<String> moduleNames = new ArrayList<>();
    private RvSubjectChooseAdapter subjectAdapter;
    private ArrayAdapter<String> moduleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_subject_choose;
    }

    @Override
    public void loadIntentExtras() {
        sid = getIntent().getStringExtra("sid");
        mid = getIntent().getStringExtra("mid");
    }

    @Override
    public void initView() {
        rvSubject = (RecyclerView) findViewById(R.id.rv_subject);
        lvModule = (ListView) findViewById(R.id.lv_module);
        subjectAdapter = new RvSubjectChooseAdapter(context, subjects);
        rvSubject.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvSubject.setAdapter(subjectAdapter);
        moduleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, moduleNames);
        lvModule.setAdapter(moduleAdapter);
    }

    @Override
    public void initListener() {
        // The adapter has no click hook: each subject row gets one as it is attached.
        rvSubject.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured on attach, because a
                        // recycled row view is reattached at other positions. NO_POSITION covers a
                        // row that is being removed or is not yet laid out.
                        int position = rvSubject.getChildAdapterPosition(view);
                        if (position != RecyclerView.NO_POSITION) {
                            showSubject(position);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Dropping the listener on detach keeps a recycled view from carrying an old
                // handler.
                view.setOnClickListener(null);
            }
        });
        lvModule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the modules of the highlighted subject, which is what
                // moduleNames was built from.
                SubjectAndModuleBean.ModulesBean module =
                        subjects.get(subjectAdapter.getSelectedPosition()).getModules().get(position);
                Intent intent = new Intent(context, AIPracticeMatchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mid", module.getId());
                intent.putExtras(bundle);
                startActivity(intent);
                // Set before finish so that the caller receives 5017 instead of a cancel.
                setResult(5017);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        showLoading("正在加载中....");
        apiService.getSubjectAndModule().enqueue(new HttpCallback<BaseResponse<SubjectAndModuleBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubjectAndModuleBean>> call, BaseResponse<SubjectAndModuleBean> response) {
                hideLoading();
                subjects.clear();
                // A null subject list leaves the screen empty instead of failing.
                if (response.getData().getSubjects() != null) {
                    subjects.addAll(response.getData().getSubjects());
                }
                subjectAdapter.notifyDataSetChanged();
                // Defaults to the first subject when sid is null or matches none. With duplicate
                // ids the last match wins, because the loop does not stop early.
                int selected = 0;
                for (int i = 0; i < subjects.size(); i++) {
                    if (subjects.get(i).getId().equals(sid)) {
                        selected = i;
                    }
                }
                // showSubject indexes subjects, so it is skipped when the response has none.
                if (!subjects.isEmpty()) {
                    showSubject(selected);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Highlights the subject and lists its modules, checking the current one. */
    public final void showSubject(int position) {
        subjectAdapter.selectPosition(position);
        List<SubjectAndModuleBean.ModulesBean> modules = subjects.get(position).getModules();
        moduleNames.clear();
        // Clears the old check so that a module of the previous subject at the same position is
        // not shown as chosen.
        lvModule.clearChoices();
        if (modules != null) {
            for (int i = 0; i < modules.size(); i++) {
                moduleNames.add(modules.get(i).getName());
                // Only the module whose id equals the incoming mid is checked. If the shown
                // subject has none, no row is checked.
                if (modules.get(i).getId().equals(mid)) {
                    lvModule.setItemChecked(i, true);
                }
            }
        }
        // Notified once after the whole list is rebuilt, so the view never sees it half filled.
        moduleAdapter.notifyDataSetChanged();
    }
}
