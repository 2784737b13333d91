/*
 * Declares a cycle-parse script for XDSL ports whose result keys map to port indexes through the
 * last dot-separated segment of the key.
 */
package com.huawei.nce.anscript.collectitem.xdsl;

import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.script.java.CycleParseScript;

public class AdslAtucChanReceivedBlks extends CycleParseScript {


    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        // The last segment, e.g. "7" in "a.b.7", is parsed as a long, and a non-numeric segment
        // throws NumberFormatException.
        String[] result = StringHelper.split(key, ".");
        return PortIndexEngine.getInstance().getFsp(Long.parseLong(result[result.length - 1]), deviceType);
    }

    @Override
    public PortType getCollectPortType() {
        return PortType.XDSL;
    }
}
