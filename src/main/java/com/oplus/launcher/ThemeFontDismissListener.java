/*
 * Cancels the font scanner whenever the scan dialog is dismissed, so closing the dialog by any
 * route, not only with the cancel button, ends the scan.
 */
package com.oplus.launcher;

import android.content.DialogInterface;

import com.oplus.launcher.data.FontScanner;

final class ThemeFontDismissListener
  implements DialogInterface.OnDismissListener
{
  final ThemeFontScanClickListener owner;
  final FontScanner scanner;

  ThemeFontDismissListener(ThemeFontScanClickListener owner, FontScanner scanner)
  {
    this.owner = owner;
    this.scanner = scanner;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialogInterface)
  {
    scanner.cancel();
  }
}
