package com.galtefen.po.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar: a plain view laid over the top of the
 * window's decor view, as tall as the status bar inset the window reports (0 while there is
 * none), hidden until tinting is enabled.
 */
public class SystemBarTintManager {

	private View mStatusBarTintView;

	public SystemBarTintManager(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		mStatusBarTintView = new View(activity);
		// Height starts at 0, so the view takes no space until the insets listener below sets it.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
		params.gravity = Gravity.TOP;
		mStatusBarTintView.setLayoutParams(params);
		mStatusBarTintView.setVisibility(View.GONE);
		mStatusBarTintView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
			@Override
			public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				int top = insets.getSystemWindowInsetTop();
				// Only an inset change is applied, because setLayoutParams requests a new layout
				// on every call.
				if (lp.height != top) {
					lp.height = top;
					v.setLayoutParams(lp);
				}
				// The insets are returned unconsumed, so the decor view's other children still
				// receive them.
				return insets;
			}
		});
		// Added after the decor view's existing children, so it is drawn above them.
		decorView.addView(mStatusBarTintView);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintColor(int color) {
		mStatusBarTintView.setBackgroundColor(color);
	}
}
