package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Banner library (not served by any registry reached here): one page per image,
 * drawn by the given ImageLoader, turning every delay milliseconds while auto-play is on; a tap
 * reports the position of the page shown. It draws no page indicator.
 */
public class Banner extends ViewFlipper {
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private boolean autoPlay = true;
    private int delayTime = 2000;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerListener != null && !images.isEmpty()) {
                    onBannerListener.OnBannerClick(getDisplayedChild());
                }
            }
        });
    }

    /** Indicator style: this stand-in draws no indicator. */
    public void setBannerStyle(int bannerStyle) {
    }

    /** Indicator position: this stand-in draws no indicator. */
    public void setIndicatorGravity(int gravity) {
    }

    /**
     * Takes an animation resource here, while the library takes a page transformer class.
     */
    public void setBannerAnimation(int animation) {
        setInAnimation(getContext(), animation);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setImages(List<?> images) {
        this.images.clear();
        this.images.addAll(images);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        onBannerListener = listener;
    }

    /**
     * Pages turn only by timer, while the library's banner can also be swiped.
     */
    public void start() {
        stopFlipping();
        removeAllViews();
        for (Object image : images) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), image, imageView);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setFlipInterval(delayTime);
        if (autoPlay && images.size() > 1) {
            startFlipping();
        }
    }
}
