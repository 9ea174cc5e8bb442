/*
 * Stand-in for the TextDrawable library's ColorGenerator, which no registry serves here: only what
 * ItemAdapter calls. The same key always gets the same color of a small palette.
 */
package com.amulyakhare.textdrawable.util;

public class ColorGenerator {

    // Dark enough for white text.
    private static final int[] PALETTE = {
            0xFFC62828, 0xFF6A1B9A, 0xFF283593, 0xFF00695C, 0xFF2E7D32, 0xFFEF6C00, 0xFF4E342E, 0xFF37474F
    };

    public static final ColorGenerator DEFAULT = new ColorGenerator();

    public int getColor(Object key) {
        // The palette here differs from the library's DEFAULT, so a key gets a different color
        // than it would there.
        return PALETTE[Math.floorMod(key.hashCode(), PALETTE.length)];
    }
}
