package com.alladex.health.sleepingMusic;

/**
 * Holds string key names only, not values; the comment never states where they are stored.
 */
public class Entity {

	public static String isNeedUpdate = "isNeedUpdate";
	public static String updateVersion = "update_version";
	public static String updatePath = "update_path";
	public static String newAppAlert = "newAppAlert";
	public static String newAppPath = "newApp_path";
	public static String newAppName = "newApp_name";
}
