/*
 * Shows a pull-to-refresh list of information items fetched from the server, and opens a tapped
 * item's url in WebViewActivity2 titled "内容详情". initView builds the adapter over the shared list
 * field and sends the first request. The request hands the handler and code 1 to Http.post, and
 * MyHandler's case 1 refills that same list and notifies the adapter. The first load, a tap on the
 * empty view and pull-to-refresh all send the same request. Load-more fetches nothing and only
 * marks the list as finished.
 */
package com.example.xiangqdyb3.main.information.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.example.xiangqdyb3.BaseFragment;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.addfunction.WebViewActivity2;
import com.example.xiangqdyb3.main.information.adapter.InformationAdapter;
import com.example.xiangqdyb3.main.information.bean.InformationAdapterBean;
import com.example.xiangqdyb3.main.information.bean.ItemsBean;
import com.example.xiangqdyb3.net.CallUrls;
import com.example.xiangqdyb3.net.Http;
import com.example.xiangqdyb3.util.RecyclerViewUtil;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationFragment extends BaseFragment {
    private LRecyclerView lRecyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private InformationAdapter adapter;


    /**
     * Owned by this fragment and handed to the adapter by reference, so it is cleared and refilled
     * in place rather than replaced.
     */
    private List<ItemsBean.DataBean.ListBean> list = new ArrayList<>();
    private InformationAdapterBean bean;

    /**
     * Built at field initialisation so it exists before initView sends the first request.
     */
    private Handler handler = new MyHandler(this);
    /**
     * Only read by the handler; nothing in this class changes it, so each successful reply
     * replaces the list instead of appending.
     */
    private int page = 1;

    /**
     * Static and holding the fragment only weakly, so a pending network reply does not keep a
     * destroyed fragment alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Fragment> weakReference = null;

        public MyHandler(Fragment fragment) {
            weakReference = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // May be null once the fragment has been collected; the reply is then dropped.
            InformationFragment fragment = (InformationFragment) weakReference.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {

                case 1:
                    ItemsBean itemBean = (ItemsBean) msg.obj;

                    // Only a ret of 200 updates the list; any reply ends the refresh.
                    if (itemBean.getRet() == 200) {
                        if (fragment.page == 1) {
                            fragment.list.clear();
                        }
                        // With page 1 the list was just cleared, so after this it holds exactly
                        // the items of this reply.
                        fragment.list.addAll(itemBean.getData().getList());
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.lRecyclerView.refreshComplete(1);


                    break;


                default:
                    break;
            }
        }
    }

    View empty_view;

    @Override
    protected int getLayoutID() {
        return R.layout.a_fragment_information;
    }

    @Override
    protected void initView(View view) {
        lRecyclerView = view.findViewById(R.id.recyclerView);
        empty_view = view.findViewById(R.id.empty_view);
        view.findViewById(R.id.toolbarlayout).setVisibility(View.GONE);
        // The library shows this view when the list is empty; initListener also makes it a
        // tap-to-retry target.
        lRecyclerView.setEmptyView(empty_view);
        adapter = new InformationAdapter(getActivity(), list);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The wrapper adds the refresh and load-more rows and the click listener; items stay in
        // the inner adapter, which the handler notifies.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        RecyclerViewUtil.setStyle(lRecyclerView);
        // Sent last, after the adapter and layout manager exist, because the reply handler
        // notifies the adapter.
        rquestListData();

    }

    /**
     * 网络请求获取列表数据
     */
    private void rquestListData() {
        Map<String, Object> map = new HashMap<>();
        // The only parameter sent is a signature made by MD5-hashing the service string for
        // "Consult.getList".
        map.put("sign", Http.md5_encrypt(Http.getServce("Consult.getList")));
        Http.post(getActivity(), CallUrls.CONSULT, map, handler, ItemsBean.class, 1);
    }

    @Override
    protected void initListener() {
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rquestListData();

            }
        });
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                rquestListData();
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // This endpoint is not paged here, so reaching the bottom just shows the no-more
                // footer.
                lRecyclerView.setNoMore(true);
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent it = new Intent(getActivity(), WebViewActivity2.class);
                it.putExtra("url", list.get(position).getUrl());
                it.putExtra("title", "内容详情");
                startActivity(it);

            }
        });
    }


}
