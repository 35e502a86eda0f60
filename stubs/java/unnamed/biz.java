package unnamed;

import android.content.Context;

/** Plain stand-in for the ad SDK's lifecycle handler: h() on resume, p() on pause do nothing. */
public class biz {

    public biz(Context context) {
    }

    public void h() {
    }

    public void p() {
    }
}
