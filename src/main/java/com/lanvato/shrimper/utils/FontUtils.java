/*
 * Maps a host name to a Font Awesome glyph and an ARGB color for a story's badge. A static map,
 * filled once when the class loads, is read by exact key.
 */
package com.lanvato.shrimper.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {

    // Font Awesome 4.7 glyphs of well-known hosts, in their brand colors.
    private static final Map<String, AwesomeIcon> ICONS = new HashMap<>();

    static {
        ICONS.put("github.com", new AwesomeIcon("\uf09b", 0xFF24292E));
        ICONS.put("youtube.com", new AwesomeIcon("\uf167", 0xFFFF0000));
        ICONS.put("twitter.com", new AwesomeIcon("\uf099", 0xFF1DA1F2));
        ICONS.put("medium.com", new AwesomeIcon("\uf23a", 0xFF00AB6C));
    }

    /**
     * Null for any host that has no icon, so that the badge shows letters.
     */
    public static AwesomeIcon getAwesomeIcon(Context context, String host) {
        // Also null for a null host, since HashMap accepts a null key.
        return ICONS.get(host);
    }

    /**
     * An immutable glyph-and-color pair. Its constructor is package-private, so only code in this
     * package creates them.
     */
    public static class AwesomeIcon {

        private final String iconString;
        private final int iconColor;

        AwesomeIcon(String iconString, int iconColor) {
            this.iconString = iconString;
            this.iconColor = iconColor;
        }

        public String getIconString() {
            return iconString;
        }

        public int getIconColor() {
            return iconColor;
        }
    }
}
