package com.huawei.cloudsop.anlyidn5gservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlyidn5gservice.Idn5gProgram;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The service's REST resources, called over HTTP as a client calls them, with the program's other
 * services that 008 reaches (the analysis model service, the ID service, the licence and controller
 * stand-ins). Services no part serves (history data, alarm and issue services) answer 404, and the
 * tests check how each job takes that.
 */
class Idn5gResourcesTest {
    private static final String V1 = "/rest/anlyidn5gservice/v1";

    private static Idn5gProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = Idn5gProgram.get();
    }

    private static JsonNode ok(HttpResponse<String> response) throws Exception {
        assertEquals(200, response.statusCode(), response.body());
        return Idn5gProgram.json(response);
    }

    @Test
    void serviceAndHealthAnswer() throws Exception {
        assertEquals("AnlyIDN5GService!", program.call("GET", V1, null).body());
        assertEquals(200, program.call("GET", V1 + "/health", null).statusCode());
    }

    @Test
    void licenceCheckFindsNoPackage() throws Exception {
        // The licence server refuses: neither the senior nor the basic package is sold.
        assertEquals(0, ok(program.call("GET", V1 + "/license", null)).asInt());
    }

    @Test
    void aclAddWithoutDeviceServiceFails() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/acl?devId=7&devIp=10.0.0.1&port=830", null));
        assertEquals(-1, rsp.get("resCode").asInt());
        assertEquals("addacl white list failed", rsp.get("resInfo").asText());
    }

    @Test
    void dashboardRegionsAreListed() throws Exception {
        JsonNode rsp = ok(program.call("GET", V1 + "/aiops/dashboard/regions", null));
        assertEquals("OK", rsp.get("result").asText());
        assertEquals(0, Idn5gProgram.json(rsp.get("data").asText()).size());
    }

    @Test
    void dashboardOverviewWithoutHistoryDataCountsNoBaseStation() throws Exception {
        JsonNode rsp = ok(program.call("GET", V1 + "/aiops/dashboard/overview?timestamp=1700000000000"
            + "&userDefinedPeriod=DAY", null));
        assertEquals(0, rsp.get("bizStatistic").get("normalBizNum").asInt());
        assertEquals(0, rsp.get("resourceStatics").get("baseStationNum").asInt());
    }

    @Test
    void baseStationServiceRefusesConditionWithoutEndTime() throws Exception {
        String condition = "{\"userDefinedPeriod\":\"HOUR\",\"pageNum\":1,\"pageSize\":10}";
        JsonNode rsp = ok(program.call("POST", V1 + "/aiops/basestations/services", condition));
        assertEquals("ERROR", rsp.get("result").asText());
        assertEquals("request param error", rsp.get("message").asText());
        // The raw condition is echoed back as the data.
        assertEquals(condition, Idn5gProgram.json(rsp.get("data").asText()).asText());
    }

    @Test
    void baseStationServiceRefusesUnknownPeriod() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/aiops/basestations/services",
            "{\"endTime\":1700000000000,\"userDefinedPeriod\":\"MIN2\",\"pageNum\":1,\"pageSize\":10}"));
        assertEquals("ERROR", rsp.get("result").asText());
        assertEquals("userDefinedPeriod ERROR.", rsp.get("message").asText());
    }

    @Test
    void reportExportRunsAndFailsWithoutHistoryData() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/aiops/basestations/services/export",
            "{\"endTime\":1700000000000,\"userDefinedPeriod\":\"CURRENT\",\"exportFileType\":\"csv\","
                + "\"reportName\":\"bs\",\"nameMap\":[\"name\"]}"));
        String fileName = rsp.get("fileName").asText();
        assertTrue(fileName.startsWith("bs-") && fileName.endsWith(".zip"), fileName);
        // The export task runs on the pool: the history data service gives no export task, so the
        // file ends as failed (-1).
        String status = null;
        for (int i = 0; i < 100 && !"-1".equals(status); i++) {
            Thread.sleep(100);
            status = ok(program.call("GET", V1 + "/aiops/basestations/services/export/status?fileName=" + fileName,
                null)).get("fileStatus").asText();
        }
        assertEquals("-1", status);
    }

    @Test
    void reportExportRefusesNameWithPath() throws Exception {
        HttpResponse<String> rsp = program.call("POST", V1 + "/aiops/basestations/services/export",
            "{\"endTime\":1700000000000,\"userDefinedPeriod\":\"HOUR\",\"exportFileType\":\"csv\","
                + "\"reportName\":\"../bs\"}");
        assertEquals(500, rsp.statusCode(), rsp.body());
        assertEquals("export exception", Idn5gProgram.json(rsp).get("message").asText());
    }

    @Test
    void manualMonitorStartIsRecordedForItsPeriod() throws Exception {
        String flowId = "flow-" + System.nanoTime();
        JsonNode started = ok(program.call("POST", V1 + "/monitor/start",
            "{\"flowId\":\"" + flowId + "\",\"flowType\":\"GtpFlow\",\"startTime\":1700000000000,\"reoverPeriod\":5}"));
        assertEquals("SUCCESS", started.get("status").asText());
        JsonNode log = ok(program.call("GET", V1 + "/monitor/log?flowId=" + flowId, null));
        assertEquals(flowId, log.get("flowId").asText());
        assertEquals(5, log.get("period").asInt());
        assertEquals(5 * 60 * 1000L, log.get("expireTime").asLong() - log.get("startTime").asLong());
    }

    @Test
    void autoMonitorRefusesZeroCount() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/monitor/auto",
            "{\"autoMonitor\":\"true\",\"overLimitCount\":0,\"clearLimitCount\":2,\"domainType\":\"ptn\"}"));
        assertEquals("exception", rsp.get("status").asText());
        assertEquals("", rsp.get("errCode").asText());
    }

    @Test
    void flowDataOfUnknownFlowTypeIsEmpty() throws Exception {
        JsonNode rsp = ok(program.call("GET", V1 + "/basestations/flowdata?starttime=1&endtime=2&nodebId=n1"
            + "&flowType=nodeb_unknown", null));
        assertTrue(rsp.get("flowType").isNull());
    }

    @Test
    void baseStationDetailWithoutDataIsEmpty() throws Exception {
        JsonNode rsp = ok(program.call("GET", V1 + "/basestations/n1/detail", null));
        assertTrue(rsp.get("isAlive").isNull());
    }

    @Test
    void baseStationTopologyWithoutPathsHasNoHops() throws Exception {
        JsonNode rsp = ok(program.call("GET", V1 + "/basestations/n1/flowtopo?time=1700000000000&domainType=ptn", null));
        assertEquals(0, rsp.get("topoInfo").size());
    }

    @Test
    void diagnoseResultsReportTheMissingIssueService() throws Exception {
        JsonNode rsp = ok(program.call("GET", V1 + "/diagnose/results?ids=i1", null));
        assertEquals("ERROR", rsp.get("result").asText());
        assertTrue(rsp.get("message").asText().contains("/rest/anlyissueservice/v1/diagnose-detail"));
    }

    @Test
    void flowControlWithoutScaleIsUnknownAndEnabled() throws Exception {
        assertEquals(-1, ok(program.call("GET", V1 + "/flowcontrol/threshold?domainType=ptn", null)).asInt());
        assertEquals(1, ok(program.call("GET", V1 + "/flowcontrol/enable", null)).asInt());
    }

    @Test
    void flowPathsOfUnservedQueryFail() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/flowpaths",
            "{\"id\":\"f1\",\"solution\":\"MobileCarrier\",\"app\":\"5GIDN\",\"time\":\"1\"}"));
        assertEquals("faild", rsp.get("status").asText());
        assertEquals("restfulresponse status is 404", rsp.get("errorInfo").asText());
    }

    @Test
    void flowTopologyPerformanceRefusesTooManyPorts() throws Exception {
        StringBuilder ports = new StringBuilder();
        for (int i = 0; i < 256; i++) {
            ports.append(i == 0 ? "" : ",").append("\"p").append(i).append('"');
        }
        JsonNode rsp = ok(program.call("POST", V1 + "/flowtopo/perfdata?startTime=1700000000000&domainType=ptn",
            "{\"flowIdList\":[\"f1\"],\"portList\":[" + ports + "]}"));
        assertEquals(0, rsp.get("flowIfitData").size());
        assertEquals(0, rsp.get("overThreshodResult").size());
    }

    @Test
    void innerPerformanceAnswersTheIssueServicePath() throws Exception {
        // The path and parameters that the issue service (021) posts to.
        JsonNode rsp = ok(program.call("POST",
            "/rest/anlyidn5gservice/v2/inner/flowtopo/innerperfdata?startTime=1&endTime=2&domainType=ptn",
            "{\"flowIdList\":[\"f1\"],\"portList\":[\"p1\"]}"));
        assertTrue(rsp.has("flowIfitData"));
        assertTrue(rsp.has("overThreshodResult"));
    }

    @Test
    void innerTopologyWithoutPathsFails() throws Exception {
        JsonNode rsp = ok(program.call("POST", "/rest/anlyidn5gservice/v2/inner/flowtopo/innertopo?domainType=ptn",
            "{\"solution\":\"MobileCarrier\",\"app\":\"5GIDN\",\"startTime\":1,\"endTime\":2,\"measurableType\":\"GtpFlow\"}"));
        assertEquals("FAIL", rsp.get("status").asText());
    }

    @Test
    void enabledMonitoringStrategyIsReadBackUntilDisabled() throws Exception {
        String strategy = V1 + "/monitoring-strategy?solution=MobileCarrier&app=5GIDN&measurableType=Flow";
        assertEquals("success", ok(program.call("POST", V1 + "/monitor/auto",
            "{\"autoMonitor\":\"true\",\"overLimitCount\":3,\"clearLimitCount\":2,\"domainType\":\"ptn\"}"))
            .get("status").asText());
        JsonNode enabled = ok(program.call("GET", strategy, null));
        assertEquals("true", enabled.get("result").get("autoMonitor").asText());
        assertEquals("3", enabled.get("result").get("overLimitCount").asText());
        assertEquals("2", enabled.get("result").get("clearLimitCount").asText());
        assertEquals("success", ok(program.call("POST", V1 + "/monitor/auto",
            "{\"autoMonitor\":\"false\",\"overLimitCount\":3,\"clearLimitCount\":2,\"domainType\":\"ptn\"}"))
            .get("status").asText());
        assertEquals("false", ok(program.call("GET", strategy, null)).get("result").get("autoMonitor").asText());
    }

    @Test
    void ifitDataCarriesTheIfitThresholds() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/olap/ifitdata", "{\"id\":\"f1\",\"startTime\":\"1700000000000\"}"));
        // No history rows; the thresholds of the model service are read and only iFitFlow ones kept.
        assertTrue(rsp.get("resultSet").isNull());
        for (JsonNode resources : rsp.get("resources")) {
            assertEquals("iFitFlow", resources.get("resourceType").asText());
        }
    }

    @Test
    void flowPerformanceFailsWithoutHistoryData() throws Exception {
        HttpResponse<String> rsp = program.call("POST", V1 + "/perfolap/flows",
            "[{\"id\":\"f1\",\"neId\":\"n1\",\"dstNeId\":\"n2\",\"domainType\":\"ptn\",\"startTime\":1,\"endTime\":2}]");
        assertEquals(500, rsp.statusCode(), rsp.body());
        assertEquals("the dataolap v2 restfulresponse status is 404", Idn5gProgram.json(rsp).get("message").asText());
    }

    @Test
    void portPerformanceIsKeyedByPort() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/perfolap/ports",
            "[{\"nodeId\":\"n1\",\"infId\":\"i1\",\"infName\":\"GE0/0/1\",\"domainType\":\"ptn\",\"startTime\":1,\"endTime\":2}]"));
        assertTrue(rsp.has("i1"), rsp.toString());
    }

    @Test
    void igpLinkNotInInventoryIsNotFound() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/igplinks", "[{\"srcIfId\":\"a\",\"dstIfId\":\"b\"}]"));
        assertEquals(1, rsp.size());
        assertEquals("0", rsp.get(0).get("status").asText());
        assertTrue(rsp.get(0).get("pceuuid").isNull());
    }

    @Test
    void regionOverviewNeedsTheHistoryDataTime() throws Exception {
        HttpResponse<String> rsp = program.call("GET", V1 + "/regions/overview?timestamp=1700000000000", null);
        assertEquals(404, rsp.statusCode(), rsp.body());
        assertTrue(rsp.body().contains("/rest/perfolapservice/v2/lastdatatime/tablename/"));
    }
}
