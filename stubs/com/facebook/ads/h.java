// Stand-in for the obfuscated Audience Network SDK (com.facebook.ads): a load error.
package com.facebook.ads;

/**
 * An error with a() its code and b() its message.
 */
public final class h {

    public static final h NO_FILL = new h(1001, "No fill");

    private final int code;
    private final String message;

    public h(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
