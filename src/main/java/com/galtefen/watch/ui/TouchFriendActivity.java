/*
 * Shows the watch's friend list from the server, lets the user switch the friend feature on or
 * off, and deletes a friend after a long-press and a confirmation dialog. Requests go out through
 * sendRequest, and each reply arrives in the handler method registered for its command. These
 * handlers hide the progress dialog through mHandler. They also post list and toggle changes as
 * Runnables to that handler, so all view work runs on the thread that created it. mList is the
 * adapter's backing list, so every change to it is followed by notifyDataSetChanged.
 */
package com.galtefen.watch.ui;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.BabyFriendProto;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.bean.FriendBean;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.adapter.FriendAdapter;
import com.galtefen.watch.view.ProgressDialog;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class TouchFriendActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemLongClickListener{

    private ImageView backBt;
    private ToggleButton openBt;
    private ListView mListView;
    /**
     * Backing list handed to FriendAdapter; it is mutated in place so the adapter keeps seeing the
     * same list object.
     */
    private List<FriendBean> mList = new ArrayList<FriendBean>();
    private FriendAdapter mFriendAdapter;
    private ProgressDialog progressDialog;

    private final int WHAT_CANCEL = 0x01;
    private final int WHAT_OK = 0x02;

    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to the
     * main thread's looper; only WHAT_CANCEL has an effect here.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case WHAT_CANCEL:
                    if (progressDialog != null) {
                        progressDialog.dismiss();

                    }

                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int bindView() {
        return R.layout.layout_add_friend;
    }

    /**
     * Stays false until a friend-list reply with info has set the toggle, so taps on the toggle
     * send nothing before the real state is known.
     */
    private boolean isEnable = false;

    @Override
    protected void initView() {

        showTitleBar(true, false, true, false, getResources().getString(R.string.touchfriend_title));
        backBt = (ImageView) findViewById(R.id.titlebar_back);
        backBt.setOnClickListener(this);

        openBt = (ToggleButton) findViewById(R.id.touchfirend_open);
        openBt.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.touchfirend_listview);
        mFriendAdapter = new FriendAdapter(this, mList);
        mListView.setAdapter(mFriendAdapter);
        mListView.setOnItemLongClickListener(this);

    }

    @Override
    protected void doBusiness() {

        registerEvent();

        // The dialog is shown before the first request and dismissed by WHAT_CANCEL when
        // getFriendList replies.
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        sendRequest(CommandEnum.getFriendList);

    }

    private void registerEvent() {
        // Each command is paired with a string identical to the name of a public handler method
        // below, so renaming one side means renaming the other.
        registerCallBack(CommandEnum.getFriendList, "getFriendList");
        registerCallBack(CommandEnum.deleteFirend, "deleteFirend");
        registerCallBack(CommandEnum.openFirendFunction, "openFirendFunction");
    }

    /**
     * Handles the delete reply: dismisses the progress dialog, reports a failure code, or removes
     * the deleted friend from the list.
     */
    public SocketRequest deleteFirend(SocketResponse response) {
        mHandler.sendEmptyMessage(WHAT_CANCEL);

        final int rspcode = response.getRspCode();
        final String extra = response.getCallBack();
        // Only code 1 is treated as success; any other code goes to the app-wide response-code
        // handler and the list stays unchanged.
        if (rspcode != 1) {
            AppConfig.self().handleResponseCode(rspcode);
        } else {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    //callBack也是主键id
                    if (!TextUtils.isEmpty(extra)) {
                        // The callback string is the babyId passed as the last argument in
                        // onItemLongClick; the first friend with that id is removed, and if none
                        // matches, nothing changes.
                        int index = -1;
                        for (int i = 0; i < mList.size(); i++) {
                            if (extra.equals(mList.get(i).getBabyId())) {
                                index = i;
                                break;
                            }
                        }

                        if (index != -1) {
                            mList.remove(index);
                            mFriendAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });

        }

        return null;
    }

    /**
     * The toggle has already changed visually, so on success there is nothing left to do; on
     * failure only the error code is reported and the toggle stays as the user set it.
     */
    public SocketRequest openFirendFunction(SocketResponse response) {
        mHandler.sendEmptyMessage(WHAT_CANCEL);

        final int rspcode = response.getRspCode();
        if (rspcode != 1) {
            AppConfig.self().handleResponseCode(rspcode);
        }

        return null;
    }

    /**
     * Handles the friend-list reply: hides the dialog, then parses the protobuf payload on the
     * handler thread and appends one FriendBean per item to mList.
     */
    public SocketRequest getFriendList(SocketResponse response) {

        final int rspcode = response.getRspCode();
        final byte[] byteData = response.getByteData();

        // Sent for both success and failure, so the loading dialog never stays open after a reply.
        mHandler.sendEmptyMessage(WHAT_CANCEL);
        if (rspcode != 1) {
            AppConfig.self().handleResponseCode(rspcode);
        } else {

            mHandler.post(new Runnable() {

                @Override
                public void run() {

                    try {
                        BabyFriendProto.BabyFriendList friendList = BabyFriendProto.BabyFriendList
                                .parseFrom(byteData);

                        // Items are appended in server order without clearing mList first.
                        for (int i = 0; i < friendList.getListCount(); i++) {

                            FriendBean friendBean = new FriendBean();
                            BabyFriendProto.BabyFriendItem item = friendList.getList(i);
                            friendBean.setBabyId(item.getBabyId());
                            friendBean.setIcon(item.getIcon());
                            friendBean.setName(item.getName());
                            friendBean.setPhone(item.getPhone());
                            mList.add(friendBean);

                        }

                        BabyFriendProto.BabyFriendInfo info = friendList.getInfo();
                        if (info != null) {
                            int open = info.getOpen();
                            // An open value of 1 checks the toggle; any other value, such as 0,
                            // unchecks it.
                            if (open == 1) {
                                openBt.setChecked(true);

                            } else {
                                openBt.setChecked(false);
                            }

                            isEnable = true;
                        }
                        mFriendAdapter.notifyDataSetChanged();

                    } catch (InvalidProtocolBufferException e) {

                        // A payload that cannot be parsed is only logged; mList, the toggle and
                        // isEnable all stay as they were.
                        e.printStackTrace();
                    }
                }
            });

        }
        return null;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {

            case R.id.titlebar_back:

                finish();

                break;

            case R.id.touchfirend_open:

                // SEND RQUEST
                if (isEnable) {
                    // ToggleButton flips its checked state before it calls the click listener, so
                    // isChecked is already the new state: checked sends 1 and unchecked sends 0.
                    // The dialog is dismissed by openFirendFunction.
                    sendRequest(CommandEnum.openFirendFunction,
                            DataWrapper.getOpenFriendData((openBt.isChecked() ? 1
                                    : 0)));
                    if (progressDialog != null) {
                        progressDialog.show();
                    }

                }
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The friend is captured now, so the dialog's OK button deletes this friend even if the
        // list changes while the dialog is open.
        final FriendBean friendBean = mList.get(position);
        new AlertDialog(this).builder()
                .setMsg(getResources().getString(R.string.touchfriend_delete)+"?")
                .setPositiveButton(Resources.getSystem().getString(android.R.string.ok), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        // The babyId is sent both in the request body and as the callback tag, and
                        // deleteFirend uses that tag to find the row to remove.
                        sendRequest(
                                CommandEnum.deleteFirend,
                                DataWrapper.getDeleteFriendData(friendBean.getBabyId()),
                                null, friendBean.getBabyId()
                        );
                    }
                })
                .setNegativeButton(Resources.getSystem().getString(android.R.string.cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                }).show();
        // Returning false reports the long-press as not consumed.
        return false;
    }

}
