/*
 * Contract for putting a count badge on a launcher component and naming the launchers, as strings,
 * it supports.
 */
package com.valrono.mastermarket.view.LogoBadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {

    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    List<String> getSupportLaunchers();

}
