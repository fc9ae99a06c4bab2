package com.jaldavo.stosilkbag.yunxin.team;

import android.content.Context;

import com.example.commlibrary.util.MyToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;
import com.jaldavo.stosilkbag.yunxin.attachment.ChatSessionUtils;

import java.util.List;

/**
 * Creates an IM team of the logged-in account and the chosen accounts, then opens its chat.
 */
public class TeamCreateHelper {

    /**
     * The team is named after its first three chosen members, e.g. "张三、李四、王五".
     */
    public static void create(final Context context, List<String> members) {
        if (members == null || members.isEmpty()) {
            MyToastUtils.showWarnToast("请选择群成员");
            return;
        }
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < members.size() && i < 3; i++) {
            name.append(i == 0 ? "" : "、").append(UserDisplayNames.getDisplayName(members.get(i)));
        }
        NIMClient.getService(TeamService.class).createTeam(name.toString(), members).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS && team != null) {
                    MyToastUtils.showSucessToast("群组创建成功");
                    ChatSessionUtils.startTeamSession(context, team.getId());
                } else {
                    MyToastUtils.showErrorToast("群组创建失败：" + code);
                }
            }
        });
    }
}
