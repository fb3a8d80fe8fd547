// Stand-in for android-gif-drawable's AnimationListener (pl.droidsonroids.gif), beside the GifDrawable stand-in.
package pl.droidsonroids.gif;

/** Listener of a {@link GifDrawable}. */
public interface AnimationListener {

    /** Loop {@code loopNumber} (from 0) of the animation has played. */
    void onAnimationCompleted(int loopNumber);
}
