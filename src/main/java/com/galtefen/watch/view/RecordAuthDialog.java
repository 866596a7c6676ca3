/*
 * Builds and shows a simple notice dialog about recording permission whose only action is an OK
 * button that closes it. builder() must be called before show(), because show uses the Dialog
 * created there. The background panel is sized to 80% of the default display width, which is read
 * once in the constructor.
 */
package com.galtefen.watch.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galtefen.watch.i.R;

public class RecordAuthDialog {

	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private Display display;
	private Button okBt;

	public RecordAuthDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// The display is captured when the object is built, so later size changes are not picked
		// up by builder.
		display = windowManager.getDefaultDisplay();
	}

	public RecordAuthDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.layout_record_permission, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.auth_root);
		okBt = (Button) view.findViewById(R.id.auth_ok);
		
		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		okBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
				.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
		// Returning this allows chaining such as new RecordAuthDialog(ctx).builder().show().
		return this;
	}

	public void show() {
		dialog.show();
	}
	

}
