/*
 * Robolectric tests of FirstActivity's app grid, each run against a StubServer whose address the
 * app reads from the server.url system property. setUp resets the static item list and starts the
 * server before every test, and tearDown stops it. filledGrid launches the activity and spins the
 * main looper until the background fetch has set an adapter, and nameAt renders one cell to read
 * its label. The tests cover the served list, a reply with success 0, no network, store links on a
 * tap, the start button with and without a loaded ad, and the exit dialog.
 */
package hot.romantic.funniest.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Items are held statically, so each test starts from an empty list here rather than from
		// whatever an earlier test loaded.
		FirstActivity.Item.setItems(new ArrayList<FirstActivity.Item>());
		// The StubServer constructor sets server.url, so it has to run before any activity is
		// launched.
		server = new StubServer("stubs/data");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * waitForAdapter gives up with "timed out" after 200 rounds of a 50 ms looper idle plus 50 ms
	 * of real sleep, which is about 10 s of wall time.
	 */
	private GridView filledGrid() throws Exception {
		GridView grid = (GridView) Robolectric.setupActivity(FirstActivity.class)
				.findViewById(R.id.list);
		StubServer.waitForAdapter(grid);
		return grid;
	}

	private String nameAt(GridView grid, int position) {
		// Passing null as the convertView makes the adapter build a new cell, so the label comes
		// from the adapter and not from laid-out children.
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.txt))
				.getText().toString();
	}

	@Test
	public void startFillsGridWithServedAppsButItsOwn() throws Exception {
		GridView grid = filledGrid();
		// Exactly two cells are expected, and positions 0 and 1 hold these two names in this
		// order.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Funny Clips", nameAt(grid, 0));
		assertEquals("Song Box", nameAt(grid, 1));
	}

	@Test
	public void successZeroLeavesGridEmpty() throws Exception {
		// Port 0 lets the system pick a free port, and server.url is then pointed here instead of
		// at the StubServer started in setUp.
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = "{\"success\":0}".getBytes();
				// The declared length equals the body's byte count, so the client reads the whole
				// reply.
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		failing.start();
		System.setProperty("server.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
		try {
			// filledGrid still returns because an adapter is set, only with zero items; if no
			// adapter were set, the wait would time out.
			assertEquals(0, filledGrid().getAdapter().getCount());
		} finally {
			// The server is stopped in finally so that a failed assertion doesn't leave the port
			// bound.
			failing.stop(0);
		}
	}

	@Test
	public void offlineFetchesNothingAndStartOnlyToasts() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the activity see no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
		// A real pause followed by an idle lets any background work post its result, so a null
		// adapter afterwards means none was set.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((GridView) activity.findViewById(R.id.list)).getAdapter());

		// The clicked view is passed as null. Offline, the only result expected is the toast, with
		// no activity started.
		activity.btnClick(null);
		assertEquals("Please start internet connection.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private Uri tapAndOpenedUri(GridView grid) {
		// Position 1 is the second served app. Each call takes one started intent off the queue,
		// so repeated taps can each be checked in turn.
		grid.performItemClick(null, 1, 1);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
	}

	private void addHandler(String uri) {
		// The activityInfo names are filled with the URI string only so that the entry is
		// distinct; all that matters is that this exact VIEW intent resolves.
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		handler.activityInfo.packageName = uri;
		handler.activityInfo.name = uri;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
	}

	@Test
	public void gridTapOpensMarketElseStorePage() throws Exception {
		// With checkActivities on, Robolectric throws if no activity resolves an intent, so a tap
		// can only open a URI that has a handler.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String store = "http://play.google.com/store/apps/details?id=com.example.songbox";
		String market = "market://details?id=com.example.songbox";
		addHandler(store);
		GridView grid = filledGrid();
		// At first only the store page resolves, so it is opened. Once the market URI also
		// resolves, the same tap opens that one instead.
		assertEquals(Uri.parse(store), tapAndOpenedUri(grid));
		addHandler(market);
		assertEquals(Uri.parse(market), tapAndOpenedUri(grid));
	}

	@Test
	public void startButtonOpensSecondActivityThroughLoadedAdElseDirectly() {
		FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
		// a() is expected to be true right after setup and false after the first press, and the
		// app is expected to open SecondActivity both times.
		assertTrue(activity.interstitialAd.a());
		((Button) ((android.view.ViewGroup) activity.findViewById(R.id.list).getParent())
				.getChildAt(1)).performClick();
		assertFalse(activity.interstitialAd.a());
		assertEquals(SecondActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The second press comes after a() has turned false, and SecondActivity must still open.
		activity.btnClick(null);
		assertEquals(SecondActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeExit() {
		FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs whatever the button click posted to the main thread before finishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
