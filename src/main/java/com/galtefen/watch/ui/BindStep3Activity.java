/*
 * Shows a waiting screen while a bind request awaits approval, playing the frame animation set as
 * the background of wait_ack_anim from onStart to onStop; the back button closes the screen.
 */
package com.galtefen.watch.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

/**
 * 描述：绑定界面3（等待审核）
 */

public class BindStep3Activity extends BaseActivity implements View.OnClickListener{
  private ImageView backBt;
  private ImageView animIv;
  private Handler mHandler = new Handler();
  public final static int INTENT_CMD = 100;
  @Override
  protected int bindView() {
    return R.layout.layout_bind_wait;
  }

  @Override
  protected void initView() {
    showTitleBar(true, false, false, false, getResources().getString(R.string.wait_pass_title));
    backBt = (ImageView) findViewById(R.id.title_back);
    backBt.setOnClickListener(this);
    animIv = (ImageView)findViewById(R.id.wait_ack_anim);
  }



  @Override
  protected void onStart() {
    super.onStart();
    // The cast requires the layout to give this view an AnimationDrawable background; stopping it
    // in onStop halts the frames while the screen is hidden.
    AnimationDrawable animator = (AnimationDrawable) animIv.getBackground();
    animator.start();
  }

  @Override
  protected void onStop() {
    super.onStop();
    AnimationDrawable animator = (AnimationDrawable) animIv.getBackground();
    animator.stop();
  }

  @Override
  protected void doBusiness() {
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.title_back:
        finish();
        break;
    }
  }
}
