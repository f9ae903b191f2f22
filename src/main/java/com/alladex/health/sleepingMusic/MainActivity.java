package com.alladex.health.sleepingMusic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.guohead.sdk.GuoheAdLayout;
import com.guohead.sdk.GuoheAdManager;
import com.guohead.sdk.GuoheAdStateListener;
import com.alladex.health.sleepingMusic.db.DBHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.youmi.android.AdListener;

public class MainActivity extends Activity implements AdListener {
	private GuoheAdLayout adLayout;
	// 设置睡眠背景音乐Button、开始、结束
	private Button mMusicButton;
	private Boolean mIsStart = false;
	private TextView timeTextView;
	private SeekBar mTimeBar;
	// 设置睡眠时间，默认10分钟、开始时间为10分钟
	private int mins = 10;
	private int mTimeBegin = 10;
	private FrameLayout mStar;
	// 音乐属性
	private int[] musics;
	private String[] musicNames;
	private MediaPlayer musicPlayer;
	private int focusMusicId = 0;
	private int playMode = 0;
	private AssetFileDescriptor assetFd;
	private String[] allMusicNames;
	// 云彩绵羊属性
	private ImageView mCloudSmall, mCloudMiddle;
	private Animation mCloudMiddleBeginAnimation;
	private Animation mCloudSmallBeginAnimation;
	private Animation mCloudMiddleLeftAnimation;
	private Animation mCloudMiddleRightAnimation;
	private Animation mCloudSmallLeftAnimation;
	private Animation mCloudSmallRightAnimation;
	// 更新提示属性
	private int current_version = 1;
	private String update_url = "http://forum.example/home.php?mod=space&uid=47&do=blog&id=4";
	private String newApp_url = "http://forum.example/home.php?mod=space&uid=47&do=blog&id=5";
	// 添加音乐属性
	private MusicListAdapter adapter;
	private volatile Thread thread;
	private AlertDialog dialog_list;
	// 数据库属性
	private DBHelper dbHelper;
	private List<Integer> music_ids = new ArrayList<Integer>();
	private List<String> music_names = new ArrayList<String>();
	private List<String> music_paths = new ArrayList<String>();
	// SharedPreferences
	private SharedPreferences sf;
	// 星星闪烁帧序号
	private int starFrame = 1;
	// message属性
	static final int CHANGESTAR = 2;
	static final int CHANGETIME = 3;
	static final int ENDMUSIC = 4;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// 创建数据库
		dbHelper = DBHelper.getInstance(this);

