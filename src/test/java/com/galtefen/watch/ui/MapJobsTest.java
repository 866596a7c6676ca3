/*
 * Robolectric tests that drive the watch app's map screens, in both the Google Maps and AMap
 * versions, against a local server run by AppHost. Each test signs up and binds one watch, starts
 * a screen, pushes reports through host.server and then waits on the UI thread for markers,
 * circles, polylines, dialogs or toasts. Location, status, track and SOS reports each feed a
 * different screen. Server-side commands such as requestLocation or monitorWatch are checked by
 * reading back what the server received. The helpers read the map objects out of the screens and
 * read the app's custom toast and loading-dialog text.
 */
package com.galtefen.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allero.sdk.widget.waveview.WaveView;
import com.galtefen.watch.AppHost;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.gaode.GaodeMainActivity;
import com.galtefen.watch.ui.gaode.GaodeSosActivity;
import com.galtefen.watch.ui.gaode.GaodeTrackActivity;
import com.galtefen.watch.ui.google.GoogleMainActivity;
import com.galtefen.watch.ui.google.GoogleSosActivity;
import com.galtefen.watch.ui.google.GoogleTrackActivity;
import com.galtefen.watch.ui.watchinfo.WatchNumActivity;
import com.galtefen.watch.view.ActivityLoadingDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    /**
     * Account phone used for sign-up and binding; every server report addresses the watch by SN
     * instead.
     */
    private static final String PHONE = "13800000001";
    private static final String SN = "860000000000001";
    /**
     * Set by login and stopped after each test; it stays null when a test fails before login
     * assigns it.
     */
    private AppHost host;

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
        // isSosLock is a static flag, so clearing it here keeps SOS state from one test out of the
        // next one in the same JVM.
        com.galtefen.watch.app.AppConstant.isSosLock = false;
    }

    private void login(String area) throws Exception {
        // Order matters: services must be running and connected before sign-up, and binding needs
        // the signed-up phone. The Google tests pass "1" and the AMap tests pass "86".
        host = new AppHost().area(area).startServices().waitConnected();
        host.signUp(PHONE, "secret1").bind(SN, PHONE);
    }

    private static GoogleMap googleMap(Activity screen, int fragmentId) {
        // A one-element array lets the lambda hand the map out. The result is non-null only if
        // getMapAsync runs the callback before it returns, as these tests expect under
        // Robolectric.
        GoogleMap[] out = new GoogleMap[1];
        ((SupportMapFragment) ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(fragmentId)).getMapAsync(m -> out[0] = m);
        return out[0];
    }

    private static com.amap.api.maps.AMap aMap(Activity screen, int mapViewId) {
        return ((com.amap.api.maps.MapView) screen.findViewById(mapViewId)).getMap();
    }

    private static String tipText() {
        // The app's toasts use a custom view whose text sits in progress_text. getLatestToast is
        // null before any toast, so callers first make sure one was shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.progress_text)).getText().toString();
    }

    /** The text of the app's loading wait, while it shows. */
    private static String waitText() {
        // Walks every dialog shown so far and returns the text of the first ActivityLoadingDialog
        // still showing. Null means no wait is on screen, and the tests use that to see that a
        // wait has ended.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ActivityLoadingDialog && d.isShowing()) {
                return ((TextView) d.findViewById(R.id.progress_text)).getText().toString();
            }
        }
        return null;
    }

    private static long at(int daysAgo, int hour, int minute) {
        // Keeps the current seconds and millis, so at(1, 9, 0) and at(1, 10, 0) are yesterday at
        // 09:00:ss and 10:00:ss, exactly 3600 s apart.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // The server API takes epoch seconds, not milliseconds.
        return c.getTimeInMillis() / 1000L;
    }

    /** An AMR-NB recording of 150 frames of 20 ms (3 s). */
    private static byte[] amr3s() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes the 6 header bytes, then 150 frames of 32 bytes each, 4806 bytes in all. At 20 ms
        // a frame that is the 3 s the SOS screen shows as 3".
        out.write("#!AMR\n".getBytes(), 0, 6);
        for (int i = 0; i < 150; i++) {
            // Each frame is the byte 0x3c followed by 31 zero bytes.
            out.write(0x3c);
            out.write(new byte[31], 0, 31);
        }
        return out.toByteArray();
    }

    @Test
    public void watchLocationOnGoogleMapAndLocateNow() throws Exception {
        // Area "1" selects the Google screens.
        login("1");
        host.watchIcon();
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        GoogleMap map = googleMap(main, R.id.home_mapview);
        // The last two arguments are a location-type digit and an accuracy in metres. The 30 shows
        // up as the title suffix ":30m" and as the circle radius.
        host.server.reportLocation(SN, "22.54", "114.05", "Shenzhen Park", 1, 30);
        host.waitFor("marker", () -> map.getMarkers().size() == 1);
        Marker m = map.getMarkers().get(0);
        // Keeps the first icon so the test can wait until Picasso has swapped in the loaded watch
        // icon.
        Object drawn = m.getOptions().getIcon();
        host.waitForPicasso("watch icon on the marker", () -> m.getOptions().getIcon() != drawn);
        assertEquals(22.54, m.getPosition().latitude, 1e-9);
        assertEquals("Shenzhen Park", m.getSnippet());
        assertTrue(m.getTitle(), m.getTitle().endsWith(":30m"));
        assertEquals(30, map.getCircles().get(0).getRadius(), 0.001);
        assertTrue(m.isInfoWindowShown());

        // Tapping locate must both send requestLocation to the watch and show a loading wait with
        // main_location_hint.
        main.findViewById(R.id.home_loc).performClick();
        host.waitFor("locating wait", () -> main.getString(R.string.main_location_hint).equals(waitText()));
        assertTrue(host.server.getWatchCommands(SN).toString().contains("requestLocation"));
        host.server.reportLocation(SN, "22.55", "114.06", "Library", 0, 20);
        // The new fix moves the single marker rather than adding one, and the same report
        // dismisses the wait. Both must hold before the radius check.
        host.waitFor("new marker, wait over", () -> map.getMarkers().get(0).getPosition().latitude == 22.55
                && waitText() == null);
        assertEquals(1, map.getMarkers().size());
        assertEquals(20, map.getCircles().get(0).getRadius(), 0.001);
    }

    @Test
    public void watchLocationOnAMap() throws Exception {
        login("86");
        GaodeMainActivity main = host.start(GaodeMainActivity.class);
        com.amap.api.maps.AMap map = aMap(main, R.id.home_mapview);
        host.server.reportLocation(SN, "22.54", "114.05", "Shenzhen Park", 2, 50);
        host.waitFor("marker", () -> map.getMarkers().size() == 1);
        com.amap.api.maps.model.Marker m = map.getMarkers().get(0);
        assertEquals(114.05, m.getPosition().longitude, 1e-9);
        assertEquals("Shenzhen Park", m.getSnippet());
        assertTrue(m.getTitle(), m.getTitle().endsWith(":50m"));
        assertEquals(50, map.getCircles().get(0).getRadius(), 0.001);

        main.findViewById(R.id.home_loc).performClick();
        host.waitFor("locating wait", () -> main.getString(R.string.main_location_hint).equals(waitText()));
        assertTrue(host.server.getWatchCommands(SN).toString().contains("requestLocation"));
    }

    @Test
    public void locateWithoutAnswerShowsTipAfter40s() throws Exception {
        login("1");
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        GoogleMap map = googleMap(main, R.id.home_mapview);
        main.findViewById(R.id.home_loc).performClick();
        host.waitFor("locating wait", () -> waitText() != null);
        // idleFor advances Robolectric's clock, so the 40 s pass at once.
        host.idleFor(40000);
        assertEquals(main.getString(R.string.home_tips1), tipText());
        assertEquals(0, map.getMarkers().size());

        host.server.reportLocation(SN, "22.54", "114.05", "Park", 1, 30);
        // A status report with signal -1, the value the battery test shows as no signal, comes
        // before the second attempt. The timeout tip must appear again even after the watch has
        // reported.
        host.server.reportStatus(SN, 50, -1, 0, 0);
        host.waitFor("marker", () -> map.getMarkers().size() == 1);
        // Clears the earlier toast so tipText reads only the tip from the second attempt.
        ShadowToast.reset();
        main.findViewById(R.id.home_loc).performClick();
        host.waitFor("locating wait", () -> waitText() != null);
        host.idleFor(40000);
        assertEquals(main.getString(R.string.home_tips1), tipText());
    }

    @Test
    public void batteryChargingAndSignal() throws Exception {
        login("1");
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        WaveView wave = main.findViewById(R.id.home_waveview);
        ImageView signal = main.findViewById(R.id.home_signal);
        View charge = main.findViewById(R.id.home_charge);
        View ring = main.findViewById(R.id.home_roundprogress);

        // Level 75 must become a wave fill of 0.75, which is 75/100. Signal 3 selects
        // watch_icon_signal3, and charge state 0 shows the wave without the charge mark.
        host.server.reportStatus(SN, 75, 3, 0, 0);
        // Reads WaveView private fields by reflection, so renaming mFillPercent or mWavePaint
        // breaks this test.
        host.waitFor("level", () -> (float) ReflectionHelpers.getField(wave, "mFillPercent") == 0.75f);
        assertEquals(R.drawable.watch_icon_signal3, shadowOf(signal.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, charge.getVisibility());
        assertEquals(View.VISIBLE, wave.getVisibility());

        // Charge state 1 swaps the wave for the charging ring and shows the charge mark.
        host.server.reportStatus(SN, 60, 4, 0, 1);
        host.waitFor("charging", () -> ring.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, charge.getVisibility());
        assertEquals(View.GONE, wave.getVisibility());

        // Level 100 with charge state 3 brings the wave back and hides the ring. Signal -1 selects
        // watch_icon_signalxx and turns the wave paint to the asserted colour.
        host.server.reportStatus(SN, 100, -1, 0, 3);
        host.waitFor("full, offline", () -> wave.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ring.getVisibility());
        assertEquals(View.VISIBLE, charge.getVisibility());
        assertEquals(0xffb4b4b4, ((Paint) ReflectionHelpers.getField(wave, "mWavePaint")).getColor());
        assertEquals(R.drawable.watch_icon_signalxx, shadowOf(signal.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void callOrListenIn() throws Exception {
        login("1");
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        main.findViewById(R.id.home_call).performClick();
        assertEquals(WatchNumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        host.server.reportWatchPhone(SN, "13912345678");
        host.waitFor("watch phone stored", () -> "13912345678".equals(
                com.galtefen.watch.database.presenter.ManagerFactory.getManager().getWatchInfo().getPhone()));
        main.findViewById(R.id.home_call).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_monitor_or_call), ((TextView) call.findViewById(R.id.txt_msg)).getText().toString());
        // The negative button is listen-in: it sends monitorWatch and toasts monitor_success.
        call.findViewById(R.id.btn_neg).performClick();
        host.waitFor("monitor toast", () -> ShadowToast.getLatestToast() != null
                && main.getString(R.string.monitor_success).equals(tipText()));
        assertTrue(host.server.getWatchCommands(SN).toString().contains("monitorWatch"));
        main.findViewById(R.id.home_call).performClick();
        // The positive button places a direct ACTION_CALL to the stored watch number.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        android.content.Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());
    }

    @Test
    public void trackOfADayOnGoogleMap() throws Exception {
        login("1");
        host.server.reportTrack(SN, at(1, 9, 0), "22.540", "114.050", "School", 1, 30);
        host.server.reportTrack(SN, at(1, 10, 0), "22.550", "114.050", "Park", 0, 30);
        host.server.reportTrack(SN, at(1, 11, 0), "22.560", "114.050", "Home", 2, 30);
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        main.findViewById(R.id.home_track).performClick();
        // host.follow starts the activity that the last click queued and returns it.
        GoogleTrackActivity track = (GoogleTrackActivity) host.follow(main);
        GoogleMap map = googleMap(track, R.id.google_track_map);

        track.findViewById(R.id.bt_google_track_before).performClick();
        host.waitFor("track drawn", () -> map.getPolylines().size() == 1);
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        assertEquals(3, map.getMarkers().size());
        // The first point gets the start icon and the last point the end icon; the point in
        // between has neither.
        assertEquals(R.drawable.icon_track_start, map.getMarkers().get(0).getOptions().getIcon().resourceId);
        assertEquals(R.drawable.icon_track_end, map.getMarkers().get(2).getOptions().getIcon().resourceId);
        // The snippet joins the address and the type digit, so "Home" with type 2 becomes "Home2".
        // The info window splits them again into the text "Home" and the type_basestation icon.
        assertEquals("Home2", map.getMarkers().get(2).getSnippet());
        View window = map.getInfoWindowAdapter().getInfoWindow(map.getMarkers().get(2));
        assertEquals("Home", ((TextView) window.findViewById(R.id.tv_map_snippet)).getText().toString());
        assertEquals(R.drawable.type_basestation, shadowOf(((ImageView) window.findViewById(R.id.iv_map_siginal))
                .getDrawable()).getCreatedFromResId());
        map.getMarkers().get(2).showInfoWindow();
        // Tapping an open info window closes it.
        map.getOnInfoWindowClickListener().onInfoWindowClick(map.getMarkers().get(2));
        assertFalse(map.getMarkers().get(2).isInfoWindowShown());

        ShadowToast.reset();
        // Moving to the following day, which has no points, toasts track_no_data and clears the
        // drawn polyline.
        track.findViewById(R.id.bt_google_track_after).performClick();
        host.waitFor("no-data tip", () -> ShadowToast.getLatestToast() != null);
        assertEquals(track.getString(R.string.track_no_data), tipText());
        assertEquals(0, map.getPolylines().size());
    }

    @Test
    public void trackOfTodayOnAMapDropsOverlappingPoints() throws Exception {
        login("86");
        host.server.reportTrack(SN, at(0, 0, 10), "22.540", "114.050", "School", 1, 30);
        // This point lies 0.0002 degrees of latitude from the first, close enough to be dropped.
        // The polyline keeps 2 of the 3 points, and "Home" with type 1 becomes marker 1's snippet
        // "Home1".
        host.server.reportTrack(SN, at(0, 0, 20), "22.5402", "114.050", "School gate", 1, 30);
        host.server.reportTrack(SN, at(0, 0, 30), "22.560", "114.050", "Home", 1, 30);
        GaodeMainActivity main = host.start(GaodeMainActivity.class);
        main.findViewById(R.id.home_track).performClick();
        GaodeTrackActivity track = (GaodeTrackActivity) host.follow(main);
        com.amap.api.maps.AMap map = aMap(track, R.id.gaode_track_map);
        host.waitFor("track drawn", () -> map.getPolylines().size() == 1);
        assertEquals(2, map.getPolylines().get(0).getPoints().size());
        assertEquals("Home1", map.getMarkers().get(1).getSnippet());
    }

    @Test
    public void sosRecordsOnGoogleMap() throws Exception {
        login("1");
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        host.server.reportSos(SN, "22.54", "114.05", "Bus stop", 1, 40, amr3s());
        host.server.reportSos(SN, "22.56", "114.07", "Market", 1, 60, amr3s());
        // querySos(1) is the second stored record, so both reports have been saved before the
        // screen opens.
        host.waitFor("red dot", () -> main.findViewById(R.id.home_sos_reddot).getVisibility() == View.VISIBLE
                && com.galtefen.watch.database.presenter.ManagerFactory.getManager().querySos(1) != null);
        // Opening the SOS screen hides the red dot at once.
        main.findViewById(R.id.home_sos).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.home_sos_reddot).getVisibility());
        GoogleSosActivity sos = (GoogleSosActivity) host.follow(main);
        GoogleMap map = googleMap(sos, R.id.sos_map);
        assertEquals("Market", ((TextView) sos.findViewById(R.id.sos_location)).getText().toString());
        assertEquals(22.56, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(60, map.getCircles().get(0).getRadius(), 0.001);
        View window = map.getInfoWindowAdapter().getInfoWindow(map.getMarkers().get(0));
        // The info window shows the recording length, 3 s for amr3s, written as 3".
        assertEquals("3\"", ((TextView) window.findViewById(R.id.amap_info_time)).getText().toString());

        // "Next" at the newest record and "last" at the oldest each toast a boundary message and
        // keep the current record.
        sos.findViewById(R.id.sos_next).performClick();
        assertEquals(sos.getString(R.string.sos_no_next), ShadowToast.getTextOfLatestToast());
        sos.findViewById(R.id.sos_last).performClick();
        assertEquals("Bus stop", ((TextView) sos.findViewById(R.id.sos_location)).getText().toString());
        sos.findViewById(R.id.sos_last).performClick();
        assertEquals(sos.getString(R.string.sos_no_last), ShadowToast.getTextOfLatestToast());
        sos.findViewById(R.id.sos_next).performClick();
        assertEquals("Market", ((TextView) sos.findViewById(R.id.sos_location)).getText().toString());

        // A third report with no recording arrives while the SOS screen is open. It is stored as
        // index 2, yet the red dot stays hidden.
        host.server.reportSos(SN, "22.57", "114.08", "Gate", 1, 20, null);
        host.waitFor("third stored", () -> com.galtefen.watch.database.presenter.ManagerFactory.getManager().querySos(2) != null);
        // Runs pending UI work so a late red-dot update would be visible to the assertion.
        host.idle();
        assertEquals(View.GONE, main.findViewById(R.id.home_sos_reddot).getVisibility());
    }

    @Test
    public void sosRecordOnAMap() throws Exception {
        login("86");
        GaodeMainActivity main = host.start(GaodeMainActivity.class);
        host.server.reportSos(SN, "31.23", "121.47", "Station", 0, 80, amr3s());
        host.waitFor("red dot", () -> main.findViewById(R.id.home_sos_reddot).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.home_sos).performClick();
        GaodeSosActivity sos = (GaodeSosActivity) host.follow(main);
        com.amap.api.maps.AMap map = aMap(sos, R.id.sos_map);
        assertEquals("Station", ((TextView) sos.findViewById(R.id.sos_location)).getText().toString());
        assertEquals(121.47, map.getMarkers().get(0).getPosition().longitude, 1e-9);
        assertTrue(map.getMarkers().get(0).isInfoWindowShown());
        assertFalse(map.getCircles().isEmpty());
    }
}
