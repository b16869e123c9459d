/*
 * Turns three local download-status broadcasts into messages with what 2 on the loader's
 * main-thread handler; NativeAdLoader.reportClick registers one whenever a clicked ad's act is 2.
 */
package com.jalnotra.nativead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * download function broadcast
 * 
 */
final class DownloadStatusReceiver extends BroadcastReceiver {

	private NativeAdLoader loader;

	DownloadStatusReceiver(NativeAdLoader loader) {
		super();
		this.loader = loader;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Message msg = new Message();
		msg.what = 2;
		// Each action sets its own arg1: downloaded gives 8, downloading 4, status 16. Any other
		// action sends nothing, and MainHandler passes arg1 on unchanged to
		// onDownloadStatusChange.
		if (intent.getAction().equals("download_status_downloaded")) {
			msg.arg1 = 8;
			this.loader.handler.sendMessage(msg);
		}else if(intent.getAction().equals("download_status_downloading")){
			msg.arg1 = 4;
			this.loader.handler.sendMessage(msg);
		}else if(intent.getAction().equals("download_status_status")){
			msg.arg1 = 16;
			this.loader.handler.sendMessage(msg);
		}

	}
}
