/*
 * Mirrors MasterKPILog with every path given the "slave#" prefix. It lists KPILOG_PATTERN matches
 * in the KPISTAT and lpustat directories on cfcard and cfcard2, appends them in array order and
 * downloads them all with one sendSftpList call.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.collectitem;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.v5.util.LogFilePattern;
import com.huawei.nce.ptnvrpfault.collect.v5.util.V5CommandUtil;
import com.huawei.nce.ptnvrpfault.collect.v5.util.VRPNeFileUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * v5 日志采集（指定文件）
 */

public class SlaveKPILog extends V5ControlAbstract {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SlaveKPILog.class);

    @Override
    public void trueRun(MsgDataMgr msgDataMgr, IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        // The trailing comma adds no element, so there are four paths. Keep them aligned with
        // MasterKPILog so that both sides cover the same directories.
        String[] paths = {
            "slave#cfcard:/KPISTAT/", "slave#cfcard2:/KPISTAT/", "slave#cfcard:/lpustat/", "slave#cfcard2:/lpustat/",};
        List<String> fileList = new ArrayList<>(0);
        for (String path : paths) {
            fileList.addAll(VRPNeFileUtil.getFileList(msgDataMgr, iNeAgent, path, LogFilePattern.KPILOG_PATTERN));
        }
        LOGGER.info("<<SlaveKPILog>> download file list len:{}, value:{}", fileList.size(), fileList.toArray());
        // An empty list is still handed on in a single call, with no per-path downloads.
        V5CommandUtil.sendSftpList(msgDataMgr, fileList, iNeAgent);
    }
}
