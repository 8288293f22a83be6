/*
 * Handles the create, query, read, update, state-change and delete requests for inquiry
 * enrollments (auction enrollments) and their goods lines. Create and update parse a JSON
 * enrollment, refill each goods line from its SKU record and pass the result to
 * splitEqAuctionEnroll. The split turns one enrollment into several: one per merchant seller plus
 * one platform enrollment for all other goods. The pieces are then saved or updated through the
 * enrollment repository. Tenant and buyer identity always come from the request's user session,
 * and every mutating call except creation first checks that the stored memberBcode matches the
 * session user's pcode.
 */
package cn.com.qj.bff.controller.eq;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.eq.DataState;
import cn.com.qj.bff.domain.eq.EqAuctionEnrollDomain;
import cn.com.qj.bff.domain.eq.EqAuctionEnrollReDomain;
import cn.com.qj.bff.domain.eq.EqAuctionGoodsDomain;
import cn.com.qj.bff.domain.eq.TransferState;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.MemQua;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.eq.EqAuctionEnrollServiceRepository;
import cn.com.qj.bff.service.eq.EqAuctionGoodsServiceRepository;
import cn.com.qj.bff.service.nm.NmNoService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import cn.hutool.core.collection.CollectionUtil;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.DateUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stateless apart from the injected services, so every request reads tenant, channel and user from
 * its own HttpServletRequest.
 */
@RestController
@RequestMapping(value = "/web/eq/eqAuctionEnroll", name = "报价单")
public class EqAuctionEnrollCon extends SpringmvcController {

    @Autowired
    private EqAuctionEnrollServiceRepository eqAuctionEnrollServiceRepository;
    @Autowired
    private EqAuctionGoodsServiceRepository eqAuctionGoodsServiceRepository;
    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    private UserService userService;

    @Autowired
    NmNoService nmNoService;

    @Override
    protected String getContext() {
        return "eqAuctionEnroll";
    }

