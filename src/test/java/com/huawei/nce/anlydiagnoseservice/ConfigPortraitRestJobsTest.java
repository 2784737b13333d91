/*
 * Drives the diagnose service's configuration-check and portrait REST resources through
 * DiagnoseServiceProgram's static helpers. Rows are inserted with jdbc(), the resource is called
 * with get or post, and the JSON answer is compared with the database. All tests share one
 * database, so each tags its rows with a fresh csn() value or random UUID and filters on that tag.
 * Where a count spans whole tables, the expected value is derived from those tables instead of
 * fixed numbers. The switch test turns the check back on in a finally block, so a failed assertion
 * does not leave it off for later tests.
 */
package com.huawei.nce.anlydiagnoseservice;

import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.bean;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.csn;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.get;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.jdbc;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.json;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.post;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.ring.standin.RoleDetectService;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The configuration check and fault portrait resources over HTTP: the risk statistics, the devices
 * with configuration anomalies, the config-change portrait of an issue and its root-cause mark.
 */
class ConfigPortraitRestJobsTest {
    private static final String BASE = "/rest/anlydiagnoseservice/v1";

    /**
     * Inserts one device error row. create_time and latest_time both get latestTime, so the
     * detect-time order checked below holds whichever of the two columns the sort reads.
     */
    static void insertDeviceError(String deviceId, String errorType, String name, String role, int items,
        long latestTime) throws Exception {
        jdbc().update("INSERT INTO device_config_error_info (device_id, device_error_type, device_name, device_role, "
            + "error_item_number, create_time, latest_time) VALUES (?, ?, ?, ?, ?, ?, ?)",
            deviceId, errorType, name, role, items, latestTime, latestTime);
    }

    /**
     * Counts distinct values over the whole table, rows of earlier runs included. The table and
     * column names are joined into the SQL text as given.
     */
    private static long count(String table, String column) {
        return Long.parseLong(value("SELECT COUNT(DISTINCT " + column + ") FROM " + table));
    }

    @Test
    void riskStatisticsCountConsistencyResultsAsFunctionRisksAndDevicesPerRole() throws Exception {
        // Two devices get this run's fresh role, and only the first gets an error row. The role's
        // item below must therefore show one risky device out of two.
        String role = "ROLE" + csn();
        String riskyDevice = "ne-" + UUID.randomUUID();
        bean(RoleDetectService.class).setRole(riskyDevice, role, 2);
        bean(RoleDetectService.class).setRole("ne-" + UUID.randomUUID(), role, 2);
        insertDeviceError(riskyDevice, "function", "risky", role, 1, 1L);
        jdbc().update("INSERT INTO func_anomaly_details (id, config_id) VALUES (?, ?)", UUID.randomUUID().toString(),
            UUID.randomUUID().toString());
        jdbc().update("INSERT INTO consistency_anomaly_details (id, device_id) VALUES (?, ?)",
            UUID.randomUUID().toString(), riskyDevice);
        jdbc().update("INSERT INTO value_anomaly_details (id, config_id) VALUES (?, ?)", UUID.randomUUID().toString(),
            UUID.randomUUID().toString());
        // Expected function risks are the distinct function-anomaly config ids plus the distinct
        // consistency-anomaly ids, both over the whole tables, so leftover rows cancel out. For
        // example, 3 and 2 give 5, and with 4 parameter config ids the total is 9.
        long function = count("func_anomaly_details", "config_id") + count("consistency_anomaly_details", "id");
        long parameter = count("value_anomaly_details", "config_id");

        HttpResponse<String> response = get(BASE + "/health/configcheck/statistics");

        assertEquals(200, response.statusCode(), response.body());
        JsonNode body = json(response);
        // The test relies on a fixed order of sub-categories: function first, then the parameter
        // count at index 1.
        assertEquals("function", body.get("subCategoryStatistics").get(0).get("subCategory").asText());
        assertEquals(function, body.get("subCategoryStatistics").get(0).get("riskNum").asLong());
        assertEquals(parameter, body.get("subCategoryStatistics").get(1).get("riskNum").asLong());
        assertEquals(function + parameter, body.get("riskTotalNum").asLong());
        JsonNode roleItem = null;
        // The last item with the role wins; since the role is new on each run, only this run's
        // devices carry it.
        for (JsonNode item : body.get("deviceRiskStatistics")) {
            if (role.equals(item.get("devCategory").asText())) {
                roleItem = item;
            }
        }
        assertTrue(roleItem != null, response.body());
        assertEquals(1, roleItem.get("devRiskNum").asLong());
        assertEquals(2, roleItem.get("devTotalNum").asLong());
    }

