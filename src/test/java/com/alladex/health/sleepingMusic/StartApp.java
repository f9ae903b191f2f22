/*
 * Resolves the launcher activity by class name from the package manager's launch intent, so
 * whichever activity the manifest marks is the one built. It makes no assertion and fails only if
 * a step throws. All output goes to standard output and one PNG file.
 */
package com.alladex.health.sleepingMusic;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The README's start, run by name only (mvn test -Dtest=StartApp): does the phone launcher's part.
 * It creates the manifest's MAIN/LAUNCHER activity, makes it visible, lets a few seconds of the
 * app's time pass, prints what the screen shows and saves the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// With the choreographer paused, frames advance only when the looper is idled below: 200
		// steps of 15 ms give 3000 ms of app time.
		ShadowChoreographer.setPaused(true);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		for (int frame = 0; frame < 200; frame++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(15));
		}

		System.out.println("Started " + launcher.getName());
		System.out.println("Time label: " + ((TextView) activity.findViewById(R.id.time)).getText());
		System.out.println("Button: " + ((Button) activity.findViewById(R.id.music)).getText());
		Menu menu = new RoboMenu(activity);
		// nothing has opened the options menu, so it is built into a detached RoboMenu by calling
		// onCreateOptionsMenu directly.
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		}

		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and the class's NATIVE graphics mode
		// lets the view draw real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The target directory must already exist, as it does in a Maven build; otherwise opening
		// the stream throws.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved as target/start.png");
	}
}
