/*
 * Keeps one process-wide list of live activities, newest first, behind a singleton created lazily
 * through a holder class. Screens register and unregister themselves, and the finish methods close
 * the newest screen, every screen but one, or all screens. removeSelectOneViews and
 * removeCreateGroupViews finish every entry of a given class group in the list they are passed.
 * Passing getActivitys() updates the registry itself. The methods that work on activityList are
 * synchronized on the instance; the two group-removal methods take no lock.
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

import java.util.LinkedList;

public class ActivityStack {

    private static final String TAG = "STOActivityStack";

    /**
     * Index 0 is always the most recently added activity, because addActivity inserts at the
     * front.
     */
    private LinkedList<Activity> activityList = new LinkedList<Activity>();

    private ActivityStack() {

    }

    /**
     * The holder class is initialised on first call, so the single instance is created lazily and
     * exactly once under the JVM's class-init rules.
     */
    public static ActivityStack getInstance() {

        return ActivityStackHolder.INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {

        // Adding at the front is what lets removeTopActivity pop index 0 as the newest screen.
        activityList.addFirst(activity);
    }

    public synchronized void removeActivity(Activity activity) {

        // Removal uses equals; an activity not in the list is a no-op.
        activityList.remove(activity);
    }

    public synchronized void removeOtherActivity(Activity currentActivity) {

        // Targets are gathered first and finished in a second pass, because removing from
        // activityList while iterating it would throw ConcurrentModificationException. The match
        // is by identity, so if currentActivity is not registered, every entry is finished.
        LinkedList<Activity> tempActivityList = new LinkedList<>();

        for (Activity activity : activityList) {

            if (activity != currentActivity) {

                tempActivityList.add(activity);
            }
        }

        if (tempActivityList != null && tempActivityList.size() > 0) {

            for (Activity activity : tempActivityList) {

                activity.finish();

                activityList.remove(activity);
            }
        }
    }

    public synchronized void removeTopActivity() {

        // On an empty list nothing happens. The popped activity is already out of the list, so a
        // later removeActivity call for it is a harmless no-op.
        if (activityList.size() > 0) {

            final Activity topActivity = activityList.removeFirst();
            topActivity.finish();
        }
    }

    public synchronized void finishAll() {

        // Each finish is wrapped on its own, so one failure is logged and the rest still close.
        // The list is cleared afterwards whatever happened.
        for (Activity activity : activityList) {

            Log.e(TAG, activity.getClass().toString() + "::::" + activity.toString());

            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();

                Log.e(TAG, "activity finish excepition" + e.toString());
            }
        }

        activityList.clear();
    }

    private static final class ActivityStackHolder {

        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    /**
     * This returns the live list, not a copy, so callers that change it change the registry
     * outside the lock.
     */
    public synchronized LinkedList<Activity> getActivitys() {

        return activityList;
    }

    /**
     * 删除选择员工界面的view
     */
    public void removeSelectOneViews(LinkedList<Activity> stackList) {

        // Matches are collected first, then removed and finished, so the passed list is not
        // changed while being iterated. instanceof also matches subclasses. Example:
        // [SelectOneUserActivity, a main screen, AreaActivity] finishes two screens and leaves
        // only the main one.
        LinkedList<Activity> activityLinkedList = new LinkedList<>();

        for (Activity activity : stackList) {

            if (activity instanceof SelectOneUserActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof AreaActivity) {

                activityLinkedList.add(activity);
            }
            if (activity instanceof ChildeActivity) {

                activityLinkedList.add(activity);
            }
            if (activity instanceof CityActivity) {

                activityLinkedList.add(activity);
            }
            if (activity instanceof DepartmentActivity) {

                activityLinkedList.add(activity);
            }
            if (activity instanceof LatticePointActivity) {

                activityLinkedList.add(activity);
            }
            if (activity instanceof LatticePointDetailsActivity) {

                activityLinkedList.add(activity);
            }
            if (activity instanceof OrganizationalActivity) {

                activityLinkedList.add(activity);
            }
            if (activity instanceof ProvinceActivity) {

                activityLinkedList.add(activity);
            }
            if (activity instanceof TransitCenterActivity) {

                activityLinkedList.add(activity);
            }
        }

        for (Activity activity : activityLinkedList) {

            // Each activity is removed from the passed list before it is finished.
            stackList.remove(activity);
            activity.finish();
        }
    }

    /**
     * 删除创建聊天群界面的相关view
     */
    public void removeCreateGroupViews(LinkedList<Activity> stackList) {

        // Covers the create-group screens plus the search screens and SelectOneUserActivity, so
        // calling this also clears the single-user picker. It uses the same collect-then-remove
        // passes as removeSelectOneViews.
        LinkedList<Activity> activityLinkedList = new LinkedList<>();

        for (Activity activity : stackList) {

            if (activity instanceof CreateGroupActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SelectAreaActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SelectChildeActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SelectCityActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SelectLatticePointActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SelectLatticePointDetailsActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SelectProvinceActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SelectTransitCenterActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SelectUserByDepartmentActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SelectUserByOrganizationActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof ViewGroupActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SelectSearchUserActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SelectOneUserActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof SearchActivity) {

                activityLinkedList.add(activity);
            }

            if (activity instanceof ChildSearchActivity) {

                activityLinkedList.add(activity);
            }
        }

        for (Activity activity : activityLinkedList) {

            stackList.remove(activity);
            activity.finish();
        }
    }
}
