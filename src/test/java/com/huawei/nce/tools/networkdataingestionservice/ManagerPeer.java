/*
 * A Spring bean that IngestionProgram registers and its REST host serves. Each handler first
 * records the request into calls, then answers with fixed JSON. Two pieces of state are shared
 * between handlers. instances maps each created instance id to its request body, and stopped holds
 * the ids that received a DELETE. instanceDetails derives its answer from both, so an instance
 * reads FINISHED until it is stopped and STOPPED after. Tests read calls(method, path) and
 * instances() to check what the service sent. The collections are concurrent because requests
 * arrive on server threads while tests read them.
 */
package com.huawei.nce.tools.networkdataingestionservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.common.HttpContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.StreamUtils;

/**
 * Test peer of the ingestion service on the program's REST host: the collector manager service's
 * REST (/unicollectmanagerservice, part 056, which this test program does not scan) and the platform inventory's
 * network elements (/resource/v3/instances/objects/FixedNetworkElement, outside the program) and the
 * platform's device operation rights (/plat/priv/v1/operations/auth), as far as the ingestion
 * service calls them. It knows one network element (NE), answers a collection
 * instance with an id and reports the instance's collection finished, and records every call.
 */
@Path("/")
public class ManagerPeer {
    /**
     * The NE the manager and the inventory know.
     */
    public static final String NE_UUID = "3f0a6c52-9b1e-4d6a-8c1e-0123456789ab";

    /**
     * The name and IP are returned consistently by the manager's NE list, the NE page and the
     * inventory list, so synchronized rows match across sources.
     */
    public static final String NE_NAME = "NE-A";

    public static final String NE_IP = "127.0.0.1";

    /**
     * One mapper serves both for parsing request bodies and for writing every answer.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * A call the peer received.
     */
    public static final class Call {
        /**
         * Each recorded call is immutable once built. path is the full request URI, so a lookup
         * must include the /rest prefix, as in /rest/unicollectmanagerservice/v3/collection.
         */
        public final String method;

        public final String path;

        /**
         * Holds null when the request had no query string, as the servlet API returns it.
         */
        public final String query;

        /**
         * The whole request body, decoded as UTF-8; json() parses it again on each call.
         */
        public final String body;

        Call(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public JsonNode json() throws IOException {
            return JSON.readTree(body);
        }
    }

    /**
     * A copy-on-write list, so iteration in calls() sees a snapshot and never throws
     * ConcurrentModificationException while new requests are being recorded.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    /**
     * Instance id to the body of the request that created it.
     */
    private final Map<String, JsonNode> instances = new ConcurrentHashMap<>();

    /**
     * Ids that received a DELETE. Nothing removes an id from this set, and the instance's body
     * also stays in instances.
     */
    private final Set<String> stopped = ConcurrentHashMap.newKeySet();

    /**
     * Matches the method and the full path exactly and ignores the query. It returns a new list in
     * arrival order, empty when nothing matched.
     */
    public List<Call> calls(String method, String path) {
        List<Call> found = new ArrayList<>();
        for (Call call : calls) {
            if (call.method.equals(method) && call.path.equals(path)) {
                found.add(call);
            }
        }
        return found;
    }

    /**
     * Returns the live map itself, so later instances become visible to the caller.
     */
    public Map<String, JsonNode> instances() {
        return instances;
    }

    /**
     * Reads the entire body as UTF-8 and stores it in the Call. Handlers take the body from the
     * returned Call, because the request stream has then been consumed.
     */
    private Call record(HttpContext context) throws IOException {
        HttpServletRequest request = context.getHttpServletRequest();
        String body = StreamUtils.copyToString(request.getInputStream(), StandardCharsets.UTF_8);
        Call call = new Call(request.getMethod(), request.getRequestURI(), request.getQueryString(), body);
        calls.add(call);
        return call;
    }

    /**
     * Builds the manager's page shape, list plus total equal to the list size; neBasePage adds
     * offsets to it.
     */
    private static ObjectNode page(ArrayNode list) {
        ObjectNode page = JSON.createObjectNode();
        page.set("list", list);
        page.put("total", list.size());
        return page;
    }

    // ---- manager: NEs ----

    @GET
    @Path("unicollectmanagerservice/v3/ne/baseinfo/all")
    public String allNeBaseInfos(HttpContext context) throws IOException {
        // The manager's full NE list is a one-entry page: the shared NE, marked as a gateway in
        // group default.
        record(context);
        ObjectNode ne = JSON.createObjectNode();
        ne.put("uuid", NE_UUID);
        ne.put("groupId", "default");
        ne.put("gateWayFlag", true);
        ne.put("phyNeId", "1");
        ne.put("ip", NE_IP);
        ne.put("vendor", "HUAWEI");
        ne.put("type", "NE40E");
        ne.put("version", "V800R021C00");
        ne.put("name", NE_NAME);
        ArrayNode list = JSON.createArrayNode();
        list.add(ne);
        return JSON.writeValueAsString(page(list));
    }

