/*
 * Routes the loader's messages to its AdListener on the main thread: what 0 delivers a list of
 * ads, what 1 an error string, and what 2 a download status code; each is dropped while the
 * listener is null.
 */
package com.jalnotra.nativead;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

final class MainHandler extends Handler {

	private NativeAdLoader loader;

	public MainHandler(NativeAdLoader loader) {
		// Binding to the main looper lets AdRequestTask, which runs on an executor thread, send
		// messages whose callbacks then run on the UI thread.
		super(Looper.getMainLooper());
		this.loader = loader;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if (loader.listener != null) {
				loader.listener.onNativeAdReceiveFailed((String) msg.obj);
			}
			break;
		case 0:
			if (loader.listener != null) {
				loader.listener.onNativeAdReceived((List) msg.obj);
			}
			break;
		case 2:
			if (loader.listener != null) {
				loader.listener.onDownloadStatusChange(msg.arg1);
			}
			break;
		default:
			break;
		}
	}
}
