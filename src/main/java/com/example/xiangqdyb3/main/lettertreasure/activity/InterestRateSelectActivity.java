/*
 * Lets the user choose a loan interest rate. The title extra picks either the commercial preset
 * list or the housing-fund preset list shown in the RecyclerView. The save button returns a custom
 * rate typed by the user to the caller.
 */
package com.example.xiangqdyb3.main.lettertreasure.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xiangqdyb3.BaseActivity;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.lettertreasure.adapter.InterestRateSelectAdapter;
import com.example.xiangqdyb3.main.lettertreasure.bean.InterestRateBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.a_activity_interest_rate)
public class InterestRateSelectActivity extends BaseActivity {
    @ViewInject(R.id.save)
    private TextView save;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.edit_zdylv)
    private EditText edit_zdylv;

    @Override
    protected void initView() {
        // Any title other than the two known ones leaves the list empty and sets no toolbar title
        // here.
        List<InterestRateBean> list = new ArrayList<>();
        if ("商业利率".equals(getIntent().getStringExtra("title"))) {
            toolbar.setTitle("商业利率");
            // Each entry pairs a label with a rate string that already carries its % sign. The
            // commercial rates are the 4.90% base times the discount or multiple, for example 0.7
            // × 4.90 = 3.43 and 1.1 × 4.90 = 5.39.
            list.add(new InterestRateBean("7折", "3.43%"));
            list.add(new InterestRateBean("7.5折", "3.68%"));
            list.add(new InterestRateBean("8折", "3.92%"));
            list.add(new InterestRateBean("8.5折", "4.17%"));
            list.add(new InterestRateBean("9折", "4.41%"));
            list.add(new InterestRateBean("9.5折", "4.66%"));
            list.add(new InterestRateBean("基准利率(4.90%)", "4.90%"));
            list.add(new InterestRateBean("1.1倍", "5.39%"));
        } else if ("公积金利率".equals(getIntent().getStringExtra("title"))) {
            toolbar.setTitle("公积金利率");
            // The two housing-fund entries are the 3.25% base and 1.1 times it, 3.58%.
            list.add(new InterestRateBean("基准利率(3.25%)", "3.25%"));
            list.add(new InterestRateBean("1.1倍", "3.58%"));
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        InterestRateSelectAdapter adapter = new InterestRateSelectAdapter(list, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = edit_zdylv.getText().toString().trim();
                // Empty input shows a toast and keeps the screen open. Any non-empty text is
                // returned as typed.
                if (TextUtils.isEmpty(value)) {
                    Toast("请输入自定义利率或选择常用利率");
                } else {
                    Intent it = new Intent();
                    // The % is appended so a typed 4.5 comes back as 4.5%, the same form as the
                    // preset rate strings.
                    it.putExtra("lv",value + "%");
                    // The result code is 9, not RESULT_OK, so the caller must check for 9 and read
                    // the lv extra.
                    setResult(9, it);
                    finish();
                }
            }
        });
    }
}
