/*
 * Checks that InventoryWebService.setPeriod reports a failed call to the sysconfig service to its
 * caller. The test points nce.rest.port at a port with no listener, and the property is cleared
 * after each test.
 */
package com.huawei.nce.analyzer.app.service.impl;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class InventoryWebServiceTest {
    @AfterEach
    void clearPort() {
        // Without this, later tests in the same JVM would still call the dead port.
        System.clearProperty("nce.rest.port");
    }

    /**
     * The sysconfig service is unreachable: the REST port is one that nothing listens on.
     */
    @Test
    void failedSetPeriodReachesTheCaller() throws IOException {
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("nce.rest.port", String.valueOf(socket.getLocalPort()));
        }
        // The refused REST call must come out of setPeriod as a ServiceException rather than being
        // swallowed.
        assertThrows(ServiceException.class,
            () -> new InventoryWebService().setPeriod("invsync", "01:00", 3600, new HttpContext(null, null)));
    }
}
