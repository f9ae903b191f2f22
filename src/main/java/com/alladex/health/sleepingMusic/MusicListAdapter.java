/*
 * Shows an array of track names as list rows, drawing the one at highLightId in red and every
 * other row in white.
 */
package com.alladex.health.sleepingMusic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MusicListAdapter extends BaseAdapter {

	/**
	 * Index of the red row. The constructor overwrites it, and a value such as -1 matches no
	 * position, since positions start at 0.
	 */
	private int highLightId = -1;
	private final Context mContext;
	private String[] mAllMusicNames;

	public MusicListAdapter(int id,String[] allMusicNames, Context context) {
		super();
		highLightId = id;
		mContext = context;
		mAllMusicNames = allMusicNames;
	}

	@Override
	public int getCount() {
		return mAllMusicNames.length;
	}

	@Override
	public Object getItem(int position) {
		return mAllMusicNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.music_list_item, null);
		}
		TextView musicName = (TextView) convertView
				.findViewById(R.id.music_name);
		musicName.setText(mAllMusicNames[position]);
		// The colour is reset to white first, because a recycled view may still be red from the
		// highlighted row.
		musicName.setTextColor(Color.WHITE);
		if (highLightId == position) {
			musicName.setTextColor(Color.RED);
		}
		return convertView;
	}

}
