// Stand-in for the NetEase AVChat kit (com.netease.nim.avchatkit): keeps what it is given and records started calls; no media. Not the vendor's code.
package com.netease.nim.avchatkit.model;

public interface ITeamDataProvider {
    String getDisplayNameWithoutMe(String teamId, String account);

    String getTeamMemberDisplayName(String teamId, String account);
}
