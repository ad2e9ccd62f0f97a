package com.lanvavia.uhmcsapp;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lanvavia.uhmcsapp.api.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** What the user sees in the product screens' tests: popup messages, list rows, taps on wheels. */
public final class Screens {

    private Screens() {
    }

    /** Root views of every window now shown (activities, dialogs, popup windows), oldest first. */
    public static List<View> windows() {
        return new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
    }

    /** The message of the newest popup that has a hint_tv (DeleteShopPopupWindow), or null. */
    public static String popupMessage() {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView hint = roots.get(i).findViewById(R.id.hint_tv);
            if (hint != null) return hint.getText().toString();
        }
        return null;
    }

    /** The newest window holding a view of this id. */
    public static <V extends View> V inWindows(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            V v = roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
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

    /** Gives the view a size and lays it out, as a frame would. */
    public static void layout(View v) {
        int w = v.getWidth() > 0 ? v.getWidth() : 480, h = v.getHeight() > 0 ? v.getHeight() : 800;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
    }

    /** Taps a view at (x, y) of its own coordinates, as a finger does. */
    public static void tap(View v, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** The first view under root showing exactly this text. */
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

    /** Turns a picker wheel (7 rows shown) to this row, tapping it as a user does. */
    public static void pickWheelRow(WheelView wheel, int row) {
        layout(wheel);
        tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + row * wheel.getHeight() / 7f);
    }

    /** What the server answers to a request made through the app's own client. */
    public static <T> T answer(Consumer<ApiClient.ApiCallback<T>> request) {
        AtomicReference<T> result = new AtomicReference<>();
        request.accept(new ApiClient.ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        TestSupport.waitUntil(() -> result.get() != null);
        return result.get();
    }

    /** Finds the first descendant of this class. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = find(g.getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }
}
