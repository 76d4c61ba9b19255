/*
 * Lists bank customer-service phone numbers parsed with Gson from a JSON string bundled in the
 * app. Pull-to-refresh and load more are turned off because the whole list is local. Tapping a row
 * asks for confirmation in a dialog, and confirming places the call only when the CALL_PHONE
 * permission is already granted.
 */
package com.example.xiangqdyb3.main.lettertreasure.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.xiangqdyb3.BaseActivity;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.information.bean.Json;
import com.example.xiangqdyb3.main.lettertreasure.adapter.BankTelAdapter;
import com.example.xiangqdyb3.main.lettertreasure.bean.BankTelBean;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.a_activity_bank_tel)
public class BankTelActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.recyclerView)
    private LRecyclerView lRecyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private BankTelAdapter bankTelAdapter;

    @Override
    protected void initView() {
        // With an empty title the toolbar shows only the back icon, and tapping it closes the
        // activity.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.fh);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Gson gson = new Gson();
        // The JSON is parsed once here and the adapter gets the bean's list. The click listener
        // reads entries back through the adapter's getlist(), so a clicked position indexes that
        // same data.
        BankTelBean bean = gson.fromJson(Json.BankTelJson, BankTelBean.class);
        bankTelAdapter = new BankTelAdapter(this, bean.getList());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(bankTelAdapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // Both are off because the data is fixed and fully loaded at start.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);

    }

    @Override
    protected void initListener() {
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                initDialog(bankTelAdapter.getlist().get(position).getTel());
            }
        });
    }


    /**
     * 拨打电话对话框
     */
    private void initDialog(final String tel) {
        // Builds and shows the dialog anew on each row tap. The tel argument is final so the
        // confirm listener can use it in the dial URI.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("银行客服电话");
        builder.setMessage("是否确定拨打" + tel + "客服电话");
        // A null listener on the cancel button just dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // ACTION_CALL dials straight away without the dialer asking first, which is why
                // the permission is checked before it starts.
                Intent it = new Intent("android.intent.action.CALL", Uri.parse("tel:" + tel));
                // The permission is only checked here, not requested. When it is missing, a toast
                // is shown and no call is placed.
                if (ActivityCompat.checkSelfPermission(BankTelActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast("需要授予拨打电话的权限");
                    return;
                }
                startActivity(it);
            }
        });
        builder.show();
    }
}
