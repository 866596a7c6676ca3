/*
 * Checks the health screen against step reports pushed to the test server for watch SN100, bound
 * in setUp to a freshly signed-up account. Tabs are switched by requesting focus on the today,
 * week and month views, and the step and rank buttons flip between the step view and the rank
 * list. Rank rows are counted as adapter items minus footer views, since the list carries a
 * footer. The offline test stops the server part-way, so it relies on rank pages the screen stored
 * earlier.
 */
package com.galtefen.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.database.model.RankInfo;

import com.galtefen.watch.AppHost;
import com.galtefen.watch.i.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthJobsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost().area("1").startServices().waitConnected();
        host.signUp("5550100", "secret1").bind("SN100", "5550100");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void daySteps() {
        host.server.reportSteps("SN100", System.currentTimeMillis(), 1234, 900, 56);
        HealthActivity health = host.start(HealthActivity.class);
        TextView steps = health.findViewById(R.id.pedometer_step_val);
        LineChart chart = health.findViewById(R.id.pedometer_step_linechart);
        // 0 stands for the tab shown on start, which needs no focus change; for the other tabs the
        // text is cleared first so the wait proves the new tab rewrote it.
        for (int tab : new int[] { 0, R.id.pedometer_com_week, R.id.pedometer_com_month }) {
            if (tab != 0) {
                steps.setText("");
                health.findViewById(tab).requestFocus();
            }
            host.waitFor("steps shown", () -> "1234".equals(steps.getText().toString()));
            assertEquals("56", ((TextView) health.findViewById(R.id.pedometer_calorie_val)).getText().toString());
            assertEquals("900", ((TextView) health.findViewById(R.id.pedometer_kilometre_val)).getText().toString());
            float sum = 0;
            for (Entry e : chart.getData().getDataSets().get(0).getYVals()) {
                sum += e.getVal();
            }
            // Only one report exists, so the chart's y-values must add up to its 1234 steps
            // whatever the tab's range.
            assertEquals(1234f, sum, 0f);
        }
    }

    @Test
    public void rankTabReadsStoredPageWhenOffline() {
        host.server.reportSteps("SN100", System.currentTimeMillis(), 800, 500, 30);
        HealthActivity health = host.start(HealthActivity.class);
        health.findViewById(R.id.pedometer_com_today).requestFocus();
        health.findViewById(R.id.pedometer_rank_bt).performClick();
        ListView list = health.findViewById(R.id.pedometer_rank_xlistview);
        // One watch reported today, so the day rank has one row.
        host.waitFor("day rank", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        host.server.stop();
        host.waitFor("offline", () -> !host.connected());
        health.findViewById(R.id.pedometer_com_week).requestFocus();
        host.idle();
        // Offline, the week tab was never loaded, so it shows no rows, while the day tab shows the
        // stored row with 800 steps.
        assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
        health.findViewById(R.id.pedometer_com_today).requestFocus();
        host.idle();
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals(800, ((RankInfo) list.getAdapter().getItem(0)).getSteps());
    }

    @Test
    public void weekRankMoreByPageAndPraise() {
        long now = System.currentTimeMillis();
        host.server.reportSteps("SN100", now, 5000, 3000, 200);
        // Eleven more watches at 100 to 1100 steps, so the week rank has 12 entries with SN100 on
        // top at 5000.
        for (int i = 1; i <= 11; i++) {
            host.server.addWatch("SNR" + i);
            host.server.reportSteps("SNR" + i, now, 100 * i, 10, 1);
        }
        HealthActivity health = host.start(HealthActivity.class);
        health.findViewById(R.id.pedometer_com_week).requestFocus();
        host.idle();
        health.findViewById(R.id.pedometer_rank_bt).performClick();
        ListView list = health.findViewById(R.id.pedometer_rank_xlistview);
        // The first page holds 10 rows; scrolling to the end five times is meant to load the next
        // page, giving 12.
        host.waitFor("first page", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 10);
        RankInfo top = (RankInfo) list.getAdapter().getItem(0);
        assertEquals(5000, top.getSteps());
        for (int i = 0; i < 5; i++) {
            list.scrollListBy(list.getHeight());
            host.idle();
        }
        host.waitFor("second page", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 12);

        list.setSelection(0);
        host.idle();
        View row = list.getChildAt(0);
        // Praising the top row must add its baby id to the follow list and leave its rank number
        // at 1.
        row.findViewById(R.id.pedometer_rank_followlayout).performClick();
        host.waitFor("praised", () -> AppConstant.self().followsList.contains(top.getBabyId()));
        assertEquals("1", ((TextView) row.findViewById(R.id.pedometer_rank_num)).getText().toString());
        health.findViewById(R.id.pedometer_com_today).requestFocus();
        host.waitFor("day rank", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 10);
        // Back on the day tab, the top row shows the praise as followed, with a count of 1.
        assertTrue(((RankInfo) list.getAdapter().getItem(0)).getIsFollow());
        assertEquals(1, ((RankInfo) list.getAdapter().getItem(0)).getFollows());
        health.findViewById(R.id.pedometer_step_bt).performClick();
        TextView steps = health.findViewById(R.id.pedometer_step_val);
        // The step button returns to the step view, which shows today's 5000 steps again.
        host.waitFor("day steps again", () -> "5000".equals(steps.getText().toString()));
    }
}
