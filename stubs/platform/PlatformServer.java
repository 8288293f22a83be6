/*
 * Stand-in for the platform services that htmlIBaseService posts to (the inquiry, goods, SKU, user,
 * bill-number and price-group services), which can't be had here. A small HTTP server of its own on
 * loopback: it keeps its rows in memory, seeded with SKUs and user infos from a JSON data file, and
 * loads the stored price groups into Redis (system properties redis.host and redis.port).
 * Start: platform.PlatformServer [port, 8090] [data file, stubs/platform-data.json]
 */
package platform;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import redis.clients.jedis.Jedis;

public class PlatformServer {

    private static final ObjectMapper MAPPER = new ObjectMapper().enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS);

    /** An API's last part: verb, entity, and what it works on. */
    private static final Pattern CALL = Pattern.compile("(save|update|get|query|delete)([A-Z]\\w*?)(Batch|Page|StateByCode|State|ByCode|ByIds)?");

    /** Keys of a query map that steer the query and are no fields. */
    private static final Set<String> CONTROL_KEYS = Set.of("order", "fuzzy", "page", "rows");

    /** Rows by table (the entity's field prefix, e.g. mprice), then by code. */
    private final Map<String, Map<String, Map<String, Object>>> tables = new HashMap<>();

    private final Map<String, Integer> billNumbers = new HashMap<>();

    private int lastId;

    public static HttpServer start(int port, String dataFile) throws IOException {
        PlatformServer platform = new PlatformServer();
        Map<String, List<Map<String, Object>>> data = MAPPER.readValue(new File(dataFile), new TypeReference<Map<String, List<Map<String, Object>>>>() {
        });
        data.forEach((table, rows) -> rows.forEach(row -> platform.store(table, row)));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", platform::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? args[1] : "stubs/platform-data.json");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Object reply;
        try {
            synchronized (this) {
                reply = answer(params);
            }
        } catch (Exception e) {
            reply = error(e.toString());
        }
        byte[] body = reply == null ? new byte[0] : MAPPER.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object answer(Map<String, String> params) throws IOException {
        String method = params.get("method");
        String call = method.substring(method.lastIndexOf('.') + 1);
        if ("createMaxBillNumber".equals(call)) {
            return String.format("%04d", billNumbers.merge(params.get("tenantCode") + "-" + params.get("nbillType"), 1, Integer::sum));
        }
        if ("queryMpriceLoadCache".equals(call)) {
            loadMpriceCache();
            return ok(null);
        }
        Matcher matcher = CALL.matcher(call);
        if (!matcher.matches()) {
            return error("unknown method " + method);
        }
        String table = prefix(matcher.group(2));
        switch (matcher.group(1) + (matcher.group(3) == null ? "" : matcher.group(3))) {
            case "save":
                return ok(store(table, readMap(param(params, "Domain"))));
            case "saveBatch":
                List<Map<String, Object>> rows = MAPPER.readValue(param(params, "DomainList"), new TypeReference<List<Map<String, Object>>>() {
                });
                rows.forEach(row -> store(table, row));
                return ok(rows);
            case "update":
                return update(table, readMap(param(params, "Domain")));
            case "get":
                return byId(table, params.get(table + "Id"));
            case "getByCode":
                return byCode(table, params);
            case "queryPage":
                return page(table, readMap(params.get("map")));
            case "updateState":
                return updateState(byId(table, params.get(table + "Id")), params);
            case "updateStateByCode":
                return updateState(byCode(table, params), params);
            case "delete":
                return delete(table, byId(table, params.get(table + "Id")));
            case "deleteByCode":
                return delete(table, byCode(table, params));
            case "deleteByIds":
                for (Object id : MAPPER.readValue(params.get(table + "Ids"), List.class)) {
                    delete(table, byId(table, String.valueOf(id)));
                }
                return ok(null);
            default:
                return error("unknown method " + method);
        }
    }

    /** The field prefix of an entity: MpMprice gives mprice, AuctionEnroll auctionEnroll, eqAuctionGoods auctionGoods. */
    private static String prefix(String entity) {
        String name = entity.matches("[A-Za-z][a-z][A-Z].*") ? entity.substring(2) : entity;
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** The table of a child list field: eqAuctionGoodsDomainList gives auctionGoods. */
    private static String childTable(String field) {
        return prefix(field.substring(0, field.length() - "DomainList".length()));
    }

    /** The parameter whose name ends with the suffix. */
    private static String param(Map<String, String> params, String suffix) {
        return params.entrySet().stream().filter(e -> e.getKey().endsWith(suffix)).map(Map.Entry::getValue).findFirst().orElse(null);
    }

    private static Map<String, Object> readMap(String json) throws IOException {
        Map<String, Object> map = json == null ? null : MAPPER.readValue(json, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        return map == null ? new LinkedHashMap<>() : map;
    }

    private Map<String, Map<String, Object>> table(String table) {
        return tables.computeIfAbsent(table, k -> new LinkedHashMap<>());
    }

    /** Stores a new row, giving it an id and a code where they are blank, and stores its child lists. */
    private Map<String, Object> store(String table, Map<String, Object> row) {
        if (row.get(table + "Id") == null) {
            row.put(table + "Id", ++lastId);
        }
        if (text(row.get(table + "Code")).isEmpty()) {
            row.put(table + "Code", String.valueOf(row.get(table + "Id")));
        }
        if (row.get("dataState") == null) {
            row.put("dataState", 0);
        }
        table(table).put(text(row.get(table + "Code")), row);
        storeChildren(table, row);
        return row;
    }

    /**
     * Stores each list of the row (a field xxxDomainList) in its own table, in place of the rows that
     * were stored with the row before, linked to the row by its code.
     */
    private void storeChildren(String table, Map<String, Object> row) {
        removeChildren(table, row);
        row.forEach((field, value) -> {
            if (field.endsWith("DomainList") && value instanceof List) {
                for (Object child : (List<?>) value) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> childRow = (Map<String, Object>) child;
                    childRow.put(table + "Code", row.get(table + "Code"));
                    childRow.putIfAbsent("tenantCode", row.get("tenantCode"));
                    store(childTable(field), childRow);
                }
            }
        });
    }

    private void removeChildren(String table, Map<String, Object> row) {
        for (String field : row.keySet()) {
            if (field.endsWith("DomainList")) {
                table(childTable(field)).values()
                        .removeIf(child -> row.get(table + "Code").equals(child.get(table + "Code")));
            }
        }
    }

    /** Writes the row's fields that are set over the stored row of its code, or else of its id. */
    private Object update(String table, Map<String, Object> row) {
        Map<String, Object> stored = table(table).get(text(row.get(table + "Code")));
        if (stored == null) {
            stored = byId(table, text(row.get(table + "Id")));
        }
        if (stored == null) {
            return error(table + " not found");
        }
        for (Map.Entry<String, Object> field : row.entrySet()) {
            if (field.getValue() != null && !field.getKey().equals(table + "Code")) {
                stored.put(field.getKey(), field.getValue());
            }
        }
        storeChildren(table, stored);
        return ok(stored);
    }

    private Map<String, Object> byId(String table, String id) {
        return table(table).values().stream().filter(row -> text(row.get(table + "Id")).equals(id)).findFirst().orElse(null);
    }

    /** The row of the code, where its tenant is the one asked for. */
    private Map<String, Object> byCode(String table, Map<String, String> params) {
        Map<String, Object> row = table(table).get(params.get(table + "Code"));
        String tenantCode = params.get("tenantCode");
        boolean sameTenant = row != null && (row.get("tenantCode") == null || tenantCode == null || tenantCode.equals(row.get("tenantCode")));
        return sameTenant ? row : null;
    }

    /** The rows whose fields equal the map's (text by contains when fuzzy), newest first when ordered, paged. */
    private Map<String, Object> page(String table, Map<String, Object> map) {
        boolean fuzzy = "true".equals(text(map.get("fuzzy")));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table).values()) {
            boolean matches = true;
            for (Map.Entry<String, Object> field : map.entrySet()) {
                String want = text(field.getValue());
                String have = text(row.get(field.getKey()));
                if (!CONTROL_KEYS.contains(field.getKey()) && !want.isEmpty()
                        && !(fuzzy && field.getValue() instanceof String ? have.contains(want) : have.equals(want))) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                found.add(row);
            }
        }
        if ("true".equals(text(map.get("order")))) {
            found.sort(Comparator.comparing((Map<String, Object> row) -> ((Number) row.get(table + "Id")).intValue()).reversed());
        }
        int rows = text(map.get("rows")).isEmpty() ? Math.max(found.size(), 1) : Integer.parseInt(text(map.get("rows")));
        int from = text(map.get("page")).isEmpty() ? 0 : (Integer.parseInt(text(map.get("page"))) - 1) * rows;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", found.subList(Math.min(from, found.size()), Math.min(from + rows, found.size())));
        page.put("total", found.size());
        return page;
    }

    /** Moves the row's dataState, and writes the map's fields, only when it is in the old state. */
    private Object updateState(Map<String, Object> row, Map<String, String> params) throws IOException {
        if (row == null) {
            return error("not found");
        }
        if (!text(row.get("dataState")).equals(params.get("oldDataState"))) {
            return error("dataState is " + row.get("dataState") + ", not " + params.get("oldDataState"));
        }
        row.putAll(readMap(params.get("map")));
        row.put("dataState", Integer.valueOf(params.get("dataState")));
        return ok(row);
    }

    private Object delete(String table, Map<String, Object> row) {
        if (row == null) {
            return error("not found");
        }
        removeChildren(table, row);
        table(table).remove(text(row.get(table + "Code")));
        return ok(null);
    }

    /**
     * Writes every stored price group into Redis where MpMpriceService reads them: the string key
     * new-ChannelCode-TenantCode-tenant-goodsClass-channel-- and the field tenant-channel (all when
     * blank) of the hash ChannelCode-TenantCode, each the JSON list of the groups that share it.
     */
    private void loadMpriceCache() throws IOException {
        Map<String, List<Object>> keys = new LinkedHashMap<>();
        Map<String, List<Object>> fields = new LinkedHashMap<>();
        for (Map<String, Object> group : table("mprice").values()) {
            String tenantCode = text(group.get("tenantCode"));
            String channelCode = text(group.get("channelCode"));
            keys.computeIfAbsent("new-ChannelCode-TenantCode-" + tenantCode + "-" + text(group.get("goodsClass")) + "-" + channelCode + "--",
                    k -> new ArrayList<>()).add(group);
            fields.computeIfAbsent(tenantCode + "-" + (channelCode.isEmpty() ? "all" : channelCode), k -> new ArrayList<>()).add(group);
        }
        try (Jedis jedis = new Jedis(System.getProperty("redis.host", "127.0.0.1"), Integer.getInteger("redis.port", 6379))) {
            jedis.keys("new-ChannelCode-TenantCode-*").forEach(jedis::del);
            jedis.del("ChannelCode-TenantCode");
            for (Map.Entry<String, List<Object>> key : keys.entrySet()) {
                jedis.set(key.getKey(), MAPPER.writeValueAsString(key.getValue()));
            }
            for (Map.Entry<String, List<Object>> field : fields.entrySet()) {
                jedis.hset("ChannelCode-TenantCode", field.getKey(), MAPPER.writeValueAsString(field.getValue()));
            }
        }
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static Map<String, Object> ok(Object dataObj) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("dataObj", dataObj);
        return reply;
    }

    private static Map<String, Object> error(String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", false);
        reply.put("errorCode", "error");
        reply.put("msg", msg);
        return reply;
    }
}
