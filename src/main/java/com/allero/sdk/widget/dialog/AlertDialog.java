/*
 * Inflates a fixed dialog layout, hides every part, and reveals only those whose setter ran. The
 * setters record flags and fill in text and click handlers. show calls setLayout, which turns the
 * flags into visibility, so the order of the setters does not matter but builder must come first.
 */
package com.allero.sdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtefen.watch.i.R;

/**
 * Confirm dialog built fluently: new AlertDialog(ctx).builder().setMsg(..).setPositiveButton(..)
 * .show(). Uses the same layout as OnJoinDialog; a button runs its listener and then closes the
 * dialog. Parts that were not set stay hidden.
 */
public class AlertDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_neg;
	private Button btn_pos;
	/**
	 * Default display, used only to size the dialog's width.
	 */
	private Display display;
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public AlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Builds the dialog; must be called before the setters.
	 */
	@SuppressWarnings("deprecation")
	public AlertDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setVisibility(View.GONE);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		btn_pos.setVisibility(View.GONE);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// 对话框宽度为屏幕宽度的75%
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
		// E.g. a 1080 px wide display gives 810 px; the cast cuts off any fraction.
		return this;
	}

	/**
	 * The text is set now but stays hidden until show.
	 */
	public AlertDialog setMTitle(String title) {
		showTitle = true;
		txt_title.setText(title);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		showMsg = true;
		txt_msg.setText(msg);
		return this;
	}

	public AlertDialog setCancelable(boolean cancel) {
		// Like the other setters, this needs builder to have run, since dialog is created there.
		dialog.setCancelable(cancel);
		return this;
	}

	public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		showPosBtn = true;
		btn_pos.setText(text);
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null listener is allowed; the button then only closes the dialog.
				if (listener != null) {
					listener.onClick(v);
				}
				// Closes the dialog after the listener returns.
				dialog.dismiss();
			}
		});
		return this;
	}

	public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		showNegBtn = true;
		btn_neg.setText(text);
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	private void setLayout() {
		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
		}
		if (showMsg) {
			txt_msg.setVisibility(View.VISIBLE);
		}
		// With no button set, a single OK button closes the dialog.
		if (!showPosBtn && !showNegBtn) {
			// Replaces the text and handler of the positive button, so this OK button closes
			// without calling anything.
			btn_pos.setText(context.getString(R.string.app_ok));
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		// If only a negative button was set, the positive one stays hidden, which leaves a single
		// button.
		if (showPosBtn) {
			btn_pos.setVisibility(View.VISIBLE);
		}
		if (showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
		}
	}

	public void show() {
		// Visibility follows the flags only at this point, so a part set after show stays hidden
		// until show runs again.
		setLayout();
		dialog.show();
	}
}
