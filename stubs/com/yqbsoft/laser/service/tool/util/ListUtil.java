/*
 * Stand-in for the platform's list helpers (outside code, not to be had here).
 */
package com.yqbsoft.laser.service.tool.util;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ListUtil {

    public static boolean isEmpty(List<?> list) {
        return CollectionUtils.isEmpty(list);
    }

    public static boolean isNotEmpty(List<?> list) {
        return CollectionUtils.isNotEmpty(list);
    }
}
