/*
 * Shows a grid of app entries fetched from a server and opens the store page for a tapped entry,
 * while routing navigation to SecondActivity and the exit dialog through interstitialAd. onCreate
 * starts FetchTask only when a network is available. Its background step, fetchItems, posts the
 * package name to a URL built from the signing-certificate hash, parses the JSON reply into Item
 * objects and stores them in the static Item.items list. onPostExecute hands that list to
 * ItemAdapter, and the grid's click listener reads it by position. pendingAction tells the c()
 * callback whether to open SecondActivity (1) or show the exit dialog (2), so btnClick and
 * onBackPressed set it before calling b().
 */
package hot.romantic.funniest.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ItemAdapter;
import unnamed.ServerEndpoints;
import unnamed.UrlBuilder;
import unnamed.biz;
import unnamed.bja;
import unnamed.xi;
import unnamed.xk;
import unnamed.xp;

public class FirstActivity extends Activity {

	private biz lifecycleHandler = new biz(this);
	private ArrayList<Item> items;
	GridView gridView;
	/**
	 * 1 makes the c() callback start SecondActivity and 2 makes it show the exit dialog; any other
	 * value makes c() do nothing.
	 */
	int pendingAction = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bja.a(this,
				getResources().getString(R.string.applicaton_id), true);

		setContentView(R.layout.first_activity);
		// permitAll relaxes the thread policy, so network or disk calls made on the main thread
		// are not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
				.build();
		StrictMode.setThreadPolicy(policy);
		items = new ArrayList<FirstActivity.Item>();
		gridView = (GridView) findViewById(R.id.list);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

