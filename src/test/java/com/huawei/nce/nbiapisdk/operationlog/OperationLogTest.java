/*
 * Starts one NbiSdkProgram for the class and calls the caller service's operations endpoint over
 * HTTP. Each call makes the service record an operation through the SDK's operation log, and the
 * test then reads the newest entry from the program's AuditLogService bean to check the stored
 * user, terminal, target and result.
 */
package com.huawei.nce.nbiapisdk.operationlog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.bsp.audit.standin.AuditLogService;
import com.huawei.nce.nbiapisdk.NbiSdkProgram;
import com.huawei.nce.nbiapisdk.operationlog.beans.OperationStatus;

import java.net.InetAddress;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A service's operation, recorded through the SDK's operation log, lands in the platform's audit
 * log service with the user, address and result of the request.
 */
class OperationLogTest {
    private static NbiSdkProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = NbiSdkProgram.start();
    }

    @AfterAll
    static void stop() throws Exception {
        program.close();
    }

    /**
     * The query picks the status the service records, and the headers carry the user and the
     * client address. The body "done" shows the service ran, and the last log entry is taken as
     * the one this call wrote.
     */
    private static Map<String, Object> operate(String query, Map<String, String> headers) throws Exception {
        HttpResponse<String> response = program.call("POST", "/rest/nbisdkcaller/v1/operations/ne-1001?" + query,
            headers);
        assertEquals("done", response.body());
        List<Map<String, Object>> logs = program.bean(AuditLogService.class).logs();
        return logs.get(logs.size() - 1);
    }

    @Test
    void recordsTheUserAddressObjectAndResultOfTheRequest() throws Exception {
        // PARTIAL, given explicitly, is stored as its own value; the target comes from the path
        // segment ne-1001.
        Map<String, Object> log = operate("status=PARTIAL",
            Map.of("X-User-Name", "admin", "x-real-client-addr", "192.0.2.10"));

        assertEquals("admin", log.get("userId"));
        assertEquals("192.0.2.10", log.get("terminal"));
        assertEquals("ne-1001", log.get("targetObj"));
        assertEquals(OperationStatus.PARTIAL.getValue(), log.get("result"));
    }

    @Test
    void withoutUserOrValidAddressTheLogIsAnonymousFromLoopback() throws Exception {
        // A 32-character user name and a host name in place of an IP address are both replaced by
        // the defaults.
        Map<String, Object> log = operate("status=SUCCESS",
            Map.of("X-User-Name", "u".repeat(32), "x-real-client-addr", "client.example"));

        assertEquals("anonymous", log.get("userId"));
        assertEquals(InetAddress.getLoopbackAddress().getHostAddress(), log.get("terminal"));
    }

    @Test
    void withoutStatusTheResultFollowsTheResponseStatus() throws Exception {
        // status=none records no status, so the result follows the answer code: 200 gives SUCCESS
        // and 500 gives FAILURE.
        assertEquals(OperationStatus.SUCCESS.getValue(), operate("status=none&answer=200", Map.of()).get("result"));
        assertEquals(OperationStatus.FAILURE.getValue(), operate("status=none&answer=500", Map.of()).get("result"));
    }
}
