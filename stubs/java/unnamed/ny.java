package unnamed;

/** Stand-in for Volley's error under its lost name: a VolleyError. */
public class ny extends com.android.volley.VolleyError {

    public ny(Throwable cause) {
        super(cause);
    }
}
