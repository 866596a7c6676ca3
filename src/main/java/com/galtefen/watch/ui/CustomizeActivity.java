/*
 * Runs a text chat between the signed-in user and the primary watch, with list as the single
 * ordered copy shared with the adapter. QueryTask reads pages of 20 older messages from the local
 * store, and handleMessage prepends them; scrolling up to the header loads the next page. A sent
 * message is added at once with a pending status and keyed by its local send time, which the send
 * acknowledgement later replaces with the server time. getCustomizeChat appends pushed messages.
 * After each change the code recomputes which rows show a time, then posts to mHandler, which
 * refreshes the adapter and sets the scroll position.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.CommonProto;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.adapter.CustomizeAdapter;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.CustomizeBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.allero.sdk.widget.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 自定义消息对话Activity
 */
public class CustomizeActivity extends BaseActivity implements View.OnClickListener, CustomizeAdapter.CustomizeListener {
    /**
     * 消息来源
     */
    private List<CustomizeBean> list = new ArrayList<CustomizeBean>();
    private CustomizeAdapter adapter;
    private EditText input;                             // 输入框
    private TextView send;                              // 发送按钮
    private ListView listView;
    private ImageView header_iv;
    private View header;
    private ImageView title_back;
    private ImageView title_more;
    /**
     * 与数据库关联
     */
    private String myId;
    private int watchId;                                // 手表id

    /**
     * 功能性常量
     */
    private final int WHAT_PUSH_REFRESH = 1;            // 推送刷新
    private final int WHAT_SEND_REFRESH = 2;            // 发送刷新
    private final int WHAT_HISTORY_BEFORE = 4;          // 第一次进入页面获取聊天记录
    private final int WHAT_HISTORY_AFTER = 5;           // 第一次进入页面之后,获取聊天记录
    private int itemPosition;                           // 因为每页显示20个数据,不足20个数据listView默认显示在顶层,每次加载时需要刷新listView到itemPosition
    private int page = 0;                               // 页数控制(每页20个item)
    private int newCount = 0;                           // 页面打开后发送或推送新增的消息数
    private boolean isFirstIn = true;                   // 是否是第一次进入页面
    private long timeMark = -1;                         // 时间戳标记
    /**
     * 180000 ms. A row shows its time only when it is more than this after the last row that
     * showed one.
     */
    private long DEAULT_TIME = 3 * 60 * 1000;          // 默认相邻消息时间差3分钟



