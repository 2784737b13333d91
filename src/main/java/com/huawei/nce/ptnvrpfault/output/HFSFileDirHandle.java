/*
 * Builds the per-NE HFS directory path from the pipeline context and, when an event carries no
 * metric group items, creates that directory locally and syncs it to the HFS server. The path is
 * ftpUploadDir/taskId/collectdata/uuid/sysname_ip[_phyNeId]. The upload dir and task id come from
 * the JSON held under the "context" runtime param, which parsePipelineConfig reads. The remote
 * form is that path alone, and the local form prefixes it with a fixed backup root. HFSFileOutput
 * reuses the remote form as the base for its result files.
 */
package com.huawei.nce.ptnvrpfault.output;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricGroupItem;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ContextConfig;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * HFS 文件目录创建生成
 *
 */
public final class HFSFileDirHandle {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSFileDirHandle.class);

    /**
     * Prefix for every log line, filled with the NE IP from the context.
     */
    private static final String NEIP_FORMAT = "pipeline-plugin-output-ptnvrpfault: neip=[%s]";

    private HFSFileDirHandle() {
    }

    /**
     * 创建文件目录，输出至文件用
     *
     * @param pipelinePluginContext pipelinePluginContext
     * @param dataEvent dataEvent
     */
    public static void createHfsDir(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) {
        // Only events with no metric group items create the directory; an event with items returns
        // after logging. An existing local directory or a failed mkdirs also returns early, so the
        // remote sync runs only right after this call has created the directory.
        String neIp = pipelinePluginContext.getNeInfo().getIp();
        List<OpmMetricGroupItem> opmMetricGroupItemList = dataEvent.getMetricGroupItems();
        if (!CollectionUtils.isEmpty(opmMetricGroupItemList)) {
            LOGGER.info("{} metric group items is not empty",
                    String.format(Locale.ENGLISH, NEIP_FORMAT, neIp));
            return;
        }
        LOGGER.info("{} metric group items is empty",
                String.format(Locale.ENGLISH, NEIP_FORMAT, neIp));
        String hfsLocalDir = buildHfsLocalDir(pipelinePluginContext);
        File hfsFile = new File(hfsLocalDir);
        if (hfsFile.exists()) {
            LOGGER.info("{} Hfs local dir is already exists", String.format(Locale.ENGLISH, NEIP_FORMAT, neIp));
            return;
        }
        if (!hfsFile.mkdirs()) {
            LOGGER.info("{} make hfs local dir fail", String.format(Locale.ENGLISH, NEIP_FORMAT, neIp));
            return;
        }
        String hfsRemoteDir = buildHfsRemoteDir(pipelinePluginContext);
        HFSUtil.syncToServer(hfsRemoteDir, true);
        LOGGER.info("{} hfs remote dir syncToServer, hfsRemoteDir:{}", String.format(Locale.ENGLISH, NEIP_FORMAT, neIp),
                hfsRemoteDir);
    }

    /**
     * 构造HFS本地目录
     *
     * @param pipelinePluginContext  pipelinePluginContext
     * @return String
     */
    private static String buildHfsLocalDir(PipelinePluginContext pipelinePluginContext) {
        // The backup root is joined directly to the built path, and no separator is added between
        // them.
        return "/opt/backup/hfs" + buildHfsDir(pipelinePluginContext).toString();
    }

    static String buildHfsRemoteDir(PipelinePluginContext pipelinePluginContext) {
        return buildHfsDir(pipelinePluginContext).toString();
    }

    private static StringBuilder buildHfsDir(PipelinePluginContext pipelinePluginContext) {
        ContextConfig contextConfig = parsePipelineConfig(pipelinePluginContext);
        // Guards only against a null parse result; an empty ContextConfig from a missing "context"
        // param passes this check.
        Objects.requireNonNull(contextConfig);
        PipelineNeInfo neInfo = pipelinePluginContext.getNeInfo();
        String neInfoPath = neInfo.getSysname() + "_" + neInfo.getIp();
        if (StringUtils.isNotEmpty(neInfo.getPhyNeId())) {
            neInfoPath += "_" + neInfo.getPhyNeId();
        }
        return new StringBuilder().append(contextConfig.getFtpInfo().getFtpUploadDir())
                .append(File.separator)
                .append(contextConfig.getTaskId())
                .append(File.separator)
                .append("collectdata")
                .append(File.separator)
                .append(neInfo.getUuid())
                .append(File.separator)
                .append(neInfoPath);
    }

    /**
     * 转换Context为对象
     *
     * @param pipelinePluginContext PipelinePluginContext
     * @return ContextConfig
     */
    public static ContextConfig parsePipelineConfig(PipelinePluginContext pipelinePluginContext) {
        String neIp = pipelinePluginContext.getNeInfo().getIp();
        LOGGER.info("{} parsePipelineConfig -> pipelinePluginContext runTimeParams: {}",
                String.format(Locale.ENGLISH, NEIP_FORMAT, neIp),
                pipelinePluginContext.getRuntimeParams());
        // A missing or empty "context" yields a default ContextConfig instead of null; otherwise
        // fastjson binds the JSON to ContextConfig.
        String context = pipelinePluginContext.getRuntimeParams().get("context");
        if (StringUtils.isEmpty(context)) {
            LOGGER.error("{} parsePipelineConfig -> pipelinePluginContext runTimeParams no context key",
                    String.format(Locale.ENGLISH, NEIP_FORMAT, neIp));
            return new ContextConfig();
        }
        return JSON.parseObject(context, new ContextConfigReference());
    }

    /**
     * Subclass that carries ContextConfig as the target type for fastjson's parseObject.
     */
    private static class ContextConfigReference extends TypeReference<ContextConfig> {}
}
