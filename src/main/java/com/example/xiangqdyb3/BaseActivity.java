package com.example.xiangqdyb3;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.xutils.x;

/**
 * Sets the @ContentView layout and the @ViewInject fields, then calls initView and initListener.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initView, so subclasses can use their @ViewInject fields there;
        // before this call they are null.
        x.view().inject(this);
        initView();
        initListener();
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    public void Toast(String text) {
        android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
