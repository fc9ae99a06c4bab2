/*
 * Hosts a chat screen: subclasses supply the layout, the toolbar setup in initViews and the
 * MessageFragment, and this class places that fragment and forwards activity results to it. A
 * fresh start and a new intent follow the same order: views, then session id, then a new fragment
 * replacing the old one in its container.
 */
package com.jaldavo.stosilkbag.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.api.toolbar.ToolBarOptions;
import com.jaldavo.stosilkbag.uikit.business.session.fragment.MessageFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 聊天界面的基类：布局由子类给出，聊天主体 MessageFragment 放进它的容器。
 * 启动参数 account 为对方帐号或群 id。
 */
public abstract class BaseMessageActivity extends RxAppCompatActivity {

    /**
     * Read from the account extra on create and again on every new intent.
     */
    protected String sessionId;
    private MessageFragment messageFragment;

    protected abstract MessageFragment createFragment();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        sessionId = getIntent().getStringExtra("account");
        showFragment();
    }

    /**
     * 界面已在栈顶时（SINGLE_TOP）换成新会话。
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first because subclasses read getIntent() in initViews and createFragment;
        // without it they would build the old session again.
        setIntent(intent);
        sessionId = intent.getStringExtra("account");
        initViews();
        showFragment();
    }

    private void showFragment() {
        // A new fragment is made each time, so the old chat's list and observers go away with the
        // replaced fragment.
        messageFragment = createFragment();
        // Allowing state loss lets the switch go through even when it happens after the activity's
        // state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(messageFragment.getContainerId(), messageFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 操作（BaseAction）从本界面打开的界面返回时，结果交给聊天主体。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null-checked because the fragment is only set once showFragment has run; the fragment
        // decodes which action owns the code.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void setToolBar(int toolBarId, ToolBarOptions options) {
        View view = findViewById(toolBarId);
        // Does nothing if the id is missing or is not a Toolbar.
        if (!(view instanceof Toolbar)) {
            return;
        }
        Toolbar toolbar = (Toolbar) view;
        // A null title leaves the toolbar's current title in place.
        if (options.titleString != null) {
            toolbar.setTitle(options.titleString);
        }
        // The back arrow just runs the normal back handling.
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
