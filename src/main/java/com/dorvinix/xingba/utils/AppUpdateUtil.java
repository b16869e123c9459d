/*
 * Asks the backend for releases, treats the first result as the newest, and compares its version
 * code with the installed one. If the server's version is higher, it shows a dialog whose download
 * button enqueues a DownloadManager request and registers this object for the system's
 * download-complete broadcast. That broadcast then launches the package installer on the
 * downloaded file. One object serves as the Retrofit callback, the dialog listener and the
 * broadcast receiver, so latest, downloadId and registered are shared across all three roles.
 * resume, pause and release each check that state first, so calling them repeatedly from the
 * activity's lifecycle does nothing extra.
 */
package com.dorvinix.xingba.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.android.struct.util.ToastUtil;
import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.ApiService;
import com.dorvinix.xingba.beans.AppVersion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the backend for the newest version; a newer one is offered in a dialog whose button hands
 * its address to the DownloadManager, and the finished download opens the installer.
 */
public class AppUpdateUtil extends BroadcastReceiver implements Callback<AppVersion>, DialogInterface.OnClickListener {

    private final Activity activity;
    private AlertDialog dialog;
    /**
     * Set just before the dialog is built, so it is non-null whenever the download button can
     * fire.
     */
    private AppVersion.AppVersionBean latest;
    /**
     * -1 means no download is in flight; resume then registers nothing, and onReceive compares
     * each broadcast against this id.
     */
    private long downloadId = -1;
    /**
     * Tracks whether registerReceiver has been called, because unregistering a receiver that is
     * not registered throws on Android.
     */
    private boolean registered;

    public AppUpdateUtil(Activity activity) {
        this.activity = activity;
    }

    public void checkUpdate() {
        // Sent asynchronously; the answer arrives in onResponse or onFailure on this same object.
        ApiClient.getInstance().getRetrofit().create(ApiService.class)
                .getLatestVersion("-versionCode", 1).enqueue(this);
    }

    @Override
    public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
        // Retrofit gives a null body for unsuccessful HTTP responses, so this shows the same
        // network error as a failed call.
        AppVersion body = response.body();
        if (body == null || body.results == null) {
            ToastUtil.showNetworkError();
            return;
        }
        // An empty list also counts as up to date; for example, a first result with version code
        // 12 against installed 12 shows the toast, while 13 opens the dialog.
        if (body.results.isEmpty() || body.results.get(0).getVersionCode() <= installedVersionCode()) {
            ToastUtil.showToast("当前已是最新版本");
            return;
        }
        latest = body.results.get(0);
        // Kept in a field so release can dismiss it; the negative button has no listener and only
        // closes the dialog.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + latest.getVersionName())
                .setMessage(latest.getNotes())
                .setPositiveButton("下载", this)
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onFailure(Call<AppVersion> call, Throwable t) {
        ToastUtil.showNetworkError();
    }

    /**
     * The dialog's download button.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(latest.getDownloadUrl()));
        request.setTitle(latest.getVersionName());
        request.setMimeType("application/vnd.android.package-archive");
        // The returned id is how onReceive picks this download out of every completion broadcast
        // on the device.
        downloadId = downloadManager().enqueue(request);
        // Registration happens here, once downloadId is set, because resume skips registration
        // while the id is -1.
        resume();
    }

    /**
     * The finished download opens the installer.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The default of -2 ensures an intent lacking the extra never matches, not even the idle
        // value -1.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2) != downloadId) {
            return;
        }
        // Null when the download did not produce a file; the receiver is still dropped below.
        Uri apk = downloadManager().getUriForDownloadedFile(downloadId);
        // Cleared before pause so a later resume does not register again for a finished download.
        downloadId = -1;
        pause();
        if (apk != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apk, "application/vnd.android.package-archive");
            // The read-permission flag lets the installer open the content URI that
            // DownloadManager returns.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(install);
        }
    }

    /**
     * Listens for the download's completion while one runs.
     */
    public void resume() {
        if (downloadId != -1 && !registered) {
            activity.registerReceiver(this, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            registered = true;
        }
    }

    public void pause() {
        if (registered) {
            activity.unregisterReceiver(this);
            registered = false;
        }
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dropped so a later release does not touch a dismissed dialog.
        dialog = null;
        pause();
    }

    private DownloadManager downloadManager() {
        return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Falls back to 0 when the package lookup fails, so any server version above 0 is offered.
     */
    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
