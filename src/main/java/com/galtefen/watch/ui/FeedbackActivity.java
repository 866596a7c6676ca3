/*
 * Collects a feedback type and free text from the user. The six type buttons all report to
 * onCheckedChanged, which unchecks the other five whenever one becomes checked, so they act as a
 * single-choice group. send requires a chosen type and non-empty text. It shows an error toast and
 * returns at the first check that fails, and shows the success toast only when both checks pass.
 */
package com.galtefen.watch.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

/**
 * 反饋意見
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private ImageView backBt;
	private RadioButton bt_type1;
	private RadioButton bt_type2;
	private RadioButton bt_type3;
	private RadioButton bt_type4;
	private RadioButton bt_type5;
	private RadioButton bt_type6;
	private EditText editTv;
	private Button bt_send;
	
	@Override
	protected int bindView() {
		return R.layout.layout_feedback;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, getString(R.string.feedback_type_title));
		backBt = (ImageView)findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);
		bt_type1 =(RadioButton) findViewById(R.id.feedback_type_1);
		bt_type2 =(RadioButton) findViewById(R.id.feedback_type_2);
		bt_type3 =(RadioButton) findViewById(R.id.feedback_type_3);
		bt_type4 =(RadioButton) findViewById(R.id.feedback_type_4);
		bt_type5 =(RadioButton) findViewById(R.id.feedback_type_5);
		bt_type6 =(RadioButton) findViewById(R.id.feedback_type_6);
		editTv = (EditText)findViewById(R.id.feedback_content);
		bt_send = (Button)findViewById(R.id.feedback_send);
		bt_send.setOnClickListener(this);
		
		
		
		 // Each button reports to the same onCheckedChanged, which tells them apart by view id.
		 bt_type1.setOnCheckedChangeListener(this);
	     bt_type2.setOnCheckedChangeListener(this);
	     bt_type3.setOnCheckedChangeListener(this);
	     bt_type4.setOnCheckedChangeListener(this);
	     bt_type5.setOnCheckedChangeListener(this);
	     bt_type6.setOnCheckedChangeListener(this);

	}

	@Override
	protected void doBusiness() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_send:
			send();
			break;
		case R.id.titlebar_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void send() {
		// The empty branch means a type is selected and the method goes on. Only the else branch
		// stops, with the type error.
		if(bt_type1.isChecked()||bt_type2.isChecked()||bt_type3.isChecked()||bt_type4.isChecked()||bt_type5.isChecked()||bt_type6.isChecked()){
			
		}else{
			Toast.makeText(this, R.string.feedback_type_error, Toast.LENGTH_SHORT).show();
			return;
		}
		// The content check comes after the type check, so if neither is filled in, only the type
		// error is shown.
		Editable edt = editTv.getEditableText();
		String content = edt.toString();
		// TextUtils.isEmpty is true for null or zero-length text. Text made only of spaces passes
		// this check.
		if(TextUtils.isEmpty(content)){
			Toast.makeText(this, R.string.feedback_content_error, Toast.LENGTH_SHORT).show();
			return;
		}
		//TODO 发送反馈
		Toast.makeText(this, R.string.feedback_send_success, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		 // Unchecking the other buttons fires this listener again with isChecked false, which
		 // changes nothing, so the calls do not recurse.
		 switch (cb.getId()) {
		   case R.id.feedback_type_1:
			   if(isChecked){
				   bt_type2.setChecked(false);
				   bt_type3.setChecked(false);
				   bt_type4.setChecked(false);
				   bt_type5.setChecked(false);
				   bt_type6.setChecked(false);
			   }
		   break;
		   case R.id.feedback_type_2:
			   if(isChecked){
				   bt_type1.setChecked(false);
				   bt_type3.setChecked(false);
				   bt_type4.setChecked(false);
				   bt_type5.setChecked(false);
				   bt_type6.setChecked(false);
			   }
		   break;
		   // For example, tapping type 3 while type 1 is checked runs this case, which unchecks 1,
		   // 2, 4, 5 and 6.
		   case R.id.feedback_type_3:
			   if(isChecked){
				   bt_type1.setChecked(false);
				   bt_type2.setChecked(false);
				   bt_type4.setChecked(false);
				   bt_type5.setChecked(false);
				   bt_type6.setChecked(false);
			   }
		   break;
		   case R.id.feedback_type_4:
			   if(isChecked){
				   bt_type1.setChecked(false);
				   bt_type2.setChecked(false);
				   bt_type3.setChecked(false);
				   bt_type5.setChecked(false);
				   bt_type6.setChecked(false);
			   }
		   break;
		   case R.id.feedback_type_5:
			   // This case lists the other buttons in a different order, which does not change the
			   // outcome.
			   if(isChecked){
				   bt_type1.setChecked(false);
				   bt_type2.setChecked(false);
				   bt_type4.setChecked(false);
				   bt_type3.setChecked(false);
				   bt_type6.setChecked(false);
			   }
		   break;
		   case R.id.feedback_type_6:
			   if(isChecked){
				   bt_type1.setChecked(false);
				   bt_type2.setChecked(false);
				   bt_type4.setChecked(false);
				   bt_type5.setChecked(false);
				   bt_type3.setChecked(false);
			   }
		   break;
		 }
	}
}
