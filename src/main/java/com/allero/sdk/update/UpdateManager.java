package com.allero.sdk.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dradenix.app.proto.ExtraInfo;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.WebActivity;

/**
 * Tells the user a new version exists. The server's answer carries only the update flag, so
 * "update" opens the download page (WebActivity), where an http:// package link starts
 * DownloadService.
 */
public class UpdateManager {

	public UpdateManager() {
	}

	public void checkVersion(final Activity activity, ExtraInfo.VersionUpdate versionUpdate) {
		// Nothing is shown for a finishing activity, missing version info, or an update flag of 0.
		// Any other flag value shows the dialog.
		if (activity == null || activity.isFinishing() || versionUpdate == null
				|| versionUpdate.getUpdate() == 0) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.update_title)
				.setMessage(R.string.update_msg)
				.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// WebActivity is opened without extras; the download link is chosen on
						// that page.
						activity.startActivity(new Intent(activity, WebActivity.class));
					}
				})
				.setNegativeButton(R.string.update_later, null)
				.show();
	}
}
