/*
 * Adds a new contact to the primary watch or edits an existing one. The INTENT_KEY_CONTACT_CMD
 * extra picks the mode: 1, which is also the default, starts from an empty Contact, and any other
 * value loads the contact named by INTENT_KEY_CONTACT_PERSONID from the local store and fills the
 * form. Picking a relation (request 11), picking from the phone book (request 12) and taking or
 * choosing a photo all come back through onActivityResult. A photo goes through cropping (request
 * 3) and is then uploaded, and onCompleted stores the returned URL as the icon. save() validates
 * the form, copies it into contacter, builds a user item message and sends addContacts or
 * editContact. A successful reply asks for getContacts and closes the screen.
 */
package com.galtefen.watch.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.dradenix.app.proto.WatchInfo;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.DebugLog;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.Contact;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.CropUtil;
import com.galtefen.watch.util.FileUtil;
import com.allero.sdk.contact.ContactsActivity;
import com.allero.sdk.upload.UploadListener;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加或编辑联系人
 */
public class ContactEditActivity extends BaseActivity implements View.OnClickListener, UploadListener {
    private ImageView backTv;
    private TextView saveBt;
    private ImageView headIcon;
    private EditText nameEdit;
    private TextView releationText;
    private EditText phoneEdit;
    private EditText shortphoneEdit;
    private ImageView readBt;
    private RelativeLayout releationLayout;

    private LinearLayout authViewGroup;
    private ToggleButton authToggleBt;

    private Contact contacter;
    /**
     * Relation code. Codes "0" to "7" map to fixed labels, and the default "4" shows the uncle
     * label. Any other non-empty value is shown as free text.
     */
    private String relationType = "4";
    /**
     * Set in doBusiness: 1 means add, any other value means edit. save() reads it to choose
     * between addContacts and editContact.
     */
    private int cmd;

    /**
     * File name of the cropped image being uploaded. It is also the key used to find the icon URL
     * in the upload result.
     */
    private String tmpUpFile;
    /**
     * File name for the intermediate bitmap that is written before cropping starts.
     */
    private String tmpBitmapFile;

    /**
     * Used to delay the soft keyboard and to move reply and upload handling onto the thread that
     * owns the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_DISSMISS) {
            }
        }
    };

    /**
     * Sent on every add or edit reply, whatever its code, before the reply is handled.
     */
    private final int WHAT_DISSMISS = 1;

    @Override
    protected int bindView() {
        return R.layout.layout_contact_edit;
    }

