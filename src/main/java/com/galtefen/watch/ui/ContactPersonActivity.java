/*
 * Shows one contact of the primary watch, chosen by an id passed in the launching intent, and
 * offers to call its phone or short number or to open it for editing. doBusiness checks the id,
 * decides whether editing is offered, registers for contact-list replies and does the first fill.
 * updateUi reads the contact from the local store again on each run, so the screen follows stored
 * changes. A getContacts reply only posts a message, and the handler then runs updateUi on the
 * thread that created it. The call buttons read their numbers from mContacter, which updateUi
 * sets.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.ContactBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.allero.sdk.widget.dialog.AlertDialog;
import com.squareup.picasso.Picasso;

/**
 * <p/>
 * 联系人详情
 */
public class ContactPersonActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backTv;
    private TextView editTv;
    private ImageView headImg;

    private TextView nameTv;
    private TextView shipTv;
    private TextView phoneTv;
    private TextView shortphoneTv;
    private ImageView callImg;
    private ImageView callspImg;

    /**
     * Contact id from the intent extra. It is the key for the stored-contact lookup and is also
     * what gets handed to the edit screen.
     */
    private String mContactId;
    /**
     * The contact from the latest updateUi read. The click handlers take the phone numbers from
     * here, not from the text views.
     */
    private ContactBean mContacter;

    private final int MSG_UPDATE = 1;
    /**
     * Created with the activity, so handleMessage runs on the main thread, where updateUi can
     * touch views even when the reply arrives on another thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE) {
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
        showTitleBar(true, false, true, false, " ");
        backTv = (ImageView) findViewById(R.id.title_back);
        editTv = (TextView) findViewById(R.id.title_edit);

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
        // An empty or missing id closes the screen before any lookup, so later code can assume the
        // id is not empty.
        mContactId = getIntent().getStringExtra("INTENT_KEY_CONTACT_PERSONID");
        if (TextUtils.isEmpty(mContactId)) {
            finish();
            return;
        }

        ManagerFactory manger = ManagerFactory.getManager();
        int authState = manger.queryUserAuthProfile();
        // Editing is offered when the auth value is above zero and hidden otherwise, unless the
        // contact shown is the user's own entry, which is checked next.
        if (authState > 0)
            editTv.setVisibility(View.VISIBLE);
        else
            editTv.setVisibility(View.GONE);

        String userId = manger.queryUserIdProfile();
        if (mContactId.equals(userId))
            editTv.setVisibility(View.VISIBLE);

        // The string names the getContacts method below, so the two must keep matching.
        registerCallBack(CommandEnum.getContacts, "getContacts");
        updateUi();
    }

    /**
     * Always returns null and only posts MSG_UPDATE; the refresh itself happens on the handler.
     */
    public SocketRequest getContacts(SocketResponse mResponse) {
        mHandler.sendEmptyMessage(MSG_UPDATE);
        return null;
    }

    private void updateUi() {

        ManagerFactory.getManager();
        int watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        mContacter = ManagerFactory.getContactManager().query(watchId, mContactId);
        // When the id no longer matches a stored contact for this watch, the screen closes.
        if (mContacter == null) {
            finish();
            return;
        }
        nameTv.setText(mContacter.getNickName());
        phoneTv.setText(mContacter.getPhone());
        // Codes "0" to "7" pick localized relation names; for example, "3" shows the grandmother
        // string. Any other non-empty value is shown as stored, and an empty one leaves the
        // previous text in place.
        String relType = mContacter.getRelation();
        if ("0".equals(relType)) {
            shipTv.setText(getResources().getString(R.string.releation_father));
        } else if ("1".equals(relType)) {
            shipTv.setText(getResources().getString(R.string.releation_mother));
        } else if ("2".equals(relType)) {
            shipTv.setText(getResources().getString(R.string.releation_grandfather));
        } else if ("3".equals(relType)) {
            shipTv.setText(getResources().getString(R.string.releation_grandmother));
        } else if ("4".equals(relType)) {
            shipTv.setText(getResources().getString(R.string.releation_uncle));
        } else if ("5".equals(relType)) {
            shipTv.setText(getResources().getString(R.string.releation_aunt));
        } else if ("6".equals(relType)) {
            shipTv.setText(getResources().getString(R.string.releation_brother));
        } else if ("7".equals(relType)) {
            shipTv.setText(getResources().getString(R.string.releation_sister));
        } else if (!TextUtils.isEmpty(relType)) {
            shipTv.setText(relType);
        }
        shortphoneTv.setText(mContacter.getShortPhone());
        // Without an icon URL the image view keeps what it had. With one, the default contact
        // drawable is shown while loading and on error.
        if (!TextUtils.isEmpty(mContacter.getIcon())) {
            Picasso.with(this).load(mContacter.getIcon())
                    .error(R.drawable.icon_contact_nor)
                    .placeholder(R.drawable.icon_contact_nor)
                    .into(headImg);
        }
    }

    /**
     * An empty number shows no dialog. Confirming starts ACTION_CALL with a tel: URI, which on
     * Android needs the CALL_PHONE permission. The cancel listener is empty.
     */
    private void popCallDialog(final String phoneNo) {
        if (!TextUtils.isEmpty(phoneNo)) {
            AlertDialog dialog = new AlertDialog(
                    ContactPersonActivity.this).builder().setMsg(getResources().getString(R.string.contact_call) + " " + phoneNo + "?")
                    .setPositiveButton(Resources.getSystem().getString(android.R.string.ok),
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:" + phoneNo));
                                    startActivity(intent);
                                }
                            }).setNegativeButton(Resources.getSystem().getString(android.R.string.cancel),
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_person_callphone:
                // Both call buttons use the numbers from the last updateUi read.
                popCallDialog(mContacter.getPhone());
                break;

            case R.id.contact_person_callshortphone:
                popCallDialog(mContacter.getShortPhone());
                break;

            case R.id.title_back:
                finish();
                break;

            case R.id.title_edit:
                // Passes command value 2 and the same contact id to the edit screen.
                Intent intent = new Intent(ContactPersonActivity.this, ContactEditActivity.class);
                intent.putExtra("INTENT_KEY_CONTACT_CMD", 2);
                intent.putExtra("INTENT_KEY_CONTACT_PERSONID", mContactId);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

}
