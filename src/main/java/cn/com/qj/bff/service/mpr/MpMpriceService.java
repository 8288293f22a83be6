/*
 * Prices lists of SKU maps from price groups held in a distributed cache, and forwards create,
 * read, update, delete and query requests for price groups, their condition rows and member rows
 * to remote services. makeMemPrice finds the groups for a tenant, goods class and channel, trying
 * three keys from most to least specific. It keeps the groups whose member conditions fit the
 * session user, or else the user named by the session's userPcode. For each kept group, makePric
 * matches every SKU against the group's condition rows, and setPrice and makeGoodsPrice rewrite
 * the SKU map's price fields and its nested price list. While one group is applied, its matched
 * row, old prices and def prices sit on the shared group object and carry from one SKU to the
 * next, so the order of groups and SKUs decides the result. makeMemPriceStr instead returns the
 * condition values of the groups that apply to the user.
 */
package cn.com.qj.bff.service.mpr;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mpr.MpMpriceConfDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceConfReDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceMemDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceMemReDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceReDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceStairDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.rs.RsSkuOneService;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.DateUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Spring bean. The logger and htmlIBaseService it uses come from SupperFacade. The pricing methods
 * write no field of this bean; the state they share lives on the MpMpriceDomain objects parsed for
 * each call.
 */
@Repository
public class MpMpriceService extends SupperFacade {
	@Autowired
	private RsSkuOneService	rsSkuOneService;
	/**价格组缓存key**/
	String	mprkey		=	"ChannelCode-TenantCode";
	/**
	 * Prefix of the plain string keys that makeMemPrice reads from the remote cache. The full key
	 * adds '-' and a tenant, goods class and channel segment, as in
	 * 'new-ChannelCode-TenantCode-T1----'. mprkey above is instead the hash name whose fields
	 * makeMemPriceStr reads.
	 */
	String	cachekeyNew		=	"new"+"-"+"ChannelCode-TenantCode";
	/**
	 * 过滤会员组定价的商品
	 * @param rsSkuReDomainList
	 * @param tenantCode
	 * @param userSession
	 * @return
	 */
	public List<Map<String,Object>> makeMemPrice(List<Map<String,Object>> rsSkuReDomainList,UserSession userSession,String channelCode,String tenantCode) {
		// Returns null, not the input list, when there are no SKUs or no tenant. Every other path
		// returns the same list object, changed in place.
		if(ListUtil.isEmpty(rsSkuReDomainList) || StringUtils.isBlank(tenantCode)){
			logger.error("MpMpriceService.makeMemPrice.null",rsSkuReDomainList);
			return null;
		}
		getChannelSort(tenantCode,"check","check");
		
		if (null != userSession){
			SupDisUtil.getMap("DdFalgSetting-key", userSession.getTenantCode()+"-price_check-price_check");
		}
		
		String va = "all";
		// Only the first SKU's goodsClass is read, so the whole list is priced from groups cached
		// under that one class. A value here that is not a String fails the cast.
		String goodsClass = (String) rsSkuReDomainList.get(0).get("goodsClass");
		if(StringUtils.isNotBlank(goodsClass)){
			va = goodsClass;
		}else{
			// Blank parts become empty strings so the cache key below gets empty segments;
			// concatenating null would put the text 'null' into the key.
			goodsClass = "";
		}
		if(StringUtils.isNotBlank(channelCode)){
			va = channelCode;
		}else{
			channelCode = "";
		}
		String memberMcode = "";
		if (null != userSession){
			memberMcode = userSession.getUserinfoParentCode();
		}
		if(StringUtils.isNotBlank(memberMcode)){
			va = memberMcode;
		}
		String newkey = tenantCode + "-" + va;
		List<MpMpriceDomain> mpriceList	=	null;

		// This key is tried first. For tenant T1, goods class G and channel C it is 'T1-G-C--',
		// read as 'new-ChannelCode-TenantCode-T1-G-C--'. With no class it becomes 'T1--C--'.
		newkey = tenantCode + "-" + goodsClass + "-" + channelCode+"--";

		// The cached value is a JSON array of price groups. It is parsed into new objects on each
		// call, so changes made to them while pricing stay within this call.
		String js			=	SupDisUtil.getRemot(cachekeyNew+"-"+newkey);
		if(StringUtils.isNotBlank(js)){
			mpriceList=	JsonUtil.buildNormalBinder().getJsonToList( js, MpMpriceDomain.class);
		}
		// The first fallback drops the goods class, giving 'T1--C--'. An empty parsed list counts
		// as a miss, the same as a missing key.
		if(ListUtil.isEmpty(mpriceList)) {
			logger.error("MpMpriceService.makeMemPrice.mpriceList2", newkey);
			newkey = tenantCode + "--" + channelCode+"--";
			js			=	SupDisUtil.getRemot(cachekeyNew+"-"+newkey);
			if(StringUtils.isNotBlank(js)){
				mpriceList=	JsonUtil.buildNormalBinder().getJsonToList( js, MpMpriceDomain.class);
			}
		}
		// The last fallback also drops the channel, giving 'T1----', the key for the tenant-wide
		// groups.
		if(ListUtil.isEmpty(mpriceList)) {
			logger.error("MpMpriceService.makeMemPrice.mpriceList3", newkey);
			newkey = tenantCode + "----" ;
			js			=	SupDisUtil.getRemot(cachekeyNew+"-"+newkey);
			if(StringUtils.isNotBlank(js)){
				mpriceList=	JsonUtil.buildNormalBinder().getJsonToList( js, MpMpriceDomain.class);
			}
		}

		// Nothing was found under any of the three keys, so the SKUs come back with their prices
		// untouched.
		if(ListUtil.isEmpty(mpriceList)) {
			logger.error("MpMpriceService.makeMemPrice.mpriceList1", newkey);
			return rsSkuReDomainList;
		}
		
		logger.info(".makeMemPrice", "价格组条件校验--------------------");
		// Groups are applied in cached order, and each passing group is applied to every SKU. When
		// two groups match the same SKU, the price keys end up with the later group's values.
		for (MpMpriceDomain mpMpriceDomain : mpriceList) {
			if(null == mpMpriceDomain){
				continue;
			}
			// With no session, checkMpriceMem rejects every group. A logged-in user gets every
			// group that has no member conditions, plus the groups whose conditions match the user
			// or the user's parent.
			if(!checkMpriceMem(mpMpriceDomain, userSession)){
				continue;
			}
			// The boolean result is not read here; the SKU maps are changed inside the call.
			makePric(mpMpriceDomain, rsSkuReDomainList);
			
		}
		return rsSkuReDomainList;
	}
	
	/**
	 * Collects the condition values of the price groups that apply to the session user, each as a
	 * map {"skuNo": value}. Groups come from the hash named by mprkey, field 'tenant-va'. va is
	 * the user's parent code, else the channel code, else 'all'. For tenant T1 with no session and
	 * channel C the field is 'T1-C', with 'T1-all' as fallback. Unlike makeMemPrice, groups
	 * without member conditions are left out.
	 */
	public List<Map<String,Object>> makeMemPriceStr(List<Map<String,Object>> rsSkuReDomainList,UserSession userSession,String channelCode,String tenantCode){
		// Returns null for a blank tenant and also when no groups are cached, so callers must
		// handle null as well as an empty list.
		if(StringUtils.isBlank(tenantCode)){
			logger.error("makeMemPriceStr","isnull");
			return null;
		}
		
		String va = "all";
		if(StringUtils.isNotBlank(channelCode)){
			va = channelCode;
		}
		String memberMcode = "";
		if (null != userSession){
			memberMcode = userSession.getUserinfoParentCode();
		}
		if(StringUtils.isNotBlank(memberMcode)){
			va = memberMcode;
		}
		List<MpMpriceDomain> mpriceList = SupDisUtil.getMapListJson(mprkey,tenantCode+"-"+va,MpMpriceDomain.class);
		// The tenant-wide 'all' field is read only when the specific field gave nothing. When va
		// is already 'all', there is no second read.
		if(ListUtil.isEmpty(mpriceList) && !"all".equals(va)){
			mpriceList = SupDisUtil.getMapListJson(mprkey,tenantCode+"-all",MpMpriceDomain.class);
		}
		if(ListUtil.isEmpty(mpriceList)){
			return null;
		}
		List<Map<String,Object>> listStr =new ArrayList<>();
		
		for (MpMpriceDomain mpMpriceDomain : mpriceList) {
			if(null == mpMpriceDomain){
				continue;
			}
			// checkMpriceMemStr passes a group only when there is a session and the group has a
			// non-empty member condition list that matches.
			if(!checkMpriceMemStr(mpMpriceDomain, userSession)){
				continue;
			}
			List<Map<String,Object>> list = makePricStr(mpMpriceDomain);
			// Values from several groups are appended in group order, so a value that appears in
			// two groups shows up twice.
			listStr.addAll(list);
			
		}
		
		return listStr;
	}
	
