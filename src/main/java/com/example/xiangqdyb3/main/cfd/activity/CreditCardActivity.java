/*
 * Credit card screen: hot bank ads fill a two-column grid in a header, and a vertical list of
 * cards sits below it. Both come from one POST request. requestData sends the request with
 * MyHandler as the receiver. Message code 1 clears the two lists when pageNum is 1, adds the new
 * entries, then notifies both adapters. The adapters hold the same list objects as adList and
 * cardList, so those lists must be changed in place and never reassigned. Pull-to-refresh resets
 * pageNum and requests again; load-more only marks the list as ended.
 */
package com.example.xiangqdyb3.main.cfd.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.example.xiangqdyb3.BaseActivity;
import com.example.xiangqdyb3.MyApplication;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.cfd.adapter.CreditCardAdapter2;
import com.example.xiangqdyb3.main.cfd.adapter.HotBankAdapter;
import com.example.xiangqdyb3.main.cfd.bean.BankListData;
import com.example.xiangqdyb3.net.CallUrls;
import com.example.xiangqdyb3.net.Http;
import com.example.xiangqdyb3.util.RecyclerViewUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tuyenmonkey.mkloader.MKLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 热门银行信用卡
 */
@ContentView(R.layout.activity_creditcard)
public class CreditCardActivity extends BaseActivity {

    private Toolbar toolbar;

    @ViewInject(R.id.mk_image)
    private MKLoader mk_image;

    @ViewInject(R.id.empty_view)
    private View empty_view;

    private LRecyclerViewAdapter lRecyclerViewAdapter;

    private CreditCardAdapter2 adapter;      //信用卡适配器
    private HotBankAdapter hotBankAdapter;   //热门银行卡的适配器

    @ViewInject(R.id.lrecyclerview)
    private LRecyclerView lrecyclerView;

    private RecyclerView recyclerview_creditcard;

    /**
     * Shared by reference with hotBankAdapter, so clear and addAll in the handler are what the
     * grid shows after notify.
     */
    private List<BankListData.DataBean.AdBean> adList = new ArrayList<>();
    /**
     * Shared by reference with the card adapter wrapped by lRecyclerViewAdapter.
     */
    private List<BankListData.DataBean.ListBean> cardList = new ArrayList<>();

    /**
     * Holds the activity only weakly, so a response that arrives after the screen has been
     * collected is dropped instead of keeping it alive.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * When this is 1, the handler replaces both lists on the next response instead of appending to
     * them.
     */
    private int pageNum = 1;      //页码

    @Override
    protected void initView() {
        super.initView();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("信用卡");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.addActivitySet(CreditCardActivity.this);
                finish();
            }
        });
        // The loader stays visible until a response with a non-null body reaches case 1, which
        // hides it.
        mk_image.setVisibility(View.VISIBLE);
        requestData();
        // The header is inflated without a parent and then handed to the LRecyclerViewAdapter
        // wrapper, which places it above the card rows.
        View head_bank = LayoutInflater.from(this).inflate(R.layout.include_creditcard_head, null);
        //  获取热门银行的RecyclerView
        recyclerview_creditcard = head_bank.findViewById(R.id.recyclerview_creditcard);
        //定义一个两列的网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview_creditcard.setLayoutManager(gridLayoutManager);
        //定义热门银行的适配器
        hotBankAdapter = new HotBankAdapter(this, adList);
        recyclerview_creditcard.setAdapter(hotBankAdapter);

        //初始化下面信用卡的RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new CreditCardAdapter2(this, cardList);
        //将原始的信用卡的适配器改造成LRecyclerViewAdapter
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        //添加头部
        lRecyclerViewAdapter.addHeaderView(head_bank);

        // The wrapper, not the plain card adapter, is set on the list, so notifications go through
        // the wrapper to account for the header row.
        lrecyclerView.setLayoutManager(manager);
        lrecyclerView.setAdapter(lRecyclerViewAdapter);
        RecyclerViewUtil.setStyle(lrecyclerView);   //给RecyclerView设置上下拉动时的样式
        //上拉和下拉的样式
        lrecyclerView.setPullRefreshEnabled(true);
        lrecyclerView.setLoadMoreEnabled(true);

        //上下拉刷新的监听事件
        lrecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the handler clear both lists before adding the fresh data,
                // so entries are not duplicated.
                pageNum = 1;
                requestData();
            }
        });

        lrecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                lrecyclerView.setNoMore(true);  //在这里加载更多的话只是停靠在最底部而已，所以这里一直设置为到底了
            }
        });
    }



    //获取信用卡列表
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", MyApplication.getAppPackageID());
        map.put("sign", "asd");
        // The final argument is the message code; MyHandler only acts on 1, so changing it here
        // needs a matching case below.
        Http.post(this, CallUrls.GETBANKLIST, map,
                handler, BankListData.class, 1);
    }

    /**
     * Declared static so it holds no implicit reference to the activity; it reaches the activity
     * only through the weak reference.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> weakReference = null;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast holds because the only constructor call, in the field initializer, passes
            // this activity.
            CreditCardActivity creditCardActivity = (CreditCardActivity) weakReference.get();
            //界面已被回收时不再处理
            if (creditCardActivity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // A response with a null body skips everything, so the loader stays shown and
                    // the refresh indicator is not completed.
                    if (msg != null && msg.obj != null) {
                        creditCardActivity.mk_image.setVisibility(View.GONE);
                        BankListData bankListData = (BankListData) msg.obj;
                        // Example: on refresh pageNum is 1, so 3 old ads and 10 old cards are
                        // dropped, and the response's lists become the whole content.
                        if (creditCardActivity.pageNum == 1) {
                            creditCardActivity.adList.clear();
                            creditCardActivity.cardList.clear();
                        }
                        creditCardActivity.adList.addAll(bankListData.getData().getAd());
                        creditCardActivity.cardList.addAll(bankListData.getData().getList());
                        creditCardActivity.hotBankAdapter.notifyDataSetChanged();
                        creditCardActivity.lrecyclerView.refreshComplete(1);
                        // Notifying the wrapper refreshes the header grid's container and the card
                        // rows together, with the header offset applied.
                        creditCardActivity.lRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
