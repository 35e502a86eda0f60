/*
 * Launches the app end to end against a StubServer and records what it shows. The package
 * manager's launch intent picks the activity class, and waitUntil spins the main looper until the
 * grid's first cell has an image. The labels of the laid-out cells then go to standard output, and
 * the decor view is drawn to a PNG.
 */
package hot.romantic.funniest.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric plays the host. Starts the stub server, launches the manifest's launcher
 * activity, prints the grid's names and saves the screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		StubServer server = new StubServer("stubs/data");
		try {
			// The class to launch is taken from the manifest's launch intent, so it isn't named
			// here.
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Activity activity = Robolectric.buildActivity(
					(Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch)
					.setup().get();
			final GridView grid = (GridView) activity.findViewById(R.id.list);
			StubServer.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					// This waits until at least one cell is laid out and its image has a drawable,
					// not just until an adapter is set.
					return grid.getChildCount() > 0
							&& ((ImageView) grid.getChildAt(0).findViewById(R.id.img)).getDrawable() != null;
				}
			});
			// This walks only the laid-out children, which can be fewer than the adapter's item
			// count.
			for (int i = 0; i < grid.getChildCount(); i++) {
				System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.txt)).getText());
			}
			// One more second of looper time lets the other cells' work finish before drawing.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			View screen = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
					Bitmap.Config.ARGB_8888);
			// Drawing the decor view onto a bitmap of its own size captures the whole window; the
			// NATIVE graphics mode is what makes the pixels real.
			screen.draw(new Canvas(bitmap));
			// The target folder must already exist. For PNG, compress ignores the quality value of
			// 100.
			FileOutputStream png = new FileOutputStream("target/start.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
			png.close();
		} finally {
			server.stop();
		}
	}
}
