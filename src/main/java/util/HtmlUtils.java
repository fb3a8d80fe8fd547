/*
 * Static helpers that return styled CharSequences or act on views. parse() turns HTML into Spanned
 * text and strips trailing whitespace; colorize() and highlightText() attach colour and size
 * spans; the width methods all measure through one unconstrained measure pass. Several public
 * methods are other names that forward to the same helper.
 */
package util;

import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Text helpers: HTML content, coloured spans, emptiness and the measured width of text views. */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** The same random user-agent suffix as {@link UrlFilter#getRandomSuffix(int)}. */
    public static String randomSuffix(int bound) {
        return UrlFilter.getRandomSuffix(bound);
    }

    /** HTML text (a comment's content) as styled text; null gives "". */
    public static CharSequence parse(String html) {
        if (html == null) {
            return "";
        }
        CharSequence text;
        // On N and later the flag form is used; LEGACY mode keeps the block spacing of the
        // single-argument form used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(html);
        }
        // fromHtml adds newlines after block elements such as <p>, so the result is trimmed to
        // avoid blank lines at the end of the view.
        return trimTrailingWhitespace(text);
    }

    public static CharSequence formatContent(String html) {
        return parse(html);
    }

    public static CharSequence parseContent(String html) {
        return parse(html);
    }

    /** The whole of {@code text} in {@code color}, its size scaled by {@code sizeScale}. */
    public static CharSequence colorize(String text, int color, float sizeScale) {
        SpannableString span = new SpannableString(text);
        // Both spans cover the whole text, so colour and scale apply to every character.
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(sizeScale), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** {@code text} with every occurrence of {@code part} in {@code color}, its size scaled by {@code sizeScale}. */
    public static CharSequence highlightText(String text, String part, int color, float sizeScale) {
        SpannableString span = new SpannableString(text);
        // Returns early on an empty part, because indexOf("", to) would keep matching at the same
        // index and the loop would never end.
        if (TextUtils.isEmpty(part)) {
            return span;
        }
        int from = text.indexOf(part);
        while (from >= 0) {
            int to = from + part.length();
            span.setSpan(new ForegroundColorSpan(color), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new RelativeSizeSpan(sizeScale), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so overlapping occurrences are not all marked:
            // "aa" in "aaa" marks only 0..2.
            from = text.indexOf(part, to);
        }
        return span;
    }

    /** Thickens the text's strokes by {@code width} pixels (a lighter bold). */
    public static void setStrokeWidth(TextView textView, float width) {
        Paint paint = textView.getPaint();
        // FILL_AND_STROKE draws an outline over each glyph's fill, thickening it; this changes the
        // view's own Paint, so it lasts for later draws, and invalidate() triggers a redraw now.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(width);
        textView.invalidate();
    }

    /** Width the view wants for its current content, in pixels. */
    public static int measureWidth(LinearLayout layout) {
        return measuredWidth(layout);
    }

    public static int getViewWidth(TextView textView) {
        return measuredWidth(textView);
    }

    public static int getTextWidth(TextView textView) {
        return measuredWidth(textView);
    }

    private static int measuredWidth(View view) {
        // UNSPECIFIED in both directions lets the view report its natural size with no limit; it
        // overwrites the view's measured size until the next layout pass.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredWidth();
    }

    private static CharSequence trimTrailingWhitespace(CharSequence text) {
        int end = text.length();
        // Walks back over trailing whitespace; text that is all whitespace gives an empty result.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }
}
