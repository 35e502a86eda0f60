package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Stand-in for the lost image loader call a(context).a(url).a(imageView); Glide loads. */
public class op {
    private final RequestManager manager;
    private String url;

    private op(RequestManager manager) {
        this.manager = manager;
    }

    public static op a(Context context) {
        return new op(Glide.with(context));
    }

    public op a(String url) {
        this.url = url;
        return this;
    }

    public void a(ImageView imageView) {
        manager.load(url).into(imageView);
    }
}
