/*
 * Calls the platform's eq.auctionEnroll API codes for inquiries. Each method builds a PostParamMap
 * under one code, adds its parameters and passes it to the htmlIBaseService inherited from
 * SupperFacade, which posts it and binds the reply. Writes return an HtmlJsonReBean, the paged
 * query returns a SupQueryResult, and the lookup by code returns an EqAuctionEnrollReDomain. The
 * methods hold no state, so calls do not depend on one another's order.
 */
package cn.com.qj.bff.service.eq;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.eq.EqAuctionEnrollDomain;
import cn.com.qj.bff.domain.eq.EqAuctionEnrollReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class EqAuctionEnrollServiceRepository extends SupperFacade {

	public HtmlJsonReBean saveAuctionEnrollBatch(List<EqAuctionEnrollDomain> eqAuctionEnrollDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("eq.auctionEnroll.saveAuctionEnrollBatch");
		// putParamToJson turns the whole list into one JSON string, which send then posts
		// unchanged under eqAuctionEnrollDomainList.
		pmap.putParamToJson("eqAuctionEnrollDomainList", eqAuctionEnrollDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<EqAuctionEnrollReDomain> queryAuctionEnrollPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("eq.auctionEnroll.queryAuctionEnrollPage");
		pmap.putParamToJson("map", map);
		// sendReSupObject rebuilds the reply's list as EqAuctionEnrollReDomain items and copies
		// its total; when there is no reply, the result comes back with no list set.
		return htmlIBaseService.sendReSupObject(pmap, EqAuctionEnrollReDomain.class);
	}

	public EqAuctionEnrollReDomain getAuctionEnrollByCode(String tenantCode, String auctionEnrollCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("eq.auctionEnroll.getAuctionEnrollByCode");
		// send skips null values, so a null tenantCode or auctionEnrollCode is left out of the
		// post rather than sent empty.
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("auctionEnrollCode", auctionEnrollCode);
		return (EqAuctionEnrollReDomain) htmlIBaseService.senReObject(pmap, EqAuctionEnrollReDomain.class);
	}

	public HtmlJsonReBean updateAuctionEnrollStateByCode(String tenantCode, String auctionEnrollCode, Integer dataState, Integer oldDataState,
			Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("eq.auctionEnroll.updateAuctionEnrollStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("auctionEnrollCode", auctionEnrollCode);
		// Integers are not Strings, so send posts each one as its JSON text, for example -2 as
		// "-2"; map is already JSON and is posted unchanged.
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateAuctionEnroll(EqAuctionEnrollDomain eqAuctionEnrollDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("eq.auctionEnroll.updateAuctionEnroll");
		pmap.putParamToJson("eqAuctionEnrollDomain", eqAuctionEnrollDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteAuctionEnrollByCode(String tenantCode, String auctionEnrollCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("eq.auctionEnroll.deleteAuctionEnrollByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("auctionEnrollCode", auctionEnrollCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
