package listener;

/**
 * Optional callbacks a screen or fragment may take from its host. Both have empty defaults, so
 * an implementer overrides only the ones it needs.
 */
public interface FragmentCallbacks {

    /** The fragment was shown (true) or hidden (false). */
    default void onVisibilityChanged(boolean isVisible) {
    }

    /** The user logged in (true) or out (false). */
    default void onLoginStateChanged(boolean loginState) {
    }
}