    /**
     * Creates an enrollment from JSON. The input must have a non-empty goods list, an end date not
     * already past, at most 50 goods lines and a resolvable SKU for every line. Any failed check
     * returns an error bean and nothing is saved.
     */
    @RequestMapping(value = "createEqAuctionEnroll.json", name = "添加询价单")
    @ResponseBody
    public HtmlJsonReBean createEqAuctionEnroll(HttpServletRequest request, String eqAuctionEnrollStr) {
        String FUNC_CODE = "createEqAuctionEnroll ----> ";
        logger.error(FUNC_CODE, "start");
        logger.error(FUNC_CODE + "eqAuctionEnrollStr", eqAuctionEnrollStr);
        if (StringUtils.isBlank(eqAuctionEnrollStr)) {
            return new HtmlJsonReBean("error", "param eqAuctionEnrollStr is required but null");
        }
        // A parse that yields null is checked only after the log line, so the log then serializes
        // null.
        EqAuctionEnrollReDomain eqAuctionEnroll = JsonUtil.buildNormalBinder().getJsonToObject(eqAuctionEnrollStr, EqAuctionEnrollReDomain.class);
        logger.error(FUNC_CODE + "eqAuctionEnroll", JsonUtil.buildNonNullBinder().toJson(eqAuctionEnroll));
        if (eqAuctionEnroll == null) {
            return new HtmlJsonReBean("error", "json serialization error");
        }
        if (CollectionUtil.isEmpty(eqAuctionEnroll.getEqAuctionGoodsDomainList())) {
            return new HtmlJsonReBean("error", "param eqAuctionEnrollStr.eqAuctionGoodsDomainList is required but is empty");
        }
        if (eqAuctionEnroll.getAuctionEdate() == null) {
            return new HtmlJsonReBean("error", "param eqAuctionEnrollStr.auctionEdate is required but is null");
        }

        // Date.before is strict, so an end time equal to now still passes; only strictly earlier
        // times are rejected.
        if (eqAuctionEnroll.getAuctionEdate().before(new Date())) {
            return new HtmlJsonReBean("error", "The auction end time of the bidding cannot be less than the current time");
        }

        UserSession userSession = getUserSession(request);
        String auctionEnrollCode = nmNoService.createMaxBillNumber(null, "EqAuctionEnroll", "eqAuctionEnroll", getTenantCode(request));
        // The code is "XJDH", then the current date as eight digits, then the last four characters
        // of the generated number. For example, a generated "000123" gives "XJDH" + date + "0123".
        // The generated number must have at least four characters, or substring throws.
        auctionEnrollCode = "XJDH" + DateUtils.getDateString(new Date(), "yyyyMMdd") + auctionEnrollCode.substring(auctionEnrollCode.length() - 4);
        eqAuctionEnroll.setAuctionEnrollCode(auctionEnrollCode);
        eqAuctionEnroll.setTenantCode(userSession.getTenantCode());
        eqAuctionEnroll.setMemberBcode(userSession.getUserPcode());
        eqAuctionEnroll.setMemberBname(userSession.getMerberCompname());
        // Fixed values: parentCode "0" marks a top-level enrollment, and type "1" is the same
        // value queryEqAuctionEnrollPage filters on.
        eqAuctionEnroll.setParentCode("0");
        eqAuctionEnroll.setAuctionEnrollType("1");
        eqAuctionEnroll.setChannelCode(getChannelCode(request));
        // Already known to be non-empty from the earlier check, so only the size limit can reject
        // here: 50 lines pass and 51 fail.
        if (eqAuctionEnroll.getEqAuctionGoodsDomainList() != null) {
            if (eqAuctionEnroll.getEqAuctionGoodsDomainList().size() > 50) {
                return new HtmlJsonReBean("error", "询价单商品数量不能超过50个");
            }
            // The loop returns on the first bad line. Earlier lines have already been overwritten
            // in memory, but nothing has been persisted yet.
            for (EqAuctionGoodsDomain target : eqAuctionEnroll.getEqAuctionGoodsDomainList()) {
                String skuCode = target.getSkuCode();
                if (StringUtils.isBlank(skuCode)) {
                    return new HtmlJsonReBean("error", "skuCode is empty");
                }
                HashMap<String, Object> skuParam = new HashMap<>();
                skuParam.put("tenantCode", getTenantCode(request));
                skuParam.put("skuCode", skuCode);
                logger.error(FUNC_CODE + "getSkuByCode", skuParam);
                RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(skuParam);
                logger.error(FUNC_CODE + "skuByCode", JsonUtil.buildNonEmptyBinder().toJson(skuByCode));
                if (skuByCode == null) {
                    return new HtmlJsonReBean("error", String.format("sku of skuCode(%s) is not exists", skuCode));
                } else {
                    BigDecimal goodsNum = target.getGoodsNum();
                    String goodsWebremark = target.getGoodsWebremark();
                    // copyProperties overwrites every same-named property of the goods line with
                    // the SKU's value, nulls included. The client's quantity and web remark are
                    // saved beforehand and restored afterwards because they are the only client
                    // fields kept.
                    BeanUtils.copyProperties(skuByCode, target);
                    target.setGoodsNum(goodsNum);
                    target.setGoodsWebremark(goodsWebremark);
                    target.setGoodsSpec1(skuByCode.getSkuName());
                }
            }
        }

        // 拆单 商家按商家id拆单，平台按平台拆单，供应商与平台的商品合并成平台的单
        List<EqAuctionEnrollDomain> eqAuctionEnrollDomainList = splitEqAuctionEnroll(eqAuctionEnroll);
        // All split enrollments go to the repository in one batch call, and its result bean is
        // returned to the client as is.
        return eqAuctionEnrollServiceRepository.saveAuctionEnrollBatch(eqAuctionEnrollDomainList);
    }

