package com.valrira.psmt.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the app's dialogs. A dialog either shows a caller's own layout ({@link #setView}) or a
 * plain card made here from a title, a message and up to two buttons (cancel on the left, the
 * positive/confirm button on the right).
 * <p>
 * setup()/apply()/configure() only prepare the dialog. create(), build() and show() prepare it if
 * needed, show it and return it; all three return the same dialog, so a caller may call
 * create() and then show(). The width is a fraction of the screen width and is applied to the
 * window when it is shown. Button listeners get the dialog and decide themselves whether to
 * dismiss it (the cancel button always dismisses).
 */
public class MyDailogBuilder {

    public interface OnPositiveClickListener {
        void onClick(AlertDialog dialog);
    }

    public interface OnPositiveListener {
        void onClick(AlertDialog dialog);
    }

    public interface OnButtonClickListener {
        void onClick(AlertDialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(AlertDialog dialog);
    }

    /** Internal form of the four listener kinds above. */
    private interface ButtonAction {
        void run(AlertDialog dialog);
    }

    private static final float DEFAULT_TEXT_WIDTH_RATIO = 0.8f;

    private final Context context;
    private final int themeRes;

    private View customView;
    private boolean transparentBackground;
    private float widthRatio = -1f;
    private int gravity = Gravity.CENTER;
    private String title;
    private boolean titleHidden;
    private String message;
    private boolean cancelable = true;
    private boolean cancelButton;
    private String positiveText;
    private ButtonAction positiveAction;

    private AlertDialog dialog;

    public MyDailogBuilder(Context context) {
        this(context, 0);
    }

    public MyDailogBuilder(Context context, int themeRes) {
        this.context = context;
        this.themeRes = themeRes;
    }

    /**
     * Uses the given view as the whole content of the dialog.
     *
     * @param transparentBackground true when the view draws its own background (the window
     *                              background is then made transparent); false puts it on the
     *                              default white card
     */
    public MyDailogBuilder setView(View view, boolean transparentBackground) {
        this.customView = view;
        this.transparentBackground = transparentBackground;
        return this;
    }

    /** Width as a fraction of the screen width, e.g. 0.8f. */
    public MyDailogBuilder setWidth(float ratio) {
        return setWidthRatio(ratio);
    }

    /** Width as a fraction of the screen width, e.g. 0.8f. */
    public MyDailogBuilder setWidthRatio(float ratio) {
        this.widthRatio = ratio;
        return this;
    }

    /** Width as a fraction of the screen width, e.g. 0.8f. */
    public MyDailogBuilder setRatio(float ratio) {
        return setWidthRatio(ratio);
    }

    /** Window gravity, e.g. Gravity.BOTTOM for a bottom sheet. */
    public MyDailogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public MyDailogBuilder setTitle(String title) {
        this.title = title;
        this.titleHidden = false;
        return this;
    }

    public MyDailogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /** Same as {@link #setMessage(String)}. */
    public MyDailogBuilder setContent(String content) {
        return setMessage(content);
    }

    public MyDailogBuilder hideTitle() {
        this.titleHidden = true;
        return this;
    }

    /** Whether back and an outside tap close the dialog. */
    public MyDailogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    /** Adds a "取消" button that dismisses the dialog. */
    public MyDailogBuilder setCancelButton() {
        this.cancelButton = true;
        return this;
    }

    /** Same as {@link #setCancelButton()}. */
    public MyDailogBuilder addCancelButton() {
        return setCancelButton();
    }

    public MyDailogBuilder setPositiveButton(String text, final OnPositiveClickListener listener) {
        return positive(text, new ButtonAction() {
            @Override
            public void run(AlertDialog dialog) {
                if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });
    }

    public MyDailogBuilder setPositiveButton(String text, final OnPositiveListener listener) {
        return positive(text, new ButtonAction() {
            @Override
            public void run(AlertDialog dialog) {
                if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });
    }

    /**
     * @param withCancel true also adds the "取消" button beside the confirm button
     */
    public MyDailogBuilder setPositiveButton(String text, final OnConfirmListener listener, boolean withCancel) {
        if (withCancel) {
            setCancelButton();
        }
        return positive(text, new ButtonAction() {
            @Override
            public void run(AlertDialog dialog) {
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
            }
        });
    }

    public MyDailogBuilder setConfirmButton(String text, final OnButtonClickListener listener) {
        return positive(text, new ButtonAction() {
            @Override
            public void run(AlertDialog dialog) {
                if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });
    }

    private MyDailogBuilder positive(String text, ButtonAction action) {
        this.positiveText = TextUtils.isEmpty(text) ? "确定" : text;
        this.positiveAction = action;
        return this;
    }

    /** Prepares the dialog without showing it. */
    public MyDailogBuilder setup() {
        prepare();
        return this;
    }

    /** Same as {@link #setup()}. */
    public MyDailogBuilder apply() {
        return setup();
    }

    /** Same as {@link #setup()}. */
    public MyDailogBuilder configure() {
        return setup();
    }

    /** Prepares the dialog if needed, shows it and returns it. */
    public AlertDialog create() {
        return show();
    }

    /** Same as {@link #create()}. */
    public AlertDialog build() {
        return show();
    }

    /** Prepares the dialog if needed, shows it and returns it (the same dialog every time). */
    public AlertDialog show() {
        prepare();
        if (!dialog.isShowing() && canShow()) {
            dialog.show();
        }
        applyWindow();
        return dialog;
    }

    private boolean canShow() {
        Activity activity = findActivity(context);
        return activity == null || !activity.isFinishing();
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private void prepare() {
        if (dialog != null) {
            return;
        }
        AlertDialog.Builder builder = themeRes != 0
                ? new AlertDialog.Builder(context, themeRes)
                : new AlertDialog.Builder(context);
        dialog = builder.create();
        View content;
        if (customView != null) {
            ViewParent parent = customView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(customView);
            }
            content = customView;
        } else {
            content = buildTextContent();
        }
        dialog.setView(content, 0, 0, 0, 0);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    private void applyWindow() {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        if (customView == null || transparentBackground) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        float ratio = widthRatio > 0 ? widthRatio : (customView == null ? DEFAULT_TEXT_WIDTH_RATIO : -1f);
        int width = ratio > 0
                ? (int) (context.getResources().getDisplayMetrics().widthPixels * ratio)
                : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
    }

    /** The card used when no custom view is set: title, message and the button row. */
    private View buildTextContent() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        boolean showTitle = !titleHidden && !TextUtils.isEmpty(title);
        if (showTitle) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextColor(0xFF333333);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(dp(20), dp(20), dp(20), 0);
            root.addView(tvTitle, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (!TextUtils.isEmpty(message)) {
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setTextColor(0xFF666666);
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvMessage.setGravity(Gravity.CENTER);
            tvMessage.setLineSpacing(dp(3), 1f);
            tvMessage.setPadding(dp(20), showTitle ? dp(12) : dp(24), dp(20), dp(24));
            root.addView(tvMessage, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (cancelButton || positiveAction != null) {
            View divider = new View(context);
            divider.setBackgroundColor(0xFFE5E5E5);
            root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (cancelButton) {
                TextView tvCancel = makeButton("取消", 0xFF999999);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, dp(48), 1f));
            }
            if (cancelButton && positiveAction != null) {
                View line = new View(context);
                line.setBackgroundColor(0xFFE5E5E5);
                buttons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (positiveAction != null) {
                final ButtonAction action = positiveAction;
                TextView tvPositive = makeButton(positiveText, 0xFF4A90E2);
                tvPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.run(dialog);
                    }
                });
                buttons.addView(tvPositive, new LinearLayout.LayoutParams(0, dp(48), 1f));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    private TextView makeButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
