package unnamed;

import android.content.Context;

/** Plain stand-in for the ad SDK's start call; there is no ad SDK to start. */
public class bja {

    public static void a(Context context, String appId, boolean enabled) {
    }
}
