/*
 * Starts the diagnose service as a whole and checks its REST resources, scheduled jobs and inner
 * services against the rows they leave in the database. Most tests call through
 * DiagnoseServiceProgram's static HTTP helpers and read back with jdbc() or value(). Background
 * work is awaited with waitFor, which polls for about 20 seconds. Tests share the service and its
 * database, so rows are keyed by csn() or a random UUID, switched settings are restored in finally
 * blocks, and tables a job reads whole are emptied first. Some tests go past HTTP: they fetch
 * beans, fake servlet requests with dynamic proxies, or swap a private field to count callbacks.
 */
package com.huawei.nce.anlydiagnoseservice;

import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.csn;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.get;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.jdbc;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.json;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.post;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.huawei.cloudsop.odaehelper.api.conn.file.LocalFileDatasetConn;
import com.huawei.nce.anlydiagnoseservice.common.util.QuartzManager;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitDiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitType;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.DiagnoseCallbackService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.impl.DiagnoseResultServiceImpl;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeProcessService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.AnlyKnowledgeManagementService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.FileUploadUtil;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.quartz.JobKey;
import org.quartz.impl.StdSchedulerFactory;

/**
 * One call a REST resource of the diagnose service, over HTTP to the program as its start builds
 * it, checked against what the service keeps in MariaDB.
 */
class DiagnoseRestJobsTest {
    private static final String BASE = "/rest/anlydiagnoseservice/v1";

