/*
 * Loads the stored record of the account's primary watch into the form, lets the user change it,
 * and sends the form as one User.WatchOwner. A new photo goes through CropUtil: the camera or
 * gallery result arrives in onActivityResult, is cropped, then uploaded, and onCompleted stores
 * the returned URL in headPath, so a photo is included only when its upload has finished before
 * save. save checks the input, builds the message and keeps it in sentOwner. The modChildInfo
 * callback, registered in initView, writes sentOwner to the local database.
 */
package com.galtefen.watch.ui.babyinfo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dradenix.app.proto.User;
import com.galtefen.po.upload.UploadListener;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.CropUtil;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.watch.util.FileUtil;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

/**
 * Edits the profile of the primary watch's child (photo, name, sex, grade, birthday, numbers,
 * height, weight) and sends it whole with modChildInfo; closes when the server accepts it.
 */
public class BabyinfoEditActivity extends BaseActivity implements View.OnClickListener, UploadListener {
	/**
	 * Created with the activity on the main thread; the upload reply and the server reply are
	 * posted through it, so their view work runs on that thread.
	 */
	private Handler mHandler = new Handler();

	private ImageView iv_back;
	private TextView tv_save;
	private ImageView iv_head;
	private EditText et_name;
	private RadioButton rb_boy;
	private RadioButton rb_girl;
	private TextView tv_grade;
	private TextView tv_birth;
	private EditText et_phone;
	private EditText et_shortnum;
	private EditText et_height;
	private EditText et_weight;

	/**
	 * Null when the primary watch has no stored record; save then sends an empty babyId.
	 */
	private WatchInfoBean watchInfoBean;
	// Grade "1" to "9", or "" when none is chosen.
	private String grade = "";
	/**
	 * URL of the head photo: first the stored icon, then the URL of the last finished upload; sent
	 * as icon on save.
	 */
	private String headPath = "";
	/**
	 * Name of the file the camera or gallery image is copied to before it is cropped.
	 */
	private String tmpBitmapFile;
	/**
	 * Name of the cropped upload file; onCompleted looks up the returned URL under it, so it holds
	 * only the latest crop's name.
	 */
	private String tmpUpFile;
	// The profile as sent, written to the local record when the server accepts it.
	private User.WatchOwner sentOwner;

	/**
	 * Grade "n" shows GRADES[n - 1], so "3" shows babyinfo_grade3 and the nine entries cover "1"
	 * to "9".
	 */
	private static final int[] GRADES = { R.string.babyinfo_grade1, R.string.babyinfo_grade2,
			R.string.babyinfo_grade3, R.string.babyinfo_grade4, R.string.babyinfo_grade5,
			R.string.babyinfo_grade6, R.string.babyinfo_grade7, R.string.babyinfo_grade8,
			R.string.babyinfo_grade9 };

