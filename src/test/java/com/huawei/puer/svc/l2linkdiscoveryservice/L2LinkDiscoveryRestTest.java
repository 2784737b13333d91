package com.huawei.puer.svc.l2linkdiscoveryservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class L2LinkDiscoveryRestTest {
    private static L2LinkProgram program;

    @BeforeAll
    static void startProgram() throws Exception {
        program = L2LinkProgram.start();
    }

    @AfterAll
    static void stopProgram() throws Exception {
        if (program != null) {
            program.stop();
        }
    }

    @Test
    void explore() throws Exception {
        String[][] calls = {
            {"GET", "/rest/l2linkdiscoveryservice/v1/health", null},
            {"PUT", "/rest/svc/l2linkdscv/v2/configs/netcontext", "{\"gatewayType\":\"BRAS\",\"lswType\":\"LSW\"}"},
            {"GET", "/rest/svc/l2linkdscv/v2/configs/netcontext", null},
            {"GET", "/rest/svc/l2linkdscv/v2/topolinks/normalLink?filter=%7B%22linktype%22:[%22L2Link%22]%7D&fields=showname,aendme", null},
            {"GET", "/rest/svc/l2linkdscv/v2/topolinks/abnormalLink/count", null},
            {"POST", "/rest/svc/iplinkdscv/v2/tasks", "{\"nes\":[\"me-1\"]}"},
            {"POST", "/rest/svc/l2linkdscv/v2/tasks", "{\"nes\":[\"me-1\"],\"algorithm\":\"DCN\"}"},
        };
        for (String[] c : calls) {
            HttpResponse<String> rsp = program.send(c[0], c[1], c[2]);
            System.out.println("EXPLORE " + c[0] + " " + c[1] + " -> " + rsp.statusCode() + " " + rsp.body());
        }
    }
}
