package com.example.xiangqdyb3;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.xiangqdyb3.net.Http;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** Waits for replies on the main looper and finds what the screens show. */
public class TestSupport {

    /** Runs the main looper until condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling the main looper's clock by 50 ms runs posted and delayed messages, where
            // replies are delivered; without it the condition would never change.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so one that holds on the last pass
            // still returns.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // The real sleep gives background threads time to answer before the looper is idled
            // again.
            Thread.sleep(20);
        }
    }

    /** The reply of the backend at url to an empty form, read into cls. */
    public static <T> T reply(Context context, String url, Class<T> cls) throws Exception {
        final List<Object> reply = new ArrayList<>();
        Http.post(context, url, new HashMap<String, Object>(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply.add(msg.obj);
            }
        }, cls, 1);
        waitFor(() -> !reply.isEmpty());
        // Only the first message counts; any later ones are ignored.
        return cls.cast(reply.get(0));
    }

    /** The tab fragment MainActivity shows. */
    public static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Tab fragments stay added while hidden, so the one not hidden is the one on screen;
            // null when none is.
            if (fragment.getId() == R.id.fl_content && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** The back arrow of the activity's toolbar. */
    public static View navigationButton(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation icon is an ImageButton child; the first one found is taken.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no back arrow");
    }

    /** Drags view down from its top, as a pull-to-refresh. */
    public static void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        // Down at y 20, then moves to 300 and lifts at 400 over 200 ms, a long downward drag from
        // near the top.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** The view of row position of recyclerView, scrolled into sight. */
    public static View row(final RecyclerView recyclerView, final int position) throws Exception {
        recyclerView.scrollToPosition(position);
        // scrollToPosition takes effect at the next layout, so the holder appears only once the
        // looper has run.
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the shown TextViews under view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE is skipped with everything under it; empty TextViews add
        // nothing either.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
