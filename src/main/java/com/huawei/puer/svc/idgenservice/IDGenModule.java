/*
 * Initializes the ID generation module by installing the hook listener, then logs that startup
 * finished.
 */
package com.huawei.puer.svc.idgenservice;

import com.huawei.nce.analyzer.resdiscovery.schdr.hook.HookListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IDGenModule {
    private static final Logger LOGGER = LoggerFactory.getLogger(IDGenModule.class);
    public void init(){
        HookListener.initHook();
        LOGGER.info("IDGenModule init successed!");
    }
}
