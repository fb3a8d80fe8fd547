/*
 * Binds the course introduction section of VideoDetailActivity into the fields of a
 * CourseIntroHolder. Each view is looked up by id in the given source view as a required view of
 * the stated type. The fields cover the title and share icon, evaluation containers, the learner,
 * teacher, video and exercise counts, the course intro text, two progress sections and the student
 * rank area. No click handling is attached here, not even to the share and rank icons, and unbind
 * does nothing.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

/**
 * The $ in the name follows the binary name of the nested class
 * VideoDetailActivity.CourseIntroHolder, which the constructor takes as its target.
 */
public class VideoDetailActivity$CourseIntroHolder_ViewBinding implements Unbinder {
  public VideoDetailActivity$CourseIntroHolder_ViewBinding(VideoDetailActivity.CourseIntroHolder target,
      View source) {
    // Every lookup searches the same source view, so each of these ids must exist under that one
    // holder root.
    target.llEvaluateAllContainer = ViewFinder.findRequiredViewAsType(source, R.id.ll_evaluate_all_container, "field 'llEvaluateAllContainer'", LinearLayout.class);
    target.llEvaluateContainer = ViewFinder.findRequiredViewAsType(source, R.id.ll_evaluate_container, "field 'llEvaluateContainer'", LinearLayout.class);
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.itvDetailShare = ViewFinder.findRequiredViewAsType(source, R.id.itv_detail_share, "field 'itvDetailShare'", IconTextView.class);
    target.llUserEvaluateResultAllContainer = ViewFinder.findRequiredViewAsType(source, R.id.ll_user_evaluate_result_all_container, "field 'llUserEvaluateResultAllContainer'", LinearLayout.class);
    target.llEvaluateResultContainer = ViewFinder.findRequiredViewAsType(source, R.id.ll_evaluate_result_container, "field 'llEvaluateResultContainer'", LinearLayout.class);
    target.tvEvaluateNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.tvLearnedNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_learned_num, "field 'tvLearnedNum'", TextView.class);
    target.tvTeacherName = ViewFinder.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvVideoNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExerciseNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
    target.tvCourseIntro = ViewFinder.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tvCourseIntro'", TextView.class);
    // Video progress is a container holding a ProgressBar plus learned and total text views; the
    // exercise section below repeats this with completed and total text views.
    target.llVideoProgressContainer = ViewFinder.findRequiredViewAsType(source, R.id.ll_video_progress_container, "field 'llVideoProgressContainer'", LinearLayout.class);
    target.pbVideoLearn = ViewFinder.findRequiredViewAsType(source, R.id.pb_video_learn, "field 'pbVideoLearn'", ProgressBar.class);
    target.tvVideoLearned = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_learned, "field 'tvVideoLearned'", TextView.class);
    target.tvVideoTotal = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_total, "field 'tvVideoTotal'", TextView.class);
    target.llExerciseProgressContainer = ViewFinder.findRequiredViewAsType(source, R.id.ll_exercise_progress_container, "field 'llExerciseProgressContainer'", LinearLayout.class);
    target.pbExerciseComplete = ViewFinder.findRequiredViewAsType(source, R.id.pb_exercise_complete, "field 'pbExerciseComplete'", ProgressBar.class);
    target.tvExerciseComplete = ViewFinder.findRequiredViewAsType(source, R.id.tv_exercise_complete, "field 'tvExerciseComplete'", TextView.class);
    target.tvExerciseTotal = ViewFinder.findRequiredViewAsType(source, R.id.tv_exercise_total, "field 'tvExerciseTotal'", TextView.class);
    // This user evaluation result container has an id distinct from
    // ll_user_evaluate_result_all_container above, and it comes with its own count text.
    target.llUserEvaluateResultContainer = ViewFinder.findRequiredViewAsType(source, R.id.ll_user_evaluate_result_container, "field 'llUserEvaluateResultContainer'", LinearLayout.class);
    target.tvUserEvaluateNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_user_evaluate_num, "field 'tvUserEvaluateNum'", TextView.class);
    // The rank icon and the student rank container are bound as plain fields with no listener.
    target.itvToRank = ViewFinder.findRequiredViewAsType(source, R.id.itv_to_rank, "field 'itvToRank'", IconTextView.class);
    target.llStudentRankContainer = ViewFinder.findRequiredViewAsType(source, R.id.ll_student_rank_container, "field 'llStudentRankContainer'", LinearLayout.class);
  }

  /**
   * The body is empty, so the holder keeps all its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
