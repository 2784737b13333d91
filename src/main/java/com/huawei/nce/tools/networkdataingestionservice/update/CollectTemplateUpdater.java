/*
 * Applies an uploaded collect plugin update package by running a fixed chain of steps (pre-check,
 * plugin registration, i18n, collect items, templates, commit) one after another against a single
 * UpdateContext. The first failing step stops the chain, and its status and message are written to
 * global config before its result is returned. Whatever the outcome, downloaded files are removed,
 * and the package itself is deleted unless a plugin data sync system task exists.
 */
package com.huawei.nce.tools.networkdataingestionservice.update;

import com.google.common.collect.Lists;
import com.huawei.nce.tools.networkdataingestionservice.dao.GlobalConfigParamDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.EnumPluginUpdateStatus;
import com.huawei.nce.tools.networkdataingestionservice.update.executor.IUpdateStep;
import com.huawei.nce.tools.networkdataingestionservice.update.executor.Step4CollectItem;
import com.huawei.nce.tools.networkdataingestionservice.update.executor.Step4Commit;
import com.huawei.nce.tools.networkdataingestionservice.update.executor.Step4I18n;
import com.huawei.nce.tools.networkdataingestionservice.update.executor.Step4PreCheck;
import com.huawei.nce.tools.networkdataingestionservice.update.executor.Step4RegisterPlugin;
import com.huawei.nce.tools.networkdataingestionservice.update.executor.Step4Template;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.FileTransferUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.slf4j.event.Level;

public final class CollectTemplateUpdater {
    private static final Logger LOGGER = NICLogFactory.getLogger(CollectTemplateUpdater.class);

    /**
     * Eagerly created single instance, so the step list inside it is built once and reused by
     * every update call.
     */
    private static final CollectTemplateUpdater INSTANCE = new CollectTemplateUpdater();

    /**
     * 更新任务串行执行的执行器
     */
    private final List<IUpdateStep> stepPipeline = Lists.newArrayList(
            new Step4PreCheck(),
            new Step4RegisterPlugin(),
            new Step4I18n(),
            new Step4CollectItem(),
            new Step4Template(),
            new Step4Commit());

    private CollectTemplateUpdater() {
    }

    public static CollectTemplateUpdater getInstance() {
        return INSTANCE;
    }

    /**
     * 升级场景配置包
     *
     * @param updateFilePath 升级包路径
     * @return 执行结果
     */
    public UpdateResult update(String updateFilePath) {
        UpdateResult result;
        // The given path is stored as the context's zip path; the other context fields stay unset
        // until steps fill them.
        UpdateContext context = new UpdateContext(updateFilePath);
        try {
            for (IUpdateStep step : stepPipeline) {
                // Each step receives the shared context before it executes, and the list order is
                // the order of the update.
                step.init(context);
                result = step.execute();
                if (!result.getStatus()) {
                    // Only ERROR-level failures are logged, but failures at any level still stop
                    // the chain and are recorded.
                    if (Level.ERROR.equals(result.getErrorLevel())) {
                        LOGGER.error("execute update step {} failed", step.getClass().getSimpleName());
                    }
                    GlobalConfigParamDao configDao = SpringBeanUtil.getInstance().getBean(GlobalConfigParamDao.class);
                    // Stores FAILED and the step's message as config values; a successful update
                    // writes nothing to these keys here.
                    configDao.updateConfig("COLLECT_PLUGIN_UPDATE_STATE",
                            EnumPluginUpdateStatus.FAILED.name());
                    configDao.updateConfig("COLLECT_PLUGIN_UPDATE_MSG",
                            result.getErrorMsg());

                    return result;
                }
            }
        } finally {
            try {
                // 删除下载文件
                FileTransferUtil.deleteFiles();
                // The package file is kept while a PLUGIN_SYNC_DATA system task exists and deleted
                // otherwise.
                SystemTaskDao systemTaskDao = SpringBeanUtil.getInstance().getBean(SystemTaskDao.class);
                if (systemTaskDao.getSystemTask(SystemTaskBase.TypeEnum.PLUGIN_SYNC_DATA.name()) == null) {
                    FileUtils.forceDelete(new File(updateFilePath));
                }
            } catch (IOException e) {
                LOGGER.error("update drive, cleanDir Error");
            }
        }

        // Reached only when every step returned a true status.
        return new UpdateResult(true);
    }
}
