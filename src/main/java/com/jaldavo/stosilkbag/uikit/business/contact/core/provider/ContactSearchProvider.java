/*
 * Matches cached team names against a ContactSearchQuery and wraps each hit in a TeamContactItem.
 * A provider built for any other item type returns an empty list.
 */
package com.jaldavo.stosilkbag.uikit.business.contact.core.provider;

import com.netease.nimlib.sdk.team.model.Team;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.business.contact.core.item.ContactDataItem;
import com.jaldavo.stosilkbag.uikit.business.contact.core.item.TeamContactItem;
import com.jaldavo.stosilkbag.uikit.business.contact.core.query.ContactSearchQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 在本地搜索某类联系人。只有群（ContactDataItem.TEAM）可搜：在群缓存里按群名搜。
 */
public class ContactSearchProvider {

    private final int itemType;

    public ContactSearchProvider(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 同步返回缓存里的结果，同时在后台刷新群缓存，之后的搜索能搜到新建的群。
     */
    public List<ContactDataItem> search(ContactSearchQuery query) {
        List<ContactDataItem> items = new ArrayList<>();
        if (itemType != ContactDataItem.TEAM) {
            return items;
        }
        for (Team team : TeamDataCache.getInstance().getAllTeams()) {
            if (query.matches(team.getName())) {
                items.add(new TeamContactItem(team));
            }
        }
        // The refresh starts after matching and finishes later, so this call's results never
        // include teams it adds; for example, a team created just now appears only on the next
        // search.
        TeamDataCache.getInstance().refreshTeams();
        return items;
    }
}
