/*
 * Drives the guard-area screens end to end under Robolectric against a running AppHost. Each test
 * logs in with an area code, which picks the Google or the Gaode screen family, then taps through
 * BabyGuardActivity, the set and modify screens and their child pickers. Child screens are reached
 * with host.follow, and back() hands their results to the parent, so each child must have finished
 * before its parent reads the result. Outcomes are checked both in the views and in the local
 * store read through ManagerFactory. The tests poll both with host.waitFor because server replies
 * arrive asynchronously.
 */
package com.galtefen.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradenix.app.proto.WatchInfo;
import com.galtefen.watch.AppHost;
import com.galtefen.watch.database.model.GuardSetting;
import com.galtefen.watch.database.model.GuardTime;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.gaode.GaodeGuardAddressActivity;
import com.galtefen.watch.ui.gaode.GaodeGuardWarnActivity;
import com.galtefen.watch.ui.gaode.GaodeMainActivity;
import com.galtefen.watch.ui.gaode.GaodePoiActivity;
import com.galtefen.watch.ui.google.GoogleGuardAddressActivity;
import com.galtefen.watch.ui.google.GoogleGuardWarnActivity;
import com.galtefen.watch.ui.google.GoogleMainActivity;
import com.galtefen.watch.view.ExLinearLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.gms.location.places.ui.PlacePickerActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuardJobsTest {

    /**
     * Account and watch serial used by every test: login signs up with PHONE and binds SN to it,
     * and server-side warnings and saves are addressed to SN.
     */
    private static final String PHONE = "13800000001";
    private static final String SN = "SN0001";
    /**
     * Assigned by login and null until then, which tearDown checks for.
     */
    private AppHost host;

    /**
     * Runs after every test, failed ones included; host stays null when startServices or
     * waitConnected throws before the assignment, and the null check keeps a second exception from
     * hiding the first.
     */
    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
        // The guard list sets this static flag until it is destroyed; stop() only finishes screens.
        com.galtefen.watch.app.AppConstant.isDefendLock = false;
    }

    /**
     * The area code goes straight to AppHost; in these tests "1" leads to the Google screens and
     * "86" to the Gaode screens, as the instanceof checks confirm. Every later step relies on the
     * account and watch bound here.
     */
    private void login(String area) throws Exception {
        host = new AppHost().area(area).startServices().waitConnected();
        host.signUp(PHONE, "123456").bind(SN, PHONE);
    }

    /**
     * Looks the view up by id and taps it; an id missing from the layout fails with a null
     * dereference inside tap.
     */
    private void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private void tap(View v) {
        // performClick returns false when the view has no click listener, so the assert catches a
        // view that is not wired up; idle then runs the work the click posted, so the next line
        // sees its effects.
        assertTrue(v.performClick());
        host.idle();
    }

    /** The child screen has finished: hand its result to the screen that asked for it. */
    private void back(Activity parent, Activity child) {
        // Lets a finish() that the child posted run before it is checked.
        host.idle();
        assertTrue(child + " still open", child.isFinishing());
        // Robolectric does not route results between activities on its own, so the child's intent,
        // result code and result data are replayed into the parent's onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs whatever the parent posts while handling the result, such as reloading its rows.
        host.idle();
    }

    /**
     * The place picker's fields are found by view tag rather than by id: name, address and latlng,
     * with the confirm button under the tag "select".
     */
    private void type(Activity a, String tag, String text) {
        ((EditText) a.getWindow().getDecorView().findViewWithTag(tag)).setText(text);
    }

    /**
     * Tapping a time row opens the picker dialog; the first wheel is the hour and the second the
     * minute, so hour 8 and minute 5 become "08:05" in addGuardAreaGoogle.
     */
    private void pickTime(Activity slot, int row, int hour, int minute) {
        click(slot, row);
        Dialog d = ShadowDialog.getLatestDialog();
        LinearLayout wheels = d.findViewById(R.id.dialog_time_picker);
        ((NumberPicker) wheels.getChildAt(0)).setValue(hour);
        ((NumberPicker) wheels.getChildAt(1)).setValue(minute);
        // Submit is clicked directly rather than through tap, so no idle runs here; callers click
        // title_back next, which does idle.
        d.findViewById(R.id.dialog_time_submit).performClick();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A guard area saved on the stand-in through the app's own save command. */
    private void guardArea(String title, String latLon, int radius) {
        // Builds a DefendItem with status 1, notDisturb 0, no repeat days and one 07:00-18:00
        // slot, and sends its bytes under 0x3b. The location is derived from the title, so
        // "School" gives "Addr School". Nothing waits here, so callers follow with a waitFor on
        // the list or the store.
        host.send(0x3b, null, WatchInfo.DefendItem.newBuilder().setTitle(title).setLocation("Addr " + title)
                .setLatLon(latLon).setRadius(radius).setStatus(1).setNotDisturb(0).setWeekDate("[]")
                .addTimeList(WatchInfo.DefendItemTime.newBuilder().setStart("07:00").setEnd("18:00")).build().toByteArray());
    }

    /** Like host.follow, keeping the controller so that the screen can be destroyed as the system does on leaving. */
    private ActivityController<? extends Activity> open(Activity from) throws Exception {
        // Takes the intent the previous screen just started and builds that activity class from it
        // with setup(), which runs create, start and resume. Returning the controller lets a test
        // call recreate, pause, stop and destroy itself.
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        host.idle();
        return c;
    }

    /**
     * Sends 0x39 with no payload, polls until the store holds at least one guard area, and returns
     * the defend id of the first. Tests call it right after a single guardArea, so that first area
     * is the one just saved.
     */
    private long guardId() {
        host.send(0x39, null, null);
        host.waitFor("guard list stored", () -> !ManagerFactory.getManager().getAllGuard().isEmpty());
        return ManagerFactory.getManager().getAllGuard().get(0).getDefendId();
    }

    /**
     * Each listed guard area is one child of babyguard_current_root, and i is that child's index.
     */
    private View row(Activity list, int i) {
        return ((LinearLayout) list.findViewById(R.id.babyguard_current_root)).getChildAt(i);
    }

    /**
     * The child count stands for the number of listed areas; tests poll it when the screen itself,
     * not just the store, must have reloaded.
     */
    private int rows(Activity list) {
        return ((LinearLayout) list.findViewById(R.id.babyguard_current_root)).getChildCount();
    }

    /**
     * Adds an area on the Google screens with every field set (title, place, radius, one time slot
     * and two repeat days), then saves it.
     */
    @Test
    public void addGuardAreaGoogle() throws Exception {
        login("1");
        Activity list = host.start(BabyGuardActivity.class);
        click(list, R.id.babyguard_add);
        Activity set = host.follow(list);

        // The title screen returns its text when title_back is pressed; no separate confirm button
        // is used.
        click(set, R.id.babyguard_set_title);
        Activity title = host.follow(set);
        ((EditText) title.findViewById(R.id.babyguard_set_edit_title)).setText("School");
        click(title, R.id.title_back);
        back(set, title);

        click(set, R.id.babyguard_set_location);
        Activity picker = host.follow(set);
        // With area code "1" the location row opens the place picker; here the title typed earlier
        // stays "School" after "Park" is picked.
        assertTrue(picker instanceof PlacePickerActivity);
        type(picker, "name", "Park");
        type(picker, "address", "1 Main St");
        type(picker, "latlng", "40.5,-74.25");
        assertTrue(picker.getWindow().getDecorView().findViewWithTag("select").performClick());
        back(set, picker);
        // The address, not the place name, fills the location row.
        assertEquals("School", text(set, R.id.babyguard_set_title_val));
        assertEquals("1 Main St", text(set, R.id.babyguard_set_location_val));

        click(set, R.id.babyguard_set_region);
        Activity radius = host.follow(set);
        assertTrue(radius instanceof GoogleGuardAddressActivity);
        ((SeekBar) radius.findViewById(R.id.choice_address_seekbar)).setProgress(100);
        // Progress 100 is expected to show 500m. Other tests expect 50 to give 350 and 0 to give
        // 200, so the seek bar adds 3 m per step above 200 m.
        click(radius, R.id.title_back);
        back(set, radius);
        assertEquals("500m", text(set, R.id.babyguard_set_region_val));

        click(set, R.id.babyguard_set_addtime);
        Activity slot = host.follow(set);
        // Only the start row is picked here, and 8 and 5 become "08:05".
        pickTime(slot, R.id.babyguard_set_time1, 8, 5);
        click(slot, R.id.title_back);
        back(set, slot);

        click(set, R.id.babyguard_set_repeat);
        Activity week = host.follow(set);
        // Days 1 and 5 are stored as the JSON array ["1","5"], as checked after saving.
        click(week, R.id.repeat_1);
        click(week, R.id.repeat_5);
        click(week, R.id.title_back);
        back(set, week);

        // title_edit saves; the screen finishing marks the save as done, so the test waits for it
        // before replaying the result to the list.
        click(set, R.id.title_edit);
        host.waitFor("saved", set::isFinishing);
        back(list, set);
        host.waitFor("list reloaded", () -> rows(list) == 1);

        GuardSetting g = ManagerFactory.getManager().getAllGuard().get(0);
        assertEquals("School", g.getTitle());
        assertEquals("1 Main St", g.getLocation());
        assertEquals("40.5,-74.25", g.getLatLon());
        assertEquals(500, g.getRadius().intValue());
        assertEquals("[\"1\",\"5\"]", g.getWeekDate());
        // Two time rows are expected, with the picked 08:05 slot second, so the new slot is stored
        // after one that was already present.
        List<GuardTime> times = ManagerFactory.getManager().getGuardTimeByTimeId(g.getId());
        assertEquals(2, times.size());
        assertEquals("08:05", times.get(1).getStart());
    }

    /**
     * Adds an area on the Gaode screens using only a place and a radius. No title, times or days
     * are set, so the saved title comes from the picked POI and the week stays "[]".
     */
    @Test
    public void addGuardAreaGaode() throws Exception {
        login("86");
        Activity list = host.start(BabyGuardActivity.class);
        click(list, R.id.babyguard_add);
        Activity set = host.follow(list);

        click(set, R.id.babyguard_set_location);
        Activity place = host.follow(set);
        assertTrue(place instanceof GaodeGuardAddressActivity);
        // A GPS location at 22.5,114.0 is pushed to the location client, then one reverse-geocode
        // reply is released; answer is expected to return 1, so exactly one geocode request was
        // waiting.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.5);
        fix.setLongitude(114.0);
        AMapLocationClient.report(fix);
        assertEquals(1, GeocodeSearch.answer(new RegeocodeAddress("Futian, Shenzhen", "0755",
                Arrays.asList(new PoiItem("p0", new LatLonPoint(22.5, 114.0), "Civic Centre", "Fuzhong Rd"))), 0));
        host.idle();
        // The first POI's name, not the formatted address, fills addr1, and a single circle marks
        // the radius on the map.
        assertEquals("Civic Centre", text(place, R.id.choice_address_addr1));
        AMap map = ((MapView) place.findViewById(R.id.babyguard_sel_mapview)).getMap();
        assertEquals(1, map.getCircles().size());

        ((EditText) place.findViewById(R.id.babyguard_sel_edit)).setText("school");
        // Searching with the typed keyword opens the POI screen; two results are released, and the
        // count leaves out any footer rows the list adds.
        click(place, R.id.babyguard_sel_location);
        Activity poi = host.follow(place);
        assertTrue(poi instanceof GaodePoiActivity);
        assertEquals(1, PoiSearch.answer(Arrays.asList(
                new PoiItem("p1", new LatLonPoint(22.51, 114.01), "School 1", "Shennan Rd 1"),
                new PoiItem("p2", new LatLonPoint(22.52, 114.02), "School 2", "Shennan Rd 2")), 0));
        host.idle();
        ListView results = poi.findViewById(R.id.address_search_list);
        assertEquals(2, results.getAdapter().getCount() - results.getFooterViewsCount());
        // Item 1 is the second result, School 2 at 22.52,114.02 on Shennan Rd 2. Those values
        // become the title, latlon and location checked after saving.
        shadowOf(results).performItemClick(1);
        back(place, poi);
        assertEquals("School 2", text(place, R.id.choice_address_addr1));
        ((SeekBar) place.findViewById(R.id.choice_address_seekbar)).setProgress(50);
        // Progress 50 must redraw the existing circle at 350 m while the screen stays open.
        assertEquals(350.0, map.getCircles().get(0).getRadius(), 0.1);
        click(place, R.id.title_back);
        back(set, place);
        // The POI name reaches the title row because no title was typed.
        assertEquals("School 2", text(set, R.id.babyguard_set_title_val));

        click(set, R.id.title_edit);
        host.waitFor("saved", set::isFinishing);
        back(list, set);
        host.waitFor("list reloaded", () -> rows(list) == 1);
        GuardSetting g = ManagerFactory.getManager().getAllGuard().get(0);
        assertEquals("School 2", g.getTitle());
        assertEquals("Shennan Rd 2", g.getLocation());
        assertEquals("22.52,114.02", g.getLatLon());
        assertEquals(350, g.getRadius().intValue());
        assertEquals("[]", g.getWeekDate());
    }

    /**
     * Edits the title and radius of an existing Gaode area, checks that the same defend id was
     * updated in place, then deletes the area from the list by long press.
     */
    @Test
    public void editAndDeleteGuardAreaGaode() throws Exception {
        login("86");
        // Seeds "School" with a 300 m radius and one 07:00-18:00 slot.
        guardArea("School", "22.5,114.0", 300);
        Activity list = host.start(BabyGuardActivity.class);
        host.waitFor("listed", () -> rows(list) == 1);
        long defendId = ManagerFactory.getManager().getAllGuard().get(0).getDefendId();

        // Tapping a row opens ModifyGuardSetActivity filled from the store, so the 300 m radius
        // shows at once.
        assertTrue(row(list, 0).performClick());
        Activity edit = host.follow(list);
        assertTrue(edit instanceof ModifyGuardSetActivity);
        assertEquals("300m", text(edit, R.id.babyguard_set_region_val));
        click(edit, R.id.babyguard_set_title);
        Activity title = host.follow(edit);
        ((EditText) title.findViewById(R.id.babyguard_set_edit_title)).setText("Home");
        click(title, R.id.title_back);
        back(edit, title);

        click(edit, R.id.babyguard_set_region);
        Activity place = host.follow(edit);
        AMap map = ((MapView) place.findViewById(R.id.babyguard_sel_mapview)).getMap();
        // The radius screen draws the saved circle before any geocode reply. The reply then sets
        // the location to the formatted address "Futian, Shenzhen", which is what gets saved.
        assertEquals(300.0, map.getCircles().get(0).getRadius(), 0.1);
        assertEquals(1, GeocodeSearch.answer(new RegeocodeAddress("Futian, Shenzhen", "0755",
                Arrays.asList(new PoiItem("p0", new LatLonPoint(22.5, 114.0), "Civic Centre", "Fuzhong Rd"))), 0));
        ((SeekBar) place.findViewById(R.id.choice_address_seekbar)).setProgress(100);
        click(place, R.id.title_back);
        back(edit, place);
        assertEquals("Home", text(edit, R.id.babyguard_set_title_val));
        assertEquals("500m", text(edit, R.id.babyguard_set_region_val));

        click(edit, R.id.title_edit);
        host.waitFor("saved", edit::isFinishing);
        back(list, edit);
        // Waits on the stored title rather than on the row count, since an edit leaves the count
        // at one.
        host.waitFor("list reloaded", () -> "Home".equals(ManagerFactory.getManager().getAllGuard().get(0).getTitle()));
        GuardSetting g = ManagerFactory.getManager().getAllGuard().get(0);
        // The unchanged defend id shows the save edited the record instead of adding one, and the
        // seeded 07:00 slot is still there.
        assertEquals(defendId, g.getDefendId());
        assertEquals(500, g.getRadius().intValue());
        assertEquals("Futian, Shenzhen", g.getLocation());
        assertEquals("07:00", ManagerFactory.getManager().getGuardTimeByTimeId(g.getId()).get(0).getStart());

        // A long press asks for confirmation; btn_pos confirms it, after which both the row and
        // the stored area are gone.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        host.waitFor("row deleted", () -> rows(list) == 0);
        assertTrue(ManagerFactory.getManager().getAllGuard().isEmpty());
    }

    /**
     * Delivers one guard warning while the Google main screen is open and follows it through the
     * red dot, the list row and the alert map. Then it checks that leaving the alert screen clears
     * the warning.
     */
    @Test
    public void guardAlertGoogle() throws Exception {
        login("1");
        guardArea("School", "40.5,-74.25", 200);
        long defendId = guardId();
        GoogleMainActivity main = host.start(GoogleMainActivity.class);
        // The warning is at Elm St, 350 m away; it must be stored locally and light the red dot on
        // the main screen.
        host.server.reportGuardWarning(SN, defendId, "Elm St", "40.51", "-74.26", 350);
        host.waitFor("main red dot", () -> main.findViewById(R.id.home_guard_reddot).getVisibility() == View.VISIBLE);
        assertEquals(1, ManagerFactory.getManager().queryWarnDefend(defendId).size());
        host.watchIcon();

        click(main, R.id.home_guard);
        Activity list = host.follow(main);
        host.waitFor("listed", () -> rows(list) == 1);
        assertTrue(((ExLinearLayout) row(list, 0)).isRedDotVisible());
        row(list, 0).performClick();
        // open is used instead of host.follow so the controller can later recreate and destroy the
        // alert screen.
        ActivityController<? extends Activity> warn = open(list);
        assertTrue(warn.get() instanceof GoogleGuardWarnActivity);
        // The one-slot array lets the getMapAsync callback hand the map out of the lambda; the
        // assertions below need that callback to have run already.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((android.support.v4.app.FragmentActivity) warn.get()).getSupportFragmentManager()
                .findFragmentById(R.id.sos_map)).getMapAsync(m -> map[0] = m);
        // One warning gives two markers. The first carries the distance in its title and the
        // street in its snippet, and the circle keeps the area's 200 m radius.
        assertEquals(2, map[0].getMarkers().size());
        assertTrue(map[0].getMarkers().get(0).getTitle().endsWith("350m"));
        assertEquals("Elm St", map[0].getMarkers().get(0).getSnippet());
        assertEquals(200.0, map[0].getCircles().get(0).getRadius(), 0.1);
        // The first icon is kept by reference, so the wait passes once a different icon, the watch
        // icon, has been set on the marker.
        Object drawn = map[0].getMarkers().get(0).getOptions().getIcon();
        host.waitForPicasso("watch icon on the alert marker", () -> map[0].getMarkers().get(0).getOptions().getIcon() != drawn);
        // Recreating the screen, as a configuration change does, must not clear the warning;
        // leaving it does.
        warn.recreate();
        assertEquals(1, ManagerFactory.getManager().queryWarnDefend(defendId).size());

        click(warn.get(), R.id.title_back);
        // Destroy is driven by hand after title_back, as the system would do on leaving. After it,
        // the warnings are gone and the row's red dot is hidden.
        warn.pause().stop().destroy();
        assertTrue(ManagerFactory.getManager().queryWarnDefend(defendId).isEmpty());
        assertTrue(!((ExLinearLayout) row(list, 0)).isRedDotVisible());
    }

    /**
     * Two warnings on one area give three markers on the Gaode alert map, and marker 1 is the
     * second report. A fresh alert screen opened after the warnings were cleared shows one marker.
     */
    @Test
    public void guardAlertsGaode() throws Exception {
        login("86");
        guardArea("School", "22.5,114.0", 300);
        long defendId = guardId();
        GaodeMainActivity main = host.start(GaodeMainActivity.class);
        host.server.reportGuardWarning(SN, defendId, "Fuzhong Rd", "22.51", "114.01", 420);
        host.server.reportGuardWarning(SN, defendId, "Shennan Rd", "22.52", "114.02", 510);
        // Both warnings are awaited in the store before the red dot, since they arrive separately.
        host.waitFor("alerts stored", () -> ManagerFactory.getManager().queryWarnDefend(defendId).size() == 2);
        host.waitFor("main red dot", () -> main.findViewById(R.id.home_guard_reddot).getVisibility() == View.VISIBLE);

        click(main, R.id.home_guard);
        Activity list = host.follow(main);
        host.waitFor("listed", () -> rows(list) == 1);
        row(list, 0).performClick();
        ActivityController<? extends Activity> warn = open(list);
        assertTrue(warn.get() instanceof GaodeGuardWarnActivity);
        AMap map = ((MapView) warn.get().findViewById(R.id.guard_warn_map)).getMap();
        assertEquals(3, map.getMarkers().size());
        assertEquals("Shennan Rd", map.getMarkers().get(1).getSnippet());
        assertTrue(map.getMarkers().get(1).getTitle().endsWith("510m"));
        assertEquals(300.0, map.getCircles().get(0).getRadius(), 0.1);
        warn.recreate();
        assertEquals(2, ManagerFactory.getManager().queryWarnDefend(defendId).size());

        click(warn.get(), R.id.title_back);
        warn.pause().stop().destroy();
        assertTrue(ManagerFactory.getManager().queryWarnDefend(defendId).isEmpty());
        // Built straight from an intent whose only extra is the defend id under
        // INTENT_KEY_DEFEND_ID; with no stored warnings left, the map holds a single marker.
        Activity none = Robolectric.buildActivity(GaodeGuardWarnActivity.class,
                new android.content.Intent().putExtra("INTENT_KEY_DEFEND_ID", defendId)).setup().get();
        host.idle();
        assertEquals(1, ((MapView) none.findViewById(R.id.guard_warn_map)).getMap().getMarkers().size());
    }

    /**
     * Walks the save checks in order. Each missing piece gives its own toast, and the screen stays
     * open.
     */
    @Test
    public void saveChecksAndRadiusNeedsAPlace() throws Exception {
        login("1");
        Activity list = host.start(BabyGuardActivity.class);
        click(list, R.id.babyguard_add);
        Activity set = host.follow(list);
        click(set, R.id.title_edit);
        // With nothing set, save shows babyguard_set_warn1.
        assertEquals(set.getString(R.string.babyguard_set_warn1), ShadowToast.getTextOfLatestToast());

        click(set, R.id.babyguard_set_title);
        Activity title = host.follow(set);
        ((EditText) title.findViewById(R.id.babyguard_set_edit_title)).setText("Gym");
        click(title, R.id.title_back);
        back(set, title);
        // Reopening the title screen and backing out without typing keeps "Gym".
        click(set, R.id.babyguard_set_title);
        title = host.follow(set);
        click(title, R.id.title_back);
        back(set, title);
        assertEquals("Gym", text(set, R.id.babyguard_set_title_val));
        click(set, R.id.title_edit);
        // With a title but no place, save shows babyguard_set_warn2.
        assertEquals(set.getString(R.string.babyguard_set_warn2), ShadowToast.getTextOfLatestToast());

        // The radius row refuses to open before a place is chosen: it shows a toast and starts no
        // activity.
        click(set, R.id.babyguard_set_region);
        assertEquals(set.getString(R.string.babyguard_set_loc_null), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(set).getNextStartedActivity());

        click(set, R.id.babyguard_set_location);
        Activity picker = host.follow(set);
        type(picker, "address", "2 Oak Ave");
        type(picker, "latlng", "40.5,-74.25");
        picker.getWindow().getDecorView().findViewWithTag("select").performClick();
        back(set, picker);
        ((LinearLayout) set.findViewById(R.id.babyguard_set_swipview)).getChildAt(0).performLongClick();
        // Deleting the only time slot row leaves none, and save then shows babyguard_set_warn3.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        host.idle();
        click(set, R.id.title_edit);
        assertEquals(set.getString(R.string.babyguard_set_warn3), ShadowToast.getTextOfLatestToast());
        assertTrue(!set.isFinishing());
    }

    /**
     * Checks that an empty keyword only prompts and starts no search, and that two pending
     * searches still yield one shown result list.
     */
    @Test
    public void poiSearchNeedsAKeywordAndKeepsTheLatestQuery() throws Exception {
        login("86");
        Activity poi = host.start(GaodePoiActivity.class);
        click(poi, R.id.address_search_search);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // answer returning 0 shows that the empty-keyword tap left no search waiting.
        assertEquals(0, PoiSearch.answer(Arrays.<PoiItem>asList(), 0));

        ((EditText) poi.findViewById(R.id.address_search_input)).setText("park");
        // Two searches run back to back and answer is expected to release both, yet the list holds
        // the single result once, not twice.
        click(poi, R.id.address_search_search);
        ((EditText) poi.findViewById(R.id.address_search_input)).setText("park lake");
        click(poi, R.id.address_search_search);
        assertEquals(2, PoiSearch.answer(Arrays.asList(
                new PoiItem("p1", new LatLonPoint(22.51, 114.01), "Lake Park", "Lake Rd")), 0));
        host.idle();
        ListView results = poi.findViewById(R.id.address_search_list);
        assertEquals(1, results.getAdapter().getCount() - results.getFooterViewsCount());
    }

    /**
     * Twelve warnings are reported while the phone is disconnected. Nothing here reconnects it by
     * hand, so the wait passes once the app has come back and stored all twelve.
     */
    @Test
    public void alertsMissedOfflineArriveByPagesOnReconnect() throws Exception {
        login("1");
        guardArea("School", "40.5,-74.25", 200);
        long defendId = guardId();
        host.server.disconnect(PHONE);
        host.waitFor("offline", () -> host.server.getConnectionCount() == 0);
        for (int i = 0; i < 12; i++) {
            host.server.reportGuardWarning(SN, defendId, "Elm St " + i, "40.51", "-74.26", 300 + i);
        }
        host.waitFor("all 12 alerts stored", () -> ManagerFactory.getManager().queryWarnDefend(defendId).size() == 12);
    }

    /**
     * Saves made on the server side, not through this app, must reach the open list: one updates
     * the seeded area by its item id, and the other adds a new area with its own slot.
     */
    @Test
    public void areasSavedByAnotherGuardianUpdateTheList() throws Exception {
        login("1");
        guardArea("School", "40.5,-74.25", 200);
        Activity list = host.start(BabyGuardActivity.class);
        host.waitFor("listed", () -> rows(list) == 1);
        long defendId = ManagerFactory.getManager().getAllGuard().get(0).getDefendId();
        host.server.saveGuardArea(SN, WatchInfo.DefendItem.newBuilder().setItemId(defendId).setTitle("High School")
                .setLocation("Addr").setLatLon("40.5,-74.25").setRadius(250).setStatus(1).setNotDisturb(0).setWeekDate("[]").build());
        host.server.saveGuardArea(SN, WatchInfo.DefendItem.newBuilder().setTitle("Gym")
                .setLocation("Addr 2").setLatLon("40.6,-74.2").setRadius(200).setStatus(1).setNotDisturb(0).setWeekDate("[]")
                .addTimeList(WatchInfo.DefendItemTime.newBuilder().setStart("17:00").setEnd("19:00")).build());
        // Waits on the screen and not just the store, so the list must reload on these pushes.
        host.waitFor("two rows", () -> rows(list) == 2);
        List<GuardSetting> all = ManagerFactory.getManager().getAllGuard();
        assertEquals(2, all.size());
        assertEquals("High School", ManagerFactory.getManager().getGuardInfoByItemId(defendId).getTitle());
        assertEquals(250, ManagerFactory.getManager().getGuardInfoByItemId(defendId).getRadius().intValue());
        // Store order is not relied on; Gym is whichever area does not carry the seeded defend id.
        GuardSetting gym = all.get(0).getDefendId() == defendId ? all.get(1) : all.get(0);
        assertEquals("17:00", ManagerFactory.getManager().getGuardTimeByTimeId(gym.getId()).get(0).getStart());
    }

    /**
     * Changing the place of an existing Google area replaces its title with the place name, keeps
     * the saved radius on show, and lets the radius drop to 200 m.
     */
    @Test
    public void editGuardAreaGoogle() throws Exception {
        login("1");
        guardArea("School", "40.5,-74.25", 300);
        Activity list = host.start(BabyGuardActivity.class);
        host.waitFor("listed", () -> rows(list) == 1);
        long defendId = ManagerFactory.getManager().getAllGuard().get(0).getDefendId();
        row(list, 0).performClick();
        Activity edit = host.follow(list);

        click(edit, R.id.babyguard_set_location);
        Activity picker = host.follow(edit);
        type(picker, "name", "Library");
        type(picker, "address", "5 Elm St");
        type(picker, "latlng", "40.7,-74.0");
        picker.getWindow().getDecorView().findViewWithTag("select").performClick();
        back(edit, picker);
        // Unlike the add test, where a typed title stayed, here the picked name "Library" replaces
        // the stored title "School".
        assertEquals("Library", text(edit, R.id.babyguard_set_title_val));

        click(edit, R.id.babyguard_set_region);
        Activity radius = host.follow(edit);
        // The radius screen opens with the saved 300m and the new place name.
        assertEquals("300m", text(radius, R.id.choice_address_mark2));
        assertEquals("Library", text(radius, R.id.choice_address_addr1));
        ((SeekBar) radius.findViewById(R.id.choice_address_seekbar)).setProgress(0);
        // Progress 0 gives 200 m, the low end of the scale.
        click(radius, R.id.title_back);
        back(edit, radius);

        click(edit, R.id.title_edit);
        host.waitFor("saved", edit::isFinishing);
        back(list, edit);
        host.waitFor("list reloaded", () -> "Library".equals(ManagerFactory.getManager().getGuardInfoByItemId(defendId).getTitle()));
        GuardSetting g = ManagerFactory.getManager().getGuardInfoByItemId(defendId);
        assertEquals("5 Elm St", g.getLocation());
        assertEquals("40.7,-74.0", g.getLatLon());
        assertEquals(200, g.getRadius().intValue());
    }

    /**
     * Saving with only a name and coordinates fills every other field with defaults: a 200 m
     * radius, status 1, notDisturb 0, no repeat days and one slot from 00:00 to 23:59.
     */
    @Test
    public void defaultsSavedWhenOnlyNameAndPlaceAreGiven() throws Exception {
        login("1");
        Activity list = host.start(BabyGuardActivity.class);
        click(list, R.id.babyguard_add);
        Activity set = host.follow(list);
        click(set, R.id.babyguard_set_location);
        Activity picker = host.follow(set);
        type(picker, "name", "Pool");
        type(picker, "latlng", "40.5,-74.25");
        picker.getWindow().getDecorView().findViewWithTag("select").performClick();
        back(set, picker);
        // The 200m default shows as soon as a place is picked.
        assertEquals("200m", text(set, R.id.babyguard_set_region_val));
        click(set, R.id.title_edit);
        host.waitFor("saved", set::isFinishing);
        back(list, set);
        host.waitFor("list reloaded", () -> rows(list) == 1);
        GuardSetting g = ManagerFactory.getManager().getAllGuard().get(0);
        assertEquals("Pool", g.getTitle());
        // With no address typed, the location falls back to the place name.
        assertEquals("Pool", g.getLocation());
        assertEquals(200, g.getRadius().intValue());
        assertEquals(1, g.getStatus().intValue());
        assertEquals(0, g.getNotDisturb().intValue());
        assertEquals("[]", g.getWeekDate());
        List<GuardTime> times = ManagerFactory.getManager().getGuardTimeByTimeId(g.getId());
        assertEquals(1, times.size());
        assertEquals("00:00-23:59", times.get(0).getStart() + "-" + times.get(0).getEnd());
    }

    /**
     * Adds a slot, deletes the row ahead of it, then edits the survivor, which moves from position
     * 1 to 0. The edit must land on that row and not on its old position.
     */
    @Test
    public void timeSlotEditFindsItsRowAfterADelete() throws Exception {
        login("1");
        Activity list = host.start(BabyGuardActivity.class);
        click(list, R.id.babyguard_add);
        Activity set = host.follow(list);
        click(set, R.id.babyguard_set_location);
        Activity picker = host.follow(set);
        type(picker, "name", "Pool");
        type(picker, "latlng", "40.5,-74.25");
        picker.getWindow().getDecorView().findViewWithTag("select").performClick();
        back(set, picker);
        click(set, R.id.babyguard_set_addtime);
        Activity slot = host.follow(set);
        // Sets 08:00 as the start and 09:00 as the end of one new slot; the set screen then lists
        // two rows, this slot and one already there.
        pickTime(slot, R.id.babyguard_set_time1, 8, 0);
        pickTime(slot, R.id.babyguard_set_time2, 9, 0);
        click(slot, R.id.title_back);
        back(set, slot);
        LinearLayout slots = set.findViewById(R.id.babyguard_set_swipview);
        slots.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        host.idle();
        // One row is left: the 08:00 slot.
        assertEquals(1, slots.getChildCount());

        tap(slots.getChildAt(0));
        slot = host.follow(set);
        // The editor opens with the surviving slot's start, which shows it received that row.
        assertEquals("08:00", text(slot, R.id.babyguard_set_time1_val));
        // Only the end changes, to 10:30, so the row reads 08:00-10:30 both on screen and in the
        // store.
        pickTime(slot, R.id.babyguard_set_time2, 10, 30);
        click(slot, R.id.title_back);
        back(set, slot);
        assertEquals("08:00-10:30", ((TextView) slots.getChildAt(0).findViewById(R.id.mylinear_msg)).getText().toString());

        click(set, R.id.title_edit);
        host.waitFor("saved", set::isFinishing);
        back(list, set);
        host.waitFor("list reloaded", () -> rows(list) == 1);
        List<GuardTime> times = ManagerFactory.getManager().getGuardTimeByTimeId(ManagerFactory.getManager().getAllGuard().get(0).getId());
        assertEquals(1, times.size());
        assertEquals("08:00-10:30", times.get(0).getStart() + "-" + times.get(0).getEnd());
    }
}
