// Stand-in for the Hyphenate (Easemob) chat SDK's EMConnectionListener; the SDK itself cannot run here.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
