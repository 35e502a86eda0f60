package unnamed;

import com.android.volley.DefaultRetryPolicy;

/** Stand-in for Volley's retry policy under its lost name: (timeout ms, retries, backoff). */
public class nh extends DefaultRetryPolicy {

    public nh(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
