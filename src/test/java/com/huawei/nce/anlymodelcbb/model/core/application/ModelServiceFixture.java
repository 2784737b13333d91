/*
 * Stands in for the analysis model service's REST endpoints in tests: each POST handler appends
 * the request body to its own list, then answers from the in-memory inventory or configs maps that
 * a test fills beforehand. Inventory and config-inventory queries both read the same inventory
 * map, keyed by the request's object type, and pass each row through the filter matcher. The
 * handlers and clear() all lock the fixture, and a test calls clear() before filling the maps to
 * drop what earlier tests in the same JVM left there.
 */
package com.huawei.nce.anlymodelcbb.model.core.application;

import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The analysis model service (anlymodelservice) as the model core's tests see it on this program's
 * REST host: inventory rows and object configs held in memory, the requests it was sent kept for
 * the tests to read. An inventory filter of "Type.prop==\"v\"" terms joined by "||", or one
 * "Type.prop!=\"v\"" term, is applied; "id" is the row's "res_ins_id".
 */
@Path("/rest/anlymodelservice/v1")
public class ModelServiceFixture {
    /**
     * The groups are type, property, operator and quoted value; the type group is never read, and
     * a value cannot contain a double quote.
     */
    private static final Pattern TERM = Pattern.compile("(\\w+)\\.(\\w+)(==|!=)\"([^\"]*)\"");

    /**
     * Maps an object type name, as sent in queryObj or measurableType, to its rows in answer
     * order.
     */
    public final Map<String, List<Map<String, Object>>> inventory = new LinkedHashMap<>();

    public final Map<String, List<Map<String, Map<String, Object>>>> configs = new LinkedHashMap<>();

    /**
     * These lists are synchronized because the handlers append to them on server threads while the
     * test thread reads them.
     */
    public final List<Map<String, Object>> inventoryRequests = Collections.synchronizedList(new ArrayList<>());

    public final List<Map<String, Object>> configInvRequests = Collections.synchronizedList(new ArrayList<>());

    public final List<Map<String, Object>> configRequests = Collections.synchronizedList(new ArrayList<>());

    public final List<Map<String, Object>> configActions = Collections.synchronizedList(new ArrayList<>());

    public synchronized void clear() {
        inventory.clear();
        configs.clear();
        inventoryRequests.clear();
        configInvRequests.clear();
        configRequests.clear();
        configActions.clear();
    }

    @POST
    @Path("/res/inventory")
    public synchronized Map<String, Object> inventory(Map<String, Object> req) {
        inventoryRequests.add(req);
        return answerRows(req, "queryObj");
    }

    @POST
    @Path("/cfg/configInvs")
    public synchronized Map<String, Object> configInvs(Map<String, Object> req) {
        configInvRequests.add(req);
        // Reads the same inventory rows as the inventory handler, only keyed by measurableType
        // instead of queryObj.
        return answerRows(req, "measurableType");
    }

    @POST
    @Path("/cfg/objectConfigs")
    public synchronized Map<String, Object> objectConfigs(Map<String, Object> req) {
        configRequests.add(req);
        Map<String, Object> items = new LinkedHashMap<>();
        // Expects configNames to be a list; names with no entry in configs are left out of items
        // rather than answered as null.
        for (Object name : (List<?>) req.get("configNames")) {
            if (configs.containsKey(name.toString())) {
                items.put(name.toString(), configs.get(name.toString()));
            }
        }
        Map<String, Object> rsp = new LinkedHashMap<>();
        rsp.put("status", "SUCCESS");
        rsp.put("items", items);
        return rsp;
    }

    @POST
    @Path("/cfg/configs/action")
    public synchronized Map<String, Object> configsAction(Map<String, Object> req) {
        configActions.add(req);
        // Only records the action: nothing in configs changes, and every action gets SUCCESS.
        return Collections.singletonMap("status", "SUCCESS");
    }

    private Map<String, Object> answerRows(Map<String, Object> req, String objectKey) {
        List<Map<String, Object>> rows = new ArrayList<>();
        // A missing type key becomes the string "null" through String.valueOf, which normally
        // finds no rows and so gives an empty answer.
        for (Map<String, Object> row : inventory.getOrDefault(String.valueOf(req.get(objectKey)),
            Collections.emptyList())) {
            // Likewise a request without a filter is matched against "null", which holds no term,
            // so it returns no rows.
            if (matches(String.valueOf(req.get("filter")), row)) {
                // Each row is copied, so a caller changing a returned item leaves the stored
                // inventory untouched; totalNum counts the rows left after filtering.
                rows.add(new LinkedHashMap<>(row));
            }
        }
        Map<String, Object> rsp = new LinkedHashMap<>();
        rsp.put("status", "SUCCESS");
        rsp.put("resultType", "inventory");
        rsp.put("items", rows);
        rsp.put("totalNum", rows.size());
        return rsp;
    }

    /**
     * Example: for the filter Node.id=="n1"||Node.id=="n2", a row with res_ins_id n2 fails the
     * first term and passes the second, so it matches. The first != term found decides the result
     * on its own, whatever terms follow it.
     */
    private boolean matches(String filter, Map<String, Object> row) {
        Matcher matcher = TERM.matcher(filter);
        boolean any = false;
        while (matcher.find()) {
            String prop = "id".equals(matcher.group(2)) ? "res_ins_id" : matcher.group(2);
            // The row value goes through String.valueOf, so a missing property compares as "null".
            boolean equal = matcher.group(4).equals(String.valueOf(row.get(prop)));
            if ("!=".equals(matcher.group(3))) {
                return !equal;
            }
            any |= equal;
        }
        return any;
    }
}
