/*
 * Exercises the main screen: the time bar and countdown, the music button, the track list from
 * menu item 0, the play mode from item 1, help from item 4, and the choices kept in the activity's
 * preferences. Private state such as musicPlayer, thread and mHandler is read through
 * AppTestBase.field. pass and waitFor move the app's clock because the countdown thread posts its
 * work to the main looper. A test that starts playback clicks the button again at the end to stop
 * it.
 */
package com.alladex.health.sleepingMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alladex.health.sleepingMusic.db.DBHelper;
import com.guohead.sdk.GuoheAdLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startsWithTimeBarButtonAndMovingClouds() throws Exception {
		ActivityController<MainActivity> controller = launch();
		MainActivity activity = controller.get();
		// Ten minutes is the bar's starting value.
		assertEquals(10, ((SeekBar) activity.findViewById(R.id.timebar)).getProgress());
		assertTrue(activity.findViewById(R.id.music).hasOnClickListeners());
		assertTrue(((ViewGroup) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof GuoheAdLayout);
		View cloud = activity.findViewById(R.id.cloud_middle);
		Animation begin = cloud.getAnimation();
		assertNotNull(begin);
		// After 8.1 s of app time the cloud must carry a new animation object, not the first one.
		pass(8100);
		assertNotNull(cloud.getAnimation());
		assertNotSame(begin, cloud.getAnimation());

		// The handler is taken before destroy so its queue can still be checked once the activity
		// is gone.
		Handler handler = field(activity, "mHandler");
		controller.pause().stop().destroy();
		// The real-time sleeps around one looper pass give any work still running after destroy
		// the chance to queue CHANGESTAR again; none may remain.
		Thread.sleep(700);
		pass(15);
		Thread.sleep(1100);
		assertFalse("the stars go on blinking", handler.hasMessages(MainActivity.CHANGESTAR));
	}

	@Test
	public void timeBarSetsTheMinutes() throws Exception {
		MainActivity activity = launch().get();
		TextView time = activity.findViewById(R.id.time);
		((SeekBar) activity.findViewById(R.id.timebar)).setProgress(3);
		assertEquals("Sleep for 3 mins", time.getText().toString());
		activity.findViewById(R.id.music).performClick();
		// The first countdown tick turns the 3 chosen minutes into "2 mins left".
		waitFor(() -> time.getText().toString().equals("2 mins left"));
		activity.findViewById(R.id.music).performClick();
	}

	@Test
	public void musicButtonPlaysCountsDownAndStops() throws Exception {
		MainActivity activity = launch().get();
		Button music = activity.findViewById(R.id.music);
		TextView time = activity.findViewById(R.id.time);
		SeekBar bar = activity.findViewById(R.id.timebar);
		music.performClick();
		MediaPlayer player = field(activity, "musicPlayer");
		// While playing, the button shows the end drawable and the time bar is hidden.
		assertEquals(State.STARTED, shadowOf(player).getState());
		assertEquals(R.drawable.end, shadowOf(music.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, bar.getVisibility());
		waitFor(() -> time.getText().toString().equals("9 mins left"));

		// The countdown thread is kept so the test can prove it ends after stopping, and not only
		// that the label resets.
		Thread countdown = field(activity, "thread");
		music.performClick();
		// Stopping puts the player back to IDLE and the label back to the bar's 10 minutes.
		assertEquals(State.IDLE, shadowOf(player).getState());
		assertEquals("Sleep for 10 mins", time.getText().toString());
		assertEquals(R.drawable.begin, shadowOf(music.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The thread must die within 1.5 s. Once the looper runs its leftover posts, the label
		// must still read the reset text, so a late tick cannot overwrite it.
		countdown.join(1500);
		assertFalse(countdown.isAlive());
		pass(15);
		assertEquals("Sleep for 10 mins", time.getText().toString());

		music.performClick();
		Thread first = field(activity, "thread");
		waitFor(() -> time.getText().toString().equals("9 mins left"));
		// A quick stop and restart: the old thread must end while the new play stays STARTED and,
		// after one looper pass, shows its own "9 mins left".
		music.performClick();
		music.performClick();
		first.join(1500);
		assertFalse(first.isAlive());
		pass(15);
		assertEquals(State.STARTED, shadowOf(player).getState());
		assertEquals("9 mins left", time.getText().toString());
		music.performClick();
	}

	@Test
	public void noMinutesLeftEndsThePlay() throws Exception {
		MainActivity activity = launch().get();
		Button music = activity.findViewById(R.id.music);
		((SeekBar) activity.findViewById(R.id.timebar)).setProgress(0);
		// With zero minutes the play ends by itself within a second and the screen returns to its
		// starting state.
		music.performClick();
		Thread countdown = field(activity, "thread");
		countdown.join(1000);
		assertFalse(countdown.isAlive());
		pass(15);
		assertEquals(State.IDLE, shadowOf((MediaPlayer) field(activity, "musicPlayer")).getState());
		assertEquals("Sleep for 0 mins", ((TextView) activity.findViewById(R.id.time)).getText().toString());
		assertEquals(R.drawable.begin, shadowOf(music.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.timebar).getVisibility());
	}

	@Test
	public void trackListChoosesAnAddedTrack() throws Exception {
		// Two tracks are saved before launch, so the list is read with them already in the
		// database.
		String second = addTracks();
		MainActivity activity = launch().get();
		shadowOf(activity).clickMenuItem(0);
		ListView list = shownList();
		// The four built-in titles come first, then the added tracks in the order they were saved.
		assertEquals(Arrays.asList("Annie's Wonderland", "Childhood Memory", "Moonlight",
				"Sounds of Silence", "first", "second"), names(list));
		// Red marks the chosen track, position 0 on a first start; the other rows are white.
		assertEquals(Color.RED, color(list, 0));
		assertEquals(Color.WHITE, color(list, 5));

		list.performItemClick(null, 5, 5);
		// The choice is stored as its list position under focusMusicId: tapping position 5 stores
		// 5.
		assertEquals(5, activity.getPreferences(0).getInt("focusMusicId", -1));
		activity.findViewById(R.id.music).performClick();
		MediaPlayer player = field(activity, "musicPlayer");
		assertEquals(DataSource.toDataSource(second), shadowOf(player).getDataSource());
		assertEquals(State.STARTED, shadowOf(player).getState());
		activity.findViewById(R.id.music).performClick();
	}

	@Test
	public void missingFileAndPlayerErrorAreShown() throws Exception {
		// The file for this track is never created, so playing it must fail.
		DBHelper.getInstance(RuntimeEnvironment.getApplication()).saveNewMusic("gone",
				new File(android.os.Environment.getExternalStorageDirectory(), "gone.mp3").getPath());
		MainActivity activity = launch().get();
		Button music = activity.findViewById(R.id.music);
		shadowOf(activity).clickMenuItem(0);
		shownList().performItemClick(null, 4, 4);
		music.performClick();
		// A missing file shows the check-file toast and leaves the player not started.
		assertEquals(activity.getString(R.string.check_file), ShadowToast.getTextOfLatestToast());
		assertNotEquals(State.STARTED, shadowOf((MediaPlayer) field(activity, "musicPlayer")).getState());
		music.performClick();

		// From here each new source reports an error 100 ms in, so the built-in track at position
		// 0 starts and then fails.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
			info.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return info;
		});
		shadowOf(activity).clickMenuItem(0);
		shownList().performItemClick(null, 0, 0);
		music.performClick();
		// 200 ms of app time is past the 100 ms error offset, so the error toast is showing.
		pass(200);
		assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
		music.performClick();
	}

	@Test
	public void onlyAddedTracksAreDeleted() throws Exception {
		addTracks();
		MainActivity activity = launch().get();
		shadowOf(activity).clickMenuItem(0);
		// The second added track is chosen first, so deleting it must also move the focus.
		shownList().performItemClick(null, 5, 5);
		shadowOf(activity).clickMenuItem(0);
		ListView list = shownList();

		// A long press on a built-in position (1) is refused with a message, and both saved tracks
		// remain.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The first 4 tracks cannot be deleted", shadowOf(refusal).getMessage().toString());
		refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(2, savedTracks().size());

		// A long press on position 5, the second added track; confirming deletes that row.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 5, 5);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.delete), shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pass(15);
		assertEquals(1, savedTracks().size());
		assertTrue(savedTracks().get(0).startsWith("first="));
		// Deleting opens a new list dialog. With the focused track gone, the focus moves to
		// position 4, the remaining added track, which is shown red.
		ListView reopened = shownList();
		assertNotSame(list, reopened);
		assertEquals("first", names(reopened).get(4));
		assertEquals(5, names(reopened).size());
		assertEquals(4, activity.getPreferences(0).getInt("focusMusicId", -1));
		assertEquals(Color.RED, color(reopened, 4));
	}

	@Test
	public void playModeRepeatsOneOrPlaysAllInTurn() throws Exception {
		String second = addTracks();
		MainActivity activity = launch().get();
		Button music = activity.findViewById(R.id.music);
		// The same MediaPlayer object serves every play in this test, so this one reference is
		// checked throughout.
		MediaPlayer player = field(activity, "musicPlayer");
		music.performClick();
		// The default mode loops the one track.
		assertTrue(player.isLooping());
		music.performClick();

		shadowOf(activity).clickMenuItem(1);
		// Item 1 of the mode dialog is stored as play_mode 1, after which the player no longer
		// loops.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(1, activity.getPreferences(0).getInt("play_mode", -1));
		shadowOf(activity).clickMenuItem(0);
		shownList().performItemClick(null, 4, 4);
		music.performClick();
		assertFalse(player.isLooping());
		// Each source lasts 1000 ms. After 1.1 s the first added track (position 4) has ended and
		// "second" plays. 1.1 s later play has wrapped to position 0 and is still going.
		pass(1100);
		assertEquals(DataSource.toDataSource(second), shadowOf(player).getDataSource());
		pass(1100);
		assertEquals(State.STARTED, shadowOf(player).getState());
		shadowOf(activity).clickMenuItem(0);
		assertEquals(Color.RED, color(shownList(), 0));
		music.performClick();
	}

	@Test
	public void helpMenuOpensTheHelpScreen() {
		MainActivity activity = launch().get();
		shadowOf(activity).clickMenuItem(4);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Help.class.getName(), intent.getComponent().getClassName());
		Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
		// The help layout is a scroll container whose first child is the text view holding the
		// help string.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(help.getString(R.string.help), ((TextView) scroll.getChildAt(0)).getText().toString());
	}

	@Test
	public void choicesComeBackOnTheNextStart() {
		ActivityController<MainActivity> first = launch();
		shadowOf(first.get()).clickMenuItem(0);
		// Position 2 and play mode 1 are chosen, then the activity is destroyed, so only the
		// stored preferences can carry them to the next start.
		shownList().performItemClick(null, 2, 2);
		shadowOf(first.get()).clickMenuItem(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		first.pause().stop().destroy();

		MainActivity again = launch().get();
		shadowOf(again).clickMenuItem(0);
		assertEquals(Color.RED, color(shownList(), 2));
		shadowOf(again).clickMenuItem(1);
		// The mode dialog opens with the stored mode already checked.
		assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
	}

	/** Adds two tracks through the app's database and gives the path of the second. */
	private static String addTracks() throws Exception {
		DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
		db.saveNewMusic("first", musicFile("first.mp3"));
		// Both files exist on the card, so either track can start playing.
		String second = musicFile("second.mp3");
		db.saveNewMusic("second", second);
		return second;
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add((String) list.getAdapter().getItem(i));
		}
		return names;
	}

	private static int color(ListView list, int position) {
		// Each row view is itself a TextView, so its text color shows whether that row is the
		// chosen track.
		return ((TextView) list.getAdapter().getView(position, null, list)).getCurrentTextColor();
	}
}
