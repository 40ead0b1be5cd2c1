/*
 * Robolectric tests drive the app's custom widgets and the image cropper with synthesized touch
 * events, then check positions, values and listener output. Each test builds a widget, sizes it
 * through layout or attaches it to an activity, sends events through the touch helpers, and then
 * reads positions or the calls list. Listeners append strings to that list in the order they fire.
 * Advancing the main looper's clock gives events later times and lets scrollers and posted work
 * run. The cropper tests start the picker from a host activity and hand its pick area a 200 by 100
 * bitmap before touching the crop area.
 */
package com.ralvilia.app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.obnotro.npruntime.image.Picker;
import com.ralvilia.app.R;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.app.widget.MyLetterView;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.app.widget.numpicker.NumberPicker;
import com.ralvilia.app.widget.swipelayout.SwipeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The widgets' own rules: FlowLayout rows, NumberPicker wrapping, the letter index, pull/load. */
@RunWith(RobolectricTestRunner.class)
public class WidgetLogicTest {

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Listener log shared by the tests' callbacks. JUnit makes a new instance for each test
     * method, so each test starts with an empty list.
     */
    final List<String> calls = new ArrayList<>();

    /**
     * Width is always exact. A negative height asks for an unspecified height, so the view
     * measures its own height. The view is then laid out at the origin at its measured size.
     */
    static void layout(View v, int width, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                height < 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * One-pointer event at x 10. Its down time and event time are both the current uptime, so each
     * event carries its own down time.
     */
    static void touch(View v, int action, float y) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                action, 10, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Each tag takes 40 plus a 5 margin, which is 45 of the 100 width. Tag 1 starts at 45. Tag 2
     * would need 90 + 45 = 135, so it wraps to left 0. Its top is 20, the height of row one. Tag 2
     * is 30 tall, so the total height is 20 + 30 = 50.
     */
    @Test
    public void flowLayoutWrapsToANewRowWhenAChildNoLongerFits() {
        FlowLayout flow = new FlowLayout(context);
        View[] tags = new View[4];
        for (int i = 0; i < 4; i++) {
            tags[i] = new View(context);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(40, i == 2 ? 30 : 20);
            lp.rightMargin = 5;
            flow.addView(tags[i], lp);
        }
        tags[3].setVisibility(View.GONE);
        layout(flow, 100, -1);

        assertEquals(45, tags[1].getLeft());
        assertEquals(0, tags[2].getLeft());
        assertEquals(20, tags[2].getTop());
        assertEquals(50, flow.getMeasuredHeight());
    }

    /**
     * With values 1 to 3, a tap low on the 300 px picker steps forward and wraps from 3 to 1. A
     * 220 px downward drag steps back twice, 1 to 3 to 2. The listener sees each step.
     */
    @Test
    public void numberPickerStepsByTapAndDragAndWrapsRound() {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(1);
        picker.setMaxValue(3);
        picker.setValue(3);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> calls.add(oldVal + ">" + newVal));
        layout(picker, 100, 300);

        touch(picker, MotionEvent.ACTION_DOWN, 250);
        touch(picker, MotionEvent.ACTION_UP, 250);
        assertEquals(1, picker.getValue());
        touch(picker, MotionEvent.ACTION_DOWN, 10);
        touch(picker, MotionEvent.ACTION_MOVE, 230);
        touch(picker, MotionEvent.ACTION_UP, 230);
        assertEquals(2, picker.getValue());

        // setValue does not notify, since the log holds no 2>3. With wrapping off, a forward tap
        // at the maximum leaves 3 and logs nothing.
        picker.setWrapSelectorWheel(false);
        picker.setValue(3);
        touch(picker, MotionEvent.ACTION_DOWN, 250);
        touch(picker, MotionEvent.ACTION_UP, 250);
        assertEquals(3, picker.getValue());
        assertEquals(Arrays.asList("3>1", "1>3", "3>2"), calls);
    }

