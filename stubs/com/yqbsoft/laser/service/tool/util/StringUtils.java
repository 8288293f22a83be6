/*
 * Stand-in for the platform's string helpers (outside code, not to be had here).
 */
package com.yqbsoft.laser.service.tool.util;

import java.util.Objects;

public class StringUtils {

    public static boolean isBlank(String str) {
        return !org.springframework.util.StringUtils.hasText(str);
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean equals(String str1, String str2) {
        return Objects.equals(str1, str2);
    }
}
