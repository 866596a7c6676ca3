/*
 * Shows details of the account's primary watch, read from the local watch table: a QR code and
 * text of its serial, its model, operator and version. From here the user can open the
 * phone-number screen or ask to unbind the watch. initView resolves watchId, fills the views
 * through loadData and registers for watchInfoUpdate pushes, which rerun loadData on the UI
 * thread. The serial cached in sn gates the unbind dialog, whose OK button sends removeWatch, and
 * onDestroy recycles the QR bitmap that loadData created.
 */
package com.galtefen.watch.ui.watchinfo;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.po.util.DensityUtil;
import com.galtefen.watch.util.ImageUtil;
import com.allero.sdk.widget.dialog.AlertDialog;

/**
 * 手表信息
 */
public class WatchInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_qrcode, back;
    private TextView tv_qrcode, tv_mode, tv_op, unbund, tv_version;
    private RelativeLayout rl_phone;
    private int watchId;
    /**
     * Serial of the shown watch, set by loadData. It stays null when no watch row is found, which
     * keeps the unbind dialog from opening.
     */
    private String sn;
    /**
     * Created on the thread that builds the activity, so posted runnables run there and can touch
     * views.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int bindView() {
        return R.layout.activity_watch_info;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, true, false, getResources().getString(R.string.watchinfo_title));
        back = (ImageView) findViewById(R.id.title_back);
        back.setOnClickListener(this);
        unbund = (TextView) findViewById(R.id.title_edit);
        unbund.setText(R.string.watchinfo_unbind);
        unbund.setOnClickListener(this);
        iv_qrcode = (ImageView) findViewById(R.id.watchinfo_qrcode);
        tv_qrcode = (TextView) findViewById(R.id.watchinfo_bindcode);
        tv_mode = (TextView) findViewById(R.id.watchinfo_bindmode);
        tv_op = (TextView) findViewById(R.id.watchinfo_bindop);
        tv_version = (TextView) findViewById(R.id.watchinfo_version);
        rl_phone = (RelativeLayout) findViewById(R.id.watchinfo_phone);
        rl_phone.setOnClickListener(this);
        watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        loadData();
        // The string names the public watchInfoUpdate method below, which handles this command.
        registerCallBack(CommandEnum.watchInfoUpdate, "watchInfoUpdate");
    }

    private void loadData() {
        WatchInfoBean watchInfo = ManagerFactory.getWatchManager().queryWatchInfoById(watchId);
        if (watchInfo != null) {
            sn = watchInfo.getSn();
            // 110 dp converted to pixels and used for both sides, so the QR image that encodes sn
            // is square.
            int widthAndHeight = DensityUtil.dip2px(this, 110.0F);
            Bitmap qrbmp = ImageUtil.createQRImage(sn, widthAndHeight, widthAndHeight);
            iv_qrcode.setImageBitmap(qrbmp);
            tv_qrcode.setText(getResources().getString(R.string.watchinfo_hint2) + " " + sn);
            tv_mode.setText(watchInfo.getModel() + "");
            String operator = watchInfo.getOperator();
            tv_op.setText(operator);
            String version = watchInfo.getVersion();
            tv_version.setText(version);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.watchinfo_phone:
                Intent intent = new Intent(this, WatchNumActivity.class);
                startActivity(intent);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_edit:
                popRemoveDialog();
                break;
        }
    }

    @Override
    protected void doBusiness() {

    }

    /**
     * The response content is ignored: any update just rereads the local row. The reread is posted
     * to mHandler because views may only be changed on the UI thread.
     */
    public SocketRequest watchInfoUpdate(SocketResponse response) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                loadData();
            }
        });
        return null;
    }

    private void popRemoveDialog() {
        if (!TextUtils.isEmpty(sn)) {
            int accountId = ManagerFactory.getAccountManger().getAliveAccount().getId();
            int auth = ManagerFactory.getProfileManager().queryAuth(accountId, sn);
            final String content;
            // An auth level above 1, e.g. 2, picks the cancel_bindwatch_super text. A level of 1
            // or below, including 0, picks cancel_bindwatch_normal.
            if (auth > 1) {
                content = getResources().getString(R.string.cancel_bindwatch_super);
            } else {
                content = getResources().getString(R.string.cancel_bindwatch_normal);
            }
            // The negative button carries the system OK label and sends removeWatch. The positive
            // button carries the Cancel label and has an empty listener.
            new AlertDialog(WatchInfoActivity.this).builder().setMsg(content).setNegativeButton(Resources.getSystem().getString(android.R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WatchInfoActivity.this.sendRequest(CommandEnum.removeWatch);
                }
            }).setPositiveButton(Resources.getSystem().getString(android.R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }
    }

    @Override
    protected void onDestroy() {
        // setImageBitmap wraps the bitmap in a BitmapDrawable, hence the cast. The null check
        // covers an ImageView that has no drawable.
        BitmapDrawable bg = (BitmapDrawable) iv_qrcode.getDrawable();
        if (bg != null) {
            Bitmap bmp = bg.getBitmap();
            // Recycling frees the QR pixels at once rather than waiting for garbage collection.
            // The isRecycled check avoids recycling the same bitmap twice.
            if (bmp != null && bmp.isRecycled() == false) {
                bmp.recycle();
            }
        }
        super.onDestroy();
    }
}
