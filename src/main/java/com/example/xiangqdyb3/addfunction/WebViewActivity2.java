/*
 * Shows one web page under a toolbar. The "title" extra becomes the toolbar title, or an empty
 * title when it is absent, and the "url" extra is loaded into the WebView. The toolbar's up arrow
 * finishes the activity.
 */
package com.example.xiangqdyb3.addfunction;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.xiangqdyb3.BaseActivity;
import com.example.xiangqdyb3.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页：标题取"title"，加载"url"
 */
@ContentView(R.layout.activity_webview)
public class WebViewActivity2 extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.webview)
    private WebView webview;

    @Override
    protected void initView() {
        // Set before setSupportActionBar, so the activity label does not replace it.
        String title = getIntent().getStringExtra("title");
        toolbar.setTitle(title == null ? "" : title);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Links open inside this page rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
