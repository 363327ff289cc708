/*
 * Builds lookup tables at class load that turn brightness-level and ringer-mode constants into
 * small case numbers, one table per type, each sized to its type's value count.
 */
package com.oplus.slidingmenu;

// Maps BrightnessLevel and RingerMode values to switch case labels.
final class EnumSwitchMap {
    static final int[] brightnessMap = new int[BrightnessLevel.values().length];
    static final int[] ringerMap = new int[RingerMode.values().length];

    static {

        // Each slot is the constant minus one, getting 1 to 4 here and 1 to 2 for ringer modes;
        // catching NoSuchFieldError lets loading go on if a constant is absent at run time, and
        // any slot not assigned stays 0.
        try {
            brightnessMap[BrightnessLevel.LOW - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            brightnessMap[BrightnessLevel.MIDDLE - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            brightnessMap[BrightnessLevel.HIGH - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            brightnessMap[BrightnessLevel.AUTO - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ringerMap[RingerMode.MUTE - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ringerMap[RingerMode.SOUND - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
