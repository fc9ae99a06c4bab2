/*
 * Shows a drop-down popup that lists the other logged-in accounts, with an add-account row, under
 * an anchor view while the host activity is dimmed. The account list is owned here and shared with
 * the adapter by reference, so refreshUsers refills it in place and then notifies the adapter.
 * showAt dims the activity to half alpha before showing, and the dismiss listener restores full
 * alpha whichever way the popup is closed.
 */
package com.jaldavo.stosilkbag.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.adapter.PopLayoutAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * 用户选择弹出框
 *
 */
public class UserSelectPopup extends PopupWindow {
    private PopLayoutAdapter adapter;
    private Activity activity;
    private View.OnClickListener addClickListener;
    private RecyclerView recyclerView;
    private View contentView, spaceView;
    private TextView hintText, tipsText;
    private AutoRelativeLayout changeUserLayout;
    private AutoLinearLayout addUserLayout;
    /**
     * Handed to the adapter once, so it must be cleared and refilled rather than reassigned, or
     * the adapter would keep showing the old list.
     */
    private ArrayList<LoginBean> users = new ArrayList<>();
    public UserSelectPopup(final Activity activity, View.OnClickListener listener, View.OnClickListener addClickListener) {
        super(activity);
        this.activity = activity;
        this.addClickListener = addClickListener;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_main_btm, null);

        hintText = (TextView) contentView.findViewById(R.id.hintText);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // listener handles taps on account rows and is handed to the adapter rather than kept
        // here.
        adapter = new PopLayoutAdapter(activity, users, listener);
        recyclerView.setAdapter(adapter);

        tipsText = (TextView) contentView.findViewById(R.id.tips);
        spaceView = contentView.findViewById(R.id.space);
        changeUserLayout = (AutoRelativeLayout) contentView.findViewById(R.id.changeUserNo);
        addUserLayout = (AutoLinearLayout) contentView.findViewById(R.id.addUserLayout);

        // Must come after every view lookup and after the adapter is created, since it touches all
        // of them.
        refreshUsers();

        setContentView(contentView);
        /* 设置弹出窗体的宽 */
        this.setWidth(ViewUtils.Dp2Px(activity, 200));
        // The popup is a fixed 200 dp wide, and its height follows the content.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        /* 设置弹出窗体可点击 */
        this.setFocusable(true);

        this.setBackgroundDrawable(new ColorDrawable(0));//使点击屏幕其它地方能够使PopupWindow dismiss

        this.setOutsideTouchable(true);

        addUserLayout.setOnClickListener(addClickListener);

        this.setOnDismissListener(new OnDismissListener() { 
              
            // 在dismiss中恢复透明度 
            public void onDismiss() { 
            	setActivityAlpha(activity, 1.0f); 
            } 
        });
    }

    /**
     * Reloads from the application's other-login list, treating null as empty. With no accounts
     * the list, spacer and tips are hidden and only the hint shows; otherwise it is the reverse.
     */
    public void refreshUsers() {
        users.clear();
        ArrayList<LoginBean> otherUsers = STOApplication.getOtherLoginBeans();
        if (otherUsers != null) {
            users.addAll(otherUsers);
        }
        if (users.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
            tipsText.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    public void showAt(View anchor) {
        // The dimming is applied before showing and is undone by the dismiss listener.
        setActivityAlpha(activity, 0.5f); 
        this.showAsDropDown(anchor, 0, 0);
    }
    /**
     * 设置activity的alpha
     */
    public static void setActivityAlpha(Activity activity, float alpha) { 
        // Alpha exactly 1 clears the dim-behind flag, and any other value, such as the 0.5 from
        // showAt, sets it. The attributes are written back at the end so that the alpha change
        // takes effect.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes(); 
        lp.alpha = alpha; 
        if (alpha == 1) { 
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
        } else { 
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
        } 
        activity.getWindow().setAttributes(lp); 
    } 
}
