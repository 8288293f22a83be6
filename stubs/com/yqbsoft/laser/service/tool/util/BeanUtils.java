/*
 * Stand-in for the platform's bean helpers (outside code, not to be had here).
 */
package com.yqbsoft.laser.service.tool.util;

import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;

public class BeanUtils {

    /** A map's entry, or a bean's property; null where there is none. */
    public static Object newForceGetProperty(Object obj, String name) {
        if (obj == null || name == null) {
            return null;
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).get(name);
        }
        BeanWrapperImpl wrapper = new BeanWrapperImpl(obj);
        return wrapper.isReadableProperty(name) ? wrapper.getPropertyValue(name) : null;
    }
}
