/*
 * Next-button handler for the widget notice. It makes sure the shared widget host exists,
 * allocates a new widget id from it, starts the system widget picker for a result with that id,
 * and then closes the dialog.
 */
package com.oplus.launcher;

import android.content.Intent;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class WidgetPickDialogClickListener  implements View.OnClickListener {
    WidgetPickDialogClickListener(WidgetPickClickListener widget,DialogBuilder dialog){
        this.widgetPicker= widget;
        this.dialog = dialog;
    }
    final WidgetPickClickListener widgetPicker;
    final DialogBuilder dialog;
    @Override
    public void onClick(View view) {
        Intent pickIntent = new Intent();
        pickIntent.setAction("android.appwidget.action.APPWIDGET_PICK");
        // This call must come first, because appWidgetHost stays null until initWidgetHost creates
        // it.
        widgetPicker.initWidgetHost();
        int appWidgetId = widgetPicker.setting.appWidgetHost.allocateAppWidgetId();
        pickIntent.putExtra("appWidgetId", appWidgetId);
        // 1110: request code for picking the notification widget
        widgetPicker.setting.startActivityForResult(pickIntent, 1110);
        dialog.dismiss();
    }
}
