/*
 * Builds the home screen as a drawer layout, with the main content fragment in one container and
 * the personal menu fragment in the drawer panel, both as child fragments. Tapping the head image
 * opens the drawer. The static switchF lets other code start a user screen and then close that
 * drawer. Because switchF reads the static drawer and panel fields, it only works after
 * onCreateView has run and filled them.
 */
package com.jaldavo.stosilkbag.activity.silkbag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.AccountSecurityActivity;
import com.jaldavo.stosilkbag.activity.user.ClearCacheActivity;
import com.jaldavo.stosilkbag.activity.user.FeedBackActivity;
import com.jaldavo.stosilkbag.activity.user.MessageNotificationActivity;
import com.jaldavo.stosilkbag.activity.user.PersonFragment;
import com.jaldavo.stosilkbag.activity.user.PersonalDataActivity;
import com.jaldavo.stosilkbag.activity.user.SettingActivity;
import com.zhy.autolayout.AutoFrameLayout;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private ImageView ivHead;
    private AutoFrameLayout frag_home;
    /**
     * Static so that switchF can reach it without an instance. Together with main_content, it
     * always holds the views from the most recent onCreateView.
     */
    private static AutoFrameLayout f_menue;
    private PersonFragment personFragment;
    private MainFragment mainFragment;
    public static DrawerLayout main_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home, container, false);
        ivHead = contentView.findViewById(R.id.iv_head);
        frag_home = contentView.findViewById(R.id.frag_home);
        f_menue = contentView.findViewById(R.id.f_menue);
        // Written into a static field, so whichever HomeFragment created its view last owns the
        // drawer that switchF closes.
        main_content = contentView.findViewById(R.id.main_content);
        ivHead.setOnClickListener(this);
        initMenue();
        return contentView;
    }

    /**
     * Each container is first checked for an existing child fragment. A fragment that the child
     * FragmentManager restored after recreation is then reused, instead of a second copy being
     * added over it.
     */
    private void initMenue() {
        FragmentManager fm = getChildFragmentManager();
        personFragment = (PersonFragment) fm.findFragmentById(R.id.f_menue);
        if (personFragment == null) {
            personFragment = new PersonFragment();
            fm.beginTransaction().add(R.id.f_menue, personFragment).commit();
        }
        mainFragment = (MainFragment) fm.findFragmentById(R.id.frag_home);
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            fm.beginTransaction().add(R.id.frag_home, mainFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                main_content.openDrawer(f_menue);
                break;
        }
    }

    /**
     * Flags 0 to 5 and 7 each start one screen. Any other flag starts nothing, yet the drawer is
     * still closed afterwards in every case.
     */
    public static void switchF(int flag) {
        switch (flag) {
            case 0:
                ActivityUtils.startActivity(PersonalDataActivity.class);
                break;
            case 1:
                ActivityUtils.startActivity(MessageNotificationActivity.class);
                break;
            case 2:
                ActivityUtils.startActivity(AccountSecurityActivity.class);
                break;
            case 3:
                ActivityUtils.startActivity(PersonalDataActivity.class);
                break;
            case 4:
                ActivityUtils.startActivity(FeedBackActivity.class);
                break;
            case 5:
                ActivityUtils.startActivity(ClearCacheActivity.class);
                break;
            case 7:
                ActivityUtils.startActivity(SettingActivity.class);
                break;
        }
        main_content.closeDrawer(f_menue);
    }
}
