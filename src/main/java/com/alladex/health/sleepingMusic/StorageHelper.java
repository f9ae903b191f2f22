/*
 * Passes both calls straight through to Environment, returning the external storage's mount state
 * and its root directory as they are.
 */
package com.alladex.health.sleepingMusic;

import android.os.Environment;

import java.io.File;

/**
 * The phone's SD card.
 */
public class StorageHelper {

	public static String getExternalStorageState() {
		return Environment.getExternalStorageState();
	}

	public static File getExternalStorageDirectory() {
		return Environment.getExternalStorageDirectory();
	}
}
