/*
 * Builds the Gmail labels content URI for one account, inserting the account name into the path as
 * is.
 */
package com.oplus.launcher.gmail;

import android.net.Uri;

public final class GmailLabels {
   static public Uri labelsUri(String inAccount){
       return Uri.parse("content://com.google.android.gm/" + inAccount + "/labels");
   }

}
