/*
 * Background refresh of a KKtoolsContainerView's tool list. The worker thread reads the sidebar
 * tool id setting and reloads the container's ids when the value is not the cached one. The UI
 * thread then pushes the ids into the adapter and registers the container's battery and tool-reset
 * receivers.
 */
package com.oplus.slidingmenu;

import android.content.IntentFilter;
import android.os.AsyncTask;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class KKtoolsLoadTask extends AsyncTask {
        final KKtoolsContainerView container;

        KKtoolsLoadTask(KKtoolsContainerView container) {
            this.container = container;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            boolean changed = false;
            String ids = SettingsPrefs.getSidebarToolIds(container.context);
            if (container.toolIdsSetting != ids) {
                container.toolIdsSetting = ids;
                container.loadToolIds();
                changed = true;
            }
            // The Boolean result tells onPostExecute whether the adapter needs new items.
            return changed;
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute(result);
            boolean changed = ((Boolean) result).booleanValue();
            if (changed && container.adapter != null) {
                container.adapter.setItems(container.toolIds);
                container.updateListHeight();
                container.adapter.notifyDataSetInvalidated();
            }
            // Both receivers are registered on every run, after any refresh; since battery change
            // is a sticky broadcast, the battery receiver gets the current state at once.
            container.context.registerReceiver(container.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            container.context.registerReceiver(container.toolsReceiver, new IntentFilter("com.oplus.launcher.ACTION_KKTOOL_RESET"));
        }
    }
