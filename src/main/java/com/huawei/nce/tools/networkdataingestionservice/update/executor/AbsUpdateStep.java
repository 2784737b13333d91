/*
 * Base class for the update steps. It holds the UpdateContext passed to init and a
 * GlobalConfigParamDao, and gives subclasses three helpers to call from execute. getErrorResult
 * logs a failure, clears isUpdating and builds a failed UpdateResult. parseJsonFileContent reads a
 * UTF-8 JSON file into a given type, and updateStatus records the plugin update state in global
 * config. init must run before execute, because the helpers and every subclass read context.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.executor;

import com.huawei.nce.tools.networkdataingestionservice.dao.GlobalConfigParamDao;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.EnumPluginUpdateStatus;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateContext;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.slf4j.event.Level;

/**
 * Subclasses supply only execute. configDao is fetched through SpringBeanUtil each time a step
 * instance is constructed.
 */
public abstract class AbsUpdateStep implements IUpdateStep {
    private static final Logger LOGGER = NICLogFactory.getLogger(AbsUpdateStep.class);

    /**
     * 程序执行更新动作中标识
     */
    protected boolean isUpdating;

    /**
     * 更新动作上下文对象
     */
    protected UpdateContext context;

    /**
     * 全局配置参数DAO
     */
    protected final GlobalConfigParamDao configDao = SpringBeanUtil.getInstance().getBean(GlobalConfigParamDao.class);

    /**
     * 初始化方法(将上下文对象注入，仅执行一次)
     *
     * @param context 上下文对象 在更新流程启动时创建并注入，带更新动作全程。出现异常时需将异常信息填入该上下文对象
     */
    @Override
    public void init(UpdateContext context) {
        this.context = context;
    }

    protected UpdateResult getErrorResult(EnumUpdateErrorType type) {
        return getErrorResult(type, Level.ERROR);
    }

    /**
     * A varargs overload whose parameters are appended to the log line and stored in the result;
     * it always logs at ERROR.
     */
    protected UpdateResult getErrorResult(EnumUpdateErrorType type, String... errorParams) {
        return getErrorResult(type, Level.ERROR, errorParams);
    }

    protected UpdateResult getErrorResult(EnumUpdateErrorType type, Level errorLevel, String... errorParams) {
        // Only Level.ERROR is logged as an error. Any other level is logged as a warning,
        // including the INFO used for an existing unzip folder, and the given level is still
        // stored in the result.
        if (Level.ERROR.equals(errorLevel)) {
            LOGGER.error("execute failed: [{}] {}", type, JacksonUtils.marshalForLog(errorParams));
        } else {
            LOGGER.warn("execute failed: [{}] {}", type, JacksonUtils.marshalForLog(errorParams));
        }

        // 更新不成功流程会提前结束，所以用户需要重新触发更新流，在结束时对标识进行复位
        this.isUpdating = false;

        // The failed result carries the error type, the level and the parameters, so the caller
        // can report the failure without parsing logs.
        return new UpdateResult(false, type, errorLevel, errorParams);
    }

    protected <T> T parseJsonFileContent(File file, Class<T> type) {
        try {
            // A missing path and a directory both give null, the same as a read failure, so
            // callers cannot tell these cases apart.
            if (!file.isFile()) { // 如果文件不存在
                return null;
            }

            LOGGER.debug("parseJsonFileContent: file name is {}.", file.getName());

            String jsonContent = FileUtils.readFileToString(file, StandardCharsets.UTF_8);

            return JacksonUtils.unMarshal(jsonContent, type);
        } catch (IOException e) {
            // The IOException is only logged, and control falls through to the null return below.
            LOGGER.error("IOException: read json file failed:", e);
        }

        return null;
    }

    protected void updateStatus(EnumPluginUpdateStatus status) {
        // Stores the enum constant's name under COLLECT_PLUGIN_UPDATE_STATE. Step4PreCheck writes
        // UPDATING and Step4Commit writes FINISHED.
        configDao.updateConfig("COLLECT_PLUGIN_UPDATE_STATE", status.name());
    }
}
