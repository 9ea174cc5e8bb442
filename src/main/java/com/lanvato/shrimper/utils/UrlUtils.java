package com.lanvato.shrimper.utils;

public class UrlUtils {

    private static final String HTTP = "http://";

    /**
     * An http:// URL comes back as https://; any other text comes back as given.
     */
    public static String forceHttps(String url) {
        if (url.startsWith(HTTP)) {
            return "https://" + url.substring(HTTP.length());
        }
        return url;
    }
}
