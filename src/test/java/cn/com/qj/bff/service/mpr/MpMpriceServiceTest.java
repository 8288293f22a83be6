/*
 * Runs the member-price service inside the Spring context. It covers create, read, update and
 * delete for price groups, member conditions and confs. It also covers pricing: a saved group is
 * loaded into the Redis cache, then makeMemPrice rewrites the SKU maps it is given. Each group
 * gets a tenant code of its own, so groups cached by other tests never match. Pricing tests trace
 * conf terms, price modes, rounding, stairs, date windows, def slots, channel fallback and member
 * checks.
 */
package cn.com.qj.bff.service.mpr;

import static org.assertj.core.api.Assertions.assertThat;

import cn.com.qj.bff.PlatformTestBase;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mpr.MpMpriceConfDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceMemDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceStairDomain;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import redis.clients.jedis.Jedis;

class MpMpriceServiceTest extends PlatformTestBase {

    /**
     * 24 × 3600 × 1000 = 86,400,000 milliseconds.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Counter shared by every group built in this class, so tenant codes stay distinct even when
     * nanoTime repeats.
     */
    private static int tenants;

    @Autowired
    private MpMpriceService service;

    /**
     * Only the tenant and userPcode are set; every other session field stays unset.
     */
    private static UserSession session(String userPcode) {
        UserSession session = new UserSession();
        session.setTenantCode(TENANT);
        session.setUserPcode(userPcode);
        return session;
    }

    /** A group of a tenant of its own, priced by pro at price, with its confs. */
    private static MpMpriceDomain group(String pro, String price, MpMpriceConfDomain... confs) {
        MpMpriceDomain group = new MpMpriceDomain();
        // Yields codes such as T-<nanoTime>-1, T-<nanoTime>-2, and so on.
        group.setTenantCode("T-" + System.nanoTime() + "-" + ++tenants);
        group.setMpricePro(pro);
        group.setMpricePrice(new BigDecimal(price));
        group.setMpMpriceConfDomainList(Arrays.asList(confs));
        return group;
    }

    private static MpMpriceConfDomain conf(String type, String term, String value) {
        MpMpriceConfDomain conf = new MpMpriceConfDomain();
        conf.setMpriceConfType(type);
        conf.setMpriceConfTerm(term);
        conf.setMpriceConfValue(value);
        return conf;
    }

    private static MpMpriceMemDomain mem(String type, String value) {
        MpMpriceMemDomain mem = new MpMpriceMemDomain();
        mem.setMpriceMemType(type);
        mem.setMpriceMemValue(value);
        return mem;
    }

    /**
     * Arguments alternate key and value. Keys are cast to String, and an odd count throws at
     * entries[i + 1].
     */
    private static Map<String, Object> sku(Object... entries) {
        Map<String, Object> sku = new HashMap<>();
        for (int i = 0; i < entries.length; i += 2) {
            sku.put((String) entries[i], entries[i + 1]);
        }
        return sku;
    }

