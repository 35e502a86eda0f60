package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement for the lost stream extractor: asks the stub server (stubs/server.py) for
 * GET server.url + "streams?id=" + the video id, and hands the streams, keyed by itag, to
 * a(videoId, url asked, streams) on the main thread; streams is null when the lookup fails.
 */
public abstract class boz extends AsyncTask<String, Void, SparseArray<bpa>> {
    private String videoId;
    private String url;

    public boz(Context context) {
    }

    /** An extractor option that PlayerActivity sets; the stub server has nothing to select. */
    public void b(boolean option) {
    }

    /** An extractor option that PlayerActivity sets; the stub server has nothing to select. */
    public void a(boolean option) {
    }

    public abstract void a(String videoId, String url, SparseArray<bpa> streams);

    @Override
    protected SparseArray<bpa> doInBackground(String... ids) {
        videoId = ids[0];
        url = System.getProperty("server.url") + "streams?id=" + Uri.encode(videoId);
        try {
            InputStream in = new URL(url).openStream();
            JSONArray list = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            SparseArray<bpa> streams = new SparseArray<bpa>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject s = list.getJSONObject(i);
                streams.put(s.getInt("itag"), new bpa(s.getString("url"), new bpa.Format(
                        s.getInt("height"), s.getInt("audio_kbps"), s.getBoolean("dash"))));
            }
            return streams;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SparseArray<bpa> streams) {
        a(videoId, url, streams);
    }
}
