package com.huawei.nce.analyzer.inv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.mq.api.consumer.IConsumer;
import com.huawei.cloudsop.mq.api.factory.ConsumerFactory;
import com.huawei.nce.analyzer.inv.comparator.after.RelFileImport;
import com.huawei.nce.analyzer.inv.handler.ResChgDao;
import com.huawei.nce.analyzer.inventory.sync.cache.InventoryCache;
import com.huawei.nce.analyzer.inventory.sync.model.SubscribeInv;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.lang.reflect.Method;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The inventory collector service (018 resources over 020's delegates) as the program runs it.
 */
class TrafficInvCollectorTest {
    private static InvProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = InvProgram.get();
    }

    /**
     * TrafficInvCollectorModule: a sync task a stopped program left RUNNING is stopped at start.
     */
    @Test
    void moduleStopsTaskLeftRunning() {
        Map<String, Object> task = program.jdbc().queryForMap(
            "SELECT status, progress, end_time FROM tbl_inv_sync_task WHERE task_id = ?", InvProgram.RUNNING_TASK);
        assertEquals("STOP", task.get("status"));
        assertEquals(100, ((Number) task.get("progress")).intValue());
        assertTrue(task.get("end_time") != null);
        assertEquals("STOP", program.jdbc().queryForObject(
            "SELECT status FROM tbl_inv_sync_task_detail WHERE task_id = ?", String.class, InvProgram.RUNNING_TASK));
    }

    /**
     * TrafficInvCollectorWebsiteDelegate: the stored sync tasks, each as JSON.
     */
    @Test
    void websiteListsTasks() throws Exception {
        HttpResponse<String> rsp = program.call("GET", "/rest/trafficinvcollectorwebsite/v1/inv/tasks", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        boolean found = false;
        for (JsonNode item : InvProgram.json(rsp)) {
            JsonNode task = new com.fasterxml.jackson.databind.ObjectMapper().readTree(item.asText());
            if (InvProgram.RUNNING_TASK.equals(task.path("taskId").asText())) {
                found = true;
                assertEquals("STOP", task.path("status").asText());
            }
        }
        assertTrue(found, rsp.body());
    }

    /**
     * TrafficInvCollectorServiceHealthDelegate: the health check answers.
     */
    @Test
    void healthCheck() throws Exception {
        assertEquals(200, program.call("GET", "/rest/trafficinvcollectorservice/v1/healthcheck", null).statusCode());
    }

    /**
     * TrafficInvCollectorServiceDelegate: a subscription is stored with its properties and
     * answered with the subscriber's name; a second one adds its properties to it.
     */
    @Test
    void subscribeStoresAndMergesProperties() throws Exception {
        HttpResponse<String> rsp = program.call("POST", "/rest/trafficinvcollectorservice/v1/inv/action/subscribe",
            "[{\"owner\":\"ANLY\",\"resType\":\"" + InvProgram.SUBSCRIBED_TYPE + "\",\"isRes\":true,"
                + "\"propertys\":[\"portName\",\"neName\"]}]");
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals("NCE_Anly_Inv", rsp.body());
        rsp = program.call("POST", "/rest/trafficinvcollectorservice/v1/inv/action/subscribe",
            "[{\"owner\":\"ANLY\",\"resType\":\"" + InvProgram.SUBSCRIBED_TYPE + "\",\"isRes\":true,"
                + "\"propertys\":[\"speed\",\"neName\"]}]");
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals("speed,neName,portName", program.jdbc().queryForObject(
            "SELECT propertys FROM tbl_inv_subscribe WHERE res_type = ? AND owner = 'ANLY' AND is_res = 1",
            String.class, InvProgram.SUBSCRIBED_TYPE));
    }

    /**
     * TrafficInvCollectorServiceDelegate: a resource subscription without properties is refused.
     */
    @Test
    void subscribeWithoutPropertiesIsRefused() throws Exception {
        HttpResponse<String> rsp = program.call("POST", "/rest/trafficinvcollectorservice/v1/inv/action/subscribe",
            "[{\"owner\":\"ANLY\",\"resType\":\"H12Other\",\"isRes\":true,\"propertys\":[]}]");
        assertEquals(400, rsp.statusCode(), rsp.body());
    }

    /**
     * InvMgrServiceROAResDelegate: an Excel file of the import folder is queued for import; a
     * name with a path is refused.
     */
    @Test
    void importExcelQueuesFile() throws Exception {
        HttpResponse<String> rsp = program.call("POST", "/rest/misara/app/sysconfig/inventory/inv_mgr/import_excel/"
            + "file_name?res_type=NE&file_name=import_ne.xlsx&domainType=all", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals(1, InvProgram.json(rsp).path("result").asInt(), rsp.body());
        rsp = program.call("POST", "/rest/misara/app/sysconfig/inventory/inv_mgr/import_excel/"
            + "file_name?res_type=NE&file_name=..%2Fetc%2Fpasswd&domainType=all", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals(0, InvProgram.json(rsp).path("result").asInt(), rsp.body());
    }
    /**
     * InvDomainServiceDelegate: a domain model is stored with its version, and its inventory table
     * is created with the model's properties after the fixed columns.
     */
    @Test
    void domainModelCreatesInventoryTable() throws Exception {
        HttpResponse<String> rsp = program.call("POST", "/rest/trafficinvcollectorservice/v1/domain/storage/models",
            domainModel(InvProgram.DOMAIN_MODELS[0]));
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertTrue(InvProgram.json(rsp).get(0).path("status").asBoolean(), rsp.body());
        assertEquals("1.0.0", program.jdbc().queryForObject(
            "SELECT version FROM perfinv_domainsolution WHERE name = ?", String.class, InvProgram.DOMAIN_MODELS[0]));
        assertEquals("[res_ins_id, begin_time, end_time, update_time, status, rssUuid, devName, slot]", program.jdbc()
            .queryForList("SELECT column_name FROM information_schema.columns WHERE table_schema = DATABASE()"
                + " AND UPPER(table_name) = ? ORDER BY ordinal_position", String.class,
                "TBL_DOMAIN_INV_" + InvProgram.DOMAIN_MODELS[0].toUpperCase()).toString());
    }

    /**
     * DomainInventoryServiceDelegate: inventory of a domain model added over REST is stored in its
     * table as current rows.
     */
    @Test
    void domainInventoryIsStored() throws Exception {
        assertEquals(200, program.call("POST", "/rest/trafficinvcollectorservice/v1/domain/storage/models",
            domainModel(InvProgram.DOMAIN_MODELS[1])).statusCode());
        String table = program.jdbc().queryForObject("SELECT table_name FROM information_schema.tables"
            + " WHERE table_schema = DATABASE() AND UPPER(table_name) = ?", String.class,
            "TBL_DOMAIN_INV_" + InvProgram.DOMAIN_MODELS[1].toUpperCase());
        program.jdbc().update("DELETE FROM " + table);
        HttpResponse<String> rsp = program.call("POST", "/rest/trafficinvcollectorservice/v1/domain/inventory/"
            + InvProgram.DOMAIN_MODELS[1] + "?operaSign=add&endFlag=true&timeOut=60",
            "[{\"res_ins_id\":7001,\"rssUuid\":\"u-7001\",\"devName\":\"dev-a\",\"slot\":3},"
                + "{\"res_ins_id\":7002,\"rssUuid\":\"u-7002\",\"devName\":\"dev-b\",\"slot\":4}]");
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals(java.util.Arrays.asList("dev-a", "dev-b"), program.jdbc().queryForList(
            "SELECT devName FROM " + table + " WHERE status = 0 ORDER BY res_ins_id", String.class));
    }

    /**
     * InvDomainServiceDelegate: a domain model with a property type the service does not know
     * (float) is answered as failed, and neither its version nor its properties are stored.
     */
    @Test
    void domainModelOfUnknownPropertyTypeIsNotStored() throws Exception {
        String name = "H12DEVC";
        program.jdbc().update("DELETE FROM perfinv_domainsolution WHERE name = ?", name);
        program.jdbc().update("DELETE FROM perfinv_domainproperty WHERE res_name = ?", name);
        program.jdbc().execute("DROP TABLE IF EXISTS TBL_DOMAIN_LINK_" + name);
        HttpResponse<String> rsp = program.call("POST", "/rest/trafficinvcollectorservice/v1/domain/storage/models",
            "[{\"name\":\"" + name + "\",\"version\":\"1.0.0\",\"properties\":[{\"name\":\"rssUuid\","
                + "\"type\":\"string\",\"length\":64},{\"name\":\"weight\",\"type\":\"float\"}]}]");
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertFalse(InvProgram.json(rsp).get(0).path("status").asBoolean(), rsp.body());
        assertEquals(0, program.jdbc().queryForObject(
            "SELECT COUNT(*) FROM perfinv_domainsolution WHERE name = ?", Integer.class, name));
        assertEquals(0, program.jdbc().queryForObject(
            "SELECT COUNT(*) FROM perfinv_domainproperty WHERE res_name = ?", Integer.class, name));
    }

    /**
     * MisaRaModelDelegate: the performance solutions of the model store (the model files of this
     * start), and the resource specifications of a solution not loaded are answered as failed.
     */
    @Test
    void modelServiceAnswersForUnloadedSolution() throws Exception {
        program.awaitModel();
        HttpResponse<String> rsp = program.call("GET", "/rest/misaRa/svc-sysconfig/v1/model/solution", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertTrue(InvProgram.json(rsp).isArray(), rsp.body());
        rsp = program.call("GET", "/rest/misaRa/svc-sysconfig/v1/model/res_spec?solution_ids=%5B1000%5D", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals(1, InvProgram.json(rsp).path("result").asInt(), rsp.body());
        assertTrue(InvProgram.json(rsp).path("response").asText().contains("\"name\":\"SNMP\""), rsp.body());
        rsp = program.call("GET", "/rest/misaRa/svc-sysconfig/v1/model/res_spec?solution_ids=%5B"
            + InvProgram.UNLOADED_SOLUTION + "%5D", null);
        assertEquals(500, rsp.statusCode(), rsp.body());
        assertTrue(rsp.body().contains("Solution not loaded yet"), rsp.body());
    }

    /**
     * ResourceSpecificationServiceDelegate: a solution whose model file was not loaded is refused
     * by the model service.
     */
    @Test
    void resourceSpecificationsOfSolutions() throws Exception {
        program.awaitModel();
        HttpResponse<String> rsp = program.call("POST", "/rest/trafficinvcollectorwebsite/v1/inv/model/resource_spec",
            "[" + InvProgram.UNLOADED_SOLUTION + "]");
        assertEquals(500, rsp.statusCode(), rsp.body());
    }

    /**
     * ModelMgrServiceROAResDelegate: the resource specification titles of a solution whose model
     * file was not loaded are refused by the model service.
     */
    @Test
    void resourceSpecificationTitlesOfUnloadedSolution() throws Exception {
        HttpResponse<String> rsp = program.call("GET", "/rest/misara/app/sysconfig/inventory/model_mgr/resource_spec/"
            + "title/solution_id?solution_id=" + InvProgram.UNLOADED_SOLUTION, null);
        assertEquals(500, rsp.statusCode(), rsp.body());
        assertTrue(rsp.body().contains("model service answered 500"), rsp.body());
    }

    /**
     * The model files of the working directory (module/srv_sysconfig/.../config/model) are loaded:
     * the model management and website services list their resource specifications and
     * properties, and the inventory resources of one of them are queried by its name.
     */
    @Test
    void modelFilesAreListedAndTheirResourcesQueried() throws Exception {
        program.awaitModel();
        HttpResponse<String> rsp = program.call("GET", "/rest/misara/app/sysconfig/inventory/model_mgr/resource_spec/"
            + "title/solution_id?solution_id=1000", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        java.util.Set<String> names = new java.util.TreeSet<>();
        InvProgram.json(rsp).path("res_spec_list").forEach(spec -> names.add(spec.path("name").asText()));
        assertEquals("[IPInterface, IPLink, NE, NEInterface, NETrunkInterface, SNMP]", names.toString());
        rsp = program.call("GET", "/rest/misara/app/sysconfig/inventory/model_mgr/property_spec/res_spec_id"
            + "?res_spec_id=1090", null);
        assertTrue(rsp.body().contains("\"community_rd\""), rsp.body());
        rsp = program.call("POST", "/rest/trafficinvcollectorwebsite/v1/inv/model/resource_spec", "[2000]");
        assertEquals("4KInterface", InvProgram.json(rsp).path("res_spec_list").get(0).path("name").asText(), rsp.body());

        program.putInventory("NE", 1010, "{\"9401\":{\"showName\":\"PE-1\",\"ipAddress\":\"10.1.1.1\"},"
            + "\"9402\":{\"showName\":\"PE-2\",\"ipAddress\":\"10.1.1.2\"}}");
        rsp = program.call("POST", "/rest/misara/app/sysconfig/inventory/inv_mgr/resource/filter_uuid",
            "{\"filter\":{\"resType\":\"NE\",\"psize\":1,\"pnumber\":2,\"columnList\":[\"showName\",\"ipAddress\"],"
                + "\"orderByProps\":[\"showName\"],\"orders\":[\"asc\"]}}");
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals(2, InvProgram.json(rsp).path("totalCount").asInt(), rsp.body());
        assertEquals("10.1.1.2", InvProgram.json(rsp).path("datas").path("9402").path("ipAddress").asText(), rsp.body());
        rsp = program.call("POST", "/rest/misara/app/sysconfig/inventory/inv_mgr/resource/filter_uuid",
            "{\"filter\":{\"psize\":1}}");
        assertEquals(400, rsp.statusCode(), rsp.body());
    }

    /**
     * TrafficInvCollectorWebsiteDelegate: the models are the resources of the published
     * depends.json; a full sync collects the element managers' NEs (AI collector), stores the
     * analysis NEs built from them and reports its progress per model; the same task id again is
     * refused.
     */
    @Test
    void fullSyncStoresTheModelsFromCollectedResources() throws Exception {
        program.awaitModel();
        HttpResponse<String> rsp = program.call("GET", "/rest/trafficinvcollectorwebsite/v1/inv/models", null);
        assertEquals("[\"NE\"]", rsp.body());
        String[] uuids = {UUID.randomUUID().toString(), UUID.randomUUID().toString()};
        assertEquals(200, program.call("PUT", "/rest/agentintegrateservice/v1/em/resource/NE?version=1",
            "[{\"neName\":\"PE-A\",\"neType\":\"NE40E\",\"ipAddress\":\"10.9.0.1\",\"res_id\":\"NE=101\"},"
                + "{\"neName\":\"PE-B\",\"neType\":\"NE8000\",\"ipAddress\":\"10.9.0.2\",\"res_id\":\"NE=102\"}]")
            .statusCode());
        assertEquals(200, program.call("PUT", "/rest/idmappingservice/v1/ids", "{\"idMappings\":["
            + "{\"nativeId\":\"NE=101\",\"id\":\"" + uuids[0] + "\"},{\"nativeId\":\"NE=102\",\"id\":\"" + uuids[1]
            + "\"}]}").statusCode());

        String taskId = "sync-" + UUID.randomUUID();
        String sync = "/rest/trafficinvcollectorwebsite/v1/inv/action/sync?syncType=1&taskId=" + taskId;
        assertEquals("1000001", program.call("POST", sync, "[]").body());
        JsonNode detail = null;
        for (int i = 0; i < 120 && (detail == null || detail.path("progress").asInt() < 100); i++) {
            Thread.sleep(500);
            rsp = program.call("GET", "/rest/trafficinvcollectorwebsite/v1/inv/sync/progress?taskId=" + taskId, null);
            detail = new com.fasterxml.jackson.databind.ObjectMapper().readTree(InvProgram.json(rsp).get(0).asText());
        }
        assertEquals("NE", detail.path("resType").asText(), rsp.body());
        assertEquals("SUCCESS", detail.path("status").asText(), rsp.body());
        assertEquals(java.util.Arrays.asList("PE-A 10.9.0.1 NE40E", "PE-B 10.9.0.2 NE8000"), program.jdbc().queryForList(
            "SELECT CONCAT_WS(' ', R1010_P1002, R1010_P1012, R1010_P1017) FROM TBL_INVENTORY_1010"
                + " WHERE status = 0 AND R1010_P1902 IN (?, ?) AND res_ins_id > 0 ORDER BY R1010_P1002", String.class,
            uuids[0], uuids[1]));

        assertEquals("1000002", program.call("POST", sync, "[]").body());
    }

    /**
     * InventoryResourceDelegate: only the inventory sync period is kept; another type has none
     * and cannot be set.
     */
    @Test
    void periodOfOtherTypeIsNotKept() throws Exception {
        HttpResponse<String> rsp = program.call("GET", "/rest/misara/app/sysconfig/inventorySync/getPeriod?type=other",
            null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals("", rsp.body());
        rsp = program.call("POST", "/rest/misara/app/sysconfig/inventorySync/setPeriod?type=other"
            + "&startTime=2024-01-01%2000:00:00&period=1", null);
        assertEquals(400, rsp.statusCode(), rsp.body());
    }

    /**
     * InventoryServiceDelegate: an add without records is refused before anything is stored.
     */
    @Test
    void addInventoryWithoutRecordsIsRefused() throws Exception {
        HttpResponse<String> rsp = program.call("POST", "/rest/perfinventorymgmtservice/v1/inventory/add"
            + "?resType=NE&dsrc=dsrc1", "{}");
        assertEquals(500, rsp.statusCode(), rsp.body());
        assertTrue(rsp.body().contains("data is empty"), rsp.body());
    }

    /**
     * InventoryServiceDelegate: a delete without dataMode takes the ids as long ids, as add does.
     */
    @Test
    void deleteInventoryWithoutDataMode() throws Exception {
        program.awaitModel();
        program.putInventory("NE", 1010, "{\"9501\":{\"showName\":\"PE-D\",\"ipAddress\":\"10.1.5.1\"}}");
        HttpResponse<String> rsp = program.call("POST", "/rest/perfinventorymgmtservice/v1/inventory/delete"
            + "?resType=NE&dsrc=dsrc1", "[\"9501\"]");
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals(0, program.jdbc().queryForObject(
            "SELECT COUNT(*) FROM TBL_INVENTORY_1010 WHERE res_ins_id = 9501 AND status = 0", Integer.class));
    }

    /**
     * SubScribeMgr: interfaces added to the analysis model (DM) are sent on NCE_Anly_Inv with the
     * properties that the analysis model service (004) subscribes from its dataset schema.
     */
    @Test
    void addedModelInterfacesAreSentWithTheSubscribedProperties() throws Exception {
        String schema = "schema/dataset_schema_sync.json";
        String folder = Paths.get(getClass().getClassLoader().getResource(schema).toURI()).toString();
        Method parse = InventoryCache.class.getDeclaredMethod("parseSchema", String.class);
        parse.setAccessible(true);
        parse.invoke(InventoryCache.getInstance(), folder.substring(0, folder.length() - schema.length()));
        Method subscriptions = InventoryCache.class.getDeclaredMethod("parseSubscribeInv");
        subscriptions.setAccessible(true);
        subscriptions.invoke(InventoryCache.getInstance());
        assertEquals("NCE_Anly_Inv",
            SubscribeInv.subscribeAndGetTopicName("", JsonUtils.toJson(InventoryCache.getSubscribeInvList())));
        assertEquals(200, program.call("POST", "/rest/trafficinvcollectorservice/v1/domain/storage/models",
            "[{\"name\":\"Interface\",\"version\":\"1.0.0\",\"properties\":[{\"name\":\"rssUuid\","
                + "\"type\":\"string\",\"length\":255},{\"name\":\"name\",\"type\":\"string\",\"length\":255},"
                + "{\"name\":\"ipAddress\",\"type\":\"string\",\"length\":255}]}]").statusCode());
        program.jdbc().update("DELETE FROM tbl_domain_inv_interface WHERE rssUuid IN ('if-94001', 'if-94002')");
        IConsumer<String, String> consumer = ConsumerFactory.getInstance().getConsumer(Map.of("group.id", "h23-dm"));
        consumer.subscribe(Collections.singletonList("NCE_Anly_Inv"));

        HttpResponse<String> rsp = program.call("POST", "/rest/trafficinvcollectorservice/v1/inv/data",
            "{\"owner\":\"DM\",\"resType\":\"Interface\",\"action\":\"add\",\"dataType\":\"inv\",\"datas\":["
                + "{\"res_ins_id\":94001,\"rssUuid\":\"if-94001\",\"name\":\"GE9/0/1\",\"ipAddress\":\"10.94.0.1\"},"
                + "{\"res_ins_id\":94002,\"rssUuid\":\"if-94002\",\"name\":\"GE9/0/2\",\"ipAddress\":\"10.94.0.2\"}]}");
        assertEquals(200, rsp.statusCode(), rsp.body());
        StringBuilder sent = new StringBuilder();
        for (int i = 0; i < 10 && sent.indexOf("10.94.0.2") < 0; i++) {
            consumer.poll(1000).records().forEach(record -> sent.append(record.value()));
        }
        assertTrue(sent.indexOf("\"ipAddress\":\"10.94.0.1\"") >= 0 && sent.indexOf("\"name\":\"GE9/0/2\"") >= 0,
            sent.toString());
    }

    /**
     * RelFileImport: an update whose new relation rows cannot be read, after its old rows were
     * taken for deletion, fails instead of ending as done.
     */
    @Test
    void relationUpdateWithUnreadableNewRowsFails(@TempDir Path dir) throws Exception {
        Path old = Files.writeString(dir.resolve("old.csv"),
            "SRC_UUID,DST_RESTYPE,DST_UUID,SERVICETYPE,RELATION,DSRCID,SRCRESID,DSTRESID\n1,NE,2,s,r,1,a,b\n");
        RelFileImport rel = new RelFileImport(Collections.singletonList(old.toFile()),
            Collections.singletonList(dir.resolve("new.csv").toFile()), new InvResType(InvModelSource.ANLY, "H69Rel"),
            6, 7);
        assertThrows(CompException.class, () -> rel.updateDataToDB(Collections.singletonList(Map.of("a", "b"))));
    }

    /**
     * ResChgDao: a plugin result that the database refuses to store (a name longer than its
     * column) reaches the caller.
     */
    @Test
    void pluginResultTheDatabaseRefusesReachesTheCaller() throws Exception {
        program.awaitModel();
        Map<String, Object> row = new HashMap<>();
        row.put("commonuuid", UUID.randomUUID().toString());
        row.put("showName", "PE-" + "x".repeat(300));
        ResChgResult result = new ResChgResult();
        result.setAddDatas(new ArrayList<>(Collections.singletonList(row)));
        ResChgDao dao = program.context().getBean(ResChgDao.class);
        assertThrows(RuntimeException.class, () -> dao.handle(new InvResType(InvModelSource.ANLY, "NE"), result));
    }

    /**
     * A domain model of that name (all in capitals: the service names the table of a domain model
     * in capitals when it creates it and as the model is named when it writes to it, so mixed case
     * needs a database whose table names ignore case).
     */
    private static String domainModel(String name) {
        return "[{\"name\":\"" + name + "\",\"version\":\"1.0.0\","
            + "\"properties\":[{\"name\":\"rssUuid\",\"type\":\"string\",\"length\":64},"
            + "{\"name\":\"devName\",\"type\":\"string\",\"length\":64},"
            + "{\"name\":\"slot\",\"type\":\"int\"}]}]";
    }
}
