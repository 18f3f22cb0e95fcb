// Stand-in for the Hyphenate (Easemob) chat SDK's HyphenateException; the SDK itself cannot run here.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String desc) {
        super(desc);
    }
}
