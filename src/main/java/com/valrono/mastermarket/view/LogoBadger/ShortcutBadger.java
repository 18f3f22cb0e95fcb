package com.valrono.mastermarket.view.LogoBadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the unread count on the app's launcher icon through the BADGE_COUNT_UPDATE broadcast that
 * launchers with badge support listen for.
 */
public final class ShortcutBadger {

    private ShortcutBadger() {
    }

    /**
     * Sets the badge to badgeCount (0 removes it). Nothing is sent when the app has no launcher
     * activity.
     */
    public static void applyCount(Context context, int badgeCount) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null || launchIntent.getComponent() == null) {
            return;
        }
        ComponentName componentName = launchIntent.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", componentName.getPackageName());
        intent.putExtra("badge_count_class_name", componentName.getClassName());
        context.sendBroadcast(intent);
    }
}
