/*
 * Shows a five-page swipeable guide in a ViewPager and leaves for MainActivity from the last page.
 * initViews puts five entries in pageItems, where only the count matters, and passes the list to
 * CoursePagerAdapter. instantiateItem inflates each page and picks its image by position. Tapping
 * the image on pages 0 to 3 moves the pager forward one page. Tapping it on page 4 stores false
 * under "FIRST_USED" and "FIRST_USED_ADD_ONE" in shared preferences, starts MainActivity and
 * finishes this activity.
 */
package com.jaldavo.stosilkbag.activity.welcom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseActivity extends BaseActivity {

    /**
     * Assigned by CourseActivity_ViewBinding. Both initViews and the page image listeners read it.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The strings are never displayed. Their number sets getCount, which is five here, one for
     * each position branch in instantiateItem.
     */
    private ArrayList<String> pageItems = new ArrayList<>();
    private CoursePagerAdapter pagerAdapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // This layout must contain a ViewPager with id viewPager, or the required lookup in
        // CourseActivity_ViewBinding throws.
        return R.layout.activity_wel_come;
    }

    @Override
    public void initViews() {
        this.pageItems.add("first");
        this.pageItems.add("first");
        this.pageItems.add("first");
        this.pageItems.add("first");
        this.pageItems.add("first");

        // The adapter keeps this same list object, not a copy. Adding to pageItems later changes
        // getCount, and ViewPager expects notifyDataSetChanged after such a change.
        this.pagerAdapter = new CoursePagerAdapter(this, this.pageItems);
        this.viewPager.setAdapter(this.pagerAdapter);
    }

    /**
     * Declared as a non-static inner class so its listeners can reach the outer activity's
     * viewPager and finish.
     */
    public class CoursePagerAdapter extends PagerAdapter {
        private Context context;
        private List<String> pages;

        public CoursePagerAdapter(Context context, List<String> pages) {
            this.context = context;
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent. It is attached to the pager by container.addView further
            // down.
            View view = View.inflate(this.context, R.layout.item_welcom, null);

            ImageView img = (ImageView) view.findViewById(R.id.img);
            TextView toUsed = (TextView) view.findViewById(R.id.toUsed);
            TextView pageTitle = (TextView) view.findViewById(R.id.pageTitle);
            TextView pageNote = (TextView) view.findViewById(R.id.pageNote);

            if (position == 0) {
                img.setImageResource(R.mipmap.lpage_1);
                // The position is stored as a tag and read back in onClick. For page 0 the tag is
                // 0, so a tap calls setCurrentItem(1).
                img.setTag(position);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = (Integer) v.getTag();
                        viewPager.setCurrentItem(p + 1);
                    }
                });
            } else if(position == 1) {
                img.setImageResource(R.mipmap.add_user_page);
                img.setTag(position);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = (Integer) v.getTag();
                        viewPager.setCurrentItem(p + 1);
                    }
                });
            }else if (position == 2) {
                img.setImageResource(R.mipmap.lpage_2);
                img.setTag(position);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = (Integer) v.getTag();
                        viewPager.setCurrentItem(p + 1);
                    }
                });
            } else if (position == 3) {
                img.setImageResource(R.mipmap.lpage_3);
                img.setTag(position);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = (Integer) v.getTag();
                        viewPager.setCurrentItem(p + 1);
                    }
                });
            }else if (position == 4) {
                // On the last page the tap leaves the guide instead of advancing, because there is
                // no position 5 to move to.
                img.setImageResource(R.mipmap.lpage_4);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both preference flags are saved before MainActivity is started and this
                        // activity finishes.
                        SharedPreferencesUtils.saveBoolean(CourseActivity.this, "FIRST_USED", false);
                        SharedPreferencesUtils.saveBoolean(CourseActivity.this, "FIRST_USED_ADD_ONE", false);
                        ActivityUtils.startActivity(MainActivity.class);
                        finish();
                    }
                });
            }

            toUsed.setVisibility(View.GONE);

            // Unlike the last page's image tap, this writes only FIRST_USED and leaves
            // FIRST_USED_ADD_ONE unchanged.
            toUsed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesUtils.saveBoolean(CourseActivity.this, "FIRST_USED", false);
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                }
            });

            // ViewPager requires instantiateItem to add the page to the container itself. The
            // returned view becomes the key later passed to isViewFromObject and destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view returned by instantiateItem, so this removes exactly that
            // page.
            container.removeView((View) object);
        }
    }

}
