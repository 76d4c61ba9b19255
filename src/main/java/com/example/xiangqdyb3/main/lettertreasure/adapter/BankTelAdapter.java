/*
 * RecyclerView adapter for bank service lines. Each row inflates a_item_bank_tel and shows a
 * bank's name and phone number. It keeps the list it was given, and getlist returns that same list
 * so a caller can change it and then notify the adapter.
 */
package com.example.xiangqdyb3.main.lettertreasure.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.lettertreasure.bean.BankTelBean;

import java.util.List;

/**
 * 银行客服电话列表：银行名和电话
 */
public class BankTelAdapter extends RecyclerView.Adapter<BankTelAdapter.BankTelViewHolder> {
    private Context context;
    private List<BankTelBean.ListBean> list;

    public BankTelAdapter(Context context, List<BankTelBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the live list, not a copy. Edits made through it show only after the adapter is
     * notified.
     */
    public List<BankTelBean.ListBean> getlist() {
        return list;
    }

    @Override
    public BankTelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankTelViewHolder(LayoutInflater.from(context).inflate(R.layout.a_item_bank_tel, parent, false));
    }

    @Override
    public void onBindViewHolder(BankTelViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_tel.setText(list.get(position).getTel());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return list.size();
    }

    class BankTelViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_tel;

        public BankTelViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_tel = itemView.findViewById(R.id.tv_tel);
        }
    }
}
