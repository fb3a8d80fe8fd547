package guide;

/**
 * Guide page 3: 学习统计.
 */
public class GuideFragment3 extends GuideFragment {

    public GuideFragment3() {
        super("学习统计", "练习和观看记录，进步一目了然", 0xff43c59e);
    }
}