    @Test
    void faultRecordsListTheDevicesWithAnomaliesFilteredSortedAndCounted() throws Exception {
        String token = "dev" + csn();
        String first = "ne-" + UUID.randomUUID();
        String second = "ne-" + UUID.randomUUID();
        // The second device has two rows, one per error type, so the type filter and the paging
        // see them separately.
        insertDeviceError(first, "function", token + "-1", "AGG", 3, 1000L);
        insertDeviceError(second, "function", token + "-2", "AGG", 1, 2000L);
        insertDeviceError(second, "parameter", token + "-2", "AGG", 5, 3000L);

        // Filter terms are field::value pairs joined by a vertical bar, and a leading minus sorts
        // descending. With the function filter, second (time 2000) comes before first (time 1000).
        HttpResponse<String> function = post(BASE + "/health/configchange/faultrecords",
            "{\"filter\":\"deviceName::" + token + "|errorType::function\",\"sort\":\"-detectTime\","
                + "\"currentPage\":1,\"pageSize\":10}");
        // Without the type filter the token matches three rows. Sorted by errorItem ascending (1,
        // 3, 5) with two rows per page, page 2 holds only the parameter row with 5 items.
        HttpResponse<String> secondPage = post(BASE + "/health/configchange/faultrecords",
            "{\"filter\":\"deviceName::" + token + "\",\"sort\":\"errorItem\",\"currentPage\":2,\"pageSize\":2}");

        assertEquals(200, function.statusCode(), function.body());
        List<String> devices = new ArrayList<>();
        json(function).get("configExceptionDevicesData").forEach(d -> devices.add(d.get("deviceId").asText()));
        assertEquals(List.of(second, first), devices);
        assertEquals(2, json(function).get("totalCount").asInt());
        assertEquals(200, secondPage.statusCode(), secondPage.body());
        JsonNode rows = json(secondPage).get("configExceptionDevicesData");
        assertEquals(1, rows.size(), secondPage.body());
        assertEquals(5, rows.get(0).get("errorItemNum").asInt());
        assertEquals("parameter", rows.get(0).get("errorType").asText());
    }

    @Test
    void configCheckSwitchIsStored() throws Exception {
        // Switches the check off, then reads it back both over REST and from
        // ne_module_enable_status. The finally turns it on again even if an assertion fails.
        try {
            HttpResponse<String> off = post(BASE + "/health/configchange/configStatus", "{\"enable\":0}");

            assertEquals(200, off.statusCode(), off.body());
            assertEquals(0, json(get(BASE + "/health/configchange/configStatus")).get("enable").asInt());
            assertEquals("0", value("SELECT enable_status FROM ne_module_enable_status WHERE module_name = ?",
                "ConfigManagement"));
        } finally {
            post(BASE + "/health/configchange/configStatus", "{\"enable\":1}");
        }
    }

    @Test
    void configChangesOfAnIssueArePagedAndMarkedAsRootCause() throws Exception {
        long issue = csn();
        String older = UUID.randomUUID().toString();
        String newer = UUID.randomUUID().toString();
        // Two config changes of one issue, occurring at times 100 and 200.
        jdbc().update("INSERT INTO config_change_portrait_info (id, issue_id, device_id, device_name, description, "
            + "occur_utc_time) VALUES (?, ?, 'ne-1', 'PE-1', 'interface shutdown', 100), "
            + "(?, ?, 'ne-2', 'PE-2', 'route changed', 200)", older, issue, newer, issue);

        // Sorted ascending by occurrence with one row per page, so page 2 holds the newer change,
        // while totalNum still counts both.
        HttpResponse<String> page = post(BASE + "/portrait/config-change",
            "{\"issueId\":" + issue + ",\"sort\":\"asc\",\"currentPage\":2,\"pageSize\":1}");
        HttpResponse<String> mark = post(BASE + "/portrait/root-cause",
            "{\"id\":\"" + newer + "\",\"type\":\"CONFIG_CHANGE\",\"isRootCause\":true}");

        assertEquals(200, page.statusCode(), page.body());
        assertEquals(2, json(page).get("totalNum").asInt());
        assertEquals(newer, json(page).get("data").get(0).get("id").asText());
        assertEquals(200, mark.statusCode(), mark.body());
        assertEquals("SUCCESS", json(mark).get("resultMessage").asText());
        // Marking the newer change sets its root_cause to 1 and leaves the older one at 0.
        assertEquals("1", value("SELECT root_cause FROM config_change_portrait_info WHERE id = ?", newer));
        assertEquals("0", value("SELECT root_cause FROM config_change_portrait_info WHERE id = ?", older));
    }

    @Test
    void kpiPortraitsOfAnIssueAreFilteredAlikeInThePageAndTheCount() throws Exception {
        long issue = csn();
        String matching = UUID.randomUUID().toString();
        // Three portraits of one issue; only the first matches both filters, device PE-1 and a KPI
        // name containing CPU.
        jdbc().update("INSERT INTO kpi_portrait_info (id, issue_id, device_name, kpi_name, occur_utc) VALUES "
            + "(?, ?, 'PE-1', 'CPU usage', 100), (?, ?, 'PE-2', 'CPU usage', 200), (?, ?, 'PE-1', 'Memory usage', 300)",
            matching, issue, UUID.randomUUID().toString(), issue, UUID.randomUUID().toString(), issue);

        // CPU matches CPU usage as part of the name. Both totalNum and the page must be 1, not the
        // issue's 3 rows, which shows the count applies the same filter as the page.
        HttpResponse<String> page = post(BASE + "/portrait/kpi", "{\"issueId\":" + issue
            + ",\"filter\":{\"deviceName\":\"PE-1\",\"kpiName\":\"CPU\"},\"currentPage\":1,\"pageSize\":10}");

        assertEquals(200, page.statusCode(), page.body());
        assertEquals(1, json(page).get("totalNum").asInt(), page.body());
        assertEquals(1, json(page).get("data").size(), page.body());
        assertEquals(matching, json(page).get("data").get(0).get("id").asText());
    }
}
