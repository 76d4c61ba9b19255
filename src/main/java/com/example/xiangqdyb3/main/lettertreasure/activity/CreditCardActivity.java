/*
 * Works out credit-card instalments. The user enters an amount and a per-period fee rate in
 * percent, then picks the number of periods and how the fee is charged. The compute button writes
 * four results: the first repayment, the regular repayment, the total fee and the total to repay.
 * Both pickers write into fqqsValue and fqlxValue, which the compute handler reads. Reset clears
 * only the text fields.
 */
package com.example.xiangqdyb3.main.lettertreasure.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.MyOptionsPickerView;
import com.example.xiangqdyb3.BaseActivity;
import com.example.xiangqdyb3.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/***
 * 信用卡分期计算器
 */
@ContentView(R.layout.a_activity_credit_card)
public class CreditCardActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.spinner_zffs)
    private TextView spinner_zffs;
    @ViewInject(R.id.spinner_fqqs)
    private TextView spinner_fqqs;
    @ViewInject(R.id.reset)
    private TextView reset;
    @ViewInject(R.id.js)
    private TextView js;
    @ViewInject(R.id.fqje)
    private TextView fqje;
    @ViewInject(R.id.fqfl)
    private TextView fqfl;
    @ViewInject(R.id.yqhk)
    private TextView yqhk;
    @ViewInject(R.id.mqhk)
    private TextView mqhk;
    @ViewInject(R.id.sxf)
    private TextView sxf;
    @ViewInject(R.id.hkze)
    private TextView hkze;
    private MyOptionsPickerView singlePicker;
    /**
     * The period count as text, with the 期 suffix stripped. Until a period count is picked, the
     * calculation uses 2.
     */
    private String fqqsValue = "2";
    private int fqlxValue = 1; //1 一次性支付 2 分期收取

    @Override
    protected void initView() {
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
    }

    /**
     * Builds a fresh picker on every tap. Key 0 lists the period counts and any other key lists
     * the two fee modes. The picker always opens on its first item, whatever was chosen before.
     */
    private void initPickerView(final int key) {
        singlePicker = new MyOptionsPickerView(this);
        final ArrayList<String> items = new ArrayList<>();
        if (key == 0) {
            items.add("2期");
            items.add("3期");
            items.add("6期");
            items.add("9期");
            items.add("10期");
            items.add("12期");
            items.add("18期");
            items.add("24期");
        } else {
            items.add("一次性支付");
            items.add("分期收取");
        }
        singlePicker.setPicker(items);
        singlePicker.setCyclic(false);
        singlePicker.setSelectOptions(0);
        singlePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (key == 0) {
                    spinner_fqqs.setText(items.get(options1));
                    // Stripping the suffix turns a label such as 12期 into 12, which
                    // Integer.valueOf reads during the calculation.
                    fqqsValue = items.get(options1).replace("期", "");
                } else {
                    spinner_zffs.setText(items.get(options1));
                    // The mode is chosen by matching the label text: one-off payment sets 1 and
                    // anything else sets 2.
                    if (items.get(options1).equals("一次性支付")) {
                        fqlxValue = 1;
                    } else {
                        fqlxValue = 2;
                    }

                }

            }
        });
    }


    @Override
    protected void initListener() {
        //计算
        js.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fqjev = fqje.getText().toString().trim();
                String fqflv = fqfl.getText().toString().trim();
                // Results show two decimals with thousands grouping, so 12864 is shown as
                // 12,864.00.
                DecimalFormat df = new DecimalFormat("#,##0.00");
                // Emptiness is checked first; text that is not a number, such as a lone ".", gets a
                // toast when it is read below.
                if (TextUtils.isEmpty(fqjev)) {
                    Toast("请输入分期金额");
                } else if (TextUtils.isEmpty(fqflv)) {
                    Toast("请输入分期费率");
                } else {
                    // Each period repays the amount times rate/100 plus the amount divided by the
                    // periods. The fee is all the periods' payments minus the amount. Example:
                    // 12000 at 0.6 over 12 periods gives 72 + 1000 = 1072 per period, a fee of 12
                    // × 1072 − 12000 = 864 and a total of 12864.
                    try {
                        //计算
                        if (fqlxValue == 2) {
                            //每期还 银行利息
                            double meq = (Double.valueOf(fqjev) * (Double.valueOf(fqflv) / 100) + Double.valueOf(fqjev) / Integer.valueOf(fqqsValue));
                            //手续费
                            double sxfs = Integer.valueOf(fqqsValue) * meq - Double.valueOf(fqjev);
                            //还款总额
                            double ze = Double.valueOf(fqjev) + sxfs;
                            // When the fee is charged by instalment, the first and later
                            // repayments are equal, 1072 in the example.
                            yqhk.setText(df.format(meq));
                            mqhk.setText(df.format(meq));
                            sxf.setText(df.format(sxfs));
                            hkze.setText(df.format(ze));
                        } else {
                            // Same per-period figure as in the other branch, needed here only to
                            // derive the fee.
                            double meq = (Double.valueOf(fqjev) * (Double.valueOf(fqflv) / 100) + Double.valueOf(fqjev) / Integer.valueOf(fqqsValue));
                            //手续费
                            double sxfs = Integer.valueOf(fqqsValue) * meq - Double.valueOf(fqjev);
                            //第一次多还
                            double meq2 = (Double.valueOf(fqjev) / Integer.valueOf(fqqsValue)) + sxfs;
                            double meq3 = (Double.valueOf(fqjev) / Integer.valueOf(fqqsValue));
                            double meq4 = meq + sxfs;
                            //还款总额
                            double ze = Double.valueOf(fqjev) + sxfs;
                            // One-off mode puts the whole fee on the first repayment. In the
                            // example the first is 1000 + 864 = 1864 and each later one is 1000,
                            // with the same total of 12864.
                            yqhk.setText(df.format(meq2));
                            mqhk.setText(df.format(meq3));
                            sxf.setText(df.format(sxfs));
                            hkze.setText(df.format(ze));
                        }
                    } catch (NumberFormatException e) {
                        // Catches a parse failure in either input, and any results already on
                        // screen stay as they were.
                        Toast("请输入正确的分期金额和费率");
                    }


                }
            }
        });

        //支付方式
        spinner_zffs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any key other than 0 selects the fee-mode list, and 2 is the key used here.
                initPickerView(2);
                singlePicker.show();
            }

        });
        //分期期数
        spinner_fqqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPickerView(0);
                singlePicker.show();
            }
        });
        //重置
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the inputs and results but keeps the chosen period count, the fee mode
                // and the picker labels.
                fqje.setText("");
                fqfl.setText("");
                yqhk.setText("");
                mqhk.setText("");
                sxf.setText("");
                hkze.setText("");
            }
        });

    }
}
