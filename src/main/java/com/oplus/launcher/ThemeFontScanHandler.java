/*
 * Applies font scan progress to the dialog on the thread that created the handler. arg1 selects
 * the update and obj carries a FontScanResult. Code 1 shows the package being scanned, code 2 the
 * font count, and code 3 ends the scan by refreshing fonts if they changed and then dismissing the
 * dialog.
 */
package com.oplus.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.FontScanResult;
import com.oplus.launcher.dialog.DialogBuilder;

final class ThemeFontScanHandler
  extends Handler
{
  final ThemeFontScanClickListener owner;
  final TextView packageView;
  final TextView countView;
  final DialogBuilder dialog;

  ThemeFontScanHandler(ThemeFontScanClickListener owner, TextView packageView, TextView countView, DialogBuilder dialog)
  {
    this.owner = owner;
    this.packageView = packageView;
    this.countView = countView;
    this.dialog = dialog;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    // The cast runs before the switch, so every message must carry a FontScanResult or null, even
    // one with an unhandled code.
    FontScanResult result = (FontScanResult)message.obj;
    switch (message.arg1)
    {
    case 1:
      packageView.setText(result.packageName);
      break;
    case 2:
      countView.setText(owner.setting.getString(R.string.pref_theme_scan_font_count, new Object[] { Integer.valueOf(result.fontCount) }));
      break;
    case 3:
      // The refresh runs only when the result reports changed fonts and a callback is registered.
      if ((result.fontsChanged) && (owner.setting.fontChangeCallback != null)) {
        owner.setting.fontChangeCallback.refresh();
      }
      try
      {
        // The dialog is dismissed only if it exists and is still showing; a failed dismiss is
        // ignored and the handler returns normally.
        if ((dialog != null) && (dialog.isShowing())) {
          dialog.dismiss();
        }
      }
      catch (Exception e) {}
      break;
    default:
      break;
    }
  }
}
