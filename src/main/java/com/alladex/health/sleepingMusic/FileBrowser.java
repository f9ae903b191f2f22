/*
 * Lets the user browse folders and music files on external storage and, after a confirm dialog,
 * save a chosen track's name and path through DBHelper. onCreate starts at the storage directory
 * and calls fill, which rebuilds two parallel lists (row type code and name), a new
 * FileListAdapter and a new click listener. Each folder or back click changes externalStorageDir
 * and then calls fill again, so the current directory is the state shared by every click. The
 * options menu's single item closes the screen, and an ad banner is added to the footer.
 */
package com.alladex.health.sleepingMusic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.guohead.sdk.GuoheAdLayout;
import com.guohead.sdk.GuoheAdStateListener;
import com.alladex.health.sleepingMusic.db.DBHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileBrowser extends Activity {

	private DBHelper dbHelper;
	private Dialog dialog;
	private FileListAdapter adapter;
	private GuoheAdLayout adLayout;
	/**
	 * Parallel to file_names: index i of both lists describes list row i. fill clears and refills
	 * both, and the adapter holds these same list objects.
	 */
	private List<Integer> file_icons = new ArrayList<Integer>();
	private List<String> file_names = new ArrayList<String>();
	/**
	 * Row type codes stored in file_icons. FileListAdapter switches on them to pick the icon, so
	 * they must stay distinct.
	 */
	protected static final int root = 0;
	protected static final int back = 1;
	protected static final int folder = 2;
	protected static final int music = 3;
	private ListView listFileListView;
	/**
	 * Directory whose contents are listed. Folder and back clicks replace it before calling fill.
	 */
	File externalStorageDir;
	/**
	 * Absolute path of the starting storage directory, which fill compares against to choose
	 * between the "." and ".." first row.
	 */
	private String rootDir = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_list);

		// The list view must be found before fill runs, because fill sets the adapter on it.
		listFileListView = (ListView) findViewById(R.id.list_file);
		dbHelper = DBHelper.getInstance(this);
		externalStorageDir = StorageHelper.getExternalStorageDirectory();
		// rootDir is set before the first fill, because fill reads it to build the first row.
		rootDir = externalStorageDir.getAbsolutePath();
		fill(externalStorageDir.listFiles());
		guoheAds();
	}

	private void guoheAds() {
		// 创建LayoutParams对象，用于控制广告View的布局属性，此处让广告填充满父容器
		RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// 将adLayout设置到布局中名为adLayout的LinearLayout中
		LinearLayout footer = (LinearLayout) findViewById(R.id.adLayout);

		// 创建GuoheAdLayout对象adLayout
		adLayout = new GuoheAdLayout(this);

		// 设置AdListener，方便确定广告是否已收到
		adLayout.setListener(new GuoheAdStateListener() {

			// 接收广告失败时会回调此函数
			@Override
			public void onFail() {
				Log.v("GuoheAd", "OnFail");
			}

			// 点击广告时会回调此函数
			@Override
			public void onClick() {
				Log.v("GuoheAd", "OnClick");
			}

			// 接收广告后会回调此函数
			@Override
			public void onReceiveAd() {
				Log.v("GuoheAd", "OnReceiveAd");
			}

			// 每次刷新广告，都会回调此函数
			@Override
			public void onRefreshAd() {
				Log.v("GuoheAd", "OnRefreshAd");
			}
		});
		// 将adLayout加入到系统中
		footer.addView(adLayout, adLayoutParams);
	}

	/**
	 * Row 0 is always the "." or ".." entry. After it come subfolders and only those files whose
	 * names end with an entry of R.array.music. Other files are left out. A null array, which
	 * File.listFiles returns when the path is not a readable directory, leaves only the first row.
	 */
	private void fill(File[] files) {

		file_icons.clear();
		file_names.clear();
		// At the storage root the first row is "." with the root icon; inside a subfolder it is ".."
		// with the back icon.
		if (externalStorageDir.getAbsolutePath().endsWith(rootDir)) {
			file_icons.add(root);
			file_names.add(".");
		} else {
			file_icons.add(back);
			file_names.add("..");
		}
		if (files != null) {
			for (File currentFile : files) {
				if (currentFile.isDirectory()) {
					file_icons.add(folder);
					file_names.add(currentFile.getName());
				} else {
					String fileName = currentFile.getName();
					// String.endsWith is case-sensitive, so an ending only matches if its case
					// agrees with the array entry.
					if (checkEnds(fileName, getResources().getStringArray(
							R.array.music))) {
						file_icons.add(music);
						file_names.add(fileName);
					}
				}
			}
		}

		// A fresh adapter and listener are attached on every call, over the same two lists that
		// were just refilled.
		adapter = new FileListAdapter(file_icons, file_names, FileBrowser.this);
		listFileListView.setAdapter(adapter);
		listFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (file_icons.get(position) == root) {

				} else if (back == file_icons.get(position)) {
					// Going back moves up one level from the current directory and relists it.
					externalStorageDir = externalStorageDir.getParentFile();
					fill(externalStorageDir.listFiles());
				} else if (folder == file_icons.get(position)) {
					// The child path is the current path, "/" and the row's name. For example,
					// /sdcard plus "songs" gives /sdcard/songs.
					externalStorageDir = new File(externalStorageDir
							.getAbsolutePath()
							+ "/"
							+ file_names.get(position));

					fill(externalStorageDir.listFiles());
				} else if (music == file_icons.get(position)) {
					dialog = new AlertDialog.Builder(FileBrowser.this)
							.setTitle(R.string.sleeping_music)
							.setMessage(R.string.add)
							.setPositiveButton(getString(R.string.yes),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Path and name are built when Yes is pressed. For a
											// row "rain.mp3" in /sdcard/songs, path is
											// /sdcard/songs/rain.mp3 and name is "rain".
											String path = externalStorageDir
													.getAbsolutePath()
													+ "/"
													+ file_names.get(position);
											String name = musicName(file_names
													.get(position));
											dbHelper.saveNewMusic(name, path);

												}
							}).setNegativeButton(getString(R.string.no),
							new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.cancel();
												}
												}).create();
									dialog.show();
								}
					}
				});

	}

	/**
	 * Returns true at the first ending that matches, and false if none match or the array is
	 * empty.
	 */
	private boolean checkEnds(String fileName, String[] fileEndings) {
		for (String fileEnding : fileEndings) {
			if (fileName.endsWith(fileEnding))
				return true;
		}
		return false;
	}

	/**
	 * Cuts at the last dot, so "night.rain.ogg" gives "night.rain".
	 */
	private String musicName(String fileName) {
		int length = fileName.lastIndexOf(".");
		return fileName.substring(0, length);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the id that onMenuItemSelected checks to finish the activity.
		menu.add(0, 0, 0, R.string.back);
		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * Item 0 closes this screen. The call is still passed to the superclass for every item.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			finish();
			break;

		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

}
