/*
 * Wraps one Team for contact search results. TeamContact reads the id and name straight from that
 * Team on each call, so later changes to the same Team object show through.
 */
package com.jaldavo.stosilkbag.uikit.business.contact.core.item;

import com.netease.nimlib.sdk.team.model.Team;

/**
 * 通讯录搜索结果里的一个群。
 */
public class TeamContactItem extends ContactDataItem {

    /**
     * 群的 id 和显示的名字。
     */
    public static class TeamContact {
        private final Team team;

        /**
         * Package-private, so only code in this package, such as TeamContactItem, builds these.
         */
        TeamContact(Team team) {
            this.team = team;
        }

        public String getContactId() {
            return team.getId();
        }

        public String getDisplayName() {
            return team.getName();
        }
    }

    private final TeamContact contact;

    public TeamContactItem(Team team) {
        this.contact = new TeamContact(team);
    }

    public TeamContact getContact() {
        return contact;
    }
}
