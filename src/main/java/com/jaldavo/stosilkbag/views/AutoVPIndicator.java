/*
 * Builds a row of three tabs from a layout and links it to a ViewPager, so tapping a tab moves the
 * pager and the host can restyle the tabs for the current page. buildIndicator inflates the row
 * and wires its clicks, setViewPager supplies the pager those clicks drive, and updateSelection
 * recolors the labels and shows the one underline for the chosen tab. buildIndicator must run
 * before updateSelection, because updateSelection looks up every label inside the inflated row.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AutoVPIndicator extends AutoLinearLayout {

    /**
     * Codes read only by updateSelection; they are separate from the page indexes the click
     * handlers pass to the pager, which are 0, 1 and 2.
     */
    public static final int TAB_CAR = 0;//车辆
    public static final int TAB_MY = 1;//我的
    public static final int TAB_ALL = -1;//全部

    /**
     * The inflated row; null until buildIndicator runs, and every lookup in updateSelection goes
     * through it.
     */
    private View indicatorView;

    /**
     * Read when a tab is tapped, not when the row is built, so setViewPager may be called before
     * or after buildIndicator.
     */
    private ViewPager viewPager;

    public AutoVPIndicator(Context context) {
        super(context);
    }

    public AutoVPIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoVPIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoVPIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void buildIndicator() {
        // Clears any earlier row so that calling buildIndicator again leaves one set of tabs, not
        // stacked copies.
        removeAllViews();
        // Inflated with no parent, so the root's layout size attributes are not applied and
        // addView gives it this layout's default parameters.
        indicatorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vp_indicator, null);
        indicatorView.findViewById(R.id.carHistoryOrder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setViewPager is called are ignored instead of failing.
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        indicatorView.findViewById(R.id.myHistoryOrder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        indicatorView.findViewById(R.id.all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
            }
        });
        addView(indicatorView);
    }

    //selected ：当前选中位置
    public void updateSelection(int selected) {
        // Looks up all six views on each call; a selected value other than TAB_CAR, TAB_MY or
        // TAB_ALL matches no branch and leaves the current styles as they are.
        TextView carHistoryOrder = (TextView) indicatorView.findViewById(R.id.carHistoryOrder);
        View carHistoryOrderIndicator = indicatorView.findViewById(R.id.carHistoryOrderIndicator);
        TextView myHistoryOrder = (TextView) indicatorView.findViewById(R.id.myHistoryOrder);
        View myHistoryOrderIndicator = indicatorView.findViewById(R.id.myHistoryOrderIndicator);
        TextView all = (TextView) indicatorView.findViewById(R.id.all);
        View allIndicator = indicatorView.findViewById(R.id.allIndicator);
        if (TAB_CAR == selected) {
            // The chosen tab gets the darker #333333 text and a visible underline, while the other
            // two get #666666 and GONE underlines, so exactly one underline shows after each
            // recognised call.
            carHistoryOrder.setTextColor(Color.parseColor("#333333"));
            carHistoryOrderIndicator.setVisibility(View.VISIBLE);
            myHistoryOrder.setTextColor(Color.parseColor("#666666"));
            myHistoryOrderIndicator.setVisibility(View.GONE);
            all.setTextColor(Color.parseColor("#666666"));
            allIndicator.setVisibility(View.GONE);
        } else if (TAB_MY == selected) {
            carHistoryOrder.setTextColor(Color.parseColor("#666666"));
            carHistoryOrderIndicator.setVisibility(View.GONE);
            myHistoryOrder.setTextColor(Color.parseColor("#333333"));
            myHistoryOrderIndicator.setVisibility(View.VISIBLE);
            all.setTextColor(Color.parseColor("#666666"));
            allIndicator.setVisibility(View.GONE);
        } else if (TAB_ALL == selected) {
            carHistoryOrder.setTextColor(Color.parseColor("#666666"));
            carHistoryOrderIndicator.setVisibility(View.GONE);
            myHistoryOrder.setTextColor(Color.parseColor("#666666"));
            myHistoryOrderIndicator.setVisibility(View.GONE);
            all.setTextColor(Color.parseColor("#333333"));
            allIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

}
