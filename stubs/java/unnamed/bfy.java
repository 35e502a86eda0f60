package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/** Stand-in for the lost image loader call a(context).a(url).a(w, h).a(imageView); Picasso loads. */
public class bfy {
    private final Picasso picasso;
    private RequestCreator request;

    private bfy(Picasso picasso) {
        this.picasso = picasso;
    }

    public static bfy a(Context context) {
        return new bfy(Picasso.with(context));
    }

    public bfy a(String url) {
        request = picasso.load(url);
        return this;
    }

    public bfy a(int width, int height) {
        request.resize(width, height);
        return this;
    }

    public void a(ImageView imageView) {
        request.into(imageView);
    }
}
