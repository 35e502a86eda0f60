/*
 * Robolectric tests of PlayerActivity, which takes its video id, title and thumbnail URL from
 * static fields and then waits on a stream lookup before playing. setUp starts a StubServer and
 * fills in the title and thumbnail, and open sets the id, builds the activity and waits until its
 * progress dialog has closed. Success is checked through the player's VideoView and title views,
 * and failure through the error toast.
 */
package hot.romantic.funniest.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer("stubs/data");
		// The fields are static, so they must be set before open builds the activity.
		PlayerActivity.title = "Dance in the rain";
		// This line reads server.url, so it has to come after the StubServer constructor has set
		// it.
		PlayerActivity.thumbUrl = System.getProperty("server.url") + "red.png";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private ActivityController<PlayerActivity> open(String videoId) throws Exception {
		PlayerActivity.videoId = videoId;
		final ActivityController<PlayerActivity> controller = Robolectric
				.buildActivity(PlayerActivity.class).setup();
		StubServer.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// A hidden progress dialog marks the end of the lookup, whether it succeeded or
				// failed.
				return !controller.get().progressDialog.isShowing();
			}
		});
		return controller;
	}

	@Test
	public void plays720pNonDashStreamThenBackFinishesAndPauseReleases() throws Exception {
		ActivityController<PlayerActivity> controller = open("v720");
		ViewGroup player = controller.get().player;
		// JCVideoPlayer adds the video, the thumbnail and the title in that order, so child 0 is
		// the VideoView and child 2 is the title.
		ShadowVideoView video = shadowOf((VideoView) player.getChildAt(0));
		assertEquals(System.getProperty("server.url") + "v720-720.webm", video.getVideoURIString());
		assertEquals("Dance in the rain", ((TextView) player.getChildAt(2)).getText().toString());

		// After back, the activity is expected to be finishing and a() to be false. Pausing must
		// then leave the video stopped, which JCVideoPlayer.h() does for the last video that was
		// set up.
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		assertFalse(controller.get().interstitialAd.a());
		controller.pause();
		assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
	}

	@Test
	public void unknownVideoOrNoPlain720pStreamShowsError() throws Exception {
		ActivityController<PlayerActivity> controller = open("gone");
		assertEquals("Error in Playing !", ShadowToast.getTextOfLatestToast());
		assertFalse(controller.get().progressDialog.isShowing());

		// The toast record is cleared so that the second check can't pass on the toast from
		// "gone".
		ShadowToast.reset();
		open("vdash");
		assertEquals("Error in Playing !", ShadowToast.getTextOfLatestToast());
	}
}