    /**
     * 拆单 商家按商家id拆单，平台按平台拆单，供应商与平台的商品合并成平台的单
     *
     * @param eqAuctionEnroll 询价单
     * @return 拆完之后的询价单集合
     */
    private List<EqAuctionEnrollDomain> splitEqAuctionEnroll(EqAuctionEnrollReDomain eqAuctionEnroll) {
        // Merchant goods are grouped per seller later; everything else goes into a single platform
        // list.
        List<EqAuctionEnrollDomain> eqAuctionEnrollDomainList = new ArrayList<>();
        List<EqAuctionGoodsDomain> merchantEqAuctionGoodsDomainList = new ArrayList<>();
        List<EqAuctionGoodsDomain> platformEqAuctionGoodsDomainList = new ArrayList<>();
        // Cleared so the platform enrollment has no memberCode. Merchant enrollments set their own
        // code below.
        eqAuctionEnroll.setMemberCode(null);
        // Set before the copies below so every split enrollment starts as NOT_TRANSFERRED.
        // Merchant enrollments override this, and so does a platform enrollment that holds
        // supplier goods.
        eqAuctionEnroll.setTransferState(TransferState.NOT_TRANSFERRED.getCode());
        boolean hasSupplierGoodsDomain = false;
        for (EqAuctionGoodsDomain eqAuctionGoodsDomain : eqAuctionEnroll.getEqAuctionGoodsDomainList()) {
            // 清空传入商品的主键和单号
            String memberCcode = eqAuctionGoodsDomain.getMemberCcode();
            String tenantCode = eqAuctionGoodsDomain.getTenantCode();
            eqAuctionGoodsDomain.setAuctionGoodsId(null);
            eqAuctionGoodsDomain.setAuctionGoodsCode(null);
            eqAuctionGoodsDomain.setAuctionEnrollCode(null);
            // One user lookup per goods line, keyed by the line's memberCcode and tenantCode. The
            // returned bean is dereferenced directly, so the lookup must find a user.
            UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserInfoByUserinfoCode(memberCcode, tenantCode);
            // Only the MERCHANT quality routes a line to a merchant enrollment. SUPPLIER, any
            // other quality or a null quality all land in the platform list.
            if (MemQua.MERCHANT.getCode().equals(umUserinfoReDomainBean.getUserinfoQuality())) {
                merchantEqAuctionGoodsDomainList.add(eqAuctionGoodsDomain);
            } else {
                if (MemQua.SUPPLIER.getCode().equals(umUserinfoReDomainBean.getUserinfoQuality())) {
                    hasSupplierGoodsDomain = true;
                }
                platformEqAuctionGoodsDomainList.add(eqAuctionGoodsDomain);
            }
        }
        // The first enrollment emitted keeps the id and code copied from the input, and every
        // later one gets them nulled. For example, goods from merchants A and B plus one platform
        // line give three enrollments, and only the first keeps the code. Update relies on this: a
        // blank code means create, a kept code means update.
        boolean used = false;
        if (CollectionUtil.isNotEmpty(merchantEqAuctionGoodsDomainList)) {
            Map<String, List<EqAuctionGoodsDomain>> eqAuctionGoodsDomainMap = new HashMap<>();
            for (EqAuctionGoodsDomain target : merchantEqAuctionGoodsDomainList) {
                // Groups merchant lines by seller code. Iteration order over the HashMap is
                // unspecified, so which merchant enrollment keeps the original code is not fixed.
                List<EqAuctionGoodsDomain> goodsList = eqAuctionGoodsDomainMap.computeIfAbsent(target.getMemberCcode(), k -> new ArrayList<>());
                goodsList.add(target);
            }
            for (Map.Entry<String, List<EqAuctionGoodsDomain>> entry : eqAuctionGoodsDomainMap.entrySet()) {
                EqAuctionEnrollDomain target = new EqAuctionEnrollDomain();
                // Copies every same-named header field, including the full goods list, which is
                // then replaced by this seller's group.
                BeanUtils.copyProperties(eqAuctionEnroll, target);
                target.setParentCode("0");
                if (used) {
                    target.setAuctionEnrollId(null);
                    target.setAuctionEnrollCode(null);
                }
                String memberCcode = entry.getKey();
                target.setMemberCode(memberCcode);
                target.setEqAuctionGoodsDomainList(entry.getValue());
                // Merchant enrollments are marked TRANSFERRED regardless of contents.
                target.setTransferState(TransferState.TRANSFERRED.getCode());
                eqAuctionEnrollDomainList.add(target);
                used = true;
            }
        }
        // At most one platform enrollment is produced, and only when at least one goods line was
        // not from a merchant.
        if (CollectionUtil.isNotEmpty(platformEqAuctionGoodsDomainList)) {
            EqAuctionEnrollDomain target = new EqAuctionEnrollDomain();
            BeanUtils.copyProperties(eqAuctionEnroll, target);
            target.setParentCode("0");
            if (used) {
                target.setAuctionEnrollId(null);
                target.setAuctionEnrollCode(null);
            }
            // A single supplier line is enough to mark the whole platform enrollment
            // WAITING_TRANSFERRED. Without one, it keeps NOT_TRANSFERRED from the header.
            if (hasSupplierGoodsDomain) {
                target.setTransferState(TransferState.WAITING_TRANSFERRED.getCode());
            }
            target.setEqAuctionGoodsDomainList(platformEqAuctionGoodsDomainList);
            eqAuctionEnrollDomainList.add(target);
        }
        // Merchant enrollments come first and the platform one last. The list is empty only when
        // there were no goods.
        return eqAuctionEnrollDomainList;
    }

