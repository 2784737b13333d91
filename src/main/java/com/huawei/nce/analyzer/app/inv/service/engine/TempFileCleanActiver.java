/*
 * Every three minutes, this lists the files under the configured export and import directories and
 * deletes each one last modified more than five minutes ago, logging the outcome of every deletion
 * attempt.
 */
package com.huawei.nce.analyzer.app.inv.service.engine;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.util.ConfigMgr;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.misara.cbb.common.domain.util.DomainInfoUtil;
import com.misara.cbb.sdk.fileutil.FileUtil;
import com.misara.cbb.sdk.timetask.TimerTaskActiver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *清理导入导出临时文件
 */
public class TempFileCleanActiver extends TimerTaskActiver {
    private static final Logger LOGGER = OssLogFactory.getLogger(TempFileCleanActiver.class);
    private static final Long PERIOD_MINUTES = 3L;
    private static final Long MAX_INTERVAL_MINUTES = 5L;

    public TempFileCleanActiver() {
        // 3 * 60 * 1000 = 180000 ms between runs.
        setPeriod(PERIOD_MINUTES * 60 * 1000);
    }

    public boolean active() {
        DomainInfoUtil.init();

        // 5 * 60 * 1000 = 300000 ms, the age beyond which a file is deleted.
        Long maxInterval = MAX_INTERVAL_MINUTES * 60 * 1000;

        List<File> files = new ArrayList<>();
        ConfigMgr configMgr = InvCxtAware.getBean(ConfigMgr.class);
        String exportfilePath = configMgr.getConfig("EXPORT_PATH_PREFIX");
        // Both directories feed the same list, so the same age rule applies to files from either.
        FileUtil.getInstance().getFileList(exportfilePath, files);

        String importfilePath = configMgr.getConfig("IMPORT_PATH_PREFIX");
        FileUtil.getInstance().getFileList(importfilePath, files);

        for (File file : files) {
            String thisName = file.getName();
            Long interval = System.currentTimeMillis() - file.lastModified();

            // A file modified 299000 ms ago is kept and one modified 300001 ms ago is deleted. A
            // lastModified of 0, which File returns when it cannot read the time, makes a file
            // count as old.
            if (interval <= maxInterval) {
                continue;
            }

            // A failed delete is logged, and the loop moves on to the next file.
            if (!file.delete()) {
                LOGGER.error("delete temp file error:{}", thisName);
                continue;
            }
            LOGGER.error("delete temp file success:{}", thisName);
        }

        return true;
    }


}
