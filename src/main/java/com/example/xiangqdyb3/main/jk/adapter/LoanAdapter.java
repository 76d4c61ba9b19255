/*
 * Binds loan products to item_loan rows: logo, name, the top amount taken from the money range, an
 * optional credit-score tag and three labels for lending time, applicant count and daily rate. The
 * apply button of each row opens ItemDetailsActivity with that product's id and name. The adapter
 * keeps the list reference its owner passes in, so the owner changes the list in place and then
 * notifies.
 */
package com.example.xiangqdyb3.main.jk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.jk.bean.HotListNewBean;
import com.example.xiangqdyb3.main.loan.activity.ItemDetailsActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LoanAdapter extends RecyclerView.Adapter<LoanAdapter.LoanViewHolder> {
    private List<HotListNewBean.DataBean.ListBean> list;
    private Context context;

    public LoanAdapter(Context context, List<HotListNewBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LoanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loan, parent, false));
    }

    @Override
    public void onBindViewHolder(LoanViewHolder holder, final int position) {
        // Reset before loading so a recycled row shows the launcher icon, not the previous
        // product's logo, until Glide finishes.
        holder.img_prod.setImageResource(R.mipmap.ic_launcher);
        Glide.with(context).load(list.get(position).getLogo()).into(holder.img_prod);
        holder.tv_prod.setText(list.get(position).getName());
        // Takes the part after the first "-" and before "元": for "1000-5000元" it shows "5000",
        // for "5000元" also "5000".
        String money = list.get(position).getMoney_str();
        // When there is no "-", indexOf gives -1 and the +1 makes the substring start at 0;
        // "1000-5000" without "元" still gives "5000".
        holder.tv_mostnum_loan.setText(money.substring(money.indexOf("-") + 1).split("元")[0]);

        // Tags are comma-separated; for "A,B" the list is ["A","B"].
        List<String> strings = Arrays.asList(list.get(position).getTag().split(","));
        // only the first tag is checked for a credit-score label
        Iterator<String> iterator = strings.iterator();
        // cleared first, so a recycled row does not keep the previous row's grade text
        holder.tv_grade.setText("");
        if (iterator.hasNext()) {
            String temp = iterator.next();
            if (temp.contains("芝麻")) {
                holder.tv_grade.setText(temp);
            }
        }
        // Raw field values are shown with fixed Chinese prefixes and suffixes and no formatting.
        holder.tv_merit1.setText("最快" + list.get(position).getLending_time() + "放款");
        holder.tv_merit2.setText("申请人数" + list.get(position).getApp_amount());
        holder.tv_merit3.setText("日利率" + list.get(position).getRate());
        // Set again on every bind so a recycled row opens the product now at this position,
        // captured as final.
        holder.tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ItemDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("title", list.get(position).getName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row's views once, so binding does not repeat findViewById.
     */
    class LoanViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_prod, tv_mostnum_loan, tv_merit1, tv_merit2, tv_merit3, tv_apply, tv_grade;
        private ImageView img_prod;

        public LoanViewHolder(View itemView) {
            super(itemView);
            img_prod = itemView.findViewById(R.id.img_prod);
            tv_prod = itemView.findViewById(R.id.tv_prod);
            tv_mostnum_loan = itemView.findViewById(R.id.tv_mostnum_loan);
            tv_merit1 = itemView.findViewById(R.id.tv_merit1);
            tv_merit2 = itemView.findViewById(R.id.tv_merit2);
            tv_merit3 = itemView.findViewById(R.id.tv_merit3);
            tv_apply = itemView.findViewById(R.id.tv_apply);
            tv_grade = itemView.findViewById(R.id.tv_grade);
        }
    }
}
