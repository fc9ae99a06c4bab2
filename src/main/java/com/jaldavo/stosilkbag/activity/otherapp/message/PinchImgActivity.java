/*
 * Opens a full-screen image viewer. start packs the address into the intent under KEY_IMAGE_URL,
 * and initViews reads it back and has Glide load it into the pinch-zoom view.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.views.PinchImageView;

/**
 * 查看大图：显示 imageUrl 传入的网络地址或本地路径的图片，可双指缩放
 */
public class PinchImgActivity extends BaseActivity {

    public static final String KEY_IMAGE_URL = "imageUrl";

    @BindView(R.id.img)
    PinchImageView imageView;

    /**
     * The context is used only to build the intent. The address travels as a string extra that
     * initViews reads back with the same key.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PinchImgActivity.class);
        intent.putExtra(KEY_IMAGE_URL, url);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pinch_img;
    }

    @Override
    public void initViews() {
        String url = getIntent().getStringExtra(KEY_IMAGE_URL);
        // Without an image there is nothing to show.
        if (TextUtils.isEmpty(url)) {
            // Finishing before Glide is touched means a null or empty extra never reaches load.
            finish();
            return;
        }
        // A failed load shows nim_default_img_failed in place of the image instead of leaving the
        // view blank.
        Glide.with(this).load(url)
                .apply(new RequestOptions().error(R.drawable.nim_default_img_failed))
                .into(imageView);
    }

    /**
     * The back row only closes the screen and returns nothing to the caller.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
