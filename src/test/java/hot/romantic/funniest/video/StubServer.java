package hot.romantic.funniest.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AdapterView;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs stubs/server.py on a free port with the given data folder and points server.url at it. */
public class StubServer {
	private final Process process;

	public StubServer(String dataDir) throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		process = new ProcessBuilder("python3", "stubs/server.py", "" + port, dataDir)
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		System.setProperty("server.url", "http://127.0.0.1:" + port + "/");
		for (int i = 0;; i++) {
			try {
				new Socket("127.0.0.1", port).close();
				return;
			} catch (IOException e) {
				if (i == 100) {
					throw e;
				}
				Thread.sleep(50);
			}
		}
	}

	public void stop() {
		process.destroy();
	}

	/** Waits until the app's background work has given the view an adapter. */
	public static void waitForAdapter(final AdapterView<?> view) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return view.getAdapter() != null;
			}
		});
	}

	/** Runs the main looper until done holds, while the app's background work goes on. */
	public static void waitUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; !done.call(); i++) {
			if (i == 200) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}
}
