/*
 * Full-screen image viewer whose layout and view fields are bound by xUtils annotations. initView
 * sets up a toolbar whose back arrow closes the screen. It then reads a position index and an
 * image url from the launching intent, makes one of nineteen preset image views visible, and loads
 * the url into it with Glide. Positions 0 to 7 also hide the linna container, while 8 to 18 keep
 * it and set a toolbar title instead. Any other position shows no image.
 */
package com.example.xiangqdyb3.main.information.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.xiangqdyb3.BaseActivity;
import com.example.xiangqdyb3.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from this annotation rather than from a setContentView call, and each
 * ViewInject field is looked up in it by id.
 */
@ContentView(R.layout.a_activity_item_detials)
public class ItemDetailsActivitys extends BaseActivity {
    /**
     * Hidden only for positions 0 to 7; for 8 and above it stays as the layout defines it.
     */
    @ViewInject(R.id.linna)
    private LinearLayout linna;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    /**
     * image1 through image19 each serve one position value, imageN for position N-1, and all of
     * them load the same url.
     */
    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.image3)
    private ImageView image3;
    @ViewInject(R.id.image4)
    private ImageView image4;
    @ViewInject(R.id.image5)
    private ImageView image5;
    @ViewInject(R.id.image6)
    private ImageView image6;
    @ViewInject(R.id.image7)
    private ImageView image7;
    @ViewInject(R.id.image8)
    private ImageView image8;
    @ViewInject(R.id.image9)
    private ImageView image9;
    @ViewInject(R.id.image10)
    private ImageView image10;
    @ViewInject(R.id.image11)
    private ImageView image11;
    @ViewInject(R.id.image12)
    private ImageView image12;
    @ViewInject(R.id.image13)
    private ImageView image13;
    @ViewInject(R.id.image14)
    private ImageView image14;
    @ViewInject(R.id.image15)
    private ImageView image15;
    @ViewInject(R.id.image16)
    private ImageView image16;
    @ViewInject(R.id.image17)
    private ImageView image17;
    @ViewInject(R.id.image18)
    private ImageView image18;
    @ViewInject(R.id.image19)
    private ImageView image19;
    @ViewInject(R.id.butm)
    private ImageView butm;
    /**
     * Overwritten in initView with the url extra, which is null if the launching intent did not
     * supply one.
     */
    private String url="";

    @Override
    protected void initView() {
        // A single space keeps the title visually blank for positions 0 to 7; cases 8 and above
        // replace it.
        toolbar.setTitle(" ");
        toolbar.setNavigationIcon(R.mipmap.fh);
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose click is handled by the navigation listener below that closes
        // this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing position defaults to 0, which selects image1 and hides linna.
        int key = getIntent().getIntExtra("position", 0);
         url = getIntent().getStringExtra("url");
        switch (key){
            // Worked example: position 3 hides linna, reveals image4 and loads url into it, while
            // the other eighteen image views stay as the layout left them.
            case 0:
                linna.setVisibility(View.GONE);
                image1.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image1);
                break;
            case 1:
                linna.setVisibility(View.GONE);
                image2.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image2);
                break;
            case 2:
                linna.setVisibility(View.GONE);
                image3.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image3);
                break;
            case 3:
                linna.setVisibility(View.GONE);
                image4.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image4);
                break;
            case 4:
                linna.setVisibility(View.GONE);
                image5.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image5);
                break;
            case 5:
                linna.setVisibility(View.GONE);
                image6.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image6);
                break;
            case 6:
                linna.setVisibility(View.GONE);
                image7.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image7);
                break;
            case 7:
                linna.setVisibility(View.GONE);
                image8.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image8);
                break;
            case 8:
                // From position 8 onward linna is left alone and the toolbar gets a title; for
                // example, position 12 shows image13 under that title.
                toolbar.setTitle("返回");
                image9.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image9);
                break;

            case 9:
                toolbar.setTitle("返回");
                image10.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image10);
                break;

            case 10:
                toolbar.setTitle("返回");
                image11.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image11);
                break;

            case 11:
                toolbar.setTitle("返回");
                image12.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image12);
                break;

            case 12:
                toolbar.setTitle("返回");
                image13.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image13);
                break;

            case 13:
                toolbar.setTitle("返回");
                image14.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image14);
                break;
            case 14:
                toolbar.setTitle("返回");
                image15.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image15);
                break;
            case 15:
                toolbar.setTitle("返回");
                image16.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image16);
                break;
            case 16:
                toolbar.setTitle("返回");
                image17.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image17);
                break;
            case 17:
                toolbar.setTitle("返回");
                image18.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image18);
                break;
            case 18:
                toolbar.setTitle("返回");
                image19.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(image19);
                break;

        }
    }

    /**
     * No listeners are registered here; the toolbar navigation click is set up in initView.
     */
    @Override
    protected void initListener() {
        }
}
