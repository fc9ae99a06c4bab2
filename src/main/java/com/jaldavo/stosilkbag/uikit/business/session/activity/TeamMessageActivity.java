/*
 * Opens a team chat: start packs the team id and customization into the intent, and the base class
 * reads them back to build a MessageFragment marked as a team session with the team name as title.
 */
package com.jaldavo.stosilkbag.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.api.model.session.SessionCustomization;
import com.jaldavo.stosilkbag.uikit.api.toolbar.ToolBarOptions;
import com.jaldavo.stosilkbag.uikit.business.session.fragment.MessageFragment;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;

/**
 * 群聊界面，标题为群名。
 */
public class TeamMessageActivity extends BaseMessageActivity {

    public static void start(Context context, String teamId, SessionCustomization customization) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra("account", teamId);
        intent.putExtra("customization", customization);
        // With CLEAR_TOP and SINGLE_TOP an existing team chat is reused and receives onNewIntent,
        // which switches it to this team instead of stacking another screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected MessageFragment createFragment() {
        // All intent extras become fragment arguments, so account, customization and any anchor
        // pass straight through, with type added on top.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.nim_message_fragment_container);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_team_message_activity;
    }

    @Override
    protected void initViews() {
        ToolBarOptions options = new ToolBarOptions();
        // The title is looked up from the current intent, so after onNewIntent it shows the new
        // team's name.
        options.titleString = UserDisplayNames.getSessionTitle(getIntent().getStringExtra("account"), SessionTypeEnum.Team);
        options.isNeedNavigate = true;
        setToolBar(R.id.nim_toolbar, options);
    }
}
