// Stand-in for the obfuscated Audience Network SDK (com.facebook.ads): the ads manager's listener.
package com.facebook.ads;

/**
 * a() when the ads are loaded, a(h) when the load failed.
 */
public interface ar {
    void a();

    void a(h error);
}
