/*
 * Hosts the home screen inside a side drawer. onCreateView inflates the layout and stores the
 * drawer and its menu pane in static fields. It puts a PersonFragment in the menu pane and a
 * MainFragment in the home pane as child fragments, reusing any already found in those containers.
 * Tapping the head image opens the drawer. The static selectMenuItem starts an activity for a menu
 * position and closes the drawer, so it depends on onCreateView having filled the static fields
 * first.
 */
package com.jaldavo.stosilkbag.activity.silkbag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class HomeDrawerFragment extends Fragment implements View.OnClickListener {
    private ImageView headImage;
    /**
     * Static so that selectMenuItem and other classes can reach the drawer without an instance. It
     * holds whichever view onCreateView built last.
     */
    public static DrawerLayout drawerLayout;
    private static AutoFrameLayout menuLayout;

    private AutoFrameLayout homeLayout;

    private PersonFragment personFragment;

    private MainFragment mainFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_home,container,false);

        headImage=(ImageView)view.findViewById(R.id.iv_head);
        homeLayout=(AutoFrameLayout)view.findViewById(R.id.frag_home);
        menuLayout=(AutoFrameLayout)view.findViewById(R.id.f_menue);
        drawerLayout=(DrawerLayout) view.findViewById(R.id.main_content);
        headImage.setOnClickListener(this);
        addFragments();
        return view;
    }
    //添加Fragment到布局视图中
    private void addFragments(){
        // The child fragment manager can bring back child fragments after the fragment is
        // recreated. Looking them up by container id first keeps a second copy from being stacked
        // on the restored one.
        personFragment=(PersonFragment)getChildFragmentManager().findFragmentById(R.id.f_menue);
        if(personFragment==null){
            personFragment=new PersonFragment();
            // commit schedules the transaction instead of running it at once, so the child
            // fragment's own view appears after this method returns.
            getChildFragmentManager().beginTransaction().add(R.id.f_menue,personFragment).commit();
        }
        mainFragment=(MainFragment)getChildFragmentManager().findFragmentById(R.id.frag_home);
        if(mainFragment==null){
            mainFragment=new MainFragment();
            getChildFragmentManager().beginTransaction().add(R.id.frag_home,mainFragment).commit();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.iv_head:{
                // The drawer's content is the menu pane, so this slides the PersonFragment in from
                // the side.
                drawerLayout.openDrawer(menuLayout);
                break;
            }

        }
    }
    /**
     * Positions 0 to 5 and 7 start an activity; any other position starts nothing but still
     * reaches the closeDrawer call at the end.
     */
    public static  void selectMenuItem(int pos){
        switch (pos){
            case 0: {//个人信息
                ActivityUtils.startActivity(PersonalDataActivity.class);
                break;
            }
            case 1: {//消息通知
                ActivityUtils.startActivity(MessageNotificationActivity.class);
                break;
            }
            case 2: {
                ActivityUtils.startActivity(AccountSecurityActivity.class);
                break;
            }
            case 3: {
                ActivityUtils.startActivity(PersonalDataActivity.class);
                break;
            }
            case 4: {//意见反馈
                ActivityUtils.startActivity(FeedBackActivity.class);
                break;
            }
            //清除缓存
            case 5:{
                ActivityUtils.startActivity(ClearCacheActivity.class);
                break;
            }
            case 7:{//设置
                ActivityUtils.startActivity(SettingActivity.class);
                break;
            }
        }
        // Runs for every position, including ones no case matched, so a menu tap always dismisses
        // the drawer.
        drawerLayout.closeDrawer(menuLayout);

    }


}
