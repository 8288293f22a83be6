package cn.com.qj.bff.common.send;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Posts a call to the platform services: form-encoded, the API code as field method, then each
 * parameter (text as it is, anything else as JSON); the reply is JSON.
 */
@Service
public class HtmlIBaseService {

    /**
     * One instance serves every call; a RestTemplate may be shared between threads once built.
     */
    private final RestTemplate restTemplate = new RestTemplate();

    @Value("${platform.url}")
    private String platformUrl;

    /**
     * Null values are left out of the form, so the platform cannot tell a null parameter from an
     * absent one.
     */
    private String send(PostParamMap<String, Object> pmap) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // method goes in first; a parameter also named method is added as a second value under
        // that name and does not replace it.
        form.add("method", pmap.getApiCode());
        pmap.forEach((name, value) -> {
            if (value != null) {
                // Strings pass as they are, so a value stored by putParamToJson is not encoded
                // twice.
                form.add(name, value instanceof String ? (String) value : JsonUtil.buildNormalBinder().toJson(value));
            }
        });
        // RestTemplate throws on a 4xx or 5xx status or a failed connection; nothing here catches
        // it.
        return restTemplate.postForObject(platformUrl, form, String.class);
    }

    /**
     * The reply is read as success flag, error code, message and data.
     */
    public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
        return JsonUtil.buildNormalBinder().getJsonToObject(send(pmap), HtmlJsonReBean.class);
    }

    /** The reply as an object of the class; null when the platform has none. */
    public Object senReObject(PostParamMap<String, Object> pmap, Class<?> clazz) {
        return JsonUtil.buildNormalBinder().getJsonToObject(send(pmap), clazz);
    }

    /**
     * For paged queries: the reply's list becomes elements of clazz and its total the overall
     * count.
     */
    public <T> SupQueryResult<T> sendReSupObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
        Map<String, Object> reply = JsonUtil.buildNormalBinder().getJsonToMap(send(pmap), String.class, Object.class);
        SupQueryResult<T> result = new SupQueryResult<>();
        // With no reply map, the result goes back with neither list nor total set.
        if (reply != null) {
            // The list is written back to JSON so that the binder can build elements of clazz from
            // it.
            List<T> list = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(reply.get("list")), clazz);
            result.setList(list);
            // The reply must carry a numeric total; without one the unboxing throws a
            // NullPointerException.
            result.setTotal(((Number) reply.get("total")).longValue());
        }
        return result;
    }
}
