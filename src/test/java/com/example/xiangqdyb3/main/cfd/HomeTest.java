/*
 * Drives the home tab, the credit-card screen and the web page against BackendStandIn. The tests
 * check which rows the home list holds, what each row shows, and which screen and extras each tap
 * starts. Most tests first call openHome, which sets the activity and list fields that the helpers
 * read. nextStarted removes one launched intent per call, so each tap is followed by exactly one
 * read. Two tests change backend state, the new-user flag and a card's apply count, and see the
 * effect through a later request.
 */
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.xiangqdyb3.MainActivity;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.TestSupport;
import com.example.xiangqdyb3.addfunction.WebViewActivity2;
import com.example.xiangqdyb3.backend.BackendStandIn;
import com.example.xiangqdyb3.main.cfd.activity.CreditCardActivity;
import com.example.xiangqdyb3.main.cfd.adapter.CreditCardAdapter;
import com.example.xiangqdyb3.main.cfd.adapter.HotFirstAdapter;
import com.example.xiangqdyb3.main.cfd.adapter.TypeAdapter;
import com.example.xiangqdyb3.main.cfd.bean.BankListData;
import com.example.xiangqdyb3.main.cfd.bean.NewHomeBean;
import com.example.xiangqdyb3.main.jk.activity.DetailsActivity2;
import com.example.xiangqdyb3.main.jk.fragment.LoanFragment;
import com.example.xiangqdyb3.main.loan.activity.ItemDetailsActivity;
import com.example.xiangqdyb3.net.CallUrls;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set only by openHome, so nextStarted and appliedForSecondCard need openHome to run first.
     */
    private MainActivity activity;
    private RecyclerView list;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    private void openHome() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loader image goes GONE once the home reply is in, so after this wait the list holds
        // its data.
        waitFor(() -> activity.findViewById(R.id.mkloader_image).getVisibility() == View.GONE);
        list = activity.findViewById(R.id.lrecyclerview);
    }

    /**
     * Returns the oldest intent the activity started and not yet read, or null if there is none;
     * the last check in sectionTapsOpenTheirScreens relies on that null.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsEverySectionFromStandIn() throws Exception {
        openHome();
        // the new-user header and eight sections
        assertEquals(9, list.getAdapter().getItemCount());
        // Only the opening word is checked, because the phone and amount in such notices vary from
        // run to run.
        assertTrue(texts(row(list, 2)).get(0).startsWith("恭喜"));
        assertEquals(Arrays.asList("热门", "现金贷", "信用贷", "小额借贷"), texts(row(list, 3)));
        // Row 4 is itself a ViewFlipper, and two children means two flipped pages came back.
        assertEquals(2, ((android.widget.ViewFlipper) row(list, 4)).getChildCount());
        // subList limits the check to the first group's heading and its first product, whatever
        // follows them.
        assertEquals(Arrays.asList("现金贷", "全部", "玖富万卡", "481", "日利率0.02%", "通过率高"), texts(row(list, 5)).subList(0, 6));
        assertEquals(Arrays.asList("热门信用卡", "招商银行YOUNG卡", "年轻人的第一张信用卡", "免年费", "取现免手续费"),
                texts(row(list, 6)).subList(0, 5));
        // Rows 7 and 8 hold no visible text in this reply.
        assertTrue(texts(row(list, 7)).isEmpty());
        assertTrue(texts(row(list, 8)).isEmpty());
    }

    @Test
    public void newUserHeaderOpensCampaignAndGoesWhenItEnds() throws Exception {
        openHome();
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        // The header exists only while BackendStandIn.newUserCampaign is on.
        assertNotNull(adapter.getHeaderView());
        adapter.getHeaderView().findViewById(R.id.img_newad).performClick();
        Intent intent = nextStarted();
        assertEquals(WebViewActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals(CallUrls.HOST + "page/newuser", intent.getStringExtra("url"));

        // The flag is static and shared by every test in the run, so the finally block turns it
        // back on even if an assertion fails.
        BackendStandIn.newUserCampaign = false;
        try {
            // The pull requests the home again, and the reply without the campaign must remove the
            // header, which leaves the eight sections.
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
        // Ids travel as strings in the extras, so the ad row's product is checked as "20".
        assertEquals("20", intent.getStringExtra("id"));

        // types is used again at the end, where tapping its first entry switches tabs instead of
        // starting a screen.
        RecyclerView types = row(list, 3).findViewById(R.id.recyclerview_type);
        // Entry 1 is 现金贷, the second of the four types listed above, so it opens that category
        // with id "1".
        row(types, 1).performClick();
        intent = nextStarted();
        assertEquals(DetailsActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals("现金贷", intent.getStringExtra("title"));

        row(list, 4).performClick();
        assertEquals(CallUrls.HOST + "page/banner1", nextStarted().getStringExtra("url"));

        // Row 5 nests lists: a list of hot groups, each group with its own product list in
        // recyclerview_hot1.
        View group = row((RecyclerView) row(list, 5).findViewById(R.id.lrecyclerview_hot), 0);
        group.findViewById(R.id.tv_all_product).performClick();
        assertEquals("1", nextStarted().getStringExtra("id"));
        row((RecyclerView) group.findViewById(R.id.recyclerview_hot1), 1).performClick();
        intent = nextStarted();
        assertEquals(ItemDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("62", intent.getStringExtra("id"));

        row(list, 6).findViewById(R.id.rl_more).performClick();
        assertEquals(CreditCardActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Entry 0, 热门, shows LoanFragment inside the activity and starts nothing. assertNull can
        // prove this only because every earlier intent has already been read.
        row(types, 0).performClick();
        waitFor(() -> TestSupport.shown(activity) instanceof LoanFragment);
        assertNull(nextStarted());
    }

    /** Card 2's apply count, as a bank-list reply shows it. */
    private int appliedForSecondCard() throws Exception {
        // Each call makes its own bank-list request, so calling it before and after a tap compares
        // two backend states.
        return TestSupport.reply(activity, CallUrls.GETBANKLIST, BankListData.class).getData().getList().get(1).getExtend_field().getApply();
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
        // The tap's count reaches the backend in the background, and the pause gives it time to
        // arrive before the count is read again.
        Thread.sleep(300);
        // One tap must add exactly one.
        assertEquals(before + 1, appliedForSecondCard());
    }

    @Test
    public void creditCardScreenShowsBanksAndCards() throws Exception {
        // Built on its own, without openHome, so the activity and list fields stay unset in this
        // test.
        CreditCardActivity cards = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        waitFor(() -> cards.findViewById(R.id.mk_image).getVisibility() == View.GONE);
        assertEquals("信用卡", ((Toolbar) cards.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView cardList = cards.findViewById(R.id.lrecyclerview);
        // Four rows: row 0 holds the bank strip and row 3 is a card.
        assertEquals(4, cardList.getAdapter().getItemCount());
        RecyclerView banks = row(cardList, 0).findViewById(R.id.recyclerview_creditcard);
        // Each bank shows its name and then its slogan, so names and slogans alternate.
        assertEquals(Arrays.asList("招商银行", "网申快至3分钟", "浦发银行", "新户首刷有礼"), texts(banks).subList(0, 4));
        assertEquals("中信银行i白金卡", texts(row(cardList, 3)).get(0));

        row(banks, 1).performClick();
        Intent intent = shadowOf(cards).getNextStartedActivity();
        assertEquals(CallUrls.HOST + "page/bank2", intent.getStringExtra("url"));
        assertEquals("浦发银行", intent.getStringExtra("title"));
        TestSupport.navigationButton(cards).performClick();
        assertTrue(cards.isFinishing());
    }

    /** Binds position of adapter into holder and measures the row, as a list does when it shows or reuses a row. */
    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        // bindViewHolder runs outside any list layout, so the row is measured by hand to bring out
        // heights set while binding.
        adapter.bindViewHolder(holder, position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Width is fixed at 480 px and height is left unspecified. A row whose layout params ask
        // for height 0 then measures 0, and a wrap_content row measures its content.
        holder.itemView.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0, params.width),
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, params.height));
        return holder;
    }

    @Test
    public void homeRowsBindAnyReplyAndRebindCleanly() throws Exception {
        openHome();
        // A detached parent supplies layout params to createViewHolder without putting the rows on
        // screen.
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        Gson gson = new Gson();
        // a fifth product type, past the four icons
        TypeAdapter typeAdapter = new TypeAdapter(activity, Arrays.asList(gson.fromJson(
                "[{'name':'热门'},{'name':'现金贷'},{'name':'信用贷'},{'name':'小额借贷'},{'name':'车贷'}]", NewHomeBean.DataBean.ProdClassBean.ListBean[].class)));
        // Binding this position must not fail, and the row shows only the name.
        assertEquals(Arrays.asList("车贷"), texts(bind(typeAdapter, typeAdapter.createViewHolder(parent, 0), 4).itemView));

        // a row shrunk for a group not started, reused for a started group whose product subtitle has no colon
        HotFirstAdapter groups = new HotFirstAdapter(activity, Arrays.asList(gson.fromJson("[{'is_start':1,'title':'新品',"
                + "'list':[{'title':'新贷','subTitle':'新品上线','productImage':'" + CallUrls.HOST + "img/new.png'}]},{'is_start':0}]",
                NewHomeBean.DataBean.ClassListBean.ListBeanXXX[].class)));
        // The not-started group is bound first, so the holder starts out shrunk and the rebind
        // below must undo that.
        RecyclerView.ViewHolder group = bind(groups, groups.createViewHolder(parent, 0), 1);
        // A zero height is how a group that has not started is hidden.
        assertEquals(0, group.itemView.getMeasuredHeight());
        bind(groups, group, 0);
        assertTrue(group.itemView.getMeasuredHeight() > 0);
        // Title, the 全部 link, then the product name and its whole subtitle.
        assertEquals(Arrays.asList("新品", "全部", "新贷", "新品上线"), texts(group.itemView).subList(0, 4));

        // a card row bound again keeps only its own tags
        CreditCardAdapter cards = new CreditCardAdapter(activity, Arrays.asList(gson.fromJson("[{'id':1,'title':'卡',"
                + "'extend_field':{'apply':1,'type_class':['免年费','积分兑换']}},{'id':2,'title':'卡二','extend_field':{'type_class':['高额度']}}]",
                NewHomeBean.DataBean.ExtendBean.ListBeanXXXXXX[].class)));
        RecyclerView.ViewHolder card = bind(cards, cards.createViewHolder(parent, 0), 0);
        // Rebinding with card 2 must clear card 1's two tags before adding its own one.
        bind(cards, card, 1);
        assertEquals(Arrays.asList("高额度"), texts(card.itemView.findViewById(R.id.ll_tag)));
    }

    @Test
    public void webPageLoadsItsUrlUnderItsTitle() {
        Intent intent = new Intent().putExtra("url", CallUrls.HOST + "page/card1").putExtra("title", "招商银行YOUNG卡");
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, intent).setup().get();
        assertEquals("招商银行YOUNG卡", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        // Robolectric's WebView shadow records the last URL asked for instead of fetching it.
        assertEquals(CallUrls.HOST + "page/card1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The toolbar's back arrow finishes the page.
        TestSupport.navigationButton(page).performClick();
        assertTrue(page.isFinishing());
    }
}
