package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** Stand-in for Volley's request queue under its lost name; Volley does the work. */
public class ok {
    private final RequestQueue queue;

    private ok(RequestQueue queue) {
        this.queue = queue;
    }

    public static ok a(Context context) {
        return new ok(Volley.newRequestQueue(context));
    }

    public void a(Request<?> request) {
        queue.add(request);
    }
}
