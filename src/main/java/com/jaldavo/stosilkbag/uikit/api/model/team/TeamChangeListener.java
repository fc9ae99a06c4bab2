/*
 * TeamChangedObservable calls the first three only with non-empty id lists, and
 * onTeamMembersChanged with one team id per call.
 */
package com.jaldavo.stosilkbag.uikit.api.model.team;

import java.util.List;

/**
 * 群变化，参数为群 id。
 */
public interface TeamChangeListener {
    void onTeamsAdded(List<String> teams);

    void onTeamsRemoved(List<String> teams);

    void onTeamsUpdated(List<String> teams);

    void onTeamMembersChanged(List<String> teams);
}
