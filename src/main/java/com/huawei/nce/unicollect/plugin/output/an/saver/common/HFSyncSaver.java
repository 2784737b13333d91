/*
 * Pushes the task's already written local data to HFS. It ignores the collect result and builds a
 * fixed file name template instead of looking up a mapper config. The local path is checked first,
 * and only an existing result leads to a sync.
 */
package com.huawei.nce.unicollect.plugin.output.an.saver.common;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.model.exception.SyncFileToHFSExceptiopn;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResult;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.OutputFileMapperConfig;

import java.io.File;

public class HFSyncSaver extends AbstractBaseSaver {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSyncSaver.class);

    private static final int HFS_FILE_EXIST_CODE = -12;

    @Override
    protected void saveCollectResult(CollectResult collectResult, CollectResultExtendInfo extendInfo) {
        OutputFileMapperConfig mapperConfig = new OutputFileMapperConfig();
        // The template resolves to Access_Device_Data/collectdata, placed under hfsPath/taskId for
        // the local check and under the task's HFS base path for the sync.
        mapperConfig.setFileName("{BASIC_DATA}/{DATA_SAVE}");
        File resultFile = new File(buildOutputPath(mapperConfig, extendInfo));
        if (!resultFile.exists()) {
            LOGGER.warn("{} result file not exists!", extendInfo.getNetElementInfo().getNeIp());
            return;
        }
        String outPath = buildHFSPath(mapperConfig, extendInfo);
        int rtn = HFSUtil.syncToServer(outPath, true);
        // Zero and the code this class names as file-exists both count as success. Any other
        // return code throws SyncFileToHFSExceptiopn to the caller.
        if (rtn != 0 && rtn != HFS_FILE_EXIST_CODE) {
            throw new SyncFileToHFSExceptiopn();
        }
        LOGGER.info("{} sync file to HFS succes!", extendInfo.getNetElementInfo().getNeIp());
    }
}
