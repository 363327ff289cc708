/*
 * Handles the cancel button of the font scan dialog: it cancels the FontScanner it was given first
 * and then dismisses the dialog it was built with.
 */
package com.oplus.launcher;

import android.view.View;

import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.dialog.DialogBuilder;

final class ThemeFontCancelClickListener
  implements View.OnClickListener
{
  final ThemeFontScanClickListener owner;
  final FontScanner scanner;
  final DialogBuilder dialog;

  ThemeFontCancelClickListener(ThemeFontScanClickListener owner, FontScanner scanner, DialogBuilder dialog)
  {
    this.owner = owner;
    this.scanner = scanner;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    scanner.cancel();
    dialog.dismiss();
  }
}
