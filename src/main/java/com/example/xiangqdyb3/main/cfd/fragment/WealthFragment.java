/*
 * Shows a pull-to-refresh list built from one server response, with an optional promotional
 * header. onViewCreated shows a loader and calls requestData, which posts the app's product id to
 * the home endpoint along with the fragment's handler. MyHandler receives the parsed NewHomeBean
 * and refills dataList, which WealthAdapter shares by reference. It then adds or removes the
 * header based on the third extend entry, and that same entry decides where a header tap leads.
 * Pull-to-refresh repeats the request, while load-more only marks the list as finished.
 */
package com.example.xiangqdyb3.main.cfd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.xiangqdyb3.BaseFragment;
import com.example.xiangqdyb3.MyApplication;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.addfunction.WebViewActivity2;
import com.example.xiangqdyb3.main.cfd.adapter.WealthAdapter;
import com.example.xiangqdyb3.main.cfd.bean.NewHomeBean;
import com.example.xiangqdyb3.main.loan.activity.ItemDetailsActivity;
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

public class WealthFragment extends BaseFragment {
    private Handler handler = new MyHandler(this);
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private WealthAdapter adapter;
    private View empty_view;
    private View header;
    private ImageView img_newuser_go;
    private MKLoader mkloader_image;
    private RelativeLayout rl_newuser;
    private LRecyclerView lrecyclerview;
    /**
     * Shared by reference with WealthAdapter and read by the header click listener, so it must be
     * changed in place rather than reassigned.
     */
    private List<NewHomeBean> dataList = new ArrayList<>();
    /**
     * This is only ever set to 1 in this class, so every response clears the list first and it
     * ends up holding exactly one bean.
     */
    private int pageNum = 1; //页码

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_wealth;
    }

    public class MyHandler extends Handler {
        private WeakReference<Fragment> weakReference = null;

        public MyHandler(Fragment fragment) {
            weakReference = new WeakReference<Fragment>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WealthFragment fragment = (WealthFragment) this.weakReference.get();
            switch (msg.what) {
                case 1:
                    if (msg != null && msg.obj != null) {
                        fragment.mkloader_image.setVisibility(View.GONE);
                        NewHomeBean baseData = (NewHomeBean) msg.obj;
                        // Page 1 means a fresh load, so the previous bean is dropped before the
                        // new one is appended; after a pull-to-refresh the list goes from one old
                        // bean to one new bean.
                        if (pageNum == 1) {
                            dataList.clear();
                        }
                        dataList.add(baseData);
                        // Header visibility follows the third extend entry of the first bean:
                        // is_start 1 adds the header if it is missing, and any other value removes
                        // it if present, so the header is never added twice. extend must hold at
                        // least three entries here.
                        if (dataList.get(0).getData().getExtend().get(2).getIs_start() == 1) {
                            if (lRecyclerViewAdapter.getHeaderView() == null) {
                                lRecyclerViewAdapter.addHeaderView(header);
                            }
                        } else {
                            if (lRecyclerViewAdapter.getHeaderView() != null) {
                                lRecyclerViewAdapter.removeHeaderView();
                            }
                        }
                        fragment.lrecyclerview.refreshComplete(1);
                        fragment.lRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mkloader_image is assigned in initView, so that must already have run; the loader stays
        // visible until MyHandler hides it on a response.
        mkloader_image.setVisibility(View.VISIBLE);
        requestData();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        header = LayoutInflater.from(getActivity()).inflate(R.layout.item_wealth_newuser, null);

        rl_newuser = header.findViewById(R.id.rl_newuser); //新用户引导
        img_newuser_go = header.findViewById(R.id.img_newad);

        lrecyclerview = view.findViewById(R.id.lrecyclerview);
        mkloader_image=view.findViewById(R.id.mkloader_image);
        empty_view = view.findViewById(R.id.empty_view);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        lrecyclerview.setLayoutManager(manager);
        adapter = new WealthAdapter(getActivity(), dataList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        // Added up front so the header shows before any data arrives; MyHandler later keeps or
        // removes it according to the server flag.
        lRecyclerViewAdapter.addHeaderView(header);

        img_newuser_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.size() != 0) {
                    // Guards against a missing data object or an empty extend list; the lookups
                    // below still need at least three entries.
                    if (dataList.get(0).getData() == null || dataList.get(0).getData().getExtend().size() == 0) {
                        return;
                    }
                    Intent intent = new Intent();
                    // A linkStart of "0" opens linkUrl in WebViewActivity2 under the url extra;
                    // any other value passes linkUrl to ItemDetailsActivity under the id extra.
                    if (dataList.get(0).getData().getExtend().get(2).getLinkStart().equals("0")) {
                        intent.setClass(getActivity(), WebViewActivity2.class);
                        intent.putExtra("url", dataList.get(0).getData().getExtend().get(2).getLinkUrl());
                    } else {
                        intent.setClass(getActivity(), ItemDetailsActivity.class);
                        intent.putExtra("id", dataList.get(0).getData().getExtend().get(2).getLinkUrl());
                    }
                    startActivity(intent);
                }
            }
        });

        lrecyclerview.setAdapter(lRecyclerViewAdapter);
        RecyclerViewUtil.setStyle(lrecyclerview);
        lrecyclerview.setPullRefreshEnabled(true);
        lrecyclerview.setLoadMoreEnabled(true);
        lrecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes MyHandler clear the list before adding the fresh
                // result.
                pageNum = 1;
                requestData();
            }
        });

        lrecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No paging request is made; load-more immediately reports that there is nothing
                // further.
                lrecyclerview.setNoMore(true);
            }
        });
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", MyApplication.getAppPackageID());
        map.put("sign", "asd");
        // The final argument 1 matches the case handled in MyHandler, and NewHomeBean is the type
        // that the handler casts msg.obj to.
        Http.post(getActivity(), CallUrls.NEWHOME, map, handler, NewHomeBean.class, 1);
    }
}
