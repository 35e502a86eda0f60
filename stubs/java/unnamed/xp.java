package unnamed;

import android.content.Context;

/**
 * Plain stand-in for the ad SDK's interstitial ad, with no network: a load request makes it
 * loaded; showing a loaded one closes it at once, unloads it and calls the listener's c().
 */
public class xp {
    private xi listener;
    private boolean loaded;

    public xp(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(xi listener) {
        this.listener = listener;
    }

    public void a(xk request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (loaded) {
            loaded = false;
            listener.c();
        }
    }
}
