/*
 * Fills a grid of product categories, each cell showing an icon, the category name and a tap
 * target. The list passed in is stored as given and supplies the item count and each position's
 * name and id. A tap either calls initFragments(1) and setImageAndTextColor(1) on the hosting
 * MainActivity, or opens DetailsActivity2 with the category's id and name.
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
import com.example.xiangqdyb3.MainActivity;
import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.cfd.bean.NewHomeBean;
import com.example.xiangqdyb3.main.jk.activity.DetailsActivity2;

import java.util.ArrayList;
import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {
    /**
     * Stored without a copy; an empty list yields no cells.
     */
    private List<NewHomeBean.DataBean.ProdClassBean.ListBean> list;
    private Context context;

    public TypeAdapter(Context context, List<NewHomeBean.DataBean.ProdClassBean.ListBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        // attachToRoot is false so that RecyclerView itself adds the row to the parent.
        return new TypeViewHolder(LayoutInflater.from(context).inflate(R.layout.w_item_type,parent,false));
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, final int position) {
        // Icons come from a fixed four-entry list chosen by position; from the fifth cell on they
        // repeat.
        List<Integer> img_list=new ArrayList<Integer>();
        img_list.add(R.mipmap.icon_zxcp);
        img_list.add(R.mipmap.icon_jsd);
        img_list.add(R.mipmap.icon_ded);
        img_list.add(R.mipmap.icon_xyd);
        // Worked example: position 5 picks index 5 % 4 = 1, the second icon.
        Glide.with(context).load(img_list.get(position % img_list.size())).into(holder.img_product_type);

        holder.tv_type.setText(list.get(position).getName());
        holder.ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the literal first means a null name does not throw. Only the category
                // whose name equals this literal takes the in-app branch.
                if("热门".equals(list.get(position).getName())){
                    // The cast needs the adapter to have been built with a MainActivity as its
                    // context; any other Context throws ClassCastException here on tap.
                    MainActivity mainActivity=(MainActivity)context;
                    mainActivity.initFragments(1);
                    mainActivity.setImageAndTextColor(1);
                }else{
                    // Every other category opens DetailsActivity2, passing its id under "id" and
                    // its name under "title".
                    Intent intent = new Intent(context, DetailsActivity2.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("title", list.get(position).getName());
                    context.startActivity(intent);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class TypeViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout ll_type;
        private ImageView img_product_type;
        private TextView tv_type;
        public TypeViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every later bind.
            ll_type=itemView.findViewById(R.id.ll_type);
            img_product_type= itemView.findViewById(R.id.img_product_type);
            tv_type=itemView.findViewById(R.id.tv_type);
        }
    }
}
