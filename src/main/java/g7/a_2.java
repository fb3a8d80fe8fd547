package g7;

/** Listener of a {@link c_2} GIF drawable (AnimationListener under a shortened name). */
public interface a_2 {

    /** onAnimationCompleted: loop {@code loopNumber} (from 0) of the animation has played. */
    void a(int loopNumber);
}
