/*
 * Empty holder class with no members and no behavior.
 */
package com.oplus.launcher.gmail;

public final class GmailConstants {
}
