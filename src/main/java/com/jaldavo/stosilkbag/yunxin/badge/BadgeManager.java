/*
 * Process-wide holder of two badges, index 0 (primary) and index 1 (secondary), created once on
 * the first getInstance call. The public setters and adders route through updateBadge. updateBadge
 * writes the new count, clears shown and notifies every registered listener with the changed
 * badge.
 */
package com.jaldavo.stosilkbag.yunxin.badge;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class BadgeManager {

    private static BadgeManager instance;

    private SparseArray<Badge> badges;

    private List<BadgeListener> listeners;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager();
        }
        return instance;
    }

    private BadgeManager() {
        badges = new SparseArray();
        listeners = new ArrayList();
        initBadges(badges);
    }

    public final void setPrimaryCount(int count) {
        updateBadge(count, false, 0);
    }

    public final void addPrimaryCount(int count) {
        updateBadge(count, true, 0);
    }

    public final void setSecondaryCount(int count) {
        updateBadge(count, false, 1);
    }

    public void addListener(BadgeListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(BadgeListener listener) {
        if (listeners.contains(listener))
            listeners.remove(listener);
    }

    private final void initBadges(SparseArray<Badge> badges) {
        badges.put(0, new Badge(0));
        badges.put(1, new Badge(1));
    }

    /**
     * An index with no badge is ignored and no listener is notified.
     */
    private final void updateBadge(int level, boolean increase, int index) {
        Badge badge = badges.get(index);
        if (badge != null) {
            int badgeLevel = badge.getLevel();

            if (increase) {
                level += badgeLevel;
                // Only increments are clamped: a count of 3 plus -5 gives 0, while
                // setPrimaryCount(-5) stores -5 as is.
                level = level < 0 ? 0 : level;
            }
            badge.setCount(level);
            badge.setShown(false);

            // Listeners are called on the caller's thread in registration order; addListener skips
            // duplicates, so each listener runs once per update.
            for (BadgeListener listener : listeners) {
                listener.onBadgeChanged(badge);
            }
        }
    }

    public interface BadgeListener {
        void onBadgeChanged(Badge badge);
    }
}
