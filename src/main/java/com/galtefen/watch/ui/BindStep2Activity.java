/*
 * Collects the binding user's nickname, relation, phone, short number and an optional avatar, then
 * sends a bind request for the watch serial number passed in the intent. The avatar goes from the
 * camera or gallery, through the system cropper, to an upload; the upload's JSON reply supplies
 * the URL kept in headPath. onActivityResult handles the camera (1), gallery (2), crop (3) and
 * relation picker (11) returns. The bind reply is handled on the main thread: a value of 1
 * requests app info, and a value of 2 opens the waiting screen and closes this one.
 */
package com.galtefen.watch.ui;

import android.app.Activity;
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
import com.galtefen.po.upload.UploadListener;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.Account;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.contact.ReleationShipActivity;
import com.galtefen.watch.util.CropUtil;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.watch.util.FileUtil;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：绑定界面2（姓名，关系，电话）
 */

public class BindStep2Activity extends BaseActivity implements View.OnClickListener,UploadListener {
  private ImageView headIcon;
  private EditText nameEdit;
  private EditText phoneEdit;
  private EditText shortphoneEdit;
  private ImageView backIv;
  private TextView saveBt;
  /**
   * Starts as "4" to match the uncle label set in doBusiness, and is sent unchanged in the bind
   * request unless the relation picker replaces it.
   */
  private String relationType = "4";//关系分类 舅舅
  private TextView releationText;
  private RelativeLayout releationLayout;
  private Handler mHandler = new Handler();
  public final static int INTENT_CMD = 100;
  private String mSN;//序列号
  /**
   * Stays null until an upload succeeds; send() turns null or empty into "" before building the
   * request.
   */
  private String headPath;//头像路径
  private String tmpBitmapFile;
  /**
   * Also the key under which the upload reply's result object holds the avatar URL.
   */
  private String tmpUpFile;

  @Override
  protected int bindView() {
    return R.layout.layout_contact_edit;
  }

  @Override
  protected void initView() {
    showTitleBar(true, false, true, false, getResources().getString(R.string.bindstep2_title));
    backIv = (ImageView) findViewById(R.id.title_back);
    saveBt = (TextView) findViewById(R.id.title_edit);
    saveBt.setText(R.string.bindstep2_save);
    headIcon = (ImageView) findViewById(R.id.contact_edit_headicon);
    headIcon.setOnClickListener(this);
    nameEdit = (EditText) findViewById(R.id.contact_edit_name);
    releationText = (TextView) findViewById(R.id.contact_edit_releation);
    phoneEdit = (EditText) findViewById(R.id.contact_edit_phone);
    shortphoneEdit = (EditText) findViewById(R.id.contact_edit_shortphone);
    saveBt.setOnClickListener(this);
    releationLayout = (RelativeLayout) findViewById(R.id.contact_edit_releationlayout);
    releationLayout.setOnClickListener(this);
    saveBt.setOnClickListener(this);
    backIv.setOnClickListener(this);
  }

  @Override
  protected void doBusiness() {
    registerEvent();
    Account account = ManagerFactory.getManager().getCurrentAccount();
    phoneEdit.setText(account.getName());
    releationText.setText(R.string.releation_uncle);
    //获取数据
    mSN = getIntent().getStringExtra("INTENT_KEY_BIND_SN");
    // Without a serial number the screen closes at once; send() checks again before any request is
    // built.
    if(TextUtils.isEmpty(mSN)) {
      finish();
    }else {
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
      //调用相机后返回
      case 1:
        // The camera returns a bitmap in its extras, which showPhoto saves to a file and passes to
        // the cropper.
        if (data != null) {
          showPhoto(data);
        }
        break;
      // 调用相册后返回
      case 2:
        // The picked image's URI is converted to an output URI under a newly generated file name,
        // and that URI is handed to the cropper.
        if (data != null) {
          // 调用系统图片编辑窗口
          Uri uri = data.getData();
          tmpBitmapFile = FileUtil.generateFileName();
          Uri outputUri = CropUtil.convertUri(this,tmpBitmapFile, uri);
          CropUtil.startImageZoom(BindStep2Activity.this,outputUri);
        }
        break;
      // 裁剪后返回
      case 3:
        if(data != null) {
          // The cropped bitmap comes back in the "data" extra and is uploaded under a fresh
          // ".jpeg" name, with this activity as the listener that receives onCompleted.
          final Bitmap photo = data.getExtras().getParcelable("data");
          tmpUpFile = FileUtil.generateFileName()+".jpeg";
          CropUtil.sendImage(this,tmpUpFile,this,photo);
        }
        break;
      case 11:
        // Codes "0" to "7" map to fixed relation labels. Any other non-empty value is shown as
        // typed. Results other than RESULT_OK change nothing.
        if(resultCode == Activity.RESULT_OK){
          relationType = data.getStringExtra("INTENT_KEY_RELEATION");
          if("0".equals(relationType)){
            releationText.setText(getResources().getString(R.string.releation_father));
          }else if("1".equals(relationType)){
            releationText.setText(getResources().getString(R.string.releation_mother));
          }else if("2".equals(relationType)){
            releationText.setText(getResources().getString(R.string.releation_grandfather));
          }else if("3".equals(relationType)){
            releationText.setText(getResources().getString(R.string.releation_grandmother));
          }else if("4".equals(relationType)){
            releationText.setText(getResources().getString(R.string.releation_uncle));
          }else if("5".equals(relationType)){
            releationText.setText(getResources().getString(R.string.releation_aunt));
          }else if("6".equals(relationType)){
            releationText.setText(getResources().getString(R.string.releation_brother));
          }else if("7".equals(relationType)){
            releationText.setText(getResources().getString(R.string.releation_sister));
          }else if(!TextUtils.isEmpty(relationType)){
            releationText.setText(relationType);
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Nothing happens if the camera result has no extras.
   */
  private void showPhoto(Intent data) {
    Bundle extras = data.getExtras();
    if (extras != null) {
      Bitmap photo = extras.getParcelable("data");
      //生成bitmap文件
      tmpBitmapFile = FileUtil.generateFileName();
      Uri bmUri = CropUtil.saveBitmap(tmpBitmapFile, photo);
      CropUtil.startImageZoom(BindStep2Activity.this,bmUri);
    }
  }

  private void registerEvent() {
    registerCallBack(CommandEnum.bindWatch,"bindWatch");
  }


  /**
   * Success needs two checks: rspCode 1 and then the value in the protobuf payload. Payload values
   * other than 1 and 2 do nothing, and a payload that fails to parse is only printed.
   */
  public void bindWatch(final SocketResponse response){
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        if(response.getRspCode() == 1) {
          //成功
          try {
            CommonProto.IntegerMessage ack = CommonProto.IntegerMessage.parseFrom(response.getByteData());
            if(ack.getIntval() == 1) {
              // This screen stays open after the app info request; nothing here closes it for this
              // value.
              sendRequest(CommandEnum.getAppInfo);
            }
            else if(ack.getIntval() == 2) {
              //进审核界面
              startActivity(new Intent(BindStep2Activity.this,BindStep3Activity.class));
              BindStep2Activity.this.finish();
            }
          } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
          }
        }else{
          //失败
          AppConstant.self().handleResponseCode(response.getRspCode());
          DebugLog.d(TAG, "绑定手表:"+response.getRspCode());
        }
      }
    });
  }