	@Override
	protected int bindView() {
		return R.layout.layout_babyinfo_edit;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, getResources().getString(R.string.babyinfo_edit_title));
		iv_back = (ImageView) findViewById(R.id.title_back);
		iv_back.setOnClickListener(this);
		tv_save = (TextView) findViewById(R.id.title_edit);
		tv_save.setText(R.string.app_save);
		tv_save.setOnClickListener(this);
		iv_head = (ImageView) findViewById(R.id.babyinfo_edit_headicon);
		iv_head.setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.babyinfo_edit_name);
		rb_boy = (RadioButton) findViewById(R.id.babyinfo_edit_boy);
		rb_girl = (RadioButton) findViewById(R.id.babyinfo_edit_girl);
		tv_grade = (TextView) findViewById(R.id.babyinfo_edit_grade);
		tv_grade.setOnClickListener(this);
		tv_birth = (TextView) findViewById(R.id.babyinfo_edit_birth);
		tv_birth.setOnClickListener(this);
		et_phone = (EditText) findViewById(R.id.babyinfo_edit_phone);
		et_shortnum = (EditText) findViewById(R.id.babyinfo_edit_shortnum);
		et_height = (EditText) findViewById(R.id.babyinfo_edit_height);
		et_weight = (EditText) findViewById(R.id.babyinfo_edit_weight);

		// The callback method is looked up by this name
		registerCallBack(CommandEnum.modChildInfo, "modChildInfo");
	}

	@Override
	protected void doBusiness() {
		// The account's primary watch id selects which stored record is edited.
		int watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
		watchInfoBean = ManagerFactory.getWatchManager().queryWatchInfoById(watchId);
		// Without a stored record the fields start empty and the save creates nothing locally
		// until the server answers.
		if (watchInfoBean == null) {
			return;
		}
		if (!TextUtils.isEmpty(watchInfoBean.getIcon())) {
			headPath = watchInfoBean.getIcon();
			// Picasso loads the image asynchronously, so the default head picture shows until it
			// arrives.
			Picasso.with(this).load(headPath).into(iv_head);
		}
		setText(et_name, watchInfoBean.getNickName());
		// Sex 1 is a boy, 0 a girl, as BabyInfoActivity shows it.
		if (watchInfoBean.getSex() == 1) {
			rb_boy.setChecked(true);
		} else if (watchInfoBean.getSex() == 0) {
			// Any other value leaves both buttons unchecked, and a save then sends 0 because only
			// rb_boy is read.
			rb_girl.setChecked(true);
		}
		setGrade(watchInfoBean.getGrade());
		if (!TextUtils.isEmpty(watchInfoBean.getBirthday())) {
			tv_birth.setText(watchInfoBean.getBirthday());
		}
		setText(et_phone, watchInfoBean.getPhone());
		setText(et_shortnum, watchInfoBean.getShortPhone());
		// A zero or negative value leaves the field blank; parseNumber turns a blank field back
		// into 0 on save.
		if (watchInfoBean.getHeight() > 0) {
			et_height.setText(formatNumber(watchInfoBean.getHeight()));
		}
		if (watchInfoBean.getWeight() > 0) {
			et_weight.setText(formatNumber(watchInfoBean.getWeight()));
		}
	}

	/**
	 * Empty text is skipped so the field keeps its hint; the selection puts the cursor after the
	 * text.
	 */
	private void setText(EditText editText, String text) {
		if (!TextUtils.isEmpty(text)) {
			editText.setText(text);
			editText.setSelection(text.length());
		}
	}

	/**
	 * Whole numbers drop the fraction: 30.0 gives "30", 30.5 stays "30.5".
	 */
	private String formatNumber(double value) {
		if (value == Math.floor(value)) {
			return String.valueOf((long) value);
		}
		return String.valueOf(value);
	}

	/**
	 * Grades other than "1" to "9" count as none chosen.
	 */
	private void setGrade(String value) {
		// Cleared first, so an invalid value such as "10" or "a" leaves no grade from before.
		grade = "";
		tv_grade.setText("");
		if (!TextUtils.isEmpty(value)) {
			try {
				int index = Integer.parseInt(value);
				if (index >= 1 && index <= GRADES.length) {
					grade = value;
					tv_grade.setText(GRADES[index - 1]);
				}
			} catch (NumberFormatException e) {
				DebugLog.d(TAG, "grade: " + value);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_edit:
			save();
			break;
		case R.id.babyinfo_edit_headicon:
			CropUtil.crop(this);
			break;
		case R.id.babyinfo_edit_grade:
			chooseGrade();
			break;
		case R.id.babyinfo_edit_birth:
			chooseBirthday();
			break;
		default:
			break;
		}
	}

	private void chooseGrade() {
		String[] items = new String[GRADES.length];
		for (int i = 0; i < GRADES.length; i++) {
			items[i] = getString(GRADES[i]);
		}
		// grade is only ever "" or a value setGrade accepted, so the parse cannot fail: "4" checks
		// item 3, "" gives -1 and checks none.
		int checked = TextUtils.isEmpty(grade) ? -1 : Integer.parseInt(grade) - 1;
		new AlertDialog.Builder(this).setTitle(R.string.babyinfo_edit_grade)
				.setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is 0-based: tapping the third item stores "3".
						setGrade(String.valueOf(which + 1));
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * The birthday is kept as yyyy-MM-dd; the picker starts on the stored day when it parses.
	 */
	private void chooseBirthday() {
		Calendar calendar = Calendar.getInstance();
		String birth = tv_birth.getText().toString();
		// Text in yyyy-MM-dd splits into three parts; empty text gives one part, so the picker
		// opens on today. The month in the text is 1-based and Calendar's 0-based, hence the -1.
		String[] parts = birth.split("-");
		if (parts.length == 3) {
			try {
				calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
			} catch (NumberFormatException e) {
				// Unparsable parts fall back to today.
				calendar = Calendar.getInstance();
			}
		}
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// The picker's 0-based month goes back to 1-based; Locale.US keeps ASCII digits in
				// the stored text.
				tv_birth.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// A birthday in the future cannot be picked.
		dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		dialog.show();
	}

	private void save() {
		String name = et_name.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, R.string.babyinfo_edit_name_null, Toast.LENGTH_SHORT).show();
			return;
		}
		double height;
		double weight;
		try {
			// Both numbers are parsed before anything is built, so bad input stops the save with
			// no request sent.
			height = parseNumber(et_height.getText().toString());
			weight = parseNumber(et_weight.getText().toString());
		} catch (NumberFormatException e) {
			Toast.makeText(this, R.string.babyinfo_edit_number_error, Toast.LENGTH_SHORT).show();
			return;
		}
		// The whole profile is sent; protobuf setters reject null, so empty fields go as "".
		User.WatchOwner.Builder builder = User.WatchOwner.newBuilder();
		builder.setNickName(name);
		// 1 only when the boy button is checked; girl or neither gives 0.
		builder.setSex(rb_boy.isChecked() ? 1 : 0);
		builder.setGrade(grade);
		builder.setBirthday(tv_birth.getText().toString());
		builder.setIcon(headPath == null ? "" : headPath);
		builder.setPhone(et_phone.getText().toString().trim());
		builder.setPhoneSmall(et_shortnum.getText().toString().trim());
		builder.setHeight(height);
		builder.setWeight(weight);
		builder.setBabyId(watchInfoBean == null || watchInfoBean.getBabyId() == null ? "" : watchInfoBean.getBabyId());
		// Kept so the reply handler stores exactly the values sent, not later edits to the form.
		sentOwner = builder.build();
		// The screen stays open here; it closes in modChildInfo when the server's reply arrives.
		sendRequest(CommandEnum.modChildInfo, sentOwner.toByteArray());
	}

	/**
	 * An empty field is 0; other text must be a non-negative number.
	 */
	private double parseNumber(String text) {
		if (TextUtils.isEmpty(text.trim())) {
			return 0;
		}
		// Double.parseDouble also takes forms like "1e2" (100); text such as "abc" throws
		// NumberFormatException, which save catches.
		double value = Double.parseDouble(text.trim());
		if (value < 0) {
			// A negative value throws the same exception, so it gets the same error toast in save.
			throw new NumberFormatException(text);
		}
		return value;
	}

	/**
	 * The server accepted the profile: the local record takes the values sent, and the screen
	 * closes (BabyInfoActivity reloads on resume).
	 */
	public void modChildInfo(SocketResponse response) {
		// The callback's view work and finish() are moved onto mHandler's thread.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Null when no save was made from this screen, and then the local record is left
				// as it is.
				if (sentOwner != null) {
					ManagerFactory.getManager().updateWatchInfo(sentOwner);
				}
				tipToast(getString(R.string.app_save_success), true);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, camera or crop screen returns no data, and nothing changes.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case AppConstant.CAMERA_REQUEST_CODE:
			// The camera returns a small bitmap in "data"; it is written to a file so the crop
			// screen can open it by Uri.
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				tmpBitmapFile = FileUtil.generateFileName();
				Uri bmUri = CropUtil.saveBitmap(tmpBitmapFile, photo);
				CropUtil.startImageZoom(this, bmUri);
			}
			break;
		case AppConstant.GALLERY_REQUEST_CODE:
			Uri uri = data.getData();
			// The gallery Uri is copied into a local file first; if it cannot be read, convertUri
			// gives null and startImageZoom does nothing.
			tmpBitmapFile = FileUtil.generateFileName();
			Uri outputUri = CropUtil.convertUri(this, tmpBitmapFile, uri);
			CropUtil.startImageZoom(this, outputUri);
			break;
		case AppConstant.CROP_REQUEST_CODE:
			Bundle cropExtras = data.getExtras();
			if (cropExtras != null) {
				Bitmap bitmap = cropExtras.getParcelable("data");
				// The upload reply keys the image URL by this name.
				tmpUpFile = FileUtil.generateFileName() + ".jpeg";
				// This activity is the upload listener, so the reply arrives in onCompleted or
				// onError.
				CropUtil.sendImage(this, tmpUpFile, this, bitmap);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Upload reply {status:1, result:{<file name>: <url>}} or {status, msg}; the new photo is
	 * shown and sent with the next save.
	 */
	@Override
	public void onCompleted(final String result) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Example success reply: {status:1, result:{"<tmpUpFile>": "<url>"}}; headPath
					// takes that url.
					if (jsonObject.optInt("status") == 1) {
						JSONObject jObject = jsonObject.optJSONObject("result");
						// optString with a null default, so a missing key or result leaves the
						// current photo unchanged.
						String iconUrl = jObject == null ? null : jObject.optString(tmpUpFile, null);
						if (!TextUtils.isEmpty(iconUrl)) {
							headPath = iconUrl;
							Picasso.with(BabyinfoEditActivity.this).load(headPath).into(iv_head);
						}
					} else {
						// "" + opt(...) turns a missing msg into the text "null" instead of
						// throwing.
						Toast.makeText(BabyinfoEditActivity.this, "" + jsonObject.opt("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onError(Exception e) {
		// A failed upload is only logged; headPath keeps the photo from before.
		DebugLog.d(TAG, "upload: " + e);
	}
}
