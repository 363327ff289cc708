// Stand-in for the obfuscated Audience Network SDK (com.facebook.ads): a native ad's listener.
package com.facebook.ads;

/**
 * a(ad) on a click, b(ad) on an impression, a(h) on an error.
 */
public interface i {
    void a(a_2 ad);

    void b(a_2 ad);

    void a(h error);
}
