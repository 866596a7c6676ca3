/*
 * Second step of binding a watch. It receives the watch serial as "INTENT_KEY_BIND_SN" and
 * collects a nickname, a relation, a phone number, an optional short number and an optional
 * avatar, then sends a bindWatch socket request. The avatar comes from the camera (request 1) or
 * the gallery (request 2), is passed to the crop screen, and the crop result (request 3) is
 * uploaded through CropUtil.sendImage. onCompleted then stores the returned URL in headPath. The
 * relation is picked in ReleationShipActivity under request 11. The bindWatch reply either asks
 * for app info or moves on to BindStep3Activity.
 */
package com.galtefen.watch.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.CommonProto;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.DebugLog;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.database.model.Account;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.contact.ReleationShipActivity;
import com.galtefen.watch.util.CropUtil;
import com.galtefen.watch.util.FileUtil;
import com.allero.sdk.upload.UploadListener;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定第二步
 * @ClassName: BindStep2Activity
 */
public class BindStep2Activity extends BaseActivity implements View.OnClickListener, UploadListener {
	// //////////////////////////STATIC/////////////////////////////
	public static final int INTENT_CMD = 100;

	// //////////////////////////VIEW/////////////////////////////
	private EditText phoneEdit;
	private EditText nameEdit;
	private ImageView headIcon;
	private ImageView backIv;
	private EditText shortphoneEdit;
	private RelativeLayout releationLayout;
	private TextView releationText;
	private TextView saveBt;

	// //////////////////////////DATA/////////////////////////////
	// 关系类型
	private String relationType = "4";// 0.爸爸 1.妈妈 2.爷爷 3.奶奶 4.叔叔 5.阿姨 6.哥哥 7.姐姐，其他为自定义关系
	/**
	 * This watch serial is required. doBusiness closes the screen when it is missing, and send
	 * refuses to run without it.
	 */
	private String mSN;

	/**
	 * Holds the avatar URL from the upload. It is sent as an empty string when no avatar was
	 * chosen.
	 */
	private String headPath;
	/**
	 * Generated file name for the camera or gallery image that is handed to the crop screen.
	 */
	private String tmpBitmapFile;

	/**
	 * Upload file name ending in ".jpeg". onCompleted also uses it as the key into the upload
	 * result.
	 */
	private String tmpUpFile;

