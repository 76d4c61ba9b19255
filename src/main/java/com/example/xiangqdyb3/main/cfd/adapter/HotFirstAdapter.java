/*
 * Shows one card per finance group. A group whose is_start is 1 gets its title, a nested
 * HotAdapter list of its products, and an "all" link that opens DetailsActivity2 with the group id
 * as a string and the title. Any other is_start value keeps the row but sizes it 0×0, so
 * getItemCount still equals the list size and positions stay aligned.
 */
package com.example.xiangqdyb3.main.cfd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.cfd.bean.NewHomeBean;
import com.example.xiangqdyb3.main.jk.activity.DetailsActivity2;

import java.util.List;

/**
 * 这是热门第一项
 */
public class HotFirstAdapter extends RecyclerView.Adapter<HotFirstAdapter.HotFirstViewHolder> {

    private Context context;
    private List<NewHomeBean.DataBean.ClassListBean.ListBeanXXX> list;

    public HotFirstAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HotFirstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotFirstViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_wealth_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(HotFirstViewHolder holder, final int position) {
        // Only the value 1 shows a group; 0 or any other value falls into the collapsing branch.
        if(list.get(position).getIs_start() ==1){
            // A recycled row may have been shrunk for a group not shown; give it its size back.
            holder.ll_hot_first.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.tv_type_title.setText(list.get(position).getTitle());
            // A new nested adapter is built on every bind; the nested list's layout manager is set
            // once in the holder constructor, before the first setAdapter.
            HotAdapter hotAdapter = new HotAdapter(context, list.get(position).getList(), list.get(position).getTitle());
            holder.recyclerview_hot1.setAdapter(hotAdapter);
            //  点击"全部"，跳转到2级列表
            holder.tv_all_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailsActivity2.class);
                    // The id is turned into a string extra; for example, 5 is sent as "5".
                    intent.putExtra("id",""+list.get(position).getId());
                    intent.putExtra("title",list.get(position).getTitle());
                    context.startActivity(intent);
                }
            });
        }else{
            // A shown group rebound to this row restores its size above.
            holder.ll_hot_first.setLayoutParams(new ViewGroup.LayoutParams(0,0));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HotFirstViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_hot_first;
        private TextView tv_type_title;   //这是标题
        private TextView tv_all_product;
        private RecyclerView recyclerview_hot1;
        CardView card;    //每一个item的CardView

        public HotFirstViewHolder(View itemView) {
            super(itemView);
            ll_hot_first = itemView.findViewById(R.id.ll_hot_first);
            tv_type_title = itemView.findViewById(R.id.tv_type_title);
            tv_all_product = itemView.findViewById(R.id.tv_all_product);
            recyclerview_hot1 = itemView.findViewById(R.id.recyclerview_hot1);
            // Uses the adapter's context; a RecyclerView needs a layout manager to lay out the
            // HotAdapter rows set in onBindViewHolder.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerview_hot1.setLayoutManager(manager);
            card = itemView.findViewById(R.id.card);
        }
    }
}