    /**
     * The move to y 8 stays on the first letter and reports nothing more. The jump to y 265
     * reports only the letter it lands on. The shown label stays visible while touching and is
     * hidden on release.
     */
    @Test
    public void letterIndexReportsEachNewLetterOnce() {
        MyLetterView letters = new MyLetterView(context);
        TextView shown = new TextView(context);
        letters.setTextView(shown);
        letters.setOnTouchingLetterChangedListener(calls::add);
        layout(letters, 30, 270);

        touch(letters, MotionEvent.ACTION_DOWN, 5);
        touch(letters, MotionEvent.ACTION_MOVE, 8);
        touch(letters, MotionEvent.ACTION_MOVE, 265);
        assertEquals("#", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        touch(letters, MotionEvent.ACTION_UP, 265);
        assertEquals(View.INVISIBLE, shown.getVisibility());
        assertEquals(Arrays.asList("A", "#"), calls);
    }

    /**
     * A 30 px pull released early must not refresh. A pull to 700 must start a refresh.
     */
    @Test
    public void pullReleasedPastTheHeaderRefreshesAndFooterLoadsOnce() {
        AutoPull2RefreshListView list = pullList();

        touch(list, MotionEvent.ACTION_DOWN, 0);
        touch(list, MotionEvent.ACTION_MOVE, 30);
        touch(list, MotionEvent.ACTION_UP, 30);
        assertTrue(calls.isEmpty());
        touch(list, MotionEvent.ACTION_DOWN, 0);
        touch(list, MotionEvent.ACTION_MOVE, 100);
        touch(list, MotionEvent.ACTION_MOVE, 700);
        touch(list, MotionEvent.ACTION_UP, 700);
        assertTrue(list.isRefreshing());

        // Clicks are sent to the footer's root view, the parent of the load_more view.
        View footer = list.findViewById(R.id.load_more);
        View footerRoot = (View) footer.getParent();
        // While the refresh runs, this tap must not load. After the refresh completes, the first
        // tap loads and the second is ignored while that load runs. The final tap after completion
        // loads again, giving one refresh and two loads.
        footerRoot.performClick();
        list.onRefreshComplete();
        footerRoot.performClick();
        footerRoot.performClick();
        list.onLoadMoreComplete();
        footerRoot.performClick();
        assertEquals(Arrays.asList("refresh", "load", "load"), calls);
    }

    /** A laid-out two-row list that can refresh and load more on a footer tap, recording both. */
    private AutoPull2RefreshListView pullList() {
        AutoPull2RefreshListView list = new AutoPull2RefreshListView(context);
        list.setCanRefresh(true);
        list.setCanLoadMore(true);
        // Auto loading is off, so loads come only from footer taps in these tests.
        list.setAutoLoadMore(false);
        list.setOnRefreshListener(() -> calls.add("refresh"));
        list.setOnLoadListener(() -> calls.add("load"));
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b")));
        // Sizes the list so the touch helpers' coordinates land on it.
        layout(list, 300, 800);
        return list;
    }

    /**
     * A refresh requested during a load must not fire. After the load completes, a second request
     * must give exactly one refresh.
     */
    @Test
    public void autoRefreshWaitsForARunningLoad() {
        AutoPull2RefreshListView list = pullList();

        ((View) list.findViewById(R.id.load_more).getParent()).performClick();
        list.autoRefresh();
        assertEquals(Arrays.asList("load"), calls);
        list.onLoadMoreComplete();
        list.autoRefresh();
        assertEquals(Arrays.asList("load", "refresh"), calls);
    }

    /** A list of two rows, each a swipe layout with an 80 px menu under a full-width surface. */
    private ListView swipeRows() {
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, 0, Arrays.asList("a", "b")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Builds a new row on every call rather than reusing convertView. The menu is
                // added first and the full-width surface (-1 is MATCH_PARENT) second, which is why
                // the tests read the surface as child 1.
                SwipeLayout row = new SwipeLayout(context);
                row.addView(new View(context), new FrameLayout.LayoutParams(80, 60));
                row.addView(new View(context), new FrameLayout.LayoutParams(-1, 60));
                return row;
            }
        });
        return list;
    }

    /** Lets the row's scroller run to its end. */
    private static void settle(SwipeLayout row) {
        // Twenty rounds of 50 ms cover one second of clock. After each round, computeScroll is
        // called by hand to step the scroller, because no draw pass runs it.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            row.computeScroll();
        }
    }

    @Test
    public void swipeRowOpensPastHalfAndATapOnAClosedRowIsTheItemClick() {
        ListView list = swipeRows();
        list.setOnItemClickListener((parent, view, position, id) -> calls.add("item " + position));
        layout(list, 300, 400);
        // The second row. touchAt's default y of 30 is the middle of its 60 px height.
        SwipeLayout row = (SwipeLayout) list.getChildAt(1);
        View surface = row.getChildAt(1);

        // On a closed row, a tap goes through as the list's item click for position 1.
        touchAt(row, MotionEvent.ACTION_DOWN, 200);
        touchAt(row, MotionEvent.ACTION_UP, 200);
        assertEquals(Arrays.asList("item 1"), calls);

        long t = SystemClock.uptimeMillis();
        touchAt(row, MotionEvent.ACTION_DOWN, 200);
        // The drag goes from 200 to 140, which is 60 px left and past half of the 80 px menu (40).
        // The row must settle fully open with the surface at -80.
        for (int x = 190; x >= 140; x -= 10) {
            // Advances the clock so the six moves carry event times spread over 600 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            touchAt(row, MotionEvent.ACTION_MOVE, x);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touchAt(row, MotionEvent.ACTION_UP, 140);
        settle(row);
        assertEquals(-80, surface.getLeft());
        // On an open row, a tap must not produce an item click. close() must snap the surface back
        // at once, since no settle follows it.
        touchAt(row, MotionEvent.ACTION_DOWN, 100);
        touchAt(row, MotionEvent.ACTION_UP, 100);
        assertEquals(1, calls.size());
        row.close();
        assertEquals(0, surface.getLeft());
    }

    @Test
    public void swipeWithSomeVerticalDriftStillOpensTheRow() {
        ListView list = swipeRows();
        // Attached to a window, as the list only steals touches from its rows when it is.
        Robolectric.setupActivity(Activity.class).setContentView(list, new ViewGroup.LayoutParams(300, 400));
        // Runs the pending layout so the list has created its row views before getChildAt is read.
        shadowOf(Looper.getMainLooper()).idle();
        SwipeLayout row = (SwipeLayout) list.getChildAt(1);

        // Events go to the list, not the row. y 90 lies below the first 60 px row, inside the
        // second.
        touchAt(list, MotionEvent.ACTION_DOWN, 200, 90);
        for (int x = 190; x >= 140; x -= 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Vertical drift of 3 and then 20 px against 60 px of horizontal travel must still
            // leave the row open.
            touchAt(list, MotionEvent.ACTION_MOVE, x, x > 170 ? 93 : 110);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touchAt(list, MotionEvent.ACTION_UP, 140, 110);
        settle(row);
        assertEquals(-80, row.getChildAt(1).getLeft());
    }

    /** The crop picker (a square crop) showing a camera photo of 200x100. */
    static NPFragmentActivity cropperWith200x100Photo() {
        // Host activity that launches the picker. The picker page is then built from the intent
        // the host started.
        Activity host = Robolectric.setupActivity(Activity.class);
        Picker.pickImage(host, 999, 100, 100, true);
        NPFragmentActivity page = Robolectric.buildActivity(NPFragmentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Fragment picker = page.getSupportFragmentManager().getFragments().get(0);
        // Delivers a camera-style result straight to the pick-area child fragment: request code 1,
        // RESULT_OK, and a 200 by 100 bitmap under the data extra.
        picker.getChildFragmentManager().findFragmentById(com.obnotro.npimagepicker.R.id.np_image_image_picker_pick_area)
                .onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data",
                        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        // Lets work posted in response to the result run before the tests look up the cropper's
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void cropperCropsAPannedImageOncePinchedSmaller() {
        NPFragmentActivity page = cropperWith200x100Photo();
        View area = page.findViewById(com.obnotro.npimagepicker.R.id.np_image_cropper_working_area);
        // drag the image as far left as it goes, pinch it smaller, and crop
        fingers(area, MotionEvent.ACTION_DOWN, 600);
        for (int x = 560; x >= 40; x -= 40) fingers(area, MotionEvent.ACTION_MOVE, x);
        fingers(area, MotionEvent.ACTION_UP, 40);
        fingers(area, MotionEvent.ACTION_DOWN, 20);
        // Puts pointer index 1 into the action, so the second finger, at 620, is the one going
        // down.
        fingers(area, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 620);
        // Both fingers close in by 20 px per step. Their gap shrinks from 600 to 400, which is a
        // pinch to a smaller size.
        for (int d = 20; d <= 100; d += 20) fingers(area, MotionEvent.ACTION_MOVE, 20 + d, 620 - d);
        fingers(area, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120, 520);
        fingers(area, MotionEvent.ACTION_UP, 120);

        // the pinch took: the image is drawn smaller than at the start
        float[] corners = {0, 0, 200, 100};
        ((ImageView) page.findViewById(com.obnotro.npimagepicker.R.id.np_image_cropper_src_image))
                .getImageMatrix().mapPoints(corners);
        // After mapping the image's corners through its matrix, the drawn width must be below its
        // starting width. That starting width is 200 times the larger of the two area-to-image
        // ratios.
        assertTrue(corners[2] - corners[0] < 200 * Math.max(area.getWidth() / 200f, area.getHeight() / 100f));

        // Finishing the crop must return RESULT_OK and close the page.
        page.findViewById(com.obnotro.npimagepicker.R.id.np_image_cropper_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    /** One touch event on the cropper, with a finger at each x, all at y 350. */
    static void fingers(View v, int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 350;
        }
        // Advances 20 ms before each event, so successive events have increasing times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The pointer count is the number of xs given, so a pointer-down or pointer-up action
        // needs two xs. Pointer ids equal the array indexes.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, xs.length, props, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void cropperDrawsTheImageCentredAtTheScaleItCropsAt() {
        NPFragmentActivity page = cropperWith200x100Photo();
        View area = page.findViewById(com.obnotro.npimagepicker.R.id.np_image_cropper_working_area);
        ImageView image = (ImageView) page.findViewById(com.obnotro.npimagepicker.R.id.np_image_cropper_src_image);
        // drawn at the starting scale that the crop divides by (screen pixels per source pixel),
        // its centre on the centre of the crop rectangle
        float scale = Math.max(area.getWidth() / 200f, area.getHeight() / 100f);
        float[] corners = {0, 0, 200, 100};
        image.getImageMatrix().mapPoints(corners);
        assertEquals(200 * scale, corners[2] - corners[0], 1);
        assertEquals(area.getWidth() / 2f, (corners[0] + corners[2]) / 2, 1);
        assertEquals(area.getHeight() / 2f, (corners[1] + corners[3]) / 2, 1);
    }

    /**
     * y 30 is mid-row for the 60 px swipe rows.
     */
    static void touchAt(View v, int action, float x) {
        touchAt(v, action, x, 30);
    }

    static void touchAt(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
