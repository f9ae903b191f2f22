/*
 * Drives the file browser from the main screen's menu tap, through folder browsing, to a saved
 * track that then plays. openBrowser clicks menu item 2, checks the intent and builds the browser
 * from it. rows reads the browser's list by building each row's view, and tap clicks a row by the
 * name it shows. The phone comes from AppTestBase: a mounted SD card and a fresh DBHelper.
 */
package com.alladex.health.sleepingMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.guohead.sdk.GuoheAdLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class FileBrowserTest extends AppTestBase {

	@Test
	public void withoutAnSdCardTheBrowserStaysShut() {
		// With the card removed, menu item 2 must show the insert-card toast and start no
		// activity.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MainActivity activity = launch().get();
		shadowOf(activity).clickMenuItem(2);
		assertEquals(activity.getString(R.string.insert_sdcard), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void browserListsFoldersAndMusicAndWalksTheTree() throws Exception {
		// Two music files, one text file that must not be listed, a folder that holds music, and
		// an empty folder.
		musicFile("a.mp3");
		musicFile("b.ogg");
		musicFile("notes.txt");
		musicFile("Night/c.wav");
		new File(Environment.getExternalStorageDirectory(), "Empty").mkdirs();
		FileBrowser browser = openBrowser(launch()).get();
		ListView list = browser.findViewById(R.id.list_file);
		assertTrue(((ViewGroup) browser.findViewById(R.id.adLayout)).getChildAt(0) instanceof GuoheAdLayout);

		List<String> root = rows(list);
		assertEquals(".", root.get(0));
		// The rows are compared as sets because only the "." row has a fixed place; the size check
		// then rules out duplicates.
		assertEquals(new HashSet<String>(Arrays.asList(".", "a.mp3", "b.ogg", "Night", "Empty")),
				new HashSet<String>(root));
		assertEquals(5, root.size());

		tap(list, "Night");
		assertEquals(Arrays.asList("..", "c.wav"), rows(list));
		tap(list, "..");
		assertEquals(root, rows(list));
		// An empty folder still lists ".." so the user can go back up.
		tap(list, "Empty");
		assertEquals(Arrays.asList(".."), rows(list));
	}

	@Test
	public void chosenMusicJoinsTheTrackListAndPlays() throws Exception {
		String path = musicFile("Night/lullaby.mp3");
		ActivityController<MainActivity> main = launch();
		ActivityController<FileBrowser> controller = openBrowser(main);
		ListView list = controller.get().findViewById(R.id.list_file);
		tap(list, "Night");

		tap(list, "lullaby.mp3");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(controller.get().getString(R.string.sleeping_music), shadowOf(ask).getTitle().toString());
		assertEquals(controller.get().getString(R.string.add), shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs whatever the click posted to the main looper before the database is read.
		pass(15);
		assertEquals(0, savedTracks().size());

		tap(list, "lullaby.mp3");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pass(15);
		// The saved name drops the extension: lullaby.mp3 is stored as lullaby, with the full
		// path.
		assertEquals(Arrays.asList("lullaby=" + path), savedTracks());

		// Menu item 0 finishes the browser, and resuming the paused main screen brings it back as
		// the back stack would.
		shadowOf(controller.get()).clickMenuItem(0);
		assertTrue(controller.get().isFinishing());
		main.resume();
		shadowOf(main.get()).clickMenuItem(0);
		ListView tracks = shownList();
		// The four built-in tracks come first, so the one added track sits at position 4.
		assertEquals("lullaby", tracks.getAdapter().getItem(4));
		tracks.performItemClick(null, 4, 4);
		main.get().findViewById(R.id.music).performClick();
		ShadowMediaPlayer player = shadowOf((android.media.MediaPlayer) field(main.get(), "musicPlayer"));
		assertEquals(DataSource.toDataSource(path), player.getDataSource());
		// Clicking again stops the play and its countdown.
		main.get().findViewById(R.id.music).performClick();
	}

	/** Chooses "add music" in the main screen's menu and starts the browser it asks for. */
	private static ActivityController<FileBrowser> openBrowser(ActivityController<MainActivity> main) {
		shadowOf(main.get()).clickMenuItem(2);
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(FileBrowser.class.getName(), intent.getComponent().getClassName());
		// The main screen is paused before the browser starts, as happens when one activity covers
		// another.
		main.pause();
		return Robolectric.buildActivity(FileBrowser.class, intent).setup();
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh through getView, so the name read is exactly what the
			// adapter produces.
			TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.file_name);
			rows.add(name.getText().toString());
		}
		return rows;
	}

	private static void tap(ListView list, String row) {
		// A name that isn't shown gives -1, and the click then goes to position -1.
		int position = rows(list).indexOf(row);
		list.performItemClick(null, position, position);
	}
}
