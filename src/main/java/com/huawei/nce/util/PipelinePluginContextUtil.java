/*
 * Reads the pipeline configuration that the runtime passes as a JSON string under the "context"
 * runtime parameter and exposes its task id and start time. Each accessor parses the JSON again on
 * every call, and both return null when the parameter is missing or empty.
 */
package com.huawei.nce.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.model.PipelineConfig;

import org.apache.commons.lang3.StringUtils;

public final class PipelinePluginContextUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(
            PipelinePluginContextUtil.class);

    private PipelinePluginContextUtil() {
    }

    /**
     * 解析并获取上下文 PipelineConfig.
     *
     * @param pipelinePluginContext PipelinePluginContext
     * @return PipelineConfig
     */
    public static PipelineConfig parsePipelineConfig(
            PipelinePluginContext pipelinePluginContext) {
        // The "context" runtime parameter must be a non-empty JSON string, otherwise null is
        // returned. A value that is not a String throws ClassCastException.
        if (StringUtils.isEmpty(
                pipelinePluginContext.getRuntimeParams().get("context"))) {
            LOGGER.error("pipelinePluginContext runTimeParams no context key");
            return null;
        }
        String context =
                pipelinePluginContext.getRuntimeParams().get("context");
        // A JSON literal null parses to null, which the accessors treat the same as a missing
        // context; malformed JSON throws from fastjson instead of returning null.
        return JSON.parseObject(context, new TypeReference<PipelineConfig>() {
        });
    }

    /**
     * 从上下文中解析taskId。
     *
     * @param pipelinePluginContext PipelinePluginContext
     * @return taskId
     */
    public static String parseTaskIdFromContext(
            PipelinePluginContext pipelinePluginContext) {
        PipelineConfig pipelineConfig = parsePipelineConfig(pipelinePluginContext);
        // Null here covers both an absent context and a JSON null; a config without a task id also
        // yields null.
        if (pipelineConfig != null) {
            return pipelineConfig.getTaskId();
        }
        return null;
    }

    /**
     * 从上下文中解析startTime。
     *
     * @param pipelinePluginContext PipelinePluginContext
     * @return startTime
     */
    public static String parseStartTimeFromContext(
            PipelinePluginContext pipelinePluginContext) {
        PipelineConfig pipelineConfig = parsePipelineConfig(pipelinePluginContext);
        if (pipelineConfig != null) {
            // Parsed independently of parseTaskIdFromContext, so asking for both reads the same
            // JSON twice.
            return pipelineConfig.getStartTime();
        }
        return null;
    }
}
