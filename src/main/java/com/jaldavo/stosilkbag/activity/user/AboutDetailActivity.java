/*
 * Shows a swipeable gallery of images taken from the version info passed in the launching Intent,
 * with a row of dot indicators below it. initViews reads the extra and builds one ImageView page
 * per phone entry, loading each from a stored URL prefix plus the entry's src. When there are
 * entries it also builds one dot per page through initToolbar and enables the first. When there
 * are none it shows a single placeholder image and builds no dots. onPageSelected then moves the
 * enabled state between dots, using currentPage to remember which dot to switch off.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.commlibrary.util.BarUtils;
import com.example.commlibrary.util.SPUtils;
import com.example.commlibrary.util.Utils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.ViewPagerAdapter;
import com.jaldavo.stosilkbag.retrofit.resp.AppVersionItemBean;

import java.util.ArrayList;
import java.util.List;

public class AboutDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.tvComplete)
    TextView tvComplete;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tvNumber)
    TextView tvNumber;


    private List<View> pageViews;

    /**
     * Number of pages and dots to build; it stays 1 unless the version info has phone entries, in
     * which case it is replaced by their count.
     */
    int pageCount = 1;
    /**
     * Index of the dot that is currently enabled; it starts at 0 to match the first dot enabled in
     * initViews.
     */
    private int currentPage = 0;

    public AppVersionItemBean versionInfo;

    private int[] pointerResIds;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about_detail;
    }


    /**
     * Adds pageCount dot views to llContainer, each 6dp square and disabled, so bg_pointer can
     * draw them in their unselected state. It must run before any code reads dots with getChildAt.
     */
    private void initToolbar() {

        for (int i = 0; i < pageCount; i++) {

            View view = new View(this);
            view.setBackgroundResource(R.drawable.bg_pointer);
            view.setEnabled(false);
            //配置布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    AboutDetailActivity.dp2px(6), AboutDetailActivity.dp2px(6)
            );
            // Only dots after the first get a left margin, so the row has gaps between dots but
            // none before the first one.
            if (i != 0) {

                params.leftMargin = AboutDetailActivity.dp2px(8);               //配置点之间的间隔
            }
            //将小圆点添加到父容器里
            llContainer.addView(view, params);
        }

    }

    /**
     * Converts dp to pixels using the app-wide display density, rounding to the nearest pixel by
     * adding 0.5 before the int cast truncates. Example: 6dp at density 2.75 gives 16.5 + 0.5 =
     * 17px.
     */
    public static int dp2px(float dpValue) {
        final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void initViews() {

        // Pushes the close text below the status bar by adding its height to the existing top
        // padding, and sets the bottom padding to 8dp.
        tvComplete.setPadding(0, BarUtils.getStatusBarHeight() + tvComplete.getPaddingTop(), tvComplete.getPaddingRight(), AboutDetailActivity.dp2px(8));

        String mQaUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1532079894923&di=527bdae097c8192c7b92c68774b2f785&imgtype=0&src=http%3A%2F%2Fpic-cdn.35pic.com%2F58pic%2F15%2F67%2F88%2F34d58PICm4p_1024.jpg";

        String mPriveUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1532080093400&di=42c2a78f8d5186fb1ae329ccfcc5182c&imgtype=0&src=http%3A%2F%2Fpic32.photophoto.cn%2F20140920%2F0010023130378997_b.jpg";

        String mUserUrl = "http://img.zcool.cn/community/0117e2571b8b246ac72538120dd8a4.jpg@1280w_1l_2o_100sh.jpg";

        versionInfo = (AppVersionItemBean) getIntent().getExtras().getSerializable("NewVersionInformationBean");

        pageViews = new ArrayList<View>();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Pages come from the phone list only when it exists and is non-empty; otherwise the else
        // branch shows a single placeholder image.
        if (versionInfo != null && versionInfo.getPhone() != null && versionInfo.getPhone().size() > 0) {

            pageCount = versionInfo.getPhone().size();

            initToolbar();

            // Highlights the dot for page 0, which the ViewPager shows first, keeping it in step
            // with currentPage = 0.
            llContainer.getChildAt(0).setEnabled(true);

            viewPager.addOnPageChangeListener(this);
            for (int i = 0; i < pageCount; i++) {
                ImageView iv = new ImageView(this);
                // The image path is the stored prefix joined to each entry's src; with no stored
                // prefix, the empty default leaves src as the whole path.
                String valueUrl = SPUtils.getInstance("cfg_filename").getString("fastdfs.url.prefix", "");
                Glide.with(this).load(valueUrl+versionInfo.getPhone().get(i).getSrc()).into(iv);
                pageViews.add(iv);
            }

        }else {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            Glide.with(this).load(R.mipmap.empty_express_msg).into(iv);
            pageViews.add(iv);
        }


        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_15));
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));


        viewPager.addOnPageChangeListener(this);


        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Disables the previous dot and enables the dot at the new position, so exactly one dot shows
     * as selected.
     */
    @Override
    public void onPageSelected(int position) {

        llContainer.getChildAt(currentPage).setEnabled(false);
        llContainer.getChildAt(position).setEnabled(true);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
