/*
 * Stand-in for the platform's JSON binder (outside code, not to be had here), handing on to Jackson.
 * Dates are written and read as yyyy-MM-dd HH:mm:ss; unknown fields are ignored.
 */
package com.yqbsoft.laser.service.tool.util;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {

    private final ObjectMapper mapper;

    private JsonUtil(Include include) {
        mapper = new ObjectMapper()
                .setSerializationInclusion(include)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
                .setTimeZone(TimeZone.getDefault());
    }

    public static JsonUtil buildNormalBinder() {
        return new JsonUtil(Include.ALWAYS);
    }

    public static JsonUtil buildNonNullBinder() {
        return new JsonUtil(Include.NON_NULL);
    }

    public static JsonUtil buildNonEmptyBinder() {
        return new JsonUtil(Include.NON_EMPTY);
    }

    public static JsonUtil buildNonDefaultBinder() {
        return new JsonUtil(Include.NON_DEFAULT);
    }

    /** The object as JSON text; null when it cannot be written. */
    public String toJson(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (Exception e) {
            return null;
        }
    }

    /** The JSON text as an object of the class; null on blank text or text that does not parse. */
    public <T> T getJsonToObject(String json, Class<T> clazz) {
        try {
            return StringUtils.isBlank(json) ? null : mapper.readValue(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> List<T> getJsonToList(String json, Class<T> clazz) {
        try {
            return StringUtils.isBlank(json) ? null
                    : mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (Exception e) {
            return null;
        }
    }

    public <K, V> Map<K, V> getJsonToMap(String json, Class<K> keyClass, Class<V> valueClass) {
        try {
            return StringUtils.isBlank(json) ? null
                    : mapper.readValue(json, mapper.getTypeFactory().constructMapType(Map.class, keyClass, valueClass));
        } catch (Exception e) {
            return null;
        }
    }
}
