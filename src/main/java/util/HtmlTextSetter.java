/*
 * Sets a CharSequence on a TextView and, for a valid range, wraps it in a SpannableString carrying
 * one colour span over that range.
 */
package util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/** Puts (already parsed) rich text on a TextView, optionally colouring one range of it. */
public final class HtmlTextSetter {

    private HtmlTextSetter() {
    }

    /**
     * Shows {@code text}; when {@code span} is given, it colours characters [start, end). A null span or -1, -1 leaves
     * the text as it is; a range outside the text is clipped to it.
     */
    public static void setText(TextView textView, CharSequence text, ForegroundColorSpan span, int start, int end) {
        CharSequence content = text != null ? text : "";
        // A negative value at either end means no colouring; a null text has already become "".
        if (span == null || start < 0 || end < 0) {
            textView.setText(content);
            return;
        }
        SpannableString spannable = new SpannableString(content);
        // Both ends are clipped to the length: for 5 characters, start 3 and end 10 colours 3..5.
        // A range wholly past the end, or start ≥ end, leaves from ≥ to and nothing is coloured.
        int from = Math.min(start, spannable.length());
        int to = Math.min(end, spannable.length());
        if (from < to) {
            spannable.setSpan(span, from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    public static void setHtmlText(TextView textView, CharSequence text, ForegroundColorSpan span, int start, int end) {
        setText(textView, text, span, start, end);
    }
}
