/*
 * Drives one config row for object cfg-test-ne-1 through create, modify and delete by posting
 * config actions, reading the row back by object id after each step. start deletes any earlier row
 * for that object, so the create starts from none. Modify and delete address the row by the id
 * returned in the first read-back, so the three steps must run in this order within one test.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Configs over REST: config rows created, modified and deleted through a config action (the
 * {name, before, after} items of the model core's requests), and read back by object id.
 */
class AnlyModelConfigServiceTest {
    /**
     * Object id of the test row, written as the objectId value and used as the id asked for in
     * every read.
     */
    private static final String NE = "cfg-test-ne-1";

    private static AnlyModelProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = AnlyModelProgram.get();
        // Clears any row left for this object, so the created row is the only one the read-back
        // finds.
        program.jdbc().update("DELETE FROM tbl_domain_config_nodecfgesqm WHERE objectId = ?", NE);
    }

    /**
     * operation becomes the key inside configItems (create, modify or delete), and items is the
     * list of name, before and after entries to apply.
     */
    private static String action(String operation, String items) {
        return "{\"solution\":\"MobileCarrier\",\"app\":\"5GIDN\",\"measurableType\":\"Node\",\"configs\":[{"
            + "\"configName\":\"nodecfgesqm\",\"configItems\":{\"" + operation + "\":[" + items + "]}}]}";
    }

    private static JsonNode readBack() throws Exception {
        // The action writes config nodecfgesqm while the read names it NodeCfgEsqm; the answer's
        // items are keyed by the requested name.
        JsonNode rsp = AnlyModelProgram.json(program.call("POST", "/cfg/objectConfigs",
            "{\"solution\":\"MobileCarrier\",\"app\":\"5GIDN\",\"measurableType\":\"Node\",\"ids\":[\"" + NE + "\"],"
                + "\"configNames\":[\"NodeCfgEsqm\"]}"));
        assertEquals("SUCCESS", rsp.get("status").asText(), rsp.toString());
        return rsp.get("items");
    }

    @Test
    void aConfigRowIsCreatedModifiedAndDeleted() throws Exception {
        JsonNode created = AnlyModelProgram.json(program.call("POST", "/cfg/configs/action", action("create",
            "[{\"name\":\"objectId\",\"before\":null,\"after\":\"" + NE + "\"},"
                + "{\"name\":\"enabled\",\"before\":null,\"after\":true}]")));
        assertEquals("SUCCESS", created.get("status").asText());
        // items maps each config name to a list whose first entry maps each object id to that
        // object's row.
        JsonNode row = readBack().get("NodeCfgEsqm").get(0).get(NE);
        assertEquals(true, row.get("enabled").asBoolean());
        // The generated row id is kept because modify and delete select the row by id, not by
        // object id.
        int id = row.get("id").asInt();

        // For id, before and after are equal, which selects the row; gtp going from null to true
        // is the actual change.
        program.call("POST", "/cfg/configs/action", action("modify",
            "[{\"name\":\"id\",\"before\":" + id + ",\"after\":" + id + "},"
                + "{\"name\":\"gtp\",\"before\":null,\"after\":true}]"));
        assertEquals(true, readBack().get("NodeCfgEsqm").get(0).get(NE).get("gtp").asBoolean());

        program.call("POST", "/cfg/configs/action", action("delete",
            "[{\"name\":\"id\",\"before\":" + id + ",\"after\":null}]"));
        // Once the row is gone, the config name is absent from items altogether rather than
        // present with an empty list.
        assertFalse(readBack().has("NodeCfgEsqm"));
    }

    @Test
    void aConfigQueryWithoutFilterIsRefused() throws Exception {
        // No filter field is sent, and the service answers FAIL with an error message instead of
        // returning rows.
        JsonNode rsp = AnlyModelProgram.json(program.call("POST", "/cfg/configs",
            "{\"solution\":\"MobileCarrier\",\"measurableType\":\"Node\",\"order\":[],"
                + "\"limit\":{\"startIndex\":0,\"count\":10}}"));
        assertEquals("FAIL", rsp.get("status").asText());
        assertEquals("filter is empty", rsp.get("errMsg").asText());
    }
}
