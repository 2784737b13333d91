/*
 * Seeds issue, event and relation rows straight into the database, then drives the service over
 * HTTP or through its beans and checks both the JSON replies and the stored rows. Unique csns,
 * names, hash keys, region ids and device ids keep each test's rows apart from rows left by other
 * tests in the shared database. Tests whose request starts background work poll with
 * DiagnoseRestJobsTest.waitFor, because the HTTP answer can arrive before the rows change.
 */
package com.huawei.nce.anlydiagnoseservice;

import static com.huawei.nce.anlydiagnoseservice.DiagnoseRestJobsTest.waitFor;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.bean;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.csn;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.get;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.jdbc;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.json;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.post;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl.DevRoleUpdateNotifyServiceImpl;
import com.huawei.ring.standin.RoleDetectService;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The network issue resources of the diagnose service over HTTP: issue lists, operations on issues,
 * the dashboard statistics, the recommend configuration, the alarms and role notifications the
 * platform pushes. Issues and events are seeded in MariaDB with fresh sequence numbers.
 */
class NetworkIssueRestJobsTest {
    private static final String BASE = "/rest/anlydiagnoseservice/v1";

    /**
     * Every seeded issue gets status 'opened', confirmed FALSE, sub_category 'Board', repeat_times
     * 1 and domain 'IP', with occur_time equal to create_time. A null regionId or sourceObjId is
     * stored as SQL NULL. DiagnoseRestRulesTest reuses this method.
     */
    static void insertIssue(long csn, String name, String category, String priority, String regionId,
        String issueType, String hashKey, String sourceObjId, long createTime) throws Exception {
        jdbc().update("INSERT INTO network_issue_info (csn, name, status, confirmed, issue_type, category, "
                + "sub_category, priority, description, region_id, source_obj_id, source_objects, hash_key, "
                + "create_time, occur_time, repeat_times, domain) "
                + "VALUES (?, ?, 'opened', FALSE, ?, ?, 'Board', ?, 'desc', ?, ?, 'alarmId=1,meDn=NE=1', ?, ?, ?, 1, 'IP')",
            csn, name, issueType, category, priority, regionId, sourceObjId, hashKey, createTime, createTime);
    }

    /**
     * Keeps the reply's order, so sorting can be asserted on the returned list.
     */
    private static List<Long> csns(JsonNode issues) {
        List<Long> values = new ArrayList<>();
        issues.forEach(issue -> values.add(issue.get("csn").asLong()));
        return values;
    }

    @Test
    void allIssuesAreFilteredSortedAndCounted() throws Exception {
        // The random prefix is shared by all three names. Both "-a" and "-b" come back, so the
        // name filter matches these longer names and excludes rows from other tests.
        String name = "issue-" + UUID.randomUUID();
        long now = System.currentTimeMillis();
        long older = csn();
        long newer = csn();
        long other = csn();
        insertIssue(older, name + "-a", "Device", "critical", null, "alarm", "h-" + older, null, now - 2000);
        insertIssue(newer, name + "-b", "Device", "critical", null, "alarm", "h-" + newer, null, now - 1000);
        // Only "other" has priority low, so the priority::critical term drops it.
        insertIssue(other, name + "-c", "Device", "low", null, "alarm", "h-" + other, null, now);

        HttpResponse<String> response = post(BASE + "/network-issue/all-issues",
            "{\"filter\":\"name::" + name + "|priority::critical\",\"sort\":\"-occurTime\",\"currentPage\":1,"
                + "\"pageSize\":10}");

        assertEquals(200, response.statusCode(), response.body());
        JsonNode body = json(response);
        // With "-occurTime", newer (now - 1000) comes before older (now - 2000).
        assertEquals(Arrays.asList(newer, older), csns(body.get("networkIssues")));
        assertEquals(2, body.get("totalNum").asLong());
        // An issue of type 'alarm' is reported with faultOrRisk "fault".
        assertEquals("fault", body.get("networkIssues").get(0).get("faultOrRisk").asText());
    }

    @Test
    void confirmingAnIssueMovesItsGroupToANewHashKeyAndFollowingRanksIt() throws Exception {
        String hashKey = "h-" + UUID.randomUUID();
        long first = csn();
        long second = csn();
        long now = System.currentTimeMillis();
        insertIssue(first, "confirm-" + first, "Device", "high", null, "alarm", hashKey, null, now);
        // Both rows share one hash key and one name, forming the group that the confirm acts on.
        insertIssue(second, "confirm-" + first, "Device", "high", null, "alarm", hashKey, null, now);

        HttpResponse<String> confirm = post(BASE + "/network-issue/config",
            "{\"csns\":[" + first + "],\"operation\":\"CONFIRM\"}");
        HttpResponse<String> follow = post(BASE + "/network-issue/config",
            "{\"csns\":[" + first + "," + second + "],\"operation\":\"FOLLOWED\"}");

        assertEquals(200, confirm.statusCode(), confirm.body());
        assertEquals(200, follow.statusCode(), follow.body());
        // Only the first csn was confirmed, yet both rows must come out confirmed and off the old
        // hash key. So the confirm moves the whole hash-key group, and repeat_times 2 matches the
        // group's two rows.
        for (long csn : new long[] {first, second}) {
            Map<String, Object> row = jdbc().queryForMap(
                "SELECT confirmed, hash_key, repeat_times, rank_type FROM network_issue_info WHERE csn = ?", csn);
            assertEquals(Boolean.TRUE, row.get("confirmed"), row.toString());
            assertNotEquals(hashKey, row.get("hash_key"), row.toString());
            assertEquals(2, ((Number) row.get("repeat_times")).intValue(), row.toString());
            assertEquals("followed", row.get("rank_type"), row.toString());
        }
    }

