/*
 * Sends malformed or unsupported requests to the diagnose service's REST endpoints and asserts the
 * exact status code of each answer. The requests go through DiagnoseServiceProgram's get and post,
 * which start the shared program on first use. The issue-operations test also seeds a real issue
 * row with NetworkIssueRestJobsTest.insertIssue, then reads that row back to prove the refused
 * operations did not touch it.
 */
package com.huawei.nce.anlydiagnoseservice;

import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.csn;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.get;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.post;
import static com.huawei.nce.anlydiagnoseservice.DiagnoseServiceProgram.value;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.http.HttpResponse;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * Requests the diagnose service must refuse, and how: a client error is answered 4xx, never 500,
 * and a refused request changes nothing.
 */
class DiagnoseRestRulesTest {
    private static final String BASE = "/rest/anlydiagnoseservice/v1";

    /**
     * The response body is the assertion message, so a failure shows what the service answered as
     * well as the wrong code.
     */
    private static void assertStatus(int expected, HttpResponse<String> response) {
        assertEquals(expected, response.statusCode(), response.body());
    }

    @Test
    void faultRecordsRefuseAnUnknownFilterOrSortColumn() throws Exception {
        // deviceIp and errorType as filter keys, and deviceName as a sort key, must each be
        // refused. The leading "-" is the descending form that NetworkIssueRestJobsTest uses with
        // "-occurTime".
        assertStatus(400, post(BASE + "/health/configchange/faultrecords",
            "{\"filter\":\"deviceIp::10.0.0.1\",\"currentPage\":1,\"pageSize\":10}"));
        assertStatus(400, post(BASE + "/health/configchange/faultrecords",
            "{\"filter\":\"errorType::consistency\",\"currentPage\":1,\"pageSize\":10}"));
        assertStatus(400, post(BASE + "/health/configchange/faultrecords",
            "{\"sort\":\"-deviceName\",\"currentPage\":1,\"pageSize\":10}"));
    }

    @Test
    void networkIssueListRefusesAnUnsupportedFilter() throws Exception {
        // Other tests accept name and priority as filter keys on this list, while owner must be
        // refused.
        assertStatus(400, post(BASE + "/network-issue/all-issues",
            "{\"filter\":\"owner::admin\",\"currentPage\":1,\"pageSize\":10}"));
    }

    @Test
    void issueOperationsNeedExistingIssuesAndOneIssueToDiagnose() throws Exception {
        long issue = csn();
        // This row makes the first request mix one existing csn with one that has no row.
        NetworkIssueRestJobsTest.insertIssue(issue, "rule", "Device", "high", null, "alarm", "x-" + issue, null,
            System.currentTimeMillis());

        // DIAGNOSE with two csns is refused, even though one of them exists.
        assertStatus(400, post(BASE + "/network-issue/config",
            "{\"csns\":[" + issue + "," + csn() + "],\"operation\":\"DIAGNOSE\"}"));
        // CONFIRM on a fresh csn from csn() targets an issue with no row.
        assertStatus(400, post(BASE + "/network-issue/config", "{\"csns\":[" + csn() + "],\"operation\":\"CONFIRM\"}"));
        // csn 0 is a value that csn() never returns, since its range starts at 2^40.
        assertStatus(400, post(BASE + "/network-issue/config", "{\"csns\":[0],\"operation\":\"FOLLOWED\"}"));
        // The row exists, so a null here means rank_type is still unset. A successful FOLLOWED
        // sets it to "followed", as NetworkIssueRestJobsTest shows.
        assertEquals(null, value("SELECT rank_type FROM network_issue_info WHERE csn = ?", issue));
    }

    @Test
    void statisticsRefuseAnIllegalRegionOrTimeRange() throws Exception {
        String path = BASE + "/network-issue/statistic/statistics-of-categories";
        // "abc" is not a number, unlike the region ids other tests build from csn().
        assertStatus(400, get(path + "?timeRange=1week&regionId=abc"));
        // "1week" is accepted elsewhere, while "yesterday" must be refused.
        assertStatus(400, get(path + "?timeRange=yesterday"));
    }

    @Test
    void rootCauseMarkNeedsAPortraitTypeThatCanBeMarked() throws Exception {
        // The id is random, so no stored portrait is expected to carry it. The request is refused
        // both without a type and with type CONFIG.
        String id = UUID.randomUUID().toString();
        assertStatus(400, post(BASE + "/portrait/root-cause", "{\"id\":\"" + id + "\",\"isRootCause\":true}"));
        assertStatus(400, post(BASE + "/portrait/root-cause",
            "{\"id\":\"" + id + "\",\"type\":\"CONFIG\",\"isRootCause\":true}"));
    }

    @Test
    void configCorrectionNeedsTheAdvancedLicense() throws Exception {
        // These calls are answered 401, not 400, so a missing license reads as an authorization
        // failure. Both the GET and the POST correction paths are covered.
        assertStatus(401, get(BASE + "/health/configchange/executeconfigcorrect"));
        assertStatus(401, post(BASE + "/health/configchange/executepartconfigcorrect",
            "{\"deviceIds\":[\"ne-1\"]}"));
    }

    @Test
    void emptyAlarmReportsAreRefused() throws Exception {
        // An empty body on either inner alarm report is refused. By contrast, an empty body on
        // /inner/nerole/notification is answered 200 in NetworkIssueRestJobsTest.
        assertStatus(400, post(BASE + "/inner/nealarm/nealarminforeport", ""));
        assertStatus(400, post(BASE + "/inner/nealarm/nenotificationreport", ""));
    }
}
