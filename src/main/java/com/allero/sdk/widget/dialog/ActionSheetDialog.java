/*
 * Builds a bottom sheet entirely in code and shows it. builder creates the dialog and the view
 * tree, the setters change it and store items in sheetItemList, and show turns the stored items
 * into rows just before displaying. So builder must come first, and items added after show appear
 * only on the next show.
 */
package com.allero.sdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galtefen.watch.i.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with an optional title, a column of items and a cancel row, built fluently:
 * new ActionSheetDialog(ctx).builder().setTitle(..).addSheetItem(..).show(). The rows are made in
 * code; tapping an item closes the sheet and reports the item's position (0 = first item).
 */
public class ActionSheetDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private LinearLayout lLayout_content;
	/**
	 * Set by setTitle; decides whether the first item row gets a divider above it.
	 */
	private boolean showTitle = false;
	private List<SheetItem> sheetItemList;
	/**
	 * Screen density, read once and used by dp to turn dp values into pixels.
	 */
	private float density;

	public ActionSheetDialog(Context context) {
		this.context = context;
		this.density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Builds the dialog; must be called before the setters.
	 */
	public ActionSheetDialog builder() {
		// The 8dp margin pads the sheet on all sides and separates the cancel row from the block
		// above.
		int margin = dp(8);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(margin, margin, margin, margin);

		// 标题与选项区
		LinearLayout top = new LinearLayout(context);
		top.setOrientation(LinearLayout.VERTICAL);
		// The title and the items share this one rounded block; the cancel row gets its own.
		top.setBackgroundDrawable(roundRect());

		txt_title = new TextView(context);
		txt_title.setGravity(Gravity.CENTER);
		txt_title.setTextColor(Color.parseColor("#8F8F8F"));
		txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		txt_title.setPadding(dp(15), dp(12), dp(15), dp(12));
		txt_title.setVisibility(View.GONE);
		top.addView(txt_title, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// A ScrollView holds the rows so that a long list scrolls instead of running off the
		// screen.
		ScrollView sLayout_content = new ScrollView(context);
		lLayout_content = new LinearLayout(context);
		lLayout_content.setOrientation(LinearLayout.VERTICAL);
		sLayout_content.addView(lLayout_content, new ScrollView.LayoutParams(
				ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
		top.addView(sLayout_content, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(top, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// 取消
		TextView txt_cancel = newRow(context.getString(R.string.app_cancel), Color.parseColor("#037BFF"));
		txt_cancel.setBackgroundDrawable(roundRect());
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dialog is assigned further down in builder; this listener reads the field only
				// on click, and by then it is set.
				dialog.dismiss();
			}
		});
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		cancelParams.topMargin = margin;
		root.addView(txt_cancel, cancelParams);

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(root);
		Window dialogWindow = dialog.getWindow();
		// Bottom-left gravity, zero offsets and full width pin the sheet across the bottom of the
		// screen.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(lp);
		return this;
	}

	/**
	 * Like the other setters, it uses views made in builder, so calling it before builder throws
	 * NullPointerException.
	 */
	public ActionSheetDialog setTitle(String title) {
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * @param strItem 条目名称
	 * @param color   条目字体颜色，null 时为蓝色
	 */
	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
			OnSheetItemClickListener listener) {
		if (sheetItemList == null) {
			sheetItemList = new ArrayList<SheetItem>();
		}
		// Only stored here; the rows are built in show.
		sheetItemList.add(new SheetItem(strItem, color, listener));
		return this;
	}

	/** 设置条目布局 */
	private void setSheetItems() {
		// With no items the sheet shows only the title, if one is set, and the cancel row.
		if (sheetItemList == null || sheetItemList.size() <= 0) {
			return;
		}
		// Cleared first, so showing the same sheet twice does not add the rows twice.
		lLayout_content.removeAllViews();
		int size = sheetItemList.size();
		for (int i = 0; i < size; i++) {
			final int index = i;
			final SheetItem sheetItem = sheetItemList.get(i);
			SheetItemColor color = sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color;

			// A thin divider separates each row from the title or the row above it.
			if (i > 0 || showTitle) {
				View line = new View(context);
				line.setBackgroundColor(Color.parseColor("#DDDDDD"));
				lLayout_content.addView(line, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}

			TextView textView = newRow(sheetItem.name, Color.parseColor(color.getName()));
			textView.setBackgroundResource(R.drawable.item_press_white);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (sheetItem.itemClickListener != null) {
						// index is the item's position in sheetItemList, so the first added item
						// reports 0.
						sheetItem.itemClickListener.onClick(index);
					}
					// The listener runs before the sheet closes.
					dialog.dismiss();
				}
			});
			lLayout_content.addView(textView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	public void show() {
		setSheetItems();
		dialog.show();
	}

	private TextView newRow(String text, int color) {
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(color);
		textView.setMinHeight(dp(45));
		textView.setPadding(dp(10), dp(10), dp(10), dp(10));
		return textView;
	}

	private GradientDrawable roundRect() {
		// A new drawable on each call, so the top block and the cancel row each get their own.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.WHITE);
		drawable.setCornerRadius(dp(8));
		return drawable;
	}

	private int dp(float value) {
		// Rounds to the nearest pixel: 45dp at density 2.625 gives 118.125 + 0.5, cut to 118.
		return (int) (value * density + 0.5f);
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private static class SheetItem {
		String name;
		OnSheetItemClickListener itemClickListener;
		SheetItemColor color;

		SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}

	public enum SheetItemColor {
		/**
		 * Hex strings that setSheetItems passes to Color.parseColor.
		 */
		Blue("#037BFF"), Red("#FD4A2E");

		private String name;

		private SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
