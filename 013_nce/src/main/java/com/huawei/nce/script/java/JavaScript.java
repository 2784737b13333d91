/*
 * Abstract script base that adds one hook: subclasses turn a result key, together with the device
 * type and version, into a row index object.
 */
package com.huawei.nce.script.java;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.script.AbstractScript;

/**
 * Java脚本
 *
 */
public abstract class JavaScript extends AbstractScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(JavaScript.class);

    protected abstract Object getIndex(String key, String deviceType, String deviceVersion);

}
