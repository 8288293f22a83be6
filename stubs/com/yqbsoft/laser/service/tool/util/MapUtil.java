/*
 * Stand-in for the platform's map helpers (outside code, not to be had here).
 */
package com.yqbsoft.laser.service.tool.util;

import java.util.Map;

import org.apache.commons.collections.MapUtils;

public class MapUtil {

    public static boolean isEmpty(Map<?, ?> map) {
        return MapUtils.isEmpty(map);
    }
}
