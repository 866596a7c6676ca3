/*
 * Shows a two-choice dialog centred on screen and reports which choice was tapped. onCreate sizes
 * the window, then init wires both layout areas to onClick. onClick forwards the tap to the
 * registered OnSelectListener as a positive or negative selection. The tag is an int the dialog
 * stores and returns unchanged but never reads itself.
 */
package com.allero.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galtefen.po.util.DensityUtil;
import com.galtefen.watch.i.R;

public class SimpleDialog extends Dialog implements View.OnClickListener {

    private OnSelectListener mListener;
    private Context context;
    private LinearLayout layout1, layout2;
    private int mTag;

    public interface OnSelectListener {
        public void onPositiveSelect();

        public void onNegativeSelect();
    }

    public SimpleDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public SimpleDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    public void setOnSelectListener(OnSelectListener l) {
        mListener = l;
    }

    public void setTag(int tag) {
        mTag = tag;
    }

    public int getTag() {
        return mTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_simple);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int margin = DensityUtil.dip2px(context, 30);
        // Width is element 0 of getScreenWidthAndHeight minus a 30 dp margin on each side. For
        // example, a 1080 px value with a 90 px margin gives 1080 - 180 = 900 px.
        lp.width = DensityUtil.getScreenWidthAndHeight(context)[0] - (margin * 2);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        init();
    }

    private void init() {
        // init must run after setContentView, or findViewById finds no views.
        layout1 = (LinearLayout) findViewById(R.id.simpledialog_layout1);
        layout2 = (LinearLayout) findViewById(R.id.simpledialog_layout2);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With no listener the tap is ignored. The dialog never dismisses itself on either
            // choice, so the listener must close it if that is wanted.
            case R.id.simpledialog_layout1:

                if (mListener != null) {
                    mListener.onPositiveSelect();
                }
                break;
            case R.id.simpledialog_layout2:
                if (mListener != null) {
                    mListener.onNegativeSelect();
                }
                break;
        }
    }
}
