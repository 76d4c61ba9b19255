/*
 * Shows a paged list of loan products for the category id passed in the launching intent. initView
 * reads the "id" and "title" extras, sets up the toolbar, sends the first request and builds the
 * adapter over the shared list. requestData posts the category id and the current pageNum, and
 * MyHandler's case 1 stores the total in pageCount, clears the list on page 1 and appends the
 * rest. Pull-to-refresh resets pageNum to 1. Load-more advances pageNum while it is below
 * pageCount and otherwise shows the no-more footer.
 */
package com.example.xiangqdyb3.main.jk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.xiangqdyb3.BaseActivity;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.jk.adapter.LoanAdapter;
import com.example.xiangqdyb3.main.jk.bean.HotListNewBean;
import com.example.xiangqdyb3.net.CallUrls;
import com.example.xiangqdyb3.net.Http;
import com.example.xiangqdyb3.util.RecyclerViewUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_detail2)
public class DetailsActivity2 extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.lrecyclerview)
    private LRecyclerView lrecyclerview;

    private String classid = "";
    private Intent intent;
    private LoanAdapter adapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    private List<HotListNewBean.DataBean.ListBean> list = new ArrayList<>();
    private Handler handler = new MyHandler(this);

    /**
     * Holds the activity weakly so a reply arriving after the screen closes does not keep it
     * alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> weakReference = null;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // May be null after the activity is collected; the reply is then dropped.
            DetailsActivity2 activity = (DetailsActivity2) weakReference.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    if (msg != null && msg.obj != null) {
                        HotListNewBean baseData = (HotListNewBean) msg.obj;

                        // Compared with pageNum in onLoadMore, so it is treated as a page count:
                        // with total 3, load-more fetches pages 2 and 3 and then stops.
                        activity.pageCount = baseData.getData().getTotal();
                        // Page 1 comes from the first load or a refresh, so old rows are dropped;
                        // later pages are appended.
                        if (activity.pageNum == 1) {
                            activity.list.clear();
                        }
                        activity.list.addAll(baseData.getData().getList());
                        // Only reached when the message carries a body, so a reply without one
                        // leaves the refresh indicator running.
                        activity.lrecyclerview.refreshComplete(1);
                        activity.lRecyclerViewAdapter.notifyDataSetChanged();

                    }


                    break;
                default:
                    break;
            }
        }
    }

    private int pageNum = 1;
    /**
     * Starts equal to pageNum, so load-more fetches nothing until a reply has set the real total.
     */
    private int pageCount = 1;

    @Override
    protected void initView() {
        super.initView();
        intent = getIntent();
        // Sent to the server as classify_id by every request.
        classid = intent.getStringExtra("id");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The default title stays only for an empty-string extra; a missing extra (null) still
        // passes this check.
        if (!"".equals(intent.getStringExtra("title")))
            getSupportActionBar().setTitle(intent.getStringExtra("title"));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestData();
        adapter = new LoanAdapter(this, list);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        lrecyclerview.setAdapter(lRecyclerViewAdapter);
        RecyclerViewUtil.setStyle(lrecyclerview);
    }

    @Override
    protected void initListener() {
        lrecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page so the handler clears the old rows.
                pageNum = 1;
                requestData();
            }
        });
        lrecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageNum < pageCount) {
                    // Incremented before the request, so requestData sends the next page number.
                    pageNum++;
                    requestData();
                } else {
                    lrecyclerview.setNoMore(true);
                }
            }
        });
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("classify_id", classid);
        // Sent as a string built from the current page counter.
        map.put("page", String.valueOf(pageNum));
        map.put("sign", "asd");
        Http.post(this, CallUrls.GETLISTNEW, map, handler, HotListNewBean.class, 1);
    }
}
