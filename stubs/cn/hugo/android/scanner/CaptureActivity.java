// Stand-in for the camera QR/bar-code scanner: no camera and no scanning (a device); one button opens the screen for typing the watch code by hand.
package cn.hugo.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galtefen.watch.ui.InputActivity;

public class CaptureActivity extends Activity implements View.OnClickListener {

	private Button inputButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		inputButton = new Button(this);
		inputButton.setText("Enter the code by hand");
		inputButton.setOnClickListener(this);
		root.addView(inputButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, InputActivity.class));
		finish();
	}
}
