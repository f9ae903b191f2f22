package net.youmi.android;

/**
 * Stand-in for the Youmi ad SDK's listener; nothing in this app calls it.
 */
public interface AdListener {

	void onConnectFailed();

	void onReceiveAd();
}
