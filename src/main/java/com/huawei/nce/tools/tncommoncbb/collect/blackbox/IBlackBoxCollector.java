package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.List;

/**
 * Hardware log collection interface
 */
public interface IBlackBoxCollector {
    /**
     * Obtain logs of all single boards
     *
     * @param filterParamList black box threshold collection command request parameters
     * @param bOnlyPath Whether to collect logs and return the path. true : only the path; false : collect logs and return
     * @return a single board of logs
     */
    List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath)
            throws StopCollectExceptiopn;

    /**
     * Get routing rules
     *
     * @return rule value
     */
    int getCollectRule();

    /**
     * Get collector objects
     * @param deviceTypeParam device type
     * @param iNeAgentParam  iNeAgent
     * @return Collector objects
     */
    IBlackBoxCollector getBlackBoxCollector(String deviceTypeParam, INeAgent iNeAgentParam);
}
