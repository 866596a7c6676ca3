/*
 * Shows the contact list of the account's primary watch. Rows come from the local contact store
 * and are reloaded whenever a server getContacts reply arrives. On attach, the screen first
 * reloads the cached rows, then asks the server. Users whose authority is above zero get an add
 * button and a swipe delete action. A delete sends the contact id along as the callback value, and
 * a successful reply removes the row with that id. Tapping a row offers to call its phone, the
 * arrow opens the person screen, and add opens the edit screen in add mode.
 */
package com.galtefen.watch.ui.contact;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.core.DebugLog;
import com.galtefen.watch.database.model.Contact;
import com.galtefen.watch.database.model.WatchInfo;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.adapter.ContactAdapter;
import com.galtefen.watch.view.SwipeListView;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView backBt;
    private ImageView addBt;
    private TextView phoneNumTv, shortNumTv;
    private SwipeListView mListView;

    private ContactAdapter mAdapter;
    /**
     * The adapter is given this same list, so it is always cleared and refilled in place rather
     * than replaced; a new list would leave the adapter showing old rows.
     */
    private List<Contact> mList = new ArrayList<>();

    private final int MSG_SYNC_END = 1;

    /**
     * List reloads and row removals are funneled through this handler, so mList and the adapter
     * are only changed from the handler's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SYNC_END) {
                DebugLog.e(TAG, "init data");
                mList.clear();
                // The primary watch is looked up on every reload, so the rows follow whichever
                // watch is primary at that moment.
                int watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
                mList.addAll(ManagerFactory.getContactManager().query(watchId));
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int bindView() {
        return R.layout.layout_contact_main;
    }

    @Override
    protected void initView() {
        backBt = (ImageView) findViewById(R.id.titlebar_back);
        backBt.setOnClickListener(this);
        addBt = (ImageView) findViewById(R.id.titlebar_add);
        addBt.setOnClickListener(this);
        mListView = (SwipeListView) findViewById(R.id.contact_main_listview);
        phoneNumTv = (TextView) findViewById(R.id.contact_main_mark3);
        shortNumTv = (TextView) findViewById(R.id.contact_main_mark4);
    }

    @Override
    protected void doBusiness() {
        ManagerFactory manager = ManagerFactory.getManager();
        int mAuth = manager.queryUserAuthProfile();
        // Authority above zero shows the add button; zero or below hides it.
        if (mAuth > 0) {
            addBt.setVisibility(View.VISIBLE);
        } else {
            addBt.setVisibility(View.GONE);
        }

        int watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        WatchInfo info = manager.getWatchInfo();
        if (info != null) {
            phoneNumTv.setText("" + info.getPhone());
            shortNumTv.setText("" + info.getShortPhone());
        }
        String userId = manager.queryUserIdProfile();
        int auth = manager.queryUserAuthProfile();
        if (auth > 0) {
            // The third argument is the width of the swipe-revealed button, and the listener sends
            // the delete request for the swiped row.
            mAdapter = new ContactAdapter(this, userId, mListView.getRightViewWidth(), mList, new ContactAdapter.IOnItemRightClickListener() {
                @Override
                public void onRightClick(View v, int position) {
                    Contact item = mAdapter.getItem(position);
                    // The contact id is sent as the callback value so that deleteContact can find
                    // the row again when the reply arrives.
                    sendRequest(CommandEnum.deleteContact, DataWrapper.getDeleteContacterData(item.getContactId()), null, item.getContactId());
                }
            });
        } else {
            // Read-only users get a zero swipe width and no delete listener, and swiping is turned
            // off on the list.
            mAdapter = new ContactAdapter(this, userId, 0, mList, null);
            mListView.hideSwipe();
        }
        mAdapter.setNextListener(new ContactAdapter.IOnItemNextClickListener() {
            @Override
            public void onNextClick(View v, int position) {
                Intent intent = new Intent(ContactActivity.this, ContactPersonActivity.class);
                intent.putExtra("INTENT_KEY_CONTACT_PERSONID", mList.get(position).getContactId());
                startActivity(intent);
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // These strings match the public methods below that receive the replies, so renaming
        // either side breaks the link.
        registerCallBack(CommandEnum.getContacts, "getContacts");
        registerCallBack(CommandEnum.deleteContact, "deleteContact");
    }

    /**
     *删除好友
     */
    public SocketRequest deleteContact(SocketResponse response) {
        int rspCode = response.getRspCode();
        // A response code of 1 means success; any other code goes to the shared response handler
        // and the list is left untouched.
        if (rspCode != 1) {
            AppConfig.self().handleResponseCode(rspCode);
        } else {
            final String callback = response.getCallBack();
            if (!TextUtils.isEmpty(callback)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The row is found by id, not by position, because the list may have been
                        // reloaded between the request and its reply.
                        int index = -1;
                        for (int i = 0; i < mList.size(); i ++) {
                            if (callback.equals(mList.get(i).getContactId())) {
                                index = i;
                                break;
                            }
                        }
                        // An index of -1 means no row has that id (for example, it is already gone
                        // after a reload), and then nothing changes.
                        if (index != -1) {
                            mList.remove(index);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        return null;
    }

    public void getContacts(SocketResponse response) {
        // The reply body is not read; the rows come from the local contact store when the handler
        // reloads.
        mHandler.sendEmptyMessage(MSG_SYNC_END);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.titlebar_add:
                Intent intent = new Intent(this, ContactEditActivity.class);
                intent.putExtra("INTENT_KEY_CONTACT_CMD", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final String phoneNumber = mList.get(position).getPhone();
        // Rows with an empty phone ignore the tap, so no dialog is shown.
        if (!TextUtils.isEmpty(phoneNumber)) {
            new AlertDialog(this).builder().setMsg(getResources().getString(R.string.contact_call) + " " + phoneNumber).setPositiveButton(Resources.getSystem().getString(android.R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_CALL places the call directly instead of opening the dialer, which
                    // needs the call-phone permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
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
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cached rows are shown at once; the getContacts reply then triggers a second reload
        // through getContacts().
        mHandler.sendEmptyMessage(MSG_SYNC_END);
        sendRequest(CommandEnum.getContacts);
    }
}
