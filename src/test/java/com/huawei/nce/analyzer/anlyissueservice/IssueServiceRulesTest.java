package com.huawei.nce.analyzer.anlyissueservice;

import static com.huawei.nce.analyzer.anlyissueservice.AnlyIssueServiceProgram.BASE;
import static com.huawei.nce.analyzer.anlyissueservice.AnlyIssueServiceProgram.call;
import static com.huawei.nce.analyzer.anlyissueservice.AnlyIssueServiceProgram.get;
import static com.huawei.nce.analyzer.anlyissueservice.AnlyIssueServiceProgram.jdbc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.analyzer.anlycommon.utils.FileGenerateUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.cluster.DBScanHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.CalculateOrientation;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.detection.CycleDetectionHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.forecasting.HoltWintersHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleDetectionResult;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleDetectionResults;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleSamples;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.signalprocess.FillVacancyHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils.TraceUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.EventDto;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Rules, branches and error paths that the issue service's jobs rest on.
 */
class IssueServiceRulesTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    private static JdbcTemplate db;

    private final String run = UUID.randomUUID().toString().substring(0, 8);

    @BeforeAll
    static void start() throws Exception {
        db = jdbc();
    }

    @AfterEach
    void dropIssues() {
        db.update("DELETE FROM tbl_issue_info WHERE issue_id LIKE ?", run + "%");
    }

    private void issue(String id, String appearance, long startTime, int resumeStatus) {
        db.update("INSERT INTO tbl_issue_info (issue_id, issue_name, issue_appearance, issue_type, start_time, status, "
                + "region_name, service_resume_status) VALUES (?, ?, ?, 'issue', ?, 1, ?, ?)", id, id, appearance,
                startTime, "region-" + run, resumeStatus);
    }

    @Test
    void confirmWithoutIdsIsRejectedAndChangesNothing() throws Exception {
        issue(run + "-a", "ServiceIssue.Num.001", 1000L, 0);
        HttpResponse<String> response = call("PUT", BASE + "/issue-status?operate=confirm", "[]");
        assertEquals("ERROR", JSON.readTree(response.body()).get("result").asText(), response.body());

        // Only "confirm" and "cancel" change the state; any other word leaves it as it is.
        call("PUT", BASE + "/issue-status?operate=CONFIRM", "[\"" + run + "-a\"]");
        assertEquals(0, db.queryForObject("SELECT confirmation_status FROM tbl_issue_info WHERE issue_id = ?",
                Integer.class, run + "-a"));
    }

    @Test
    void incidentPagesStartAtTheRowOffsetAndCountAllIssues() throws Exception {
        issue(run + "-1", "ServiceIssue.Num.001", 3000L, 0);
        issue(run + "-2", "ServiceIssue.Num.001", 2000L, 0);
        issue(run + "-3", "ServiceIssue.Num.001", 1000L, 0);
        String ids = "[\"" + run + "-1\",\"" + run + "-2\",\"" + run + "-3\"]";

        JsonNode page2 = JSON.readTree(call("POST", BASE + "/inner/issue-incident/related-issues",
                "{\"issues\":" + ids + ",\"pageSize\":1,\"currentPage\":2}").body());
        assertEquals(3, page2.get("totalNum").asInt(), page2.toString());
        assertEquals(1, page2.get("IncidentData").size());
        assertEquals(run + "-2", page2.get("IncidentData").get(0).get("issueId").asText());

        // A page below 1 is page 1.
        JsonNode page0 = JSON.readTree(call("POST", BASE + "/inner/issue-incident/related-issues",
                "{\"issues\":" + ids + ",\"pageSize\":1,\"currentPage\":0}").body());
        assertEquals(run + "-1", page0.get("IncidentData").get(0).get("issueId").asText());
    }

    @Test
    void overviewCountsUnrecoveredIssuesApartFromAllIssuesOfTheirType() throws Exception {
        long now = System.currentTimeMillis();
        issue(run + "-l1", "ServiceIssue.Num.001", now - 60000, 0);
        issue(run + "-l2", "ServiceIssue.Num.002", now - 60000, 2);
        issue(run + "-s1", "ServiceIssue.Num.005", now - 60000, 2);
        JsonNode overview = JSON.readTree(get(BASE + "/dashboard/overview?timestamp=" + now
                + "&userDefinedPeriod=CURRENT&region=region-" + run).body());
        assertEquals(2, overview.get("BadQualityLoss").asLong(), overview.toString());
        assertEquals(1, overview.get("BadQualityLossUnrecover").asLong());
        assertEquals(1, overview.get("SuspendLoss").asLong());
        assertEquals(0, overview.get("SuspendLossUnrecover").asLong());
        assertEquals(0, overview.get("BadQualityDelay").asLong());
    }

    @Test
    void issueQuerySortsAscendingOnlyWhenAskedAndRejectsIllegalText() throws Exception {
        long now = System.currentTimeMillis();
        issue(run + "-old", "ServiceIssue.Num.001", now - 120000, 0);
        issue(run + "-new", "ServiceIssue.Num.001", now - 60000, 0);
        String condition = "{\"pageNum\":1,\"pageSize\":10,\"orderBy\":\"occurTime\",\"endTime\":" + now
                + ",\"area\":\"region-" + run + "\"%s}";
        JsonNode asc = data(call("POST", BASE + "/issues/query?userDefinedPeriod=WEEK",
                String.format(condition, ",\"sort\":\"asc\"")));
        assertEquals(run + "-old", asc.get("issueFaultInfoList").get(0).get("issueId").asText());
        JsonNode unsorted = data(call("POST", BASE + "/issues/query?userDefinedPeriod=WEEK", String.format(condition, "")));
        assertEquals(run + "-new", unsorted.get("issueFaultInfoList").get(0).get("issueId").asText());

        HttpResponse<String> illegal = call("POST", BASE + "/issues/query?userDefinedPeriod=WEEK",
                String.format(condition, ",\"sort\":\"x; DROP TABLE tbl_issue_info\""));
        assertEquals(400, illegal.statusCode(), illegal.body());
    }

    @Test
    void kpiEventsWithoutPagingAreAnError() throws Exception {
        HttpResponse<String> response = call("POST", BASE + "/nehealth/kpi-events/query", "{\"filter\":\"\"}");
        assertNotEquals(200, response.statusCode(), response.body());
    }

    @Test
    void dbscanGroupsNearSamplesAndLeavesFarOnesOut() throws Exception {
        DBScanHandler handler = AnlyIssueServiceProgram.get().getContext().getBean(DBScanHandler.class);
        HandleSamples samples = new HandleSamples();
        samples.addSample("a", Arrays.asList(0.0, 0.0));
        samples.addSample("b", Arrays.asList(0.3, 0.4));
        samples.addSample("c", Arrays.asList(10.0, 10.0));
        Map<String, Object> data = new HashMap<>();
        data.put("sample_feature_data", samples);
        data.put("dbscan_radius", 0.5);
        data.put("dbscan_minpts", 2);
        AnalysisDataCarrier carrier = AnalysisDataCarrier.builder().dataMap(data).build();

        handler.calculate(carrier);

        @SuppressWarnings("unchecked")
        Map<Integer, List<String>> clusters = (Map<Integer, List<String>>) data.get("sample_clusters");
        assertEquals(Arrays.asList("a", "b"), clusters.get(1), clusters.toString());
        assertEquals(Arrays.asList("c"), clusters.get(0));
    }

    @Test
    void cycleDetectionJudgesTheNewestValueAtItsOwnTime() throws Exception {
        HandleKpiData kpi = new HandleKpiData(new ArrayList<>(), new ArrayList<>(), 1L);
        for (long t = 1; t <= 20; t++) {
            kpi.addValue(t, 10.0);
        }
        kpi.addValue(21L, 50.0);
        Map<String, Object> data = new HashMap<>();
        data.put("kpi_data", kpi);
        data.put("period", 1);
        data.put("detection_number", 1);
        data.put("cycle_ksigma", 3.0);
        data.put("cycle_threshold_ratio", 0.2);
        data.put("calculate_peak_or_trough", CalculateOrientation.BOTH);
        data.put("detection_weight", 1.0);

        new CycleDetectionHandler().calculate(AnalysisDataCarrier.builder().dataMap(data).build());

        HandleDetectionResult newest =
                ((HandleDetectionResults) data.get("detection_results")).getHandleDetectionResults().get(21L);
        assertEquals(50.0, newest.getValue());
        assertTrue(newest.isAbnormal());
    }

    @Test
    void numericExportValuesBecomeNumericCells() throws Exception {
        try (HSSFWorkbook workbook = new HSSFWorkbook()) {
            HSSFCell cell = workbook.createSheet().createRow(0).createCell(0);

            FileGenerateUtil.validAndSetValue(Arrays.asList((Object) "42"), 0, cell);

            assertEquals(CellType.NUMERIC, cell.getCellType());
            assertEquals(42.0, cell.getNumericCellValue());
        }
    }

    @Test
    void holtWintersForecastsMorePointsThanOnePeriod() throws Exception {
        HandleKpiData kpi = new HandleKpiData(new ArrayList<>(), new ArrayList<>(), 60L);
        for (int t = 0; t < 12; t++) {
            kpi.addValue(t * 60L, 10.0 + t % 4);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("kpi_data", kpi);
        data.put("forecasting_holtwinters_alpha", 0.5);
        data.put("forecasting_holtwinters_beta", 0.5);
        data.put("forecasting_holtwinters_gamma", 0.5);
        data.put("min_value_period", 2);
        data.put("period", 4);
        data.put("forecasting_number", 5);

        new HoltWintersHandler().calculate(AnalysisDataCarrier.builder().dataMap(data).build());

        assertEquals(17, kpi.getValues().size());
        assertEquals(16 * 60L, kpi.getLastTime());
    }

    @Test
    void monitorFlowsTakeTheNumbersOfTheEventData() {
        EventDto event = new EventDto();
        event.setEventTime(1000L);
        event.setResourceId("flow-" + run);
        event.setEventData("{\"period\":5,\"protocolId\":6,\"srcNodeIp\":\"10.0.0.1\"}");

        assertEquals("6", TraceUtil.getAutoMonitorInstances(Arrays.asList(event), "create", 2).get(0).getFlows()
                .get(0).getProtocolId());
    }

    @Test
    void anIssueExportWhosePagesCannotBeWrittenEndsAsFailed() throws Exception {
        HttpResponse<String> started = call("POST", BASE + "/issues/export?userDefinedPeriod=WEEK",
                "{\"exportFileType\":\"pdf\",\"reportName\":\"issues" + run + "\",\"endTime\":"
                        + System.currentTimeMillis() + "}");
        assertEquals(200, started.statusCode(), started.body());
        String fileName = JSON.readTree(started.body()).get("fileName").asText();
        String status = "0";
        for (int i = 0; i < 100 && "0".equals(status); i++) {
            Thread.sleep(100);
            status = get(BASE + "/issues/export/" + fileName + "/status").body();
        }
        assertEquals("2", status, started.body());
    }

    @Test
    void fillVacancyFillsAGapWithTheConfiguredFractionalAlpha() throws Exception {
        HandleKpiData kpi = new HandleKpiData(new ArrayList<>(), new ArrayList<>(), 1L);
        for (long t = 0; t <= 8; t++) {
            if (t != 4) {
                kpi.addValue(t, 10.0);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("kpi_data", kpi);
        data.put("fill_es_alpha", 0.5);

        new FillVacancyHandler().calculate(AnalysisDataCarrier.builder().dataMap(data).build());

        assertEquals(9, kpi.getValues().size());
        assertEquals(10.0, kpi.getValues().get(4), 1e-9);
    }

    private static JsonNode data(HttpResponse<String> response) throws Exception {
        return JSON.readTree(JSON.readTree(response.body()).get("data").asText());
    }
}
