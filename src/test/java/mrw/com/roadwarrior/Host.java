package mrw.com.roadwarrior;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's side of a run: the SD card, starting screens as the phone does and following the
 * screens they start, and reading what a screen shows.
 */
public final class Host {

	public static final Path SD_CARD = Paths.get("/mnt/sdcard");

	private Host() {
	}

	/**
	 * One card: /sdcard links to /mnt/sdcard, which is also the external storage directory.
	 * The app's folder on it starts empty.
	 */
	public static void layOutSdCard() throws IOException {
		Files.createDirectories(SD_CARD);
		Path link = Paths.get("/sdcard");
		if (!Files.exists(link, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
			Files.createSymbolicLink(link, SD_CARD);
		}
		deleteTree(SD_CARD.resolve("MobileRoadWarrior").toFile());
		ShadowEnvironment.setExternalStorageDirectory(SD_CARD);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static void deleteTree(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteTree(c);
			}
		}
		f.delete();
	}

	/** Starts the screen that the intent names and follows each screen of the app it starts. */
	public static Activity start(Intent intent) {
		Activity current = launch(intent);
		return follow(current);
	}

	/** Starts the activity class directly, as the host does for a screen that nothing starts. */
	public static Activity start(Class<? extends Activity> screen) {
		return start(new Intent(Intent.ACTION_MAIN).setClassName("mrw.com.roadwarier", screen.getName()));
	}

	/** Follows the screens that {@code from} started, settling on the last one. */
	public static Activity follow(Activity from) {
		Activity current = from;
		Intent next;
		while ((next = nextOwnScreen(current)) != null) {
			current = launch(next);
		}
		return current;
	}

	/** The next started intent of the activity when it names a screen of this app, else null. */
	public static Intent nextOwnScreen(Activity activity) {
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(activity).peekNextStartedActivity();
		if (next == null || next.getComponent() == null) {
			return null;
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	public static Activity launch(Intent intent) {
		ComponentName component = intent.getComponent();
		try {
			Class<? extends Activity> screen =
					(Class<? extends Activity>) Class.forName(component.getClassName());
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			ShadowLooper.idleMainLooper();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("not a screen of the app: " + component, e);
		}
	}

	/** Runs what the main thread has queued (Robolectric's looper is paused). */
	public static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** Clicks the view and lets the main thread run what the click queued. */
	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Presses and holds the list's row, then taps the item with that title in the context menu
	 * that the phone shows; the phone hands the pick to the activity's menu dispatch.
	 */
	public static void longPress(ListView list, int position, String title) {
		idle();
		if (!list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick()) {
			throw new AssertionError("no context menu for row " + position);
		}
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < items.getCount(); i++) {
			if (title.equals(((android.view.MenuItem) items.getItemAtPosition(i)).getTitle().toString())) {
				items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
				idle();
				return;
			}
		}
		throw new AssertionError("context item " + title);
	}

	/** The texts, fields and buttons that the screen shows, a line each. */
	public static String describe(Activity activity) {
		StringBuilder sb = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
		describe(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void describe(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String kind = view instanceof EditText ? "field" : view instanceof Button ? "button" : "text";
			CharSequence text = ((TextView) view).getText();
			if (view instanceof EditText || text.length() > 0) {
				sb.append("  [").append(kind).append("] ").append(text).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), sb);
			}
		}
	}

	/** Writes the screen's picture as a PNG (needs native graphics). */
	public static File picture(Activity activity, File png) throws IOException {
		View root = activity.getWindow().getDecorView();
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return png;
	}
}
