/*
 * Base class for controllers. It reads the signed-in user from a JSON session looked up by the
 * request's "token" header. It also supplies tenant and channel codes from configuration and
 * flattens request parameters into a map. Subclasses must implement getContext.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

public abstract class SpringmvcController {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Value("${tenantCode}")
    private String tenantCode;

    @Value("${channelCode}")
    private String channelCode;

    protected abstract String getContext();

    /** The signed-in user: the session stored as JSON in Redis under the request header token. */
    protected UserSession getUserSession(HttpServletRequest request) {
        String json = SupDisUtil.getRemot(request.getHeader("token"));
        return JsonUtil.buildNormalBinder().getJsonToObject(json, UserSession.class);
    }

    /**
     * The request is ignored, so every request gets the same tenant code, the one bound from the
     * tenantCode property.
     */
    protected String getTenantCode(HttpServletRequest request) {
        return tenantCode;
    }

    /**
     * Like the tenant code, this comes only from configuration (channelCode), whatever the request
     * holds.
     */
    protected String getChannelCode(HttpServletRequest request) {
        return channelCode;
    }

    /** The request's parameters, the first value of each. */
    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<>();
        // A parameter sent more than once keeps only its first value, so ?a=1&a=2 yields a=1.
        request.getParameterMap().forEach((name, values) -> map.put(name, values[0]));
        return map;
    }
}
