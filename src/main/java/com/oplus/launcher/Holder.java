/*
 * Holds one HolderOwner reference, set once at construction.
 */
package com.oplus.launcher;

final class Holder {
    final HolderOwner target;

    Holder(HolderOwner owner) {
        this.target = owner;
    }
}