    @Override
    protected void initView() {
        // In add mode, doBusiness replaces this edit title with the add title.
        showTitleBar(true, false, true, true, getString(R.string.contact_edit_title));
        backTv = (ImageView) findViewById(R.id.titlebar_back);
        saveBt = (TextView) findViewById(R.id.titlebar_edit);
        saveBt.setText(R.string.contact_edit_save);
        headIcon = (ImageView) findViewById(R.id.contact_edit_headicon);
        headIcon.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.contact_edit_name);
        releationText = (TextView) findViewById(R.id.contact_edit_releation);
        phoneEdit = (EditText) findViewById(R.id.contact_edit_phone);
        shortphoneEdit = (EditText) findViewById(R.id.contact_edit_shortphone);
        saveBt.setOnClickListener(this);
        releationLayout = (RelativeLayout) findViewById(R.id.contact_edit_releationlayout);
        releationLayout.setOnClickListener(this);
        authViewGroup = (LinearLayout) findViewById(R.id.contact_edit_auth_group);
        authToggleBt = (ToggleButton) findViewById(R.id.contact_edit_auth);
        saveBt.setOnClickListener(this);
        backTv.setOnClickListener(this);
        readBt = (ImageView) findViewById(R.id.contact_edit_phone_add);
        // Opens the phone book picker, whose result fills the name and phone fields.
        readBt.setVisibility(View.VISIBLE);
        readBt.setOnClickListener(this);
        //delayed to show soft keyboard automatically
        mHandler.postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     InputMethodManager inputManager = (InputMethodManager) (nameEdit.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
                                     inputManager.showSoftInput(nameEdit, 0);
                                 }
                             }

                , 600);

    }

    @Override
    protected void doBusiness() {
        registerEvent();
        Intent intent = getIntent();
        // A missing extra yields 1, so the screen falls back to add mode.
        cmd = intent.getIntExtra("INTENT_KEY_CONTACT_CMD", 1);
        if (cmd == 1) {
            showTitleBar(true, false, true, true, getString(R.string.contact_add_title));
            contacter = new Contact();
            releationText.setText(R.string.releation_uncle);
            // A new contact always carries a relation code, even if the user never opens the
            // picker.
            contacter.setRelation(relationType);

            ManagerFactory manager = ManagerFactory.getManager();
            int mAuth = manager.queryUserAuthProfile();
            // The authority toggle needs a level above 1. A user with exactly 1 can reach this
            // screen through the add button but does not see the toggle.
            if (mAuth > 1) {
                authViewGroup.setVisibility(View.VISIBLE);
            }

        } else {
            String id = intent.getStringExtra("INTENT_KEY_CONTACT_PERSONID");
            if (TextUtils.isEmpty(id)) {
                // Without an id there is no contact to load, so the screen closes.
                finish();
            } else {
                ManagerFactory manager = ManagerFactory.getManager();
                int watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
                contacter = ManagerFactory.getContactManager().query(watchId, id);
                int mAuth = manager.queryUserAuthProfile();
                String userID = manager.queryUserIdProfile();
                if (mAuth > 1) {
                    // In edit mode, the toggle appears only when all three hold: the user's
                    // authority is above 1, the contact is not the current user, and the contact's
                    // own authority is below 1.
                    if (!userID.equals(contacter.getContactId())) {
                        if (contacter.getAuthority() < 1) {
                            authViewGroup.setVisibility(View.VISIBLE);
                        }
                    }
                }

                String headPath = contacter.getIcon();
                if (!TextUtils.isEmpty(headPath)) {
                    Picasso.with(this).load(headPath).into(headIcon);
                }
                nameEdit.setText(contacter.getNickName());
                relationType = contacter.getRelation();
                // The same code-to-label mapping is repeated for the picker result in
                // onActivityResult; both places must be changed together.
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
                } else if (!TextUtils.isEmpty(relationType)) {
                    releationText.setText(relationType);
                }

                phoneEdit.setText(contacter.getPhone());

                shortphoneEdit.setText(contacter.getShortPhone());
            }
        }
    }

    /**
     * 检查各项内容填好没
     */
    private void save() {
        String name = nameEdit.getEditableText().toString();
        String phonetext = phoneEdit.getEditableText().toString();
        String shortPhone = shortphoneEdit.getEditableText().toString();
        // The checks run in order and only the first failure shows a toast; nothing is sent until
        // all pass. The length is measured before trimming, so a 10-letter name with a trailing
        // space counts as 11 and is rejected.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "" + getResources().getString(R.string.contact_edit_hint1), Toast.LENGTH_SHORT).show();
        } else if (name.length() > 10) {
            Toast.makeText(this, "" + getResources().getString(R.string.contact_edit_hint3), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phonetext)) {
            Toast.makeText(this, "" + getResources().getString(R.string.contact_edit_hint2), Toast.LENGTH_SHORT).show();
        } else {
            contacter.setNickName(name.trim());
            contacter.setPhone(phonetext.trim());
            // An empty short number is stored as "" and then left out of the message below.
            if (!TextUtils.isEmpty(shortPhone)) {
                contacter.setShortPhone(shortPhone.trim());
            } else {
                contacter.setShortPhone("");
            }

            // Only non-empty fields are set on the message, so unset fields keep the message
            // defaults.
            WatchInfo.UserItem.Builder newBuilder = WatchInfo.UserItem.newBuilder();
            if (!TextUtils.isEmpty(contacter.getNickName())) {
                newBuilder.setNickName(contacter.getNickName());
            }
            if (!TextUtils.isEmpty(contacter.getPhone())) {
                newBuilder.setPhone(contacter.getPhone());
            }
            if (!TextUtils.isEmpty(contacter.getShortPhone())) {
                newBuilder.setPhoneSmall(contacter.getShortPhone());
            }
            if (!TextUtils.isEmpty(contacter.getRelation())) {
                newBuilder.setRelation(contacter.getRelation());
            }
            if (!TextUtils.isEmpty(contacter.getIcon())) {
                newBuilder.setIcon(contacter.getIcon());
            }
            // The contact's current authority is sent unless the visible toggle is checked, which
            // raises it to 1. An unchecked toggle never lowers it.
            newBuilder.setAuthority(contacter.getAuthority());
            if (authViewGroup.getVisibility() == View.VISIBLE && authToggleBt.isChecked()) {
                newBuilder.setAuthority(1);
            }

            // An add sends no item id; an edit must set the contact id so the server knows which
            // entry to change.
            if (cmd == 1) {
                sendRequest(CommandEnum.addContacts, newBuilder.build().toByteArray());
            } else {
                newBuilder.setItemId(contacter.getContactId());
                sendRequest(CommandEnum.editContact, newBuilder.build().toByteArray());
            }
        }
    }

    // 1 打开相机拍照的代码
    // 2 从相册中选择的代码
    // 3 是结果 先选裁切，然后设置回头像
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera and gallery cases both save the image to a fresh local file and start
        // cropping, whose result comes back as request 3.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The camera returns a small bitmap under the "data" extra, which is
                        // written to tmpBitmapFile before cropping.
                        Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                        tmpBitmapFile = FileUtil.generateFileName();
                        Uri bmUri = CropUtil.saveBitmap(tmpBitmapFile, bitmap);
                        CropUtil.startImageZoom(this, bmUri);
                    }
                }
                break;
            case 2:
                if (data != null) {
                    Uri uri = data.getData();
                    tmpBitmapFile = FileUtil.generateFileName();
                    // The gallery result is a content URI, which is copied into the local file
                    // tmpBitmapFile so that the cropper gets a file URI.
                    Uri fileUri = CropUtil.convertUri(this, tmpBitmapFile, uri);
                    CropUtil.startImageZoom(this, fileUri);
                }
                break;
            case 3:
                if (data != null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");
                    // The upload name gets a .jpeg suffix. Passing this activity as the listener
                    // sends the server reply to onCompleted.
                    tmpUpFile = FileUtil.generateFileName() + ".jpeg";
                    CropUtil.sendImage(this, tmpUpFile, this, bitmap);
                }
                break;
            case 11:
                // The relation changes only on RESULT_OK; a cancelled picker keeps the previous
                // code and label.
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
                    } else if (!TextUtils.isEmpty(relationType)) {
                        releationText.setText(relationType);
                    }

                    // The code is written into contacter so that save() sends it.
                    contacter.setRelation(relationType);
                }
                break;
            // The phone book picker returns "name" and "phone" extras, which overwrite both form
            // fields.
            case REQUEST_CODE_PICK:
                //选取得到的号码
                if (resultCode == RESULT_OK) {
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    nameEdit.setText("" + name);
                    phoneEdit.setText("" + phone);
                }
                break;
        }
    }

    private final int REQUEST_CODE_PICK = 12;

    private void registerEvent() {
        // The strings match the public reply methods below.
        registerCallBack(CommandEnum.editContact, "editContact");
        registerCallBack(CommandEnum.addContacts, "addContacts");
    }

    public SocketRequest editContact(SocketResponse response) {
        int code = response.getRspCode();
        mHandler.sendEmptyMessage(WHAT_DISSMISS);
        if (code != 1) {
            AppConfig.self().handleResponseCode(code);
        } else {
            // On success, the list refresh is requested first, then the screen finishes with
            // RESULT_OK through jumpToPerson.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendRequest(CommandEnum.getContacts);
                    jumpToPerson(true);
                }
            });
        }
        return null;
    }

    public SocketRequest addContacts(SocketResponse response) {
        int code = response.getRspCode();
        mHandler.sendEmptyMessage(WHAT_DISSMISS);
        if (code != 1) {
            AppConfig.self().handleResponseCode(code);
        } else {
            // After an add, the screen finishes without setting a result.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendRequest(CommandEnum.getContacts);
                    finish();
                }
            });
        }
        return null;
    }

    /**
     * Only a successful edit sets RESULT_OK. The back button leaves the default cancelled result,
     * so the caller can tell whether to reload.
     */
    private void jumpToPerson(boolean isEdited) {
        if (isEdited) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back:
                jumpToPerson(false);
                break;
            case R.id.titlebar_edit:
                save();
                break;
            case R.id.contact_edit_headicon:
                // Starts image selection. The chosen image continues through the camera, gallery
                // and crop cases in onActivityResult.
                CropUtil.crop(this);
                break;
            case R.id.contact_edit_releationlayout:
                Intent intent = new Intent(this, ReleationShipActivity.class);
                startActivityForResult(intent, 11);
                break;
            case R.id.contact_edit_phone_add:
                intent = new Intent(this, ContactsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PICK);
                break;
        }
    }

    @Override
    public void onCompleted(final String complete) {
        DebugLog.d(TAG, "---" + tmpUpFile);
        // Parsing and the icon update are posted to mHandler, so the view is changed on the thread
        // that owns it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(complete);
                    int status = (int) jsonObject.get("status");
                    DebugLog.d(TAG, "截图返回:" + status);
                    // Only a status of 1 is read as success. Any other status leaves the icon
                    // unchanged.
                    if (status == 1) {
                        JSONObject jObject = (JSONObject) jsonObject.get("result");
                        if (jObject != null) {
                            // The result object is keyed by the uploaded file name. If that key is
                            // missing, opt returns null and the icon is set to null.
                            String iconUrl = (String) jObject.opt(tmpUpFile);
                            DebugLog.d(TAG, "---" + iconUrl);
                            contacter.setIcon(iconUrl);
                            Picasso.with(ContactEditActivity.this).load(contacter.getIcon()).into(headIcon);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; the current icon stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onError(Exception e) {
    }


}
