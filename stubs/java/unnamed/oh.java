package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** Stand-in for Volley's JSON object request under its lost name; Volley does the work. */
public class oh extends JsonObjectRequest {

    public oh(int method, String url, JSONObject body, final nt.b<JSONObject> listener,
            final nt.a errorListener) {
        super(method, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.a(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.a(new ny(error));
            }
        });
    }

    public void a(nh retryPolicy) {
        setRetryPolicy(retryPolicy);
    }
}