				// Reads the static Item list, the same list the adapter was built from, so a
				// position maps to the entry shown at that cell; the name argument is passed but
				// openMarket uses only the id.
				openMarket(Item.getItems().get(position).getName(),
						Item.getItems().get(position).getAppId());
			}
		});
		// With no network no fetch runs, no adapter is ever set, and the grid stays empty.
		if (isNetworkAvailable()) {
			FetchTask task = new FetchTask();
			task.execute();
		}

		interstitialAd = new xp(this);
		interstitialAd.a(getString(R.string.interstitial_ad_unit_id));
		interstitialAd.a(new xi() {
			@Override
			public void c() {
				if (pendingAction == 1) {
					startActivity(new Intent(FirstActivity.this, SecondActivity.class));
				}
				if (pendingAction == 2) {
					showExitDialog();
				}

			}
		});

		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		adView.a(new xk.a().a());
	}

	xp interstitialAd;

	private void loadAdRequest() {
		xk adRequest = new xk.a().a();
		interstitialAd.a(adRequest);
	}

	public void btnClick(View view) {
		pendingAction = 1;
		if (isNetworkAvailable()) {
			// When a() is true, b() runs and navigation is left to the c() callback with
			// pendingAction 1; otherwise SecondActivity starts at once.
			if (interstitialAd.a()) {
				interstitialAd.b();
			} else {
				startActivity(new Intent(FirstActivity.this, SecondActivity.class));
			}
		} else {
			Toast.makeText(getApplicationContext(), "Please start internet connection.",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		lifecycleHandler.h();
		// A new request is issued only when a() reports false, so each resume does not reload.
		if (!interstitialAd.a()) {
			loadAdRequest();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		lifecycleHandler.p();
	}

	@Override
	public void onBackPressed() {
		pendingAction = 2;
		// Same pattern as btnClick, but with pendingAction 2 so that c() ends in the exit dialog.
		if (interstitialAd.a()) {
			interstitialAd.b();
		} else {
			showExitDialog();
		}
	}

	private boolean isNetworkAvailable() {

		boolean isConnected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when there is no active network; the resulting
			// NullPointerException is caught, and the result is false.
			isConnected = activeNetworkInfo.isConnectedOrConnecting();
		} catch (Exception e) {
			isConnected = false;
		}
		return isConnected;
	}

	private void showExitDialog() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(FirstActivity.this);
		alertBuilder.setMessage("Do you want to exit ?")
				.setPositiveButton("yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FirstActivity.this.finish();
					}
				})
				.setNegativeButton("no", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertBuilder.create();
		alertBuilder.show();
	}

	/**
	 * Takes the MD5 of each signing certificate and Base64-encodes it. With several signatures
	 * only the last is kept. Base64.DEFAULT adds a trailing newline, hence the trim. Example:
	 * a 16-byte digest becomes 24 characters ending in "==". Returns "" on any failure.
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

	/** loads ads data from network **/
	public void fetchItems() {
		ArrayList<Item> items = new ArrayList<Item>();

		String fullUrl = null;
		try {
			// The URL is UrlBuilder.buildUrl(hash, encodedPrimary) followed by adPage. If buildUrl
			// throws, the trace is printed and fullUrl stays null.
			fullUrl = UrlBuilder.buildUrl(getSignatureHash(), ServerEndpoints.encodedPrimary)
					+ ServerEndpoints.adPage;
		} catch (Exception enc) {
			enc.printStackTrace();
		}

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(fullUrl);
		HttpResponse httpResponse = null;
		String strResponse = null;
		JSONObject jasObj;
		JSONArray jsonArray;
		try {
			// The form body carries a single field, pid, holding this app's package name,
			// URL-encoded.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("pid", getApplicationContext()
					.getPackageName()));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			httpResponse = httpClient.execute(httpPost);
			strResponse = EntityUtils.toString(httpResponse.getEntity());

			jasObj = new JSONObject(strResponse);
			int success = jasObj.getInt("success");
			// Only success == 1 replaces Item.items. Example reply:
			// {"success":1,"arrlist":[{"application":"A","app_id":"x.y","link":"l"}]} yields one
			// Item. Any other value leaves the previous list in place.
			if (success == 1) {
				jsonArray = jasObj.getJSONArray("arrlist");

				// Each entry must have application, app_id and link. A missing key throws a
				// JSONException that is caught below before setItems runs, so the whole batch is
				// dropped, not just that entry.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject c = jsonArray.getJSONObject(i);
					String name = c.getString("application");
					String appId = c.getString("app_id");
					String link = c.getString("link");

					Item item = null;
					item = new Item();
					item.setName(name);
					item.setAppId(appId);
					item.setLink(link);
					items.add(item);
				}
				Item.setItems(items);
			}
		} catch (ClientProtocolException e) {

		} catch (IOException e) {

		} catch (JSONException e) {

		}
		// Runs after each of the three caught exceptions too, releasing the client's connections
		// once per fetch.
		httpClient.getConnectionManager().shutdown();
	}

	/** loads ads in the background and shows them in the grid **/
	class FetchTask extends AsyncTask<Void, Void, Void> {
		private FetchTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... unused) {
			fetchItems();
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			// Runs on the UI thread after fetchItems. Item.getItems() is either the newly parsed
			// list or, if the fetch failed, the list from before; initially that is the empty
			// static list.
			ItemAdapter adapter = new ItemAdapter(getApplicationContext(), Item.getItems());
			gridView.setAdapter(adapter);
		}
	}

	/** A single donwload data **/
	public static class Item {

		/**
		 * Static, so one list is shared by every FirstActivity instance and lasts while the
		 * process lives. setItems replaces it wholesale instead of appending.
		 */
		public static ArrayList<Item> items = new ArrayList<FirstActivity.Item>();
		String name = "";
		String appId = "";
		String link = "";

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAppId() {
			return appId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public static ArrayList<Item> getItems() {
			return items;
		}

		public static void setItems(ArrayList<Item> donwloads) {
			FirstActivity.Item.items = donwloads;
		}
	}

	private void openMarket(String str, String id) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
					+ id)));
		}
	}

}
