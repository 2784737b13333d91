/*
 * The last update step. It marks the stored update state FINISHED, then writes the new plugin
 * version into global config under the plugin's version key. The plugin info it reads from the
 * context is the one Step4PreCheck's version check puts there. The version row is inserted when no
 * value exists and updated otherwise.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.executor;

import com.huawei.nce.tools.networkdataingestionservice.model.plugin.CollectPlugin;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.EnumPluginUpdateStatus;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.event.Level;

/**
 * <Step4Commit>
 *
 */
public class Step4Commit extends AbsUpdateStep {
    private static final Logger LOGGER = NICLogFactory.getLogger(Step4Commit.class);

    private static final String GLOBAL_CONFIG_TYPE_COMMON = "COMMON";

    @Override
    public UpdateResult execute() {
        // The state is written before the null check below, so FINISHED is recorded even when this
        // step then fails for missing plugin info.
        updateStatus(EnumPluginUpdateStatus.FINISHED);

        CollectPlugin newPluginInfo = context.getNewPluginInfo();
        if (null == newPluginInfo) {
            LOGGER.error("update Step4Commit error!");
            // The failure is built directly rather than through getErrorResult, so isUpdating is
            // not cleared here and only the line above logs it.
            return new UpdateResult(false, EnumUpdateErrorType.NO_COLLECT_PLUGIN_OBJECT, Level.ERROR);
        }

        // 修改global_config表中当前插件版本，不存在则新增
        String newPluginVer = newPluginInfo.getVersion();
        String versionConfigKey = newPluginInfo.getPluginVersionConfigKey();
        String prevPluginVer = configDao.selectConfigValue(null, versionConfigKey);
        // isEmpty treats null and "" alike. For example, with no stored value the row (COMMON,
        // key, "1.2.0") is inserted; with a stored "1.1.0" that row is updated to "1.2.0".
        if (StringUtils.isEmpty(prevPluginVer)) {
            configDao.insertConfig(GLOBAL_CONFIG_TYPE_COMMON, versionConfigKey, newPluginVer);
        } else {
            configDao.updateConfig(versionConfigKey, newPluginVer);
        }

        LOGGER.info("Step for commit finished!");
        return new UpdateResult(true);
    }

}
