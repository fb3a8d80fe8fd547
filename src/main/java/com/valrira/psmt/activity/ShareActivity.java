/*
 * Builds share cards in full-screen dialogs and sends a bitmap of the chosen card to a share
 * target. loadInviteCode fetches an invite code, stores the complete address in inviteUrl and then
 * opens the QR dialog, which encodes that address. showQuestionResultDialog instead fills a card
 * from an exercise result and the stored user profile. Both dialogs lay out their card at a fixed
 * size, show the dialog, swap in their own view and hand the card to bindShareButtons, whose
 * handlers capture the card at click time and show progress that onPause later closes.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AppShareBean;
import com.valrira.psmt.bean.ExcersizeResultBean;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import retrofit2.Call;

import config.AppConfig;

import util.DensityUtil;
import util.QRCodeUtils;
import util.ShareUtils;
import util.SpUtils;

/**
 * Base for screens that show a share card in a full-screen dialog and send a snapshot of that card
 * to a share target. The invite code from loadInviteCode is appended to the invite address in
 * inviteUrl, and the QR code encodes the result.
 */
public abstract class ShareActivity extends BaseActivity {
    /**
     * Base of every invite address. The code is concatenated straight after the trailing parameter
     * name, so the constant must keep ending with it.
     */
    private static final String INVITE_URL = "http://mobile.share.example/invite?invite_code=";
    /**
     * Read by showQrCodeShareDialog at call time, so the QR code encodes whatever address the last
     * successful loadInviteCode stored. Until then the field holds only the base.
     */
    public String inviteUrl = INVITE_URL;

    /**
     * Static entry point that forwards to the instance method; loadInviteCode's callback uses it
     * with ShareActivity.this.
     */
    public static void openQrCodeShareDialog(ShareActivity activity, Context context) {
        activity.showQrCodeShareDialog(context);
    }

