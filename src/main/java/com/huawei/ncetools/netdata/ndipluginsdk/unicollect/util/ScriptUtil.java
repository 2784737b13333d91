/*
 * Gives scripts a logging hook and holds the ScriptContext assigned to it, which stays null until
 * setContext is called.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;

public class ScriptUtil implements IUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptUtil.class);

    private ScriptContext context;

    @Override
    public void printCustomInfo2Result(String message, String argument) {
        // The message is used as the log format, so the argument appears only where the message
        // contains a placeholder.
        LOGGER.info(message, argument);
    }

    public ScriptContext getContext() {
        return context;
    }

    public void setContext(ScriptContext context) {
        this.context = context;
    }
}
