/*
 * Black box collector tied to the "other" MSTP rule: collectLog only logs the device type and
 * agent and returns a new empty list. getBlackBoxCollector creates an instance bound to a given
 * device type and agent.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.List;

public class BlackBoxMstpOtherCollector implements IBlackBoxCollector {
    private String deviceType;

    private INeAgent iNeAgent;

    public BlackBoxMstpOtherCollector(String deviceType, INeAgent iNeAgent) {
        this.deviceType = deviceType;
        this.iNeAgent = iNeAgent;
    }

    public BlackBoxMstpOtherCollector() {
        this(null, null);
    }

    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath) {
        LoggerUtil.logDeviceInfo(deviceType, iNeAgent);
        return new ArrayList<>();
    }

    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.MSTP_RULE_OTHER.getValue();
    }

    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceType, INeAgent iNeAgent) {
        return new BlackBoxMstpOtherCollector(deviceType, iNeAgent);
    }
}
