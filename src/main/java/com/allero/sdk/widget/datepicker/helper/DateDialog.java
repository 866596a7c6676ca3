/*
 * Presents a date picker in a full-width sheet at the bottom of the screen, with submit and cancel
 * buttons. onCreate inflates the layout, attaches click handling and a Sound to the picker, and
 * configures the window. On submit, onClick reports the picker's calendar to the
 * onDateSelectedListener. Both buttons end in the overridden dismiss, which calls onDismiss before
 * closing, so a submit produces onDateSelected followed by onDismiss.
 */
package com.allero.sdk.widget.datepicker.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galtefen.watch.i.R;
import com.allero.sdk.widget.datepicker.DatePicker;
import com.allero.sdk.widget.datepicker.Sound;

import java.util.Calendar;

public class DateDialog extends Dialog implements View.OnClickListener {

    Context context;
    private DatePicker datePicker;
    private onDateSelectedListener monDateSelectedListener;

    public DateDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
    }


    /**
     * Returns this for chaining, but typed as Dialog, so only Dialog methods such as show can
     * follow without a cast.
     */
    public Dialog setOnDateSelectedListener(onDateSelectedListener l) {
        this.monDateSelectedListener = l;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the root's layout attributes are dropped and
        // the window parameters below set the size instead.
        LinearLayout view = (LinearLayout) mInflater.inflate(
                R.layout.layout_pop_date, null);

        datePicker = (DatePicker) view.findViewById(R.id.dialog_date_picker);

        Button submit = (Button) view.findViewById(R.id.dialog_date_submit);
        Button cancel = (Button) view.findViewById(R.id.dialog_date_cancel);

        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        Sound sound = new Sound(context);
        datePicker.setSoundEffect(sound).setSoundEffectsEnabled(true);
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        // Clearing the decor padding lets the content reach both screen edges, as the MATCH_PARENT
        // width intends.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(view);
    }

    public interface onDateSelectedListener {
        public void onDateSelected(Calendar calendar);
        public void onDismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_date_submit:
                if (monDateSelectedListener != null) {
                    monDateSelectedListener.onDateSelected(datePicker.getCalendar());
                }
                dismiss();
                break;
            case R.id.dialog_date_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Runs on every call to dismiss, including from submit and cancel, before the window
        // closes.
        if (monDateSelectedListener != null) {
            monDateSelectedListener.onDismiss();
        }
        super.dismiss();
    }
}
