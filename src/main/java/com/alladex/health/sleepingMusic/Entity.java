package com.alladex.health.sleepingMusic;

/**
 * Key names under which the update and new-app notices are stored in the main screen's
 * preferences.
 */
public class Entity {

	public static String isNeedUpdate = "isNeedUpdate";
	public static String updateVersion = "update_version";
	public static String updatePath = "update_path";
	public static String newAppAlert = "newAppAlert";
	public static String newAppPath = "newApp_path";
	public static String newAppName = "newApp_name";
}