  @Override
  public void onClick(View arg0) {
    switch (arg0.getId()){
      case R.id.title_back:
        finish();
        break;
      case R.id.contact_edit_headicon:
        CropUtil.crop(this);
        break;
      case R.id.contact_edit_releationlayout:
        Intent intent = new Intent(this,ReleationShipActivity.class);
        startActivityForResult(intent,11);
        break;
      case R.id.title_edit://保存
        send();
        break;
      default:
        break;
    }
  }

  /**
   * 保存联系人信息
   */
  private void send() {
    // Checks the serial, nickname, relation text and phone in that order; the first empty one
    // shows its toast and stops. The short number and the avatar are optional.
    if(TextUtils.isEmpty(mSN)){
      Toast.makeText(this,R.string.bindstep2_snerror,Toast.LENGTH_SHORT).show();
      return;
    }
    else if(TextUtils.isEmpty(nameEdit.getText().toString())){
      Toast.makeText(this,R.string.bindstep2_nickerror,Toast.LENGTH_SHORT).show();
      return;
    }else if(TextUtils.isEmpty(releationText.getText().toString())){
      Toast.makeText(this,R.string.bindstep2_releationerror,Toast.LENGTH_SHORT).show();
      return;
    }else if(TextUtils.isEmpty(phoneEdit.getText().toString())){
      Toast.makeText(this,R.string.bindstep2_phoneerror,Toast.LENGTH_SHORT).show();
      return;
    }
    if(TextUtils.isEmpty(headPath)){
      headPath = "";
    }
    sendRequest(CommandEnum.bindWatch, DataWrapper.getBindWatchData(mSN,nameEdit.getText().toString(),
            phoneEdit.getText().toString(),shortphoneEdit.getText().toString(),relationType,headPath));
  }

  /**
   * The upload reply is parsed on the main thread. When status is 1, the result object maps the
   * uploaded file name to its URL; with tmpUpFile "x.jpeg", the URL is read from result["x.jpeg"]
   * and loaded into the head icon.
   */
  @Override
  public void onCompleted(final String complete) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          JSONObject jsonObject = new JSONObject(complete);
          // get throws a JSONException when the key is missing, which the catch below prints.
          int status = (int) jsonObject.get("status");
          DebugLog.d(TAG, "截图返回:"+complete);
          if(status==1) {
            JSONObject jObject = (JSONObject) jsonObject.get("result");
            if (jObject!=null) {
              // opt returns null when the file name is absent, which leaves headPath null; send()
              // later replaces that null with "".
              String iconUrl = (String) jObject.opt(tmpUpFile);
              DebugLog.d(TAG,"---"+iconUrl);
              headPath = iconUrl;
              Picasso.with(BindStep2Activity.this).load(headPath).into(headIcon);
            }
          }else{
            // For any other status the server's msg is shown; the "" + msg concatenation turns a
            // missing msg into the text "null".
            String msg = (String) jsonObject.opt("msg");
            Toast.makeText(BindStep2Activity.this,""+msg,Toast.LENGTH_SHORT).show();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * An upload failure leaves headPath and the head icon as they were.
   */
  @Override
  public void onError(Exception exeption) {

  }
}
