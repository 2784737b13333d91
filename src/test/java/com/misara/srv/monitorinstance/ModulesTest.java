package com.misara.srv.monitorinstance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misara.cbb.common.util.PropertiesManager;

import org.junit.jupiter.api.Test;

/**
 * The service Modules' init(), as the program's start calls them: the monitor instance service
 * loads the device support rules and the application the performance limits, both from the app
 * root's pub/config.
 */
class ModulesTest {
    @Test
    void theModulesLoadTheirConfigurationFromTheAppRoot() throws Exception {
        MonitorInstanceProgram.get();
        assertEquals("4KInterface", PropertiesManager.getProperties("device_support.properties").getProperty("support_res_type"));
        assertEquals("100", PropertiesManager.getProperty("emsconfig_max_request_size"));
    }
}
