/*
 * Builds a home screen list of sections: an ad strip, a scrolling notice, a category grid, a
 * banner, hot products, credit cards and two empty placeholder rows. Each position gets its own
 * view type, and the order of the type constants is the on-screen order. onBindViewHolder takes
 * all section data from the first NewHomeBean in dataList and caches it in homeData, which the
 * click listeners read later. A section whose is_start flag is not 1 is still inflated but left
 * unfilled. Lists inside sections are drawn by the nested adapters TypeAdapter, HotFirstAdapter
 * and CreditCardAdapter.
 */
package com.example.xiangqdyb3.main.cfd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.addfunction.WebViewActivity2;
import com.example.xiangqdyb3.main.cfd.activity.CreditCardActivity;
import com.example.xiangqdyb3.main.cfd.bean.NewHomeBean;
import com.example.xiangqdyb3.main.loan.activity.ItemDetailsActivity;
import com.example.xiangqdyb3.util.GlideImageLoader;
import com.example.xiangqdyb3.util.RandomValue;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class WealthAdapter extends RecyclerView.Adapter {
    /**
     * These codes match the position+1 mapping in getItemViewType: position 0 is AD_SINGLE and
     * position 7 is INFORMATION.
     */
    private final int AD_SINGLE=1,LOAN_INFO=2,LOAN_TYPE=3,BANNER=4,
            HOT=5,CREDITCARD=6,STRATEGY=7,INFORMATION=8;
    private List<NewHomeBean> dataList;
    private Context context;
    /**
     * Each bind overwrites this field, and the listeners read it only when tapped, so a tap uses
     * whatever data the latest bind stored.
     */
    private NewHomeBean.DataBean homeData;

    @Override
    public int getItemViewType(int position) {
        // Every position gets a distinct type, so a holder is only reused for the same position.
        // For example, position 3 returns 4, which is BANNER.
        return position+1;
    }



    public WealthAdapter(Context context, List<NewHomeBean> dataList) {
        this.context=context;
        this.dataList=dataList;
    }

    /**
     * Holds no views. The two placeholder sections use it, so their rows show no bound content.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder{


        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
    class CreditCardViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView recyclerview_card;
        private RelativeLayout rl_more,rl_title;

        public CreditCardViewHolder(View itemView) {
            super(itemView);
            rl_title=itemView.findViewById(R.id.rl_title);
            rl_more=itemView.findViewById(R.id.rl_more);
            recyclerview_card=itemView.findViewById(R.id.recyclerview_card);
            // This is an inner class so it can reach the adapter's context. With the default
            // LinearLayoutManager, the nested card list scrolls vertically.
            LinearLayoutManager manager=new LinearLayoutManager(context);
            recyclerview_card.setLayoutManager(manager);
        }
    }
    /**
     * 热门产品
     */
    class HotViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView lrecyclerview_hot;

        public HotViewHolder(View itemView) {
            super(itemView);
            lrecyclerview_hot=itemView.findViewById(R.id.lrecyclerview_hot);
            LinearLayoutManager manager=new LinearLayoutManager(context);
            lrecyclerview_hot.setLayoutManager(manager);
        }
    }
    /**
     * banner
     */
    class BannerViewHolder extends RecyclerView.ViewHolder{
        private Banner banner;
        public BannerViewHolder(View itemView) {
            super(itemView);
            // The banner's style, loader, autoplay and timing are set once per holder; the images
            // and click handling are set on each bind.
            banner=itemView.findViewById(R.id.banner);
            banner.setBannerStyle(1);
            banner.setBannerAnimation(Transformer.Default);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置是否自动轮播（不设置则默认自动）
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(2000);
            //设置指示器位置
            banner.setIndicatorGravity(6);

        }
    }
    /**
     * 产品分类
     */
    class TypeViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView recyclerview_type;

        public TypeViewHolder(View itemView) {
            super(itemView);
            // No layout manager is set here. onBindViewHolder adds a GridLayoutManager just before
            // setting the adapter, and only when the section is enabled.
            recyclerview_type=itemView.findViewById(R.id.recyclerview_type);
        }
    }
    /**
     * 滚动公告
     */
    class LoanInfoViewHolder extends RecyclerView.ViewHolder{
        MarqueeView marquee_loan_info;
        public LoanInfoViewHolder(View itemView) {
            super(itemView);
            marquee_loan_info=itemView.findViewById(R.id.marquee_loan_info);
        }

    }
    /**
     * 单图广告条
     */
    class ADViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rl_ad;
        private LinearLayout ll_ad;
        public ADViewHolder(View itemView) {
            super(itemView);
            ll_ad=itemView.findViewById(R.id.ll_ad);
            rl_ad=itemView.findViewById(R.id.rl_ad);
            // An alpha of 0.8 leaves the ad layout 80% opaque.
            rl_ad.setAlpha((float)0.8);
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each branch pairs a layout with its holder class; the two placeholder types share the
        // item_empty layout.
        if(viewType==AD_SINGLE){
            View view= LayoutInflater.from(context).inflate(R.layout.item_wealth_ad,parent,false);
            holder=new ADViewHolder(view);
        }else if(viewType==LOAN_INFO){
            View view= LayoutInflater.from(context).inflate(R.layout.item_wealth_loan_info,parent,false);
            holder=new LoanInfoViewHolder(view);
        }else if(viewType==LOAN_TYPE){
            View view= LayoutInflater.from(context).inflate(R.layout.item_wealth_type,parent,false);
            holder=new TypeViewHolder(view);
        }else if(viewType==BANNER){
            View view= LayoutInflater.from(context).inflate(R.layout.item_wealth_banner,parent,false);
            holder=new BannerViewHolder(view);
        }else if(viewType==HOT){
            View view= LayoutInflater.from(context).inflate(R.layout.item_wealth_first_hot,parent,false);
            holder=new HotViewHolder(view);
        } else if(viewType==STRATEGY){//攻略
            View view= LayoutInflater.from(context).inflate(R.layout.item_empty,parent,false);
            holder=new EmptyViewHolder(view);
        }else if (viewType==INFORMATION){//资讯
            View view= LayoutInflater.from(context).inflate(R.layout.item_empty,parent,false);
            holder=new EmptyViewHolder(view);
        }else{
            View view= LayoutInflater.from(context).inflate(R.layout.item_wealth_creditcard,parent,false);
            holder=new CreditCardViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first NewHomeBean holds all sections; the rest of the list is ignored. If dataList
        // is empty, homeData keeps its old value, or null before the first bind.
        if(dataList.size()!=0){
            homeData=dataList.get(0).getData();
        }
        if(holder instanceof ADViewHolder){
            // The ad row gets a tap target only when the hot product flag is 1. The tap opens
            // ItemDetailsActivity with that product's id.
            if(homeData.getHotProduct().getIs_start()==1){
                ADViewHolder adViewHolder=(ADViewHolder)holder;
                adViewHolder.ll_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, ItemDetailsActivity.class);
                        intent.putExtra("id", homeData.getHotProduct().getId());
                        context.startActivity(intent);
                    }
                });
            }
        }else if(holder instanceof LoanInfoViewHolder){
            LoanInfoViewHolder loanInfoViewHolder=(LoanInfoViewHolder)holder;
            List<String> info=new ArrayList<>();
            // On every bind, 50 newly generated strings replace the marquee's list, so a rebind
            // shows new text.
            for(int i=0;i<50;i++){
                info.add(RandomValue.getRandomInfo());
            }
            loanInfoViewHolder.marquee_loan_info.startWithList(info);

        }else if(holder instanceof TypeViewHolder){
            if(homeData.getProd_class().getIs_start()==1){
                TypeViewHolder typeViewHolder=(TypeViewHolder)holder;
                // The span count equals the number of categories, so they all sit in one row: 4
                // categories give 4 columns. The list must be non-empty, because GridLayoutManager
                // needs a span count of at least 1.
                GridLayoutManager manager=new GridLayoutManager(context,homeData.getProd_class().getList().size());//分类下面，列表条目数量
                typeViewHolder.recyclerview_type.setLayoutManager(manager);
                // A new TypeAdapter is created on each bind and wraps homeData's category list
                // directly.
                TypeAdapter typeAdapter=new TypeAdapter(context,homeData.getProd_class().getList());
                typeViewHolder.recyclerview_type.setAdapter(typeAdapter);
            }
        }else if(holder instanceof BannerViewHolder){
            if(homeData.getBanner().getIs_start()==1){
                BannerViewHolder bannerViewHolder=(BannerViewHolder)holder;
                List<String> img_list=new ArrayList<String>();
                // Only the image URLs are passed to the Banner. The click index is then used to
                // look up the matching entry in the same list, so the two stay aligned.
                for(NewHomeBean.DataBean.BannerBean.ListBeanX x:homeData.getBanner().getList()){
                    img_list.add(x.getImageUrl());
                }
                bannerViewHolder.banner.setImages(img_list);
                bannerViewHolder.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent=new Intent();
                        intent.putExtra("title","详情");
                        // A LinkState of "0" sends linkUrl as a web address to WebViewActivity2.
                        // Any other value reuses linkUrl as an item id for ItemDetailsActivity.
                        if(homeData.getBanner().getList().get(position).getLinkState().equals("0")){
                            intent.putExtra("url",homeData.getBanner().getList().get(position).getLinkUrl());
                            intent.setClass(context,WebViewActivity2.class);
                        }else {//跳转到app内的详情
                            intent.setClass(context, ItemDetailsActivity.class);
                            intent.putExtra("id",homeData.getBanner().getList().get(position).getLinkUrl());
                        }

                        // Both branches carry the same fixed title extra.
                        context.startActivity(intent);
                    }
                });
                // start() is called after the images and listener are set, so playback begins with
                // the full list.
                bannerViewHolder.banner.start();
            }
        }else if(holder instanceof HotViewHolder){
            if(homeData.getClassList().getIs_start()==1){
                HotViewHolder hotViewHolder=(HotViewHolder)holder;
                // HotFirstAdapter receives homeData's class list; the layout manager was already
                // set when the holder was created.
                HotFirstAdapter hotFirstAdapter=new HotFirstAdapter(context,homeData.getClassList().getList());
                hotViewHolder.lrecyclerview_hot.setAdapter(hotFirstAdapter);
            }
        }else if(holder instanceof EmptyViewHolder){//攻略，资讯
            //do nothing
        }else{
            //0,攻略，1，信用卡
            if(homeData.getExtend().get(1).getIs_start()==1){
                CreditCardViewHolder creditCardViewHolder=(CreditCardViewHolder)holder;
                // The title row is made visible only on this enabled path; otherwise it keeps the
                // visibility set in the layout.
                creditCardViewHolder.rl_title.setVisibility(View.VISIBLE);
                CreditCardAdapter creditCardAdapter=new CreditCardAdapter(context,homeData.getExtend().get(1).getList());
                creditCardViewHolder.recyclerview_card.setAdapter(creditCardAdapter);
                creditCardViewHolder.rl_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more button opens CreditCardActivity with no extras.
                        Intent intent=new Intent(context, CreditCardActivity.class);
                        context.startActivity(intent);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        if(dataList.size()!=0){
            // The row count is the number of fields declared in DataBean, read by reflection from
            // the first bean. Worked example: 8 declared fields give 8 rows, types 1 to 8. Adding
            // or removing a DataBean field changes how many sections appear.
            return dataList.get(0).getData().getClass().getDeclaredFields().length;
        }
        // An empty dataList shows no rows, so onBindViewHolder is not called while homeData is
        // unset.
        return 0;
    }



}
