/*
 * Stand-in for the platform's distributed cache client (outside code, not to be had here). It reads
 * Redis through Jedis, at the system properties redis.host and redis.port (127.0.0.1:6379 by default).
 */
package com.yqbsoft.laser.service.suppercore.cache.dis;

import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.List;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class SupDisUtil {

    private static final JedisPool POOL = new JedisPool(System.getProperty("redis.host", "127.0.0.1"),
            Integer.getInteger("redis.port", 6379));

    /** The value of a field of a hash. */
    public static String getMap(String key, String field) {
        try (Jedis jedis = POOL.getResource()) {
            return jedis.hget(key, field);
        }
    }

    /** The value of a string key. */
    public static String getRemot(String key) {
        if (StringUtils.isBlank(key)) {
            return null;
        }
        try (Jedis jedis = POOL.getResource()) {
            return jedis.get(key);
        }
    }

    /** A hash field holding a JSON list, read as a list of the class. */
    public static <T> List<T> getMapListJson(String key, String field, Class<T> clazz) {
        String json = getMap(key, field);
        if (StringUtils.isBlank(json)) {
            return null;
        }
        return JsonUtil.buildNormalBinder().getJsonToList(json, clazz);
    }
}
