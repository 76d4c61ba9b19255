/*
 * Fills the card list in CreditCardActivity: a Glide image, title, subtitle and applicant count
 * per BankListData entry. A click opens WebViewActivity2 with the entry's link and title. There
 * are no tags and no click counting. The list is the activity's cardList, held by reference, so
 * rows change only after the activity refills it and notifies.
 */
package com.example.xiangqdyb3.main.cfd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.addfunction.WebViewActivity2;
import com.example.xiangqdyb3.main.cfd.bean.BankListData;

import java.util.List;

/**
 * 信用卡的适配器
 */
public class CreditCardAdapter2 extends RecyclerView.Adapter<CreditCardAdapter2.CardViewHolder> {

    private Context context;
    private List<BankListData.DataBean.ListBean> list;

    /**
     * The raw List is stored as a typed list; elements must be BankListData ListBean or binding
     * fails with a ClassCastException.
     */
    public CreditCardAdapter2(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.w_item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getImage()).into(holder.img_card);
        holder.tv_card_name.setText(list.get(position).getTitle());
        holder.tv_card_merit.setText(list.get(position).getSubTitle());
        // The applicant count is joined to the suffix; for example, 8 shows as "8人已申请".
        holder.tv_card_apply.setText(list.get(position).getExtend_field().getApply() + "人已申请");

        // The divider is set in both branches because recycled rows keep whatever visibility they
        // had last.
        if (position == list.size() - 1) {
            holder.view_divider.setVisibility(View.GONE);
        } else {
            holder.view_divider.setVisibility(View.VISIBLE);
        }
        //设置点击事件
        holder.ll_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the activity's notifyDataSetChanged
                // rebinds rows, so the click matches the current list.
                Intent intent = new Intent(context, WebViewActivity2.class);
                intent.putExtra("url", list.get(position).getLinkUrl());
                intent.putExtra("title", list.get(position).getTitle());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        Log.e("CreditCardAdapter2", "CreditCardAdapter2:" + list.size());
        return list.size();
    }


    class CardViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_card;   //信用卡布局
        private ImageView img_card;    //信用卡图片
        private TextView tv_card_name;   //信用卡名字
        private TextView tv_card_merit;  //信用卡优点
        private TextView tv_card_apply;   //申请XX人
        private View view_divider;        //分割线

        private TextView tv_card_label1;   //这是信用卡的第一个属性
        private TextView tv_card_label2;   //这是信用卡的第二个属性

        public CardViewHolder(View itemView) {
            super(itemView);
            ll_card = itemView.findViewById(R.id.ll_card);
            img_card = itemView.findViewById(R.id.img_card);
            tv_card_name = itemView.findViewById(R.id.tv_card_name);
            tv_card_merit = itemView.findViewById(R.id.tv_card_merit);
            tv_card_apply = itemView.findViewById(R.id.tv_card_apply);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
