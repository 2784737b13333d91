package com.huawei.nce.analyzer.inv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.analyzer.inv.dao.DsrcMappingMgr;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The inventory query service (024 resources over 023's delegates) as the program runs it.
 */
class PerfInvOlapAnlyServiceTest {
    private static InvProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = InvProgram.get();
    }

    /**
     * InvAnlyServiceModule: the data source mappings are loaded from their table at start.
     */
    @Test
    void moduleLoadsDataSourceMappings() {
        assertEquals(InvProgram.DSRC_COUNT, DsrcMappingMgr.getInstance().getAllDsrcMapping().size());
        assertEquals(Long.valueOf(1L << 4), DsrcMappingMgr.getInstance().getDsrcID("dsrc5"));
    }

    /**
     * InvDsrcMappingServiceDelegate: a mapping by name, and by id the mappings whose bits the id
     * holds.
     */
    @Test
    void dataSourceMappingsByNameAndId() throws Exception {
        HttpResponse<String> rsp = program.call("GET", "/rest/perfinvolapanlyservice/v1/dsrc/name/dsrc3", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals(4, InvProgram.json(rsp).path("dsrcID").asLong());
        rsp = program.call("POST", "/rest/perfinvolapanlyservice/v1/dsrc/id/" + (1 | 4 | 64), null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        JsonNode list = InvProgram.json(rsp);
        assertEquals(3, list.size(), rsp.body());
    }

    /**
     * PerfInvOLAPAnlyServiceHealthDelegate: the health check answers.
     */
    @Test
    void healthCheck() throws Exception {
        assertEquals(200, program.call("GET", "/rest/perfinvolapanlyservice/v1/healthcheck", null).statusCode());
    }

    /**
     * PerfInvOLAPAnlySyncServiceDelegate: pushed resource ids are taken for the next sync.
     */
    @Test
    void pushInventory() throws Exception {
        HttpResponse<String> rsp = program.call("POST", "/rest/perfinvolapanlyservice/v1/analyzer/inventory/push",
            "[2080, 2081]");
        assertEquals(200, rsp.statusCode(), rsp.body());
    }

    /**
     * InvQueryServiceDelegate: an export session nobody started is reported as unknown.
     */
    @Test
    void unknownExportSession() throws Exception {
        HttpResponse<String> rsp = program.call("GET",
            "/rest/perfinvolapanlyservice/v1/sessionstatus/sessionid/h12-no-such-session", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals(1, InvProgram.json(rsp).path("errorCode").asInt());
        assertEquals("Cannot find session id!!!", InvProgram.json(rsp).path("errorMsg").asText());
    }

    /**
     * InvQueryV2ServiceDelegate: a request for an owner the service has no model of is answered
     * with return code 400.
     */
    @Test
    void queryWithUnknownOwnerIsRefused() throws Exception {
        HttpResponse<String> rsp = program.call("POST", "/rest/perfinvolapanlyservice/v2/inv",
            "{\"owner\":\"XYZ\",\"rowFilter\":{\"resType\":\"Port\",\"fileds\":{\"name\":[\"portName\"]}}}");
        assertEquals(200, rsp.statusCode(), rsp.body());
        assertEquals(400, InvProgram.json(rsp).path("retCode").asInt(), rsp.body());
    }
}