	/**
	 * Maps each condition row of the group to {"skuNo": row value}, whatever the row's condition
	 * type is. A group without rows yields an empty list.
	 */
	private List<Map<String,Object>> makePricStr(MpMpriceDomain mpMpriceDomain ){

		if(null == mpMpriceDomain ){
			return null;
		}
		List<Map<String,Object>> listMap = new ArrayList<>();
		if(ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceConfDomainList())) {
			List<MpMpriceConfDomain> mpMpriceConfDomainList = mpMpriceDomain.getMpMpriceConfDomainList();
			if(ListUtil.isNotEmpty(mpMpriceConfDomainList)){
				for (MpMpriceConfDomain mpMpriceConfDomain : mpMpriceConfDomainList) {
					Map<String,Object> map1 = new HashMap<>();
					map1.put("skuNo", mpMpriceConfDomain.getMpriceConfValue());
					listMap.add(map1);
				}
			}
		}
		return listMap;
	}
	// 没有用到
	private Map<String,Object> makePricStr(MpMpriceDomain mpMpriceDomain ,Map<String,List<String>> map, Map<String,Object> objMap){
			logger.info("makePricStr参数makePric.mpMpriceDomain",JsonUtil.buildNormalBinder().toJson(mpMpriceDomain));
			logger.info("makePricStr参数makePric.map",JsonUtil.buildNormalBinder().toJson(map));
			logger.info("makePricStr参数makePric.objMap",JsonUtil.buildNormalBinder().toJson(objMap));
		if(null == mpMpriceDomain  || MapUtil.isEmpty(objMap)){
			return null;
		}
		// A null map skips the grouped check. A non-null map must pass checkConf before any single
		// row is tested.
		if(null != map && !checkConf(map, objMap)){
			return null;
		}
		String firstConfType = "";
		if(ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceConfDomainList())) {
				firstConfType = mpMpriceDomain.getMpMpriceConfDomainList().get(0).getMpriceConfType();
			if ("2".equals(mpMpriceDomain.getMpricePro()) ||"goodsNo".equals(firstConfType) || "skuNo".equals(firstConfType)) {
				for (MpMpriceConfDomain mpMpriceConfDomain : mpMpriceDomain.getMpMpriceConfDomainList()) {
					if(applyConfPrice(mpMpriceDomain, objMap, mpMpriceConfDomain)) break;
				}
				setPrice(mpMpriceDomain, objMap);
				return objMap;
			}
		}
		else{
			return null;
		}
		return null;
	}

	/**
	 * Tests one condition row against the SKU map. The row's type names the property read from the
	 * map, and its term and value form the test. For example, type skuNo, term '=' and value 'S1'
	 * pass only a map whose skuNo is 'S1'. On a match, each of the row's four prices that is above
	 * zero replaces the matching field on the group; a zero or null price leaves the group's
	 * value. Returns whether the row matched.
	 */
	private boolean applyConfPrice(MpMpriceDomain mpMpriceDomain, Map<String,Object> objMap, MpMpriceConfDomain mpMpriceConfDomain){
		Object objValue = BeanUtils.newForceGetProperty(objMap, mpMpriceConfDomain.getMpriceConfType());
		List<String> relist = new ArrayList<String>();
		relist.add(mpMpriceConfDomain.getMpriceConfValue());
		if(cond(relist, mpMpriceConfDomain.getMpriceConfTerm(), objValue)){
			if(null != mpMpriceConfDomain.getMpriceConfPrice() && mpMpriceConfDomain.getMpriceConfPrice().compareTo(BigDecimal.ZERO)>0){
				mpMpriceDomain.setMpricePriceOld(mpMpriceConfDomain.getMpriceConfPrice());
			}
			if(null != mpMpriceConfDomain.getMpriceConfMprice()&& mpMpriceConfDomain.getMpriceConfMprice().compareTo(BigDecimal.ZERO)>0){
				mpMpriceDomain.setMpriceMpriceOld(mpMpriceConfDomain.getMpriceConfMprice());
			}
			if(null != mpMpriceConfDomain.getMpriceConfPricedef()&& mpMpriceConfDomain.getMpriceConfPricedef().compareTo(BigDecimal.ZERO)>0){
				mpMpriceDomain.setMpricePricedef(mpMpriceConfDomain.getMpriceConfPricedef());
			}
			if(null != mpMpriceConfDomain.getMpriceConfMpricedef()&& mpMpriceConfDomain.getMpriceConfMpricedef().compareTo(BigDecimal.ZERO)>0){
				mpMpriceDomain.setMpriceMpricedef(mpMpriceConfDomain.getMpriceConfMpricedef());
			}
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Applies one price group to every SKU map in the list, in list order, changing the maps in
	 * place. A map whose goodsOrigin is "19" is skipped and left as it was. The conf lookup
	 * map is built once per group and shared by all SKUs. The group's own def prices are put
	 * back before each SKU, so a def price of one SKU's conf doesn't reach the next SKU.
	 */
	private boolean makePric(MpMpriceDomain mpMpriceDomain , List<Map<String,Object>> rsSkuReDomainList ){
		logger.debug(".商品校验-----", "mpMpriceDomain:" + JsonUtil.buildNormalBinder().toJson(mpMpriceDomain) + ".rsSkuReDomainList:"+JsonUtil.buildNonDefaultBinder().toJson(rsSkuReDomainList));
		// A null group or an empty list returns false before any SKU is touched.
		if(null == mpMpriceDomain || ListUtil.isEmpty(rsSkuReDomainList)){
			return false;
		}
		Map<String,List<String>> map = null;
			// Rows are grouped once per group under 'type|term' keys. makeConf also writes '='
			// onto rows with a blank term, and the row loop in the three-argument makePric then
			// sees those changed rows.
			if(ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceConfDomainList())) {
				map = makeConf(mpMpriceDomain.getMpMpriceConfDomainList());
			}
		BigDecimal mpricePricedef = mpMpriceDomain.getMpricePricedef();
		BigDecimal mpriceMpricedef = mpMpriceDomain.getMpriceMpricedef();
		for(Map<String,Object> objMap : rsSkuReDomainList) {

			// The comparison uses String.equals, so only the String '19' is skipped. A numeric 19
			// in the map is priced like any other SKU.
			if (objMap.get("goodsOrigin") != null && "19".equals(objMap.get("goodsOrigin"))){
				continue;
			}
			mpMpriceDomain.setMpricePricedef(mpricePricedef);
			mpMpriceDomain.setMpriceMpricedef(mpriceMpricedef);
			makePric(mpMpriceDomain, map,  objMap);
		}
		return true;
	}
	/**
	 * Prices one SKU map with one group. The grouped conditions must all pass first. Keys are
	 * combined with AND, and the values under one key are alternatives: {skuNo|=: [S1, S2],
	 * goodsClass|=: [G]} passes a map with skuNo S2 and goodsClass G. The rows are then walked in
	 * order, and only the first row whose own test matches is used. Returns false only for a null
	 * group, an empty map or failed grouped conditions. When no row matches, or the group has no
	 * rows, it returns true without changing the map.
	 */
	private boolean makePric(MpMpriceDomain mpMpriceDomain ,Map<String,List<String>> map, Map<String,Object> objMap){
		SupDisUtil.getMap("DdFalgSetting-key", mpMpriceDomain.getTenantCode()+"-price_check-price_check");
		if(null == mpMpriceDomain  || MapUtil.isEmpty(objMap)){
			return false;
		}
		if(null != map && !checkConf(map, objMap)){
			return false;
		}
		// Only the first row's type decides below whether row prices are used, even when a later
		// row is the one that matched.
		String firstConfType = "";
		if(ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceConfDomainList())) {
			firstConfType = mpMpriceDomain.getMpMpriceConfDomainList().get(0).getMpriceConfType();
			for (MpMpriceConfDomain mpMpriceConfDomain : mpMpriceDomain.getMpMpriceConfDomainList()) {
				// The row type is the property name read from the SKU map, so a row typed goodsNo
				// reads the map's goodsNo.
				Object objValue = BeanUtils.newForceGetProperty(objMap, mpMpriceConfDomain.getMpriceConfType());
				List<String> relist = new ArrayList<String>();
				relist.add(mpMpriceConfDomain.getMpriceConfValue());
				logger.info(".商品校验--1---", "mpMpriceDomain:" + JsonUtil.buildNormalBinder().toJson(mpMpriceDomain) + ".rsSkuReDomainList:"+objValue);
				// Each row is tested alone with only its own value, so the matched row is the
				// first one the SKU fits. The SKU does not have to fit every row that shares the
				// key.
				if (!cond(relist, mpMpriceConfDomain.getMpriceConfTerm(), objValue)) {
					continue;
				} else {
					logger.info(".商品校验--2---", "mpMpriceDomain:" + JsonUtil.buildNormalBinder().toJson(mpMpriceDomain) + ".rsSkuReDomainList:"+objValue);
					// The matched conf is stored on the shared group object, where setPrice passes
					// it on to makeGoodsPrice. The same group object is reused for the next SKU,
					// so anything set here carries over until it is overwritten; the def prices
					// are put back to the group's own before each SKU.
					mpMpriceDomain.setMpMpriceConfDomain(mpMpriceConfDomain);
					// Up to six named prices. When a name and a value of zero or more are both
					// set, the value goes into the SKU map under that name; name 'X' with value 80
					// puts X=80. makeGoodsPrice reads the same pairs again to price the nested
					// price list by pricesetPtype.
					if (null != mpMpriceConfDomain.getMpriceConfMpricedef1n() && null != mpMpriceConfDomain.getMpriceConfMpricedef1()
							&& mpMpriceConfDomain.getMpriceConfMpricedef1().compareTo(BigDecimal.ZERO) >= 0) {
						objMap.put(mpMpriceConfDomain.getMpriceConfMpricedef1n(), mpMpriceConfDomain.getMpriceConfMpricedef1());
					}
					if (null != mpMpriceConfDomain.getMpriceConfMpricedef2n() && null != mpMpriceConfDomain.getMpriceConfMpricedef2()
							&& mpMpriceConfDomain.getMpriceConfMpricedef2().compareTo(BigDecimal.ZERO) >= 0) {
						objMap.put(mpMpriceConfDomain.getMpriceConfMpricedef2n(), mpMpriceConfDomain.getMpriceConfMpricedef2());
					}
					if (null != mpMpriceConfDomain.getMpriceConfMpricedef3n() && null != mpMpriceConfDomain.getMpriceConfMpricedef3()
							&& mpMpriceConfDomain.getMpriceConfMpricedef3().compareTo(BigDecimal.ZERO) >= 0) {
						objMap.put(mpMpriceConfDomain.getMpriceConfMpricedef3n(), mpMpriceConfDomain.getMpriceConfMpricedef3());
					}
					if (null != mpMpriceConfDomain.getMpriceConfMpricedef4n() && null != mpMpriceConfDomain.getMpriceConfMpricedef4()
							&& mpMpriceConfDomain.getMpriceConfMpricedef4().compareTo(BigDecimal.ZERO) >= 0) {
						objMap.put(mpMpriceConfDomain.getMpriceConfMpricedef4n(), mpMpriceConfDomain.getMpriceConfMpricedef4());
					}
					if (null != mpMpriceConfDomain.getMpriceConfMpricedef5n() && null != mpMpriceConfDomain.getMpriceConfMpricedef5()
							&& mpMpriceConfDomain.getMpriceConfMpricedef5().compareTo(BigDecimal.ZERO) >= 0) {
						objMap.put(mpMpriceConfDomain.getMpriceConfMpricedef5n(), mpMpriceConfDomain.getMpriceConfMpricedef5());
					}
					if (null != mpMpriceConfDomain.getMpriceConfMpricedef6n() && null != mpMpriceConfDomain.getMpriceConfMpricedef6()
							&& mpMpriceConfDomain.getMpriceConfMpricedef6().compareTo(BigDecimal.ZERO) >= 0) {
						objMap.put(mpMpriceConfDomain.getMpriceConfMpricedef6n(), mpMpriceConfDomain.getMpriceConfMpricedef6());
					}
					// Used for a pro '2' group, or one whose first row is typed goodsNo or skuNo.
					// The matched row's price and mark price are written straight into the map and
					// recorded as the group's old prices, which setPrice then prefers. When the
					// row's value is null or not above zero, the group's own price is used. Other
					// groups skip this block, and setPrice works from the old prices the group
					// already holds.
					if ("2".equals(mpMpriceDomain.getMpricePro()) || "goodsNo".equals(firstConfType) || "skuNo".equals(firstConfType)) {
						if (null != mpMpriceConfDomain.getMpriceConfPrice() && mpMpriceConfDomain.getMpriceConfPrice().compareTo(BigDecimal.ZERO) > 0) {
							objMap.put("pricesetNprice", mpMpriceConfDomain.getMpriceConfPrice());
							mpMpriceDomain.setMpricePriceOld(mpMpriceConfDomain.getMpriceConfPrice());
						}else{
							// The row price is missing or not positive. With a row price of 0 and
							// a group price of 99, pricesetNprice and the old price both become
							// 99.
							objMap.put("pricesetNprice", mpMpriceDomain.getMpricePrice());
							mpMpriceDomain.setMpricePriceOld(mpMpriceDomain.getMpricePrice());
						}
						if (null != mpMpriceConfDomain.getMpriceConfMprice() && mpMpriceConfDomain.getMpriceConfMprice().compareTo(BigDecimal.ZERO) > 0) {
							objMap.put("pricesetMakeprice", mpMpriceConfDomain.getMpriceConfMprice());
							mpMpriceDomain.setMpriceMpriceOld(mpMpriceConfDomain.getMpriceConfMprice());
						}else{
							objMap.put("pricesetMakeprice", mpMpriceDomain.getMpriceMprice());
							mpMpriceDomain.setMpriceMpriceOld(mpMpriceDomain.getMpriceMprice());
						}
						// The row's def prices replace the group's only when they are above zero.
						// The SKU loop in the list makePric puts the group's own def prices back
						// before the next SKU.
						if (null != mpMpriceConfDomain.getMpriceConfPricedef() && mpMpriceConfDomain.getMpriceConfPricedef().compareTo(BigDecimal.ZERO) > 0) {
							mpMpriceDomain.setMpricePricedef(mpMpriceConfDomain.getMpriceConfPricedef());
						}
						if (null != mpMpriceConfDomain.getMpriceConfMpricedef() && mpMpriceConfDomain.getMpriceConfMpricedef().compareTo(BigDecimal.ZERO) > 0) {
							mpMpriceDomain.setMpriceMpricedef(mpMpriceConfDomain.getMpriceConfMpricedef());
						}
					}
					// setPrice reads the old prices, def prices and matched row set above. It can
					// still return without writing anything, for example outside the date window;
					// the true result is the same either way.
					setPrice(mpMpriceDomain, objMap);
					return true;
				}
			}
			// No row matched, so nothing was written to the map, yet the result is true.
			return true;
		}
		// Reached only for a group with no condition rows, which also returns true without pricing
		// the map.
		logger.info(".商品校验--3---", "mpMpriceDomain:" + JsonUtil.buildNormalBinder().toJson(mpMpriceDomain) + ".rsSkuReDomainList:");
		return true;
	}

	/**
	 * Prices each entry of the SKU map's 'rsGoodsPriceDomainList' from the entry's own
	 * pricesetNprice and writes the result to the entry's 'rmoney' as a double. The group value
	 * for an entry is the matched row's named price for its pricesetPtype, else the group's
	 * mpricePrice. The pro and ver rules are those of setPrice: with row name 'X' = 80, pro '1'
	 * and a type-'X' entry at 100, rmoney is 0.80 × 100 = 80.0. A missing list, a null group or an
	 * empty map does nothing.
	 */
	private void makeGoodsPrice(String dpriceSync, String pro, int ver , MpMpriceDomain mpMpriceDomain , MpMpriceConfDomain mpMpriceConfDomain, Map<String,Object> objMap){
		if(null == mpMpriceDomain   || MapUtil.isEmpty(objMap)){
			return;
		}
		List<Map<String,Object>> rsGoodsPriceDomainList  = (List<Map<String, Object>>) objMap.get("rsGoodsPriceDomainList");
		if(null == rsGoodsPriceDomainList ) {
			return;
		}
		Map<String,BigDecimal> confNpriceMap = new HashMap<>();
		// Zero counts as a valid named price here, unlike the above-zero checks elsewhere, so a
		// named price of 0 with pro '2' sets that type's rmoney to 0.
		if(null != mpMpriceConfDomain ){
			if(null != mpMpriceConfDomain.getMpriceConfMpricedef1n() && null != mpMpriceConfDomain.getMpriceConfMpricedef1() && mpMpriceConfDomain.getMpriceConfMpricedef1().compareTo(BigDecimal.ZERO)>=0){
				confNpriceMap.put(mpMpriceConfDomain.getMpriceConfMpricedef1n(), mpMpriceConfDomain.getMpriceConfMpricedef1());
			}
			if(null != mpMpriceConfDomain.getMpriceConfMpricedef2n() && null != mpMpriceConfDomain.getMpriceConfMpricedef2() && mpMpriceConfDomain.getMpriceConfMpricedef2().compareTo(BigDecimal.ZERO)>=0){
				confNpriceMap.put(mpMpriceConfDomain.getMpriceConfMpricedef2n(), mpMpriceConfDomain.getMpriceConfMpricedef2());
			}
			if(null != mpMpriceConfDomain.getMpriceConfMpricedef3n() && null != mpMpriceConfDomain.getMpriceConfMpricedef3() && mpMpriceConfDomain.getMpriceConfMpricedef3().compareTo(BigDecimal.ZERO)>=0){
				confNpriceMap.put(mpMpriceConfDomain.getMpriceConfMpricedef3n(), mpMpriceConfDomain.getMpriceConfMpricedef3());
			}
			if(null != mpMpriceConfDomain.getMpriceConfMpricedef4n() && null != mpMpriceConfDomain.getMpriceConfMpricedef4() && mpMpriceConfDomain.getMpriceConfMpricedef4().compareTo(BigDecimal.ZERO)>=0){
				confNpriceMap.put(mpMpriceConfDomain.getMpriceConfMpricedef4n(), mpMpriceConfDomain.getMpriceConfMpricedef4());
			}
			if(null != mpMpriceConfDomain.getMpriceConfMpricedef5n() && null != mpMpriceConfDomain.getMpriceConfMpricedef5() && mpMpriceConfDomain.getMpriceConfMpricedef5().compareTo(BigDecimal.ZERO)>=0){
				confNpriceMap.put(mpMpriceConfDomain.getMpriceConfMpricedef5n(), mpMpriceConfDomain.getMpriceConfMpricedef5());
			}
			if(null != mpMpriceConfDomain.getMpriceConfMpricedef6n() && null != mpMpriceConfDomain.getMpriceConfMpricedef6() && mpMpriceConfDomain.getMpriceConfMpricedef6().compareTo(BigDecimal.ZERO)>=0){
				confNpriceMap.put(mpMpriceConfDomain.getMpriceConfMpricedef6n(), mpMpriceConfDomain.getMpriceConfMpricedef6());
			}
		}

		BigDecimal mpricePrice = BigDecimal.ZERO;
		BigDecimal pricesetNprice  = BigDecimal.ZERO;
		for(Map<String, Object>  disGoodsPriceDomain : rsGoodsPriceDomainList){
			// Lookup is by the entry's pricesetPtype. A type with no named price, or a null type,
			// takes the group's own mpricePrice, not the old price that setPrice preferred.
			mpricePrice = confNpriceMap.get(disGoodsPriceDomain.get("pricesetPtype"));
			if(null == mpricePrice){
				mpricePrice = mpMpriceDomain.getMpricePrice();
			}
			pricesetNprice = (BigDecimal) disGoodsPriceDomain.get("pricesetNprice");
			if(   "0".equals(dpriceSync)   ) continue;
			BigDecimal rmoney = BigDecimal.ZERO;
			BigDecimal money = pricesetNprice ;
			// A missing entry price counts as zero, so pro '0' gives just the group value and pro
			// '1' gives zero.
			if(null == money) money = BigDecimal.ZERO;
			if("0".equals(pro)) {
				rmoney = money.add(mpricePrice);
			}else if("1".equals(pro)) {
				rmoney = mpricePrice.divide(new BigDecimal("100"),2,BigDecimal.ROUND_HALF_UP).multiply(money);
			}else if("2".equals(pro)) {
				rmoney = mpricePrice;
			}
			// A ver outside 0 to 3 keeps the unrounded scale, as in 0.85 × 100.5 = 85.425.
			if(0 == ver) {
				rmoney=  rmoney.setScale(2,BigDecimal.ROUND_HALF_UP);
			}else if(1 == ver) {
				rmoney=  rmoney.setScale(1,BigDecimal.ROUND_HALF_UP);
			}else if(2 == ver) {
				rmoney=  rmoney.setScale(0,BigDecimal.ROUND_HALF_UP);
			}else if(3 == ver) {
				rmoney=  rmoney.setScale(0,BigDecimal.ROUND_DOWN);
			}
			// The entry stores a double, while setPrice stores BigDecimal values in the SKU map
			// itself.
			disGoodsPriceDomain.put("rmoney", rmoney.doubleValue());
		}
	}

	/**
	 * Writes one group's price into one SKU map. It checks the tenant setting and the date window
	 * first. It then picks the group value: the positive old price set while matching, else the
	 * group's price, and then a stair tier that fits the quantity. It combines that value with the
	 * map's current prices by pro, rounds by ver, writes the price fields and group details into
	 * the map, and finally prices the nested list through makeGoodsPrice.
	 */
	private void setPrice(MpMpriceDomain mpMpriceDomain , Map<String,Object> objMap ){
		if(null == mpMpriceDomain   || MapUtil.isEmpty(objMap)){
			return;
		}
		// A non-blank setting 'T1-price_check-price_check' in hash DdFalgSetting-key turns on a
		// stricter match. The group's mpriceOpcode must equal the map's skuNo, and its channelCode
		// must equal the map's channelCode. String.valueOf turns a missing map value into the text
		// 'null'.
		String	flagStr = SupDisUtil.getMap("DdFalgSetting-key", mpMpriceDomain.getTenantCode()+"-price_check-price_check");
		logger.debug("setPrice-price_check:",flagStr);

		if(StringUtils.isNotBlank(flagStr)) {
			if(!StringUtils.equals(mpMpriceDomain.getMpriceOpcode(),String.valueOf(objMap.get("skuNo"))) || !StringUtils.equals(mpMpriceDomain.getChannelCode(),String.valueOf(objMap.get("channelCode")))) {
				return;
			}
		}

		// Date window. With only an end date, the group applies while compareDate(now, end)
		// returns 1. With only a start date, it applies while compareDate(start, now) returns 1.
		// With both dates, both calls must return 1. With neither date, the group always applies.
		Date currentDate = new Date();
		if(null == mpMpriceDomain.getMpriceSydate() && null != mpMpriceDomain.getMpriceEydate() && DateUtils.compareDate(currentDate, mpMpriceDomain.getMpriceEydate()) != 1)
			return;
		if(null == mpMpriceDomain.getMpriceEydate() && null != mpMpriceDomain.getMpriceSydate() && DateUtils.compareDate(mpMpriceDomain.getMpriceSydate(), currentDate) != 1)
			return;
		if(null != mpMpriceDomain.getMpriceSydate() && null != mpMpriceDomain.getMpriceEydate() && (DateUtils.compareDate(mpMpriceDomain.getMpriceSydate(), currentDate) != 1 || DateUtils.compareDate(currentDate, mpMpriceDomain.getMpriceEydate()) != 1))
			return;

		// Defaults: a blank pro means '2' (take the group value as it is), a blank sync means '1',
		// and a null ver means 0 (two decimals).
		String pro = mpMpriceDomain.getMpricePro();
		if(StringUtils.isBlank(pro))
			pro = "2";
		String dpriceSync = mpMpriceDomain.getMpriceSync();
		if(StringUtils.isBlank(dpriceSync))
			dpriceSync = "1";
		Integer ver = mpMpriceDomain.getMpriceVer();
		if(null == ver)
			ver = 0 ;

		BigDecimal pricesetMakeprice = BigDecimal.ZERO;
		BigDecimal pricesetNprice  = BigDecimal.ZERO;
		BigDecimal pricesetBaseprice  = BigDecimal.ZERO;
		BigDecimal pricesetAsprice  = BigDecimal.ZERO;
		BigDecimal pricesetRefrice  = BigDecimal.ZERO;
		BigDecimal mpricePrice = BigDecimal.ZERO;
		BigDecimal mpriceMprice = BigDecimal.ZERO;
		BigDecimal mpricePricedef = BigDecimal.ZERO;
		BigDecimal mpriceMpricedef = BigDecimal.ZERO;
		Date goodsEdate = null;
		Date goodsSdate = null;
		String goodsSp = null;
		// These group details are copied to the map at the end. A null group value leaves its
		// variable null, and the map then receives null for that key.
		if(null != mpMpriceDomain.getMpriceOpcode1() ){
			goodsSp = mpMpriceDomain.getMpriceOpcode1();
		}
		if(null != mpMpriceDomain.getMpriceEydate() ){
			goodsEdate = mpMpriceDomain.getMpriceEydate();
		}
		if(null != mpMpriceDomain.getMpriceSydate() ){
			goodsSdate = mpMpriceDomain.getMpriceSydate();
		}

		// The old price from the matched row wins when it is above zero; old 80 with group price
		// 99 gives 80. Otherwise the group price is used, and zero when that is null too.
		if(null != mpMpriceDomain.getMpricePriceOld() && mpMpriceDomain.getMpricePriceOld().compareTo(BigDecimal.ZERO)>0){
			mpricePrice = mpMpriceDomain.getMpricePriceOld();
		}else if(null != mpMpriceDomain.getMpricePrice() ){
			mpricePrice = mpMpriceDomain.getMpricePrice();
		}
		logger.info("====",mpricePrice+"="+objMap.get("skuNo")+"="+mpMpriceDomain.getMpricePrice()+"="+mpMpriceDomain.getMpricePriceOld());

		if(null != mpMpriceDomain.getMpriceMpriceOld() && mpMpriceDomain.getMpriceMpriceOld().compareTo(BigDecimal.ZERO)>0){
			mpriceMprice = mpMpriceDomain.getMpriceMpriceOld();
		}else if(null != mpMpriceDomain.getMpriceMprice() ){
			mpriceMprice = mpMpriceDomain.getMpriceMprice();
		}
		if(null != mpMpriceDomain.getMpricePricedef() ){
			mpricePricedef = mpMpriceDomain.getMpricePricedef();
		}
		if(null != mpMpriceDomain.getMpriceMpricedef() ){
			mpriceMpricedef = mpMpriceDomain.getMpriceMpricedef();
		}

		// The quantity for stair tiers comes from goodsCamount and defaults to 1. A value that
		// does not parse as a number throws NumberFormatException.
		Double goodsNum = new Double(1);
		Object goodsNumObj = objMap.get("goodsCamount");
		if (null != goodsNumObj) {
			goodsNum = Double.valueOf(goodsNumObj.toString());
		}
		// Stair tiers are inclusive at both ends and compared against the int part of the bounds.
		// The first tier that fits wins and replaces each price that it sets. For example,
		// with tiers 1-9 and 10-99, a quantity of 10 takes the second tier. Tiers missing either
		// bound are ignored.
		if(ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceStairDomainList())) {
			for (MpMpriceStairDomain mpMpriceStairDomain : mpMpriceDomain.getMpMpriceStairDomainList()) {
				if (null == mpMpriceStairDomain.getMpriceStairStart() || null == mpMpriceStairDomain.getMpriceStairEnd())
					continue;
				if (!(goodsNum >= mpMpriceStairDomain.getMpriceStairStart().intValue()))
					continue;
				if (!(goodsNum <= mpMpriceStairDomain.getMpriceStairEnd().intValue()))
					continue;
				// A tier that sets only one of its two prices replaces only that one price, and
				// the other keeps the value chosen above.
				if (null != mpMpriceStairDomain.getMpriceStairPrice())
					mpricePrice = mpMpriceStairDomain.getMpriceStairPrice();
				if (null != mpMpriceStairDomain.getMpriceStairMprice())
					mpriceMprice = mpMpriceStairDomain.getMpriceStairMprice();
				break;
			}
		}


		// Current map prices are read through toString, so BigDecimal, Double and numeric String
		// values all work. A missing key counts as zero, and non-numeric text throws
		// NumberFormatException.
		Object pricesetMakepriceObj = objMap.get("pricesetMakeprice");
		if(null != pricesetMakepriceObj) pricesetMakeprice = new BigDecimal(pricesetMakepriceObj.toString());
		Object pricesetNpriceObj = objMap.get("pricesetNprice");
		if(null != pricesetNpriceObj) pricesetNprice = new BigDecimal(pricesetNpriceObj.toString());
		Object pricesetBasepriceObj = objMap.get("pricesetBaseprice");
		if(null != pricesetBasepriceObj) pricesetBaseprice = new BigDecimal(pricesetBasepriceObj.toString());
		Object pricesetAspriceObj = objMap.get("pricesetAsprice");
		if(null != pricesetAspriceObj) pricesetAsprice = new BigDecimal(pricesetAspriceObj.toString());
		Object pricesetRefriceObj = objMap.get("pricesetRefrice");
		if(null != pricesetRefriceObj) pricesetRefrice = new BigDecimal(pricesetRefriceObj.toString());

		if(null == pricesetMakeprice) pricesetMakeprice = BigDecimal.ZERO;
		if(null == pricesetNprice) pricesetNprice = BigDecimal.ZERO;
		if(null == pricesetBaseprice) pricesetBaseprice = BigDecimal.ZERO;
		if(null == pricesetAsprice) pricesetAsprice = BigDecimal.ZERO;
		if(null == pricesetRefrice) pricesetRefrice = BigDecimal.ZERO;
		// These writes go to the shared group. The SKU loop in the list makePric resets the def
		// prices before each SKU.
		if(null == mpMpriceDomain.getMpricePricedef()) mpMpriceDomain.setMpricePricedef(BigDecimal.ZERO);
		if(null == mpMpriceDomain.getMpriceMpricedef()) mpMpriceDomain.setMpriceMpricedef(BigDecimal.ZERO);


		// Sync '0' stops here and nothing below is written. The map keeps only what the matching
		// step put there, such as a matched row's pricesetNprice.
		if(   "0".equals(dpriceSync)   ) return;

		BigDecimal rmoney = BigDecimal.ZERO;
		BigDecimal money = pricesetNprice  ;
		BigDecimal rmmoney = BigDecimal.ZERO;
		BigDecimal mmoney = pricesetMakeprice ;

		BigDecimal rbmoney = pricesetBaseprice;
		BigDecimal bmoney = pricesetBaseprice ;

		BigDecimal ramoney = pricesetAsprice;
		BigDecimal amoney = pricesetAsprice ;

		if(null == money) money = BigDecimal.ZERO;
		if(null == mmoney) mmoney = BigDecimal.ZERO;
		if(null == bmoney) bmoney = BigDecimal.ZERO;
		if(null == amoney) amoney = BigDecimal.ZERO;

		// pro "0" adds the group value to the current price: 100 + 5 gives 105. pro "1" treats the
		// group value as a percentage, first rounded to 2 decimals after dividing by 100: 85 on
		// 100 gives 0.85 × 100 = 85.00. pro "2" takes the group value directly, and only this mode
		// also sets the as and base prices from the def fields; the others keep the map's as and
		// base prices. Any other pro leaves the price results at zero.
		if("0".equals(pro)) {
			rmoney = money.add(mpricePrice);
			rmmoney = mmoney.add(mpriceMprice);
		}else if("1".equals(pro)) {
			rmoney = mpricePrice.divide(new BigDecimal("100"),2,BigDecimal.ROUND_HALF_UP).multiply(money);
			rmmoney = mpriceMprice.divide(new BigDecimal("100"),2,BigDecimal.ROUND_HALF_UP).multiply(mmoney);
		}else if("2".equals(pro)) {
			rmoney = mpricePrice;
			rmmoney = mpriceMprice;
			rbmoney = mpricePricedef;
			ramoney = mpriceMpricedef;
		}
		// ver picks the rounding. 0 gives two decimals, half-up, for all four results: 12.345
		// becomes 12.35. 1 gives one decimal (12.3), 2 gives whole units half-up (12), and 3 drops
		// the fraction, so 12.9 becomes 12. Only ver 0 rescales the as and base prices.
		if(0 == ver) {
			rmoney=  rmoney.setScale(2,BigDecimal.ROUND_HALF_UP);
			rmmoney=  rmmoney.setScale(2,BigDecimal.ROUND_HALF_UP);

			ramoney=  ramoney.setScale(2,BigDecimal.ROUND_HALF_UP);
			rbmoney=  rbmoney.setScale(2,BigDecimal.ROUND_HALF_UP);
		}else if(1 == ver) {
			rmoney=  rmoney.setScale(1,BigDecimal.ROUND_HALF_UP);
			rmmoney=  rmmoney.setScale(1,BigDecimal.ROUND_HALF_UP);
		}else if(2 == ver) {
			rmoney=  rmoney.setScale(0,BigDecimal.ROUND_HALF_UP);
			rmmoney=  rmmoney.setScale(0,BigDecimal.ROUND_HALF_UP);
		}else if(3 == ver) {
			rmoney=  rmoney.setScale(0,BigDecimal.ROUND_DOWN);
			rmmoney=  rmmoney.setScale(0,BigDecimal.ROUND_DOWN);
		}

		// The mark price is replaced only when the group's mark value is not zero; otherwise the
		// map's current mark price stays. The main price is always replaced, and it becomes zero
		// for a pro outside '0' to '2'.
		if(mpriceMprice.compareTo(BigDecimal.ZERO) != 0) {
			pricesetMakeprice = rmmoney;
		}
		pricesetNprice = rmoney;
		pricesetAsprice = ramoney;
		pricesetBaseprice = rbmoney;

		// The ref price is recomputed only when the map already holds a positive one. It uses the
		// main group value with the pro rules and no ver rounding: pro '0', ref 50 and group value
		// 5 give 55.
		rmoney = BigDecimal.ZERO;
		money = pricesetRefrice ;
		if(null == money) money = BigDecimal.ZERO;
		if(money.compareTo(BigDecimal.ZERO)>0) {
			if ("0".equals(pro)) {
				rmoney = money.add(mpricePrice);
			} else if ("1".equals(pro)) {
				rmoney = mpricePrice.divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).multiply(money);
			} else if ("2".equals(pro)) {
				rmoney = mpricePrice;
			}
			pricesetRefrice = rmoney;
		}

	    // The default type '0' is stored on the group itself and then copied into the map.
	    if(StringUtils.isBlank(mpMpriceDomain.getMpriceType()))
	    	mpMpriceDomain.setMpriceType("0");

		// The mark price is written only when positive, so a zero or negative result leaves the
		// map's earlier mark price. All the other price keys are written every time.
		if(pricesetMakeprice.compareTo(BigDecimal.ZERO)>0) {
				objMap.put("pricesetMakeprice", pricesetMakeprice);
		}
		objMap.put("pricesetNprice", pricesetNprice);
		// goodsOriginalPrice is set to the same new main price.
		objMap.put("goodsOriginalPrice", pricesetNprice);
		objMap.put("pricesetAsprice", pricesetAsprice);
		objMap.put("pricesetBaseprice", pricesetBaseprice);
		objMap.put("pricesetRefrice", pricesetRefrice);

		objMap.put("mpriceType", mpMpriceDomain.getMpriceType());
		objMap.put("goodsSp", goodsSp);
		objMap.put("goodsEdate", goodsEdate);
		objMap.put("goodsSdate", goodsSdate);
		// The map receives the group's own stair list object, not a copy.
		objMap.put("mpMpriceStairDomainList", mpMpriceDomain.getMpMpriceStairDomainList());
		objMap.put("check", false);

		// The row stored on the group during matching is passed on. Because the group object is
		// reused across SKUs, this is the row from the latest match.
		makeGoodsPrice(dpriceSync, pro,ver , mpMpriceDomain , mpMpriceDomain.getMpMpriceConfDomain(),  objMap);
	}

	/**
	 * Groups a group's condition rows by 'type|term' and writes '=' back onto rows with a blank
	 * term. Rows with the same type and term become alternatives: skuNo '=' S1 and skuNo '=' S2
	 * give {'skuNo|=': [S1, S2]}, which checkConf passes for either SKU. Returns null for an empty
	 * list, which callers treat as having no grouped check.
	 */
	private Map<String,List<String>> makeConf( List<MpMpriceConfDomain> mpMpriceConfDomainList ){
		if(ListUtil.isEmpty(mpMpriceConfDomainList)){
			return null;
		}
		Map<String,List<String>> map = new HashMap<>();
		for(MpMpriceConfDomain mpMpriceConfDomain : mpMpriceConfDomainList){
			if(StringUtils.isBlank(mpMpriceConfDomain.getMpriceConfTerm()))
				mpMpriceConfDomain.setMpriceConfTerm("=");
			List<String> list = map.get(mpMpriceConfDomain.getMpriceConfType() + "|" + mpMpriceConfDomain.getMpriceConfTerm());
			if(null == list){
				list = new ArrayList<>();
				map.put(mpMpriceConfDomain.getMpriceConfType() + "|" + mpMpriceConfDomain.getMpriceConfTerm(), list);
			}
			list.add(mpMpriceConfDomain.getMpriceConfValue());
		}
		return map;
	}

	/**
	 * Decides whether a group applies to the session user in makeMemPrice. With no session, every
	 * group is rejected, whatever its member conditions. With a session, a group without member
	 * conditions applies to everyone; otherwise checkMem decides.
	 */
	private boolean checkMpriceMem(MpMpriceDomain mpMpriceDomain, UserSession userSession){
		if(null == mpMpriceDomain){
			return false;
		}
		if(null == userSession && ListUtil.isEmpty(mpMpriceDomain.getMpMpriceMemDomainList())){
			return false;
		}
		if(null == userSession && ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceMemDomainList())){
			return false;
		}
		if(null != userSession && ListUtil.isEmpty(mpMpriceDomain.getMpMpriceMemDomainList())){ // 无条件价格组
			logger.error(".makeMemPrice.checkMpriceMem","无条件价格组--------------------"+mpMpriceDomain.getMpriceCode());
			return true;
		}
		return checkMem(mpMpriceDomain.getMpMpriceMemDomainList(), userSession);
	}

	/**
	 * Stricter test used by makeMemPriceStr. A group passes only when there is a session, the
	 * group has member conditions, and checkMem matches them. A null session with no conditions
	 * still reaches checkMem, which returns false for an empty list.
	 */
	private boolean checkMpriceMemStr(MpMpriceDomain mpMpriceDomain, UserSession userSession){
		if(null == mpMpriceDomain){
			return false;
		}
		if(null == userSession && ListUtil.isNotEmpty(mpMpriceDomain.getMpMpriceMemDomainList())){
			return false;
		}
		if(null != userSession && ListUtil.isEmpty(mpMpriceDomain.getMpMpriceMemDomainList())){
			return false;
		}
		return checkMem(mpMpriceDomain.getMpMpriceMemDomainList(), userSession);
	}

	/**
	 * Turns the session into a map of its JSON fields, so member conditions name session
	 * properties as they appear in its JSON. Returns null for a null session.
	 */
	private Map<String,Object> makeObject(UserSession userSession){
		if(null == userSession){
			return null;
		}
		return JsonUtil.buildNormalBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(userSession), String.class,Object.class);
	}

	/**
	 * Same JSON round trip, for a user record fetched by code.
	 */
	private Map<String,Object> makeObject(UmUserinfoReDomainBean userSession){
		if(null == userSession){
			return null;
		}
		return JsonUtil.buildNormalBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(userSession), String.class,Object.class);
	}

	/**
	 * Checks the member conditions against the session user first. If they fail, it checks them
	 * against the user whose code is the session's userPcode, fetched from the user service. All
	 * condition keys must pass for one user, because the two users are not mixed: two conditions
	 * must both hold for the session user, or both for the fetched user. Returns false for an
	 * empty list or a null session.
	 */
	private boolean checkMem(List<MpMpriceMemDomain> mpMpriceMemDomainList, UserSession userSession){
		if(ListUtil.isEmpty(mpMpriceMemDomainList) || null == userSession){
			return false;
		}
		Map<String, Object> objMap = makeObject(userSession);
		Map<String,List<String>> map = makeMem(mpMpriceMemDomainList);

		logger.debug("参数objMap", JsonUtil.buildNormalBinder().toJson(objMap));
		logger.info("checkMem 参数map", JsonUtil.buildNormalBinder().toJson(map));
		if(!checkConf(map, objMap)){
			// 会话信息不满足时，再用上级用户信息校验
			objMap = makeObject(getUserinfoByCode(userSession.getUserPcode(),userSession.getTenantCode()));
				logger.info("checkMem 参数userSession", JsonUtil.buildNormalBinder().toJson(objMap));
			if(!checkConf(map, objMap))
				return false;
			else
				logger.info("makeObject checkMem return ", JsonUtil.buildNormalBinder().toJson(map));
		}else{
			logger.info("makeObject checkMem return ", JsonUtil.buildNormalBinder().toJson(map));
		}
		return true;
	}
	/**
	 * Standalone check of checkConf. One condition, 'areaCode|=' with value '11', is tested
	 * against a user map parsed from a sample JSON record, and 11 is printed when it passes.
	 */
	public static void main22222(String[] args) {
		Map<String, List<String>> map = new HashMap<>();
		List<String> stringList = new ArrayList<>();
		stringList.add("11");
		map.put("areaCode|=", stringList);
		String userinfoJson = "{\"qualityQtypeCode\":\"2022011902\",\"memo\":null,\"userinfoCertNo\":null,\"webSiteUrl\":null,\"userinfoDischannelcode\":null,\"userinfoConPhone\":null,\"vdSum\":null,\"startStr\":null,\"balance\":null,\"areaName\":\"华东\",\"cpWithdrawMoney\":null,\"umUserinfoapplyQuaList\":[],\"userinfoChannelcode\":null,\"vdBasicSum\":null,\"notPostedReceipt\":null,\"userinfoUcode\":null,\"fax\":null,\"userinfoMap\":null,\"departName\":null,\"creditAccountBlance\":null,\"notPostedPayable\":null,\"reduce\":null,\"userinfoType\":0,\"balanceStr\":null,\"addToStr\":null,\"userinfoRemark\":null,\"perganaCode\":null,\"userinfoParentCode\":\"20000210398451\",\"provinceName\":\"江苏省\",\"partnerType\":0,\"vdFaccountInfoMap\":null,\"companyShortname\":null,\"userinfoLoginf\":null,\"ctCustrelReDomain\":null,\"userinfoFeeedate\":null,\"gmtModified\":\"2022-05-27 13:53:13\",\"creditReturnOrder\":null,\"userinfoState\":1,\"userinfoFeestatus\":0,\"umAddressReDomainList\":null,\"userinfoLoginl\":null,\"userCode\":null,\"umUserinfoQuaList\":null,\"employeeCode\":null,\"expAccountBalance\":null,\"userinfoCert1Url\":null,\"userinfoDischannelname\":null,\"userinfoCertUrl\":null,\"reduceStr\":null,\"roadCode\":null,\"gmtCreate\":\"2022-05-12 17:50:49\",\"userinfoInvite\":null,\"userinfoCon\":null,\"userinfoCode\":\"2110399213\",\"userinfoDomainBean\":null,\"userinfoCompname\":\"示例门店\",\"checkRegisterAudit\":null,\"companyAddress\":\"示例区示例路1号\",\"addTo\":null,\"departCode\":null,\"userinfoOcode\":\"10282\",\"appmanageIcode\":\"10282\",\"userinfoParentName\":\"华东\",\"proappCode\":null,\"userinfoInv\":null,\"groupId\":null,\"userinfoPaybalance\":\"1\",\"expToCredit\":null,\"userinfoEdate\":\"2022-05-15 14:31:13\",\"userinfoScope\":\"华东\",\"roadName\":null,\"userinfoDiscode\":null,\"qualityQtypeName\":\"直营店\",\"roleCode\":\"1000002,1200189\",\"creditLimit\":null,\"userinfoProdsync\":0,\"companyCode\":\"\",\"userinfoOpcode2\":null,\"employeeName\":null,\"userinfoOpcode1\":null,\"vdFrozenSum\":null,\"userinfoTaun\":null,\"umAddressDomainList\":null,\"checkModifyAudit\":null,\"dataState\":0,\"receivableAmount\":null,\"userinfoCorp\":\"示例门店\",\"areaCode\":\"11\",\"userinfoGroup\":null,\"userinfoConQq\":null,\"userinfoEmail\":null,\"userinfoCacode\":null,\"userinfoCert2No\":null,\"umUserinfoChannelDomainList\":null,\"umUserinfoQuaDomainList\":[],\"userinfoQuality\":\"store\",\"partnerCode\":\"577190898232037391\",\"cityCode\":\"904\",\"userinfoOpcode\":null,\"tenantCode\":\"2021122100000001\",\"userinfoSort\":null,\"umUserinfoapplyDomain\":null,\"perganaName\":null,\"userinfoCoid\":null,\"cityName\":\"南京市\",\"umUserReDomainBean\":null,\"userinfoPhone\":null,\"umUserinfoapplyDomainList\":null,\"userinfoTel\":null,\"userinfoId\":538552,\"companyType\":0,\"provinceCode\":\"320000\",\"userinfoChannelname\":null,\"start\":null,\"userinfoBtate\":0,\"userinfoParentDomain\":null,\"userinfoOrder\":0,\"userinfoTestsync\":0,\"creditBill\":null,\"openSalesOrders\":null,\"userinfoCert2Url\":null,\"vdjifenSum\":null,\"userinfoCert1No\":null,\"userinfoLevel\":0}";
		Map<String, Object> objMap = JsonUtil.buildNormalBinder().getJsonToMap(userinfoJson,String.class,Object.class);
		System.out.println(JsonUtil.buildNormalBinder().toJson(map));
		System.out.println(JsonUtil.buildNormalBinder().toJson(objMap));
		if(checkConf(map, objMap))
			System.out.println(11);
	}
	/**
	 * Same grouping as makeConf, applied to member conditions. Blank terms are written back as
	 * "=" on the member objects.
	 */
	private Map<String,List<String>> makeMem(List<MpMpriceMemDomain> mpMpriceMemDomainList){
		if(ListUtil.isEmpty(mpMpriceMemDomainList)){
			return null;
		}
		Map<String,List<String>> map = new HashMap<>();
		// Grouped values are alternatives for checkConf: rows areaCode '=' 11 and areaCode '=' 12
		// give {'areaCode|=': ['11','12']}, which a user in either area passes.
		for(MpMpriceMemDomain mpMpriceMemDomain : mpMpriceMemDomainList){
			if(StringUtils.isBlank(mpMpriceMemDomain.getMpriceMemTerm()))
				mpMpriceMemDomain.setMpriceMemTerm("=");
			List<String> list = map.get(mpMpriceMemDomain.getMpriceMemType() + "|" + mpMpriceMemDomain.getMpriceMemTerm());
			if(null == list){
				list = new ArrayList<>();
				map.put(mpMpriceMemDomain.getMpriceMemType() + "|" + mpMpriceMemDomain.getMpriceMemTerm(), list);
			}
			list.add(mpMpriceMemDomain.getMpriceMemValue());
		}
		return map;
	}
	
	/**
	 * Every key of the map is read as "property|term" and tested against obj. Null or empty
	 * conditions pass. A plain value that fails ends the loop with false. When the property value
	 * is a String with a comma after its first character, it is split, and the key passes if any
	 * part matches; a key that fails there ends the loop with false too.
	 */
	private static boolean checkConf(Map<String,List<String>> map, Object obj){
		// No conditions means a pass, so a group with an empty condition list never fails here.
		if(null  == map || map.isEmpty()) return true;
		boolean flag = true;
		String key = "";
		String term = "";
		for(String  keys : map.keySet()){
			// The term is the text after '|', so 'goodsClass|>=' splits into the key goodsClass
			// and the term '>='.
			String[] keyStr = keys.split("\\|");
			if(null == keyStr || keyStr.length == 0) continue;
			key = keyStr[0];
			if(keyStr.length>1)
				term = keyStr[1];
			Object objValue = BeanUtils.newForceGetProperty(obj, key);
			List<String> valueList = map.get(keys);
			// A user value '11,12' checked against {'areaCode|=': ['12']} passes through the part
			// '12'. A value such as ',11', whose only comma comes first, is not split and is
			// compared whole.
			if(objValue instanceof String && null != objValue  && objValue.toString().indexOf(",")>0){
				String[] objValueParts = objValue.toString().split("\\,");
				flag = false;
				for(String o : objValueParts){
					if(cond(valueList, term, o)){
						flag = true;
						break;
					}
				}
				if(!flag) break;
			}else if(!cond(valueList, term, objValue)){
				flag = false;
				break;
			}
		}
		return flag;
	}

	/**
	 * Tests one value against a condition. '=' passes when the value's text is in the list, '!='
	 * passes when it is not, and any term it does not know is treated as '='. Both compare a null
	 * value as ''. The four numeric terms use only the first list entry, parsed as an int with
	 * blanks and null read as 0; text such as '1.5' throws NumberFormatException. An empty list
	 * fails every term.
	 */
	private static boolean cond(List<String> valueList, String term,Object objValue) {
		if(ListUtil.isEmpty(valueList)) return false;
		if(StringUtils.isBlank(term)) term = "=";
		boolean flag = true;
		String value = valueList.get(0);
		// '<' passes when the row value is below the object's: row 10 passes 15 and fails 10 and
		// 5.
		if("<".equals(term)) {
			if(StringUtils.isBlank(value)) value = "0";
			if(null == objValue ) objValue = "0";
			if(Integer.valueOf(value) >= Integer.valueOf(objValue.toString())) flag= false;
		}else if(">".equals(term)) {
			if(StringUtils.isBlank(value)) value = "0";
			if(null == objValue ) objValue = "0";
			if(Integer.valueOf(value) <= Integer.valueOf(objValue.toString())) flag= false;
	    }else if(">=".equals(term)) {
			if(StringUtils.isBlank(value)) value = "0";
			if(null == objValue ) objValue = "0";
			if(Integer.valueOf(value) < Integer.valueOf(objValue.toString())) flag= false;
	    }else if("=<".equals(term)) {
			if(StringUtils.isBlank(value)) value = "0";
			if(null == objValue ) objValue = "0";
			if(Integer.valueOf(value) > Integer.valueOf(objValue.toString())) flag= false;
	    }else if("!=".equals(term)) {
			if(null == objValue ) objValue = "";
			if(valueList.contains(objValue.toString())) flag= false;
	    }else {
			if(null == objValue ) objValue = "";
			if(!valueList.contains(objValue.toString())) flag= false;
	    }
		return  flag;
	}

	//按租户编码、参数类型、参数代码读取参数设置
	public static String getChannelSort(String tenantCode,String flagSettingType,String flagSettingCode) {
		if( StringUtils.isBlank(tenantCode) || StringUtils.isBlank(flagSettingType) || StringUtils.isBlank(flagSettingCode) ){
			return null;
		}
		//租户编码-参数类型-参数代码
		String field =  tenantCode.concat("-").concat(flagSettingType).concat("-").concat(flagSettingCode);
		return SupDisUtil.getMap("DdFalgSetting-key", field);
	}

	/**
	 * 
	 * 商品组件信息表
	 * 
	 * @param mpMpriceDomain
	 * @return
	 */
	public HtmlJsonReBean saveMpMprice(MpMpriceDomain mpMpriceDomain) {
		// No local checks are made. Validation and storage happen behind the remote call, and its
		// reply is returned unchanged.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.saveMpMprice");
		pmap.putParamToJson("mpMpriceDomain", mpMpriceDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 商品组件信息表
	 * 
	 * @param mpriceId
	 * @return
	 */
	public MpMpriceReDomain getMpMprice(Integer mpriceId) {
		// The id goes through putParam, and the base service converts the reply to
		// MpMpriceReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.getMpMprice");
		pmap.putParam("mpriceId", mpriceId);
		return (MpMpriceReDomain) htmlIBaseService.senReObject(pmap, MpMpriceReDomain.class);
	}

	/**
	 * 
	 * 价格组信息表
	 * 
	 * @param tenantCode
	 * @param mpriceConfCode
	 * @param dataState
	 * @param oldDataState
	 * @param map
	 * @return
	 */
	public HtmlJsonReBean updateMpMpriceConfStateByCode(String tenantCode, String mpriceConfCode, Integer dataState, Integer oldDataState,
			Map<String, Object> map) {
		// Changes the state of one condition row found by tenant and code. oldDataState is sent
		// alongside dataState, and map carries any extra fields.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.updateMpMpriceConfStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceConfCode", mpriceConfCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 价格组的用户组表
	 * 
	 * @param mpMpriceMemDomain
	 * @return
	 */
	public HtmlJsonReBean saveMpMpriceMem(MpMpriceMemDomain mpMpriceMemDomain) {
		// Saves one member row. Member rows hold the conditions that checkMem later tests against
		// the user.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.saveMpMpriceMem");
		pmap.putParamToJson("mpMpriceMemDomain", mpMpriceMemDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 价格组的用户组表
	 * 
	 * @param mpMpriceMemDomain
	 * @return
	 */
	public HtmlJsonReBean updateMpMpriceMem(MpMpriceMemDomain mpMpriceMemDomain) {
		// Sends the whole member row through putParamToJson, the same way as the save.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.updateMpMpriceMem");
		pmap.putParamToJson("mpMpriceMemDomain", mpMpriceMemDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 价格组的用户组表
	 * 
	 * @param mpriceMemId
	 * @return
	 */
	public MpMpriceMemReDomain getMpMpriceMem(Integer mpriceMemId) {
		// Reads one member row by id and converts the reply to MpMpriceMemReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.getMpMpriceMem");
		pmap.putParam("mpriceMemId", mpriceMemId);
		return (MpMpriceMemReDomain) htmlIBaseService.senReObject(pmap, MpMpriceMemReDomain.class);
	}

	/**
	 * 
	 * 价格组的用户组表
	 * 
	 * @param mpriceMemId
	 * @return
	 */
	public HtmlJsonReBean deleteMpMpriceMem(Integer mpriceMemId) {
		// Deletes one member row by id and returns the reply unchanged.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.deleteMpMpriceMem");
		pmap.putParam("mpriceMemId", mpriceMemId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 价格组的用户组表
	 * 
	 * @param mpriceMemIds
	 * @return
	 */
	public HtmlJsonReBean deleteMpMpriceMemByIds(List<Integer> mpriceMemIds) {
		// The id list goes through putParam, not putParamToJson, unlike the domain objects in the
		// save calls.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.deleteMpMpriceMemByIds");
		pmap.putParam("mpriceMemIds", mpriceMemIds);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 价格组条件表
	 * 
	 * @param mpriceConfIds
	 * @return
	 */
	public HtmlJsonReBean deleteMpMpriceConfByIds(List<Integer> mpriceConfIds) {
		// Deletes condition rows by id, sending the list the same way as the member delete above.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.deleteMpMpriceConfByIds");
		pmap.putParam("mpriceConfIds", mpriceConfIds);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 价格组的用户组表
	 * 
	 * @param map
	 * @return
	 */
	public SupQueryResult<MpMpriceMemReDomain> queryMpMpriceMemPage(Map<String, Object> map) {
		// Paged query. The filter map is sent whole, and the reply becomes a SupQueryResult of
		// MpMpriceMemReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.queryMpMpriceMemPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, MpMpriceMemReDomain.class);
	}

	/**
	 * 
	 * 商品组件信息表
	 * 
	 * @param mpMpriceDomain
	 * @return
	 */
	public HtmlJsonReBean updateMpMprice(MpMpriceDomain mpMpriceDomain) {
		// Sends the whole group through putParamToJson, the same way as saveMpMprice.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.updateMpMprice");
		pmap.putParamToJson("mpMpriceDomain", mpMpriceDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 商品组件信息表
	 * 
	 * @param mpMpriceDomainList
	 * @return
	 */
	public HtmlJsonReBean saveMpMpriceBatch(List<MpMpriceDomain> mpMpriceDomainList) {
		// Saves several groups in one request; the list is sent as a single parameter.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.saveMpMpriceBatch");
		pmap.putParamToJson("mpMpriceDomainList", mpMpriceDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 价格组的用户组表
	 * 
	 * @param mpMpriceMemDomainList
	 * @return
	 */
	public HtmlJsonReBean saveMpMpriceMemBatch(List<MpMpriceMemDomain> mpMpriceMemDomainList) {
		// Saves several member rows in one request, sent under 'mpMpriceMemDomainList'.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.saveMpMpriceMemBatch");
		pmap.putParamToJson("mpMpriceMemDomainList", mpMpriceMemDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 商品组件信息表
	 * 
	 * @param tenantCode
	 * @param mpriceCode
	 * @param dataState
	 * @param oldDataState
	 * @param map
	 * @return
	 */
	public HtmlJsonReBean updateMpMpriceStateByCode(String tenantCode, String mpriceCode, Integer dataState, Integer oldDataState,
			Map<String, Object> map) {
		// Changes a group's state by tenant and group code. dataState and oldDataState are sent
		// together, and map carries any extra fields.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.updateMpMpriceStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceCode", mpriceCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 价格组的用户组表
	 * 
	 * @param tenantCode
	 * @param mpriceMemCode
	 * @return
	 */
	public MpMpriceMemReDomain getMpMpriceMemByCode(String tenantCode, String mpriceMemCode) {
		// Reads a member row by tenant and row code instead of by id.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.getMpMpriceMemByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceMemCode", mpriceMemCode);
		return (MpMpriceMemReDomain) htmlIBaseService.senReObject(pmap, MpMpriceMemReDomain.class);
	}

	/**
	 * 
	 * 商品价格组配置
	 * 
	 * @param mpMpriceConfDomain
	 * @return
	 */
	public HtmlJsonReBean saveMpMpriceConf(MpMpriceConfDomain mpMpriceConfDomain) {
		// Saves one condition row. Condition rows are what makeConf groups and makePric tests
		// against SKU maps.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.saveMpMpriceConf");
		pmap.putParamToJson("mpMpriceConfDomain", mpMpriceConfDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 商品组件信息表
	 * 
	 * @param map
	 * @return
	 */
	public SupQueryResult<MpMpriceReDomain> queryMpMpricePage(Map<String, Object> map) {
		// Paged group query. The reply becomes a SupQueryResult of MpMpriceReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.queryMpMpricePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, MpMpriceReDomain.class);
	}

	/**
	 * 
	 * 商品价格组配置
	 * 
	 * @param mpMpriceConfDomainList
	 * @return
	 */
	public HtmlJsonReBean saveMpMpriceConfBatch(List<MpMpriceConfDomain> mpMpriceConfDomainList) {
		// Saves several condition rows in one request.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.saveMpMpriceConfBatch");
		pmap.putParamToJson("mpMpriceConfDomainList", mpMpriceConfDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 价格组的用户组表
	 * 
	 * @param tenantCode
	 * @param mpriceMemCode
	 * @return
	 */
	public HtmlJsonReBean deleteMpMpriceMemByCode(String tenantCode, String mpriceMemCode) {
		// Deletes a member row by tenant and code and returns the reply unchanged.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.deleteMpMpriceMemByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceMemCode", mpriceMemCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 商品组件信息表
	 * 
	 * @param mpriceId
	 * @param dataState
	 * @param oldDataState
	 * @param map
	 * @return
	 */
	public HtmlJsonReBean updateMpMpriceState(Integer mpriceId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		// Changes a group's state by id, with the same state pair and extra map as the by-code
		// version.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.updateMpMpriceState");
		pmap.putParam("mpriceId", mpriceId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 价格组的用户组表
	 * 
	 * @param mpriceMemId
	 * @param dataState
	 * @param oldDataState
	 * @param map
	 * @return
	 */
	public HtmlJsonReBean updateMpMpriceMemState(Integer mpriceMemId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		// Changes a member row's state by id. dataState and oldDataState are sent together.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.updateMpMpriceMemState");
		pmap.putParam("mpriceMemId", mpriceMemId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 价格组的用户组表
	 * 
	 * @param tenantCode
	 * @param mpriceMemCode
	 * @param dataState
	 * @param oldDataState
	 * @param map
	 * @return
	 */
	public HtmlJsonReBean updateMpMpriceMemStateByCode(String tenantCode, String mpriceMemCode, Integer dataState, Integer oldDataState,
			Map<String, Object> map) {
		// Changes a member row's state by tenant and code, with the same parameters as the by-id
		// version plus the tenant.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.updateMpMpriceMemStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceMemCode", mpriceMemCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 商品组件信息表
	 * 
	 * @param mpriceId
	 * @return
	 */
	public HtmlJsonReBean deleteMpMprice(Integer mpriceId) {
		// Deletes one group by id and returns the reply unchanged.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.deleteMpMprice");
		pmap.putParam("mpriceId", mpriceId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 商品组件信息表
	 * 
	 * @param tenantCode
	 * @param mpriceCode
	 * @return
	 */
	public MpMpriceReDomain getMpMpriceByCode(String tenantCode, String mpriceCode) {
		// Reads a group by tenant and group code and converts the reply to MpMpriceReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.getMpMpriceByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceCode", mpriceCode);
		return (MpMpriceReDomain) htmlIBaseService.senReObject(pmap, MpMpriceReDomain.class);
	}

	/**
	 * 
	 * 商品组件信息表
	 * 
	 * @param tenantCode
	 * @param mpriceCode
	 * @return
	 */
	public HtmlJsonReBean deleteMpMpriceByCode(String tenantCode, String mpriceCode) {
		// Deletes a group by tenant and group code.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.deleteMpMpriceByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceCode", mpriceCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 商品价格组配置
	 * 
	 * @param tenantCode
	 * @param mpriceConfCode
	 * @return
	 */
	public HtmlJsonReBean deleteMpMpriceConfByCode(String tenantCode, String mpriceConfCode) {
		// Deletes a condition row by tenant and row code.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.deleteMpMpriceConfByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceConfCode", mpriceConfCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 商品价格组配置
	 * 
	 * @param mpriceConfId
	 * @return
	 */
	public MpMpriceConfReDomain getMpMpriceConf(Integer mpriceConfId) {
		// Reads one condition row by id and converts the reply to MpMpriceConfReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.getMpMpriceConf");
		pmap.putParam("mpriceConfId", mpriceConfId);
		return (MpMpriceConfReDomain) htmlIBaseService.senReObject(pmap, MpMpriceConfReDomain.class);
	}

	/**
	 * 
	 * 商品价格组配置
	 * 
	 * @param map
	 * @return
	 */
	public SupQueryResult<MpMpriceConfReDomain> queryMpMpriceConfPage(Map<String, Object> map) {
		// Paged condition-row query. The filter map is sent whole.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.queryMpMpriceConfPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, MpMpriceConfReDomain.class);
	}

	/**
	 * 
	 * 商品价格组配置
	 * 
	 * @param mpriceConfId
	 * @return
	 */
	public HtmlJsonReBean deleteMpMpriceConf(Integer mpriceConfId) {
		// Deletes one condition row by id.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.deleteMpMpriceConf");
		pmap.putParam("mpriceConfId", mpriceConfId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 商品价格组配置
	 * 
	 * @param tenantCode
	 * @param mpriceConfCode
	 * @return
	 */
	public MpMpriceConfReDomain getMpMpriceConfByCode(String tenantCode, String mpriceConfCode) {
		// Reads a condition row by tenant and row code.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.getMpMpriceConfByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("mpriceConfCode", mpriceConfCode);
		return (MpMpriceConfReDomain) htmlIBaseService.senReObject(pmap, MpMpriceConfReDomain.class);
	}

	/**
	 * 
	 * 商品价格组配置
	 * 
	 * @param mpMpriceConfDomain
	 * @return
	 */
	public HtmlJsonReBean updateMpMpriceConf(MpMpriceConfDomain mpMpriceConfDomain) {
		// Sends the whole condition row through putParamToJson, the same way as saveMpMpriceConf.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.updateMpMpriceConf");
		pmap.putParamToJson("mpMpriceConfDomain", mpMpriceConfDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 商品价格组配置
	 * 
	 * @param mpriceConfId
	 * @param dataState
	 * @param oldDataState
	 * @param map
	 * @return
	 */
	public HtmlJsonReBean updateMpMpriceConfState(Integer mpriceConfId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		// Changes a condition row's state by id, with the same state pair as the by-code version.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.updateMpMpriceConfState");
		pmap.putParam("mpriceConfId", mpriceConfId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 
	 * 加载价格组缓存
	 * 
	 * @return
	 */
	public HtmlJsonReBean queryMpriceLoadCache() {
		// Sends the request with no parameters and returns the reply unchanged.
		PostParamMap<String, Object> pmap = new PostParamMap("mpr.mpMprice.queryMpriceLoadCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Fetches a user record by code and tenant. checkMem calls it with the session's userPcode to
	 * test member conditions on that user when the session user fails them.
	 */
	public UmUserinfoReDomainBean getUserinfoByCode(String userinfoCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("um.user.getUserinfoByCode");
		pmap.putParam("userinfoCode", userinfoCode);
		pmap.putParam("tenantCode", tenantCode);
		return (UmUserinfoReDomainBean) htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
	}


}
