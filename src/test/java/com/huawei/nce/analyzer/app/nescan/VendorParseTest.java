/*
 * Checks VendorParse when its vendor service cannot be reached, so that only vendors added
 * directly are known. Before any test, a free port with no listener is set as nce.rest.port. Each
 * test gets the instance through a preemptive timeout, so a hang during startup fails the test
 * instead of stalling the run. The property is cleared once the class finishes.
 */
package com.huawei.nce.analyzer.app.nescan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.huawei.nce.analyzer.app.bean.Vendor;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * VendorParse with the vendor service unreachable: the REST port is one that nothing listens on.
 */
class VendorParseTest {
    @BeforeAll
    static void unreachableVendorService() throws IOException {
        // Port 0 lets the OS pick a free port; closing the socket at the end of the try leaves
        // that port with no listener, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("nce.rest.port", String.valueOf(socket.getLocalPort()));
        }
    }

    @AfterAll
    static void clearPort() {
        // Clearing the property stops the unreachable port from reaching other test classes in the
        // same JVM.
        System.clearProperty("nce.rest.port");
    }

    private static VendorParse inst() {
        // Every call goes through this 20-second limit, so both tests rely on inst returning
        // despite the refused connection.
        return assertTimeoutPreemptively(Duration.ofSeconds(20), VendorParse::inst);
    }

    @Test
    void unreachableVendorServiceDoesNotBlockForGood() {
        assertNotNull(inst());
    }

    @Test
    void unknownVendorNameHasNoId() {
        Vendor vendor = new Vendor();
        vendor.setId(7L);
        vendor.setName("V7");
        vendor.setEnterprisecodes("7777");
        inst().addVendor(vendor);
        // A vendor added by hand is found by its name, while an unknown name yields 0 rather than
        // null or an exception.
        assertEquals(7L, inst().getVendorID("V7"));
        assertEquals(0L, inst().getVendorID("NoSuchVendor"));
    }
}
