/*
 * Runs a font scan behind a progress dialog. It inflates the dialog layout, sets the count line to
 * zero and shows the dialog with a cancel button and a dismiss listener, both of which cancel the
 * scanner. It then starts the scan with a ThemeFontScanHandler, which updates the package and
 * count views and closes the dialog at the end.
 */
package com.oplus.launcher;

import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.dialog.DialogBuilder;

final class ThemeFontScanClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting setting;

  ThemeFontScanClickListener(LauncherSetting setting)
  {
    this.setting = setting;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.onPreferenceClicked(preference);
    try
    {
      View dialogView = setting.getLayoutInflater().inflate(R.layout.theme_scan_font_dialog, null);
      TextView packageView = (TextView)dialogView.findViewById(R.id.theme_scan_font_pakge);
      TextView countView = (TextView)dialogView.findViewById(R.id.theme_scan_font_count);
      countView.setText(setting.getString(R.string.pref_theme_scan_font_count, new Object[] { Integer.valueOf(0) }));
      FontScanner scanner = FontScanner.getInstance();
      DialogBuilder dialog = new DialogBuilder(setting);
      dialog.setTitle(R.string.pref_theme_scan_font_title).setView(dialogView).setNegativeButton(R.string.cancel, new ThemeFontCancelClickListener(this, scanner, dialog)).setOnDismissListener(new ThemeFontDismissListener(this, scanner)).show();
      // The scan starts only after show(), so progress messages update views that are already on
      // screen.
      scanner.startScan(setting, new ThemeFontScanHandler(this, packageView, countView, dialog));
    }
    catch (Exception e) {}
    // Any failure while building the dialog or starting the scan is swallowed by the catch, and
    // the click is left unhandled.
    return false;
  }
}