    @Test
    void totalStatisticsCountTheIssuesOfTheRegionAndTheConfigurationRisks() throws Exception {
        // A region id taken from csn() is numeric and fresh, so only the three rows below fall in
        // it.
        String region = String.valueOf(csn());
        long now = System.currentTimeMillis();
        insertIssue(csn(), "stat", "Device", "high", region, "alarm", "s1", null, now);
        insertIssue(csn(), "stat", "Device", "high", region, "alarm", "s2", null, now);
        // This Connection issue has a null issue_type and is still counted in its category.
        insertIssue(csn(), "stat", "Connection", "high", region, null, "s3", null, now);

        HttpResponse<String> response = get(BASE
            + "/network-issue/statistic/total-statistics-of-categories?timeRange=1week&regionId=" + region);

        assertEquals(200, response.statusCode(), response.body());
        Map<String, Long> byCategory = new HashMap<>();
        json(response).get("categoryStatistics").forEach(
            item -> byCategory.put(item.get("category").asText(), item.get("totalNum").asLong()));
        assertEquals(2L, byCategory.get("Device"), response.body());
        assertEquals(1L, byCategory.get("Connection"), response.body());
        // A category with no issues still appears in the reply, with a count of 0.
        assertEquals(0L, byCategory.get("Security"), response.body());
        assertNotNull(byCategory.get("Configuration"), response.body());
        // The Configuration count does not come from these seeded rows, so the total is checked as
        // 3 plus that count. For example, a Configuration count of 5 must give a totalNum of 8.
        assertEquals(3L + byCategory.get("Configuration"), json(response).get("totalNum").asLong());
    }

    @Test
    void recommendConfigItemsAreStoredOnceFoundByNameAndDeleted() throws Exception {
        // "grp_" plus eight UUID characters puts an underscore in the name that the lookup below
        // searches for.
        String group = "grp_" + UUID.randomUUID().toString().substring(0, 8);
        String item = "{\"groupTag\":\"" + group + "\",\"groupName\":\"" + group + "\",\"itemTag\":\"1\","
            + "\"itemName\":\"Link down\"}";

        assertEquals(200, post(BASE + "/network-issue/recommend/config-items", "[" + item + "]").statusCode());
        // The repeated post is still answered 200, while the lookup afterwards finds only one row,
        // so the duplicate is not stored twice.
        HttpResponse<String> again = post(BASE + "/network-issue/recommend/config-items", "[" + item + "]");
        HttpResponse<String> found = get(BASE + "/network-issue/recommend/config-items?filter=" + group
            + "&currentPage=1&pageSize=10");
        // An item is deleted by its groupTag and itemTag pair.
        HttpResponse<String> deleted = post(BASE + "/network-issue/recommend/config-items/batch/delete",
            "[{\"groupTag\":\"" + group + "\",\"itemTag\":\"1\"}]");

        assertEquals(200, again.statusCode(), again.body());
        assertEquals(200, found.statusCode(), found.body());
        // The "_" of the name is matched as itself, not as a LIKE wildcard.
        assertEquals(1, json(found).get("totalNum").asLong(), found.body());
        assertEquals("Link down", json(found).get("recommendGroupItems").get(0).get("itemName").asText());
        assertEquals(200, deleted.statusCode(), deleted.body());
        // COUNT comes back as text through value(), hence "0" rather than 0.
        assertEquals("0", value("SELECT COUNT(1) FROM network_issue_recommend WHERE group_tag = ?", group));
    }

