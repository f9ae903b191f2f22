/*
 * Shows FileBrowser's rows, taking each row's text from file_names and its icon from the type code
 * in file_icons. It keeps references to the caller's two lists rather than its own copies, so the
 * row count and contents follow whatever the lists hold when the view is redrawn. Rows reuse
 * convertView when one is given.
 */
package com.alladex.health.sleepingMusic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {

	private final Context mContext;
	private List<Integer> file_icons = new ArrayList<Integer>();
	private List<String> file_names = new ArrayList<String>();

	public FileListAdapter(List<Integer> file_icons, List<String> file_names,
			Context context) {
		super();
		mContext = context;
		// The two lists are stored by reference. FileBrowser clears and refills these same objects
		// in fill.
		this.file_icons = file_icons;
		this.file_names = file_names;
	}

	@Override
	public int getCount() {
		// The row count comes from the icon list, which fill keeps the same length as the name
		// list.
		return file_icons.size();
	}

	@Override
	public Object getItem(int position) {
		// The item is the row's type code, not its name.
		return file_icons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.file_list_item, null);
		}
		ImageView fileIcon = (ImageView) convertView
				.findViewById(R.id.file_icon);
		TextView fileName = (TextView) convertView
				.findViewById(R.id.file_name);
		fileName.setText(file_names.get(position));
		// The root and back rows clear the drawable, because a recycled view could otherwise keep a
		// folder or music icon.
		switch (file_icons.get(position)) {

		case FileBrowser.root:
			fileIcon.setBackgroundDrawable(null);
			break;
		case FileBrowser.back:
			fileIcon.setBackgroundDrawable(null);
			break;
		case FileBrowser.folder:
			fileIcon.setBackgroundResource(R.drawable.folder);
			break;

		case FileBrowser.music:
			fileIcon.setBackgroundResource(R.drawable.music);
			break;
		}

		return convertView;
	}

}
