package com.guohead.sdk;

/**
 * Stand-in for the Guohe ad SDK's listener of a banner's state.
 */
public interface GuoheAdStateListener {

	void onFail();

	void onClick();

	void onReceiveAd();

	void onRefreshAd();
}
