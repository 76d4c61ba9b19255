package com.example.xiangqdyb3.main.cfd;

import static com.example.xiangqdyb3.TestSupport.row;
import static com.example.xiangqdyb3.TestSupport.texts;
import static com.example.xiangqdyb3.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.example.xiangqdyb3.MainActivity;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.TestSupport;
import com.example.xiangqdyb3.addfunction.WebViewActivity2;
import com.example.xiangqdyb3.backend.BackendStandIn;
import com.example.xiangqdyb3.main.cfd.activity.CreditCardActivity;
import com.example.xiangqdyb3.main.cfd.bean.BankListData;
import com.example.xiangqdyb3.main.jk.activity.DetailsActivity2;
import com.example.xiangqdyb3.main.jk.fragment.LoanFragment;
import com.example.xiangqdyb3.main.loan.activity.ItemDetailsActivity;
import com.example.xiangqdyb3.net.CallUrls;
import com.example.xiangqdyb3.net.Http;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity activity;
    private RecyclerView list;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    private void openHome() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.mkloader_image).getVisibility() == View.GONE);
        list = activity.findViewById(R.id.lrecyclerview);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsEverySectionFromStandIn() throws Exception {
        openHome();
        // the new-user header and eight sections
        assertEquals(9, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 2)).get(0).startsWith("恭喜"));
        assertEquals(Arrays.asList("热门", "现金贷", "信用贷", "小额借贷"), texts(row(list, 3)));
        assertEquals(2, ((android.widget.ViewFlipper) row(list, 4)).getChildCount());
        assertEquals(Arrays.asList("现金贷", "全部", "玖富万卡", "481", "日利率0.02%", "通过率高"), texts(row(list, 5)).subList(0, 6));
        assertEquals(Arrays.asList("热门信用卡", "招商银行YOUNG卡", "年轻人的第一张信用卡", "免年费", "取现免手续费"),
                texts(row(list, 6)).subList(0, 5));
        assertTrue(texts(row(list, 7)).isEmpty());
        assertTrue(texts(row(list, 8)).isEmpty());
    }

    @Test
    public void newUserHeaderOpensCampaignAndGoesWhenItEnds() throws Exception {
        openHome();
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        assertNotNull(adapter.getHeaderView());
        adapter.getHeaderView().findViewById(R.id.img_newad).performClick();
        Intent intent = nextStarted();
        assertEquals(WebViewActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals(CallUrls.HOST + "page/newuser", intent.getStringExtra("url"));

        BackendStandIn.newUserCampaign = false;
        try {
            TestSupport.pullDown(list);
            waitFor(() -> adapter.getHeaderView() == null);
            assertEquals(8, adapter.getItemCount());
        } finally {
            BackendStandIn.newUserCampaign = true;
        }
    }

    @Test
    public void sectionTapsOpenTheirScreens() throws Exception {
        openHome();
        row(list, 1).findViewById(R.id.ll_ad).performClick();
        Intent intent = nextStarted();
        assertEquals(ItemDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20", intent.getStringExtra("id"));

        RecyclerView types = row(list, 3).findViewById(R.id.recyclerview_type);
        row(types, 1).performClick();
        intent = nextStarted();
        assertEquals(DetailsActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals("现金贷", intent.getStringExtra("title"));

        row(list, 4).performClick();
        assertEquals(CallUrls.HOST + "page/banner1", nextStarted().getStringExtra("url"));

        View group = row((RecyclerView) row(list, 5).findViewById(R.id.lrecyclerview_hot), 0);
        group.findViewById(R.id.tv_all_product).performClick();
        assertEquals("1", nextStarted().getStringExtra("id"));
        row((RecyclerView) group.findViewById(R.id.recyclerview_hot1), 1).performClick();
        intent = nextStarted();
        assertEquals(ItemDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("62", intent.getStringExtra("id"));

        row(list, 6).findViewById(R.id.rl_more).performClick();
        assertEquals(CreditCardActivity.class.getName(), nextStarted().getComponent().getClassName());

        row(types, 0).performClick();
        waitFor(() -> TestSupport.shown(activity) instanceof LoanFragment);
        assertNull(nextStarted());
    }

    /** Card 2's apply count, as a bank-list reply shows it. */
    private int appliedForSecondCard() throws Exception {
        final BankListData[] reply = new BankListData[1];
        Http.post(activity, CallUrls.GETBANKLIST, new HashMap<String, Object>(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = (BankListData) msg.obj;
            }
        }, BankListData.class, 1);
        waitFor(() -> reply[0] != null);
        return reply[0].getData().getList().get(1).getExtend_field().getApply();
    }

    @Test
    public void creditCardTapIsCountedOnceAndOpensItsPage() throws Exception {
        openHome();
        int before = appliedForSecondCard();
        RecyclerView cards = row(list, 6).findViewById(R.id.recyclerview_card);
        row(cards, 1).performClick();
        Intent intent = nextStarted();
        assertEquals(WebViewActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals(CallUrls.HOST + "page/card2", intent.getStringExtra("url"));
        assertEquals("浦发银行梦卡", intent.getStringExtra("title"));
        Thread.sleep(300);
        assertEquals(before + 1, appliedForSecondCard());
    }

    @Test
    public void creditCardScreenShowsBanksAndCards() throws Exception {
        CreditCardActivity cards = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        waitFor(() -> cards.findViewById(R.id.mk_image).getVisibility() == View.GONE);
        assertEquals("信用卡", ((Toolbar) cards.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView cardList = cards.findViewById(R.id.lrecyclerview);
        assertEquals(4, cardList.getAdapter().getItemCount());
        RecyclerView banks = row(cardList, 0).findViewById(R.id.recyclerview_creditcard);
        assertEquals(Arrays.asList("招商银行", "网申快至3分钟", "浦发银行", "新户首刷有礼"), texts(banks).subList(0, 4));
        assertEquals("中信银行i白金卡", texts(row(cardList, 3)).get(0));

        row(banks, 1).performClick();
        Intent intent = shadowOf(cards).getNextStartedActivity();
        assertEquals(CallUrls.HOST + "page/bank2", intent.getStringExtra("url"));
        assertEquals("浦发银行", intent.getStringExtra("title"));
        TestSupport.navigationButton(cards).performClick();
        assertTrue(cards.isFinishing());
    }

    @Test
    public void webPageLoadsItsUrlUnderItsTitle() {
        Intent intent = new Intent().putExtra("url", CallUrls.HOST + "page/card1").putExtra("title", "招商银行YOUNG卡");
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, intent).setup().get();
        assertEquals("招商银行YOUNG卡", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(CallUrls.HOST + "page/card1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        TestSupport.navigationButton(page).performClick();
        assertTrue(page.isFinishing());
    }
}
