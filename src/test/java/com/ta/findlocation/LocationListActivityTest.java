/*
 * Robolectric tests that drive LocationListActivity through its views and check the effects in its
 * SQLite table, in the intents it starts and in its toasts. Helpers seed rows through
 * DatabaseHelper, grant the location permission, push simulated GPS fixes into the shadow
 * LocationManager and replay finger gestures on the swipe list. Rows, permission and fixes are set
 * before launch, so the started activity already sees them; idle then lets posted work and row
 * slides finish before anything is asserted.
 */
package com.ta.findlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ta.findlocation.db.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity that the manifest names as the launcher. */
    private LocationListActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving the launcher intent first proves the manifest makes this activity the
        // launcher; if nothing matched, resolveActivity would return null and the test would fail
        // here.
        assertEquals(LocationListActivity.class.getName(), app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        LocationListActivity activity = Robolectric.buildActivity(LocationListActivity.class, main).setup().get();
        idle();
        return activity;
    }

    private void idle() {
        // Advances the main looper's clock by a second, running delayed tasks and finishing view
        // animations such as a row sliding open or shut.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void giveFix(double lat, double lng) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        simulateFix(lat, lng);
    }

    private void simulateFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // The shadow keeps this as the provider's last known fix and also delivers it to listeners
        // already registered, so it reaches the tracker whether launch comes before or after.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private SQLiteDatabase db() {
        // Rows written here appear in the activity's list, so the activity opens this same
        // "location" file; version 1 means onUpgrade never runs.
        return new DatabaseHelper(app, "location", null, 1).getWritableDatabase();
    }

    private void insert(String name, String date, double lat, double lng) {
        ContentValues values = new ContentValues();
        values.put("LocationName", name);
        values.put("Date", date);
        values.put("Lat", lat);
        values.put("Long", lng);
        // Closing after each insert means the tests never hold a connection open while the
        // activity uses the database.
        try (SQLiteDatabase db = db()) {
            db.insert("locations", null, values);
        }
    }

    /** Each row of the table as "name|date|lat|long". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Ordering by the AUTOINCREMENT ID gives insertion order, so get(0) is the first row
        // added.
        try (SQLiteDatabase db = db(); Cursor c = db.query("locations", null, null, null, null, null, "ID")) {
            while (c.moveToNext()) {
                // getColumnIndexOrThrow fails the test if a column name drifts from the
                // DatabaseHelper schema.
                rows.add(c.getString(c.getColumnIndexOrThrow("LocationName")) + "|" + c.getString(c.getColumnIndexOrThrow("Date"))
                        + "|" + c.getString(c.getColumnIndexOrThrow("Lat")) + "|" + c.getString(c.getColumnIndexOrThrow("Long")));
            }
        }
        return rows;
    }

    private static ListView list(LocationListActivity activity) {
        return activity.findViewById(R.id.listView_for_salad);
    }

    private static String shown(ListView list, int child, int id) {
        // child counts visible children, which equals the list position only while the list is
        // unscrolled, as in every test here.
        return ((TextView) list.getChildAt(child).findViewById(id)).getText().toString();
    }

    /** A finger put down on a row at fromX (a share of its width), moved to toX and lifted. */
    private void drag(ListView list, int child, float fromX, float toX) {
        View row = list.getChildAt(child);
        // y is the row's vertical middle in list coordinates; x values are shares of the row
        // width, measured from the list's left edge.
        float y = row.getTop() + row.getHeight() / 2f, w = row.getWidth();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * w, y, 0));
        // Four even moves: for a 1000 px row and drag(0.9, 0.1), x goes 900, 700, 500, 300, 100,
        // well past the touch slop, so the list treats it as a horizontal swipe. When fromX equals
        // toX, every move is zero, so the gesture counts as a tap.
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, (fromX + (toX - fromX) * step / 4) * w, y, 0));
        }
        // The whole gesture is dispatched without the clock moving, so no long press can fire in
        // between.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX * w, y, 0));
        idle();
    }

    @Test
    public void listShowsEachRowInTableOrder() {
        insert("Home", "1 Jan 2026 10:00:00", 51.5, -0.12);
        insert("Work", "2 Jan 2026 11:00:00", 48.85, 2.35);
        ListView list = list(launch());

        // Exactly two children means one view per table row and nothing else in the list.
        assertEquals(2, list.getChildCount());
        assertEquals("Home", shown(list, 0, R.id.location_name));
        assertEquals("1 Jan 2026 10:00:00", shown(list, 0, R.id.location_date));
        assertEquals("Work", shown(list, 1, R.id.location_name));
        assertEquals("2 Jan 2026 11:00:00", shown(list, 1, R.id.location_date));
    }

    @Test
    public void addStoresTitleDateAndFixThenClearsTheField() throws Exception {
        giveFix(51.5, -0.12);
        LocationListActivity activity = launch();
        EditText title = activity.findViewById(R.id.location_add_editText);
        title.setText("Car park");
        activity.findViewById(R.id.location_add_button).performClick();
        idle();

        String[] row = rows().get(0).split("\\|");
        assertEquals("Car park", row[0]);
        // The date must parse in the default locale's date-time format; a ParseException fails the
        // test, hence the throws clause.
        assertNotNull(DateFormat.getDateTimeInstance().parse(row[1]));
        assertEquals("51.5", row[2]);
        // The fix was given as -0.12 and comes back as the string that the double prints as.
        assertEquals("-0.12", row[3]);
        assertEquals("Car park", shown(list(activity), 0, R.id.location_name));
        assertEquals("", title.getText().toString());
    }

    @Test
    public void addWithEmptyTitleStoresNothingAndToasts() {
        LocationListActivity activity = launch();
        activity.findViewById(R.id.location_add_button).performClick();

        assertTrue(rows().isEmpty());
        // No permission or fix is set up, because an empty title must stop the add before any
        // location is read.
        assertEquals("Please enter title for location", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionTheTrackerAsksForItAndAddStoresNoFix() {
        // A fix exists but no permission is granted, so the tracker never reads it and the
        // activity prompts instead.
        simulateFix(51.5, -0.12);
        LocationListActivity activity = launch();
        ((EditText) activity.findViewById(R.id.location_add_editText)).setText("Here");
        activity.findViewById(R.id.location_add_button).performClick();

        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // With no fix the tracker's getters give 0.0, stored as the text "0.0".
        assertTrue(rows().get(0).endsWith("|0.0|0.0"));
    }

    @Test
    public void infoButtonOpensHelp() {
        LocationListActivity activity = launch();
        activity.findViewById(R.id.info_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started).setup().get();
        View content = ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        View appinfo = help.getLayoutInflater().inflate(R.layout.appinfo, null);
        // Comparing against a freshly inflated appinfo layout checks that HelpActivity shows that
        // layout without pinning its text in the test.
        assertEquals(appinfo.getClass(), content.getClass());
        TextView text = (TextView) ((ViewGroup) content).getChildAt(0);
        assertEquals(((TextView) ((ViewGroup) appinfo).getChildAt(0)).getText().toString(), text.getText().toString());
    }

    @Test
    public void tapOnRowStartsDirectionsFromTheFix() {
        insert("Home", "d", 51.5, -0.12);
        giveFix(51.4, -0.10);
        LocationListActivity activity = launch();
        // A tap at the middle of the front view, with the list's row opened nowhere, is a
        // front-view click.
        drag(list(activity), 0, 0.5f, 0.5f);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The fix -0.10 prints as -0.1, so the saddr is "51.4,-0.1".
        assertEquals("http://maps.google.com/maps?daddr=51.5,-0.12&saddr=51.4,-0.1", started.getDataString());
        assertEquals("com.google.android.apps.maps", started.getComponent().getPackageName());
        assertEquals("com.google.android.maps.MapsActivity", started.getComponent().getClassName());
    }

    @Test
    public void swipeLeftThenTapBackDeletesThatRow() {
        // Permission is granted with no fix, so the tracker registers but holds no location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        insert("Home", "d1", 1, 2);
        insert("Work", "d2", 3, 4);
        insert("Gym", "d3", 5, 6);
        LocationListActivity activity = launch();
        ListView list = list(activity);
        // From 0.9 to 0.1 of the width the front moves -0.8 of it, past half, so the row opens to
        // the left and its back view is uncovered. The tap that follows lands on that back view.
        drag(list, 1, 0.9f, 0.1f);
        drag(list, 1, 0.5f, 0.5f);

        assertEquals(2, rows().size());
        // Only the swiped "Work" row is gone; the others keep their order.
        assertTrue(rows().get(0).startsWith("Home|") && rows().get(1).startsWith("Gym|"));
        assertEquals(2, list.getChildCount());
        assertEquals("Gym", shown(list, 1, R.id.location_name));
        // A tap on the back view must not start directions.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void swipeRightSharesTheLinkAndClosesTheRow() {
        insert("Home", "d", 51.5, -0.12);
        giveFix(51.4, -0.10);
        LocationListActivity activity = launch();
        ListView list = list(activity);
        // From 0.1 to 0.9 the front moves right past half the width, so the row opens to the
        // right, which triggers the share.
        drag(list, 0, 0.1f, 0.9f);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("My Location", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://maps.google.com/maps?daddr=51.5,-0.12&saddr=51.4,-0.1", send.getStringExtra(Intent.EXTRA_TEXT));
        // After the share the row slides shut; idle in drag lets that animation reach 0.
        assertEquals(0f, list.getChildAt(0).findViewById(R.id.saladfront).getTranslationX(), 0f);
    }
}
