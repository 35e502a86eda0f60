/*
 * Lists videos fetched with one Volley POST and opens PlayerActivity for a tapped row. onCreate
 * builds the URL from UrlBuilder.buildUrl with the signing-certificate hash and encodedSecondary,
 * plus hotVideosPage. On response it parses the "val" array into VideoItem objects appended to
 * videos, then sets a VideoAdapter over that same list. A row click first writes the item's link,
 * title and thumbnail into PlayerActivity's static fields, then either calls interstitialAd.b(),
 * whose c() callback starts PlayerActivity, or starts it directly.
 */
package hot.romantic.funniest.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.security.MessageDigest;
import java.util.ArrayList;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServerEndpoints;
import unnamed.UrlBuilder;
import unnamed.VideoItem;
import unnamed.xi;
import unnamed.xk;
import unnamed.xp;

public class SecondActivity extends Activity {

	ListView listView;
	xp interstitialAd;
	ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.second_activity);

		listView = (ListView) findViewById(R.id.mList);

		// The request is sent with an empty JSON object as its body.
		JSONObject jsonBody = new JSONObject();
		JsonObjectRequest jsonRequest = null;
		try {
			jsonRequest = new JsonObjectRequest(
					Request.Method.POST,
					UrlBuilder.buildUrl(getSignatureHash(), ServerEndpoints.encodedSecondary)
							+ ServerEndpoints.hotVideosPage,
					jsonBody, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							Log.w("msg response ", response.toString());
							try {
								JSONArray itemsResponse = response.getJSONArray("val");
								// Each element needs id, video_title, video_link and thumb. A
								// missing key throws a JSONException caught below, so earlier
								// elements stay in videos but no adapter is set.
								for (int i = 0; i < itemsResponse.length(); i++) {
									JSONObject c = itemsResponse.getJSONObject(i);
									String id = c.getString("id");
									String title = c.getString("video_title");
									String videoLink = c.getString("video_link");
									String thumb = c.getString("thumb");

									VideoItem v = new VideoItem();
									v.setId(id);
									v.setTitle(title);
									v.setVideoLink(videoLink);
									v.setThumb(thumb);
									videos.add(v);
								}
								// The adapter keeps a reference to this same videos list, not a
								// copy.
								VideoAdapter adapter = new VideoAdapter(SecondActivity.this, videos);
								listView.setAdapter(adapter);
							} catch (JSONException e) {
								Log.w("msg json ", e.toString());
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.w("msg error  ", error.toString());
						}
					});
		} catch (Exception e) {
			Log.w("msg er ", e.toString());
		}
		// Allows 50000 ms per attempt, with Volley's default retry count and backoff multiplier.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Creates a new request queue on every onCreate and adds this single request to it.
		Volley.newRequestQueue(getApplicationContext()).add(jsonRequest);

		interstitialAd = new xp(this);
		interstitialAd.a(getString(R.string.interstitial_ad_unit_id));
		interstitialAd.a(new xi() {
			@Override
			public void c() {
				Intent intent = new Intent(SecondActivity.this, PlayerActivity.class);
				startActivity(intent);
			}
		});

	}

	private void loadAdRequest() {
		xk adRequest = new xk.a().a();
		interstitialAd.a(adRequest);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!interstitialAd.a()) {
			loadAdRequest();
		}
	}

	/**
	 * Takes the MD5 of each signing certificate and Base64-encodes it, keeping only the last. It
	 * trims the trailing newline that Base64.DEFAULT adds and returns "" on any failure.
	 */
	private String getSignatureHash() {
		String fSign = "";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(signature.toByteArray());
				fSign = new String(Base64.encode(md.digest(), Base64.DEFAULT));
			}
			fSign = fSign.trim();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return fSign;
	}

	@Override
	public void onBackPressed() {
		// Back always finishes at once, without the a()/b() check that the other two activities
		// make.
		finish();
	}

	public class VideoAdapter extends BaseAdapter {

		private Activity activity;
		int count = 0;
		private LayoutInflater inflater = null;
		ArrayList<VideoItem> videos;

		public VideoAdapter(Activity activity, ArrayList<VideoItem> videos) {
			this.activity = activity;
			this.videos = videos;
			inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// one row for the "No Data" placeholder when empty
			return (videos.size() > 0) ? videos.size() : 1;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, boxed as an Integer, not the VideoItem.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// convertView is discarded and a fresh row is inflated each time, so each row's click
			// listener is bound to its current position.
			vi = inflater.inflate(R.layout.second_list_item, null);

			ViewHolder holder = new ViewHolder();

			holder.title = (TextView) vi.findViewById(R.id.mTitle);
			holder.thumbnail = (ImageView) vi.findViewById(R.id.mVideoImg);

			// With an empty list, the single placeholder row reports "No Data", loads no thumbnail
			// and gets no click listener.
			if (videos.size() <= 0) {
				holder.title.setText("No Data");
			} else {
				holder.title.setText(videos.get(position).getTitle());
				Glide.with(SecondActivity.this).load(videos.get(position).getThumb())
						.into(holder.thumbnail);
				vi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The static fields are written before branching, so both the direct start
						// and the later c() callback open PlayerActivity with this row's values.
						PlayerActivity.videoId = videos.get(position).getVideoLink();
						PlayerActivity.title = videos.get(position).getTitle();
						PlayerActivity.thumbUrl = videos.get(position).getThumb();
						if (interstitialAd.a()) {
							interstitialAd.b();
						} else {
							Intent intent = new Intent(SecondActivity.this, PlayerActivity.class);
							startActivity(intent);
						}
					}
				});
			}
			return vi;
		}

		/**
		 * A new holder is made for each getView call and is not stored on the row.
		 */
		public class ViewHolder {
			public TextView title;
			public ImageView thumbnail;
		}
	}
}
