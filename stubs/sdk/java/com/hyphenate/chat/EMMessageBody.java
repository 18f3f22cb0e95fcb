// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessageBody; the SDK itself cannot run here.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
