// Stand-in for the obfuscated CloudTech ("Yeah") ad SDK (com.cloudtech.ads.core): the ad event
// listener the app extends.
package com.cloudtech.ads.core;

/**
 * b(ad) is told of a click on the ad; it does nothing unless overridden.
 */
public class r {

    public void b(j ad) {
    }
}
