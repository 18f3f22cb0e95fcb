package com.valrono.mastermarket.view.LogoBadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the unread count on the app's launcher icon.
 */
public final class ShortcutBadger {

    private static final Badger badger = new DefaultBadger();

    private ShortcutBadger() {
    }

    /**
     * Sets the badge to badgeCount (0 removes it). Returns false when the launcher could not be
     * told.
     */
    public static boolean applyCount(Context context, int badgeCount) {
        try {
            applyCountOrThrow(context, badgeCount);
            return true;
        } catch (ShortcutBadgeException e) {
            return false;
        }
    }

    private static void applyCountOrThrow(Context context, int badgeCount) throws ShortcutBadgeException {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null || launchIntent.getComponent() == null) {
            throw new ShortcutBadgeException("No launcher activity for " + context.getPackageName());
        }
        ComponentName componentName = launchIntent.getComponent();
        try {
            badger.executeBadge(context, componentName, badgeCount);
        } catch (RuntimeException e) {
            throw new ShortcutBadgeException("Unable to execute badge: " + e.getMessage());
        }
    }
}
