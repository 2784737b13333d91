/*
 * Pipeline output plugin that writes the raw command responses of a data event into HFS files.
 * process first validates the context fields. It then creates the remote directory, but only when
 * the event carries no metric group items. Each non-empty response is routed by item name: OPT_MOD
 * items go to a CSV file named through a report-name map, two resource items go to a text file
 * that is deleted first, and all other items go to a text file with the append flag set.
 * initialize must run before getSupportedObjectTypes or getSupportedMetricGroups, because both
 * read the support map it loads from a classpath JSON resource.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Preconditions;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricGroupItem;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonHfsOutputUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.CollectResultUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class CommonHfsFileOutputScript extends AbstractCollectionOutput {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonHfsFileOutputScript.class);

    /**
     * Two placeholders: the plugin tag and the exception message.
     */
    private static final String WRITE_JSON_ERROR_LOG = "{} write json saveResult to hfs failed {}";

    /**
     * Filled by initialize from the supportversion JSON resource and null before that. It maps a
     * section key such as supportOpmModel to a list of entries, and each entry value is either a
     * string or a list of strings.
     */
    private Map<String, List<Map<String, Object>>> collectionModelMap;

    /**
     * 将采集到的对象类型型保存到服务端的HFSFile中
     */
    @Override
    public void process(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) throws PipelineTaskRunException {
        LOGGER.info("HFSFileOutput process start, metricGroup: {}, runTimeParams: {}", pipelinePluginContext.getCollectionMetricGroup(), pipelinePluginContext.getRuntimeParams());

        // 校验参数是否合法
        try {
            // A failed check surfaces as IllegalArgumentException from Preconditions. It is logged
            // and rethrown as a PipelineTaskRunException that carries only a generic message and
            // no cause.
            validatePipelinePluginContext(pipelinePluginContext);
        } catch (IllegalArgumentException e) {
            LOGGER.info("HFSFileOutput process stop, pipelinePluginContext is not validate: {}", e.getMessage());
            throw new PipelineTaskRunException("Pipeline context param invalid");
        }

        // 创建HFSFile文件夹
        createHfsDir(pipelinePluginContext, dataEvent);
        // 保存结果到HFSFile文件中
        saveResultToHfs(pipelinePluginContext, dataEvent);

        LOGGER.info("HFSFileOutput process end");
    }

    @Override
    public void update(String config) throws PipelineTaskRunException {
        LOGGER.info("{} config is {}", "pipeline-plugin-output-tncommon:", config);
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        // Gathers every string under supportObject across the supportOpmModel entries; this throws
        // NullPointerException if initialize has not loaded the map.
        return getSupportData("supportOpmModel", "supportObject");
    }

    /**
     * The named subclass keeps the full nested generic type at runtime, so unmarshalling yields
     * maps and lists instead of raw objects.
     */
    private static class MapReference extends TypeReference<Map<String, List<Map<String, Object>>>> {}
    public Set<String> getSupportedMetricGroups(String elementFlag) {
        // Same flattening as getSupportedObjectTypes, but it reads the supportMetricGroup values.
        return getSupportData("supportOpmModel", "supportMetricGroup");
    }

    @Override
    public void initialize(Map<String, Object> map) throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput initializes... map {}", "pipeline-plugin-output-tncommon:",
                map);
        String supportVerPath = "supportversion" + File.separator
                + "supportversion" + ".json";
        try (InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream(supportVerPath)) {
            // If the resource is missing, requireNonNull throws NullPointerException, which the
            // IOException handler does not catch. The \Z delimiter makes next() return the whole
            // stream as one token.
            String jsonStr = new Scanner(Objects.requireNonNull(inputStream), StandardCharsets.UTF_8.name())
                    .useDelimiter("\\Z").next();
            // Each call replaces any map loaded earlier.
            collectionModelMap = JsonUtil.unMarshal(jsonStr, new MapReference());
        } catch (IOException e) {
            LOGGER.error("{} HFSFileOutput initializes IOException, e: {}", "pipeline-plugin-output-tncommon:",
                    e.getMessage());
            throw new PipelineTaskRunException("Output plugin execute failed");
        }
    }

    @Override
    public void start() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput starts...",
                "pipeline-plugin-output-tncommon:");
    }

    @Override
    public void stop() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput stop...",
                "pipeline-plugin-output-tncommon:");
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        // No configurable parameters are offered, and the returned list is immutable.
        return Collections.emptyList();
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return Collections.emptyList();
    }

    public void validatePipelinePluginContext(PipelinePluginContext pipelinePluginContext) {
        // The checks run in order and the first failure stops with its own message. Runtime params
        // are cast to CharSequence, so a non-text value fails with ClassCastException, which
        // process does not convert.
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeType()), "PipelinePluginContext NeType is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeVendor()), "PipelinePluginContext NeVendor is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getCollectionMetricGroup()), "PipelinePluginContext MetricGroup is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty((CharSequence) pipelinePluginContext.getRuntimeParams().get("neIp")),
                "PipelinePluginContext NeIP is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty((CharSequence) pipelinePluginContext.getRuntimeParams().get("sysName")),
                "PipelinePluginContext sysName is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty((CharSequence) pipelinePluginContext.getRuntimeParams().get("neUuid")),
                "PipelinePluginContext NeUuid is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty((CharSequence) pipelinePluginContext.getRuntimeParams().get("context")),
                "PipelinePluginContext pipelineConfig Context is null or empty");
    }

    /**
     * 创建HFS文件夹
     */
    public void createHfsDir(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) {
        List<OpmMetricGroupItem> opmMetricGroupItemList = dataEvent.getMetricGroupItems();
        // A null or empty item list triggers directory creation; otherwise the method only logs.
        if (CollectionUtils.isEmpty(opmMetricGroupItemList)) {
            CommonHfsOutputUtil.createHfsDir(pipelinePluginContext);
        } else {
            LOGGER.info("{} metric group items is not empty", "pipeline-plugin-output-tncommon:");
        }
    }

    /**
     * 保存结果到HFS中
     */
    public void saveResultToHfs(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) {
        // getNeInfo must be non-null; the phyNeId is used only for logging.
        String neId = pipelinePluginContext.getNeInfo().getPhyNeId();
        LOGGER.info("{} Start to save result to hfs of ne {}.", "pipeline-plugin-output-tncommon:", neId);

        Map<String, String> rawCmdResponse = dataEvent.getRawCmdResponse();
        // A null or empty response map ends the save with nothing written.
        if (MapUtils.isEmpty(rawCmdResponse)) {
            LOGGER.info("{} rawCmdResponse is empty", "pipeline-plugin-output-tncommon:");
            return;
        }

        // The remote directory is computed once and shared by every item in the loop.
        String hfsRemotePath = CommonHfsOutputUtil.buildHfsRemoteDir(pipelinePluginContext);
        for (Map.Entry<String, String> entry : rawCmdResponse.entrySet()) {
            String collectItemName = entry.getKey();
            String collectResult = entry.getValue();
            // Entries whose result is null or empty are skipped without logging.
            if (StringUtils.isEmpty(collectResult)) {
                continue;
            }
            LOGGER.info("collect item:{}, with save result:{}", collectItemName, collectResult);
            // The prefix test ignores case, so opt_mod_x also goes to the CSV path. It runs before
            // the resource check, and continue prevents a second save of the same item.
            if (StringUtils.startsWithIgnoreCase(collectItemName, "OPT_MOD")) {
                saveResultForOptMod(collectItemName, collectResult, hfsRemotePath);
                continue;
            }
            if (isResourceCollectItem(collectItemName)) {
                saveResourceResult(collectItemName, collectResult, hfsRemotePath);
            } else {
                saveResult(collectItemName, collectResult, hfsRemotePath);
            }
        }
    }

    private boolean isResourceCollectItem(String collectItemName) {
        // Exact, case-insensitive match on the two resource item names.
        return StringUtils.equalsIgnoreCase(collectItemName, "WDM_BOARD_DATA") ||
                StringUtils.equalsIgnoreCase(collectItemName, "WDM_LOG_DATA");
    }

    public void saveResourceResult(String collectItemName, String collectResult, String hfsRemoteParentDir) {
        LOGGER.info("{} begin save resource result", collectItemName);
        List<MsgData> msgDataList = CollectResultUtils.traverseResult2MsgData(collectResult);
        // 如果解析结果为空，则直接退出
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult is null or empty", collectItemName);
            return;
        }
        // The first message's hfsPath is appended to the parent directory without a separator. For
        // example, parent /data/ne1 and hfsPath /board give the file
        // /data/ne1/board/WDM_BOARD_DATA.txt.
        final String hfsFileDir = hfsRemoteParentDir + msgDataList.get(0).getHfsPath();
        final String hfsFileFullPath = hfsFileDir + File.separator + collectItemName + ".txt";
        // 资源数据，存储之前先删除老的文件
        HFSFile hfsFile = new HFSFile(hfsFileFullPath);
        boolean fileExists = hfsFile.exists();
        boolean status = hfsFile.delete();
        LOGGER.info("resource result hfsFileFullPath {} file exists {} delete status {}",
                hfsFileFullPath, fileExists, status);
        // Append and log-file sync are both off for resource data, unlike saveResult and
        // saveResultForOptMod.
        saveCollectResult(hfsFileFullPath, hfsFileDir, msgDataList, false, false);
        LOGGER.info("{} JsonPersistenceScript end save resource result", collectItemName);
    }

    public void saveResult(String collectItemName, String collectResult, String hfsRemotePath) {
        LOGGER.info("{} begin saveResult", collectItemName);
        List<MsgData> msgDataList = CollectResultUtils.traverseResult2MsgData(collectResult);
        // 如果解析结果为空，则直接退出
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult is null or empty", collectItemName);
            return;
        }
        final String hfsFileFullPath = CommonHfsOutputUtil.getHfsFileFullPath(collectItemName, hfsRemotePath,
                ".txt");
        saveCollectResult(hfsFileFullPath, hfsRemotePath, msgDataList, true, true);
        LOGGER.info("{} collectItemName {} end saveResult", "pipeline-plugin-output-tncommon:",
                collectItemName);
    }

    public void saveResultForOptMod(final String collectItemName, final String collectResult, String hfsRemotePath) {
        LOGGER.info("{} begin saveResultForOptMod", collectItemName);
        List<MsgData> msgDataList = CollectResultUtils.traverseResult2MsgData(collectResult);
        // 如果解析结果为空，则直接退出
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult is null or empty", collectItemName);
            return;
        }
        Map<String, String> map = JsonParserUtil.getReportName();
        // Items missing from the report-name map keep their own name. For example, OPT_MOD_X with
        // no mapping is written to remotePath/OPT_MOD_X.csv.
        String fileName = map.getOrDefault(collectItemName, collectItemName);
        final String hfsFileFullPath = hfsRemotePath + File.separator + fileName + ".csv";
        saveCollectResult(hfsFileFullPath, hfsRemotePath, msgDataList, true, true);
        LOGGER.info("{} JsonPersistenceScript end saveResultForOptMod", collectItemName);
    }

    private void saveCollectResult(String hfsFileFullPath, String hfsFilePath, List<MsgData> msgDataList,
                                   boolean appendFlag, boolean bSyncHfcpLogFile) {
        try {
            // Nothing is written when the sync-state check on the directory fails. An IOException
            // is logged and swallowed, so one failed item does not stop the loop in
            // saveResultToHfs.
            boolean bCheck = CommonHfsOutputUtil.checkRemoteLocalSyncState(hfsFilePath);
            if (!bCheck) {
                return;
            }
            saveMsgDataToRemote(hfsFileFullPath, hfsFilePath, msgDataList, appendFlag, bSyncHfcpLogFile);
        } catch (IOException e) {
            LOGGER.error(WRITE_JSON_ERROR_LOG, "pipeline-plugin-output-tncommon:", e.getMessage());
        }
    }

    /**
     * Synchronized on the plugin instance, so concurrent calls on the same plugin do not
     * interleave writes. Each non-empty echo is filtered and written as one UTF-8 line using the
     * platform line separator.
     */
    private synchronized void saveMsgDataToRemote(String saveFilePath,
                                                  String saveTargetRemoteDir,
                                                  List<MsgData> msgDataList,
                                                  boolean appendFlag,
                                                  boolean bSyncHfcpLogFile) throws IOException {
        BucketWriter bucketWriter = new BucketWriter(saveFilePath, appendFlag);
        List<String> needSyncLogFileList = new ArrayList<>();
        for (MsgData msgData : msgDataList) {
            String cmdEcho = msgData.getCmdEcho();
            if (StringUtils.isNotEmpty(cmdEcho)) {
                bucketWriter.write(
                    CollectResultUtils
                            .strFilter(cmdEcho + System.getProperty("line.separator"))
                            .getBytes(StandardCharsets.UTF_8));
            }
            // Every message with an hfsPath is collected for the sync step, even when its echo is
            // empty.
            if (StringUtils.isNotEmpty(msgData.getHfsPath())) {
                needSyncLogFileList.add(msgData.getHfsPath());
            }
        }
        bucketWriter.close();
        // 同步设备日志
        if (bSyncHfcpLogFile) {
            CommonHfsOutputUtil.saveLogFileToHfsRemote(needSyncLogFileList, saveTargetRemoteDir);
        }
    }

    /**
     * Flattens the entries under keyOne. A list value contributes each String element and skips
     * any other type, and any other value is cast to String and added. A null value adds null, a
     * non-String scalar throws ClassCastException, a missing keyOne throws NullPointerException,
     * and the HashSet collapses duplicates.
     */
    private Set<String> getSupportData(String keyOne, String keyTwo) {
        Set<String> set = new HashSet<>();
        collectionModelMap.get(keyOne).forEach(supportOpm -> {
            Object object = supportOpm.get(keyTwo);
            if (object instanceof List) {
                List<?> objectList = (List<?>) object;
                objectList.forEach(item -> {
                    if (item instanceof String) {
                        set.add((String) item);
                    }
                });
            } else {
                set.add((String) object);
            }
        });
        return set;
    }

}