    /**
     * One day in milliseconds: 24 × 3,600,000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600_000L;

    /**
     * Polls every 200 ms up to 100 times, then asks once more and returns that answer, so it waits
     * about 20 seconds in all. An exception thrown by the condition is not caught here.
     */
    static boolean waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.get()) {
                return true;
            }
            Thread.sleep(200);
        }
        return condition.get();
    }

    /**
     * Collects the text of one field from each element of a JSON array. An element without the
     * field makes get return null, and asText then throws.
     */
    private static List<String> texts(JsonNode array, String field) {
        List<String> values = new ArrayList<>();
        array.forEach(node -> values.add(node.get(field).asText()));
        return values;
    }

    @Test
    void healthCheckAnswers() throws Exception {
        assertEquals(200, get(BASE + "/healthcheck").statusCode());
    }

    @Test
    void knowledgeFeaturesHideTheLicensedAnalysis() throws Exception {
        HttpResponse<String> response = get(BASE + "/feature");

        assertEquals(200, response.statusCode(), response.body());
        // totalNum must equal the number of features listed.
        List<String> names = texts(json(response).get("features"), "featureName");
        // Without the advanced license the config anomaly analysis feature is not offered.
        assertTrue(names.contains("EventCluster"), response.body());
        assertFalse(names.contains("AnomalyConfigAnalysis"), response.body());
        assertEquals(names.size(), json(response).get("totalNum").asInt());
    }

    @Test
    void trainTaskScheduleIsSwitched() throws Exception {
        // This id is not created here, so a train task with it must already exist in the database.
        String taskId = "00000000-0000-0000-0000-000000000002";
        // The finally re-enables the schedule, so a failed assertion does not leave the task
        // switched off for later tests.
        try {
            HttpResponse<String> off = post(BASE + "/train-task/schedule",
                "{\"id\":\"" + taskId + "\",\"enableSchedule\":false}");

            assertEquals(200, off.statusCode(), off.body());
            assertFalse(jdbc().queryForObject("SELECT enable_schedule FROM train_task WHERE id = ?", Boolean.class,
                taskId));
            JsonNode tasks = json(get(BASE + "/train-task")).get("trainTasks");
            assertTrue(texts(tasks, "taskId").contains(taskId));
        } finally {
            post(BASE + "/train-task/schedule", "{\"id\":\"" + taskId + "\",\"enableSchedule\":true}");
        }
    }

    @Test
    void realTimeCollectTaskIsRecorded() throws Exception {
        String device = "dev-" + UUID.randomUUID();
        // A random device id, which the inventory cannot know.
        HttpResponse<String> response = post(BASE + "/collect/real-time/create",
            "{\"realTimeCollectTasks\":[{\"deviceId\":\"" + device + "\"}]}");

        assertEquals(200, response.statusCode(), response.body());
        String taskId = json(response).get("taskId").asText();
        Map<String, Object> task = jdbc().queryForMap(
            "SELECT data_type, task_type, collect_frequency FROM collect_task WHERE task_id = ?", taskId);
        assertEquals("CONFIG", task.get("data_type"));
        assertEquals("-", task.get("collect_frequency"));
        // The device is unknown to the inventory, so its collection ends and the task is closed.
        assertTrue(waitFor(() -> "FAILED".equals(
            value("SELECT status FROM collect_task WHERE task_id = ?", taskId))), taskId);
    }

    /**
     * Two NEs and a base station in the inventory's Node table; the NEs are an SSH peer on this
     * machine whose flash holds their saved configurations, with the login that the element
     * manager keeps for them.
     */
    @Test
    void inventoryDevicesAreListedAndARealTimeTaskCollectsTheirConfigurationOverSsh(@TempDir Path dir)
        throws Exception {
        // The node table's FDNID column may appear only some time after the start, so the inserts
        // below wait for it.
        assertTrue(waitFor(() -> "1".equals(value("SELECT COUNT(1) FROM information_schema.columns WHERE "
            + "table_schema = DATABASE() AND table_name = 'tbl_domain_inv_node' AND column_name = 'MobileCarrier_FDNID'"))));
        // Eight characters of a UUID tag this run's node names, so the name filter below sees only
        // these three rows.
        String run = UUID.randomUUID().toString().substring(0, 8);
        long csg = csn();
        long asg = csn();
        String node = "INSERT INTO tbl_domain_inv_node (res_ins_id, begin_time, end_time, update_time, status, name, "
            + "deviceType, detailDeviceSubType, detailProductVersion, managementIp, rssUuid, MobileCarrier_FDNID) "
            + "VALUES (?, 0, ?, 0, 0, ?, ?, ?, ?, ?, ?, ?)";
        jdbc().update(node, csg, Long.MAX_VALUE, "CSG-" + run, "ROUTER", "ATN910C", "V800R021C00", "127.0.0.1",
            "ne-" + csg, "NE=" + csg);
        jdbc().update(node, asg, Long.MAX_VALUE, "ASG-" + run, "ROUTER", "NE40E", "V800R022C10", "localhost",
            "ne-" + asg, "NE=" + asg);
        // A BASE_STATION row that the device list must leave out.
        jdbc().update(node, csn(), Long.MAX_VALUE, "NodeB-" + run, "BASE_STATION", "BTS3900", "V100", "10.20.0.1",
            "bs-" + run, "NE=bs");

        // The sort -name orders by name descending, so CSG- comes before ASG- and the CSG node is
        // checked at index 0.
        JsonNode devices = json(post(BASE + "/collect/devices", "{\"filter\":\"name::" + run + "\",\"sort\":\"-name\"}"));

        // The base station is left out; by name, descending.
        assertEquals(2, devices.get("totalNum").asInt(), devices.toString());
        JsonNode first = devices.get("deviceInfos").get(0);
        assertEquals(List.of(String.valueOf(csg), "CSG-" + run, "127.0.0.1", "ATN910C", "V800R021C00"),
            List.of(first.get("id").asText(), first.get("name").asText(), first.get("managementIp").asText(),
                first.get("deviceType").asText(), first.get("deviceVersion").asText()));
        assertEquals(String.valueOf(asg), devices.get("deviceInfos").get(1).get("id").asText());

        // The peer serves files from dir/device; each NE's saved configuration goes into its
        // cfcard: folder as the NE id plus .cfg.
        Path flash = Files.createDirectories(dir.resolve("device").resolve("cfcard:"));
        Files.writeString(flash.resolve(csg + ".cfg"), "#\nsysname CSG-" + run + "\nreturn\n");
        Files.writeString(flash.resolve(asg + ".cfg"), "#\nsysname ASG-" + run + "\nreturn\n");
        // setProperty returns the previous value, which is kept so the finally can restore
        // hfs.root, or clear it when it was unset.
        String hfsRoot = System.setProperty("hfs.root", dir.resolve("hfs").toString());
        try (SshDevicePeer peer = SshDevicePeer.start(dir.resolve("device"))) {
            // The peer answers the dir command with a directory listing header.
            peer.answer("dir", "Directory of cfcard:/");
            String ssh = "\"sshCommParam\":{\"user\":\"" + SshDevicePeer.USER + "\",\"port\":\"" + peer.getPort()
                + "\",\"password\":\"" + SshDevicePeer.PASSWORD + "\"}";
            // Stores the same SSH login for both NEs through the element manager's communication
            // parameter resource, keyed by their NE= resource ids.
            assertEquals(200, DiagnoseServiceProgram.put("/rest/agentintegrateservice/v1/em/resource/commuparam",
                "{\"MECommuParam\":[{\"resourceId\":\"NE=" + csg + "\"," + ssh + "},{\"resourceId\":\"NE=" + asg
                    + "\"," + ssh + "}]}").statusCode());

            String taskId = json(post(BASE + "/collect/real-time/create", "{\"realTimeCollectTasks\":[{\"deviceId\":\""
                + csg + "\"},{\"deviceId\":\"" + asg + "\"}]}")).get("taskId").asText();

            // A task whose devices all succeed is removed; a failed or partly failed one stays.
            assertTrue(waitFor(() -> value("SELECT status FROM collect_task WHERE task_id = ?", taskId) == null),
                taskId);
        } finally {
            if (hfsRoot == null) {
                System.clearProperty("hfs.root");
            } else {
                System.setProperty("hfs.root", hfsRoot);
            }
        }
        // Each NE's configuration went to the configuration dataset.
        StringBuilder dataset = new StringBuilder();
        // Reads the local file dataset folder for device configurations. Files named with either
        // NE id followed by one or more digits and .cfg are concatenated, and both sysname lines
        // must appear.
        try (Stream<Path> files = Files.list(LocalFileDatasetConn.root().resolve("json_data_res_nedata_device_cfg"))) {
            for (Path file : files.filter(f -> f.getFileName().toString().matches("(" + csg + "|" + asg + ")\\d+\\.cfg"))
                .collect(Collectors.toList())) {
                dataset.append(Files.readString(file));
            }
        }
        assertTrue(dataset.toString().contains("sysname CSG-" + run), dataset.toString());
        assertTrue(dataset.toString().contains("sysname ASG-" + run), dataset.toString());
    }

    @Test
    void cleaningRemovesExpiredCollectAndAnalysisTasks() throws Exception {
        long now = System.currentTimeMillis();
        String expired = "task-" + UUID.randomUUID();
        String recent = "task-" + UUID.randomUUID();
        long expiredAnalysis = csn();
        long recentAnalysis = csn();
        // One collect task started 30 days ago and one a day ago, and the same for analysis tasks,
        // so the 21-day limit falls between each pair.
        jdbc().update("INSERT INTO collect_task (task_id, status, start_time) VALUES (?, 'SUCCESS', ?), (?, 'SUCCESS', ?)",
            expired, now - 30 * DAY, recent, now - DAY);
        jdbc().update("INSERT INTO config_anomaly_analysis_task (id, start_time, status) VALUES (?, ?, 'FINISHED'), "
            + "(?, ?, 'FINISHED')", expiredAnalysis, now - 30 * DAY, recentAnalysis, now - DAY);

        // The clean resource is posted with an empty body.
        HttpResponse<String> response = post(BASE + "/collect/clean-collect-task", "");

        assertEquals(200, response.statusCode(), response.body());
        // The collect data is kept 21 days.
        assertEquals(null, value("SELECT task_id FROM collect_task WHERE task_id = ?", expired));
        assertEquals(recent, value("SELECT task_id FROM collect_task WHERE task_id = ?", recent));
        assertEquals(null, value("SELECT id FROM config_anomaly_analysis_task WHERE id = ?", expiredAnalysis));
        assertEquals(String.valueOf(recentAnalysis),
            value("SELECT id FROM config_anomaly_analysis_task WHERE id = ?", recentAnalysis));
    }

    @Test
    void kpiTrainTaskIsReportedRunningWhileADeviceCollects() throws Exception {
        String device = "ne-" + UUID.randomUUID();
        // 0 is the collecting status.
        jdbc().update("INSERT INTO kpi_train_dev_collect_result (device_id, instance_id, status) VALUES (?, 'i', 0)",
            device);
        // The row is deleted in finally, so later calls of gettask do not see a collecting device.
        try {
            HttpResponse<String> response = get(BASE + "/kpitrain/gettask");

            assertEquals(200, response.statusCode(), response.body());
            // The answer is the bare text 1, compared after trimming whitespace.
            assertEquals("1", response.body().trim());
        } finally {
            jdbc().update("DELETE FROM kpi_train_dev_collect_result WHERE device_id = ?", device);
        }
    }

    @Test
    void kpiTagSwitchIsStoredAndReadThroughBothPaths() throws Exception {
        // Enables the tag over the public path, reads it over the inner path, disables it over the
        // inner path and reads it over the public one. Each path thus sees the other's writes, and
        // the stored status ends at 0.
        HttpResponse<String> on = post(BASE + "/kpitag/tag", "{\"enable\":true}");

        assertEquals(200, on.statusCode(), on.body());
        assertEquals("SUCC", json(on).get("resultCode").asText());
        assertTrue(json(get(BASE + "/kpitag/inner/tag")).get("enable").asBoolean());
        assertEquals(200, post(BASE + "/kpitag/inner/tag", "{\"enable\":false}").statusCode());
        assertFalse(json(get(BASE + "/kpitag/tag")).get("enable").asBoolean());
        assertEquals("0", value("SELECT enable_status FROM ne_module_enable_status WHERE module_name = 'KpiTag'"));
    }

    @Test
    void kpiTrainSwitchIsReadButNotChangedWithoutTheAdvancedLicense() throws Exception {
        // Reads the switch, then tries to enable it. Without the advanced license the post answers
        // 401 and the switch stays false.
        HttpResponse<String> status = get(BASE + "/kpitrain/train");
        HttpResponse<String> change = post(BASE + "/kpitrain/train", "{\"enable\":true}");

        assertEquals(200, status.statusCode(), status.body());
        assertFalse(json(status).get("enable").asBoolean());
        assertEquals(401, change.statusCode(), change.body());
        assertFalse(json(get(BASE + "/kpitrain/train")).get("enable").asBoolean());
    }

    @Test
    void presetModelsOfAFeatureAreListed() throws Exception {
        // Lists the preset models of the same feature id that the model tests below use.
        HttpResponse<String> response = get(BASE + "/model/preset?featureId=00000000-0000-0000-0000-000000000102");

        assertEquals(200, response.statusCode(), response.body());
        List<String> names = texts(json(response).get("models"), "modelName");
        assertTrue(names.containsAll(List.of("EmptyClusterModel", "IPRANClusterModel", "PTNClusterModel")),
            response.body());
        assertFalse(names.contains("EmptyConfigModel"), response.body());
        assertEquals(names.size(), json(response).get("totalNum").asInt());
    }

    @Test
    void presetModelIsImportedAsTheActiveModelOfItsFeatureAndAnUnknownOneIsRefused() throws Exception {
        String feature = "00000000-0000-0000-0000-000000000102";
        // Fixed id under which the IPRAN preset model is stored.
        String ipran = "995cda1d-c484-34ac-b3d1-bfcfbf437dcd";
        // The start fills the preset models from the shipped folders.
        assertTrue(waitFor(() -> value("SELECT model_content FROM preset_knowledge_model WHERE id = ?", ipran) != null));

        HttpResponse<String> imported = post(BASE + "/model/preset-import", "{\"modelId\":\"" + ipran + "\"}");
        HttpResponse<String> unknown = post(BASE + "/model/preset-import",
            "{\"modelId\":\"" + UUID.randomUUID() + "\"}");

        assertEquals(200, imported.statusCode(), imported.body());
        assertEquals(400, unknown.statusCode(), unknown.body());
        // Keeps the last model marked active. If none is, active stays null and the next line
        // throws a NullPointerException.
        JsonNode active = null;
        for (JsonNode model : json(get(BASE + "/model?featureId=" + feature)).get("models")) {
            active = model.get("active").asBoolean() ? model : active;
        }
        assertEquals("IPRANClusterModel", active.get("modelName").asText());
        // The event cluster engine now answers from the imported model's identifier dictionary.
        assertEquals(2, DiagnoseServiceProgram.bean(KnowledgeProcessService.class)
            .queryIdentifierIndex("ospfNbrStateChange_0_ASG"));
    }

    @Test
    void modelSlicesAreNumberedFromOneAndTheLastOneStartsTheMerge() throws Exception {
        // Calls the service bean directly with fake requests built by slice, without going over
        // HTTP.
        AnlyKnowledgeManagementService service = DiagnoseServiceProgram.bean(AnlyKnowledgeManagementService.class);
        String feature = "00000000-0000-0000-0000-000000000102";
        // The merge reads 1.dat to <totalSlices>.dat: slice 0 is refused and not counted, slice 2 of 2 completes.
        assertEquals(400, service.importKnowledgeModel(slice(feature, 0, 2)).getHttpStatus());
        assertFalse(service.importKnowledgeModel(slice(feature, 1, 2)).isCompleted());
        assertTrue(service.importKnowledgeModel(slice(feature, 2, 2)).isCompleted());
    }

    /**
     * Builds a fake multipart POST request with boundary b: a featureId field, then a file part
     * m.zip whose content is slice followed by the index. The proxy answers by method name for the
     * method, content type and length, input stream and parameters. Every other method gets null,
     * which throws a NullPointerException for a method with a primitive return type.
     */
    private static HttpServletRequest slice(String feature, int index, int total) {
        byte[] body = ("--b\r\nContent-Disposition: form-data; name=\"featureId\"\r\n\r\n" + feature + "\r\n--b\r\n"
            + "Content-Disposition: form-data; name=\"file\"; filename=\"m.zip\"\r\n\r\nslice" + index + "\r\n--b--\r\n")
            .getBytes(StandardCharsets.UTF_8);
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        // Serves the body bytes as a servlet stream. isFinished turns true once all bytes are
        // read, isReady is always true, and the read listener is ignored.
        ServletInputStream stream = new ServletInputStream() {
            @Override
            public int read() {
                return in.read();
            }

            @Override
            public boolean isFinished() {
                return in.available() == 0;
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setReadListener(ReadListener listener) {
            }
        };
        // The slice index and total count are passed as request parameters and read through
        // getParameter.
        Map<String, String> params = Map.of("index", String.valueOf(index), "totalSlices", String.valueOf(total));
        return (HttpServletRequest) Proxy.newProxyInstance(DiagnoseRestJobsTest.class.getClassLoader(),
            new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getMethod":
                        return "POST";
                    case "getContentType":
                        return "multipart/form-data; boundary=b";
                    case "getContentLength":
                        return body.length;
                    case "getContentLengthLong":
                        // getContentLengthLong must return a Long, so the int length is cast.
                        return (long) body.length;
                    case "getInputStream":
                        return stream;
                    case "getParameter":
                        return params.get(args[0]);
                    default:
                        return null;
                }
            });
    }

    @Test
    void trainTaskIncrementsTheImportedModelFromTheEventsAndLinksAndAnUnknownTaskIsRefused() throws Exception {
        // The same fixed feature, train task and preset model ids as the import test.
        String feature = "00000000-0000-0000-0000-000000000102";
        String task = "00000000-0000-0000-0000-000000000002";
        String ipran = "995cda1d-c484-34ac-b3d1-bfcfbf437dcd";
        String run = UUID.randomUUID().toString().substring(0, 8);
        // Four device ids of this run. An L2 link of status 0 joins a and b, and IP links join b
        // to c and c to d. A fifth device, e, has only an L2 link of status 1.
        String a = "a-" + run;
        String b = "b-" + run;
        String c = "c-" + run;
        String d = "d-" + run;
        assertTrue(waitFor(() -> value("SELECT model_content FROM preset_knowledge_model WHERE id = ?", ipran) != null));
        assertEquals(200, post(BASE + "/model/preset-import", "{\"modelId\":\"" + ipran + "\"}").statusCode());
        // The MobileCarrier L2 links (STATUS 0 is a normal link, the other one is left out) and two IP links.
        assertTrue(waitFor(() -> "1".equals(value("SELECT COUNT(1) FROM information_schema.columns WHERE table_schema "
            + "= DATABASE() AND table_name = 'tbl_domain_inv_point2pointlink' AND column_name = 'MobileCarrier_STATUS'"))));
        String l2 = "INSERT INTO tbl_domain_inv_point2pointlink (res_ins_id, begin_time, end_time, update_time, status, "
            + "srcIfcId, dstIfcId, MobileCarrier_STATUS, MobileCarrier_AENDDEVICEID, MobileCarrier_AENDDEVICENAME, "
            + "MobileCarrier_AENDINTERFACENAME, MobileCarrier_ZENDDEVICEID, MobileCarrier_ZENDDEVICENAME, "
            + "MobileCarrier_ZENDINTERFACENAME) VALUES (?, 0, ?, 0, 0, 'if-1', 'if-2', ?, ?, 'A', 'GE0/0/1', ?, 'Z', 'GE0/0/2')";
        // Each L2 row names an A end and a Z end device: a–b with status 0, and a–e with status 1.
        jdbc().update(l2, csn(), Long.MAX_VALUE, "0", a, b);
        jdbc().update(l2, csn(), Long.MAX_VALUE, "1", a, "e-" + run);
        // Waits until the inventory count resource answers for IPLink before IP links are added.
        assertTrue(waitFor(() -> {
            try {
                return get("/rest/perfinvolapanlyservice/v1/invcount/solutiontype/all/resspec/IPLink").statusCode() == 200;
            } catch (Exception e) {
                return false;
            }
        }));
        // Clears links of earlier runs so that only this run's IP links enter the topology.
        jdbc().update("DELETE FROM TBL_INVENTORY_2090");
        // Adds the IP links b–c and c–d under the ids 9311 and 9312.
        assertEquals(200, post("/rest/perfinventorymgmtservice/v1/inventory/add?resType=IPLink&dsrc=dsrc1",
            "{" + ipLink(9311, b, c) + "," + ipLink(9312, c, d) + "}").statusCode());
        // Two events 50 ms apart on a and d, a third one later on b. The training reads every stored event, so
        // those left in the database by earlier runs are cleared first, as the IP links are above.
        jdbc().update("DELETE FROM network_event_info");
        // Events are dated a minute in the past: a at t, d at t+50 ms, and b at t+5000 ms.
        long t = System.currentTimeMillis() - 60_000L;
        String event = "INSERT INTO network_event_info (csn, name, event_type, status, arrive_time, occur_time, "
            + "recover_time, source_obj_id, source_system, source_csn) VALUES (?, ?, 'alarm', 'opened', ?, ?, 0, ?, 'alarm', ?)";
        jdbc().update(event, csn(), "linkDown" + run, t, t, a, csn());
        jdbc().update(event, csn(), "portDown" + run, t + 50, t + 50, d, csn());
        jdbc().update(event, csn(), "linkDown" + run, t + 5000, t + 5000, b, csn());
        // start is taken before execution, so latest_end_time >= start below matches only a run
        // that ended after this point.
        long start = System.currentTimeMillis();

        // An unknown task id is refused with 400 before the real task runs.
        HttpResponse<String> unknown = post(BASE + "/train-task/execute", "{\"id\":\"" + UUID.randomUUID() + "\"}");
        HttpResponse<String> execute = post(BASE + "/train-task/execute", "{\"id\":\"" + task + "\"}");

        assertEquals(400, unknown.statusCode(), unknown.body());
        assertEquals(200, execute.statusCode(), execute.body());
        assertTrue(waitFor(() -> "SUCCESSFUL".equals(value("SELECT state FROM train_task WHERE id = ? AND "
            + "latest_end_time >= ?", task, start))));
        JsonNode active = null;
        for (JsonNode model : json(get(BASE + "/model?featureId=" + feature)).get("models")) {
            active = model.get("active").asBoolean() ? model : active;
        }
        // Training leaves a new active model whose name starts with train_model_.
        assertTrue(active.get("modelName").asText().startsWith("train_model_"), active.toString());
        // The new identifiers follow the four of the preset model.
        KnowledgeProcessService knowledge = DiagnoseServiceProgram.bean(KnowledgeProcessService.class);
        // The event on d is looked up by its name and source object, and the index of that
        // identifier is read.
        assertTrue(knowledge.queryIdentifierIndex(knowledge.findEventIdentifier(
            new NetworkEventInfo().setName("portDown" + run).setSourceObjId(d))) >= 4);
        // Reads TopoDistanceMatrix.json from the active model's upload folder. The matrix maps a
        // device id to its neighbours' hop counts; path gives a missing node for an absent entry,
        // and asInt reads that as 0.
        JsonNode matrix = new ObjectMapper().readTree(Paths.get(FileUploadUtil.getUploadModelFolderPath(feature,
            active.get("modelId").asText()), "TopoDistanceMatrix.json").toFile()).get("matrix");
        // The direct neighbours of the normal L2 link and of the IP links are one hop apart.
        assertEquals(1, matrix.path(a).path(b).asInt(), matrix.toString());
        assertEquals(1, matrix.path(c).path(b).asInt(), matrix.toString());
        assertEquals(1, matrix.path(d).path(c).asInt(), matrix.toString());
        // e has only the status-1 link, so it has no entry in the matrix.
        assertFalse(matrix.has("e-" + run), matrix.toString());
    }

    /**
     * Builds one member of the IP link JSON object, keyed by id. It carries the A end and Z end
     * device ids and names PE- plus the id.
     */
    private static String ipLink(int id, String from, String to) {
        return "\"" + id + "\":{\"showName\":\"link" + id + "\",\"aEndDeviceID\":\"" + from + "\",\"aEndDeviceName\":\"PE-"
            + from + "\",\"aEndInterfaceName\":\"GE0/0/3\",\"zEndDeviceID\":\"" + to + "\",\"zEndDeviceName\":\"PE-" + to
            + "\",\"zEndInterfaceName\":\"GE0/0/4\"}";
    }

    @Test
    void startSchedulesTheRecommendDegreeJobAndSubscribesToAlarms() throws Exception {
        // Calls start and then QuartzManager.getInstance, before the default scheduler is asked
        // for the updateIssueRecommendDegree job in the group of the same name.
        DiagnoseServiceProgram.start();
        QuartzManager.getInstance();

        assertTrue(StdSchedulerFactory.getDefaultScheduler()
            .checkExists(new JobKey("updateIssueRecommendDegree", "updateIssueRecommendDegree")));
        // Forward rules are registered in the background, so the fault forward-rules list is
        // polled until both the alarm and notification report paths appear. An error during a poll
        // counts as not yet.
        assertTrue(waitFor(() -> {
            try {
                String rules = get("/rest/fault/v2/forward-rules").body();
                return rules.contains(BASE + "/inner/nealarm/nealarminforeport")
                    && rules.contains(BASE + "/inner/nealarm/nenotificationreport");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    void twoPortraitTasksOfABatchFinishingTogetherReportTheIssueOnce() throws Exception {
        // One issue id with two KPI portrait tasks, both created at the same time.
        long issue = csn();
        long created = System.currentTimeMillis();
        List<DiagnoseInfo> infos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            DiagnoseTaskEntity task = new DiagnoseTaskEntity(issue, "kpi", created);
            task.setType(PortraitType.KPI.getIssueAppearance());
            // Both tasks have their final status before either completion check runs.
            jdbc().update("INSERT INTO diagnose_task (id, issue_id, type, status, create_time) VALUES (?, ?, ?, ?, ?)",
                task.getId(), issue, task.getType(), DiagnoseStatusEnum.SUCCESS.getStatus(), created);
            infos.add(new PortraitDiagnoseInfo.PortraitDiagnoseInfoBuilder().setIssueId(issue).setDiagnoseTask(task)
                .build());
        }
        DiagnoseResultServiceImpl service = DiagnoseServiceProgram.bean(DiagnoseResultServiceImpl.class);
        // Swaps the private callbackService field for a counter, restored in finally. The counter
        // waits up to 2 s (20 × 100 ms) for a second call, so both threads overlap inside the
        // reporting step.
        Field callback = DiagnoseResultServiceImpl.class.getDeclaredField("callbackService");
        callback.setAccessible(true);
        Object realCallback = callback.get(service);
        AtomicInteger results = new AtomicInteger();
        callback.set(service, (DiagnoseCallbackService) param -> {
            results.incrementAndGet();
            // Gives the other task the time to report the same batch.
            for (int i = 0; i < 20 && results.get() < 2; i++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        // A handler whose every method does nothing and returns null.
        DiagnoseHandler handler = (DiagnoseHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {DiagnoseHandler.class}, (proxy, method, args) -> null);
        // Two threads handle both successes at once, and future.get rethrows any failure from
        // either.
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            List<Future<?>> done = new ArrayList<>();
            infos.forEach(info -> done.add(pool.submit(() -> service.handleSuccessDiagnoseResult(info, handler))));
            for (Future<?> future : done) {
                future.get();
            }
        } finally {
            pool.shutdown();
            callback.set(service, realCallback);
        }

        // The issue is reported once, and both of its task rows are removed.
        assertEquals(1, results.get());
        assertEquals("0", value("SELECT COUNT(1) FROM diagnose_task WHERE issue_id = ?", issue));
    }
}
