/*
 * Keeps a process-wide record of open Activity instances, newest first, so callers can finish the
 * top one, every one but one, every one, or every one of a fixed set of classes. One lazily built
 * instance is shared through getInstance. Methods that work on the internal list are synchronized
 * on that instance. The two category methods work on whatever list they are handed, usually the
 * live list from getActivities. Every bulk method collects its targets first and only then removes
 * and finishes them, so no list is changed while it is being iterated.
 */
package com.jaldavo.stosilkbag.app;

import android.app.Activity;
import android.util.Log;

import com.jaldavo.stosilkbag.activity.contacts.SelectOneUserActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.CreateGroupActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectAreaActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectChildeActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectCityActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectLatticePointActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectLatticePointDetailsActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectProvinceActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectTransitCenterActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectUserByDepartmentActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectUserByOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.ViewGroupActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.AreaActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.ChildeActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.CityActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.DepartmentActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.LatticePointActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.LatticePointDetailsActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.OrganizationalActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.ProvinceActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.TransitCenterActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.ChildSearchActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SearchActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SelectSearchUserActivity;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 保存当前已打开的Activity
 */
public class STOActivityStack {
    private static final String TAG = "STOActivityStack";

    /**
     * The JVM initialises this nested class the first time getInstance touches it, so the single
     * instance is created lazily and exactly once without explicit locking.
     */
    private static final class InstanceHolder {
        private final static STOActivityStack instance = new STOActivityStack();
    }

    /**
     * Index 0 is the most recently pushed Activity; nothing prevents the same Activity from
     * appearing more than once.
     */
    private LinkedList<Activity> activities = new LinkedList<Activity>();

    /**
     * 唯一实例
     */
    public static STOActivityStack getInstance() {
        return InstanceHolder.instance;
    }

    private STOActivityStack() {
    }

    /**
     * 推送一个Activity到栈顶
     *
     * @param activity 推入的Activity
     */
    public synchronized void pushActivity(Activity activity) {
        // addFirst makes the new Activity index 0, which is the element popActivity takes; pushing
        // an Activity already present stores a second entry.
        activities.addFirst(activity);
    }

    /**
     * 移除栈中的页面
     */
    public synchronized void removeActivity(Activity activity) {
        // Drops only the first matching entry, does nothing if the Activity is absent, and does
        // not call finish.
        activities.remove(activity);
    }

    /**
     * 结束除指定Activity外的所有Activity
     */
    public synchronized void finishOthers(Activity tActivity) {
        // Targets are copied out first because removing from activities inside this iterator would
        // throw ConcurrentModificationException; the match is by reference, so a null or untracked
        // tActivity means every tracked Activity is finished.
        LinkedList<Activity> list = new LinkedList<>();
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity == tActivity)
                continue;
            list.add(activity);
        }
        // list is never null here, so this only skips the empty case.
        if (list != null && list.size() > 0) {
            Iterator<Activity> iterator1 = list.iterator();
            while (iterator1.hasNext()) {
                Activity next = iterator1.next();
                next.finish();
                // Each remove drops one occurrence, and duplicates in the stack are also
                // duplicated in list, so every copy is removed.
                activities.remove(next);
            }

        }
    }

    /**
     * 将栈顶的Activity弹出栈
     */

    public synchronized void popActivity() {
        // An empty stack is a no-op; the head is unlinked before finish is called on it.
        if (activities.size() > 0) {
            Activity activity = activities.removeFirst();
            activity.finish();
        }
    }

    /**
     * finish所有的Activity
     */
    public synchronized void finishAll() {
        // Each finish is guarded separately so one failing Activity does not stop the rest, and
        // every entry is logged at error level first.
        for (Activity activity : activities) {
            Log.e(TAG, activity.getClass().toString() + "::::" + activity.toString());
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "activity finish excepition" + e.toString());
            }
        }
        // Clearing happens after the loop because changing the list during a for-each would throw;
        // it runs even if some finish calls failed.
        activities.clear();
    }

    /**
     * Returns the internal list itself rather than a copy, so callers such as
     * finishContactActivities change the stack directly, and outside this lock once the call
     * returns.
     */
    public synchronized LinkedList<Activity> getActivities() {
        return activities;
    }

    /**
     * Collects every entry that is an instance of one of the ten classes checked below, subclasses
     * included, then removes each from the given list and finishes it; unlike the other mutators
     * it is not synchronized.
     */
    public void finishContactActivities(LinkedList<Activity> activities1) {

        LinkedList<Activity> list = new LinkedList<>();

        for (Activity activity : activities1) {
            if (activity instanceof SelectOneUserActivity) {
                list.add(activity);
            }
            if (activity instanceof AreaActivity) {
                list.add(activity);
            }
            if (activity instanceof ChildeActivity) {
                list.add(activity);
            }
            if (activity instanceof CityActivity) {
                list.add(activity);
            }
            if (activity instanceof DepartmentActivity) {
                list.add(activity);
            }
            if (activity instanceof LatticePointActivity) {
                list.add(activity);
            }
            if (activity instanceof LatticePointDetailsActivity) {
                list.add(activity);
            }
            if (activity instanceof OrganizationalActivity) {
                list.add(activity);
            }
            if (activity instanceof ProvinceActivity) {
                list.add(activity);
            }
            if (activity instanceof TransitCenterActivity) {
                list.add(activity);
            }
        }
        // Second pass, for the same concurrent-modification reason as in finishOthers.
        for (Activity activity : list) {
            activities1.remove(activity);
            activity.finish();
        }
    }

    /**
     * Same two-pass pattern as finishContactActivities, over fifteen classes;
     * SelectOneUserActivity is in both sets, so either method finishes it.
     */
    public void finishGroupActivities(LinkedList<Activity> activities) {
        LinkedList<Activity> list = new LinkedList<>();
        for (Activity activity : activities) {

            if (activity instanceof CreateGroupActivity) {
                list.add(activity);
            }
            if (activity instanceof SelectAreaActivity) {
                list.add(activity);
            }
            if (activity instanceof SelectChildeActivity) {
                list.add(activity);
            }
            if (activity instanceof SelectCityActivity) {
                list.add(activity);
            }
            if (activity instanceof SelectLatticePointActivity) {
                list.add(activity);
            }
            if (activity instanceof SelectLatticePointDetailsActivity) {
                list.add(activity);
            }
            if (activity instanceof SelectProvinceActivity) {
                list.add(activity);
            }
            if (activity instanceof SelectTransitCenterActivity) {
                list.add(activity);
            }
            if (activity instanceof SelectUserByDepartmentActivity) {
                list.add(activity);
            }
            if (activity instanceof SelectUserByOrganizationActivity) {
                list.add(activity);
            }
            if (activity instanceof ViewGroupActivity) {
                list.add(activity);
            }
            if (activity instanceof SelectSearchUserActivity) {
                list.add(activity);
            }
            if (activity instanceof SelectOneUserActivity) {
                list.add(activity);
            }
            if (activity instanceof SearchActivity) {
                list.add(activity);
            }
            if (activity instanceof ChildSearchActivity) {
                list.add(activity);
            }

        }
        // Removing from the passed list here keeps a shared stack in step with the finished
        // activities.
        for (Activity activity : list) {
            activities.remove(activity);
            activity.finish();
        }
    }
}
