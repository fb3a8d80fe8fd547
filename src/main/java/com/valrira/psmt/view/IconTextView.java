/*
 * Sets a font loaded from the app's assets on a TextView, so the text given in the layout is drawn
 * as that font's glyphs. The font is loaded once into a static field shared by all instances, and
 * every constructor goes through init.
 */
package com.valrira.psmt.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * A TextView drawn with the app's icon font (assets/iconfont/iconfont.ttf), so that its text is
 * a glyph code such as "&#xe600;" written in the layout.
 */
public class IconTextView extends TextView {

    private static final String FONT_PATH = "iconfont/iconfont.ttf";

    /** Loaded once; the font file is shared by every icon on every screen. */
    private static Typeface iconFont;

    public IconTextView(Context context) {
        super(context);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor the font is not loaded, and the text shows in the default typeface.
        if (isInEditMode()) {
            return;
        }
        Typeface font = getIconFont(context);
        if (font != null) {
            setTypeface(font);
        }
    }

    /**
     * Synchronized, so concurrent first calls load the asset only once; the application context
     * keeps the cached Typeface free of any Activity. If loading fails the field stays null, so
     * each later call tries again and the view keeps its default typeface.
     */
    private static synchronized Typeface getIconFont(Context context) {
        if (iconFont == null) {
            try {
                iconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
            } catch (RuntimeException e) {
                // Without the asset the glyph codes show as plain text; the screen still works.
                Log.w("IconTextView", "icon font missing: " + FONT_PATH, e);
            }
        }
        return iconFont;
    }
}
