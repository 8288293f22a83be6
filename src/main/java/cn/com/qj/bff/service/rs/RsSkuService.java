package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class RsSkuService extends SupperFacade {

	/** The SKU by the map's tenantCode and skuCode; null when there is none. */
	public RsSkuReDomain getSkuByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuByCode");
		// Map values are passed through uncast: a value that is not a String is sent as JSON, and
		// a missing key is left out of the form.
		pmap.putParam("tenantCode", map.get("tenantCode"));
		pmap.putParam("skuCode", map.get("skuCode"));
		return (RsSkuReDomain) htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
	}
}
