/*
 * Checks what the app does with two pages it fetches at start, an update notice (id=4) and a
 * new-app notice (id=5). The first start only stores the parsed values in the activity's
 * preferences. Dialogs and market links come on the next start, which startAgainAfterFetch
 * reproduces. requests lets a test prove that a start made no fetch at all.
 */
package com.alladex.health.sleepingMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The app's HTTP goes through the JVM's proxy setting to a page server on this machine. */
public class UpdateCheckTest extends AppTestBase {

	private HttpServer server;
	/** Page bodies by the id at the end of the address that the app asks for. */
	private final Map<String, String> pages = new HashMap<String, String>();
	/**
	 * Counts requests for both pages over every start in a test; the handler runs on the server's
	 * thread, so the counter is atomic.
	 */
	private final AtomicInteger requests = new AtomicInteger();

	@Before
	public void servePages() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the proxy port.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			String query = exchange.getRequestURI().getQuery();
			// The key is the query's tail from its last "id=", so a query ending in id=4 selects
			// the "id=4" entry; an id with no page gets an empty body.
			byte[] body = pages.getOrDefault(query.substring(query.lastIndexOf("id=")), "")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Plain-HTTP requests from the app now reach this server whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServing() {
		// Cleared after each test so that no later HTTP is sent to the stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Test
	public void fetchedUpdateOffersTheMarketOnTheNextStart() throws Exception {
		// Each value sits between its start and end markers: the up flag true, version 2 and the
		// package path.
		pages.put("id=4", "<p>sleepMusic sleepMusic_up:true:sleepMusic_up_end sleepMusic_v:2:sleepMusic_v_end"
				+ " sleepMusic_path:com.example.sleep:sleepMusic_path_end end_sleepMusic</p>");
		// The stored path marks the fetch as done; the second start reads the stored values and
		// shows the Update dialog.
		MainActivity again = startAgainAfterFetch(Entity.updatePath, "com.example.sleep").get();
		assertEquals("true", again.getPreferences(0).getString(Entity.isNeedUpdate, null));
		assertEquals(2, again.getPreferences(0).getInt(Entity.updateVersion, 0));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update", shadowOf(update).getTitle().toString());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pass(15);
		Intent market = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pname:com.example.sleep", market.getDataString());
		// Accepting opens the market search for the stored package and also finishes the app.
		assertTrue(again.isFinishing());
	}

	@Test
	public void newAppNoticeOnlyForAnAppNotInstalled() throws Exception {
		pages.put("id=5", "new_app alert:true:alert_end app_name:Sleep Clock:name_end"
				+ " path:com.example.clock:path_end end_new_app");
		ActivityController<MainActivity> second = startAgainAfterFetch(Entity.newAppPath, "com.example.clock");
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", shadowOf(notice).getTitle().toString());
		assertTrue(shadowOf(notice).getMessage().toString().contains("(Sleep Clock)"));
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pass(15);
		Intent market = shadowOf(second.get()).getNextStartedActivity();
		assertEquals("market://search?q=pname:com.example.clock", market.getDataString());
		// Unlike the update, the notice leaves the app running.
		assertFalse(second.get().isFinishing());
		second.pause().stop().destroy();

		PackageInfo clock = new PackageInfo();
		clock.packageName = "com.example.clock";
		clock.applicationInfo = new ApplicationInfo();
		clock.applicationInfo.packageName = clock.packageName;
		// Once that package is installed, a new start must show no further dialog even though the
		// notice is still stored.
		shadowOf(second.get().getPackageManager()).installPackage(clock);
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void pagesWithoutTagsOrNoNetworkStoreNothing() throws Exception {
		pages.put("id=4", "<html>no news</html>");
		pages.put("id=5", "<html>no news</html>");
		MainActivity activity = launch().get();
		// Both pages are fetched, then a short pause allows any parsing; pages without tags must
		// leave the preferences empty.
		waitFor(() -> requests.get() == 2);
		Thread.sleep(300);
		assertTrue(activity.getPreferences(0).getAll().isEmpty());

		// With no active network, a new start must make no request, so the count stays at 2.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		launch();
		Thread.sleep(300);
		assertEquals(2, requests.get());
	}

	/** Starts the app, waits until its fetch stores the value, and starts it again, as a user would. */
	private static ActivityController<MainActivity> startAgainAfterFetch(String key, String value)
			throws Exception {
		ActivityController<MainActivity> first = launch();
		SharedPreferences stored = first.get().getPreferences(0);
		// The first start may only store the value; no dialog may show until the app starts again.
		waitFor(() -> value.equals(stored.getString(key, null)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		first.pause().stop().destroy();
		return launch();
	}
}
