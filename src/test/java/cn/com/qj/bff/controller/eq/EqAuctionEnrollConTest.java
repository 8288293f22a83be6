/*
 * Posts real requests to the auction-enroll endpoints through MockMvc, as buyers whose sessions
 * are written to Redis once before all tests. Helpers build an inquiry JSON, send it, and index
 * the saved parts by memberCode. The tests cover splitting goods by merchant, input checks,
 * paging, state changes, reading, re-splitting on update and deletion. Another buyer acting on an
 * inquiry gets the permission message. The repository is a spy so that one test can force an
 * update to fail.
 */
package cn.com.qj.bff.controller.eq;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.com.qj.bff.PlatformTestBase;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.eq.EqAuctionEnrollServiceRepository;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import redis.clients.jedis.Jedis;

class EqAuctionEnrollConTest extends PlatformTestBase {

    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    private MockMvc mvc;

    /**
     * The spy passes every call through to the real repository unless a test stubs it, as the
     * update test does at the end.
     */
    @SpyBean
    private EqAuctionEnrollServiceRepository repository;

    /** Signs in buyers B001 to B009 under the tokens buyer1 to buyer9. */
    @BeforeAll
    static void signIn() {
        // Each key is a token the call helper sends in the "token" header, and each value is a
        // JSON session carrying the tenant and user codes. These entries are not removed after the
        // tests.
        try (Jedis jedis = redis()) {
            for (int i = 1; i <= 9; i++) {
                // For example, i = 3 stores key buyer3 with userPcode B003 and merberCompname
                // "Buyer 3".
                jedis.set("buyer" + i, "{\"tenantCode\":\"" + TENANT + "\",\"userPcode\":\"B00" + i + "\",\"merberCompname\":\"Buyer " + i + "\"}");
            }
        }
    }

