/*
 * Reads runtime parameters from a pipeline plugin context and uses them to prepare where
 * collection results are written. In debug running mode the resultPath parameter becomes the
 * remote directory; otherwise the HFS directory is created and its path built. In both cases a
 * .txt result file path is derived from the collection metric group name. Both paths are stored in
 * a new PipelineCacheData. The context's cache service can also be wrapped to fetch the script
 * context.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.context;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CollectCacheService;
import com.huawei.nce.tools.tncommoncbb.collect.model.PipelineCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonHfsOutputUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 从PipeLine插件上下文中获取参数的工具类
 */
public final class PipelineContextUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PipelineContextUtil.class);

    private PipelineContextUtil() {
    }

    /**
     * 基于pipeline上下文初始化hfs远端目录
     *
     * @param context pipeline上下文
     * @return PipelineCacheData
     */
    public static PipelineCacheData initHfsRemoteDirFromContext(PipelinePluginContext context) {
        PipelineCacheData pipelineCacheData = new PipelineCacheData();
        String hfsRemoteDir;
        // Debug mode creates no directory, and a missing resultPath falls back to the empty
        // default.
        if (isPluginDebugRunningMode(context)) {
            // 调试模式直接使用运行参数中的结果路径
            hfsRemoteDir = getPluginRunningParam(context, "resultPath", "");
            pipelineCacheData.setDebugMode(true);
        } else {
            // 创建hfs远端目录
            CommonHfsOutputUtil.createHfsDir(context);
            hfsRemoteDir = CommonHfsOutputUtil.buildHfsRemoteDir(context);
        }
        String collectItemName = context.getCollectionMetricGroup();
        pipelineCacheData.setHfsRemoteDir(hfsRemoteDir);
        String hfsFileFullPath;
        // Names starting with OPT_MOD, in any case, use the dedicated path builder. All other
        // names use the generic builder, and both get a .txt extension.
        if (StringUtils.startsWithIgnoreCase(collectItemName, "OPT_MOD")) {
            hfsFileFullPath = CommonHfsOutputUtil.getHfsFileFullPathForOptMod(collectItemName, hfsRemoteDir,
                ".txt");
        } else {
            hfsFileFullPath = CommonHfsOutputUtil.getHfsFileFullPath(collectItemName, hfsRemoteDir,
                ".txt");
        }
        pipelineCacheData.setHfsRemoteResultFilePath(hfsFileFullPath);
        LOGGER.info("init hfs remote dir finished, collectItemName {} hfsFileFullPath {}", collectItemName,
            hfsFileFullPath);
        return pipelineCacheData;
    }

    /**
     * 通过上下文获取脚本上下文
     *
     * @param pipelineContext 插件上下文
     * @return 脚本上下文
     */
    public static ScriptContext getScriptContextFromContext(PipelinePluginContext pipelineContext) {
        // Every call wraps the context's cache service in a new CollectCacheService.
        CollectCacheService collectCacheService = new CollectCacheService(pipelineContext.getCacheService());
        return CacheUtil.getScriptContext(pipelineContext, collectCacheService);
    }

    /**
     * 获取插件运行上下文参数
     *
     * @param pipelinePluginContext 插件上下文
     * @param paramKey 参数key
     * @param defaultValue 默认值
     * @return 运行参数值
     */
    public static String getPluginRunningParam(PipelinePluginContext pipelinePluginContext, String paramKey,
        String defaultValue) {
        // A null context, a null parameter map or an absent key all yield the given default.
        if (pipelinePluginContext == null || pipelinePluginContext.getRuntimeParams() == null) {
            return defaultValue;
        }
        Map<String, String> runningParams = pipelinePluginContext.getRuntimeParams();
        return runningParams.getOrDefault(paramKey, defaultValue);
    }

    /**
     * 判断插件是否为debug工作模式
     *
     * @param pipelinePluginContext 插件上下文
     * @return 插件是否为debug工作模式
     */
    public static boolean isPluginDebugRunningMode(PipelinePluginContext pipelinePluginContext) {
        // An absent runningMode counts as release, so only an explicit debug value, in any letter
        // case, enables debug mode; a null context is never debug.
        return StringUtils.equalsIgnoreCase(getPluginRunningParam(pipelinePluginContext, "runningMode", "release"),
            "debug");
    }
}
