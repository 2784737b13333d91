/*
 * Checks the generic inventory query for owner DM against a domain model's table. Each test first
 * registers the model, then empties its table. It then adds rows through the collector's inventory
 * endpoint with endFlag=true and posts a v2 query naming the model as resType and the columns to
 * return. All tests share the one program from InvProgram and the one model table. Each test
 * clears that table before storing, so rows from an earlier test never reach a later count.
 */
package com.huawei.nce.analyzer.inv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The generic inventory query (InvQueryV2ServiceDelegate) over a domain model's inventory: the
 * model and its rows go in through the traffic inventory collector (InvDomainService,
 * DomainInventoryService), and the query of owner DM reads them back from the model's table.
 */
class InvQueryV2Test {
    /**
     * The model name is the resType of every query here and also the suffix of the table
     * TBL_DOMAIN_INV_<name> that the tests empty directly over JDBC.
     */
    private static final String MODEL = "V3QUERYDEV";

    private static InvProgram program;

    @BeforeAll
    static void start() throws Exception {
        // The running program that every test calls over HTTP and reads over JDBC.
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
        // Emptying the table is needed because the count below expects exactly the two rows added
        // next, and the other tests of this class write to the same table.
        program.jdbc().update("DELETE FROM TBL_DOMAIN_INV_" + MODEL);
        HttpResponse<String> added = program.call("POST", "/rest/trafficinvcollectorservice/v1/domain/inventory/"
            + MODEL + "?operaSign=add&endFlag=true&timeOut=60",
            "[{\"res_ins_id\":8101,\"rssUuid\":\"u-8101\",\"vendor\":\"acme\",\"slots\":4},"
                + "{\"res_ins_id\":8102,\"rssUuid\":\"u-8102\",\"vendor\":\"other\",\"slots\":2}]");
        // The answer body is the assertion message, so a refused add shows why it was refused.
        assertEquals(200, added.statusCode(), added.body());

        HttpResponse<String> rsp = program.call("POST", "/rest/perfinvolapanlyservice/v2/inv",
            "{\"owner\":\"DM\",\"pageSize\":10,\"pageNumber\":1,\"rowFilter\":{\"resType\":\"" + MODEL + "\","
                + "\"fileds\":{\"name\":[\"vendor\",\"slots\"]}}}");
        assertEquals(200, rsp.statusCode(), rsp.body());
        JsonNode answer = InvProgram.json(rsp);
        assertEquals(200, answer.path("retCode").asInt(), rsp.body());
        // No filter is given, so both stored rows count and totalRecords is 2.
        assertEquals(2, answer.path("totalRecords").asInt(), rsp.body());
        int slots = 0;
        for (JsonNode row : answer.path("invdata")) {
            slots += row.path("slots").asInt();
        }
        // The slot values are summed, 4 + 2 = 6, so the check does not depend on the order of the
        // rows in invdata.
        assertEquals(6, slots, rsp.body());
    }

    /**
     * The where criteria names its filters by their ids, here ones that also occur in its words.
     */
    @Test
    void filtersAreCombinedAsTheCriteriaNamesThem() throws Exception {
        // Only row 8111 passes both filters: 8112 fails slots = 4, and 8113 fails the vendor
        // filter.
        storeRows("[{\"res_ins_id\":8111,\"vendor\":\"acme\",\"slots\":4},"
            + "{\"res_ins_id\":8112,\"vendor\":\"acme\",\"slots\":2},"
            + "{\"res_ins_id\":8113,\"vendor\":\"other\",\"slots\":4}]");

        JsonNode answer = query("{\"criteria\":\"a and b\",\"filters\":["
            + "{\"id\":\"a\",\"name\":\"vendor\",\"operator\":\"=\",\"value\":[\"acme\"]},"
            + "{\"id\":\"b\",\"name\":\"slots\",\"operator\":\"=\",\"value\":[\"4\"]}]}");

        // Filter a keeps 8111 and 8112, and filter b keeps 8111 and 8113, so their conjunction
        // leaves the single row "acme 4".
        assertEquals(List.of("acme 4"), rows(answer), answer.toString());
    }

    /**
     * A filter's value is compared as it is given, a quote in it too.
     */
    @Test
    void aFilterValueWithAQuoteIsMatched() throws Exception {
        storeRows("[{\"res_ins_id\":8121,\"vendor\":\"O'Neil\",\"slots\":4},"
            + "{\"res_ins_id\":8122,\"vendor\":\"other\",\"slots\":2}]");

        JsonNode answer = query("{\"criteria\":\"v\",\"filters\":["
            + "{\"id\":\"v\",\"name\":\"vendor\",\"operator\":\"=\",\"value\":[\"O'Neil\"]}]}");

        assertEquals(List.of("O'Neil 4"), rows(answer), answer.toString());
    }

    /**
     * Registers the model, empties its table and adds the given JSON array of rows. A repeated
     * registration is still answered 200.
     */
    private static void storeRows(String rows) throws Exception {
        assertEquals(200, program.call("POST", "/rest/trafficinvcollectorservice/v1/domain/storage/models",
            "[{\"name\":\"" + MODEL + "\",\"version\":\"1.0.0\",\"properties\":["
                + "{\"name\":\"rssUuid\",\"type\":\"string\",\"length\":64},"
                + "{\"name\":\"vendor\",\"type\":\"string\",\"length\":64},"
                + "{\"name\":\"slots\",\"type\":\"int\"}]}]").statusCode());
        program.jdbc().update("DELETE FROM TBL_DOMAIN_INV_" + MODEL);
        HttpResponse<String> added = program.call("POST", "/rest/trafficinvcollectorservice/v1/domain/inventory/"
            + MODEL + "?operaSign=add&endFlag=true&timeOut=60", rows);
        assertEquals(200, added.statusCode(), added.body());
    }

    /**
     * Puts the given filters object into the rowFilter beside resType and the column list. A page
     * size of 10 holds every row these tests store, so nothing is lost to paging.
     */
    private static JsonNode query(String filters) throws Exception {
        HttpResponse<String> rsp = program.call("POST", "/rest/perfinvolapanlyservice/v2/inv",
            "{\"owner\":\"DM\",\"pageSize\":10,\"pageNumber\":1,\"rowFilter\":{\"resType\":\"" + MODEL + "\","
                + "\"fileds\":{\"name\":[\"vendor\",\"slots\"]},\"filters\":" + filters + "}}");
        assertEquals(200, rsp.statusCode(), rsp.body());
        JsonNode answer = InvProgram.json(rsp);
        assertEquals(200, answer.path("retCode").asInt(), rsp.body());
        return answer;
    }

    private static List<String> rows(JsonNode answer) {
        List<String> rows = new ArrayList<>();
        // Each row becomes "vendor slots" as text; asText turns the numeric slots 4 into "4".
        answer.path("invdata").forEach(row -> rows.add(row.path("vendor").asText() + " " + row.path("slots").asText()));
        return rows;
    }
}
