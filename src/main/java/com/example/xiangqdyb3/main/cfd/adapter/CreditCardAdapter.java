/*
 * Binds card entries to rows: a Glide image, title, subtitle, applicant count, and one tag view
 * per type_class string. Clicking a row first sends a click-count POST with the card id, then
 * opens WebViewActivity2 with the card's link and title. Tag views are removed and rebuilt on each
 * bind, because a recycled row still carries the tags of its previous card.
 */
package com.example.xiangqdyb3.main.cfd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.xiangqdyb3.BaseData;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.addfunction.WebViewActivity2;
import com.example.xiangqdyb3.main.cfd.bean.NewHomeBean;
import com.example.xiangqdyb3.net.CallUrls;
import com.example.xiangqdyb3.net.Http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信用卡适配器
 */
public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.CardViewHolder> {

    private Context context;
    private List<NewHomeBean.DataBean.ExtendBean.ListBeanXXXXXX> list;

    /**
     * The raw List is stored as a typed list; any element that is not ListBeanXXXXXX fails with a
     * ClassCastException when it is bound.
     */
    public CreditCardAdapter(Context context, List list) {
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
        // The count is joined to the suffix; for example, 120 shows as "120人已申请".
        holder.tv_card_apply.setText(list.get(position).getExtend_field().getApply() + "人已申请");
        //设置信用卡的标签属性，先去掉上次绑定的标签
        holder.ll_tag.removeAllViews();
        // Each type_class string gets its own inflated label view; a list of two strings yields
        // two labels, and an empty list leaves the tag row blank.
        for (int i = 0; i < list.get(position).getExtend_field().getType_class().size(); i++) {
            View view = getTagView();
            LinearLayout ll_tag_view = view.findViewById(R.id.ll_tag_view);
            TextView tv_card_label = view.findViewById(R.id.tv_card_label);
            tv_card_label.setText(list.get(position).getExtend_field().getType_class().get(i));
            holder.ll_tag.addView(ll_tag_view);
        }
        // Both branches are needed because rows are recycled: only the last row hides its divider,
        // and every other row must show it again.
        if (position == list.size() - 1) {
            holder.view_divider.setVisibility(View.GONE);
        } else {
            holder.view_divider.setVisibility(View.VISIBLE);
        }
        //设置点击事件
        holder.ll_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加信用卡外链点击量
                requestData(list.get(position).getId());
                Intent intent = new Intent(context, WebViewActivity2.class);
                intent.putExtra("url", list.get(position).getLinkUrl());
                intent.putExtra("title", list.get(position).getTitle());
                context.startActivity(intent);
            }
        });
    }


    //信用卡点击量的统计
    private void requestData(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id + "");
        map.put("sign", "asd");
        Http.post(context, CallUrls.APPLYCREDITCARD, map, null, BaseData.class, 1);
    }


    /**
     * With a null parent, the root's layout_* attributes from the XML are not applied to the
     * returned view.
     */
    private View getTagView() {
        return LayoutInflater.from(context).inflate(R.layout.view_creditcard_tag, null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class CardViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_card;   //信用卡布局
        private ImageView img_card;    //信用卡图片
        private TextView tv_card_name;   //信用卡名字
        private TextView tv_card_merit;  //信用卡优点
        private TextView tv_card_apply;   //申请XX人
        private View view_divider;        //分割线
        private LinearLayout ll_tag;      //信用卡的多个属性，可能有多个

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
            ll_tag = itemView.findViewById(R.id.ll_tag);
        }
    }
}
