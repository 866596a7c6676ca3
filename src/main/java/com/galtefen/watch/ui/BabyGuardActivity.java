/*
 * Shows the guard zones stored in the local database, one row per zone, and keeps that list in
 * step with the server. doBusiness registers three socket callbacks, draws the rows from the
 * database, and then asks the server for the guard list. Each successful list reply or update
 * notification redraws every row from the database on the main thread through mHandler. A delete
 * reply looks up its row in mHolderList and removes both the view and the stored record.
 * AppConstant.isDefendLock is set when the views are built and cleared in onDestroy.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.GuardSetting;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.gaode.GaodeGuardWarnActivity;
import com.galtefen.watch.ui.google.GoogleGuardWarnActivity;
import com.galtefen.watch.util.ActivityHelper;
import com.galtefen.watch.view.ExLinearLayout;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class BabyGuardActivity extends BaseActivity implements View.OnClickListener{

  private ImageView backBt;
  private RelativeLayout addLayout;
  /**
   * Pairs each row view with its defend id, so a delete reply that carries only the id as text can
   * find the view to remove.
   */
  private List<Holder> mHolderList = new ArrayList<>();
  private LinearLayout rootLinearLayout;
  /**
   * Created while the activity is constructed on the main thread, so posted runnables update the
   * views there, even when the socket callbacks arrive on another thread.
   */
  private Handler mHandler = new Handler();
  /**
   * The add and modify screens return with these two codes, and both lead to a fresh list request
   * in onActivityResult.
   */
  private final int REQUESTCODE_SET = 1;
  private final int REQUESTCODE_MODIFY = 2;
  @Override
  protected int bindView() {
    return R.layout.layout_baby_guard;
  }

  @Override
  protected void initView() {
    showTitleBar(true, false, false, false, getResources().getString(R.string.babyguard_main_title));
    backBt = (ImageView) findViewById(R.id.title_back);
    backBt.setOnClickListener(this);
    addLayout = (RelativeLayout) findViewById(R.id.babyguard_add);
    addLayout.setOnClickListener(this);
    rootLinearLayout = (LinearLayout) findViewById(R.id.babyguard_current_root);
    // Stays true until onDestroy resets it.
    AppConstant.isDefendLock = true;
  }

  @Override
  protected void doBusiness() {
    // Each string is the exact name of the public handler method of the same name below.
    registerCallBack(CommandEnum.updateGuardInfoNotify, "updateGuardInfoNotify");
    registerCallBack(CommandEnum.delteGuardInfo,"delteGuardInfo");
    registerCallBack(CommandEnum.getGuardList, "getGuardList");
    // Draws the cached rows first so the screen is not empty while the server reply is pending;
    // that reply triggers a full redraw.
    visitHistoryRecord();
    //获取列表
    sendRequest(CommandEnum.getGuardList);
  }
  /**
   * Clears the holder list and the layout before re-adding rows, so repeated calls from the
   * callbacks never duplicate rows; rows follow the order returned by getAllGuard.
   */
  private void visitHistoryRecord() {
    mHolderList.clear();
    rootLinearLayout.removeAllViews();
    ManagerFactory mFactory = ManagerFactory.getManager();
    List<GuardSetting> mList = mFactory.getAllGuard();
    for(GuardSetting guardSetting:mList){
      updateUi(guardSetting.getTitle(),guardSetting.getDefendId());
    }
  }


  /**
   * Ignores the response body and redraws from the local database; returning null hands back no
   * follow-up request.
   */
  public SocketRequest updateGuardInfoNotify(SocketResponse response) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        visitHistoryRecord();
      }
    });
    return null;
  }

  public SocketRequest getGuardList(SocketResponse response) {
    int rspCode = response.getRspCode();
    // A code of 1 is the success branch; any other code goes to the shared handler and leaves the
    // rows as they are.
    if(rspCode != 1){
      AppConstant.self().handleResponseCode(rspCode);
    }else{
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          visitHistoryRecord();
        }
      });
    }
    return null;
  }

  public SocketRequest delteGuardInfo(SocketResponse response) {
    int rspCode = response.getRspCode();
    // The callback text is compared with each row id as text, which matches the defendId+"" tag
    // sent with the delete request.
    final String extra = response.getCallBack();
    if(rspCode != 1){
      AppConstant.self().handleResponseCode(rspCode);
    }else{
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          if (!TextUtils.isEmpty(extra)) {
            for (int i = 0; i < mHolderList.size(); i++) {
              // For example, with the tag "42", the first row whose itemId is 42 loses its view
              // and its database record, and the loop stops there.
              if (extra.equals(mHolderList.get(i).itemId + "")) {
                rootLinearLayout.removeView(mHolderList.get(i).view);
                ManagerFactory manager = ManagerFactory.getManager();
                manager.deleteGuardInfo(mHolderList.get(i).itemId);
                return;
              }
            }
          }
        }
      });
    }
    return null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    AppConstant.isDefendLock = false;
  }

  private class Holder {
    public long itemId;
    public View view;
  }

  /**
   * Builds one row; a red dot appears when the database holds a warning for the zone. A tap opens
   * the warning screen if the dot is shown, otherwise the modify screen. A long press confirms and
   * sends a delete, and the row goes only when the reply arrives.
   */
  private synchronized void updateUi(String title,final long defendId) {
    //放入列表
    final ExLinearLayout linearItem = new ExLinearLayout(this);
    linearItem.setTitle(title);
    //是否有告警
    ManagerFactory manager = ManagerFactory.getManager();
    boolean exist = manager.isExistWarnDefend(defendId);
    if(exist){
      linearItem.showRedDot(true);
    }
    rootLinearLayout.addView(linearItem);
    Holder holder = new Holder();
    holder.itemId = defendId;
    holder.view = linearItem;
    mHolderList.add(holder);
    linearItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(linearItem.isRedDotVisible()){
          // ActivityHelper picks one of the two warning screen classes, and the zone id is passed
          // under the same key the modify screen uses.
          Intent intent = ActivityHelper.getMainIntent(BabyGuardActivity.this, GaodeGuardWarnActivity.class, GoogleGuardWarnActivity.class);
          intent.putExtra("INTENT_KEY_DEFEND_ID",defendId);
          startActivity(intent);
          // Only this view's dot is hidden; the next redraw asks the database again through
          // isExistWarnDefend.
          linearItem.showRedDot(false);
        }else{
          Intent intent = new Intent(BabyGuardActivity.this, ModifyGuardSetActivity.class);
          intent.putExtra("INTENT_KEY_DEFEND_ID",defendId);
          startActivityForResult(intent, REQUESTCODE_MODIFY);
        }
      }
    });
    linearItem.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        new AlertDialog(BabyGuardActivity.this)
                .builder()
                .setMsg(getString(R.string.babyguard_main_delete))
                .setPositiveButton(getString(R.string.app_ok), new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // The last argument, the id as text, is the tag that delteGuardInfo later
                    // compares with each row id.
                    sendRequest(CommandEnum.delteGuardInfo, DataWrapper.getDeleteGuardData(defendId),null,defendId+"");
                  }
                })
                .setNegativeButton(getString(R.string.app_cancel), new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                  }
                })
                .show();
        // Returning true consumes the long press, so the click listener does not also fire.
        return true;
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both codes refetch the list without checking resultCode, so even a cancelled add or edit
    // causes a refresh.
    switch (requestCode){
      case REQUESTCODE_SET:
        sendRequest(CommandEnum.getGuardList);
        break;
      case REQUESTCODE_MODIFY:
        sendRequest(CommandEnum.getGuardList);
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.babyguard_add:
        Intent intent = new Intent(this,GuardSetActivity.class);
        startActivityForResult(intent,REQUESTCODE_SET);
        break;
      case R.id.title_back:
        finish();
        break;
    }
  }
}
