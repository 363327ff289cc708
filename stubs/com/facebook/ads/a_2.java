// Stand-in for the obfuscated Audience Network SDK (com.facebook.ads): the ad handed to an ad
// listener's callbacks.
package com.facebook.ads;

/**
 * The ad an event is about.
 */
public class a_2 {
}
