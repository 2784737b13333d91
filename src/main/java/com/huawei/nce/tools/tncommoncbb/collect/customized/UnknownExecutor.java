/*
 * An executor whose execute sends no command and only logs that the customized collection process
 * is unknown.
 */
package com.huawei.nce.tools.tncommoncbb.collect.customized;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public class UnknownExecutor implements ICCPExecutor {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UnknownExecutor.class);

    @Override
    public void execute() {
        LOGGER.info("Unknown customized collection process");
    }
}