    /**
     * Pages enrollments, forcing order, fuzzy matching, the session tenant, the session buyer code
     * and type "1" over any client-supplied values for those keys. When assemMapParam returns
     * null, null is passed to the repository unchanged.
     */
    @RequestMapping(value = "queryEqAuctionEnrollPage.json", name = "查询报价单")
    @ResponseBody
    public SupQueryResult<EqAuctionEnrollReDomain> queryEqAuctionEnrollPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            UserSession userSession = getUserSession(request);
            param.put("tenantCode", userSession.getTenantCode());
            param.put("memberBcode", userSession.getUserPcode());
            param.put("auctionEnrollType", "1");
        }
        return eqAuctionEnrollServiceRepository.queryAuctionEnrollPage(param);
    }

    /**
     * Pages the goods of one enrollment. A blank code or an unassembled parameter map returns an
     * empty result without a repository call; otherwise the filter is the request tenant plus the
     * given code.
     */
    @RequestMapping(value = "queryEqAuctionGoodsPage.json", name = "查询报价单商品")
    @ResponseBody
    public SupQueryResult<EqAuctionGoodsDomain> queryEqAuctionGoodsPage(HttpServletRequest request, String auctionEnrollCode) {
        String FUNC_CODE = "queryEqAuctionGoodsPage ----> ";
        logger.error(FUNC_CODE, "start");
        logger.error(FUNC_CODE + "auctionEnrollCode", auctionEnrollCode);
        if (StringUtils.isBlank(auctionEnrollCode)) {
            return new SupQueryResult<>();
        }
        Map<String, Object> map = assemMapParam(request);
        logger.error(FUNC_CODE + "map", map);
        if (map == null) {
            return new SupQueryResult<>();
        }
        map.put("tenantCode", getTenantCode(request));
        map.put("auctionEnrollCode", auctionEnrollCode);
        return eqAuctionGoodsServiceRepository.queryAuctionGoodsPage(map);
    }

    @RequestMapping(value = "updateEqAuctionEnrollState.json", name = "更新报价单状态")
    @ResponseBody
    public HtmlJsonReBean updateEqAuctionEnrollState(HttpServletRequest request, String auctionEnrollCode, Integer oldDataState, Integer newDataState) {
        String FUNC_CODE = "updateEqAuctionEnrollState ----> ";
        // String.format prints "null" for a null Integer under %d, so this log line runs before
        // the null checks without throwing.
        logger.error(FUNC_CODE + "start", String.format("auctionEnrollCode: %s, oldDataState: %d, newDataState: %d", auctionEnrollCode, oldDataState, newDataState));
        if (StringUtils.isBlank(auctionEnrollCode)) {
            return new HtmlJsonReBean("error", "auctionEnrollCode is required but is empty");
        }
        if (oldDataState == null) {
            return new HtmlJsonReBean("error", "oldDataState is required but is empty");
        }
        if (newDataState == null) {
            return new HtmlJsonReBean("error", "newDataState is required but is empty");
        }
        EqAuctionEnrollReDomain eqAuctionEnroll = eqAuctionEnrollServiceRepository.getAuctionEnrollByCode(getTenantCode(request), auctionEnrollCode);
        if (eqAuctionEnroll == null) {
            return new HtmlJsonReBean("error", "auctionEnrollCode not found");
        }
        // Only the buyer who owns the enrollment may change its state. The stored memberBcode must
        // be non-null for this comparison.
        if (!eqAuctionEnroll.getMemberBcode().equals(getUserSession(request).getUserPcode())) {
            return new HtmlJsonReBean("error", "权限错误！");
        }
        // Enrollments whose state equals either the minus-two or the minus-one DataState code
        // cannot change state.
        if (DataState.DATASTATE_MINUS_TWO.getCode().equals(eqAuctionEnroll.getDataState()) || DataState.DATASTATE_MINUS_ONE.getCode().equals(eqAuctionEnroll.getDataState())) {
            return new HtmlJsonReBean("error", "The auction state is not available");
        }
        Map<String, Object> map = new HashMap<>();
        // Moving to state 1 also stamps auctionAudit with the current time; other target states
        // send an empty extra map.
        if (1 == newDataState) {
            map.put("auctionAudit", new Date());
        }
        // Both the expected old state and the new state go to the repository together with the
        // extra fields.
        return eqAuctionEnrollServiceRepository.updateAuctionEnrollStateByCode(getTenantCode(request), auctionEnrollCode, newDataState, oldDataState, map);
    }

    /**
     * Looks up by tenant and code only. An unknown code yields a bean wrapping null rather than an
     * error.
     */
    @RequestMapping(value = "readEqAuctionEnroll.json", name = "查看报价单")
    @ResponseBody
    public HtmlJsonReBean readEqAuctionEnroll(HttpServletRequest request, String auctionEnrollCode) {
        if (StringUtils.isBlank(auctionEnrollCode)) {
            return new HtmlJsonReBean("error", "auctionEnrollCode is required but is empty");
        }
        EqAuctionEnrollReDomain auctionEnrollByCode = eqAuctionEnrollServiceRepository.getAuctionEnrollByCode(getTenantCode(request), auctionEnrollCode);
        return new HtmlJsonReBean(auctionEnrollByCode);
    }

    /**
     * Updates an enrollment and its goods. It reloads the stored record, checks ownership, refills
     * goods from SKUs and re-splits. The first split piece, which carries the stored code, is
     * updated; pieces with a blank code are created as new enrollments.
     */
    @RequestMapping(value = "updateEqAuctionEnroll.json", name = "更新报价单(更新商品)")
    @ResponseBody
    public HtmlJsonReBean updateEqAuctionEnroll(HttpServletRequest request, String eqAuctionEnrollStr) {
        String FUNC_CODE = "updateEqAuctionEnroll ----> ";
        logger.error(FUNC_CODE, "start");
        logger.error(FUNC_CODE + "eqAuctionEnrollStr", eqAuctionEnrollStr);
        if (StringUtils.isBlank(eqAuctionEnrollStr)) {
            return new HtmlJsonReBean("error", "param eqAuctionEnrollStr is required but is empty");
        }
        EqAuctionEnrollReDomain eqAuctionEnroll = JsonUtil.buildNormalBinder().getJsonToObject(eqAuctionEnrollStr, EqAuctionEnrollReDomain.class);
        logger.error(FUNC_CODE + "eqAuctionEnroll", JsonUtil.buildNonNullBinder().toJson(eqAuctionEnroll));
        if (eqAuctionEnroll == null) {
            return new HtmlJsonReBean("error", "json serialization error");
        }
        // Only null is rejected here; an empty code goes on to the lookup and fails there as not
        // found.
        if (eqAuctionEnroll.getAuctionEnrollCode() == null) {
            return new HtmlJsonReBean("error", "param eqAuctionEnrollStr.auctionEnrollCode is required but is null");
        }
        if (CollectionUtil.isEmpty(eqAuctionEnroll.getEqAuctionGoodsDomainList())) {
            return new HtmlJsonReBean("error", "param eqAuctionEnrollStr.eqAuctionGoodsDomainList is required but is empty");
        }
        UserSession userSession = getUserSession(request);
        EqAuctionEnrollReDomain auctionEnrollByCode = eqAuctionEnrollServiceRepository.getAuctionEnrollByCode(userSession.getTenantCode(), eqAuctionEnroll.getAuctionEnrollCode());
        if (null == auctionEnrollByCode) {
            return new HtmlJsonReBean("error", "参数错误！");
        }
        if (!auctionEnrollByCode.getMemberBcode().equals(userSession.getUserPcode())) {
            return new HtmlJsonReBean("error", "权限错误！");
        }
        // The stored id is carried over, so the first split piece, which keeps the id and code,
        // updates the existing record.
        eqAuctionEnroll.setAuctionEnrollId(auctionEnrollByCode.getAuctionEnrollId());
        eqAuctionEnroll.setTenantCode(userSession.getTenantCode());
        eqAuctionEnroll.setMemberBcode(userSession.getUserPcode());
        eqAuctionEnroll.setMemberBname(userSession.getMerberCompname());
        // Same SKU refill as in create: a missing SKU aborts before anything is written, and
        // quantity and web remark survive the copy.
        for (EqAuctionGoodsDomain target : eqAuctionEnroll.getEqAuctionGoodsDomainList()) {
            HashMap<String, Object> skuParam = new HashMap<>();
            skuParam.put("tenantCode", getTenantCode(request));
            skuParam.put("skuCode", target.getSkuCode());
            RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(skuParam);
            if (skuByCode == null) {
                return new HtmlJsonReBean("error", String.format("sku of skuCode(%s) is not exists", target.getSkuCode()));
            }
            BigDecimal goodsNum = target.getGoodsNum();
            String goodsWebremark = target.getGoodsWebremark();
            BeanUtils.copyProperties(skuByCode, target);
            target.setGoodsNum(goodsNum);
            target.setGoodsWebremark(goodsWebremark);
            target.setGoodsSpec1(skuByCode.getSkuName());
        }
        List<EqAuctionEnrollDomain> eqAuctionEnrollDomainList = splitEqAuctionEnroll(eqAuctionEnroll);
        List<EqAuctionEnrollDomain> createEqAuctionEnrollDomainList = new ArrayList<>();
        List<HtmlJsonReBean> errorList = new ArrayList<>();
        // Every existing piece is updated before any error is examined. Updates that succeeded
        // stay applied even when another fails, and only the first error is returned.
        eqAuctionEnrollDomainList.forEach(eqAuctionEnrollDomain -> {
            if (StringUtils.isBlank(eqAuctionEnrollDomain.getAuctionEnrollCode())) {
                createEqAuctionEnrollDomainList.add(eqAuctionEnrollDomain);
            } else {
                HtmlJsonReBean htmlJsonReBean = eqAuctionEnrollServiceRepository.updateAuctionEnroll(eqAuctionEnrollDomain);
                if (!htmlJsonReBean.isSuccess()) {
                    errorList.add(htmlJsonReBean);
                }
            }
        });
        if (CollectionUtils.isNotEmpty(errorList)) {
            return errorList.get(0);
        }
        // New pieces are saved only after all updates succeeded, in one batch call.
        if (CollectionUtils.isNotEmpty(createEqAuctionEnrollDomainList)) {
            HtmlJsonReBean htmlJsonReBean = eqAuctionEnrollServiceRepository.saveAuctionEnrollBatch(createEqAuctionEnrollDomainList);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        return new HtmlJsonReBean("success");
    }

    /**
     * Deletes by code after confirming the enrollment exists in the session tenant and belongs to
     * the session buyer.
     */
    @RequestMapping(value = "deleteAuctionEnrollByCode.json", name = "删除报价单")
    @ResponseBody
    public HtmlJsonReBean deleteAuctionEnrollByCode(HttpServletRequest request, String auctionEnrollCode) {
        UserSession userSession = getUserSession(request);
        EqAuctionEnrollReDomain auctionEnrollByCode = eqAuctionEnrollServiceRepository.getAuctionEnrollByCode(userSession.getTenantCode(), auctionEnrollCode);
        if (null == auctionEnrollByCode) {
            return new HtmlJsonReBean("error", "参数错误！");
        }
        if (!auctionEnrollByCode.getMemberBcode().equals(userSession.getUserPcode())) {
            return new HtmlJsonReBean("error", "权限错误！");
        }
        return eqAuctionEnrollServiceRepository.deleteAuctionEnrollByCode(userSession.getTenantCode(), auctionEnrollCode);
    }
}
