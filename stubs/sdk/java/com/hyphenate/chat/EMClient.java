// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient; the SDK itself cannot run here (native
// libraries, its cloud). It logs in to and polls the chat relay of the backend stand-in.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat client. Login state is kept in SharedPreferences, so with autoLogin a restart finds
 * the user still logged in. While logged in, a thread polls the relay for messages addressed to
 * the user. Callbacks and listeners run on the main thread.
 */
public class EMClient {

    /** Base URL of the chat relay; the start and the tests point it at the backend stand-in. */
    public static String relayUrl = "http://localhost:8080";

    static final int ERROR_AUTHENTICATION_FAILED = 202;
    private static final long POLL_INTERVAL_MS = 1000;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final CopyOnWriteArrayList<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private Context context;
    private Handler mainHandler;
    private SharedPreferences prefs;
    private volatile String currentUser;
    private volatile String password;
    /** Bumped on every login and logout; a poller of an older generation stops. */
    private volatile int generation;
    private boolean connected;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Starts the client afresh for this application (earlier listeners are dropped). With
     * autoLogin, a user who logged in before is logged in again: the history is loaded from the
     * relay, polling starts and the connection listeners hear onConnected.
     */
    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        prefs = this.context.getSharedPreferences("hyphenate_stand_in", Context.MODE_PRIVATE);
        generation++;
        connected = false;
        connectionListeners.clear();
        chatManager.removeAllMessageListeners();
        chatManager.close();
        currentUser = null;
        password = null;
        final String user = prefs.getString("user", null);
        if (options.getAutoLogin() && user != null) {
            final String pwd = prefs.getString("password", "");
            currentUser = user;
            password = pwd;
            chatManager.open(user);
            final int gen = generation;
            startThread("chat-autologin", new Runnable() {
                @Override
                public void run() {
                    connect(user, pwd, gen);
                }
            });
        }
    }

    public Context getContext() {
        return context;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void login(final String username, final String pwd, final EMCallBack callback) {
        startThread("chat-login", new Runnable() {
            @Override
            public void run() {
                try {
                    Relay.login(username, pwd);
                } catch (IOException e) {
                    reportError(callback, EMChatManager.ERROR_SERVER_NOT_REACHABLE, e.toString());
                    return;
                } catch (Relay.Failure e) {
                    reportError(callback, ERROR_AUTHENTICATION_FAILED, e.getMessage());
                    return;
                }
                int gen;
                synchronized (EMClient.this) {
                    gen = ++generation;
                    currentUser = username;
                    password = pwd;
                    prefs.edit().putString("user", username).putString("password", pwd).apply();
                    chatManager.open(username);
                }
                try {
                    chatManager.loadFromRelay(username, pwd);
                } catch (IOException | Relay.Failure e) {
                    // History stays as it is; new messages still arrive by polling.
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
                startPolling(username, pwd, gen);
            }
        });
    }

    private void reportError(final EMCallBack callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public int logout(boolean unbindToken) {
        synchronized (this) {
            generation++;
            connected = false;
            currentUser = null;
            password = null;
            prefs.edit().clear().apply();
            chatManager.close();
        }
        return 0;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.addIfAbsent(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    // ---- internals ----

    String password() {
        return password;
    }

    SharedPreferences prefs() {
        return prefs;
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Auto-login: load the history (retried until the relay answers), then poll. */
    private void connect(String user, String pwd, int gen) {
        while (gen == generation) {
            try {
                chatManager.loadFromRelay(user, pwd);
                break;
            } catch (IOException | Relay.Failure e) {
                sleep();
            }
        }
        startPolling(user, pwd, gen);
    }

    private void startPolling(final String user, final String pwd, final int gen) {
        if (gen != generation) {
            return;
        }
        setConnected(true);
        startThread("chat-poll", new Runnable() {
            @Override
            public void run() {
                while (gen == generation) {
                    try {
                        List<Relay.Message> messages = Relay.fetch(user, pwd, chatManager.lastSeq());
                        if (gen != generation) {
                            break;
                        }
                        setConnected(true);
                        if (!messages.isEmpty()) {
                            chatManager.receive(messages);
                        }
                    } catch (IOException | Relay.Failure e) {
                        setConnected(false);
                    }
                    sleep();
                }
            }
        });
    }

    /** Tells the connection listeners when the relay becomes reachable or unreachable. */
    private synchronized void setConnected(final boolean now) {
        if (connected == now) {
            return;
        }
        connected = now;
        post(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener listener : connectionListeners) {
                    if (now) {
                        listener.onConnected();
                    } else {
                        listener.onDisconnected(EMChatManager.ERROR_SERVER_NOT_REACHABLE);
                    }
                }
            }
        });
    }

    private static void sleep() {
        try {
            Thread.sleep(POLL_INTERVAL_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void startThread(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }
}
