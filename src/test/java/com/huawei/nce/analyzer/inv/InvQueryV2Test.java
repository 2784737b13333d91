package com.huawei.nce.analyzer.inv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The generic inventory query (InvQueryV2ServiceDelegate) over a domain model's inventory: the
 * model and its rows go in through the traffic inventory collector (InvDomainService,
 * DomainInventoryService), and the query of owner DM reads them back from the model's table.
 */
class InvQueryV2Test {
    private static final String MODEL = "V3QUERYDEV";

    private static InvProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = InvProgram.get();
    }

    @Test
    void domainInventoryIsQueriedByOwnerDm() throws Exception {
        // A second start finds the model at the same version and leaves its table as it is.
        assertEquals(200, program.call("POST", "/rest/trafficinvcollectorservice/v1/domain/storage/models",
            "[{\"name\":\"" + MODEL + "\",\"version\":\"1.0.0\",\"properties\":["
                + "{\"name\":\"rssUuid\",\"type\":\"string\",\"length\":64},"
                + "{\"name\":\"vendor\",\"type\":\"string\",\"length\":64},"
                + "{\"name\":\"slots\",\"type\":\"int\"}]}]").statusCode());
        program.jdbc().update("DELETE FROM TBL_DOMAIN_INV_" + MODEL);
        HttpResponse<String> added = program.call("POST", "/rest/trafficinvcollectorservice/v1/domain/inventory/"
            + MODEL + "?operaSign=add&endFlag=true&timeOut=60",
            "[{\"res_ins_id\":8101,\"rssUuid\":\"u-8101\",\"vendor\":\"acme\",\"slots\":4},"
                + "{\"res_ins_id\":8102,\"rssUuid\":\"u-8102\",\"vendor\":\"other\",\"slots\":2}]");
        assertEquals(200, added.statusCode(), added.body());

        HttpResponse<String> rsp = program.call("POST", "/rest/perfinvolapanlyservice/v2/inv",
            "{\"owner\":\"DM\",\"pageSize\":10,\"pageNumber\":1,\"rowFilter\":{\"resType\":\"" + MODEL + "\","
                + "\"fileds\":{\"name\":[\"vendor\",\"slots\"]}}}");
        assertEquals(200, rsp.statusCode(), rsp.body());
        JsonNode answer = InvProgram.json(rsp);
        assertEquals(200, answer.path("retCode").asInt(), rsp.body());
        assertEquals(2, answer.path("totalRecords").asInt(), rsp.body());
        int slots = 0;
        for (JsonNode row : answer.path("invdata")) {
            slots += row.path("slots").asInt();
        }
        assertEquals(6, slots, rsp.body());
    }
}
