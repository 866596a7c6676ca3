/*
 * Form for adding one contact of the primary watch or editing an existing one. The
 * INTENT_KEY_CONTACT_CMD extra chooses the mode: 1, also used when the extra is missing, starts
 * from a new ContactBean with relation "4", and any other value loads the stored contact named by
 * INTENT_KEY_CONTACT_PERSONID. The relationship picker, the phone-book picker and the head-image
 * steps return through onActivityResult, the uploaded icon URL arrives in onCompleted, and all of
 * them write into contacter or the form fields. save() checks the fields, copies them into
 * contacter and a WatchInfo.UserItem, and sends addContacts or editContact. The matching reply
 * method then requests getContacts and closes the screen.
 */
package com.galtefen.watch.ui;

import android.annotation.SuppressLint;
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
import com.galtefen.po.upload.UploadListener;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.ContactBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.contact.ReleationShipActivity;
import com.galtefen.watch.util.CropUtil;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.watch.util.FileUtil;
import com.allero.sdk.contact.ContactsActivity;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑联系人信息..
 */
public class ContactEditActivity extends BaseActivity implements View.OnClickListener, UploadListener {

    private ImageView backTv;
    private TextView saveBt;

    private EditText shortphoneEdit;
    private LinearLayout authViewGroup;
    private ToggleButton authToggleBt;

    private EditText nameEdit;
    private TextView releationText;
    /**
     * Relation code behind releationText. It is copied into contacter only when the relationship
     * picker returns; save() reads contacter, not this field.
     */
    private String relationType = "4";
    private RelativeLayout releationLayout;
    private EditText phoneEdit;
    private ImageView headIcon;
    private ImageView readBt;
    /**
     * 1 means add; any other value means edit.
     */
    private int cmd;

    /**
     * File name used when a picked picture is saved locally and handed to CropUtil.startImageZoom.
     */
    private String tmpBitmapFile;
    /**
     * Upload file name, which onCompleted also uses as the key into the upload result JSON.
     */
    private String tmpUpFile;

    /**
     * Contact being built or edited. save(), onActivityResult and onCompleted all write into it.
     */
    private ContactBean contacter;

    @Override
    protected int bindView() {
        return R.layout.layout_contact_edit;
    }

