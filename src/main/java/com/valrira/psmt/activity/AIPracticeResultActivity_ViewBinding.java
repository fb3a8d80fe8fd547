/*
 * Binds each view field of an AIPracticeResultActivity to a view found by resource id inside a
 * given root view, so the activity can use the fields without doing its own lookups. The
 * constructor does all the work in one fixed pass and writes straight into the target's fields.
 * The unbinding method does nothing. The ids come in groups: five level labels with ranks, five
 * difficulty scores with ranks, a second row of five level labels, and several containers.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class AIPracticeResultActivity_ViewBinding implements Unbinder {
  /**
   * This must run after the activity's layout has been inflated into source. Each lookup searches
   * the hierarchy under source for the id, casts the view to the given class, and throws an
   * exception naming the quoted field if the view is missing or has another type. A layout change
   * that drops or retypes any of these ids therefore fails here, before the activity ever uses the
   * field.
   */
  public AIPracticeResultActivity_ViewBinding(AIPracticeResultActivity target, View source) {
    // Assignments go straight to the target's fields, so those fields must stay non-private and
    // keep these exact types. The quoted text is used only in the error message.
    target.tvFinalMarks = Utils.findRequiredViewAsType(source, R.id.tv_final_marks, "field 'tvFinalMarks'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvModule = Utils.findRequiredViewAsType(source, R.id.tv_module, "field 'tvModule'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    // Each level row pairs a label with a rank text, in order from first to fifth. The ids and
    // fields spell the fourth as "forth", so renaming either one means changing both the layout
    // and this line.
    target.tvFirstLevel = Utils.findRequiredViewAsType(source, R.id.tv_first_level, "field 'tvFirstLevel'", TextView.class);
    target.tvFirstLevelRank = Utils.findRequiredViewAsType(source, R.id.tv_first_level_rank, "field 'tvFirstLevelRank'", TextView.class);
    target.tvSecondLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_level, "field 'tvSecondLevel'", TextView.class);
    target.tvSecondLevelRank = Utils.findRequiredViewAsType(source, R.id.tv_second_level_rank, "field 'tvSecondLevelRank'", TextView.class);
    target.tvThirdLevel = Utils.findRequiredViewAsType(source, R.id.tv_third_level, "field 'tvThirdLevel'", TextView.class);
    target.tvThirdLevelRank = Utils.findRequiredViewAsType(source, R.id.tv_third_level_rank, "field 'tvThirdLevelRank'", TextView.class);
    target.tvForthLevel = Utils.findRequiredViewAsType(source, R.id.tv_forth_level, "field 'tvForthLevel'", TextView.class);
    target.tvForthLevelRank = Utils.findRequiredViewAsType(source, R.id.tv_forth_level_rank, "field 'tvForthLevelRank'", TextView.class);
    target.tvFifthLevel = Utils.findRequiredViewAsType(source, R.id.tv_fifth_level, "field 'tvFifthLevel'", TextView.class);
    target.tvFifthLevelRank = Utils.findRequiredViewAsType(source, R.id.tv_fifth_level_rank, "field 'tvFifthLevelRank'", TextView.class);
    // These are the scores for the five difficulty tiers, from easy to insane. Their matching rank
    // texts are bound further down, after the containers.
    target.tvEasyMarks = Utils.findRequiredViewAsType(source, R.id.tv_easy_marks, "field 'tvEasyMarks'", TextView.class);
    target.tvSimpleMarks = Utils.findRequiredViewAsType(source, R.id.tv_simple_marks, "field 'tvSimpleMarks'", TextView.class);
    target.tvNormalMarks = Utils.findRequiredViewAsType(source, R.id.tv_normal_marks, "field 'tvNormalMarks'", TextView.class);
    target.tvHardMarks = Utils.findRequiredViewAsType(source, R.id.tv_hard_marks, "field 'tvHardMarks'", TextView.class);
    target.tvInsaneMarks = Utils.findRequiredViewAsType(source, R.id.tv_insane_marks, "field 'tvInsaneMarks'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvBackHost = Utils.findRequiredViewAsType(source, R.id.tv_back_host, "field 'tvBackHost'", TextView.class);
    target.tvPracticeAgain = Utils.findRequiredViewAsType(source, R.id.tv_practice_again, "field 'tvPracticeAgain'", TextView.class);
    // The recommended-course list is only found here. Its layout manager and adapter must be set
    // by the activity before the list can show anything.
    target.rvRecommendCourse = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rvRecommendCourse'", RecyclerView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.tvSecondFirstLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_first_level, "field 'tvSecondFirstLevel'", TextView.class);
    target.tvSecondSecondLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_second_level, "field 'tvSecondSecondLevel'", TextView.class);
    target.tvSecondThirdLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_third_level, "field 'tvSecondThirdLevel'", TextView.class);
    target.tvSecondForthLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_forth_level, "field 'tvSecondForthLevel'", TextView.class);
    target.tvSecondFifthLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_fifth_level, "field 'tvSecondFifthLevel'", TextView.class);
    target.llSecondIntoLevel = Utils.findRequiredViewAsType(source, R.id.ll_second_into_level, "field 'llSecondIntoLevel'", LinearLayout.class);
    target.flQuestionLevel = Utils.findRequiredViewAsType(source, R.id.fl_question_level, "field 'flQuestionLevel'", FrameLayout.class);
    target.llMarks = Utils.findRequiredViewAsType(source, R.id.ll_marks, "field 'llMarks'", LinearLayout.class);
    // The rank texts follow the same easy-to-insane order as the score texts above, one id per
    // tier.
    target.tvEasyRank = Utils.findRequiredViewAsType(source, R.id.tv_easy_rank, "field 'tvEasyRank'", TextView.class);
    target.tvSimpleRank = Utils.findRequiredViewAsType(source, R.id.tv_simple_rank, "field 'tvSimpleRank'", TextView.class);
    target.tvNormalRank = Utils.findRequiredViewAsType(source, R.id.tv_normal_rank, "field 'tvNormalRank'", TextView.class);
    target.tvHardRank = Utils.findRequiredViewAsType(source, R.id.tv_hard_rank, "field 'tvHardRank'", TextView.class);
    target.tvInsaneRank = Utils.findRequiredViewAsType(source, R.id.tv_insane_rank, "field 'tvInsaneRank'", TextView.class);
    // The statistics screen's binding also binds the iv_back and tv_title ids, so this layout must
    // define them as well.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLevelDown = Utils.findRequiredViewAsType(source, R.id.ll_level_down, "field 'llLevelDown'", LinearLayout.class);
    target.llLevelUp = Utils.findRequiredViewAsType(source, R.id.ll_level_up, "field 'llLevelUp'", LinearLayout.class);
  }
  /**
   * Unbinding does no work here, so the target keeps every view reference assigned above.
   */
  @Override
  public void unbind() {
  }
}
