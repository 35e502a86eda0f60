package unnamed;

import android.app.Activity;

/** Stand-in for the lost base class of the app's activities: a plain Activity. */
public class ii extends Activity {
}
