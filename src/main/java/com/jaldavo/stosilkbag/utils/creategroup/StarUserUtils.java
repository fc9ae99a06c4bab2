/*
 * Merges starred contacts with locally saved common contacts into one list, with the starred ones
 * first.
 */
package com.jaldavo.stosilkbag.utils.creategroup;

import android.text.TextUtils;

import com.jaldavo.stosilkbag.module.OrganizationUserBean;

import java.util.ArrayList;

/**
 * 星标联系人与本地常用联系人的合并
 */
public class StarUserUtils {

    private static final StarUserUtils instance = new StarUserUtils();

    private StarUserUtils() {
    }

    public static StarUserUtils getInstance() {
        return instance;
    }

    /**
     * 星标联系人在前，后面接上不在星标里的常用联系人（按 id 判重）
     */
    public ArrayList<OrganizationUserBean> matchList(ArrayList<OrganizationUserBean> commUsers, ArrayList<OrganizationUserBean> starUsers) {
        ArrayList<OrganizationUserBean> result = new ArrayList<>();
        if (starUsers != null) {
            result.addAll(starUsers);
        }
        if (commUsers != null) {
            for (OrganizationUserBean commUser : commUsers) {
                boolean starred = false;
                // Checks against result rather than starUsers, so a common contact repeated in
                // commUsers is added once. Example: stars [A, B] and common [B, C, C] give [A, B,
                // C]. Duplicates inside starUsers are kept.
                for (OrganizationUserBean starUser : result) {
                    if (TextUtils.equals(starUser.getId(), commUser.getId())) {
                        starred = true;
                        break;
                    }
                }
                if (!starred) {
                    result.add(commUser);
                }
            }
        }
        // Either list may be null; if both are null the result is an empty list.
        return result;
    }
}
