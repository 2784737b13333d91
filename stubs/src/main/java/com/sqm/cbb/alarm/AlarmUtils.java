// Stand-in for the service-quality building blocks' alarm registration (com.sqm.cbb.alarm). The
// fault-management platform is not part of this program: the alarm static information (a JSON
// document) is only checked; registration fails for text that is not JSON.
package com.sqm.cbb.alarm;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;

public final class AlarmUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(AlarmUtils.class);

    private AlarmUtils() {
    }

    public static boolean registerAlarmSaticInfo(String staticInfo) {
        if (staticInfo == null || staticInfo.trim().isEmpty()) {
            LOGGER.error("alarm static info is empty");
            return false;
        }
        try {
            new ObjectMapper().readTree(staticInfo);
        } catch (IOException e) {
            LOGGER.error("alarm static info is not JSON: {}", e.getMessage());
            return false;
        }
        LOGGER.info("alarm static info accepted");
        return true;
    }
}
