/*
 * Handles DownloadManager broadcasts. A finished download is opened as an Android package install
 * screen. A tap on the download notification removes the clicked downloads and shows a
 * cancellation toast.
 */
package com.ralvilia.app.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

public class DownLoadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is used when the broadcast carries no download id.
        long myDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
        String action = intent.getAction();
        // 如果是通知栏或通知消息过来的操作
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

            Intent install = new Intent(Intent.ACTION_VIEW);
            Uri downloadFileUri = dm.getUriForDownloadedFile(myDwonloadID);
            install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            // Needed because a receiver context has no task of its own to start an activity in.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the installer cannot be started, the error is only logged.
            try {
                context.startActivity(install);
            } catch (Exception e) {
                Log.e("DownloadCompleteReceiver", e.getMessage(), e);
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            long[] references = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            if (references != null) {
                // Removing the downloads cancels them and deletes their files.
                dm.remove(references);
                Toast.makeText(context, "取消下载", Toast.LENGTH_LONG).show();
            }
        }

    }
}
