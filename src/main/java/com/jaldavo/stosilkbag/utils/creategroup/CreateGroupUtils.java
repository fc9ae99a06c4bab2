/*
 * Holds one app-wide selection of employees and organizations for group creation and multi-select.
 * Screens share the singleton: clear() starts a new selection, add and remove change it, and
 * count() hands out a copy for display. Each kind is kept in its own list and de-duplicated by
 * code, while the MAX_COUNT cap applies to both lists together.
 */
package com.jaldavo.stosilkbag.utils.creategroup;

import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 创建群组、多选联系人时共用的已选列表：员工与组织，都按 code 判重，合计最多 MAX_COUNT 个
 */
public class CreateGroupUtils {

    /**
     * The cap counts employees and organizations together, and count() reports it as totalCount.
     */
    public static final int MAX_COUNT = 199;

    /**
     * Created eagerly when the class loads, so every getInstance call returns the same object.
     */
    private static final CreateGroupUtils instance = new CreateGroupUtils();

    private final ArrayList<OrganizationUserBean> users = new ArrayList<>();
    private final ArrayList<SearchOrganizationResp> organizations = new ArrayList<>();

    private CreateGroupUtils() {
    }

    public static CreateGroupUtils getInstance() {
        return instance;
    }

    /**
     * 清空已选
     */
    public void clear() {
        users.clear();
        organizations.clear();
    }

    /**
     * 选中一个员工（OrganizationUserBean）或组织（SearchOrganizationResp）。
     * 已选过的算成功；已满 MAX_COUNT 或类型不对时返回 false。
     */
    public boolean add(Object object) {
        if (object instanceof OrganizationUserBean) {
            OrganizationUserBean user = (OrganizationUserBean) object;
            // Re-adding an item that is already selected returns true before the cap check, so a
            // duplicate never counts and never fails when the selection is full.
            if (indexOfUser(user.getCode()) >= 0) {
                return true;
            }
            // Example: with 150 employees and 48 organizations selected (198), one more new item
            // is added and the next one is refused.
            if (users.size() + organizations.size() >= MAX_COUNT) {
                return false;
            }
            users.add(user);
            return true;
        }
        if (object instanceof SearchOrganizationResp) {
            SearchOrganizationResp organization = (SearchOrganizationResp) object;
            if (indexOfOrganization(organization.getCode()) >= 0) {
                return true;
            }
            if (users.size() + organizations.size() >= MAX_COUNT) {
                return false;
            }
            organizations.add(organization);
            return true;
        }
        // Any other type, or null, returns false.
        return false;
    }

    /**
     * 取消选中（按 code）
     */
    public void remove(Object object) {
        // Removes every entry with the same code; an item that isn't selected leaves the lists
        // unchanged.
        if (object instanceof OrganizationUserBean) {
            Iterator<OrganizationUserBean> iterator = users.iterator();
            while (iterator.hasNext()) {
                if (equalsCode(iterator.next().getCode(), ((OrganizationUserBean) object).getCode())) {
                    iterator.remove();
                }
            }
        } else if (object instanceof SearchOrganizationResp) {
            Iterator<SearchOrganizationResp> iterator = organizations.iterator();
            while (iterator.hasNext()) {
                if (equalsCode(iterator.next().getCode(), ((SearchOrganizationResp) object).getCode())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 当前已选的统计（列表是副本）
     */
    public Statistics count() {
        Statistics statistics = new Statistics();
        statistics.users.addAll(users);
        statistics.organizations.addAll(organizations);
        // The lists are copies, so callers can't change the selection through them; the counts are
        // values taken at this moment.
        statistics.currentCount = users.size() + organizations.size();
        statistics.totalCount = MAX_COUNT;
        return statistics;
    }

    private int indexOfUser(String code) {
        for (int i = 0; i < users.size(); i++) {
            if (equalsCode(users.get(i).getCode(), code)) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfOrganization(String code) {
        for (int i = 0; i < organizations.size(); i++) {
            if (equalsCode(organizations.get(i).getCode(), code)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean equalsCode(String a, String b) {
        // Two null codes count as equal, so items without a code collapse to one entry per type.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 已选统计：currentCount 为已选员工与组织的个数，totalCount 为可选上限
     */
    public static class Statistics {
        public int currentCount;
        public int totalCount;
        private final ArrayList<OrganizationUserBean> users = new ArrayList<>();
        private final ArrayList<SearchOrganizationResp> organizations = new ArrayList<>();

        public int getCurrentCount() {
            return currentCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public ArrayList<OrganizationUserBean> getUsers() {
            return users;
        }

        public ArrayList<SearchOrganizationResp> getOrganizations() {
            return organizations;
        }
    }
}
