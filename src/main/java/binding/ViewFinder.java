/*
 * Thin static wrappers over ButterKnife's Utils, offered under the several names the binding
 * classes call. Each one passes its arguments through unchanged and returns what Utils returns.
 */
package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups for the hand-written {@code *_ViewBinding} classes. Every lookup is required: a missing id or a view of
 * the wrong class throws, naming the field from {@code desc}. The work is done by ButterKnife's own helper.
 */
public final class ViewFinder {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ViewFinder() {
    }

    public static View findRequiredView(View source, int id, String desc) {
        return Utils.findRequiredView(source, id, desc);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String desc, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, desc, cls);
    }

    /**
     * Checks a view that was already found against cls, throwing with desc if it is of another
     * class.
     */
    public static <T> T castView(View view, int id, String desc, Class<T> cls) {
        return Utils.castView(view, id, desc, cls);
    }

    /**
     * Despite the lighter names, these lookups also require the view, the same as
     * findRequiredView.
     */
    public static View findView(View source, int id, String desc) {
        return Utils.findRequiredView(source, id, desc);
    }

    public static <T> T findView(View source, int id, String desc, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, desc, cls);
    }

    public static <T> T findViewAsType(View source, int id, String desc, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, desc, cls);
    }
}
