package com.oplus.launcher;

/**
 * What a Holder keeps a fixed reference to.
 */
interface HolderOwner {
}
