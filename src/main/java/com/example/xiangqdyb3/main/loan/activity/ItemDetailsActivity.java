/*
 * Shows one loan product. initView sets up the toolbar, then posts the "id" extra to the
 * product-detail endpoint through Http.post. The parsed ProductDetailBean comes back to MyHandler
 * as message 1, which passes its data to showProduct to fill the logo and text views. The handler
 * holds the activity weakly, so a reply that arrives after the activity is gone is dropped.
 */
package com.example.xiangqdyb3.main.loan.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.xiangqdyb3.BaseActivity;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.jk.bean.HotListNewBean;
import com.example.xiangqdyb3.main.loan.bean.ProductDetailBean;
import com.example.xiangqdyb3.net.CallUrls;
import com.example.xiangqdyb3.net.Http;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 贷款产品详情：只带"id"进来，其余的自己请求
 */
@ContentView(R.layout.activity_item_details)
public class ItemDetailsActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.img_logo)
    private ImageView img_logo;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.tv_deadline)
    private TextView tv_deadline;
    @ViewInject(R.id.tv_rate)
    private TextView tv_rate;
    @ViewInject(R.id.tv_lending_time)
    private TextView tv_lending_time;
    @ViewInject(R.id.tv_app_amount)
    private TextView tv_app_amount;

    /**
     * Created by the field initializer while the activity is being constructed on the main thread.
     * The handler is bound to that thread, so replies are handled where views may be touched.
     */
    private Handler handler = new MyHandler(this);

    private static class MyHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while a request is still pending; get()
         * then returns null.
         */
        private WeakReference<Activity> weakReference = null;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ItemDetailsActivity activity = (ItemDetailsActivity) weakReference.get();
            // The checks run in order: the activity is still alive, the message is the detail
            // request (what 1), and the reply has data. A reply whose data is null shows nothing.
            // The cast holds because initView posts ProductDetailBean.class with what 1.
            if (activity != null && msg.what == 1 && ((ProductDetailBean) msg.obj).getData() != null) {
                activity.showProduct(((ProductDetailBean) msg.obj).getData());
            }
        }
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        // Falls back to "产品详情" when no title extra is passed.
        toolbar.setTitle(title == null ? "产品详情" : title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("sign", "asd");
        // The final 1 becomes the message's what, and it must match the check in MyHandler.
        Http.post(this, CallUrls.PRODUCTDETAIL, map, handler, ProductDetailBean.class, 1);
    }

    private void showProduct(HotListNewBean.DataBean.ListBean product) {
        Glide.with(this).load(product.getLogo()).into(img_logo);
        tv_name.setText(product.getName());
        tv_money.setText("额度：" + product.getMoney_str());
        tv_deadline.setText("期限：" + product.getDeadline());
        // For example, rate_type "日" and rate "0.05%" are shown as "日利率：0.05%".
        tv_rate.setText(product.getRate_type() + "利率：" + product.getRate());
        tv_lending_time.setText("最快" + product.getLending_time() + "放款");
        tv_app_amount.setText("申请人数" + product.getApp_amount());
    }
}
