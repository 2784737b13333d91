/*
 * Writes raw command responses collected for one network element into an HFS directory tree that
 * is built from the runtime context. process first checks the required context fields. When the
 * event carries no metric group items, it creates and syncs the element's directory. It then
 * parses each non-empty raw response into MsgData records and splits them in two. Records with an
 * echo are appended to one Res_All_Data.log. Records with only an echo path have that file synced
 * from the server, copied into the tree and deleted. Every target path must canonicalize to a
 * location under the element's directory. initialize loads collectionModelMap, which the
 * supported-type getters read, so it must run before them.
 */
package com.huawei.nce.rtnfault.output;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Preconditions;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.util.FileUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricGroupItem;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ContextConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.CollectResultUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Scanner;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 保存采集结果到hfs的输出插件
 *
 */
public class HFSFileOutput extends AbstractCollectionOutput {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSFileOutput.class);

    /**
     * Static, so it is shared by every instance of this class: all log appends in saveMmlResult
     * run one at a time, even when they target different files.
     */
    private static final Object LOCK = new Object();

    /**
     * Stays null until initialize parses the bundled JSON; getSupportData dereferences it without
     * a check.
     */
    private Map<String, List<Map<String, Object>>> collectionModelMap;

    @Override
    public void process(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput process start, metricGroup: {}, runTimeParams: {}", "pipeline-plugin-output-rtnfault:",
            pipelinePluginContext.getCollectionMetricGroup(), pipelinePluginContext.getRuntimeParams());
        try {
            validatePipelinePluginContext(pipelinePluginContext);
        } catch (IllegalArgumentException e) {
            LOGGER.info("{}, HFSFileOutput process stop, pipelinePluginContext is not validate: {}", "pipeline-plugin-output-rtnfault:",
                e.getMessage());
            return;
        }
        createHfsDir(pipelinePluginContext, dataEvent);
        saveResultToHfs(pipelinePluginContext, dataEvent);
        LOGGER.info("{} HFSFileOutput process end", "pipeline-plugin-output-rtnfault:");
    }

    /**
     * These checks read the runtime params, while buildHfsDir takes sysname, ip and uuid from
     * getNeInfo(), which is not checked here.
     */
    private void validatePipelinePluginContext(PipelinePluginContext pipelinePluginContext) {
        // 基本性校验
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeType()),
            "PipelinePluginContext NeType is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeVendor()),
            "PipelinePluginContext NeVendor is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getCollectionMetricGroup()),
            "PipelinePluginContext MetricGroup is null or empty");
        // Runtime params are read as Strings, so a present value of another type throws
        // ClassCastException, which process does not catch.
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("neIp")),
            "PipelinePluginContext NeIP is null or empty");
        Preconditions.checkArgument(
            StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("sysName")),
            "PipelinePluginContext sysName is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("neUuid")),
            "PipelinePluginContext NeUuid is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("context")),
            "PipelinePluginContext pipelineConfig Context is null or empty");
    }

    /**
     * Only an event without metric group items triggers creation. The local path is
     * /opt/backup/hfs followed by the remote path.
     */
    private void createHfsDir(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) {
        // metricGroupItems 为空时创建本地hfs目录并同步到服务端
        List<OpmMetricGroupItem> opmMetricGroupItemList = dataEvent.getMetricGroupItems();
        if (CollectionUtils.isEmpty(opmMetricGroupItemList)) {
            LOGGER.info("{} metric group items is empty", "pipeline-plugin-output-rtnfault:");
            String hfsLocalDir = buildHfsLocalDir(pipelinePluginContext);
            File hfsFile = new File(hfsLocalDir);
            // An existing local directory returns before the sync, so the server sync happens only
            // when this call created the directory.
            if (hfsFile.exists()) {
                LOGGER.info("hfs local dir is already exists");
                return;
            }
            if (!hfsFile.mkdirs()) {
                LOGGER.info("make hfs local dir fail");
                return;
            }
            String hfsRemoteDir = buildHfsRemoteDir(pipelinePluginContext);
            // Sync is skipped when mkdirs fails, so the server is never told about a directory
            // that does not exist locally.
            HFSUtil.syncToServer(hfsRemoteDir, true);
            LOGGER.info("{} hfs remote dir syncToServer, hfsRemoteDir:{}", "pipeline-plugin-output-rtnfault:", hfsRemoteDir);
        } else {
            LOGGER.info("{} metric group items is not empty", "pipeline-plugin-output-rtnfault:");
        }
    }

    private void saveResultToHfs(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) {
        // 保存采集结果
        LOGGER.info("{} Start to save result to hfs.", "pipeline-plugin-output-rtnfault:");
        // Map keys are ignored; each value is parsed on its own and saved under the same remote
        // directory.
        Map<String, String> rawCmdResponse = dataEvent.getRawCmdResponse();
        if(MapUtils.isEmpty(rawCmdResponse)){
            LOGGER.info("{} rawCmdResponse is empty", "pipeline-plugin-output-rtnfault:");
            return;
        }
        // Built once per event; building it re-parses the context JSON.
        String hfsRemotePath = buildHfsRemoteDir(pipelinePluginContext);
        for(Map.Entry<String, String> entry : rawCmdResponse.entrySet()){
            String collectResult = entry.getValue();
            if(StringUtils.isNotEmpty(collectResult)){
                saveResult(collectResult, hfsRemotePath);
            }
        }
    }

    /**
     * 将采集结果保存到hfs上
     * @param collectResult 采集结果
     * @param hfsRemotePath hfs远端目录
     */
    public void saveResult(String collectResult, String hfsRemotePath) {
        LOGGER.info("{} begin saveResult", "pipeline-plugin-output-rtnfault:");
        List<MsgData> msgDataList = CollectResultUtils.traverseResult2MsgData(collectResult);
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult is null or empty", "pipeline-plugin-output-rtnfault:");
            return;
        }
        List<MsgData> mmlDataList = new ArrayList<>();
        List<MsgData> hfcpDataList = new ArrayList<>();
        for (MsgData msgData : msgDataList) {
            if (StringUtils.isNotEmpty(msgData.getCmdEcho())) {
                mmlDataList.add(msgData);
            } else if (StringUtils.isNotEmpty(msgData.getCmdEchoPath())) {
                hfcpDataList.add(msgData);
            }
        }
        saveMmlResult(mmlDataList, hfsRemotePath);
        saveHfcpResult(hfcpDataList, hfsRemotePath);
    }

    // 保存MMLtype的log文件
    private void saveMmlResult(List<MsgData> mmlDataList, String hfsRemotePath) {
        if (CollectionUtils.isEmpty(mmlDataList)) {
            return;
        }
        String hfsFilePath = new StringBuffer().append(hfsRemotePath).append(File.separator)
            .append(mmlDataList.get(0).getHfsPath().toLowerCase(Locale.ENGLISH)).toString();
        try {
            // Canonicalizing rejects an hfsPath such as "../x" that would leave the element's
            // directory.
            if (!isInsideDir(hfsRemotePath, hfsFilePath)) {
                LOGGER.error("{} hfsFilePath is outside of hfsRemotePath", "pipeline-plugin-output-rtnfault:");
                return;
            }
            HFSFile hfsDirFile = new HFSFile(hfsFilePath);
            File localFile = new File(hfsDirFile.getCanonicalPath());
            // Writing proceeds only if the directory exists both as an HFSFile and as a plain
            // local File at its canonical path, or if mkdirs creates it.
            if ((hfsDirFile.exists() && localFile.exists()) || hfsDirFile.mkdirs()) {
                // 文件名以.log结尾
                String hfsFileFullPath = hfsFilePath + File.separator + "Res_All_Data.log";
                // 全局日志文件锁定写入
                synchronized (LOCK) {
                    // Each call opens a new writer on the fixed file name, and the writer is
                    // closed inside the lock, so appends from different calls never interleave.
                    BucketWriter bucketWriter = new BucketWriter(hfsFileFullPath);
                    for (MsgData msgData : mmlDataList) {
                        if (StringUtils.isNotEmpty(msgData.getCmdEcho())) {
                            bucketWriter.write(
                                CollectResultUtils.strFilter(
                                        CollectResultUtils.assembleCmdEcho(msgData.getCmd(), msgData.getCmdEcho()))
                                .getBytes(StandardCharsets.UTF_8));

                        }
                        LOGGER.info("{} save mml cmd {}", "pipeline-plugin-output-rtnfault:", msgData.getCmd());
                    }
                    bucketWriter.close();
                }
            } else {
                LOGGER.error("{} mkdir hfsFilePath error, hfsDirFile exists:{}, localFile exists:{}", "pipeline-plugin-output-rtnfault:",
                    hfsDirFile.exists(), localFile.exists());
                return;
            }
        } catch (IOException e) {
            LOGGER.error("{} write json saveResult to hfs failed {}", "pipeline-plugin-output-rtnfault:", e.getMessage());
        }
        // Also reached after an IOException, so this line does not mean the write succeeded.
        LOGGER.info("{} JsonPersistenceScript end saveResult", "pipeline-plugin-output-rtnfault:");
    }

    // 保存hfcp类型的结果文件
    private void saveHfcpResult(List<MsgData> hfcpDataList, String hfsRemotePath) {
        String hfsFilePath = new StringBuffer().append(hfsRemotePath).append(File.separator).toString();
        for (MsgData hfcpData : hfcpDataList) {
            String hfcpDataPath = hfcpData.getHfsPath();
            String dataPath = hfcpDataPath.substring(0, hfcpDataPath.lastIndexOf(File.separator) + 1)
                .toLowerCase(Locale.ENGLISH);
            String dataName = hfcpDataPath.substring(hfcpDataPath.lastIndexOf(File.separator) + 1);
            try {
                String targetFileName = hfsFilePath + dataPath + dataName;
                // An unsafe path skips only this record; the loop goes on with the next one.
                if (!isInsideDir(hfsRemotePath, targetFileName)) {
                    LOGGER.error("{} target file is outside of hfsRemotePath", "pipeline-plugin-output-rtnfault:");
                    continue;
                }
                HFSFile hfsDirFile = new HFSFile(hfsFilePath + dataPath);
                if (hfsDirFile.exists() || hfsDirFile.mkdirs()) {
                    String cmdEchoPath = hfcpData.getCmdEchoPath();
                    // The source is pulled from the server before it is read, copied using local
                    // canonical paths, then deleted. A failed delete is only logged.
                    HFSUtil.syncFromServer(cmdEchoPath, true);
                    HFSFile hfsFile = new HFSFile(cmdEchoPath);
                    LOGGER.info("{} copy {} to {}", "pipeline-plugin-output-rtnfault:", hfsFile.getName(), targetFileName);
                    FileUtil.copyFile(hfsFile.getCanonicalPath(), new HFSFile(targetFileName).getCanonicalPath());
                    if (!hfsFile.delete()) {
                        LOGGER.error("{} delete hfs file {} error.", "pipeline-plugin-output-rtnfault:", hfsFile.getName());
                    }
                } else {
                    LOGGER.error("{} mkdir hfsFilePath error, hfsDirFile exists:{}", "pipeline-plugin-output-rtnfault:", hfsDirFile.exists());
                    // Unlike the path check above, a directory failure returns, so the remaining
                    // records are not processed.
                    return;
                }
            } catch (IOException e) {
                // The catch sits inside the loop, so one failed copy does not stop the records
                // after it.
                LOGGER.error("{} write json saveResult to hfs failed {}", "pipeline-plugin-output-rtnfault:", e.getMessage());
            }
        }
        LOGGER.info("{} JsonPersistenceScript end saveResult", "pipeline-plugin-output-rtnfault:");
    }

    /**
     * Comparing canonical paths resolves ".." and links. Appending the separator stops sibling
     * names from matching: base "/a/ne1" with target "/a/ne10/x" checks the prefix "/a/ne1/",
     * which does not match, so the result is false.
     */
    private static boolean isInsideDir(String basePath, String targetPath) throws IOException {
        String base = new HFSFile(basePath).getCanonicalPath();
        String target = new HFSFile(targetPath).getCanonicalPath();
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(basePrefix);
    }

    private String buildHfsLocalDir(PipelinePluginContext pipelinePluginContext) {
        StringBuilder opmDirBuilder = new StringBuilder();
        // No separator is added, so ftpUploadDir "/up" yields "/opt/backup/hfs/up/...".
        opmDirBuilder.append("/opt/backup/hfs").append(buildHfsDir(pipelinePluginContext));
        return opmDirBuilder.toString();
    }

    private String buildHfsRemoteDir(PipelinePluginContext pipelinePluginContext) {
        return buildHfsDir(pipelinePluginContext).toString();
    }

    private StringBuilder buildHfsDir(PipelinePluginContext pipelinePluginContext) {
        // 目录结构: ftpUploadDir/taskId/collectdata/neUuid/sysName_neIp[_phyNeId]
        Optional<ContextConfig> contextConfig = parsePipelineConfig(pipelinePluginContext);
        PipelineNeInfo neInfo = pipelinePluginContext.getNeInfo();
        String neInfoPath = neInfo.getSysname() + "_" + neInfo.getIp();
        if(StringUtils.isNotEmpty(neInfo.getPhyNeId())){
            neInfoPath+= "_"+neInfo.getPhyNeId();
        }
        return new StringBuilder().append(contextConfig.get().getFtpInfo().getFtpUploadDir())
            .append(File.separator).append(contextConfig.get().getTaskId()).append(File.separator)
            .append("collectdata").append(File.separator)
            .append(neInfo.getUuid())
            .append(File.separator)
            .append(neInfoPath);
    }

    /**
     * Subclassing keeps the generic ContextConfig type at runtime, so fastjson can bind to it.
     */
    private static class ContextConfigReference extends com.alibaba.fastjson.TypeReference<ContextConfig> {}

    /**
     * 获取pipelineConfig中的配置
     *
     * @param pipelinePluginContext 插件上下文
     * @return 采集配置上下文
     */
    public Optional<ContextConfig> parsePipelineConfig(PipelinePluginContext pipelinePluginContext) {
        // Not cached; each call parses the context string again. The result is empty when the key
        // is missing or empty, or when the JSON parses to null.
        LOGGER.info("parsePipelineConfig -> pipelinePluginContext runTimeParams: {}",
            pipelinePluginContext.getRuntimeParams());
        if (StringUtils.isEmpty(pipelinePluginContext.getRuntimeParams().get("context"))) {
            LOGGER.error("parsePipelineConfig -> pipelinePluginContext runTimeParams no context key");
            return Optional.empty();
        }
        String context = pipelinePluginContext.getRuntimeParams().get("context");
        return Optional.ofNullable(JSON.parseObject(context, new ContextConfigReference()));
    }

    @Override
    public void update(String config) throws PipelineTaskRunException {
        LOGGER.info("{} config is {}", "pipeline-plugin-output-rtnfault:", config);
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        return getSupportData("supportOpmModel", "supportObject");
    }

    /**
     * Jackson type token for the nested map shape that unMarshal fills into collectionModelMap.
     */
    private static class MapReference extends TypeReference<Map<String, List<Map<String, Object>>>> {}

    @Override
    public Set<String> getSupportedMetricGroups(String str) {
        return getSupportData("supportOpmModel", "supportMetricGroup");
    }

    @Override
    public void initialize(Map<String, Object> map) throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput initializes... map {}", "pipeline-plugin-output-rtnfault:", map);
        InputStream inputStream = null;
        String jsonStr;
        try {
            inputStream = getClass().getClassLoader().getResourceAsStream(
                "supportversion" + File.separator + "supportversion"
                    + ".json");
            // 输入流为空时在构造Scanner之前抛出空指针异常
            Objects.requireNonNull(inputStream);
            Scanner scanner = new Scanner(inputStream, StandardCharsets.UTF_8.name());
            // The delimiter "\\Z" (end of input) makes next() return the whole stream as one
            // token. An empty stream makes next() throw NoSuchElementException.
            jsonStr = scanner.useDelimiter("\\Z").next();
            collectionModelMap = JsonUtil.unMarshal(jsonStr, new MapReference());
        } catch (IOException e) {
            LOGGER.error("{} HFSFileOutput initializes IOException, e: {}", "pipeline-plugin-output-rtnfault:", e.getMessage());
        }finally {
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOGGER.error("inputStream close failed, e: {}", e.getMessage());
                }
            }
        }
    }

    @Override
    public void start() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput starts...", "pipeline-plugin-output-rtnfault:");
    }

    @Override
    public void stop() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput stop...", "pipeline-plugin-output-rtnfault:");
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return null;
    }

    /**
     * Looks up the list under key_1 and reads key_2 from each entry. That value may be a single
     * String or a list whose String items are kept and other items ignored. For example,
     * [{"supportObject":"NE"},{"supportObject":["A","B",1]}] gives {NE, A, B}. A missing key_1 or
     * a null key_2 value throws NullPointerException, and a non-list value throws
     * ClassCastException.
     */
    private Set<String> getSupportData( String key_1, String key_2) {
        Set<String> set = new HashSet<>();
        collectionModelMap.get(key_1).forEach(supportOpm -> {
            Object object = supportOpm.get(key_2);
            if (object instanceof String){
                set.add((String) object);
            } else {
                List<?> objectList = (List) object;
                objectList.forEach(item -> {
                            if (item instanceof String) {
                                set.add((String) item);
                            }
                        });
            }
        });
        return set;
    }
}
