/*
 * Robolectric tests of SecondActivity's video list, fed from a StubServer data folder. filledList
 * starts a server for the given folder, launches the activity, waits for an adapter and then stops
 * the server in finally, so server.url is left pointing at a dead port. The tests cover a
 * three-video list whose row tap fills PlayerActivity's static fields, an empty array that gives a
 * single "No Data" row, and a refused connection.
 */
package hot.romantic.funniest.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

	/**
	 * The server only has to live until the adapter is set, because the assertions only read rows
	 * and the static fields.
	 */
	private ListView filledList(String dataDir) throws Exception {
		StubServer server = new StubServer(dataDir);
		try {
			ListView list = (ListView) Robolectric.setupActivity(SecondActivity.class)
					.findViewById(R.id.mList);
			StubServer.waitForAdapter(list);
			return list;
		} finally {
			server.stop();
		}
	}

	private String titleOf(View row) {
		return ((TextView) row.findViewById(R.id.mTitle)).getText().toString();
	}

	@Test
	public void listShowsVideosAndRowTapOpensPlayer() throws Exception {
		ListView list = filledList("stubs/data");
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Beach walk", titleOf(list.getAdapter().getView(1, null, list)));

		// A tap on row 0 is expected to copy that entry's id, title and thumbnail URL into
		// PlayerActivity's static fields and to start PlayerActivity.
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("v720", PlayerActivity.videoId);
		assertEquals("Dance in the rain", PlayerActivity.title);
		assertEquals(System.getProperty("server.url") + "red.png", PlayerActivity.thumbUrl);
		assertEquals(PlayerActivity.class.getName(), shadowOf((SecondActivity) list.getContext())
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyListShowsNoDataRow() throws Exception {
		// The temporary folder holds only videos.json, written as an empty JSON array.
		File data = Files.createTempDirectory("videos").toFile();
		FileWriter videos = new FileWriter(new File(data, "videos.json"));
		videos.write("[]");
		videos.close();
		ListView list = filledList(data.getPath());
		// An empty list still gives one row, "No Data", and tapping it starts nothing.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("No Data", titleOf(row));
		row.performClick();
		assertNull(shadowOf((SecondActivity) list.getContext()).getNextStartedActivity());
	}

	@Test
	public void noServerTakesErrorPathAndSetsNoAdapter() throws Exception {
		// The port was free a moment ago and is closed before the activity starts, so nothing
		// listens there and the connection is refused.
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("server.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
		socket.close();
		ListView list = (ListView) Robolectric.setupActivity(SecondActivity.class)
				.findViewById(R.id.mList);
		StubServer.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The tag has to match exactly, including the two trailing spaces, or the wait
				// times out.
				return !ShadowLog.getLogsForTag("msg error  ").isEmpty();
			}
		});
		assertNull(list.getAdapter());
	}
}
