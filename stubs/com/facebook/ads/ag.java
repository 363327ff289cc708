// Stand-in for the obfuscated Audience Network SDK (com.facebook.ads): the media cache flag passed
// to a load.
package com.facebook.ads;

/**
 * What a load fetches along with the ads; e is the flag the callers pass.
 */
public final class ag {

    public static final ag e = new ag("ALL");

    private final String name;

    private ag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
