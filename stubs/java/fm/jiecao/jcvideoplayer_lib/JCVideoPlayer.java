package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plain stand-in for the JCVideoPlayer view: a VideoView under the thumbnail l and the title.
 * a(url, title) sets the video up, a tap hides the thumbnail and starts it, h() stops and
 * releases the player that is set up.
 */
public class JCVideoPlayer extends FrameLayout {
    private static VideoView current;
    public ImageView l;
    private final VideoView video;
    private final TextView title;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        l = new ImageView(context);
        title = new TextView(context);
        addView(video);
        addView(l);
        addView(title);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                l.setVisibility(GONE);
                video.start();
            }
        });
    }

    public void a(String url, String title) {
        this.title.setText(title);
        video.setVideoURI(Uri.parse(url));
        current = video;
    }

    public static void h() {
        if (current != null) {
            current.stopPlayback();
            current = null;
        }
    }
}
