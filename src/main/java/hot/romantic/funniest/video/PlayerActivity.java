/*
 * Plays one video chosen in SecondActivity. onCreate takes videoId, thumbUrl and title from the
 * static fields, starts playVideo, loads the thumbnail with Glide into player.l and sets up
 * interstitialAd. playVideo shows a non-cancelable spinner and runs boz on videoId. Its a(...)
 * callback dismisses the spinner and passes the stream whose key is exactly 720p, with title, to
 * player.a. Back either calls interstitialAd.b(), whose c() callback finishes the activity, or
 * finishes at once.
 */
package hot.romantic.funniest.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.NativeExpressAdView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import unnamed.biz;
import unnamed.boz;
import unnamed.bpa;
import unnamed.xi;
import unnamed.xk;
import unnamed.xp;

public class PlayerActivity extends Activity {
	JCVideoPlayer player;
	ProgressDialog progressDialog;
	xp interstitialAd;
	private biz lifecycleHandler = new biz(this);

	/**
	 * SecondActivity assigns these before starting this activity, and onCreate reads them once.
	 * videoId is what the extractor receives.
	 * They are kept in the saved state, so a restored activity gets them back.
	 */
	public static String videoId = "";
	public static String thumbUrl = "";
	public static String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved values override whatever the static fields hold now, since another tap in
		// SecondActivity may have changed them.
		if (savedInstanceState != null) {
			videoId = savedInstanceState.getString("videoId");
			thumbUrl = savedInstanceState.getString("thumbUrl");
			title = savedInstanceState.getString("title");
		}

		setContentView(R.layout.player_activity);
		player = (JCVideoPlayer) findViewById(R.id.videoplayer);
		// videoId must be set before this call, because it is passed straight to the extractor.
		playVideo(videoId);
		Glide.with(this).load(thumbUrl).into(player.l);
		interstitialAd = new xp(this);
		interstitialAd.a(getString(R.string.interstitial_ad_unit_id));
		interstitialAd.a(new xi() {
			@Override
			public void c() {
				// Closing this activity is deferred to this callback when back triggered b().
				finish();
			}
		});

		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		adView.a(new xk.a().a());

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("videoId", videoId);
		outState.putString("thumbUrl", thumbUrl);
		outState.putString("title", title);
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

	@Override
	public void onBackPressed() {
		if (interstitialAd.a()) {
			interstitialAd.b();
		} else {
			finish();
		}
	}

	private void playVideo(String url) {

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Playing Video ...");
		progressDialog.setMessage("Video in progress ...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();

		boz mExtractor = null;
		try {
			mExtractor = new boz(this) {
				@Override
				public void a(String currentVideoUrl, String DownloadUrl,
						SparseArray<bpa> videoStreams) {
					// A null stream map means nothing can be played; the spinner is dismissed and
					// the same error toast as the no-match case appears.
					if (videoStreams == null) {
						progressDialog.dismiss();
						Toast.makeText(PlayerActivity.this, "Error in Playing !", Toast.LENGTH_LONG)
								.show();
					} else {
						progressDialog.dismiss();
						Map<String, String> formatNames = new HashMap<String, String>();
						boolean played = false;
						for (int i = 0; i < videoStreams.size(); i++) {
							// Streams are visited in key order via keyAt, so with several 720p
							// matches the one with the highest key is played.
							bpa stream = videoStreams.get(videoStreams.keyAt(i));
							// skip video streams below 360p, audio-only streams report -1
							if (stream.b().d() != -1
									&& stream.b().d() < 360) {
								continue;
							}
							String videoKey = "";
							if (stream.b().d() == -1) {
								videoKey = "Audio " + stream.b().a() + " kbit/s";
							} else {
								videoKey = stream.b().d() + "p";
							}
							// Example keys: d()=720 with c() false gives "720p", d()=480 with c()
							// true gives "480p dash", and d()=-1 with a()=128 gives "Audio 128
							// kbit/s".
							videoKey += (stream.b().c() ? " dash" : "");
							// matches needs the whole key to equal "720p", so "720p dash" and
							// "Audio 128 kbit/s" are skipped. If several streams match, the last
							// one wins. If none match, the playback error is shown.
							if (videoKey.matches("720p")) {
								player.a(stream.a(), title);
								played = true;
							}
						}
						if (!played) {
							Toast.makeText(PlayerActivity.this, "Error in Playing !", Toast.LENGTH_LONG)
									.show();
						}
					}
				}
			};

			mExtractor.b(false);
			mExtractor.a(true);
			mExtractor.execute(url);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Any exception from the static h() call is ignored, so pausing never throws from
			// here.
			JCVideoPlayer.h();
		} catch (Exception e) {
		}
	}

}
