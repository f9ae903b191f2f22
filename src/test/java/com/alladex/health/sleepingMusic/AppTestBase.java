package com.alladex.health.sleepingMusic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Environment;
import android.widget.ListView;

import com.alladex.health.sleepingMusic.db.DBHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What every test of the app needs: a phone with a decoder and an SD card, and a fresh start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void setUpPhone() throws Exception {
		// With the choreographer paused, frames and animations run only as pass() moves the
		// looper's clock.
		ShadowChoreographer.setPaused(true);
		// Every source plays as a 1000 ms clip with no preparation delay, whatever the path points
		// to.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The app's one DBHelper would otherwise outlive the test that opened it.
		Field instance = DBHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Starts the app as the launcher does. */
	protected static ActivityController<MainActivity> launch() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Lets the app's time pass, a frame at a time. */
	protected static void pass(long millis) {
		// Time passes in 15 ms steps, rounded up. pass(20) runs two steps, 30 ms; pass(1) still
		// runs one.
		for (long t = 0; t < millis; t += 15) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(15));
		}
	}

	/** Runs what the app's own threads post until the condition holds, for up to five seconds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of a 10 ms sleep plus 15 ms of looper time. That is about 5 s of wall
		// time and 7.5 s of app time.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			pass(15);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** A music file on the SD card. */
	protected static String musicFile(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		// The file is left empty. The media info provider answers for any path, so no audio bytes
		// are needed.
		new FileOutputStream(file).close();
		return file.getAbsolutePath();
	}

	/** Each track in the app's database as name=path, in its order. */
	protected static List<String> savedTracks() {
		List<String> saved = new ArrayList<String>();
		Cursor cursor = DBHelper.getInstance(RuntimeEnvironment.getApplication()).getList();
		while (cursor.moveToNext()) {
			// Columns 1 and 2 are name and path, as DBHelper.getList orders them.
			saved.add(cursor.getString(1) + "=" + cursor.getString(2));
		}
		cursor.close();
		return saved;
	}

	protected static ListView shownList() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// This fails if no alert dialog has been shown in this test yet.
		return dialog.findViewById(R.id.list);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) throws Exception {
		// Only fields declared on the owner's own class are found, not inherited ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}
}
