/*
 * Covers the information tab and the image page. The tab test loads eight articles from
 * BackendStandIn and opens one as a web page. It then replays a reply the backend refused into the
 * tab's own handler during a pull-to-refresh, to show that the refresh ends and the list is
 * untouched. The image page test checks which image view and container show for a low position and
 * for a high one.
 */
package com.example.xiangqdyb3.main.information;

import static com.example.xiangqdyb3.TestSupport.row;
import static com.example.xiangqdyb3.TestSupport.texts;
import static com.example.xiangqdyb3.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.xiangqdyb3.MainActivity;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.backend.BackendStandIn;
import com.example.xiangqdyb3.TestSupport;
import com.example.xiangqdyb3.addfunction.WebViewActivity2;
import com.example.xiangqdyb3.main.information.activity.ItemDetailsActivitys;
import com.example.xiangqdyb3.main.information.bean.ItemsBean;
import com.example.xiangqdyb3.net.CallUrls;
import com.example.xiangqdyb3.net.Http;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    @Test
    public void informationTabListsArticlesAndKeepsThemOnARefusedReply() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.ll_information).performClick();
        // The tab's view only exists after the click has been processed, so the test waits before
        // reading getView.
        waitFor(() -> TestSupport.shown(activity).getView() != null);
        Fragment fragment = TestSupport.shown(activity);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // The list fills once the reply arrives, and eight is the number of articles the backend
        // returns.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        // With articles present, the empty view stays hidden.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.empty_view).getVisibility());
        // Row 1 shows its title, read count and time, in that order.
        assertEquals(Arrays.asList("账单信息不合要求，你的小心脏还好吗？", "阅读2201", "2017-06-30 10：45"), texts(row(list, 1)));

        row(list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals(CallUrls.HOST + "page/article2", intent.getStringExtra("url"));
        assertEquals("内容详情", intent.getStringExtra("title"));

        // a reply refused for its sign reaches the tab's handler during a pull-to-refresh: it ends
        // the refresh and changes nothing else
        Field field = fragment.getClass().getDeclaredField("handler");
        // The tab's handler field and LRecyclerView's refreshing flag are private, so reflection
        // is used to reach them.
        field.setAccessible(true);
        final Handler tabHandler = (Handler) field.get(fragment);
        final Field refreshing = LRecyclerView.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        final AtomicBoolean refused = new AtomicBoolean();
        final AtomicBoolean refreshEnded = new AtomicBoolean();
        // Receives the refused reply, starts a refresh, and replays the reply into the tab's
        // handler, recording whether that handler alone ended the refresh.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                TestSupport.pullDown(list);
                tabHandler.handleMessage(msg);
                try {
                    // Read right after the tab's handler returns and before any looper pass, so no
                    // later message can have reset the flag.
                    refreshEnded.set(!refreshing.getBoolean(list));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                // A ret of 200 means accepted, so any other code counts as refused and releases
                // the wait below.
                refused.set(((ItemsBean) msg.obj).getRet() != 200);
            }
        };
        // The sign "0" is refused by the backend, so msg.obj arrives as an ItemsBean with a ret
        // other than 200.
        Http.post(activity, CallUrls.CONSULT, Collections.<String, Object>singletonMap("sign", "0"), handler, ItemsBean.class, 1);
        waitFor(refused::get);
        assertTrue(refreshEnded.get());
        // Still eight rows: the refused reply neither cleared the list nor added to it.
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void imagePageShowsTheImageForItsPosition() {
        Intent intent = new Intent().putExtra("position", 2).putExtra("url", CallUrls.HOST + "img/page.png");
        // At position 2 the page shows image3 alone and hides linna; at 10 it shows image11 inside
        // linna. In both cases the image shown is the one numbered position plus one.
        ItemDetailsActivitys low = Robolectric.buildActivity(ItemDetailsActivitys.class, intent).setup().get();
        assertEquals(View.GONE, low.findViewById(R.id.linna).getVisibility());
        assertEquals(View.VISIBLE, low.findViewById(R.id.image3).getVisibility());
        assertEquals(View.GONE, low.findViewById(R.id.image1).getVisibility());

        intent.putExtra("position", 10);
        ItemDetailsActivitys high = Robolectric.buildActivity(ItemDetailsActivitys.class, intent).setup().get();
        // linna stays hidden at position 2 but shows at 10.
        assertEquals(View.VISIBLE, high.findViewById(R.id.linna).getVisibility());
        assertEquals(View.VISIBLE, high.findViewById(R.id.image11).getVisibility());
        assertEquals(View.GONE, high.findViewById(R.id.image3).getVisibility());
        assertEquals("返回", ((Toolbar) high.findViewById(R.id.toolbar)).getTitle().toString());
        // The back arrow finishes the page.
        TestSupport.navigationButton(high).performClick();
        assertEquals(true, high.isFinishing());
    }
}