    @Override
    protected int bindView() {
        return R.layout.activity_customize;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, false, true, getResources().getString(R.string.customize_title));
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
        title_more = (ImageView) findViewById(R.id.title_more);
        title_more.setImageDrawable(getResources().getDrawable(R.drawable.tab_more));
        title_more.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.customize_lv);
        header = LayoutInflater.from(this).inflate(R.layout.header_chat_lv,null);
        header_iv = (ImageView) header.findViewById(R.id.header_chat_lv_iv);
        // The header holds the loading animation and cannot be selected. It is ListView position
        // 0, so data rows start at position 1.
        listView.addHeaderView(header, null, false);
        // 加载动画
        AnimationDrawable animationDrawable = (AnimationDrawable) header_iv.getBackground();
        animationDrawable.start();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
                        }
                        // Reaching the header while idle requests the next, older page.
                        // handleMessage removes this listener once a short page shows that no more
                        // pages exist.
                        if (listView.getFirstVisiblePosition() == 0) {
                            page++;
                            new QueryTask().execute();
                        }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        input = (EditText) findViewById(R.id.customize_input);
        input.addTextChangedListener(watcher);
        send = (TextView) findViewById(R.id.customize_send);
        send.setOnClickListener(this);
        // QueryTask and the sends need myId and watchId, so both are set before the first query
        // below.
        int accountId = ManagerFactory.getAccountManger().getAliveAccount().getId();
        watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        String watchSn = ManagerFactory.getWatchManager().queryWatchInfoById(watchId).getSn();
        myId = ManagerFactory.getProfileManager().queryUserId(accountId, watchSn);
        adapter = new CustomizeAdapter(this, list);
        listView.setAdapter(adapter);
        adapter.setListener(this);
        new QueryTask().execute();
        // Set while this screen exists and cleared in onDestroy.
        AppConstant.isCustomizeLock = true;
        // Both names match methods below: the send acknowledgement and the push callback.
        registerCallBack(CommandEnum.sendCustomizeChat, "sendCustomizeChat");
        registerCallBack(CommandEnum.getCustomizeChat, "getCustomizeChat");
    }

    @Override
    protected void doBusiness() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customize_send:// 发送消息
                String content = input.getEditableText().toString();
                if (!TextUtils.isEmpty(content)) {
                    // The send time is both the row's chat time and the callback tag, so
                    // sendCustomizeChat can find this row by it later.
                    long chatTime = System.currentTimeMillis();
                    CustomizeBean bean = new CustomizeBean();
                    bean.setUserId(myId);
                    bean.setWatchId(watchId);
                    bean.setDirection(2);
                    // Across this class, status 1 marks a pending send, 2 a failed one and 3 an
                    // acknowledged one.
                    bean.setStatus(1);
                    bean.setContent(content);
                    bean.setIsRead(true);
                    bean.setChatTime(chatTime);
                    boolean success = sendBGRequest(CommandEnum.sendCustomizeChat,
                            DataWrapper.getMsgData(content), null, String.valueOf(chatTime));
                    if (!success)
                        bean.setStatus(2);
                    list.add(bean);
                    // Counted into newCount, which moves the next history page offset on by one
                    // row.
                    newCount++;
                    // Saved after the status is final, so a failed send is stored as failed.
                    bean.save();
                    adapter.notifyDataSetChanged();
                    listView.setSelection(listView.getBottom());
                    input.setText("");
                } else
                    tipToast(getResources().getString(R.string.customize_content_empty), false);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_more:
                new ActionSheetDialog(this).builder().setCancelable(true)
                        .setCanceledOnTouchOutside(true).addSheetItem(getResources().getString(R.string.customize_show_float_view), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Stores the choice under IS_SHOW_FLOATVIEW and also broadcasts
                                // the same flag in the "data" extra; the second item does the same
                                // with false.
                                AppSP.set("IS_SHOW_FLOATVIEW", true);
                                Intent intent = new Intent();
                                intent.putExtra("data", true);
                                intent.setAction(AppConstant.BROADCAST_IS_SHOW_FLOAT);
                                sendBroadcast(intent);
                            }
                        }).addSheetItem(getResources().getString(R.string.customize_close_float_view), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                AppSP.set("IS_SHOW_FLOATVIEW", false);
                                Intent intent = new Intent();
                                intent.putExtra("data", false);
                                intent.setAction(AppConstant.BROADCAST_IS_SHOW_FLOAT);
                                sendBroadcast(intent);
                            }
                        }).show();
                break;
        }
    }

    /**
     * 加载聊天记录
     *
     * @param lc
     */
    public void handleMessage(List<CustomizeBean> lc) {
        // 在这里实现listview是否显示加载动画
        if (lc == null || lc.size() < 20) {
            listView.setOnScrollListener(null);
            header_iv.setVisibility(View.INVISIBLE);
        }
        if (lc == null || lc.size() == 0)
            return;
        // The extra one is for the header. After 20 older rows are prepended, position 21 is the
        // row that was on top before, so the view stays where the user was.
        itemPosition = lc.size() + 1;
        // The page is sorted oldest first, then inserted at indices 0, 1, 2 and so on, so it lands
        // in order above the rows already shown.
        Collections.sort(lc, new Comparator<CustomizeBean>() {
            @Override
            public int compare(CustomizeBean lhs, CustomizeBean rhs) {
                return lhs.getChatTime().compareTo(rhs.getChatTime());
            }
        });
        for (int i = 0; i < lc.size(); i++) {
            CustomizeBean bean = lc.get(i);
            // A history row still marked pending is shown as failed (status 2).
            if (bean.getStatus() == 1)
                bean.setStatus(2);
            list.add(i, bean);
        }
        // The first page scrolls to the newest message; later pages keep the view at itemPosition.
        if (isFirstIn) {
            isFirstIn = false;
            setShowTimeStamp();
            mHandler.sendEmptyMessage(WHAT_HISTORY_BEFORE);
        } else {
            setShowTimeStamp();
            mHandler.sendEmptyMessage(WHAT_HISTORY_AFTER);
        }
    }

    /**
     * 发送消息后回调
     *
     * @param response
     */
    public void sendCustomizeChat(SocketResponse response) {
        // The callback tag is the local send time set in onClick or resend.
        long orich = Long.valueOf(response.getCallBack());
        try {
            CommonProto.IntLongMessage intLong = CommonProto.IntLongMessage
                    .parseFrom(response.getByteData());
            if (intLong != null) {
                // The server value is in seconds. The cast to long comes before multiplying, so
                // large values do not overflow an int: 3,000,000 seconds times 1000 is beyond the
                // int range but fits in a long.
                long rich = ((long) intLong.getIntval()) * 1000;
                intLong.getLongval();
                // The stored row and the in-memory row are updated separately, and only the first
                // list entry with the old time is changed.
                CustomizeBean lh = ManagerFactory.getCustomizeManager().queryChatByChatTime(orich);
                if (lh != null) {
                    lh.setChatTime(rich);
                    lh.setStatus(3);
                    lh.save();
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getChatTime() == orich) {
                        list.get(i).setChatTime(rich);
                        list.get(i).setStatus(3);
                        setShowTimeStamp();
                        mHandler.sendEmptyMessage(WHAT_SEND_REFRESH);
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Push到Customize消息加载
     *
     * @param response
     */
    public void getCustomizeChat(SocketResponse response) {
        Long time = 0l;
        // Fetches only rows newer than the last one shown, or all rows from time 0 when the list
        // is empty.
        if (list.size() > 0) time = list.get(list.size() - 1).getChatTime();
        List<CustomizeBean> lc = ManagerFactory.getCustomizeManager().queryNewChat(time, myId, watchId);
        if (lc != null) {
            list.addAll(lc);
            // Appended rows count toward newCount, so they move later history offsets.
            newCount += lc.size();
        }

        setShowTimeStamp();
        mHandler.sendEmptyMessage(WHAT_PUSH_REFRESH);
    }

    /**
     * The callbacks only change list and post here. Refreshing the adapter and scrolling happen on
     * the thread that created this handler.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_PUSH_REFRESH:
                    adapter.notifyDataSetChanged();
                    listView.setSelection(listView.getBottom());
                    break;
                case WHAT_SEND_REFRESH:
                    adapter.notifyDataSetChanged();
                    listView.setSelection(listView.getBottom());
                    break;
                case WHAT_HISTORY_BEFORE:
                    adapter.notifyDataSetChanged();
                    listView.setSelection(listView.getBottom());
                    break;
                case WHAT_HISTORY_AFTER:
                    adapter.notifyDataSetChanged();
                    listView.setSelection(itemPosition);
                    // The selection is applied again in a later message so it still holds after
                    // the list lays out the new rows.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(itemPosition);
                        }
                    });
                    break;
                default:
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    };

    private class QueryTask extends AsyncTask<Void, Void, List<CustomizeBean>> {
        /**
         * Computed when the task is created, so it already includes the page++ that started the
         * task, and later changes do not affect a running task.
         */
        private final int offset = page * 20 + newCount;

        protected List<CustomizeBean> doInBackground(Void... params) {
            // Offset is page * 20 plus the rows sent or pushed since the screen opened: page 2
            // with 3 new rows starts at 43.
            List<CustomizeBean> lc = ManagerFactory.getCustomizeManager().queryHistoryChat(myId, watchId, offset);
            return lc;
        }

        @Override
        protected void onPostExecute(List<CustomizeBean> lc) {
            super.onPostExecute(lc);
            // onPostExecute runs on the main thread, so list is changed there rather than in
            // doInBackground.
            handleMessage(lc);
        }
    }

    /**
     * 监听文字的变化
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only changes the button's look; onClick still rejects empty text.
            if (TextUtils.isEmpty(s.toString()))
                send.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_grey_sel));
            else
                send.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_blue_nor));
        }
    };

    /**
     * 记录时间戳的位置
     */
    private void setShowTimeStamp() {
        // The first row always shows its time. Each later row is compared with the last shown
        // time, not with the row before it. For rows at 0, 2, 4 and 7 minutes, times show at 0 and
        // 4 only, because 7 is exactly 3 minutes after 4.
        if (list.isEmpty())
            return;
        timeMark = list.get(0).getChatTime();
        list.get(0).setIsShowTime(true);
        for (int i = 1; i < list.size(); i++) {
            long now = list.get(i).getChatTime();
            if (Math.abs(now - timeMark) > DEAULT_TIME) {
                list.get(i).setIsShowTime(true);
                timeMark = list.get(i).getChatTime();
            } else
                list.get(i).setIsShowTime(false);
        }
    }

    @Override
    public void resend(CustomizeBean bean) {
        // The same chat time is reused as the tag so the acknowledgement finds this row. The new
        // status is not saved to the store here.
        bean.setStatus(1);
        boolean success = sendBGRequest(CommandEnum.sendCustomizeChat,
                DataWrapper.getMsgData(bean.getContent()), null, String.valueOf(bean.getChatTime()));
        if (!success)
            bean.setStatus(2);
        // Falls back to position 0 when no row matches.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getChatTime() == bean.getChatTime()) {
                position = i;
                break;
            }
        }
        list.set(position, bean);
        adapter.notifyDataSetChanged();
        listView.setSelection(position);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Cleared before the parent teardown, pairing with the flag set in initView.
        AppConstant.isCustomizeLock = false;
        super.onDestroy();
    }
}
