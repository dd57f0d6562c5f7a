/*
 * Holds a table from each `UnlockLayout.UnlockType` ordinal to a fixed case number from 1 to 7. A
 * switch can then branch on `CASE_BY_ORDINAL[type.ordinal()]`. The table is filled once, when the
 * class is first loaded.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

/**
 * Maps each unlock type's ordinal to the case number used when switching on it.
 */
final class UnlockTypeSwitchMap {
    /**
     * The array is sized to the current number of constants. Any entry not assigned below stays 0,
     * which matches no case and so falls to a switch's default branch.
     */
    static final int[] CASE_BY_ORDINAL = new int[UnlockLayout.UnlockType.values().length];

    static {
        // A constant missing at runtime is simply left unmapped.
        try {
            // Case numbers follow the order of these blocks, from `TYPE_PHONE` as 1 up to
            // `TYPE_GUI` as 7.
            CASE_BY_ORDINAL[UnlockLayout.UnlockType.TYPE_PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_ORDINAL[UnlockLayout.UnlockType.TYPE_HOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_ORDINAL[UnlockLayout.UnlockType.TYPE_SMS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_ORDINAL[UnlockLayout.UnlockType.TYPE_CAMERA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_ORDINAL[UnlockLayout.UnlockType.TYPE_MUSIC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_ORDINAL[UnlockLayout.UnlockType.TYPE_PHOTO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_ORDINAL[UnlockLayout.UnlockType.TYPE_GUI.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
