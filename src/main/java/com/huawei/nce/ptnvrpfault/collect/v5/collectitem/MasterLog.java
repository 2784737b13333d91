/*
 * Lists the files matching LogFilePattern.LOG_PATTERN in the log and logfile directories on both
 * cfcard and cfcard2, then downloads all of them with one sendSftpList call. Results are appended
 * in array order, so the download order follows the four paths as written.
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

public class MasterLog extends V5ControlAbstract {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MasterLog.class);

    @Override
    public void trueRun(MsgDataMgr msgDataMgr, IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        // The trailing comma adds no element, so there are four paths. Each path is listed
        // separately, and an empty directory adds nothing.
        String[] paths = {
            "cfcard:/log/", "cfcard2:/log/", "cfcard:/logfile/", "cfcard2:/logfile/",};
        List<String> fileList = new ArrayList<>(0);
        for (String path : paths) {
            fileList.addAll(VRPNeFileUtil.getFileList(msgDataMgr, iNeAgent, path, LogFilePattern.LOG_PATTERN));
        }
        LOGGER.info("<<MasterLog>> download file list len:{}, value:{}", fileList.size(), fileList.toArray());
        // An empty list is still handed on in a single call, with no per-path downloads.
        V5CommandUtil.sendSftpList(msgDataMgr, fileList, iNeAgent);
    }
}