    @GET
    @Path("unicollectmanagerservice/v3/ne/cliprotocol/all")
    public String allCliProtocols(HttpContext context) throws IOException {
        // An empty page; together with the empty SNMP list it reports that the NE has no CLI or
        // SNMP protocol configured.
        record(context);
        return JSON.writeValueAsString(page(JSON.createArrayNode()));
    }

    @GET
    @Path("unicollectmanagerservice/v3/ne/snmpprotocol/all")
    public String allSnmpProtocols(HttpContext context) throws IOException {
        record(context);
        return JSON.writeValueAsString(page(JSON.createArrayNode()));
    }

    @POST
    @Path("unicollectmanagerservice/v3/ne/base")
    public String neBasePage(HttpContext context) throws IOException {
        // The paged NE answer has offsets 0 to 1 and a single SNMP protocol status of UNCONNECTED
        // with errorCode "0".
        record(context);
        ObjectNode ne = JSON.createObjectNode();
        ne.put("uuid", NE_UUID);
        ne.put("ip", NE_IP);
        ne.put("sysname", NE_NAME);
        ne.put("productType", "NE40E");
        ne.put("productVersion", "V800R021C00");
        ne.put("vendor", "HUAWEI");
        ArrayNode status = ne.putArray("protocolStatus");
        ObjectNode snmp = status.addObject();
        snmp.put("type", "SNMP");
        snmp.put("status", "UNCONNECTED");
        snmp.put("errorCode", "0");
        ArrayNode list = JSON.createArrayNode();
        list.add(ne);
        ObjectNode page = page(list);
        page.put("offsetBegin", 0);
        page.put("offsetEnd", 1);
        return JSON.writeValueAsString(page);
    }

    /**
     * The NEs a selection names: all NEs when "selectedAll", else the named ones the manager knows.
     */
    @POST
    @Path("unicollectmanagerservice/v3/ne/base/field")
    public String neBaseField(HttpContext context) throws IOException {
        // Worked cases: {"neUuids":["X", NE_UUID]} gives [NE_UUID], and {"selectedAll":true} also
        // gives [NE_UUID]. A missing selectedAll counts as false through asBoolean(false), and
        // errorCodeList is always empty.
        JsonNode param = record(context).json();
        ArrayNode list = JSON.createArrayNode();
        if (param.path("selectedAll").asBoolean(false)) {
            list.add(NE_UUID);
        } else {
            for (JsonNode uuid : param.path("neUuids")) {
                if (NE_UUID.equals(uuid.asText())) {
                    list.add(NE_UUID);
                }
            }
        }
        ObjectNode result = JSON.createObjectNode();
        result.set("list", list);
        result.putArray("errorCodeList");
        return JSON.writeValueAsString(result);
    }

    /**
     * The NEs the service synchronized from the inventory.
     */
    @PUT
    @Path("unicollectmanagerservice/v3/ne/base")
    public String setNeBases(HttpContext context) throws IOException {
        // Only records the request and answers status true; tests can check the synchronized NEs
        // through calls().
        record(context);
        return "{\"status\":true}";
    }

    @GET
    @Path("unicollectmanagerservice/v3/ne/protocol/{uuid}")
    public String neProtocol(HttpContext context, @PathParam("uuid") String uuid) throws IOException {
        // The uuid path parameter is not used, so any NE is answered with an empty protocols
        // array.
        record(context);
        ObjectNode result = JSON.createObjectNode();
        result.putArray("protocols");
        return JSON.writeValueAsString(result);
    }

    @PUT
    @Path("unicollectmanagerservice/v3/ne/protocol")
    public String setNeProtocols(HttpContext context) throws IOException {
        record(context);
        return "{\"status\":true}";
    }

    // ---- manager: collection instances ----

    @POST
    @Path("unicollectmanagerservice/v3/collection")
    public String createInstance(HttpContext context) throws IOException {
        // Each POST gets a fresh 32-character id (a random UUID without dashes) and stores the
        // parsed body under it; that id is what instanceDetails and stopInstance look up later.
        JsonNode param = record(context).json();
        String instanceId = UUID.randomUUID().toString().replace("-", "");
        instances.put(instanceId, param);
        ObjectNode result = JSON.createObjectNode();
        result.put("status", true);
        result.put("instanceId", instanceId);
        return JSON.writeValueAsString(result);
    }

