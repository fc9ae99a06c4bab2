/*
 * Hosts one fragment, chosen by class name from the launching intent, and shows the intent's title
 * in the toolbar. initViews reads the extras, builds the fragment through initToolbar and places
 * it in the container without a back-stack entry. showFragment later swaps in other fragments and
 * records each on the back stack, so Back returns to whatever was shown before.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;

/**
 * 调派首页
 */
public class PlayTransferActivity extends BaseActivity {


  private String title;
  private String fragmentClass;
  /**
   * Defaults to true when the intent carries no value, as with the extras built by
   * SearchResultActivity.startDispatch.
   */
  private boolean isOperatChild = true;

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  private String orgLevel;


  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_play_dispatch;
  }

  @Override
  public void initViews() {
    Bundle bundle = getIntent().getExtras();
    // Without extras nothing is read and the container stays empty.
    if (bundle != null) {
      title = bundle.getString("title");
      fragmentClass = bundle.getString("fragmentClass");
      isOperatChild = bundle.getBoolean("isOperatChild", true);
      orgLevel = bundle.getString("orgLevel");
      toolbarTitle.setText(title);
      //按类名创建要显示的页面
      BaseFragment fragment = initToolbar();
      // commitAllowingStateLoss lets the transaction proceed even after the activity state has
      // been saved, at the cost of it being lost on restore.
      getSupportFragmentManager().
              beginTransaction().
              replace(R.id.container, fragment, fragmentClass).
              commitAllowingStateLoss();
    }
  }



  private BaseFragment initToolbar() {
    BaseFragment fragment = null;
    try {
      // The search main fragment needs the isOperatChild and orgLevel arguments, so it is built
      // through its factory. Any other class name is instantiated by reflection with its
      // no-argument constructor.
      if (fragmentClass.equals(DispatchSearchMainFragment.class.getName())) {
        fragment = DispatchSearchMainFragment.newInstance(isOperatChild, orgLevel);
      } else {
        Class<?> clazz = Class.forName(fragmentClass);
        fragment = (BaseFragment) clazz.newInstance();
      }

    } catch (Exception e) {
      // A bad class name or a failed instantiation is only printed, and null is returned.
      e.printStackTrace();
    }
    return fragment;
  }

  public void showFragment(BaseFragment fragment) {
    // A null fragment is ignored, so nothing is replaced.
    if(fragment!=null){
    getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
            .addToBackStack(fragment.getClass().getSimpleName())
            .commitAllowingStateLoss();
    }
  }
}