    /** Saves the group, loads the cache and prices the SKUs for the session in the group's tenant. */
    @SafeVarargs
    private List<Map<String, Object>> price(MpMpriceDomain group, UserSession session, Map<String, Object>... skus) {
        // The group must be saved before the cache is loaded, and pricing reads the cache, so this
        // order is required. The SKUs go in as a mutable ArrayList with no channel code.
        assertThat(service.saveMpMprice(group).isSuccess()).isTrue();
        assertThat(service.queryMpriceLoadCache().isSuccess()).isTrue();
        return service.makeMemPrice(new ArrayList<>(Arrays.asList(skus)), session, null, group.getTenantCode());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> saved(HtmlJsonReBean reply) {
        assertThat(reply.isSuccess()).isTrue();
        // The unchecked cast is made only after success is asserted, so a failed save shows as a
        // failed assertion.
        return (Map<String, Object>) reply.getDataObj();
    }

    @Test
    void priceGroupsAreStoredChangedAndDeleted() {
        MpMpriceDomain group = group("2", "5");
        String tenant = group.getTenantCode();
        Map<String, Object> first = saved(service.saveMpMprice(group));
        String code = (String) first.get("mpriceCode");
        Integer id = (Integer) first.get("mpriceId");
        // The batch groups each get their own tenants, so the page filtered on this group's tenant
        // still totals 1.
        assertThat(service.saveMpMpriceBatch(Arrays.asList(group("2", "6"), group("2", "7"))).isSuccess()).isTrue();

        assertThat(service.getMpMpriceByCode(tenant, code).getMpricePrice()).isEqualByComparingTo("5");
        assertThat(service.getMpMprice(id).getMpriceCode()).isEqualTo(code);
        assertThat(service.queryMpMpricePage(Map.of("tenantCode", tenant)).getTotal()).isEqualTo(1);
        group.setMpriceCode(code);
        group.setMpricePrice(new BigDecimal("9"));
        assertThat(service.updateMpMprice(group).isSuccess()).isTrue();
        assertThat(service.getMpMpriceByCode(tenant, code).getMpricePrice()).isEqualByComparingTo("9");
        // The group moves to state 1 from expected state 0. A second move from 0 then fails
        // because the stored state is 1. The move from 1 to 2 by code succeeds, leaving one group
        // in state 2.
        assertThat(service.updateMpMpriceState(id, 1, 0, null).isSuccess()).isTrue();
        assertThat(service.updateMpMpriceState(id, 2, 0, null).isSuccess()).isFalse();
        assertThat(service.updateMpMpriceStateByCode(tenant, code, 2, 1, null).isSuccess()).isTrue();
        assertThat(service.queryMpMpricePage(Map.of("tenantCode", tenant, "dataState", 2)).getList()).hasSize(1);
        assertThat(service.deleteMpMprice(id).isSuccess()).isTrue();
        assertThat(service.getMpMprice(id)).isNull();

        String other = (String) saved(service.saveMpMprice(group("2", "8"))).get("mpriceCode");
        // Delete and lookup by code also work with a null tenant.
        assertThat(service.deleteMpMpriceByCode(null, other).isSuccess()).isTrue();
        assertThat(service.getMpMpriceByCode(null, other)).isNull();
    }

    @Test
    @SuppressWarnings("unchecked")
    void memberConditionsAreStoredChangedAndDeleted() {
        // The type "memCrud" marks this test's rows, so the page filtered on it counts one single
        // save plus a batch of two, a total of 3.
        Map<String, Object> first = saved(service.saveMpMpriceMem(mem("memCrud", "a")));
        String code = (String) first.get("mpriceMemCode");
        Integer id = (Integer) first.get("mpriceMemId");
        List<Map<String, Object>> batch = (List<Map<String, Object>>) service.saveMpMpriceMemBatch(Arrays.asList(mem("memCrud", "b"), mem("memCrud", "c"))).getDataObj();

        assertThat(service.getMpMpriceMem(id).getMpriceMemValue()).isEqualTo("a");
        assertThat(service.queryMpMpriceMemPage(Map.of("mpriceMemType", "memCrud")).getTotal()).isEqualTo(3);
        MpMpriceMemDomain changed = mem("memCrud", "z");
        changed.setMpriceMemCode(code);
        assertThat(service.updateMpMpriceMem(changed).isSuccess()).isTrue();
        assertThat(service.getMpMpriceMemByCode(TENANT, code).getMpriceMemValue()).isEqualTo("z");
        // The map carries fields set along with the state, so mpriceMemTerm becomes "!=".
        assertThat(service.updateMpMpriceMemState(id, 1, 0, Map.of("mpriceMemTerm", "!=")).isSuccess()).isTrue();
        assertThat(service.getMpMpriceMemByCode(TENANT, code).getMpriceMemTerm()).isEqualTo("!=");
        // The stored state is 1 by now, so expecting 0 fails and expecting 1 succeeds.
        assertThat(service.updateMpMpriceMemStateByCode(TENANT, code, 2, 0, null).isSuccess()).isFalse();
        assertThat(service.updateMpMpriceMemStateByCode(TENANT, code, 2, 1, null).isSuccess()).isTrue();
        assertThat(service.deleteMpMpriceMem(id).isSuccess()).isTrue();
        // Three delete paths (by id, by code, by id list) remove all three rows, so the filtered
        // total drops to zero.
        assertThat(service.deleteMpMpriceMemByCode(TENANT, (String) batch.get(0).get("mpriceMemCode")).isSuccess()).isTrue();
        assertThat(service.deleteMpMpriceMemByIds(List.of((Integer) batch.get(1).get("mpriceMemId"))).isSuccess()).isTrue();
        assertThat(service.queryMpMpriceMemPage(Map.of("mpriceMemType", "memCrud")).getTotal()).isZero();
    }

    @Test
    @SuppressWarnings("unchecked")
    void confsAreStoredChangedAndDeleted() {
        Map<String, Object> first = saved(service.saveMpMpriceConf(conf("confCrud", "=", "a")));
        String code = (String) first.get("mpriceConfCode");
        Integer id = (Integer) first.get("mpriceConfId");
        List<Map<String, Object>> batch = (List<Map<String, Object>>) service.saveMpMpriceConfBatch(Arrays.asList(conf("confCrud", "=", "b"), conf("confCrud", "=", "c"))).getDataObj();

        assertThat(service.getMpMpriceConf(id).getMpriceConfValue()).isEqualTo("a");
        // Three confs at two rows per page leave one row on page 2.
        assertThat(service.queryMpMpriceConfPage(Map.of("mpriceConfType", "confCrud", "page", 2, "rows", 2)).getList()).hasSize(1);
        MpMpriceConfDomain changed = conf("confCrud", "=", "z");
        changed.setMpriceConfCode(code);
        assertThat(service.updateMpMpriceConf(changed).isSuccess()).isTrue();
        assertThat(service.getMpMpriceConfByCode(TENANT, code).getMpriceConfValue()).isEqualTo("z");
        assertThat(service.updateMpMpriceConfState(id, 1, 0, Map.of("mpriceConfTerm", "!=")).isSuccess()).isTrue();
        assertThat(service.getMpMpriceConfByCode(TENANT, code).getMpriceConfTerm()).isEqualTo("!=");
        assertThat(service.updateMpMpriceConfStateByCode(TENANT, code, 2, 0, null).isSuccess()).isFalse();
        assertThat(service.updateMpMpriceConfStateByCode(TENANT, code, 2, 1, null).isSuccess()).isTrue();
        assertThat(service.deleteMpMpriceConf(id).isSuccess()).isTrue();
        assertThat(service.deleteMpMpriceConfByCode(TENANT, (String) batch.get(0).get("mpriceConfCode")).isSuccess()).isTrue();
        assertThat(service.deleteMpMpriceConfByIds(List.of((Integer) batch.get(1).get("mpriceConfId"))).isSuccess()).isTrue();
        assertThat(service.queryMpMpriceConfPage(Map.of("mpriceConfType", "confCrud")).getTotal()).isZero();
    }

    @Test
    void loadCacheWritesTheGroupsWhereTheyAreRead() {
        MpMpriceDomain group = group("2", "5");
        group.setChannelCode("C1");
        String code = (String) saved(service.saveMpMprice(group)).get("mpriceCode");

        assertThat(service.queryMpriceLoadCache().isSuccess()).isTrue();

        try (Jedis jedis = redis()) {
            // Loading the cache writes each group twice. One copy goes under the string key
            // new-ChannelCode-TenantCode-<tenant>--C1--, the other under the hash field
            // <tenant>-C1 of hash ChannelCode-TenantCode. Both must include the group code.
            assertThat(jedis.get("new-ChannelCode-TenantCode-" + group.getTenantCode() + "--C1--")).contains(code);
            assertThat(jedis.hget("ChannelCode-TenantCode", group.getTenantCode() + "-C1")).contains(code);
        }
    }

    @Test
    void makeMemPricePricesTheSkusThatMatchAConf() {
        // Price mode "2" with 88 and confs skuNo = S1 or S2. S1 and S2 become 88.00, while S3
        // matches no conf and keeps the Integer 100.
        List<Map<String, Object>> skus = price(group("2", "88", conf("skuNo", "=", "S1"), conf("skuNo", "=", "S2")), session("B001"),
                sku("skuNo", "S1", "pricesetNprice", 100), sku("skuNo", "S2", "pricesetNprice", 100), sku("skuNo", "S3", "pricesetNprice", 100));

        assertThat(skus.get(0).get("pricesetNprice")).hasToString("88.00");
        assertThat(skus.get(1).get("pricesetNprice")).hasToString("88.00");
        assertThat(skus.get(2).get("pricesetNprice")).isEqualTo(100);
    }

    @Test
    void makeMemPriceStrListsTheSkuNosOfTheSessionsGroups() {
        MpMpriceDomain group = group("2", "5", conf("skuNo", "=", "S1"), conf("skuNo", "=", "S2"));
        // The member condition ties the group to user B001. For B001, makeMemPriceStr lists the
        // confs' skuNo values in conf order; for B002 the list is empty.
        group.setMpMpriceMemDomainList(List.of(mem("userPcode", "B001")));
        service.saveMpMprice(group);
        service.queryMpriceLoadCache();

        assertThat(service.makeMemPriceStr(null, session("B001"), null, group.getTenantCode()))
                .containsExactly(Map.of("skuNo", "S1"), Map.of("skuNo", "S2"));
        assertThat(service.makeMemPriceStr(null, session("B002"), null, group.getTenantCode())).isEmpty();
    }

    @Test
    void getChannelSortReadsTheFlagSetting() {
        try (Jedis jedis = redis()) {
            // The field name is tenant, flag and code joined by "-": T-flag + -sort + -sortCode. A
            // blank tenant gives null.
            jedis.hset("DdFalgSetting-key", "T-flag-sort-sortCode", "1");
        }
        assertThat(MpMpriceService.getChannelSort("T-flag", "sort", "sortCode")).isEqualTo("1");
        assertThat(MpMpriceService.getChannelSort("", "sort", "sortCode")).isNull();
    }

    @Test
    void getUserinfoByCodeFetchesTheUser() {
        // The user is fetched from the HTTP server's data: S001 is a supplier, and the unknown
        // code NONE gives null.
        assertThat(service.getUserinfoByCode("S001", TENANT).getUserinfoQuality()).isEqualTo("supplier");
        assertThat(service.getUserinfoByCode("NONE", TENANT)).isNull();
    }

    @Test
    void cacheKeyFallsBackFromTheChannelToTheTenant() {
        // Both groups share one tenant. The channel group (11) is saved first, so the cache load
        // inside price() picks it up together with the tenant-wide group (22). No SKUs are priced
        // by that call.
        MpMpriceDomain channelGroup = group("2", "11", conf("brandCode", "=", "B1"));
        channelGroup.setChannelCode("C1");
        MpMpriceDomain tenantGroup = group("2", "22", conf("brandCode", "=", "B1"));
        tenantGroup.setTenantCode(channelGroup.getTenantCode());
        service.saveMpMprice(channelGroup);
        price(tenantGroup, null);
        String tenant = channelGroup.getTenantCode();

        // Channel C1 finds its own group (11.00), and unknown channel C9 falls back to the tenant
        // group (22.00). A tenant with nothing cached leaves the SKU unpriced, and a blank tenant
        // returns null.
        assertThat(service.makeMemPrice(new ArrayList<>(List.of(sku("brandCode", "B1"))), session("B001"), "C1", tenant).get(0).get("pricesetNprice")).hasToString("11.00");
        assertThat(service.makeMemPrice(new ArrayList<>(List.of(sku("brandCode", "B1"))), session("B001"), "C9", tenant).get(0).get("pricesetNprice")).hasToString("22.00");
        assertThat(service.makeMemPrice(new ArrayList<>(List.of(sku("brandCode", "B1"))), session("B001"), "C1", "T-uncached").get(0)).doesNotContainKey("pricesetNprice");
        assertThat(service.makeMemPrice(new ArrayList<>(List.of(sku("brandCode", "B1"))), session("B001"), "C1", "")).isNull();
    }

    @Test
    void memberCheckTriesTheSessionThenTheUserOfUserPcode() {
        MpMpriceDomain byUser = group("2", "5", conf("brandCode", "=", "B1"));
        // The session holds no userinfoQuality, so the check must use the user fetched for
        // userPcode. S001 is a supplier and is priced at 5.00; M001 is not, and a null session is
        // not priced.
        byUser.setMpMpriceMemDomainList(List.of(mem("userinfoQuality", "supplier")));
        assertThat(price(byUser, session("S001"), sku("brandCode", "B1")).get(0).get("pricesetNprice")).hasToString("5.00");
        String tenant = byUser.getTenantCode();
        assertThat(service.makeMemPrice(new ArrayList<>(List.of(sku("brandCode", "B1"))), session("M001"), null, tenant).get(0)).doesNotContainKey("pricesetNprice");
        assertThat(service.makeMemPrice(new ArrayList<>(List.of(sku("brandCode", "B1"))), null, null, tenant).get(0)).doesNotContainKey("pricesetNprice");

        MpMpriceDomain bySession = group("2", "6", conf("brandCode", "=", "B1"));
        // userPcode is matched directly against the session, so B007 is priced at 6.00.
        bySession.setMpMpriceMemDomainList(List.of(mem("userPcode", "B007")));
        assertThat(price(bySession, session("B007"), sku("brandCode", "B1")).get(0).get("pricesetNprice")).hasToString("6.00");
    }

    @Test
    void confTermsMatchAsWritten() {
        // SKU stocks 9, 10 and 11 are compared with conf value 10, with the conf value on the
        // left. "<" prices 11 because 10 < 11, ">" prices 9, "=<" prices 10 and 11, and ">="
        // prices 9 and 10.
        Map<String, List<Integer>> priced = Map.of("=", List.of(10), "!=", List.of(9, 11), "<", List.of(11), ">", List.of(9), ">=", List.of(9, 10), "=<", List.of(10, 11));
        priced.forEach((term, stocks) -> {
            List<Map<String, Object>> skus = price(group("2", "5", conf("stock", term, "10")), session("B001"), sku("stock", 9), sku("stock", 10), sku("stock", 11));
            // Unpriced SKUs are dropped so only the matched stocks remain. Each term uses a fresh
            // group, so the order in which the map is walked does not matter.
            skus.removeIf(sku -> !sku.containsKey("pricesetNprice"));
            assertThat(skus).as(term).extracting(sku -> sku.get("stock")).containsExactlyElementsOf(stocks);
        });
    }

    @Test
    void priceModesAddScaleOrReplace() {
        // Mode "0" adds 5 to 100, giving 105.00. Mode "1" with 85 on 100 must give 85.00. Mode "2"
        // replaces the price with 5.00 and copies pricedef 3 and mpricedef 4 into
        // pricesetBaseprice and pricesetAsprice.
        assertThat(price(group("0", "5", conf("brandCode", "=", "B1")), session("B001"), sku("brandCode", "B1", "pricesetNprice", 100)).get(0).get("pricesetNprice")).hasToString("105.00");
        assertThat(price(group("1", "85", conf("brandCode", "=", "B1")), session("B001"), sku("brandCode", "B1", "pricesetNprice", 100)).get(0).get("pricesetNprice")).hasToString("85.00");
        MpMpriceDomain replace = group("2", "5", conf("brandCode", "=", "B1"));
        replace.setMpricePricedef(new BigDecimal("3"));
        replace.setMpriceMpricedef(new BigDecimal("4"));
        Map<String, Object> sku = price(replace, session("B001"), sku("brandCode", "B1", "pricesetNprice", 100)).get(0);
        assertThat(sku).containsEntry("pricesetNprice", new BigDecimal("5.00")).containsEntry("pricesetBaseprice", new BigDecimal("3.00"))
                .containsEntry("pricesetAsprice", new BigDecimal("4.00"));
    }

    @Test
    void mpriceVerRoundsThePrice() {
        // From 12.567: ver 0 keeps two decimals (12.57), ver 1 keeps one (12.6), ver 2 gives 13
        // and ver 3 gives 12.
        Map<Integer, String> rounded = Map.of(0, "12.57", 1, "12.6", 2, "13", 3, "12");
        rounded.forEach((ver, price) -> {
            MpMpriceDomain group = group("2", "12.567", conf("brandCode", "=", "B1"));
            group.setMpriceVer(ver);
            assertThat(price(group, session("B001"), sku("brandCode", "B1")).get(0).get("pricesetNprice")).as("ver " + ver).hasToString(price);
        });
    }

    @Test
    void stairsPriceByQuantity() {
        MpMpriceDomain group = group("2", "5", conf("brandCode", "=", "B1"));
        // Stairs run 1–9 at 9 and 10–99 at 8. Amounts 5 and 10 get 9.00 and 8.00, while 100 falls
        // outside every stair and takes the group price, 5.00.
        group.setMpMpriceStairDomainList(List.of(stair(1, 9, "9"), stair(10, 99, "8")));

        List<Map<String, Object>> skus = price(group, session("B001"), sku("brandCode", "B1", "goodsCamount", 5), sku("brandCode", "B1", "goodsCamount", 10),
                sku("brandCode", "B1", "goodsCamount", 100));

        assertThat(skus).extracting(sku -> sku.get("pricesetNprice").toString()).containsExactly("9.00", "8.00", "5.00");

        MpMpriceDomain priceOnly = group("2", "5", conf("brandCode", "=", "B1"));
        MpMpriceStairDomain stair = stair(1, 9, "9");
        // With the stair's mprice cleared, the stair price alone still prices the SKU at 9.00.
        stair.setMpriceStairMprice(null);
        priceOnly.setMpMpriceStairDomainList(List.of(stair));
        assertThat(price(priceOnly, session("B001"), sku("brandCode", "B1", "goodsCamount", 5)).get(0).get("pricesetNprice")).hasToString("9.00");
    }

    private static MpMpriceStairDomain stair(int start, int end, String price) {
        MpMpriceStairDomain stair = new MpMpriceStairDomain();
        stair.setMpriceStairStart(new BigDecimal(start));
        stair.setMpriceStairEnd(new BigDecimal(end));
        stair.setMpriceStairPrice(new BigDecimal(price));
        stair.setMpriceStairMprice(new BigDecimal(price));
        return stair;
    }

    @Test
    void onlyGroupsInTheirDateWindowPrice() {
        Date now = new Date();
        // The windows are: ended yesterday, starts tomorrow, and spans now. Only the last group
        // prices, which shows as a goodsOriginalPrice entry on the SKU.
        Date[][] windows = {{null, new Date(now.getTime() - DAY)}, {new Date(now.getTime() + DAY), null}, {new Date(now.getTime() - DAY), new Date(now.getTime() + DAY)}};
        List<Boolean> priced = new ArrayList<>();
        for (Date[] window : windows) {
            MpMpriceDomain group = group("2", "5", conf("brandCode", "=", "B1"));
            group.setMpriceSydate(window[0]);
            group.setMpriceEydate(window[1]);
            priced.add(price(group, session("B001"), sku("brandCode", "B1")).get(0).containsKey("goodsOriginalPrice"));
        }
        assertThat(priced).containsExactly(false, false, true);
    }

    @Test
    void defSlotsNameExtraPricesAndPriceTheGoodsPriceList() {
        MpMpriceConfDomain conf = conf("brandCode", "=", "B1");
        // Def slot 1 names the price "vipPrice" with value 7. The SKU gains a vipPrice entry of 7,
        // and the goods-price entry of type vipPrice gets rmoney 7.0, while the retail entry gets
        // the group price, 5.0.
        conf.setMpriceConfMpricedef1n("vipPrice");
        conf.setMpriceConfMpricedef1(new BigDecimal("7"));
        List<Map<String, Object>> goodsPrices = List.of(sku("pricesetPtype", "vipPrice", "pricesetNprice", new BigDecimal("100")),
                sku("pricesetPtype", "retail", "pricesetNprice", new BigDecimal("100")));

        Map<String, Object> sku = price(group("2", "5", conf), session("B001"), sku("brandCode", "B1", "rsGoodsPriceDomainList", goodsPrices)).get(0);

        assertThat(sku).containsEntry("vipPrice", new BigDecimal("7"));
        assertThat(goodsPrices).extracting(price -> price.get("rmoney")).containsExactly(7.0, 5.0);
    }

    @Test
    void aConfsDefPricesGoOnlyToItsOwnSku() {
        MpMpriceConfDomain first = conf("skuNo", "=", "S1");
        // Only the S1 conf carries def prices, so S1 gets 3.00 and 4.00 while S2 gets 0.00 for
        // both.
        first.setMpriceConfPricedef(new BigDecimal("3"));
        first.setMpriceConfMpricedef(new BigDecimal("4"));

        List<Map<String, Object>> skus = price(group("2", "5", first, conf("skuNo", "=", "S2")), session("B001"), sku("skuNo", "S1"), sku("skuNo", "S2"));

        assertThat(skus.get(0)).containsEntry("pricesetBaseprice", new BigDecimal("3.00")).containsEntry("pricesetAsprice", new BigDecimal("4.00"));
        assertThat(skus.get(1)).containsEntry("pricesetBaseprice", new BigDecimal("0.00")).containsEntry("pricesetAsprice", new BigDecimal("0.00"));
    }

    @Test
    void aSkuOfOrigin19IsSkippedAlone() {
        // The SKU with goodsOrigin "19" is left unpriced, but the next SKU in the same call is
        // still priced.
        List<Map<String, Object>> skus = price(group("2", "5", conf("brandCode", "=", "B1")), session("B001"),
                sku("brandCode", "B1", "goodsOrigin", "19"), sku("brandCode", "B1"));

        assertThat(skus.get(0)).doesNotContainKey("pricesetNprice");
        assertThat(skus.get(1).get("pricesetNprice")).hasToString("5.00");
    }

    @Test
    void aFailingSplitValueKeyIsNotOverturnedByALaterKey() {
        // Comma-separated SKU values are split. The first SKU's tags x,y contain no z, so it fails
        // even though sizes L and skuNo S1 match; the second SKU has z and is priced at 5.00.
        List<Map<String, Object>> skus = price(group("2", "5", conf("tags", "=", "z"), conf("sizes", "=", "L"), conf("skuNo", "=", "S1")), session("B001"),
                sku("tags", "x,y", "sizes", "M,L", "skuNo", "S1"), sku("tags", "x,z", "sizes", "M,L", "skuNo", "S1"));

        assertThat(skus.get(0)).doesNotContainKey("pricesetNprice");
        assertThat(skus.get(1).get("pricesetNprice")).hasToString("5.00");
    }
}
