// Stand-in for the JPush push SDK's JPushInterface; the push service cannot be reached here.
// It keeps the alias and tags the app registers, so the app's choices can be read back.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * Registers an alias and tags: a null alias or null tags leave that part unchanged, "" and an
     * empty set clear it. The result (code 0) is given to the callback on the main thread.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    /** The alias registered last ("" or null when none). */
    public static synchronized String getAlias() {
        return alias;
    }

    /** The tags registered last. */
    public static synchronized Set<String> getTags() {
        return tags;
    }
}
