/*
 * Collector for the WDM_RULE_OTHER routing rule that gathers no board logs: collectLog only
 * records the device type and agent through LoggerUtil, then returns an empty list.
 * getBlackBoxCollector builds a new instance bound to a device type and agent, while
 * getCollectRule exposes the rule value.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.List;

public class BlackBoxWdmOtherCollector implements IBlackBoxCollector {

    private String deviceType;

    private INeAgent iNeAgent;

    /**
     * Black box log collection
     *
     * @param deviceTypeParam device type
     * @param iNeAgentParam neagent information
     */
    public BlackBoxWdmOtherCollector(String deviceTypeParam, INeAgent iNeAgentParam) {
        this.deviceType = deviceTypeParam;
        this.iNeAgent = iNeAgentParam;
    }

    /**
     * Construction function
     */
    public BlackBoxWdmOtherCollector() {
        // Leaves deviceType and the agent null; getBlackBoxCollector still works on such an
        // instance.
        this(null, null);
    }

    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath) {
        LoggerUtil.logDeviceInfo(this.deviceType, this.iNeAgent);

        // A new mutable empty list, whatever filterParamList or bOnlyPath hold.
        return new ArrayList<>();
    }

    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.WDM_RULE_OTHER.getValue();
    }

    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceTypeParam, INeAgent iNeAgentParam) {
        // Each call returns a fresh instance; this instance's fields are neither read nor changed.
        return new BlackBoxWdmOtherCollector(deviceTypeParam, iNeAgentParam);
    }

    public INeAgent getINeAgent() {
        return iNeAgent;
    }
}
