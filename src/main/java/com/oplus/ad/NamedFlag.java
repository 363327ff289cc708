/*
 * Immutable pairing of a name with a boolean flag; only the name has a getter.
 */
package com.oplus.ad;

public final class NamedFlag {

    private final String name;

    private final boolean enabled;

    NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public final String getName() {
        return name;
    }

}
