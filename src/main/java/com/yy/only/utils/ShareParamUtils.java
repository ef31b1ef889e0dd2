/*
 * URL-encodes share parameters as UTF-8, treating null as "". Form encoding turns a space into
 * "+".
 */
package com.yy.only.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Query parameters of the share requests.
 */
public final class ShareParamUtils {

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
