/*
 * Saves a MIB object result exactly as MibTableDataSaver does by delegating saveResult to it, so
 * writes share that class's per-path lock map and produce the same key/value CSV lines. It builds
 * no default file name, so buildFileName uses the configured result file name.
 */
package com.huawei.nce.unic.output.saver.java;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;

public class MibObjectDataSaver extends MibTableDataSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MibObjectDataSaver.class);

    public MibObjectDataSaver() {
        LOGGER.info("{} MibTableDataSaver instance success", "output-plugin-hfs:");
    }

    @Override
    public void saveResult(String collectResult, String filePath,
                           CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.info("MibObjectDataSaver saveResult by MibTableDataSaver");
        super.saveResult(collectResult, filePath, collectResultExtendInfo);
    }

    @Override
    public String buildDefaultFileName(CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.info("{} MibObjectDataSaver should not build default fileName, check collect config",
                "output-plugin-hfs:");
        return null;
    }
}
