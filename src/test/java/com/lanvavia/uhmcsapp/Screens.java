package com.lanvavia.uhmcsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lanvavia.uhmcsapp.activity.MainActivity;
import com.lanvavia.uhmcsapp.activity.VerticalScannerActivity;

import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/** What the user sees (activities, dialogs, popups, lists, the printout) and does (taps, scans, picks). */
public final class Screens {

    private Screens() {
    }

    /**
     * The shown view with this id in the newest window (activity, dialog, popup) that shows one, or
     * null; views of hidden pages (MainActivity's other tabs) are passed over.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> V view(int id) {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = shownIn(roots.get(i), id);
            if (v != null) return (V) v;
        }
        return null;
    }

    private static View shownIn(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownIn(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The text of the shown view with this id, or null. */
    public static String text(int id) {
        TextView v = view(id);
        return v == null ? null : v.getText().toString();
    }

    /** The message of the newest message popup (DeleteShopPopupWindow's hint_tv), or null. */
    public static String popupMessage() {
        return text(R.id.hint_tv);
    }

    /** The texts that the rows of the list show in the view of this id, each row laid out in turn. */
    public static List<String> rows(RecyclerView rv, int textId) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            out.add(((TextView) row(rv, i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** The row at this position, scrolled to and laid out. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView v = byText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The page of this class among MainActivity's tabs. */
    public static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a scan button of the host (or of its fragment); the scanner must start, and reads this code. */
    public static void scan(Activity host, View scanButton, String code) {
        scanButton.performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(VerticalScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /** Turns a picker wheel (7 rows shown) to this row, tapping it as a user does. */
    public static void pickWheelRow(WheelView wheel, int row) {
        layout(wheel);
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f + row * wheel.getHeight() / 7f;
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        wheel.dispatchTouchEvent(down);
        wheel.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** In the shown date-range popup, taps the 1st and today of this month and confirms; gives both days. */
    public static String[] pickMonthToDate() {
        LocalDate today = LocalDate.now();
        View calendar = view(R.id.calendar_view);
        tapDay(calendar, "1");
        tapDay(calendar, String.valueOf(today.getDayOfMonth()));
        view(R.id.btn_queren).performClick();
        TestSupport.idle(20);
        return new String[]{today.withDayOfMonth(1).toString(), today.toString()};
    }

    /**
     * Waits until what the app has written to this Bluetooth printer, read as GBK, is done, and
     * gives it. Robolectric's shadow hands every caller the same socket, whose output comes out of its sink.
     */
    public static String printedOn(BluetoothDevice printer, Predicate<String> done) throws IOException {
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        TestSupport.waitUntil(() -> {
            try {
                while (sink.available() > 0) printed.write(sink.read());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return done.test(printed.toString(Charset.forName("GBK")));
        });
        return printed.toString(Charset.forName("GBK"));
    }

    private static void tapDay(View v, String day) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapDay(((ViewGroup) v).getChildAt(i), day);
        } else if (v instanceof TextView && v.isEnabled() && day.contentEquals(((TextView) v).getText())) {
            v.performClick();
        }
    }

    /** Gives the view a size and lays it out, as a frame would. */
    private static void layout(View v) {
        int w = v.getWidth() > 0 ? v.getWidth() : 480, h = v.getHeight() > 0 ? v.getHeight() : 800;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
    }
}
