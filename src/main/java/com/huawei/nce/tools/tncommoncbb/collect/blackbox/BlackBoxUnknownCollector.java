/*
 * Fallback black-box collector that sends nothing to the device: collectLog only logs the device
 * type and agent, then returns a new empty list. getBlackBoxCollector works as a factory that
 * binds a device type and agent to a fresh instance. The no-argument constructor leaves both
 * fields null; getCollectRule and getBlackBoxCollector never read them.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description device type null blackBox log collector
 *
 */
public class BlackBoxUnknownCollector implements IBlackBoxCollector {
    private String deviceType;
    private INeAgent iNeAgent;

    public BlackBoxUnknownCollector(String deviceType, INeAgent iNeAgent) {
        this.deviceType = deviceType;
        this.iNeAgent = iNeAgent;
    }

    public BlackBoxUnknownCollector() {
        this(null, null);
    }

    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath) {
        // Both arguments are ignored, so the result is empty whatever boards or path-only flag are
        // requested.
        LoggerUtil.logDeviceInfo(deviceType, iNeAgent);
        return new ArrayList<>();
    }

    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.RULE_UNKNOWN.getValue();
    }

    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceTypeParam, INeAgent iNeAgentParam) {
        // Nothing is shared between instances; each call builds a new collector holding only the
        // given type and agent.
        return new BlackBoxUnknownCollector(deviceTypeParam, iNeAgentParam);
    }
}
