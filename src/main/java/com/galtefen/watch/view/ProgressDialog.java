package com.galtefen.watch.view;

import android.content.Context;

/**
 * 进度对话框
 * Modal spinner shown while a background job runs (POI search, cache clearing); back closes it,
 * a touch outside does not.
 */
public class ProgressDialog extends android.app.ProgressDialog {

	public ProgressDialog(Context context) {
		super(context);
		setProgressStyle(STYLE_SPINNER);
		// Indeterminate, so no progress value has to be set.
		setIndeterminate(true);
		setCanceledOnTouchOutside(false);
	}
}
