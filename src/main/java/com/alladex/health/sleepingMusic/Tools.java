/*
 * Network helpers. detectWeb reports whether an active network is available. The two fetch methods
 * each download a whole page and narrow it to a block between start and end markers. Each then
 * pulls out three fields, each framed as "prefix:" … ":suffix", and returns them in a fixed order
 * in a 3-element array. Any exception while fetching or parsing makes them return null instead,
 * and the stream is closed in finally on both paths.
 */
package com.alladex.health.sleepingMusic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Tools {

	public static boolean detectWeb(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// Returns false when no active network is reported, and otherwise whatever isAvailable
		// reports for it.
		return network != null && network.isAvailable();
	}

	/**
	 * Returns the update flag, version and path as elements 0, 1 and 2, or null on any failure.
	 */
	public static String[] getUpdateInfoFromWeb(String urlName) {
		int i;
		InputStream in = null;
		String[] msg = new String[3];
		try {
			URL url = new URL(urlName);
			in = url.openStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Reads one byte at a time until end of stream. The bytes are then turned into a
			// String with the platform's default charset.
			while ((i = in.read()) != -1) {
				baos.write(i);
			}
			String str = baos.toString();
			int start = str.indexOf("sleepMusic");
			int end = str.indexOf("end_sleepMusic");
			// The page is narrowed to the block only when the end marker comes after the start.
			// Otherwise the field search runs over the whole page.
			if (end > start) {
				str = str.substring(start, end);
			}
			start = str.indexOf("sleepMusic_up:");
			end = str.indexOf(":sleepMusic_up_end");
			// A missing tag makes indexOf return -1, and substring then throws into the catch, so
			// the method returns null. The tag is cut off only after the slice has been taken.
			msg[0] = str.substring(start, end).substring(
					"sleepMusic_up:".length());
			start = str.indexOf("sleepMusic_v:");
			end = str.indexOf(":sleepMusic_v_end");
			// For "sleepMusic_v:2:sleepMusic_v_end", the slice is "sleepMusic_v:2", and dropping
			// the 13-character prefix leaves "2".
			msg[1] = str.substring(start, end).substring(
					"sleepMusic_v:".length());
			start = str.indexOf("sleepMusic_path:");
			end = str.indexOf(":sleepMusic_path_end");
			msg[2] = str.substring(start, end).substring(
					"sleepMusic_path:".length());
			return msg;
		} catch (Exception e) {
			msg = null;
			Log.e("Tools", "error happended when get the data from web");
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
		}
		return msg;
	}
	/**
	 * 从网页读取新应用信息：alert、app_name、path 三段内容。<br>
	 * 
	 * @param urlName
	 * @return 依次为提示、应用名、地址；出错时返回 null
	 */
	public static String[] getNewAppInfoFromWeb(String urlName) {
		int i;
		InputStream in = null;
		// Uses the same scheme as getUpdateInfoFromWeb, with different markers.
		String[] msg = new String[3];
		
		try {
			URL url = new URL(urlName);
			in = url.openStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while ((i = in.read()) != -1) {
				baos.write(i);
			}
			String str = baos.toString();
			// The block is cut between "new_app" and "end_new_app" only when the end marker comes
			// after the start.
			int start = str.indexOf("new_app");
			int end = str.indexOf("end_new_app");
			if (end > start) {
				str = str.substring(start, end);
			}
			start = str.indexOf("alert:");
			end = str.indexOf(":alert_end");
			msg[0] = str.substring(start, end).substring("alert:".length());
			start = str.indexOf("app_name:");
			// The app name's closing tag is ":name_end", not one built from "app_name".
			end = str.indexOf(":name_end");
			msg[1] = str.substring(start, end).substring("app_name:".length());
			start = str.indexOf("path:");
			end = str.indexOf(":path_end");			
			// For "path:x/y:path_end", the slice is "path:x/y", and dropping the 5-character
			// prefix gives "x/y".
			msg[2] = str.substring(start, end).substring("path:".length());
			return msg;
		} catch (Exception e) {
			msg = null;
			Log.e("Tools", "error happended when get the data from web");
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
		}
		return msg;
	}
}
