/*
 * Shows one stored contact of the account's primary watch (name, phone, short number, relation and
 * avatar), with call buttons and an edit entry. doBusiness reads the contact id from the launching
 * intent and decides whether the edit button shows. It then registers for the getContacts socket
 * command and fills the screen once. Each later getContacts event posts MSG_UPDATE to mHandler,
 * whose handler calls updateUi again, so the view re-reads the stored contact and never uses the
 * socket payload. mContacter, set by updateUi, is what the call buttons read.
 */
package com.galtefen.watch.ui.contact;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.Contact;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.allero.sdk.widget.dialog.AlertDialog;
import com.squareup.picasso.Picasso;

public class ContactPersonActivity extends BaseActivity implements View.OnClickListener{

    private ImageView  backTv;

    private TextView editTv;
    private ImageView headImg;
    private TextView nameTv;
    private TextView shipTv;
    private TextView phoneTv;
    private TextView shortphoneTv;
    private ImageView callImg;
    private ImageView callspImg;


    /**
     * Id of the shown contact, taken from INTENT_KEY_CONTACT_PERSONID and forwarded unchanged to
     * the edit screen.
     */
    private String mContactId;
    private final int MSG_UPDATE = 1;
    private Contact mContacter;
    /**
     * Created along with the activity on the main thread, so updateUi runs there and may touch
     * views, whichever thread sent the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE){
                updateUi();
            }
        }
    };
    @Override
    protected int bindView() {
        return R.layout.layout_contact_person;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, true, true, " ");
        backTv = (ImageView)findViewById(R.id.titlebar_back);
        editTv = (TextView) findViewById(R.id.titlebar_edit);
        headImg = (ImageView) findViewById(R.id.contact_person_headicon);
        nameTv = (TextView) findViewById(R.id.contact_person_name);
        shipTv = (TextView) findViewById(R.id.contact_person_ship);
        phoneTv = (TextView) findViewById(R.id.contact_person_phone);
        shortphoneTv = (TextView) findViewById(R.id.contact_person_shortphone);
        callImg = (ImageView) findViewById(R.id.contact_person_callphone);
        callspImg = (ImageView) findViewById(R.id.contact_person_callshortphone);

        callImg.setOnClickListener(this);
        callspImg.setOnClickListener(this);
        editTv.setOnClickListener(this);
        backTv.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        // A missing or empty id finishes the activity before any manager lookup or callback
        // registration.
        mContactId = getIntent().getStringExtra("INTENT_KEY_CONTACT_PERSONID");
        if (TextUtils.isEmpty(mContactId)){
            finish();
        }else{
            ManagerFactory manager = ManagerFactory.getManager();
            // Edit shows for any auth value above zero, such as 1, and is hidden for 0 or negative
            // values; the own-entry check below can still show it.
            int auth = manager.queryUserAuthProfile();
            if (auth > 0){
                editTv.setVisibility(View.VISIBLE);
            }else{
                editTv.setVisibility(View.GONE);
            }
            // The contact viewing their own entry may always edit it
            String userId = manager.queryUserIdProfile();
            if (mContactId.equals(userId)){
                editTv.setVisibility(View.VISIBLE);
            }

            // The second argument is the name of the public getContacts method below; the updateUi
            // call that follows fills the screen without waiting for a command.
            registerCallBack(CommandEnum.getContacts,"getContacts");
            updateUi();
        }

    }

    /**
     * Ignores the response contents and only schedules a refresh, returning null; several events
     * arriving before the handler runs queue several refreshes.
     */
    public SocketRequest getContacts(final SocketResponse response){
        mHandler.sendEmptyMessage(MSG_UPDATE);
        return null;
    }

    /**
     * Re-queries the contact on every call, so mContacter always reflects the latest stored copy;
     * a contact no longer stored closes the screen.
     */
    private void updateUi(){
        ManagerFactory.getManager();
        // The lookup uses the active account's primary watch together with the contact id.
        int watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        mContacter = ManagerFactory.getContactManager().query(watchId,mContactId);
        if (mContacter == null) {
            finish();
            return;
        }
        nameTv.setText(mContacter.getNickName());
        phoneTv.setText(mContacter.getPhone());

        String relationType = mContacter.getRelation();
        // Relation codes 0 to 7 map to father, mother, grandfather, grandmother, uncle, aunt,
        // brother and sister, the same codes ReleationShipActivity returns; for example "3" shows
        // the grandmother string.
        if ("0".equals(relationType)){
            shipTv.setText(getResources().getString(R.string.releation_father));
        }else if("1".equals(relationType)){
            shipTv.setText(getResources().getString(R.string.releation_mother));
        }else if("2".equals(relationType)){
            shipTv.setText(getResources().getString(R.string.releation_grandfather));
        }else if("3".equals(relationType)){
            shipTv.setText(getResources().getString(R.string.releation_grandmother));
        }else if("4".equals(relationType)){
            shipTv.setText(getResources().getString(R.string.releation_uncle));
        }else if("5".equals(relationType)){
            shipTv.setText(getResources().getString(R.string.releation_aunt));
        }else if("6".equals(relationType)){
            shipTv.setText(getResources().getString(R.string.releation_brother));
        }else if("7".equals(relationType)){
            shipTv.setText(getResources().getString(R.string.releation_sister));
        }else if (!TextUtils.isEmpty(relationType)){
            shipTv.setText(relationType);
        }
        shortphoneTv.setText(mContacter.getShortPhone());
        // Without an icon URL the avatar keeps the image it already has; with one, the default
        // contact icon shows while loading and if loading fails.
        if (!TextUtils.isEmpty(mContacter.getIcon())){
            Picasso.with(this).load(mContacter.getIcon()).error(R.drawable.icon_contact_nor).placeholder(R.drawable.icon_contact_nor).into(headImg);
        }
    }

    /**
     * Does nothing for a null or empty number; otherwise it asks for confirmation, with the number
     * in the message, before calling.
     */
    private void popCallDialog(final String msg){
        if(!TextUtils.isEmpty(msg)){
            new AlertDialog(this).builder().setMsg(getResources().getString(R.string.contact_call) + " " + msg+"?")
                    .setPositiveButton(Resources.getSystem().getString(android.R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL starts the call directly instead of opening the dialer
                            // with the number filled in.
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + msg));
                            startActivity(intent);
                        }
                    }).setNegativeButton(Resources.getSystem().getString(android.R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.contact_person_callphone:
                // Each button passes its own number, so an empty phone or short number shows no
                // dialog.
                popCallDialog(mContacter.getPhone());
                break;
            case R.id.contact_person_callshortphone:
                popCallDialog(mContacter.getShortPhone());
                break;
            case R.id.titlebar_back:
                finish();
                break;

            case R.id.titlebar_edit:
                Intent intent = new Intent(ContactPersonActivity.this,ContactEditActivity.class);
                // Passes command 2 and the same contact id to ContactEditActivity, under the same
                // keys this screen reads.
                intent.putExtra("INTENT_KEY_CONTACT_CMD",2);
                intent.putExtra("INTENT_KEY_CONTACT_PERSONID",mContactId);
                startActivity(intent);
                break;
        }
    }
}
