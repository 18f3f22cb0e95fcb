/*
 * Keeps a shared list of activities so they can all be finished together; getActivityMgr lazily
 * creates the single instance, and add and remove maintain its list.
 */
package com.valrono.mastermarket.utlis;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityMgr {

	private ArrayList<Activity> arr = new ArrayList<Activity>();
	private static ActivityMgr activityMgr = null;

	public static ActivityMgr getActivityMgr() {
		if (activityMgr == null)
			activityMgr = new ActivityMgr();
		return activityMgr;
	}

	public void clear() {
		arr.clear();
	}

	public boolean finishAll() {
		for (Activity act : arr) {
			if (act != null)
				act.finish();
		}
		// The list is emptied after finishing, so a later call does not touch the same activities
		// again.
		arr.clear();
		return true;
	}

	public void add(Activity act) {
		arr.add(act);
	}

	public void remove(Activity activity) {
		arr.remove(activity);
	}

}
