/*
 * Single constant identifying a theme style resource by integer.
 */
package com.google.android.gms;

public final class R$style
{
    public static final int Theme_IAPTheme = 2131558718;
}
