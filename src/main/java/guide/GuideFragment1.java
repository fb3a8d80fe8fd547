package guide;

/**
 * Guide page 1: 名师视频课.
 */
public class GuideFragment1 extends GuideFragment {

    public GuideFragment1() {
        super("名师视频课", "小学数学思维，名师讲解，一看就懂", 0xff4fa3f7);
    }
}
