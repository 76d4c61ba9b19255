/*
 * Adapter for a picker screen. Each row shows a rate's label and value, and tapping a row hands
 * that rate back to the activity that started the picker, then closes the picker. The one activity
 * is both the context used for inflating rows and the activity whose result is set.
 */
package com.example.xiangqdyb3.main.lettertreasure.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.lettertreasure.bean.InterestRateBean;

import java.util.List;

/**
 * 常用利率列表；选中一项时以结果码9返回它的利率（lv）并关闭界面
 */
public class InterestRateSelectAdapter extends RecyclerView.Adapter<InterestRateSelectAdapter.RateViewHolder> {
    private List<InterestRateBean> list;
    private Activity activity;

    public InterestRateSelectAdapter(List<InterestRateBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public RateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RateViewHolder(LayoutInflater.from(activity).inflate(R.layout.a_item_interest_rate, parent, false));
    }

    @Override
    public void onBindViewHolder(RateViewHolder holder, final int position) {
        holder.tv_label.setText(list.get(position).getLabel());
        holder.tv_rate.setText(list.get(position).getRate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                // The "lv" extra carries the rate string as it is. For example, a row built as new
                // InterestRateBean(label, "4.9") returns "4.9", which the caller reads in
                // onActivityResult when the result code is 9.
                it.putExtra("lv", list.get(position).getRate());
                // setResult comes before finish so that the result goes back with the closing
                // activity.
                activity.setResult(9, it);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RateViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_label, tv_rate;

        public RateViewHolder(View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_rate = itemView.findViewById(R.id.tv_rate);
        }
    }
}
