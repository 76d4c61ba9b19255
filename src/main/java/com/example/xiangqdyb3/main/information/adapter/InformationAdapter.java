/*
 * RecyclerView adapter for the information list. Each row inflates a_item_information and shows an
 * item's title, subtitle and time in three text views. It keeps the list reference it was given
 * without copying it, so changes to that list appear after a notify call.
 */
package com.example.xiangqdyb3.main.information.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.information.bean.ItemsBean;

import java.util.List;

/**
 * 资讯列表：标题、阅读数、时间
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.InformationViewHolder> {
    private Context context;
    /**
     * Must not be null, because getItemCount calls size on it.
     */
    private List<ItemsBean.DataBean.ListBean> list;

    public InformationAdapter(Context context, List<ItemsBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public InformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InformationViewHolder(LayoutInflater.from(context).inflate(R.layout.a_item_information, parent, false));
    }

    @Override
    public void onBindViewHolder(InformationViewHolder holder, int position) {
        holder.tv_title.setText(list.get(position).getTitle());
        // tv_read gets the item's subtitle; ListBean has no separate read-count field.
        holder.tv_read.setText(list.get(position).getSubtitle());
        holder.tv_time.setText(list.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class InformationViewHolder extends RecyclerView.ViewHolder {
        /**
         * The three views are looked up once per holder, so binding only sets text.
         */
        private TextView tv_title, tv_read, tv_time;

        public InformationViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
