/*
 * Stand-in for the service platform's audit log API (outside platform code): writes each
 * operation log as one JSON line to the SLF4J logger named "audit".
 */
package com.huawei.bsp.biz.audit.gapi;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.audit.model.OperationLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AuditLoggerSupport {
    private static final Logger AUDIT = LoggerFactory.getLogger("audit");

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private AuditLoggerSupport() {
    }

    /**
     * False when the log is null or cannot be written.
     */
    public static boolean addAuditLog(OperationLog log) {
        if (log == null) {
            return false;
        }
        try {
            AUDIT.info(MAPPER.writeValueAsString(log));
            return true;
        } catch (JsonProcessingException e) {
            AUDIT.error("cannot write operation log: {}", e.getMessage());
            return false;
        }
    }
}
