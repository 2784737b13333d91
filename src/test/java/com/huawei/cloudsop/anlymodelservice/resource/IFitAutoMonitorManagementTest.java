/*
 * Seeds three command rows under its own solution, AutoMonitorTest, and checks the count endpoint
 * and a deploy with no flows through the shared program. The dedicated solution keeps rows written
 * by other tests out of the count.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Automatic iFIT monitoring over REST: the hop-by-hop monitor commands of a solution are counted,
 * and a deploy without flows succeeds with nothing to report.
 */
class IFitAutoMonitorManagementTest {
    private static final String SOLUTION = "AutoMonitorTest";

    private static AnlyModelProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = AnlyModelProgram.get();
        // Deleting by solution before inserting keeps the count at exactly the seeded rows, even
        // if an earlier run left rows behind.
        program.jdbc().update("DELETE FROM tbl_domain_command_interface WHERE solution = ?", SOLUTION);
        // Two IFIT_HOPBYHOP_ENABLE rows and one IFIT_MEASURE_ENABLE row, so a count of hop-by-hop
        // commands is 2, not 3.
        program.jdbc().update("INSERT INTO tbl_domain_command_interface (objectId, solution, commandId, param, app)"
            + " VALUES ('ne-1', ?, 'IFIT_HOPBYHOP_ENABLE', 'p', 'flow-1'), ('ne-1', ?, 'IFIT_HOPBYHOP_ENABLE', 'p', 'flow-2'),"
            + " ('ne-1', ?, 'IFIT_MEASURE_ENABLE', 'p', 'flow-3')", SOLUTION, SOLUTION, SOLUTION);
    }

    @Test
    void hopByHopCommandsAreCounted() throws Exception {
        // The count comes back as a bare number in the body, not as JSON.
        assertEquals("2", program.call("GET", "/automonitor/count?solution=" + SOLUTION, null).body());
    }

    @Test
    void aDeployWithoutFlowsSucceeds() throws Exception {
        JsonNode rsp = AnlyModelProgram.json(program.call("POST", "/automonitor/deploy",
            "{\"solution\":\"" + SOLUTION + "\",\"app\":\"5GIDN\",\"opeType\":\"enable\",\"measurableType\":\"Flow\","
                + "\"domainType\":\"ip\",\"flows\":[]}"));
        assertTrue(rsp.get("allSuccess").asBoolean(), rsp.toString());
        // No flows means no entries in result-para, yet allSuccess is still true.
        assertEquals(0, rsp.get("resultInfo").get("result-para").size());
    }
}