	/**
	 * Socket and upload callbacks post to this handler, which was created with the activity,
	 * before they touch any views.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected int bindView() {
		return R.layout.layout_contact_edit;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, true, getString(R.string.bindstep2_title));
		backIv = (ImageView) findViewById(R.id.titlebar_back);
		saveBt = (TextView) findViewById(R.id.titlebar_edit);
		saveBt.setText(R.string.bindstep2_save);

		// 头像
		headIcon = (ImageView) findViewById(R.id.contact_edit_headicon);
		headIcon.setOnClickListener(this);
		// 昵称
		nameEdit = (EditText) findViewById(R.id.contact_edit_name);
		// 关系
		releationText = (TextView) findViewById(R.id.contact_edit_releation);
		// 号码
		phoneEdit = (EditText) findViewById(R.id.contact_edit_phone);
		// 短号
		shortphoneEdit = (EditText) findViewById(R.id.contact_edit_shortphone);
		// 保存
		saveBt.setOnClickListener(this);
		// 关系布局
		releationLayout = (RelativeLayout) findViewById(R.id.contact_edit_releationlayout);
		releationLayout.setOnClickListener(this);
		saveBt.setOnClickListener(this);
		backIv.setOnClickListener(this);
	}

	@Override
	protected void doBusiness() {
		registerEvent();
		Account account = ManagerFactory.getManager().getCurrentAccount();
		// The phone field is prefilled with the current account's name value.
		phoneEdit.setText(account.getName());
		// The default label matches the default relationType "4".
		releationText.setText(R.string.releation_uncle);
		mSN = getIntent().getStringExtra("INTENT_KEY_BIND_SN");

		// Without a serial there is nothing to bind, so the screen closes straight away.
		if (TextUtils.isEmpty(mSN)) {
			finish();
		} else {
			DebugLog.d(TAG, "绑定号:" + mSN);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 如果是直接从相机获取
		case 1:
			// The camera returns a bitmap in the "data" extra. It is saved under a new file name
			// and that file's Uri is handed to the crop screen.
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap bitmap = extras.getParcelable("data");
					tmpBitmapFile = FileUtil.generateFileName();
					Uri bmUri = CropUtil.saveBitmap(tmpBitmapFile, bitmap);
					CropUtil.startImageZoom(this, bmUri);
				}
			}
			break;
		// 从相册
		case 2:
			if (data != null) {
				// 得到图片的全路径
				Uri uri = data.getData();
				tmpBitmapFile = FileUtil.generateFileName();
				// The gallery Uri is converted into a file under tmpBitmapFile before cropping.
				Uri fileUri = CropUtil.convertUri(this, tmpBitmapFile, uri);
				CropUtil.startImageZoom(this, fileUri);
			}
			break;
		// 裁剪结果
		case 3:
			if (data != null) {
				// The cropped bitmap is uploaded with this activity as the listener. tmpUpFile is
				// kept so onCompleted can find this file's URL in the reply.
				Bitmap bitmap = data.getExtras().getParcelable("data");
				tmpUpFile = FileUtil.generateFileName() + ".jpeg";
				CropUtil.sendImage(this, tmpUpFile, this, bitmap);
			}
			break;
		// 选择关系
		case 11:
			// Codes "0" to "7" map to fixed relation labels. Any other non-empty value is custom
			// text and is shown as it is.
			if (resultCode == RESULT_OK) {
				relationType = data.getStringExtra("INTENT_KEY_RELEATION");
				if ("0".equals(relationType)) {
					releationText.setText(getResources().getString(R.string.releation_father));
				} else if ("1".equals(relationType)) {
					releationText.setText(getResources().getString(R.string.releation_mother));
				} else if ("2".equals(relationType)) {
					releationText.setText(getResources().getString(R.string.releation_grandfather));
				} else if ("3".equals(relationType)) {
					releationText.setText(getResources().getString(R.string.releation_grandmother));
				} else if ("4".equals(relationType)) {
					releationText.setText(getResources().getString(R.string.releation_uncle));
				} else if ("5".equals(relationType)) {
					releationText.setText(getResources().getString(R.string.releation_aunt));
				} else if ("6".equals(relationType)) {
					releationText.setText(getResources().getString(R.string.releation_brother));
				} else if ("7".equals(relationType)) {
					releationText.setText(getResources().getString(R.string.releation_sister));
				} else {
					if (!TextUtils.isEmpty(relationType)) {
						releationText.setText(relationType);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	private void registerEvent() {
		// The second argument matches the name of the bindWatch method below.
		registerCallBack(CommandEnum.bindWatch, "bindWatch");
	}

	public void bindWatch(final SocketResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Only rspCode 1 is treated as success. The integer payload then picks the next
				// step: 1 requests app info, 2 opens the waiting screen and closes this one, and
				// any other value does nothing. A payload that fails to parse is only logged.
				int rspCode = response.getRspCode();
				if (rspCode == 1) {
					try {
						CommonProto.IntegerMessage message = CommonProto.IntegerMessage.parseFrom(response.getByteData());
						if (message.getIntval() == 1) {
							sendRequest(CommandEnum.getAppInfo);
						} else if (message.getIntval() == 2) {
							startActivity(new Intent(BindStep2Activity.this, BindStep3Activity.class));
							finish();
						}
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				} else {
					// Any rspCode other than 1 goes to the shared AppConfig handler and is logged.
					AppConfig.self().handleResponseCode(rspCode);
					DebugLog.d(TAG, "绑定手表:" + response.getRspCode());
				}
			}
		});
	}

	// /////////////////////////////////EVENT/////////////////////////////////
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		// 头像
		case R.id.contact_edit_headicon:
			CropUtil.crop(this);
			break;
		case R.id.contact_edit_releationlayout:
			Intent intent = new Intent(this, ReleationShipActivity.class);
			// Request code 11 matches the relation case in onActivityResult.
			startActivityForResult(intent, 11);
			break;
		// 返回
		case R.id.titlebar_back:
			finish();
			break;
		// 保存
		case R.id.titlebar_edit:
			send();
			break;
		default:
			break;
		}
	}

	private void send() {
		// Fields are checked in this order: serial, nickname, relation label, phone. The first
		// empty one shows its own toast and stops the send. The short number may stay empty.
		if (TextUtils.isEmpty(mSN)) {
			Toast.makeText(BindStep2Activity.this, R.string.bindstep2_snerror, Toast.LENGTH_SHORT).show();
			return;
		} else if (TextUtils.isEmpty(nameEdit.getText().toString())) {
			Toast.makeText(BindStep2Activity.this, R.string.bindstep2_nickerror, Toast.LENGTH_SHORT).show();
			return;
		} else if (TextUtils.isEmpty(releationText.getText().toString())) {
			Toast.makeText(BindStep2Activity.this, R.string.bindstep2_releationerror, Toast.LENGTH_SHORT).show();
			return;
		}else if(TextUtils.isEmpty(phoneEdit.getText().toString())){
			Toast.makeText(BindStep2Activity.this, R.string.bindstep2_phoneerror, Toast.LENGTH_SHORT).show();
			return;
		}
		// A null headPath becomes "" so the bind data always carries a string for the avatar.
		if (TextUtils.isEmpty(headPath)) {
			headPath = "";
		}
		byte[] bdata = DataWrapper.getBindWatchData(String.valueOf(mSN), nameEdit.getText().toString(), phoneEdit.getText().toString(), shortphoneEdit
				.getText().toString(), relationType, headPath);
		sendRequest(CommandEnum.bindWatch, bdata);
	}

	@Override
	public void onCompleted(final String complete) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// The upload reply must hold an integer "status". When status is 1, "result"
					// maps upload file names to URLs. For example, if tmpUpFile is "a.jpeg" and
					// the reply is {"a.jpeg": url}, then headPath becomes url and is loaded into
					// the avatar view.
					JSONObject jsonObject = new JSONObject(complete);
					int status = (Integer) jsonObject.get("status");
					DebugLog.d(TAG, "截图返回:" + complete);
					if (status == 1) {
						JSONObject jObject = (JSONObject) jsonObject.get("result");
						if (jObject != null) {
							String iconUrl = (String) jObject.opt(tmpUpFile);
							DebugLog.d(TAG, "---" + iconUrl);
							headPath = iconUrl;
							Picasso.with(BindStep2Activity.this).load(headPath).into(headIcon);
						}
					} else {
						// For any other status, the server's "msg" is shown as a toast and
						// headPath is left unchanged.
						String msg = (String) jsonObject.opt("msg");
						Toast.makeText(BindStep2Activity.this, "" + msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onError(Exception e) {

	}
}