    public final void showQrCodeShareDialog(final Context context) {
        // The layout is inflated without a parent and bound by the holder's constructor before the
        // dialog exists, so every field is ready for the listeners and setup below.
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_share_with_qrcode, null, false);
        final SharWithQRCodeViewHolder viewHolder = new SharWithQRCodeViewHolder(view);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the dialog is showing, so a repeated tap does nothing.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        // If encoding throws WriterException, the trace is printed and mBitmap stays null, so the
        // dialog still opens with a null bitmap in the QR view.
        Bitmap mBitmap = null;
        try {
            // The code is drawn as a square, 80 dp on each side, converted to pixels for the
            // device.
            mBitmap = QRCodeUtils.createQrCode(inviteUrl,
                    DensityUtil.dpToPxInt(context, 80),
                    DensityUtil.dpToPxInt(context, 80));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        viewHolder.ivQRCode.setImageBitmap(mBitmap);
        // Measuring with EXACTLY specs and laying out at the origin gives the card a fixed 290 by
        // 350 dp size before it belongs to any window, whatever the screen size.
        viewHolder.rlShareContent.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, 290), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, 350), View.MeasureSpec.EXACTLY));
        viewHolder.rlShareContent.layout(0, 0,
                viewHolder.rlShareContent.getMeasuredWidth(),
                viewHolder.rlShareContent.getMeasuredHeight());
        viewHolder.rlShareContent.setDrawingCacheEnabled(true);
        viewHolder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The animation is attached before show(), so it starts when the card first draws.
        viewHolder.rlShareContent.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_share_card));
        alertDialog.show();

        // Full-screen window with a transparent background
        Window window = alertDialog.getWindow();
        // setContentView comes after show() because AlertDialog installs its own layout when first
        // shown. If this ran earlier, this view would be replaced by that layout.
        window.setContentView(view);

        WindowManager.LayoutParams params = window.getAttributes();
        // The decor padding is cleared and MATCH_PARENT is set on the window's attribute object.
        // Together with the transparent background, this lets the window span the screen so that
        // only the card layout is visible.
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The same pre-measured card view is passed on, so every share target captures exactly
        // what this dialog displays.
        bindShareButtons(viewHolder, alertDialog, viewHolder.rlShareContent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to UMShareAPI, so the share SDK receives the results of
        // activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Closes any progress left by a share handler. Those handlers show progress but never
        // dismiss it themselves, so leaving the screen closes it here.
        dismissProgress();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public final void bindShareButtons(final ShareLayoutViewHolder viewHolder, final AlertDialog alertDialog, final RelativeLayout rlShareContent) {
        // With the flag set, the layoutWechat and layoutMoment rows are hidden. Their listeners
        // are still attached below, but a GONE view can't be tapped.
        if (AppConfig.isHideWechat) {
            viewHolder.layoutWechat.setVisibility(View.GONE);
            viewHolder.layoutMoment.setVisibility(View.GONE);
        }
        viewHolder.layoutQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("正在加载...");
                // Capture happens at click time, so the bitmap reflects the card as it stands
                // then, including any image that finished loading after the dialog opened.
                Bitmap bitmap = imageLoader.captureView(rlShareContent);
                // The layoutQq and layoutQonze handlers differ only in the second-to-last integer,
                // 1 here and 0 there. The wechat and moment pair differ the same way, and the
                // Weibo call passes one integer fewer.
                ShareUtils.shareImage(ShareActivity.this, null, null, 0, bitmap, null, 1, 5);
                // The event id is a literal string, so changing it records these shares under a
                // new event.
                MobclickAgent.onEvent(context, "QQ分享");
                // The dialog closes right after the hand-off, while the progress shown above stays
                // until onPause or another dismissProgress call.
                alertDialog.dismiss();

            }
        });

        viewHolder.layoutQonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("正在加载...");
                Bitmap bitmap = imageLoader.captureView(rlShareContent);
                ShareUtils.shareImage(ShareActivity.this, null, null, 0, bitmap, null, 0, 5);
                MobclickAgent.onEvent(context, "QQ空间分享");
                alertDialog.dismiss();
            }
        });

        viewHolder.layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("正在加载...");
                Bitmap bitmap = imageLoader.captureView(rlShareContent);
                ShareUtils.shareImage(ShareActivity.this, null, null, 0, bitmap, null, 5);
                MobclickAgent.onEvent(context, "微博分享");
                alertDialog.dismiss();
            }
        });

        viewHolder.layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("正在加载...");
                Bitmap bitmap = imageLoader.captureView(rlShareContent);
                ShareUtils.shareImageToWechat(ShareActivity.this, null, null, 0, bitmap, null, 1, 5);
                MobclickAgent.onEvent(context, "微信分享");
                alertDialog.dismiss();
            }
        });

        viewHolder.layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("正在加载...");
                Bitmap bitmap = imageLoader.captureView(rlShareContent);
                ShareUtils.shareImageToWechat(ShareActivity.this, null, null, 0, bitmap, null, 0, 5);
                MobclickAgent.onEvent(context, "朋友圈分享");
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Fills the result card from mExerciseInfo, mVideoType and the stored user, then shows it the
     * same way the QR dialog is shown. mExerciseInfo must carry a video with a title and an ex
     * value from 0 to 4.
     */
    public void showQuestionResultDialog(final Context context, boolean fromRank, ExcersizeResultBean mExerciseInfo, String mVideoType) {
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_share_do_question_result, null, false);
        final ShareDialogViewHolder viewHolder = new ShareDialogViewHolder(view);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });

        viewHolder.tvFromRank.setVisibility(fromRank ? View.VISIBLE : View.GONE);

        String title = mExerciseInfo.getVideo().getTitle();
        int defeat = mExerciseInfo.getDefeat();
        String credits = mExerciseInfo.getCredits();
        int correctRate = mExerciseInfo.getCorrect_rate();
        // Only an exact match with the literal selects the first unit word; any other type,
        // including null, selects the second.
        String typeStr = "课程".equals(mVideoType) ? "门课程" : "集视频";

        // Titles over 9 characters are cut to their first 6 plus an ellipsis. For example, a
        // 12-character title becomes 9 characters, while a 9-character title is kept whole.
        if (title.length() > 9) {
            title = title.substring(0, 6) + "...";
        }

        String content = "我在《" + title + "》这" + typeStr + "中击败了全球" + defeat + "%的用户！";
        // The highlight covers the first occurrence of the defeat text. With defeat 85, the search
        // text is 85% with length 3, so the span runs from its index to that index plus 3,
        // covering exactly those three characters.
        int startIndex = content.indexOf(defeat + "%");
        int endIndex = (defeat + "%").length() + startIndex;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_orange));
        builder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.tvContent.setText(builder);

        viewHolder.tvCridits.setText(credits);
        viewHolder.tvCorrectDegree.setText(correctRate + "%");
        // These defaults appear when nothing is stored under USER_DATA. A stored profile replaces
        // both, even when its values are null.
        String avatar = "";
        String nick = "七年级数学用户";
        PersonalBean userInfo = (PersonalBean) SpUtils.getObject(context, "USER_DATA");
        if (userInfo != null) {
            avatar = userInfo.getAvatar();
            nick = userInfo.getNick();
        }
        imageLoader.display(avatar, viewHolder.ivAva, Color.parseColor("#ffccd7e1"));
        viewHolder.userName.setText(nick);

        // The badge is chosen by getEx() as an index into these five drawables, so only 0 to 4 are
        // valid; any other value throws ArrayIndexOutOfBoundsException.
        int[] tagArray = {
                R.drawable.share_sxyj, R.drawable.share_zjzl,
                R.drawable.share_zjkj, R.drawable.share_jbpc,
                R.drawable.share_qsws
        };
        viewHolder.ivTag.setImageResource(tagArray[mExerciseInfo.getEx()]);

        // Same fixed 290 by 350 dp pre-layout as the QR dialog, so both cards are captured at one
        // size.
        viewHolder.rlShareContent.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, 290), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, 350), View.MeasureSpec.EXACTLY));
        viewHolder.rlShareContent.layout(0, 0,
                viewHolder.rlShareContent.getMeasuredWidth(),
                viewHolder.rlShareContent.getMeasuredHeight());
        viewHolder.rlShareContent.setDrawingCacheEnabled(true);
        viewHolder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        viewHolder.rlShareContent.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_share_card));
        alertDialog.show();

        // Full-screen window with a transparent background
        Window window = alertDialog.getWindow();
        window.setContentView(view);

        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindShareButtons(viewHolder, alertDialog, viewHolder.rlShareContent);
    }

    /**
     * Requests the invite code, appends it with the device parameter to the invite address in
     * inviteUrl and opens the QR dialog. Progress is dismissed on both the error and the success
     * path; a reply without data opens nothing.
     */
    public void loadInviteCode(final Context context) {
        showProgress("正在加载...");
        api.getAppShareCode().enqueue(new HttpCallback<BaseResponse<AppShareBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissProgress();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<AppShareBean>> call, BaseResponse<AppShareBean> response) {

                if (response.getData() == null) {
                    dismissProgress();
                    return;
                }
                String inviteId = response.getData().getInviteid();
                // The address is stored before the dialog opens, since showQrCodeShareDialog reads
                // inviteUrl when it encodes the QR code.
                inviteUrl = INVITE_URL + inviteId + "&user_device=463";
                openQrCodeShareDialog(ShareActivity.this, context);
                dismissProgress();
            }
        });
    }

    /**
     * No constructor binds this holder. Its fields are filled by the
     * ShareActivity$ShareRankViewHolder_ViewBinding constructor, given the holder and its view.
     */
    public static class ShareRankViewHolder extends ShareLayoutViewHolder {
        public ImageView ivAva;
        public TextView userName;
        public TextView tvContent;
        public TextView tvCridits;
        public TextView tvRank;
        public LinearLayout llContent;
        public TextView tvFromRank;
        public RelativeLayout rlShareContent;
        public TextView tvShareTitle;
        public TextView btnCancel;
    }

    public static class ShareDialogViewHolder extends ShareLayoutViewHolder {
        public ImageView ivAva;
        public TextView userName;
        public TextView tvContent;
        public TextView tvCridits;
        public TextView tvCorrectDegree;
        public LinearLayout llContent;
        public TextView tvFromRank;
        public RelativeLayout rlShareContent;
        public TextView tvShareTitle;
        public TextView btnCancel;
        public ImageView ivTag;

        /**
         * ButterKnife.bind finds the binding class by this holder's binary name plus _ViewBinding,
         * so renaming the holder or its enclosing class breaks the lookup.
         */
        public ShareDialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the five share-target rows that bindShareButtons wires. Its constructor does nothing;
     * the rows are set by the base binding class, which every card binding calls through super.
     */
    public static class ShareLayoutViewHolder {
        public LinearLayout layoutWechat;
        public LinearLayout layoutMoment;
        public LinearLayout layoutQq;
        public LinearLayout layoutQonze;
        public LinearLayout layoutWeibo;

        public ShareLayoutViewHolder() {
        }
    }

    public static class SharWithQRCodeViewHolder extends ShareLayoutViewHolder {
        public ImageView ivQRCode;
        public RelativeLayout rlShareContent;
        public TextView tvShareTitle;
        public ImageView btnCancel;

        /**
         * Binds through ShareActivity$SharWithQRCodeViewHolder_ViewBinding, whose super call fills
         * the share rows before the QR card fields.
         */
        public SharWithQRCodeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
