/*
 * Runs a four-page intro pager. initViews fills pageTags and hands it to WelcomePagerAdapter,
 * which uses only the list's size. Each page's image, title and note are chosen purely from its
 * position. Only the last page shows the toUsed button, which clears the "FIRST_LAUNCHER"
 * preference, opens LoginActivity and finishes this activity.
 */
package com.jaldavo.stosilkbag.activity.welcom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class WelComeActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private WelcomePagerAdapter pagerAdapter;
    private ArrayList<String> pageTags = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_wel_come;
    }

    @Override
    public void initViews() {
        // The four equal tags are never read; only the list's length sets the page count.
        // instantiateItem fills content for positions 0 to 3 only, so a fifth entry would give a
        // page that shows whatever item_welcom holds by default and no button.
        pageTags.add("first");
        pageTags.add("first");
        pageTags.add("first");
        pageTags.add("first");


        pagerAdapter = new WelcomePagerAdapter(this, pageTags);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * This is an inner, non-static class so the button listener can reach WelComeActivity.this and
     * call finish.
     */
    public class WelcomePagerAdapter extends PagerAdapter {
        private Context context;
        private List<String> items;

        public WelcomePagerAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Inflates a fresh item_welcom view for every position, adds it to the pager's container
         * itself and returns that same view as the page key. destroyItem and isViewFromObject both
         * rely on the key being the view.
         */
        @Override public Object instantiateItem(ViewGroup collection, int position) {
            View layout = View.inflate(context, R.layout.item_welcom, null);
            ImageView img =  (ImageView)layout.findViewById(R.id.img);
            TextView toUsed =  (TextView)layout.findViewById(R.id.toUsed);
            TextView pageTitle =  (TextView)layout.findViewById(R.id.pageTitle);
            TextView pageNote =  (TextView)layout.findViewById(R.id.pageNote);
            if(position == 0){
                img.setImageResource(R.mipmap.first);
                pageTitle.setText("移动办公");
                pageNote.setText("业务数据在线查看，你的专属“移动办公”");
            }else if(position == 1){
                img.setImageResource(R.mipmap.second);
                pageTitle.setText("待办提醒");
                pageNote.setText("时间赋能，高效协作，智能安排你的工作进度");
            }else if(position == 2){
                img.setImageResource(R.mipmap.three);
                pageTitle.setText("组织架构");
                pageNote.setText("层级结构清晰，快速查找你要的远航人");
            }else if(position == 3){
                img.setImageResource(R.mipmap.four);
                pageTitle.setText("高效沟通");
                pageNote.setText("消息、语音、视频会议、邮件，体验一站式便捷沟通");
            }
            // Only position 3, the last of the four, shows the button; every other page hides it
            // explicitly.
            if(position == 3){
                toUsed.setVisibility(View.VISIBLE);
            }else{
                toUsed.setVisibility(View.GONE);
            }
            // The listener is attached on every page, but it can be clicked only where the button
            // is visible.
            toUsed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesUtils.saveBoolean(WelComeActivity.this, "FIRST_LAUNCHER", false);
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                }
            });
            collection.addView(layout);
            return layout;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            // This removes exactly the view that instantiateItem returned as the key for this
            // position.
            container.removeView((View) object);
        }

        @Override public boolean isViewFromObject(View view, Object o) {
            // An identity check is enough because the key object is the inflated page view itself.
            return view == o;
        }
    }
}