    /**
     * params are name/value pairs taken two at a time, so an odd count throws at params[i + 1].
     * The body is parsed as UTF-8 JSON whatever the response status.
     */
    private JsonNode call(String token, String endpoint, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/web/eq/eqAuctionEnroll/" + endpoint).header("token", token);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return JSON.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Every listed SKU is added with goodsNum 2, and the result is returned as a JSON string for
     * the eqAuctionEnrollStr parameter.
     */
    private static String inquiry(String auctionEdate, String... skuCodes) {
        ObjectNode inquiry = JSON.createObjectNode().put("auctionEdate", auctionEdate);
        ArrayNode goods = inquiry.putArray("eqAuctionGoodsDomainList");
        for (String skuCode : skuCodes) {
            goods.addObject().put("skuCode", skuCode).put("goodsNum", 2);
        }
        return inquiry.toString();
    }

    /** Creates an inquiry and gives back the saved parts by memberCode ("" for the platform's). */
    private Map<String, JsonNode> create(String token, String... skuCodes) throws Exception {
        // The end date lies far in the future so it passes the date check; a past date is one of
        // the rejected inputs below.
        JsonNode reply = call(token, "createEqAuctionEnroll.json", "eqAuctionEnrollStr", inquiry("2099-01-01 10:00:00", skuCodes));
        assertThat(reply.get("success").asBoolean()).isTrue();
        Map<String, JsonNode> parts = new HashMap<>();
        // A JSON null memberCode becomes the key "", which marks the platform's part; an absent
        // memberCode would throw here. Two parts with the same code would leave only the later
        // one.
        reply.get("dataObj").forEach(part -> parts.put(part.get("memberCode").asText(""), part));
        return parts;
    }

    @Test
    void createSplitsPerMerchantAndJoinsSupplierGoodsToThePlatform() throws Exception {
        // Expected split: M1 and M2 go to merchants M001 and M002 (transferState 1). The
        // supplier's S1 and the platform's P1 share the platform part (transferState 2), in that
        // order.
        Map<String, JsonNode> parts = create("buyer1", "SKU-M1", "SKU-M2", "SKU-S1", "SKU-P1");

        assertThat(parts).containsOnlyKeys("M001", "M002", "");
        assertThat(parts.get("M001").get("transferState").asInt()).isEqualTo(1);
        assertThat(parts.get("M002").get("transferState").asInt()).isEqualTo(1);
        assertThat(parts.get("").get("transferState").asInt()).isEqualTo(2);
        assertThat(parts.get("").get("eqAuctionGoodsDomainList").findValuesAsText("skuCode")).containsExactly("SKU-S1", "SKU-P1");
        assertThat(parts.get("M001").get("eqAuctionGoodsDomainList").get(0).get("goodsSpec1").asText()).isEqualTo("Steel pipe 20mm");
        // Every part must carry buyer B001, and at least one part's code must be XJDH followed by
        // twelve digits.
        assertThat(parts.values()).allSatisfy(part -> assertThat(part.get("memberBcode").asText()).isEqualTo("B001"))
                .anySatisfy(part -> assertThat(part.get("auctionEnrollCode").asText()).matches("XJDH\\d{8}\\d{4}"));
    }

    @Test
    void createWithoutSupplierGoodsLeavesThePlatformPartNotTransferred() throws Exception {
        Map<String, JsonNode> parts = create("buyer1", "SKU-M1", "SKU-P1");

        // With no supplier goods, the platform part's transferState is 0, while the merchant part
        // stays at 1.
        assertThat(parts.get("").get("transferState").asInt()).isEqualTo(0);
        assertThat(parts.get("M001").get("transferState").asInt()).isEqualTo(1);
    }

    @Test
    void createRefusesBadInput() throws Exception {
        // 51 copies of one SKU serve as the over-long goods list.
        String[] tooMany = new String[51];
        java.util.Arrays.fill(tooMany, "SKU-P1");
        // Rejected inputs, in order: empty, malformed JSON, past end date, 51 goods, a blank
        // skuCode, an unknown SKU, and no goods list. The as(str) label names the failing input.
        for (String str : new String[] {"", "{not json", inquiry("2000-01-01 10:00:00", "SKU-P1"), inquiry("2099-01-01 10:00:00", tooMany),
                inquiry("2099-01-01 10:00:00", "SKU-P1", ""), inquiry("2099-01-01 10:00:00", "SKU-NONE"),
                "{\"auctionEdate\":\"2099-01-01 10:00:00\"}"}) {
            JsonNode reply = call("buyer1", "createEqAuctionEnroll.json", "eqAuctionEnrollStr", str);
            assertThat(reply.get("success").asBoolean()).as(str).isFalse();
            assertThat(reply.get("errorCode").asText()).isEqualTo("error");
        }
    }

    @Test
    void queryPageListsTheBuyersOwnInquiries() throws Exception {
        // buyer2's inquiry splits into two parts (M001 and platform), so buyer2's page must total
        // 2. This holds only while no other test creates inquiries as buyer2. buyer3's part must
        // stay out of it.
        create("buyer2", "SKU-M1", "SKU-P1");
        create("buyer3", "SKU-P1");

        JsonNode page = call("buyer2", "queryEqAuctionEnrollPage.json", "page", "1", "rows", "10");

        assertThat(page.get("total").asInt()).isEqualTo(2);
        assertThat(page.get("list").findValuesAsText("memberBcode")).containsOnly("B002");
    }

    @Test
    void queryGoodsPageListsTheGoodsOfOneInquiry() throws Exception {
        // Takes the code of the platform part. The second inquiry, created under the same buyer,
        // must not add its SKU to this code's goods.
        String code = create("buyer1", "SKU-S1", "SKU-P1").get("").get("auctionEnrollCode").asText();
        create("buyer1", "SKU-P1");

        JsonNode page = call("buyer1", "queryEqAuctionGoodsPage.json", "auctionEnrollCode", code);

        assertThat(page.get("list").findValuesAsText("skuCode")).containsExactly("SKU-S1", "SKU-P1");
    }

    @Test
    void updateStateMovesFromTheOldStateAndRefusesClosedOnes() throws Exception {
        String code = create("buyer1", "SKU-P1").get("").get("auctionEnrollCode").asText();

        // buyer5 does not own the inquiry, so it is refused before any state check.
        assertThat(call("buyer5", "updateEqAuctionEnrollState.json", "auctionEnrollCode", code, "oldDataState", "0", "newDataState", "1")
                .get("msg").asText()).isEqualTo("权限错误！");
        // The owner may move the state from 0 to 1. The read that follows shows dataState 1 and a
        // non-null auctionAudit.
        assertThat(call("buyer1", "updateEqAuctionEnrollState.json", "auctionEnrollCode", code, "oldDataState", "0", "newDataState", "1")
                .get("success").asBoolean()).isTrue();
        JsonNode read = call("buyer1", "readEqAuctionEnroll.json", "auctionEnrollCode", code).get("dataObj");
        assertThat(read.get("dataState").asInt()).isEqualTo(1);
        assertThat(read.get("auctionAudit").isNull()).isFalse();
        // Moving from 0 now fails because the stored state is 1, not 0.
        assertThat(call("buyer1", "updateEqAuctionEnrollState.json", "auctionEnrollCode", code, "oldDataState", "0", "newDataState", "2")
                .get("success").asBoolean()).isFalse();
        assertThat(call("buyer1", "updateEqAuctionEnrollState.json", "auctionEnrollCode", code, "oldDataState", "1", "newDataState", "-1")
                .get("success").asBoolean()).isTrue();
        // After moving from 1 to -1, the state is refused as not available.
        JsonNode refused = call("buyer1", "updateEqAuctionEnrollState.json", "auctionEnrollCode", code, "oldDataState", "-1", "newDataState", "0");
        assertThat(refused.get("msg").asText()).isEqualTo("The auction state is not available");
    }

    @Test
    void readGivesTheInquiryWithItsGoods() throws Exception {
        String code = create("buyer1", "SKU-S1", "SKU-P1").get("").get("auctionEnrollCode").asText();

        JsonNode read = call("buyer1", "readEqAuctionEnroll.json", "auctionEnrollCode", code);

        assertThat(read.get("dataObj").get("auctionEnrollCode").asText()).isEqualTo(code);
        assertThat(read.get("dataObj").get("eqAuctionGoodsDomainList").findValuesAsText("skuCode")).containsExactly("SKU-S1", "SKU-P1");
    }

    @Test
    void updateResplitsTheGoodsKeepingTheCodeForTheFirstPart() throws Exception {
        // The saved platform part is reused as the update body. Its goods are replaced by two
        // SKUs, both tagged with merchant M001.
        ObjectNode inquiry = (ObjectNode) create("buyer4", "SKU-P1").get("");
        String code = inquiry.get("auctionEnrollCode").asText();
        ArrayNode goods = inquiry.putArray("eqAuctionGoodsDomainList");
        goods.addObject().put("skuCode", "SKU-M1").put("memberCcode", "M001").put("tenantCode", TENANT);
        goods.addObject().put("skuCode", "SKU-P1").put("memberCcode", "M001").put("tenantCode", TENANT);

        assertThat(call("buyer5", "updateEqAuctionEnroll.json", "eqAuctionEnrollStr", inquiry.toString()).get("msg").asText()).isEqualTo("权限错误！");
        assertThat(call("buyer4", "updateEqAuctionEnroll.json", "eqAuctionEnrollStr", inquiry.toString()).get("success").asBoolean()).isTrue();

        // After the update, the original code holds the M001 part with only SKU-M1. SKU-P1 has
        // moved to a second part, so buyer4's page totals 2 and its first entry lists only SKU-P1.
        JsonNode kept = call("buyer4", "readEqAuctionEnroll.json", "auctionEnrollCode", code).get("dataObj");
        assertThat(kept.get("memberCode").asText()).isEqualTo("M001");
        assertThat(kept.get("eqAuctionGoodsDomainList").findValuesAsText("skuCode")).containsExactly("SKU-M1");
        // No paging parameters are sent, so the endpoint's defaults apply.
        JsonNode page = call("buyer4", "queryEqAuctionEnrollPage.json");
        assertThat(page.get("total").asInt()).isEqualTo(2);
        assertThat(page.get("list").get(0).get("eqAuctionGoodsDomainList").findValuesAsText("skuCode")).containsExactly("SKU-P1");

        // doReturn().when() stubs the spy without invoking the real method. The controller must
        // then pass the repository's message "refused" back in msg.
        doReturn(new HtmlJsonReBean("error", "refused")).when(repository).updateAuctionEnroll(any());
        assertThat(call("buyer4", "updateEqAuctionEnroll.json", "eqAuctionEnrollStr", inquiry.toString()).get("msg").asText()).isEqualTo("refused");
    }

    @Test
    void deleteRemovesOnlyTheBuyersOwnInquiry() throws Exception {
        String code = create("buyer1", "SKU-P1").get("").get("auctionEnrollCode").asText();

        assertThat(call("buyer5", "deleteAuctionEnrollByCode.json", "auctionEnrollCode", code).get("msg").asText()).isEqualTo("权限错误！");
        assertThat(call("buyer1", "deleteAuctionEnrollByCode.json", "auctionEnrollCode", code).get("success").asBoolean()).isTrue();
        // Once deleted, the read reply's dataObj is JSON null.
        assertThat(call("buyer1", "readEqAuctionEnroll.json", "auctionEnrollCode", code).get("dataObj").isNull()).isTrue();
    }
}
