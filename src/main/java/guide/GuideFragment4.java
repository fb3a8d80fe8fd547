package guide;

/**
 * Guide page 4: 开始学习.
 */
public class GuideFragment4 extends GuideFragment {

    public GuideFragment4() {
        super("开始学习", "继续向左滑动，进入小学数学思维奥数", 0xff8e7cf0);
    }
}
