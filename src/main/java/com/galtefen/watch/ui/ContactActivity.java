/*
 * Shows the watch's own number and short number above a swipeable list of the primary watch's
 * contacts, which are read from the local contact store. When the view attaches to the window, the
 * stored rows are shown at once and a getContacts request goes out; that reply reaches
 * getContacts, which posts MSG_SYNC_END so that mHandler reloads list from the store on the main
 * thread. Users whose authority is above zero get an add button and a swipe-to-delete action. The
 * delete request carries the contact id, and deleteContact removes the matching row only after the
 * server answers with code 1. Tapping a row offers to call its phone, and the adapter's next
 * action opens that contact's detail page.
 */
package com.galtefen.watch.ui;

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

import com.galtefen.po.view.SwipeListView;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.adapter.ContactAdapter;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.ContactBean;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.DebugLog;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 * 短号+常用联系人列表
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Backing rows for the adapter. The code here changes it only inside mHandler's handleMessage
     * and inside runnables posted to mHandler, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<ContactBean> list = new ArrayList<ContactBean>();
    private ImageView title_back;
    private ImageView title_add;
    private TextView watch_num;
    private TextView short_num;
    private SwipeListView listview;
    private ContactAdapter adapter;

    /**
     * Message code telling mHandler to reread the stored contacts. It is sent once on attach and
     * again after each getContacts reply.
     */
    private final int MSG_SYNC_END = 1;

    /**
     * Handler used only to close the swiped row after a delete request is sent.
     */
    Handler handler = new Handler();

    @Override
    protected int bindView() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, false, true, getResources().getString(R.string.contact_title));
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);

        title_add = (ImageView) findViewById(R.id.title_more);
        title_add.setImageDrawable(getResources().getDrawable(R.drawable.tab_add_selector));
        title_add.setOnClickListener(this);

        listview = (SwipeListView) findViewById(R.id.contact_lv);

        watch_num = (TextView) findViewById(R.id.contact_watch_num);
        short_num = (TextView) findViewById(R.id.contact_short_num);
    }

    @Override
    protected void doBusiness() {

        ManagerFactory manager = ManagerFactory.getManager();
        // Authority above zero shows the add button; zero or below hides it.
        int mAuth = manager.queryUserAuthProfile();
        if (mAuth > 0) {
            title_add.setVisibility(View.VISIBLE);
        } else {
            title_add.setVisibility(View.GONE);

        }
        ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch().intValue();
        WatchInfoBean watchInfoBean = manager.getWatchInfo();
        if (watchInfoBean != null) {
            // Concatenating with an empty string turns each value into text, so a null reference
            // shows as the word null instead of throwing.
            watch_num.setText(watchInfoBean.getPhone() + "");
            short_num.setText(watchInfoBean.getShortPhone() + "");
        }

        final String userId = manager.queryUserIdProfile();
        int auth = manager.queryUserAuthProfile();

        // Users with authority get the real swipe width and a delete handler. Everyone else gets
        // width 0 and no handler, and the swipe gesture is switched off.
        if (auth > 0) {
            adapter = new ContactAdapter(this, userId, listview.getRightViewWidth(), list, new ContactAdapter.IOnItemRightClickListener() {
                @Override
                public void onRightClick(View v, final int position) {
                    ContactBean contactBean = adapter.getItem(position);
                    // The contact id also goes along as the last argument. deleteContact compares
                    // response.getCallBack() with contact ids, so the row is not removed here but
                    // only when the reply confirms the delete.
                    sendRequest(
                            CommandEnum.deleteContact,
                            DataWrapper.getDeleteContacterData(contactBean.getContactId()),
                            null,
                            contactBean.getContactId()
                    );
                    // Posting lets the click handling finish before the swiped item is closed.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listview.hiddenRight(listview.getView());
                        }
                    });
                }
            });
        } else {
            adapter = new ContactAdapter(this, userId, 0, list, null);
            listview.hideSwipe();
        }
        adapter.setNextListener(new ContactAdapter.IOnItemNextClickListener() {
            @Override
            public void onNextClick(View v, int position) {
                Intent intent = new Intent(ContactActivity.this, ContactPersonActivity.class);
                intent.putExtra("INTENT_KEY_CONTACT_PERSONID", list.get(position).getContactId());
                startActivity(intent);
            }
        });
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(this);

        // Each command is paired with the name of the method below that handles its reply.
        registerCallBack(CommandEnum.getContacts, "getContacts");
        registerCallBack(CommandEnum.deleteContact, "deleteContact");
    }

    /**
     * Handles the delete reply. Any code other than 1 goes to the shared response-code handler. On
     * code 1, the callback string is treated as a contact id and the first row with that id is
     * removed through mHandler. An empty callback, or an id that is no longer in list, changes
     * nothing.
     */
    public SocketRequest deleteContact(SocketResponse response) {
        int rspCode = response.getRspCode();
        if (rspCode != 1) {
            AppConstant.self().handleResponseCode(rspCode);
        } else {
            final String callback = response.getCallBack();
            if (!TextUtils.isEmpty(callback)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // -1 means not found. The loop stops at the first match, so only one row
                        // is removed even if an id appears twice.
                        int exindex = -1;
                        for (int index = 0; index < list.size(); index++) {
                            if (callback.equals(list.get(index).getContactId())) {
                                exindex = index;
                                break;
                            }
                        }
                        if (exindex != -1) {
                            list.remove(exindex);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        return null;
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SYNC_END: {

                    // Rebuilds list from the rows stored for the current primary watch; the socket
                    // response itself is never read.
                    DebugLog.e(TAG, "init data");
                    list.clear();
                    int master = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
                    list.addAll(ManagerFactory.getContactManager().query(master));
                    adapter.notifyDataSetChanged();

                }
                break;
            }
        }
    };

    /**
     * Ignores the response content and only triggers a reload from the store.
     */
    public void getContacts(SocketResponse response) {
        mHandler.sendEmptyMessage(MSG_SYNC_END);
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_more: {
                Intent intent = new Intent(this, ContactEditActivity.class);
                intent.putExtra("INTENT_KEY_CONTACT_CMD", 1);// 增加联系人
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with an empty phone are ignored; otherwise a dialog asks before calling.
        final String phoneNumber = list.get(position).getPhone();
        if (!TextUtils.isEmpty(phoneNumber)) {
            new AlertDialog(this).builder().setMsg(getResources().getString(R.string.contact_call) + " " + phoneNumber)
                    .setPositiveButton(Resources.getSystem().getString(android.R.string.ok), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL dials immediately without showing the dialer, and
                            // Android requires the CALL_PHONE permission for it.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                    .parse("tel:" + phoneNumber));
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
        // Shows whatever is already stored, then asks the server for a fresh list; that reply
        // causes a second reload.
        mHandler.sendEmptyMessage(MSG_SYNC_END);
        sendRequest(CommandEnum.getContacts);
    }
}
