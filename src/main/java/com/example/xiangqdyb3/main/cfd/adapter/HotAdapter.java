/*
 * Binds the finance products of one group in HotFirstAdapter's nested list. Each row shows a Glide
 * image, the title, the last part of the subtitle after the full-width colon, a fixed rate label
 * and the passing text. Clicking a row opens ItemDetailsActivity with the product id.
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
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.cfd.bean.NewHomeBean;
import com.example.xiangqdyb3.main.loan.activity.ItemDetailsActivity;

import java.util.List;

/**
 * 热门理财适配器
 */
public class HotAdapter extends RecyclerView.Adapter<HotAdapter.HotViewHolder> {

    private Context context;
    private List<NewHomeBean.DataBean.ClassListBean.ListBeanXXX.ListBeanXX> list;
    /**
     * The group title that HotFirstAdapter passes for this nested list.
     */
    private String title;

    /**
     * The raw List is stored as a typed list; elements must be ListBeanXX or binding fails with a
     * ClassCastException.
     */
    public HotAdapter(Context context, List list, String title) {
        this.context = context;
        this.list = list;
        this.title = title;
    }

    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.w_item_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(HotViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getProductImage()).into(holder.img_hot);
        if ("".equals(title)) {
        }
        holder.tv_pro_name.setText(list.get(position).getTitle());
        // Splits on the full-width colon and shows the last part, the whole subtitle when it has no
        // such colon.
        String[] apply_string = list.get(position).getSubTitle().split("：");
        // For a subtitle "A：B" the parts are A and B, and B is shown. For "A：" the trailing empty
        // part is dropped by split, so A is shown.
        holder.tv_apply_num.setText(apply_string[apply_string.length - 1]);
        // The same fixed label is set on every row, whatever the product.
        holder.tv_label1.setText("日利率0.02%");
        holder.tv_label2.setText(list.get(position).getPassing());   //  通过 不通过的
        // Set in both branches so a recycled row never keeps the last row's hidden divider.
        if (position == list.size() - 1) {
            holder.view_divider.setVisibility(View.GONE);
        } else {
            holder.view_divider.setVisibility(View.VISIBLE);
        }
        //设置点击事件
        holder.ll_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ItemDetailsActivity.class);
                intent.putExtra("id",list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class HotViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_hot;  //理财布局
        private ImageView img_hot;    //图片
        private TextView tv_pro_name;  //理财产品名称
        private TextView tv_apply_num;  //申请理财的人数
        private TextView tv_label1;    //理财的第一个标签
        private TextView tv_label2;    //理财的第二个标签
        private View view_divider;    //理财item之间的分割线

        public HotViewHolder(View itemView) {
            super(itemView);
            img_hot = itemView.findViewById(R.id.img_hot);
            tv_pro_name = itemView.findViewById(R.id.tv_pro_name);
            tv_apply_num = itemView.findViewById(R.id.tv_apply_num);
            tv_label1 = itemView.findViewById(R.id.tv_label1);
            tv_label2 = itemView.findViewById(R.id.tv_label2);
            view_divider = itemView.findViewById(R.id.view_divider);
            ll_hot = itemView.findViewById(R.id.ll_hot);
        }
    }
}
