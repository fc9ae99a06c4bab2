// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamService {
    /** A new team of the logged-in account (its creator) and the given members. */
    InvocationFuture<Team> createTeam(String name, List<String> members);

    /** null for an unknown team. */
    Team queryTeamBlock(String teamId);

    /** The teams the logged-in account is in. */
    InvocationFuture<List<Team>> queryTeamList();

    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);
}
