/*
 * Shows a titled screen with a back button and a device list view; doBusiness does nothing, so the
 * list gets no adapter or data here.
 */
package com.galtefen.watch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

/**
 * 描述：蓝牙设备
 */

public class BluetoothActivity extends BaseActivity implements View.OnClickListener{

  private ImageView backBt;
  private ListView  deviceListview;
  @Override
  protected int bindView() {
    return R.layout.layout_bluetooth;
  }

  @Override
  protected void initView() {
    showTitleBar(true, false, false, false, getResources().getString(R.string.ble_device_title));
    backBt = (ImageView) findViewById(R.id.title_back);
    backBt.setOnClickListener(this);
    deviceListview = (ListView) findViewById(R.id.ble_device_listview);
  }

  @Override
  protected void doBusiness() {

  }

  @Override
  public void onClick(View view) {
    // Only the back button is handled, and it closes the screen.
    switch (view.getId()){
      case R.id.title_back:
        finish();
        break;
    }

  }
}
