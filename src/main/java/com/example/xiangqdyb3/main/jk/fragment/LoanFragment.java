/*
 * Shows the loan screen: a header row of four category shortcuts above a paged, pull-to-refresh
 * list of hot products, both filled by two POST requests. Each request hands its parsed reply to
 * the shared MyHandler, which tells them apart by message code: 1 for categories and 2 for a list
 * page. The handler then updates the fragment's lists and views. Paging state lives in pageNum and
 * pageCount: refresh goes back to page 1, load more advances while pages remain, and a reply for
 * page 1 replaces the list instead of appending to it. Tapping a shortcut opens DetailsActivity2
 * for the matching category.
 */
package com.example.xiangqdyb3.main.jk.fragment;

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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.xiangqdyb3.BaseFragment;
import com.example.xiangqdyb3.MyApplication;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.jk.activity.DetailsActivity2;
import com.example.xiangqdyb3.main.jk.adapter.LoanAdapter;
import com.example.xiangqdyb3.main.jk.bean.ClassifyBeans;
import com.example.xiangqdyb3.main.jk.bean.HotListNewBean;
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

/***
 * 贷款界面
 */
public class LoanFragment extends BaseFragment implements View.OnClickListener {
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_loan2;
    }

    private MKLoader mk_image;
    private LRecyclerViewAdapter lrecyclerViewAdapter;
    private LRecyclerView lrecyclerview;
    private LoanAdapter adapter;
    private List<ClassifyBeans.DataBean.ClassifyBean> classList = new ArrayList<>();
    private List<HotListNewBean.DataBean.ListBean> hotList = new ArrayList<>();
    /**
     * Holds the fragment only weakly, so a reply that arrives after the fragment is gone is
     * dropped instead of touching dead views.
     */
    private Handler handler = new MyHandler(this);
    /**
     * The page to request next. It starts at 1 and a refresh sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * Set from the total field of each list reply and compared with pageNum to decide whether load
     * more may fetch another page. It stays 1 until the first reply arrives.
     */
    private int pageCount = 1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader stays visible until the first successful reply of either request hides it.
        // This line relies on initView having already assigned mk_image.
        mk_image.setVisibility(View.VISIBLE);
        requestClassifyData();
        requestData();
    }

    private ImageView img_zx, img_jsd, img_ded, img_xyd;
    private TextView tv_zx, tv_jsd, tv_ded, tv_xyd;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mk_image = view.findViewById(R.id.mk_image);
        // The header is inflated without a parent and added to the wrapping adapter below, so the
        // four shortcuts scroll with the list as its first row.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.include_jk_head, null);
        img_zx = headView.findViewById(R.id.img_zx);
        img_jsd = headView.findViewById(R.id.img_jsd);
        img_ded = headView.findViewById(R.id.img_ded);
        img_xyd = headView.findViewById(R.id.img_xyd);
        tv_zx = headView.findViewById(R.id.tv_zx);
        tv_jsd = headView.findViewById(R.id.tv_jsd);
        tv_ded = headView.findViewById(R.id.tv_ded);
        tv_xyd = headView.findViewById(R.id.tv_xyd);
        headView.findViewById(R.id.ll_xyd).setOnClickListener(this);
        headView.findViewById(R.id.lin_zxcp).setOnClickListener(this);
        headView.findViewById(R.id.ll_jsd).setOnClickListener(this);
        headView.findViewById(R.id.ll_ded).setOnClickListener(this);
        lrecyclerview = view.findViewById(R.id.lrecyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lrecyclerview.setLayoutManager(layoutManager);
        // The handler only ever clears and appends hotList and never reassigns it, so this adapter
        // and the handler always work on the same list object.
        adapter = new LoanAdapter(getActivity(), hotList);
        lrecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrecyclerViewAdapter.addHeaderView(headView);
        lrecyclerview.setAdapter(lrecyclerViewAdapter);
        RecyclerViewUtil.setStyle(lrecyclerview);
        lrecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the handler clear the old rows and turn load more
                // back on when the reply comes.
                pageNum = 1;
                requestData();
            }
        });
        lrecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pageCount 3, two load-mores request pages 2 and 3. The third finds
                // pageNum equal to pageCount and only marks the list as having no more.
                if (pageNum < pageCount) {
                    pageNum++;
                    requestData();
                } else {
                    lrecyclerview.setNoMore(true);
                }
            }
        });

    }

    //首页数据
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // The page number is sent as a string, and this product id differs from the one the
        // category request sends.
        map.put("product_id", MyApplication.getAppPackageID());
        map.put("page", String.valueOf(pageNum));
        map.put("sign", "asd");
        // The trailing 2 is the message code the handler's switch uses to parse this reply as a
        // HotListNewBean page.
        Http.post(getActivity(), CallUrls.HOTLISTNEW, map, handler, HotListNewBean.class, 2);
    }

    //首页数据
    private void requestClassifyData() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", MyApplication.getAppPackageIDUP2());
        map.put("sign", "asd");
        // Code 1 sends this reply to the category branch of MyHandler.
        Http.post(getActivity(), CallUrls.INDEXDATA, map, handler, ClassifyBeans.class, 1);
    }

    /**
     * Static, with only a weak reference, so pending messages never keep a finished fragment
     * alive. Being nested in the fragment, it reads and writes the fragment's private fields
     * directly.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Fragment> weakReference = null;

        public MyHandler(Fragment fragment) {
            weakReference = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoanFragment loanFragment = (LoanFragment) weakReference.get();
            // the fragment may already have been collected
            if (loanFragment == null) {
                return;
            }
            switch (msg.what) {
                // Reply to requestClassifyData (category data). Any message with a null obj is
                // ignored.
                case 1:
                    if (msg != null && msg.obj != null) {
                        ClassifyBeans baseData = (ClassifyBeans) msg.obj;
                        // A recreated view loads the categories again: they replace the old ones.
                        loanFragment.classList.clear();
                        loanFragment.classList.addAll(baseData.getData().getClassify());
                        loanFragment.setClassImageText();
                        loanFragment.mk_image.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (msg != null && msg.obj != null) {
                        HotListNewBean hotBaseData = (HotListNewBean) msg.obj;
                        // Each reply's total overwrites pageCount, so onLoadMore always compares
                        // against the latest value.
                        loanFragment.pageCount = hotBaseData.getData().getTotal();
                        // A page-1 reply, from the first load or a refresh, replaces the rows and
                        // resets the no-more footer. Replies for later pages are appended.
                        if (loanFragment.pageNum == 1) {
                            loanFragment.hotList.clear();
                            loanFragment.lrecyclerview.setNoMore(false);
                        }
                        loanFragment.hotList.addAll(hotBaseData.getData().getList());
                        // Ends the pull-to-refresh or load-more indicator. The wrapping adapter is
                        // then notified so the header and rows redraw together.
                        loanFragment.lrecyclerview.refreshComplete(1);
                        loanFragment.lrecyclerViewAdapter.notifyDataSetChanged();
                        loanFragment.mk_image.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    }

    /**
     * This needs at least four categories and maps them by fixed position: 0 to xyd, 1 to jsd, 2
     * to ded and 3 to zx. Any shorter list throws an index error. Once the fragment has left its
     * activity nothing is shown.
     */
    private void setClassImageText() {
        if (getActivity() == null) {
            return;
        }
        Glide.with(getActivity()).load(classList.get(3).getLogo()).into(img_zx);
        Glide.with(getActivity()).load(classList.get(1).getLogo()).into(img_jsd);
        Glide.with(getActivity()).load(classList.get(2).getLogo()).into(img_ded);
        Glide.with(getActivity()).load(classList.get(0).getLogo()).into(img_xyd);
        tv_zx.setText(classList.get(3).getName());
        tv_jsd.setText(classList.get(1).getName());
        tv_ded.setText(classList.get(2).getName());
        tv_xyd.setText(classList.get(0).getName());
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), DetailsActivity2.class);
        // A tap opens the details screen only when exactly four categories are held, so taps
        // before the category reply arrives do nothing. Each shortcut id maps to the same fixed
        // index that setClassImageText uses, and that category's id and name are passed as extras.
        if (classList.size() == 4) {
            switch (v.getId()) {
                case R.id.lin_zxcp:
                    intent.putExtra("id", classList.get(3).getId());
                    intent.putExtra("title", classList.get(3).getName());
                    break;
                case R.id.ll_jsd:
                    intent.putExtra("id", classList.get(1).getId());
                    intent.putExtra("title", classList.get(1).getName());
                    break;
                case R.id.ll_ded:
                    intent.putExtra("id", classList.get(2).getId());
                    intent.putExtra("title", classList.get(2).getName());
                    break;
                case R.id.ll_xyd:
                    intent.putExtra("id", classList.get(0).getId());
                    intent.putExtra("title", classList.get(0).getName());
                    break;
            }
            startActivity(intent);
        }
    }
}