    /**
     * Every NE and metric of the instance collected, in one successful round; a stopped instance
     * has one state of its own, of no NE.
     */
    @GET
    @Path("unicollectmanagerservice/v3/collection/{instanceId}/status/detail-all")
    public String instanceDetails(HttpContext context, @PathParam("instanceId") String instanceId)
        throws IOException {
        // The stopped check comes first, so a stopped instance answers one STOPPED entry even
        // though its body is still stored, and an unknown id answers an empty array. Otherwise
        // there is one detail per NE and metric name: 1 NE and 1 name give 1 entry, and 2 NEs and
        // 3 names would give 6. Every entry is FINISHED with one successful round.
        record(context);
        ArrayNode details = JSON.createArrayNode();
        JsonNode param = instances.get(instanceId);
        if (stopped.contains(instanceId)) {
            details.addObject().put("uuid", instanceId).put("status", "STOPPED");
        } else if (param != null) {
            for (JsonNode ne : param.path("neInfos")) {
                for (JsonNode name : param.path("collectMetric").path("names")) {
                    ObjectNode detail = details.addObject();
                    // neUuid and resUuid both take the NE's uuid, while uuid and metricGroupId
                    // both take the metric name.
                    detail.put("neUuid", ne.path("baseInfo").path("uuid").asText());
                    detail.put("resUuid", ne.path("baseInfo").path("uuid").asText());
                    detail.put("ip", ne.path("baseInfo").path("ip").asText());
                    detail.put("uuid", name.asText());
                    detail.put("metricGroupId", name.asText());
                    detail.put("status", "FINISHED");
                    detail.put("successRounds", 1);
                    detail.put("missedRounds", 0);
                    detail.put("failedRounds", 0);
                    detail.put("lastUpdateTime", System.currentTimeMillis());
                }
            }
        }
        return JSON.writeValueAsString(details);
    }

    @DEL
    @Path("unicollectmanagerservice/v3/collection/{instanceId}")
    public String stopInstance(HttpContext context, @PathParam("instanceId") String instanceId) throws IOException {
        // Marks the id stopped whether or not it was ever created.
        record(context);
        stopped.add(instanceId);
        return "{\"status\":true}";
    }

    /**
     * The collectors hold no local result file of the task.
     */
    @GET
    @Path("unicollectmanagerservice/v1/hfs-local-file/status")
    public String hfsLocalFileStatus(HttpContext context) throws IOException {
        // NOT_EXIST tells the service there is nothing local to fetch; the matching delete
        // endpoint below only records the request.
        record(context);
        return "{\"status\":true,\"localFileStatus\":\"NOT_EXIST\"}";
    }

    @DEL
    @Path("unicollectmanagerservice/v1/hfs-local-file")
    public String deleteHfsLocalFile(HttpContext context) throws IOException {
        record(context);
        return "{\"status\":true}";
    }

    // ---- platform: operation rights ----

    /**
     * Role "monitor" may operate on no device; any other role on every device asked about.
     */
    @PUT
    @Path("plat/priv/v1/operations/auth/{roles}")
    public String operationAuth(HttpContext context, @PathParam("roles") String roles) throws IOException {
        // Answers one boolean per element of the request's JSON array. The comparison is against
        // the whole roles path segment, so only exactly "monitor" is refused, and "monitor,admin"
        // is not.
        ArrayNode answers = JSON.createArrayNode();
        for (int i = 0; i < record(context).json().size(); i++) {
            answers.add(!"monitor".equals(roles));
        }
        return JSON.writeValueAsString(answers);
    }

    // ---- inventory ----

    /**
     * Named with the REST root, so that this peer, not the resource stand-in, answers the NE list
     */
    @GET
    @Path("rest/resource/v3/instances/objects/FixedNetworkElement")
    public String fixedNetworkElements(HttpContext context) throws IOException {
        // Uses the inventory's field names (resId, ipAddress, Qx.isGateway "1") for the same NE as
        // the manager's list. The single page is marked not truncated with totalNum 1, so no
        // further page is asked for.
        record(context);
        ObjectNode ne = JSON.createObjectNode();
        ne.put("resId", NE_UUID);
        ne.put("ipAddress", NE_IP);
        ne.put("name", NE_NAME);
        ne.put("Qx.isGateway", "1");
        ne.put("detailDevTypeName", "NE40E");
        ne.put("version", "V800R021C00");
        ne.put("nativeId", "NE=1");
        ObjectNode result = JSON.createObjectNode();
        result.putArray("objList").add(ne);
        result.put("isTruncated", false);
        result.put("totalNum", 1);
        return JSON.writeValueAsString(result);
    }
}
