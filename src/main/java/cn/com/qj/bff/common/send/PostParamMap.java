package cn.com.qj.bff.common.send;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.LinkedHashMap;

/** The parameters of one call to the platform, under the API code that they are posted to. */
public class PostParamMap<K, V> extends LinkedHashMap<K, V> {

    /**
     * Kept apart from the entries and sent as the form field method.
     */
    private final String apiCode;

    /**
     * Entries keep their put order, so the form fields follow the order of the put calls.
     */
    public PostParamMap(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return apiCode;
    }

    /**
     * The value is stored as given; send writes a String as it is and anything else as JSON.
     */
    public void putParam(K key, V value) {
        put(key, value);
    }

    @SuppressWarnings("unchecked")
    public void putParamToJson(K key, Object value) {
        // Stores JSON text. The cast only satisfies the compiler; V is never checked.
        put(key, (V) JsonUtil.buildNormalBinder().toJson(value));
    }
}
