/*
 * Callback that receives an item together with the task that loaded its icon.
 */
package com.oplus.launcher;

interface IconLoadCallback {
    void onIconLoaded(ItemInfo itemInfo, IconLoadTask iconLoadTask);
}
