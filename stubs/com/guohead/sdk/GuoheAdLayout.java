package com.guohead.sdk;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the Guohe ad SDK's banner view, which is not rebuilt here: an empty view that goes
 * into a layout's footer. It fetches and shows no ad, so it has nothing to tell its listener.
 */
public class GuoheAdLayout extends LinearLayout {

	public GuoheAdLayout(Context context) {
		super(context);
	}

	public void setListener(GuoheAdStateListener listener) {
	}
}
