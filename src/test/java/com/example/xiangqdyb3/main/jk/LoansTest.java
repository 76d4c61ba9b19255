/*
 * Covers the loans tab, the category list and product details against BackendStandIn. The tab test
 * pages through products ten at a time by scrolling to the last row until the count stops at 36.
 * It then checks that a pull-to-refresh returns to the first page and that paging starts again.
 * Another test rebuilds the tab's view, then delivers a category reply after the activity is
 * destroyed; it passes if the handler does not throw. The remaining tests bind loan rows directly
 * or open single screens with set extras.
 */
package com.example.xiangqdyb3.main.jk;

import static com.example.xiangqdyb3.TestSupport.row;
import static com.example.xiangqdyb3.TestSupport.texts;
import static com.example.xiangqdyb3.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.xiangqdyb3.MainActivity;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.backend.BackendStandIn;
import com.example.xiangqdyb3.TestSupport;
import com.example.xiangqdyb3.main.information.bean.Json;
import com.example.xiangqdyb3.main.jk.activity.DetailsActivity2;
import com.example.xiangqdyb3.main.jk.adapter.LoanAdapter;
import com.example.xiangqdyb3.main.jk.bean.ClassifyBeans;
import com.example.xiangqdyb3.main.jk.bean.HotListNewBean;
import com.example.xiangqdyb3.net.CallUrls;
import com.example.xiangqdyb3.main.loan.activity.ItemDetailsActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoansTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    /**
     * Scrolling the last row into sight asks for the next page. rows is the total expected
     * afterwards, header included.
     */
    private static void loadUntil(final RecyclerView list, final int rows) throws Exception {
        row(list, list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void loansTabShowsCategoriesAndPagesThroughProducts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.ll_loan).performClick();
        waitFor(() -> TestSupport.shown(activity).getView() != null);
        View tab = TestSupport.shown(activity).getView();
        RecyclerView list = tab.findViewById(R.id.lrecyclerview);
        // the category header and the first page of ten
        waitFor(() -> list.getAdapter().getItemCount() == 11 && tab.findViewById(R.id.mk_image).getVisibility() == View.GONE);
        View header = row(list, 0);
        assertEquals(Arrays.asList("现金贷", "信用贷", "小额借贷", "学生贷"), texts(header));
        assertEquals(Arrays.asList("玖富万卡", "150000", "最快1小时放款", "申请人数481", "日利率0.59%", "申请"), texts(row(list, 1)));

        // 21, 31, then 36: three full pages of ten and then a last page of six, each count plus
        // the header.
        loadUntil(list, 21);
        loadUntil(list, 31);
        loadUntil(list, 36);
        // At 36 a further scroll must load nothing. The sleep and one looper pass let any stray
        // request land before the count is read.
        row(list, 35);
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(36, list.getAdapter().getItemCount());
        // Back at the top, a pull-to-refresh drops the list to the header plus the first page.
        // Paging from there reaches 21 again, so the page counter was reset.
        row(list, 0);
        TestSupport.pullDown(list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        loadUntil(list, 21);

        // lin_zxcp is the fourth category, 学生贷, which opens with id "4".
        header.findViewById(R.id.lin_zxcp).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("id"));
        assertEquals("学生贷", intent.getStringExtra("title"));

        // The apply button on row 2 opens that product's details, carrying its id and name.
        row(list, 2).findViewById(R.id.tv_apply).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("62", intent.getStringExtra("id"));
        assertEquals("向钱贷", intent.getStringExtra("title"));
    }

    @Test
    public void loansTabCategoriesSurviveANewViewAndALateReply() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.ll_loan).performClick();
        waitFor(() -> TestSupport.shown(activity).getView() != null);
        Fragment fragment = TestSupport.shown(activity);
        final View first = row((RecyclerView) fragment.getView().findViewById(R.id.lrecyclerview), 0);
        // The category texts come from a later reply, so the test waits until all four are shown.
        waitFor(() -> texts(first).size() == 4);
        // the view made again loads the categories again
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        // commitNow applies each step at once, so the view is destroyed and rebuilt before the
        // header is looked up again.
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        final View header = row((RecyclerView) fragment.getView().findViewById(R.id.lrecyclerview), 0);
        waitFor(() -> texts(header).size() == 4);
        // A tap in the rebuilt header still opens its category, so the header's click listener was
        // set again.
        header.findViewById(R.id.ll_xyd).performClick();
        assertEquals("现金贷", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        // a category reply that comes after the user has left
        ClassifyBeans reply = TestSupport.reply(activity, CallUrls.INDEXDATA, ClassifyBeans.class);
        // Destroying the activity leaves the fragment with no activity, which the assertNull below
        // confirms before the handler is called directly with what set to 1.
        controller.pause().stop().destroy();
        Field field = fragment.getClass().getDeclaredField("handler");
        field.setAccessible(true);
        assertNull(fragment.getActivity());
        ((Handler) field.get(fragment)).handleMessage(Message.obtain(null, 1, reply));
    }

    @Test
    public void loanRowShowsAnyAmountAndOnlyItsOwnGrade() {
        DetailsActivity2 activity = Robolectric.buildActivity(DetailsActivity2.class, new Intent().putExtra("id", "1")).setup().get();
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // Two products: one with a single amount and a grade tag, and one with a range, a category
        // tag and a lending time.
        RecyclerView.Adapter adapter = new LoanAdapter(activity, Arrays.asList(new Gson().fromJson("[{'name':'甲','money_str':'5000元','tag':'芝麻分600'},"
                + "{'name':'乙','money_str':'1000-8000元','tag':'现金贷','lending_time':'1天'}]", HotListNewBean.DataBean.ListBean[].class)));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        // The same holder is bound twice, as when a row is reused.
        adapter.bindViewHolder(holder, 0);
        // A plain amount shows without its unit: 5000元 becomes 5000.
        assertEquals(Arrays.asList("甲", "5000", "芝麻分600"), texts(holder.itemView).subList(0, 3));
        adapter.bindViewHolder(holder, 1);
        // For a range only the upper end shows, so 1000-8000元 becomes 8000. A category tag gives
        // way to the lending time, and the first product's grade must not linger.
        assertEquals(Arrays.asList("乙", "8000", "最快1天放款"), texts(holder.itemView).subList(0, 3));
    }

    @Test
    public void categoryListShowsOnlyThatCategoryUnderItsName() throws Exception {
        Intent intent = new Intent().putExtra("id", "2").putExtra("title", "信用贷");
        DetailsActivity2 activity = Robolectric.buildActivity(DetailsActivity2.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.lrecyclerview);
        // Ten rows is the whole 信用贷 category in one load.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("信用贷", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        List<String> expected = new ArrayList<>();
        // Expected names come from Json.testJson, filtered by tag and kept in list order.
        for (JsonElement product : JsonParser.parseString(Json.testJson).getAsJsonObject().getAsJsonArray("list")) {
            if ("信用贷".equals(product.getAsJsonObject().get("tag").getAsString())) {
                expected.add(product.getAsJsonObject().get("name").getAsString());
            }
        }
        for (int i = 0; i < 10; i++) {
            assertEquals(expected.get(i), texts(row(list, i)).get(0));
        }
        // Scrolling to the end must not add rows. The sleep and one looper pass let any page
        // request finish before the count is read.
        row(list, 9);
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void productDetailsLoadTheProductForItsId() throws Exception {
        Intent intent = new Intent().putExtra("id", "63").putExtra("title", "玖富万卡");
        ItemDetailsActivity activity = Robolectric.buildActivity(ItemDetailsActivity.class, intent).setup().get();
        // Waits for the amount text, which appears only once the details reply has been bound.
        waitFor(() -> texts(activity.findViewById(android.R.id.content)).contains("额度：500-150000元"));
        // Index 0 of the content texts is left out; the next six are name, amount range, term,
        // monthly rate, lending speed and applicants.
        assertEquals(Arrays.asList("玖富万卡", "额度：500-150000元", "期限：3天-24天", "月利率：0.59%", "最快1小时放款", "申请人数481"),
                texts(activity.findViewById(android.R.id.content)).subList(1, 7));
        assertEquals("玖富万卡", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        TestSupport.navigationButton(activity).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
