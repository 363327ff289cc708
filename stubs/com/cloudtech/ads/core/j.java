// Stand-in for the obfuscated CloudTech ("Yeah") ad SDK (com.cloudtech.ads.core): the ad an event
// is about.
package com.cloudtech.ads.core;

/**
 * The ad passed to a listener's callbacks.
 */
public class j {
}
