/*
 * Lays out a full-size ad image with a 20 dp close button at its top end corner and fetches one ad
 * through HttpEngine while it is being built. The ad's type decides both which image variant is
 * loaded and what a tap does. Every tap on a loaded ad also reports the device model, brand, SDK
 * level and OS release through HttpEngine.statistical. loadDialogAd adds a square instance to the
 * bottom end corner of a given container.
 */
package com.rallalio.zangyu.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.zangyu.App;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.bean.AdEntity;
import com.rallalio.zangyu.bean.AdvertingResponse;
import com.rallalio.zangyu.net.HttpEngine;

import java.util.List;

/**
 * A self-loading ad view. It starts hidden, requests one ad on construction and shows itself once
 * that request succeeds, unless the user switched ads off.
 */
public class AdView extends FrameLayout {
    private ImageView icon, close;
    private AdEntity entity;
    private int type = 2;
    public AdView(@NonNull Context context) {
        this(context, null);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdView);
            // Reads the type attribute of the AdView styleable, defaulting to 2 when it is unset.
            type = ta.getInt(R.styleable.AdView_type, 2);
            ta.recycle();
        }
        init();
        // Hiding comes after init() has sent the request, so the view takes no layout space until
        // onSuccess makes it VISIBLE.
        setVisibility(GONE);
    }

    private void init() {
        icon = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        icon.setLayoutParams(params);
        addView(icon);

        close = new ImageView(getContext());
        LayoutParams p = new LayoutParams(
                DeviceUtils.dip2px(20),
                DeviceUtils.dip2px(20));
        p.gravity = Gravity.END;
        close.setImageResource(R.mipmap.ad_close);
        close.setLayoutParams(p);
        addView(close);
        icon.setOnClickListener(v -> {
            // Taps before a successful response do nothing because entity is still null.
            if (entity == null) return;
            // Type 1 opens entity.url as a link. Type 2 treats url as an app id and opens its
            // market details page. Any other type navigates nowhere but is still counted below.
            if (entity.type == 1) {
                Uri uri = Uri.parse(entity.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when getContext() is not an
                // Activity, as can happen with the Context passed to loadDialogAd.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);

            } else if (entity.type == 2) {
                Uri uri = Uri.parse("market://details?id=" + entity.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
            // 统计
            String model = android.os.Build.MODEL;
            String brand = android.os.Build.BRAND;
            int sdk = android.os.Build.VERSION.SDK_INT;
            String os = android.os.Build.VERSION.RELEASE;
            // Both outcomes of the report are ignored.
            HttpEngine.statistical(entity.type, model, brand, sdk, os, new BaseObserver<List<Object>>() {
                @Override
                public void onSuccess(List<Object> response) {
                }

                @Override
                public void onFail(String message) {
                }
            });
        });
        close.setOnClickListener(v -> {
            // Closing only hides this instance; no new ad is requested.
            setVisibility(GONE);
        });
        HttpEngine.getAdverting(new BaseObserver<AdvertingResponse>() {
            @Override
            public void onSuccess(AdvertingResponse response) {
                // The account page's ad switch turns ads off.
                if (!SPUtils.isAdShow(getContext())) return;
                entity = new AdEntity();
                setVisibility(VISIBLE);
                // Type 1 loads image, type 3 loads image_banner, and any other type loads
                // image_home.
                if (response.getInfo().getType() == 1) {
                    entity.image = response.getInfo().getImage();
                } else if (response.getInfo().getType() == 3) {
                    entity.image = response.getInfo().getImage_banner();
                } else {
                    entity.image = response.getInfo().getImage_home();
                }
                Glide.with(App.getInstance()).load(entity.image).into(icon);

                entity.type = response.getInfo().getType();
                entity.url = response.getInfo().getUrl();
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public static void loadDialogAd(Context context, ViewGroup viewGroup) {
        loadDialogAd(context, viewGroup, 80, 180);
    }

    public static void loadDialogAd(Context context, ViewGroup viewGroup, int width, int bottom) {
        AdView adView = new AdView(context);
        // width sets both sides, so the default call gives an 80 dp square placed 180 dp above the
        // bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.dip2px(width), DeviceUtils.dip2px(width));
        params.bottomMargin = DeviceUtils.dip2px(bottom);
        // These FrameLayout params, gravity included, take effect when viewGroup is a FrameLayout.
        params.gravity = Gravity.BOTTOM | Gravity.END;
        adView.setLayoutParams(params);
        viewGroup.addView(adView);
    }

}
