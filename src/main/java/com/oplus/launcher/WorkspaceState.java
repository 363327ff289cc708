/*
 * Lists four workspace display states. OVERVIEW turns off loop-scroll mirroring in both wallpaper
 * offset helpers.
 */
package com.oplus.launcher;

enum WorkspaceState {
    NORMAL,
    SPRING_LOADED,
    SMALL,
    OVERVIEW
}
