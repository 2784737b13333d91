/*
 * Runs black-box log collection for one network element. A collector is built from the device type
 * and the collect rule, and the log file list it returns is wrapped into a script response. Full
 * collection passes an empty parameter list, while assigned collection passes the configured
 * black-box parameters.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.huawei.nce.tools.tncommoncbb.collect.blackbox.BlackBoxCollectorFactory;
import com.huawei.nce.tools.tncommoncbb.collect.blackbox.IBlackBoxCollector;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.script.common.BlackBoxBaseScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 黑匣子采集脚本
 */
public class BlackBoxCollectScript extends BlackBoxBaseScript {
    @Override
    public ScriptResponse fullCollection(INeAgent iNeAgent) throws StopCollectExceptiopn {
        // A new collector is built on every call, so nothing is shared between the two collection
        // modes.
        IBlackBoxCollector blackBoxCollector = BlackBoxCollectorFactory.buildCollector(getDeviceType(),
                getCollectRuleValue(), iNeAgent);
        // The fresh empty list is the only difference from assignedCollection; the same false flag
        // is passed in both methods.
        List<NeLogFileInfo> logFileList = blackBoxCollector.collectLog(new ArrayList<>(), false);
        return getScriptResponse(logFileList);
    }

    @Override
    public ScriptResponse assignedCollection(INeAgent iNeAgent) throws StopCollectExceptiopn {
        IBlackBoxCollector blackBoxCollector = BlackBoxCollectorFactory.buildCollector(getDeviceType(),
                getCollectRuleValue(), iNeAgent);
        List<NeLogFileInfo> logFileList = blackBoxCollector.collectLog(getBlackBoxCollectParamList(), false);
        return getScriptResponse(logFileList);
    }
}
