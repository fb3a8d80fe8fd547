package guide;

/**
 * Guide page 2: 在线练习.
 */
public class GuideFragment2 extends GuideFragment {

    public GuideFragment2() {
        super("在线练习", "每天练一练，答题还能抽奖", 0xfffe6728);
    }
}
