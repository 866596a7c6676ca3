/*
 * Robolectric tests for three app helpers, each checked only through what it outputs. The first
 * stores a JSON area list in AppSP, loads it with AppConstant.readAllAreaCode, sorts it with
 * CodeComparator and compares the sort letters and phone codes as one string. The second drives
 * the contact SideBar with synthetic touches from touch() and checks the letters it reports and
 * the TextView it was given. The third builds times around today's local midnight and compares
 * TimeFormatUtils output with strings built from the same Calendar, so it passes on any run date.
 */
package com.galtefen.watch.util;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.allero.sdk.contact.SideBar;
import com.allero.sdk.util.TimeFormatUtils;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.bean.AreaBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void areaListIsSortedByLetterWithHashEntriesLast() {
        // Seven areas mixing upper- and lower-case Latin, Chinese and non-letter titles.
        AppSP.setString(AppSP.KEY_GLOBAL_AREA, "[{\"title\":\"Zambia\",\"phoneCode\":\"260\"},"
                + "{\"title\":\"(Other)\",\"phoneCode\":\"0\"},{\"title\":\"中国\",\"phoneCode\":\"86\"},"
                + "{\"title\":\"Algeria\",\"phoneCode\":\"213\"},{\"title\":\"美国\",\"phoneCode\":\"1\"},"
                + "{\"title\":\"albania\",\"phoneCode\":\"355\"},{\"title\":\"123\",\"phoneCode\":\"9\"}]");
        List<AreaBean> list = new ArrayList<>();
        AppConstant.readAllAreaCode(list);
        Collections.sort(list, new CodeComparator());

        StringBuilder order = new StringBuilder();
        for (AreaBean b : list) {
            order.append(b.getSortLetters()).append(b.getPhoneCode()).append(' ');
        }
        // Read by phone code: the two Chinese titles (86 and 1) file under Z and M, lower-case
        // albania (355) under A, and both non-letter titles (0 and 9) under #, after every letter
        // group.
        assertEquals("A213 A355 M1 Z260 Z86 #0 #9 ", order.toString());
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFinger() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication());
        TextView shown = new TextView(RuntimeEnvironment.getApplication());
        bar.setTextView(shown);
        List<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(letters::add);
        // Gives the bar a 40×270 px size, because an unlaid view has height 0. The touch y values
        // below fall inside this height (5, 9, 25, 265) or below it (300).
        bar.layout(0, 0, 40, 270);

        touch(bar, MotionEvent.ACTION_DOWN, 5);
        touch(bar, MotionEvent.ACTION_MOVE, 9);
        touch(bar, MotionEvent.ACTION_MOVE, 25);
        assertEquals("C", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        touch(bar, MotionEvent.ACTION_MOVE, 265);
        touch(bar, MotionEvent.ACTION_MOVE, 300);
        touch(bar, MotionEvent.ACTION_UP, 265);
        // There are three letters for six events. The move to y 9 and both events after the move
        // to 265 report nothing new.
        assertEquals(List.of("A", "C", "#"), letters);
        // Lifting the finger hides the letter view again.
        assertEquals(View.INVISIBLE, shown.getVisibility());
    }

    @Test
    public void friendlyTimesShowTheDateOnlyForOtherDays() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // 61,000 ms after midnight is 00:01:01 today, which is shown as a bare time.
        long today = midnight.getTimeInMillis() + 61_000L;
        // One second before midnight is 23:59:59 on the previous day, so the date is prefixed.
        long yesterday = midnight.getTimeInMillis() - 1000L;
        // On 1 January, yesterday falls in the previous year, and the expected prefix then carries
        // the year.
        boolean newYear = midnight.get(Calendar.DAY_OF_YEAR) == 1;

        assertEquals("00:01:01", TimeFormatUtils.friendlyFormat(null, today));
        assertEquals("00:01", TimeFormatUtils.friendlyFormatdefault(null, today));
        assertEquals(new SimpleDateFormat(newYear ? "yyyy-MM-dd" : "MM-dd", Locale.getDefault()).format(yesterday)
                + " 23:59:59", TimeFormatUtils.friendlyFormat(null, yesterday));
        // Moves back exactly one year at midnight. On 29 February the Calendar lands on 28
        // February, and the expected string is still built from that same Calendar.
        midnight.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(midnight.getTime()) + " 00:00",
                TimeFormatUtils.friendlyFormatdefault(null, midnight.getTimeInMillis()));
        // A null time gives an empty string rather than throwing.
        assertEquals("", TimeFormatUtils.friendlyFormatdefault(null, null));
    }

    private static void touch(View bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant. x 20 is mid-width of the 40 px bar, and
        // metaState 0 means no modifier keys.
        MotionEvent e = MotionEvent.obtain(now, now, action, 20, y, 0);
        bar.dispatchTouchEvent(e);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        e.recycle();
    }
}