    @Override
    protected void initView() {
        // Starts with the edit title; doBusiness replaces it with the add title when cmd is 1.
        showTitleBar(true, false, true, false, getResources().getString(R.string.contact_edit_title));

        backTv = (ImageView) findViewById(R.id.title_back);
        saveBt = (TextView) findViewById(R.id.title_edit);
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
        readBt.setVisibility(View.VISIBLE);
        readBt.setOnClickListener(this);

        // Asks for the soft keyboard on the name field 600 ms later, after initView has returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(nameEdit, 0);
            }
        }, 600);
    }

    @Override
    protected void doBusiness() {
        // Reply handlers are registered before any request can be sent from this screen.
        registerEvent();
        Intent intent = getIntent();
        cmd = intent.getIntExtra("INTENT_KEY_CONTACT_CMD", 1);

        if (cmd == 1) {
            showTitleBar(true, false, true, false, getResources().getString(R.string.contact_add_title));
            contacter = new ContactBean();
            // The label and contacter both get relation "4", so a new contact already has a
            // relation before the picker is used.
            releationText.setText(R.string.releation_uncle);
            contacter.setRelation("4");

            ManagerFactory mfactory = ManagerFactory.getManager();
            int mAuth = mfactory.queryUserAuthProfile();

            // The authority toggle is offered only to users whose own authority is above 1.
            if (mAuth > 1) {
                authViewGroup.setVisibility(View.VISIBLE);
            }
        } else {
            String id = intent.getStringExtra("INTENT_KEY_CONTACT_PERSONID");
            // In edit mode with no contact id, the screen closes at once.
            if (TextUtils.isEmpty(id)) {
                finish();
            } else {
                ManagerFactory mfactory = ManagerFactory.getManager();
                int watch = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
                contacter = ManagerFactory.getContactManager().query(watch, id);

                int mAuth = mfactory.queryUserAuthProfile();
                String userID = mfactory.queryUserIdProfile();
                // The toggle appears only if the user's authority is above 1, the contact is not
                // the user, and the contact's authority is below 1. For example, a user with
                // authority 2 sees it when editing another contact whose authority is 0, but not
                // when editing their own entry.
                if (mAuth > 1 && !userID.equals(contacter.getContactId()) && (contacter.getAuthority() < 1)) {
                    authViewGroup.setVisibility(View.VISIBLE);
                }
                String headPath = contacter.getIcon();
                // Picasso loads the stored icon URL asynchronously; an empty path leaves the
                // layout's default image.
                if (!TextUtils.isEmpty(headPath)) Picasso.with(this).load(headPath).into(headIcon);

                nameEdit.setText(contacter.getNickName());
                relationType = contacter.getRelation();

                // Codes "0" to "7" map to the built-in relation names. Any other non-empty value
                // is shown as custom text, and an empty value leaves the current label unchanged.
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
     * Checks the untrimmed text: the name must be non-empty and at most 10 characters, and the
     * phone must be non-empty. For example, an 11-character name is rejected with hint3. Nothing
     * is saved locally here; the change is only sent to the server.
     */
    private void save() {
        String name = nameEdit.getEditableText().toString();
        String phonetext = phoneEdit.getEditableText().toString();
        String shortPhone = shortphoneEdit.getEditableText().toString();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "" + getResources().getString(R.string.contact_edit_hint1), Toast.LENGTH_SHORT).show();
            return;
        } else if (name.length() > 10) {
            Toast.makeText(this, "" + getResources().getString(R.string.contact_edit_hint3), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(phonetext)) {
            Toast.makeText(this, "" + getResources().getString(R.string.contact_edit_hint2), Toast.LENGTH_SHORT).show();
            return;
        }

        contacter.setNickName(name.trim());
        contacter.setPhone(phonetext.trim());
        // An empty short number is stored as "", which clears any earlier value in contacter.
        if (!TextUtils.isEmpty(shortPhone)) {
            contacter.setShortPhone(shortPhone.trim());
        } else {
            contacter.setShortPhone("");
        }

        // Only non-empty values are set on the builder, so a cleared short phone is simply left
        // out of the message.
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
        // The existing authority is copied first. If the toggle is visible and checked, it then
        // overrides the value with 1; an unchecked toggle never lowers the copied value.
        if (contacter.getAuthority() != null) {
            newBuilder.setAuthority(contacter.getAuthority());
        }
        if (authViewGroup.getVisibility() == View.VISIBLE && authToggleBt.isChecked()) {
            newBuilder.setAuthority(1);
        }
        // Add sends no item id, while edit identifies the contact by its id.
        if (cmd == 1) {
            sendRequest(CommandEnum.addContacts, newBuilder.build().toByteArray());
        } else {
            newBuilder.setItemId(contacter.getContactId());
            sendRequest(CommandEnum.editContact, newBuilder.build().toByteArray());
        }
    }

    /**
     * Request 1 brings a bitmap in the "data" extra, and request 2 brings a content URI. Each is
     * saved under a fresh file name and passed to CropUtil.startImageZoom. Request 3 brings a
     * bitmap that is uploaded with this activity as listener, request 11 is the relationship
     * picker, and REQUEST_CODE_PICK is the phone-book picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bm = (Bitmap) extras.getParcelable("data");

                        tmpBitmapFile = FileUtil.generateFileName();
                        Uri bmUri = CropUtil.saveBitmap(tmpBitmapFile, bm);
                        CropUtil.startImageZoom(this, bmUri);
                    }
                }
                break;
            case 2:
                if (data != null) {
                    Uri uri = data.getData();

                    tmpBitmapFile = FileUtil.generateFileName();
                    Uri imgUri = CropUtil.convertUri(this, tmpBitmapFile, uri);
                    CropUtil.startImageZoom(this, imgUri);
                }
                break;
            case 3:
                if (data != null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");
                    // The ".jpeg" name is kept because onCompleted looks up the uploaded URL under
                    // exactly this key.
                    tmpUpFile = FileUtil.generateFileName() + ".jpeg";
                    CropUtil.sendImage(this, tmpUpFile, this, bitmap);
                }
                break;
            case 11:
                if (resultCode == RESULT_OK) {
                    // Same code-to-label mapping as doBusiness. The code is also written to
                    // contacter so that save() sends it.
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
                    contacter.setRelation(relationType);
                }
                break;
            case REQUEST_CODE_PICK:
                if (resultCode == RESULT_OK) {
                    // Name and phone fill the fields and can still be edited before saving. A
                    // missing extra shows as the text null because of the concatenation.
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    nameEdit.setText(name + "");
                    phoneEdit.setText(phone + "");
                }
                break;
        }
    }

    private void registerEvent() {
        registerCallBack(CommandEnum.editContact, "editContact");
        registerCallBack(CommandEnum.addContacts, "addContacts");
    }

    /**
     * Handles the edit reply. WHAT_DISSMISS is sent whatever the code, failures go to the shared
     * response-code handler, and success queues a list refresh and closes the screen with
     * RESULT_OK.
     */
    public SocketRequest editContact(SocketResponse response) {
        int code = response.getRspCode();
        mHandler.sendEmptyMessage(WHAT_DISSMISS);
        if (code != 1) {
            AppConstant.self().handleResponseCode(code);
        } else {
            // The refresh and the close run through mHandler instead of directly inside the reply
            // method.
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

    /**
     * Same flow as editContact, but the screen finishes without setting a result.
     */
    public SocketRequest addContacts(SocketResponse response) {
        int code = response.getRspCode();
        mHandler.sendEmptyMessage(WHAT_DISSMISS);
        if (code != 1) {
            AppConstant.self().handleResponseCode(code);
        } else {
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

    private void jumpToPerson(boolean isEdited) {
        // RESULT_OK is set only after a confirmed edit; the back button leaves the default result.
        if (isEdited) setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts the image flow; its results come back through onActivityResult as requests 1
            // to 3.
            case R.id.contact_edit_headicon:
                CropUtil.crop(this);
                break;
            case R.id.contact_edit_phone_add: {
                Intent intent = new Intent(this, ContactsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PICK);
            }
            break;
            case R.id.contact_edit_releationlayout: {
                Intent intent = new Intent(this, ReleationShipActivity.class);
                startActivityForResult(intent, 11);
            }
            break;
            case R.id.title_back:
                jumpToPerson(false);
                break;
            case R.id.title_edit:
                save();
                break;
        }
    }

    @Override
    public void onCompleted(final String complete) {
        DebugLog.d(TAG, "---" + tmpUpFile);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(complete);
                    int status = (Integer) jsonObject.get("status");
                    DebugLog.d(TAG, "截图返回:" + status);
                    if (status == 1) {
                        JSONObject jObject = (JSONObject) jsonObject.get("result");
                        if (jObject != null) {
                            String iconUrl = (String) jObject.opt(tmpUpFile);

                            DebugLog.d(TAG, "---" + iconUrl);
                            // 保存联系人头像
                            contacter.setIcon(iconUrl);
                            Picasso.with(ContactEditActivity.this).load(contacter.getIcon()).into(headIcon);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onError(Exception exception) {

    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DISSMISS: {
                }
                break;
            }
        }
    };

    /**
     * Message code that both reply methods send to mHandler before they check the response code.
     */
    private final int WHAT_DISSMISS = 1;

    /**
     * 启动联系人
     */
    private final int REQUEST_CODE_PICK = 12;
}