    @Test
    void aClearedAlarmClosesItsEventAndTheIssueOfThatEvent() throws Exception {
        long issue = csn();
        long event = csn();
        long alarmCsn = csn();
        long now = System.currentTimeMillis();
        insertIssue(issue, "alarm-issue", "Device", "high", null, "alarm", "a-" + issue, null, now);
        // Like every event the service builds from an alarm, it names its device.
        jdbc().update("INSERT INTO network_event_info (csn, name, event_type, status, arrive_time, occur_time, "
            + "recover_time, source_obj_id, source_system, source_csn) VALUES (?, 'Link down', 'alarm', 'opened', ?, ?, 0, "
            + "?, 'alarm', ?)", event, now, now, "ne-" + event, alarmCsn);
        // The relation links the seeded issue to the event, and root_event is FALSE.
        jdbc().update("INSERT INTO network_event_issue_relation (issue_csn, event_csn, root_event, create_time) "
            + "VALUES (?, ?, FALSE, ?)", issue, event, now);

        // clearUtc marks the alarm as cleared at now.
        HttpResponse<String> response = post(BASE + "/inner/nealarm/nealarminforeport",
            "[{\"csn\":" + alarmCsn + ",\"category\":2,\"severity\":2,\"alarmId\":\"1\",\"alarmGroupId\":\"7\","
                + "\"alarmName\":\"Link down\",\"clearUtc\":" + now + "}]");

        assertEquals(200, response.statusCode(), response.body());
        // The reply can arrive before the issue closes, so the status is polled.
        assertTrue(waitFor(() -> "closed".equals(value("SELECT status FROM network_issue_info WHERE csn = ?", issue))),
            "issue " + issue);
        assertEquals("closed", value("SELECT status FROM network_event_info WHERE csn = ?", event));
        // recover_time must equal clearUtc. It is compared as text because value() returns a
        // String.
        assertEquals(String.valueOf(now), value("SELECT recover_time FROM network_event_info WHERE csn = ?", event));
    }

    @Test
    void aRoleNotificationBringsTheStoredDeviceRolesInLine() throws Exception {
        String device = "ne-" + UUID.randomUUID();
        long issue = csn();
        // The device id becomes the issue's source_obj_id, which links the issue to the role
        // change below.
        insertIssue(issue, "role", "Device", "high", null, "alarm", "r-" + issue, device, System.currentTimeMillis());
        jdbc().update("UPDATE network_issue_info SET source_obj_category = 'AGG' WHERE csn = ?", issue);
        // Both stored roles start as AGG and must end as CORE.
        jdbc().update("INSERT INTO device_config_error_info (device_id, device_error_type, device_name, device_role) "
            + "VALUES (?, 'function', 'dev', 'AGG')", device);
        // The role detection bean is made to report CORE for this device before the notification
        // arrives.
        bean(RoleDetectService.class).setRole(device, "CORE", 1);

        // The empty notification body is accepted, and the role update runs afterwards, hence the
        // polling below.
        HttpResponse<String> response = post(BASE + "/inner/nerole/notification", "");

        assertEquals(200, response.statusCode(), response.body());
        assertTrue(waitFor(() -> "CORE".equals(
            value("SELECT device_role FROM device_config_error_info WHERE device_id = ?", device))), device);
        assertTrue(waitFor(() -> "CORE".equals(
            value("SELECT source_obj_category FROM network_issue_info WHERE csn = ?", issue))), device);
    }

    @Test
    void anEmptyRoleNotificationLeavesTheStoredDeviceRoles() throws Exception {
        String device = "ne-" + UUID.randomUUID();
        long issue = csn();
        insertIssue(issue, "role", "Device", "high", null, "alarm", "r-" + issue, device, System.currentTimeMillis());
        jdbc().update("UPDATE network_issue_info SET source_obj_category = 'AGG' WHERE csn = ?", issue);

        // The service method is called directly with an empty map, and the stored role is checked
        // as soon as it returns.
        bean(DevRoleUpdateNotifyServiceImpl.class).deviceRoleUpdateNotify(new HashMap<>());

        assertEquals("AGG", value("SELECT source_obj_category FROM network_issue_info WHERE csn = ?", issue));
    }

    @Test
    void exportPagesStartAtTheRowOffsetTheExportHandlerKeeps() throws Exception {
        long now = System.currentTimeMillis();
        List<Long> issues = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            long csn = csn();
            // Occur times step back by one second per row, so issues.get(2) is the oldest, at now
            // - 2000.
            insertIssue(csn, "export", "Device", "high", null, "alarm", "e-" + csn, null, now - i * 1000L);
            issues.add(csn);
        }
        Map<String, Object> paramMap = new HashMap<>();
        // ISSUECSNS makes the DAO select only the csns given in issueCsns.
        paramMap.put("exportType", "ISSUECSNS");
        paramMap.put("issueCsns", issues);
        // maxEveryQueryNum is the page size, so three rows form a page of two followed by a page
        // of one.
        paramMap.put("maxEveryQueryNum", 2);
        // The handler keeps the offset of the second page of two rows.
        paramMap.put("queryIssuePageIndex", 2);

        List<NetworkIssueInfo> page = bean(NetworkIssueInfoDao.class).queryIssuesNeedExport(paramMap);

        // The second page holds one row: the third seeded issue, the oldest.
        assertEquals(1, page.size());
        assertEquals(issues.get(2), page.get(0).getCsn());
    }
}
