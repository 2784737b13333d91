package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * The message bus entry (MrbMsgROAService, POST /mrb/v1/4230) reads a posted bus message; no outside
 * bus is attached to the program, so the message has no answer: 204 with no body.
 */
class MrbMessageTest {
    @Test
    void postedMessageHasNoAnswer() throws Exception {
        HttpResponse<String> response = IngestionProgram.running().call("POST", "/mrb/v1/4230", "{\"msg\":\"ping\"}");
        assertEquals(204, response.statusCode());
        assertEquals("", response.body());
    }
}
