/*
 * Shows a full-width dialog along the bottom edge with a clear button and a cancel button. Clear
 * first dismisses the dialog and then calls startClear, but only if a listener was set. Cancel,
 * the back key and a touch outside only dismiss. The listener is read at click time, so it can be
 * set any time before the user taps. The layout and window attributes are built in onCreate, which
 * Dialog runs when the dialog is first shown.
 */
package com.galtefen.watch.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtefen.watch.i.R;

/**
 * 清除缓存的dialog 选择选项
 */
public class ClearDialog extends Dialog {

    private OnClearListener mListener;

    public interface OnClearListener {

        void startClear();
    }

    Context context;

    public ClearDialog(Context context) {

        super(context, R.style.custom_dialog);
        this.context = context;

    }

    public void setOnClearListener(OnClearListener listener) {

        this.mListener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout root's own size parameters, so the window
        // attributes below decide the width.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(
                R.layout.layout_clearcache, null);

        TextView clearBt = (TextView) layout.findViewById(R.id.clear_cache_clear);
        TextView cancelBt = (TextView) layout.findViewById(R.id.clear_cache_cancel);
        clearBt.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The dialog closes before the callback, so any UI that startClear opens appears
                // without this dialog on top.
                dismiss();
                if (mListener != null) {

                    mListener.startClear();

                }

            }

        });
        cancelBt.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                dismiss();

            }

        });

        // 设置dialog属性
        Window mWindow = getWindow();
        // Bottom gravity with MATCH_PARENT width below pins the dialog across the whole bottom
        // edge, and LEFT only matters if the width ends up narrower.
        mWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        // Removing the decor padding lets the content reach the screen edges instead of keeping
        // the theme's inset.
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        // Back and outside touches dismiss without calling startClear.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(layout);// 设置之前定义的布局

    }

}
