// Stand-in for the material widgets library com.rey.material.widget (its obfuscated listener l).
package com.rey.material.widget;

/**
 * Told when a Switch changes its checked state: a(switch, checked).
 */
public interface l {
    void a(Switch view, boolean checked);
}
