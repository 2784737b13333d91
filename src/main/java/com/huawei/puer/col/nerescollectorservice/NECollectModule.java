/*
 * Framework module tied into the REST service lifecycle through IRestModule; its init and destroy
 * callbacks only write a log line and hold no state.
 */
package com.huawei.puer.col.nerescollectorservice;

import com.puer.framework.base.service.IRestModule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NECollectModule extends IRestModule {
    private static final Logger LOGGER = LoggerFactory.getLogger(NECollectModule.class);

    @Override
    protected void init() {
        LOGGER.info("NECollectModule init");
    }

    @Override
    protected void destroy() {
        LOGGER.info("NECollectModule destroy");
    }
}
