package z5;

import android.content.Context;
import android.widget.ImageView;

import util.ImageLoader;

/**
 * A Picasso-style image request under a shortened name: {@code s_2.a(context).a(url).a(imageView)} is
 * with(context).load(url).into(imageView). The loading is done by {@link ImageLoader}.
 */
public final class s_2 {

    private String url;

    private s_2() {
    }

    /** with(context): starts a request. */
    public static s_2 a(Context context) {
        return new s_2();
    }

    /** load(url): the address to show. */
    public s_2 a(String url) {
        this.url = url;
        return this;
    }

    /** into(imageView): loads the address into {@code imageView}. */
    public void a(ImageView imageView) {
        ImageLoader.getInstance().loadImage(url, imageView);
    }
}