		musics = new int[] { R.raw.annies_wonderland, R.raw.childhood_memory,
				R.raw.moonlight, R.raw.sounds_of_silence };
		musicNames = new String[] { getString(R.string.song1),
				getString(R.string.song2), getString(R.string.song3),
				getString(R.string.song4) };
		musicPlayer = new MediaPlayer();
		musicPlayer.setOnErrorListener(errorListener);
		// run(), not start(): the set-up touches views, which only the main thread may do.
		new Thread() {
			@Override
			public void run() {
				getDefaultInfo();
				setTimeBar();
				initCloudAndSheep();
				initStar();
				initMusic();
				initMusicList();
			}
		}.run();
		// 果盒广告条
		guoheAds();
		// Fetches the update and new-app pages for the next start, and shows what an earlier
		// fetch stored.
		getUpdateInfo();
		getNewAppInfo();
		checkUpdate();
		alertNewApp();
	}

	// 果盒广告
	private void guoheAds() {
		RelativeLayout.LayoutParams adLayoutParams;
		adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);		
		LinearLayout footer = (LinearLayout) findViewById(R.id.adLayout);

		adLayout = new GuoheAdLayout(this);
		adLayout.setListener(new GuoheAdStateListener() {

			@Override
			public void onFail() {
				Log.v("GuoheAd", "OnFail");
			}

			@Override
			public void onClick() {
				Log.v("GuoheAd", "OnClick");
			}

			@Override
			public void onReceiveAd() {
				Log.v("GuoheAd", "OnReceiveAd");
			}

			@Override
			public void onRefreshAd() {
				Log.v("GuoheAd", "OnRefreshAd");
			}
		});
		footer.addView(adLayout, adLayoutParams);
	}

	// check update
	private void checkUpdate() {
		SharedPreferences sf = getPreferences(MODE_PRIVATE);
		String isNeedUpdate = sf.getString(Entity.isNeedUpdate, "flase");
		int update_version = sf.getInt(Entity.updateVersion, 0);
		if (isNeedUpdate.equals("true") && update_version > current_version) {
			final String market = sf.getString(Entity.updatePath, "");
			new AlertDialog.Builder(this)
					.setTitle("Update")
					.setMessage(R.string.update)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									try {
										String url = "market://search?q=pname:"
												+ market;
										Intent intent = new Intent(
												Intent.ACTION_VIEW, Uri
														.parse(url));
										startActivity(intent);
									} catch (Exception e) {
										Toast.makeText(MainActivity.this,
												"Can not find the market application!", Toast.LENGTH_LONG)
												.show();
									}
									dialog.cancel();
									MainActivity.this.finish();
								}
							})
					.setNegativeButton("Later",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									MainActivity.this.finish();
								}
							}).create().show();
		}
	}

	/**
	 * Offers the new app only when the stored flag is "true" and the named package is not
	 * installed. getApplicationInfo throws NameNotFoundException in that case, and that is the
	 * only path that builds the dialog.
	 */
	private void alertNewApp() {
		SharedPreferences sf = getPreferences(MODE_PRIVATE);
		String newAppAlert = sf.getString(Entity.newAppAlert, "false");
		if (newAppAlert.equals("true")) {
			final String appName = sf.getString(Entity.newAppName, "");
			final String market = sf.getString(Entity.newAppPath, "");
			PackageManager pm = getPackageManager();
			try {
				pm.getApplicationInfo(market, 0);
			} catch (PackageManager.NameNotFoundException e) {
				new AlertDialog.Builder(this)
						.setTitle("Notice")
						.setMessage(
								"A good news: we have developed a new program("
										+ appName + "), would you like to try?")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										try {
											String url = "market://search?q=pname:"
													+ market;
											Intent intent = new Intent(
													Intent.ACTION_VIEW, Uri
															.parse(url));
											startActivity(intent);
											dialog.cancel();
										} catch (Exception e) {
											Toast.makeText(
													MainActivity.this,
													"Can not find the market application!",
													Toast.LENGTH_LONG).show();
										}
										dialog.cancel();
									}
								})
						.setNegativeButton("Later",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								}).create().show();
			}
		}
	}

	// 获取更新信息
	private void getUpdateInfo() {
		new Thread() {
			public void run() {
				if (Tools.detectWeb(MainActivity.this)) {
					// Expected reply order: [0] the update flag, [1] the version number as an
					// integer string, [2] the package used in the market search. parseInt throws
					// if [1] is not numeric.
					String[] infos = Tools.getUpdateInfoFromWeb(update_url);
					if (infos != null) {
						SharedPreferences sf = getPreferences(MODE_PRIVATE);
						SharedPreferences.Editor editor = sf.edit();
						editor.putString(Entity.isNeedUpdate, infos[0]);
						editor.putInt(Entity.updateVersion,
								Integer.parseInt(infos[1]));
						editor.putString(Entity.updatePath, infos[2]);
						editor.commit();
					}
				}
			}
		}.start();
	}

	private void getNewAppInfo() {
		new Thread() {
			public void run() {
				if (Tools.detectWeb(MainActivity.this)) {
					// Expected reply order: [0] the alert flag, [1] the app name, [2] the package
					// name.
					String[] infos = Tools.getNewAppInfoFromWeb(newApp_url);
					if (infos != null) {
						SharedPreferences sf = getPreferences(MODE_PRIVATE);
						SharedPreferences.Editor editor = sf.edit();
						editor.putString(Entity.newAppAlert, infos[0]);
						editor.putString(Entity.newAppName, infos[1]);
						editor.putString(Entity.newAppPath, infos[2]);
						editor.commit();
					}
				}
			}
		}.start();
	}

	/**
	 * Rebuilds the combined list of names: built-in songs first, then the database entries in
	 * cursor order. The lists are cleared first so that repeated calls from onResume do not add
	 * duplicates. For example, 4 built-in songs and 2 added give 6 names.
	 */
	private void initMusicList() {
		// 音乐列表
		music_ids.clear();
		music_names.clear();
		music_paths.clear();
		Cursor cursor = dbHelper.getList();
		int number = cursor.getCount();
		while (cursor.moveToNext()) {
			music_ids.add(cursor.getInt(0));
			music_names.add(cursor.getString(1));
			music_paths.add(cursor.getString(2));
		}
		cursor.close();
		// The array size uses the cursor count, which matches the number of rows read into
		// music_names.
		allMusicNames = new String[musicNames.length + number];
		final int length = musicNames.length;
		for (int i = 0; i < length; i++) {
			allMusicNames[i] = musicNames[i];
		}
		for (int i = 0; i < number; i++) {
			allMusicNames[i + length] = music_names.get(i);
		}
	}

	// message
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 星星闪烁线程
			case CHANGESTAR:
				if (starFrame == 1) {
					mStar.setBackgroundResource(R.drawable.twinkle1);
					starFrame++;
				} else if (starFrame == 2) {
					mStar.setBackgroundResource(R.drawable.twinkle2);
					starFrame++;
				} else if (starFrame == 3) {
					mStar.setBackgroundResource(R.drawable.twinkle3);
					starFrame = 1;
				}
				break;
			// 睡眠时间
			case CHANGETIME:
				// Counts down one minute per message. The label always shows the value after the
				// decrement.
				mRemainedTime--;
				timeTextView.setText(mRemainedTime + " " + getString(R.string.re_mins));
				break;
			// 睡眠结束／播放结束
			case ENDMUSIC:
				mMusicButton.setBackgroundResource(R.drawable.begin);
				timeTextView.setText(getString(R.string.sleep_for) + " " + mTimeBegin + " " + getString(R.string.mins));
				mTimeBar.setVisibility(View.VISIBLE);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Keeps each cloud moving back and forth. The begin animation hands over to "right", then
	 * right and left keep alternating without end.
	 */
	private final Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation animation) {
			if (animation == mCloudMiddleBeginAnimation) {
				mCloudMiddle.startAnimation(mCloudMiddleRightAnimation);
			} else if (animation == mCloudMiddleLeftAnimation) {
				mCloudMiddle.startAnimation(mCloudMiddleRightAnimation);
			} else if (animation == mCloudMiddleRightAnimation) {
				mCloudMiddle.startAnimation(mCloudMiddleLeftAnimation);
			}
			if (animation == mCloudSmallBeginAnimation) {
				mCloudSmall.startAnimation(mCloudSmallRightAnimation);
			} else if (animation == mCloudSmallLeftAnimation) {
				mCloudSmall.startAnimation(mCloudSmallRightAnimation);
			} else if (animation == mCloudSmallRightAnimation) {
				mCloudSmall.startAnimation(mCloudSmallLeftAnimation);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
	};

	private void setTimeBar() {
		// 拖动条设置
		timeTextView = (TextView) findViewById(R.id.time);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/broadw.ttf");
		timeTextView.setTypeface(tf, Typeface.NORMAL);
		mTimeBar = (SeekBar) findViewById(R.id.timebar);
		mTimeBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						timeTextView.setText(getString(R.string.sleep_for) + " " + progress
								+ " " + getString(R.string.mins));
						// 更换余下睡眠时间
						mins = progress;
						mTimeBegin = progress;
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

				});
	}

	// 云彩与绵羊
	private void initCloudAndSheep() {
		// 设置云彩动画
		mCloudMiddle = (ImageView) findViewById(R.id.cloud_middle);
		mCloudMiddleBeginAnimation = AnimationUtils.loadAnimation(this,
				R.anim.cloudmiddle_begin);
		mCloudMiddleLeftAnimation = AnimationUtils.loadAnimation(this,
				R.anim.cloudmiddle_toleft);
		mCloudMiddleRightAnimation = AnimationUtils.loadAnimation(this,
				R.anim.cloudmiddle_toright);
		mCloudMiddle.startAnimation(mCloudMiddleBeginAnimation);

		mCloudMiddleBeginAnimation.setAnimationListener(mAnimationListener);
		mCloudMiddleLeftAnimation.setAnimationListener(mAnimationListener);
		mCloudMiddleRightAnimation.setAnimationListener(mAnimationListener);

		mCloudSmall = (ImageView) findViewById(R.id.cloud_small);
		mCloudSmallBeginAnimation = AnimationUtils.loadAnimation(this,
				R.anim.cloudsmall_begin);
		mCloudSmallLeftAnimation = AnimationUtils.loadAnimation(this,
				R.anim.cloudsmall_toleft);
		mCloudSmallRightAnimation = AnimationUtils.loadAnimation(this,
				R.anim.cloudsmall_toright);
		mCloudSmall.startAnimation(mCloudSmallBeginAnimation);

		mCloudSmallBeginAnimation.setAnimationListener(mAnimationListener);
		mCloudSmallLeftAnimation.setAnimationListener(mAnimationListener);
		mCloudSmallRightAnimation.setAnimationListener(mAnimationListener);
	}

	// 星星闪烁
	private void initStar() {
		// 星星闪烁
		mStar = (FrameLayout) findViewById(R.id.star);
		new Thread() {
			@Override
			public void run() {
				// onDestroy calls finish(), so the blinking ends with the screen.
				while (!isFinishing()) {
					try {
						sleep(500);
					} catch (InterruptedException e) {
					}
					mHandler.sendEmptyMessage(CHANGESTAR);
				}
			}
		}.start();
	}

	// 音乐初始化
	private void initMusic() {
		// 设置音乐button
		mMusicButton = (Button) findViewById(R.id.music);
		mMusicButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				playMusic();
			}
		});
	}

	// 播放音乐
	private int mRemainedTime;

	/**
	 * Toggles between playing and stopped. Stopping clears mIsStart, which the countdown thread
	 * checks every second, so that thread exits within about a second and then posts ENDMUSIC
	 * itself. If play is pressed again before then, the old thread sees that it is no longer the
	 * current one and ends without touching the player.
	 */
	private void playMusic() {
		if (mIsStart) {
			musicPlayer.reset();
			mTimeBar.setVisibility(View.VISIBLE);
			mMusicButton.setBackgroundResource(R.drawable.begin);
			timeTextView.setText(getString(R.string.sleep_for) + " " + mTimeBegin + " " + getString(R.string.mins));
			mIsStart = false;
		} else {
			if (!nextMusic()) {
				return;
			}
			mMusicButton.setBackgroundResource(R.drawable.end);
			mIsStart = true;
			mTimeBar.setVisibility(View.GONE);

			// The remaining time starts at the chosen minutes. Each CHANGETIME decrements it
			// before showing it, so with 10 minutes the first label reads 9.
			mRemainedTime = mins;
			// Countdown thread: one CHANGETIME message per minute, then up to 60 one-second
			// sleeps. For example, mins = 10 gives 10 messages and at most 600 sleeps. When the
			// countdown ends or playback is stopped, it resets the player and posts ENDMUSIC,
			// unless a newer countdown has taken its place.
			thread = new Thread() {
				public void run() {
					for (int i = 0; i < mins; i++) {
						mHandler.sendEmptyMessage(CHANGETIME);
		
						for (int j = 0; j < 60; j++) {
							if (mIsStart && thread == this) {
								try {
									sleep(1000);
								} catch (InterruptedException e) {
								}
							} else {
								// Pushing both counters to their limits ends both loops at once,
								// so the thread goes straight to the steps after them.
								i = mins;
								j = 60;
							}
						}
					}
					if (thread != this) {
						return;
					}
					try {
						musicPlayer.reset();
					} catch (IllegalStateException e) {
					}
					mHandler.sendEmptyMessage(ENDMUSIC);
					mIsStart = false;
				}
			};
			thread.start();
		}
	}

	/**
	 * Plays the track at focusMusicId. Indexes below musics.length are built-in raw resources;
	 * higher indexes are user tracks at music_paths[focusMusicId - musics.length]. For example,
	 * with 4 built-in songs, index 5 plays music_paths[1]. Returns false when the track could not
	 * be started.
	 */
	private boolean nextMusic() {
		try {
			if (musicPlayer == null) {
				musicPlayer = new MediaPlayer();
			}
			// The player must be reset before setDataSource can be called again, whatever state
			// the previous track left it in.
			musicPlayer.reset();
			if (focusMusicId < musics.length) {
				assetFd = getResources().openRawResourceFd(
						musics[focusMusicId]);
				musicPlayer
						.setDataSource(assetFd.getFileDescriptor(),
								assetFd.getStartOffset(), assetFd.getLength());
				// The player has already taken the descriptor in setDataSource, so the resource
				// handle can be closed here.
				assetFd.close();
			} else if (checkSDCard()
					&& new File(music_paths.get(focusMusicId - musics.length))
							.exists()) {
				musicPlayer.setDataSource(music_paths.get(focusMusicId
						- musics.length));
			} else {
				Toast.makeText(this, R.string.check_file, Toast.LENGTH_LONG)
						.show();
				return false;
			}

			// prepare() is synchronous, so start() below runs on a prepared player.
			musicPlayer.prepare();
			// 0 为单曲循环
			boolean looping = playMode == 0;
			musicPlayer.setLooping(looping);
			// 全部重复
			if (!looping) {
				musicPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								// Move to the next track and wrap around. For example, with 6
								// entries, index 5 goes back to 0.
								focusMusicId++;
								if (focusMusicId == allMusicNames.length)
									focusMusicId = 0;
								nextMusic();
							}
						});
			}

			musicPlayer.start();
			musicPlayer.setVolume(1.0f, 1.0f);
			return true;
		} catch (IllegalArgumentException e) {
			Log.i("MainActivity", "IllegalArgumentException");
		} catch (IllegalStateException e) {
			Log.i("MainActivity", "IllegalStateException");
		} catch (IOException e) {
			Log.i("MainActivity", "IOException");
		}
		return false;
	}

	/**
	 * Returning true marks the error as handled, so MediaPlayer does not also call the completion
	 * listener for it.
	 */
	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Toast.makeText(MainActivity.this, R.string.error, Toast.LENGTH_SHORT)
					.show();
			return true;
		}
	};

	// 退出时的处理
	@Override
	protected void onDestroy() {
		// Saves the current track so that getDefaultInfo restores it on the next launch.
		SharedPreferences.Editor editor = sf.edit();
		editor.putInt("focusMusicId", focusMusicId);
		editor.commit();
		// The player is stopped only while music is playing, and released either way.
		if (musicPlayer != null) {
			if (mIsStart) {
				musicPlayer.stop();
			}
			musicPlayer.release();
		}
		mIsStart = false;
		GuoheAdManager.finish(this);
		finish();
		super.onDestroy();
	}

	// 创建菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, R.string.switch_music);
		menu.add(0, 1, 1, R.string.play_mode);
		menu.add(0, 2, 2, R.string.add_music);
		menu.add(0, 4, 4, R.string.get_help);
		return super.onCreateOptionsMenu(menu);
	}

	// 选择菜单操作
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 0:// 选择音乐

			musicList();

			break;

		case 1:// 循环方式
			CharSequence[] items = new CharSequence[] {
					getString(R.string.repeat_one),
					getString(R.string.repeat_all) };
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.play_mode))
					.setSingleChoiceItems(items, playMode,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichbutton) {
									// Position 0 is repeat one and position 1 is repeat all, which
									// matches the playMode values that nextMusic checks.
									playMode = whichbutton;
									SharedPreferences.Editor editor = sf.edit();
									editor.putInt("play_mode", whichbutton);
									editor.commit();
									dialog.cancel();
								}
							}).create().show();
			break;

		case 2:// 添加音乐
			// 检测SD卡是否存在
			if (checkSDCard()) {
				startActivity(new Intent(MainActivity.this, FileBrowser.class));
			} else {
				Toast.makeText(MainActivity.this, R.string.insert_sdcard,
						Toast.LENGTH_LONG).show();
			}
			break;

		case 3:
			startActivity(new Intent(MainActivity.this, MoreApp.class));
			break;
		case 4:// 引导
			startActivity(new Intent(MainActivity.this, Help.class));
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Restores the selected track and play mode saved earlier. Both default to 0 on first run.
	 */
	private void getDefaultInfo() {
		sf = getPreferences(MODE_PRIVATE);
		focusMusicId = sf.getInt("focusMusicId", 0);
		playMode = sf.getInt("play_mode", 0);
	}

	private void musicList() {

		View view = LayoutInflater.from(this).inflate(R.layout.music_list, null);
		ListView listView = (ListView) view.findViewById(R.id.list);
		adapter = new MusicListAdapter(focusMusicId, allMusicNames, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				dialog_list.dismiss();
				// The list position is the same index space as focusMusicId, because the adapter
				// is built from allMusicNames. If music is already playing, the chosen track takes
				// over and the countdown goes on.
				focusMusicId = position;
				SharedPreferences.Editor editor = sf.edit();
				editor.putInt("focusMusicId", focusMusicId);
				editor.commit();
				if (mIsStart) {
					nextMusic();
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// 内置音乐不可删除，仅用户添加的音乐可删除
				if (position < musicNames.length) {
					Dialog dg = new AlertDialog.Builder(MainActivity.this)
							.setTitle(getString(R.string.sleeping_music))
							.setMessage(
									getString(R.string.first) + " "
											+ musicNames.length + " "
											+ getString(R.string.last))
							.setPositiveButton(getString(R.string.ok),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.cancel();
										}
									}).create();
					dg.show();
				} else {
					Dialog dg = new AlertDialog.Builder(MainActivity.this)
							.setTitle(getString(R.string.sleeping_music))
							.setMessage(getString(R.string.delete))
							.setPositiveButton(getString(R.string.yes),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Converts the list position to a database id. For
											// example, with 4 built-in songs, position 5 maps to
											// music_ids[1].
											dbHelper.deleteById(music_ids
													.get(position
															- musicNames.length));
											dialog.cancel();
											dialog_list.dismiss();
											initMusicList();
											// After a deletion the saved index may point past the
											// shorter list, so it is clamped to the last entry.
											// getDefaultInfo then reloads it into focusMusicId.
											if (focusMusicId >= allMusicNames.length) {
												SharedPreferences.Editor editor = sf
														.edit();
												editor.putInt("focusMusicId",
														allMusicNames.length
																- 1);
												editor.commit();
											}
											getDefaultInfo();
											// Reopens the list so that it shows the entries left
											// after the deletion.
											musicList();
										}
									})
							.setNegativeButton(getString(R.string.no),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.cancel();
										}
									}).create();
					dg.show();
				}
				return true;
			}
		});
		dialog_list = new AlertDialog.Builder(MainActivity.this)
				.setTitle(R.string.music_list).setView(view).create();
		dialog_list.show();
	}

	// 检测SD卡
	private boolean checkSDCard() {
		return Environment.MEDIA_MOUNTED.equals(StorageHelper
				.getExternalStorageState());
	}

	@Override
	protected void onResume() {
		// Reloads the list every time the activity comes back, so tracks added in FileBrowser show
		// up.
		initMusicList();
		super.onResume();
	}

	@Override
	public void onConnectFailed() {
	}

	@Override
	public void onReceiveAd() {
	}
}
