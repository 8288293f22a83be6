/*
 * Runs the platform's paged goods query: the filter map goes as one JSON field, and the reply's
 * list and total come back as EqAuctionGoodsDomain items in a SupQueryResult.
 */
package cn.com.qj.bff.service.eq;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.eq.EqAuctionGoodsDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class EqAuctionGoodsServiceRepository extends SupperFacade {

	public SupQueryResult<EqAuctionGoodsDomain> queryAuctionGoodsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("eq.auctionGoods.queryAuctionGoodsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, EqAuctionGoodsDomain.class);
	}
}
