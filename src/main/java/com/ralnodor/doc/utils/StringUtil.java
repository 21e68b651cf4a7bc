/*
 * Treats null, empty and whitespace-only strings alike as empty.
 */
package com.ralnodor.doc.utils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }
}
