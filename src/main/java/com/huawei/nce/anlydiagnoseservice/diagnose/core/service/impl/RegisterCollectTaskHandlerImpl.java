/*
 * Registers the handler bean qualified as diagnoseCollectTaskResultHandler with the collect task
 * result handler register under a fixed consumer group name, once Spring has injected both fields.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.service.impl;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.core.kafka.CollectTaskResultHandlerRegister;
import com.huawei.nce.anlydiagnoseservice.necollect.core.kafka.handler.CollectTaskResultHandler;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * register collect task handler
 *
 */
@Component
public class RegisterCollectTaskHandlerImpl implements InitializingBean {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegisterCollectTaskHandlerImpl.class);

    private static final String CONSUMER_GROUP_NAME = "consumer_group_diagnose";

    /**
     * The qualifier picks one CollectTaskResultHandler bean by name among any others of that type.
     */
    @Autowired
    @Qualifier("diagnoseCollectTaskResultHandler")
    private CollectTaskResultHandler collectTaskResultHandler;

    @Autowired
    private CollectTaskResultHandlerRegister collectTaskResultHandlerRegister;

    @Override
    public void afterPropertiesSet() throws Exception {
        LOGGER.info("Start to register collect result handler");
        // Runs in afterPropertiesSet, so both injected fields are set before registration; an
        // exception here fails creation of this bean.
        collectTaskResultHandlerRegister.registerHandler(CONSUMER_GROUP_NAME, collectTaskResultHandler);
        LOGGER.info("End to register collect result handler");
    }
}
