/*
 * Sample executor that only writes one info log line when run; the factory registers it under
 * CCPTypeEnum.DEMO.
 */
package com.huawei.nce.tools.tncommoncbb.collect.customized;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * 定制化采集CBB示例
 *
 */
public class Demo implements ICCPExecutor {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Demo.class);

    @Override
    public void execute() {
        LOGGER.info("Customized Collection Process");
    }
}
