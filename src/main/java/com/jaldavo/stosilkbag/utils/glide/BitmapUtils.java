/*
 * Loads avatars, menu icons and cover images into ImageViews with Glide, each with its own scaling
 * and default drawable. It also decodes local images at a reduced sample size to save memory.
 */
package com.jaldavo.stosilkbag.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaldavo.stosilkbag.R;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Glide 加载图片，以及本地图片的压缩读取
 */
public class BitmapUtils {

    private static final int SMALL_WIDTH = 480;
    private static final int SMALL_HEIGHT = 800;

    /**
     * 头像：加载中和失败时显示默认头像
     */
    public static void disPlayImgHeader(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.pensonal_head)
                .error(R.mipmap.pensonal_head);
        // Glide.with on the view's context ties the request to that screen's lifecycle.
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 云信用户资料里的头像
     */
    public static void disPlayByYX(ImageView imageView, NimUserInfo userInfo) {
        // A null user passes a null url, which Glide treats as a failed load, so the default head
        // image shows.
        disPlayImgHeader(imageView, userInfo == null ? null : userInfo.getAvatar());
    }

    /**
     * 应用菜单图标：失败时显示应用图标
     */
    public static void disPlayImgByAppMenu(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.mipmap.ic_launcher);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 居中裁剪铺满，加载中和失败时显示默认图
     */
    public static void disPlayImgCenterCrop(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.pensonal_titlepicture)
                .error(R.mipmap.pensonal_titlepicture);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 按不超过 480x800 的采样率读取本地图片，读不了时为 null
     */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles while both sides would still be at least 480x800 after another
        // halving. Example: 1920x3200 gives 4 and decodes to 480x800, while 1000x1000 stays at 1
        // because its height is under 1600. If the size couldn't be read, the loop doesn't run.
        while (options.outWidth / (sampleSize * 2) >= SMALL_WIDTH && options.outHeight / (sampleSize * 2) >= SMALL_HEIGHT) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
