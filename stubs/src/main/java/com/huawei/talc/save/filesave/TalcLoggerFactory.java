// Stand-in for the call-chain tracing (TALC) SDK's trace-log factory (outside platform code): the
// trace records go to the Log4j 2 logger of the given name, which the logging setup routes.
package com.huawei.talc.save.filesave;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TalcLoggerFactory {
    private TalcLoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return LogManager.getLogger(name);
    }
}
