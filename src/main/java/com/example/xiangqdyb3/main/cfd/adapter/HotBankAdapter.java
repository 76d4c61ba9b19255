/*
 * Fills the two-column grid in CreditCardActivity's header from the activity's adList, held by
 * reference. Each cell shows a Glide image, title and subtitle. Tapping a card opens
 * WebViewActivity2 with the ad's link and title.
 */
package com.example.xiangqdyb3.main.cfd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.addfunction.WebViewActivity2;
import com.example.xiangqdyb3.main.cfd.bean.BankListData;

import java.util.List;

/**
 * 热门卡面适配器
 */
public class HotBankAdapter extends RecyclerView.Adapter<HotBankAdapter.HotBankViewHolder> {

    private Context context;
    private List<BankListData.DataBean.AdBean> list;

    /**
     * The raw List is stored as a typed list; elements must be BankListData AdBean or binding
     * fails with a ClassCastException.
     */
    public HotBankAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HotBankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but without attaching lets the item XML's layout parameters
        // apply inside the grid.
        return new HotBankViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_bank_head, parent, false));
    }

    @Override
    public void onBindViewHolder(HotBankViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getImage()).into(holder.img_hot_bank);
        holder.tv_bank_name.setText(list.get(position).getTitle());
        holder.tv_bank_merit.setText(list.get(position).getSubTitle());
        // The listener goes on the CardView, so the whole card is clickable; the position is the
        // one captured when this cell was bound.
        holder.card_hot_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity2.class);
                intent.putExtra("url", list.get(position).getLinkUrl());
                intent.putExtra("title", list.get(position).getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows adList; while it is empty the header grid has no cells, but the header itself
        // stays in the list.
        return list.size();
    }


    class HotBankViewHolder extends RecyclerView.ViewHolder {
        private CardView card_hot_bank;
        private ImageView img_hot_bank;  //卡面图片
        private TextView tv_bank_name;   //卡面名称
        private TextView tv_bank_merit;  //卡面优点

        public HotBankViewHolder(View itemView) {
            super(itemView);
            card_hot_bank = itemView.findViewById(R.id.card_hot_bank);
            img_hot_bank = itemView.findViewById(R.id.img_hot_bank);
            tv_bank_name = itemView.findViewById(R.id.tv_bank_name);
            tv_bank_merit = itemView.findViewById(R.id.tv_bank_merit);
        }
    }
}
