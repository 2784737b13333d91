// Stand-in for the iView client framework's module logger (outside platform code), handing on to
// SLF4J under the logger name "<module>.<class>".
package com.beldatra.iview.util.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IviewLoggerProxy {
    private final Logger logger;

    protected IviewLoggerProxy(Class<?> type, String module) {
        this.logger = LoggerFactory.getLogger(module + "." + type.getName());
    }

    public static IviewLoggerProxy getLogger(Class<?> type, String module) {
        return new IviewLoggerProxy(type, module);
    }

    public void debug(String message) {
        logger.debug(message);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String message) {
        logger.error(message);
    }

    public void error(String message, Throwable cause) {
        logger.error(message, cause);
    }
}
