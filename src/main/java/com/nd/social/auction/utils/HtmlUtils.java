package com.nd.social.auction.utils;

/**
 * Wraps an HTML fragment into a page that fits a phone screen.
 */
public class HtmlUtils {

    public static String getHtmlContent(String body) {
        return "<html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>"
                + "<style>img{max-width:100%;height:auto}</style></head><body>"
                + body + "</body></html>";
    }
}
