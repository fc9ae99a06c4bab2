/*
 * Shows the user's teams as text rows and opens a team's chat on tap. initViews sets up the list
 * and the click handler. onResume asks TeamService for the list each time the screen comes back,
 * then refills two parallel lists, teams and the adapter's rows. A row's position is its index
 * into teams, so both must be filled in the same order and cleared together.
 */
package com.jaldavo.stosilkbag.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.yunxin.attachment.ChatSessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The teams the user is in; a tap opens the team's chat.
 */
public class TeamListActivity extends BaseActivity {

    /**
     * Holds the Team objects in row order so a tapped position can be mapped back to a team id.
     */
    private final List<Team> teams = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    /**
     * itemType names the kind of team to list. The IM has one kind, so every team is listed.
     */
    public static void start(Context context, int itemType) {
        context.startActivity(new Intent(context, TeamListActivity.class));
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.yx_activity_list;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.yx_title)).setText("我的群组");
        emptyView = (TextView) findViewById(R.id.yx_empty);
        ListView listView = (ListView) findViewById(R.id.yx_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes teams directly; this holds because onResume adds to teams and
                // to the adapter from the same result in the same order.
                ChatSessionUtils.startTeamSession(TeamListActivity.this, teams.get(position).getId());
            }
        });
    }

    /**
     * Read again on each return, so a team made meanwhile shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> result, Throwable exception) {
                // Both lists are cleared before refilling, so repeated resumes add no duplicate
                // rows, and a failed query leaves the list empty rather than stale.
                teams.clear();
                adapter.clear();
                if (code == ResponseCode.RES_SUCCESS && result != null) {
                    teams.addAll(result);
                    for (Team team : result) {
                        // A row is the name followed by the member count in parentheses, e.g. a
                        // team 项目组 with 5 members shows "项目组(5)".
                        adapter.add(team.getName() + "(" + team.getMemberCount() + ")");
                    }
                }
                // An empty success reads "还没有群组"; any other code shows the failure text with that
                // code appended, and it is visible because teams stays empty.
                emptyView.setText(code == ResponseCode.RES_SUCCESS ? "还没有群组" : "群组读取失败：" + code);
                emptyView.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
