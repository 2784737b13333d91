/*
 * Singleton DeviceMatchHandler whose check logs both arguments at debug level and returns false
 * for every input, so no device version is reported as supported through it.
 */
package com.huawei.nce.pm.support.adaptor.match;

import com.huawei.nce.pm.exception.MonitorException;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LegacyDeviceMatchHandler implements DeviceMatchHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(LegacyDeviceMatchHandler.class);

    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final LegacyDeviceMatchHandler INST = new LegacyDeviceMatchHandler();

    private LegacyDeviceMatchHandler() {

    }

    public static LegacyDeviceMatchHandler instance() {
        return INST;
    }

    @Override
    public boolean isSupport(String resDeviceVersion, Set<String> matchDeviceVersions)
            throws MonitorException {
        LOGGER.debug("to do {} {}", resDeviceVersion, matchDeviceVersions);

        return false;
    }
}
