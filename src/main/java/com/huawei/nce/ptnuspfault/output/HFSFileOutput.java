/*
 * Writes raw command responses from a pipeline data event into HFS text files under a directory
 * built for each task and NE. process validates the runtime context. It then creates and syncs the
 * NE directory when the event has no metric group items. Finally, it parses each non-empty raw
 * response into MsgData entries and writes them to a file named after the collect item. Items
 * named PTN_USP_BOARD_DATA go to a shared neresourceinfo directory instead. initialize must
 * succeed before the supported-type queries, which read the map it loads from the bundled
 * supportversion.json.
 */
package com.huawei.nce.ptnuspfault.output;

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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class HFSFileOutput extends AbstractCollectionOutput {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSFileOutput.class);

    private static final String LOG_PREFIX = "pipeline-plugin-output-ptnuspfault:";

    /**
     * Instance-wide monitor held around every BucketWriter loop in saveResult and
     * handleResourceResult, so concurrent calls on one instance do not interleave writes.
     */
    private final Object lock = new Object();
    /**
     * Loaded by initialize from supportversion.json; it stays null until then and if that load
     * throws IOException, and getSupportData reads it without a null check.
     */
    private Map<String, List<Map<String, Object>>> collectionModelMap;

    @Override
    public void process(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent)
            throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput process start, metricGroup: {}, runTimeParams: {}",
                LOG_PREFIX, pipelinePluginContext.getCollectionMetricGroup(), pipelinePluginContext.getRuntimeParams());

        // A failed check ends processing for this event with only a log entry; no exception
        // reaches the pipeline, so nothing is written.
        try {
            validatePipelinePluginContext(pipelinePluginContext);
        } catch (IllegalArgumentException e) {
            LOGGER.info("{}, HFSFileOutput process stop, pipelinePluginContext is not validate: {}",
                    LOG_PREFIX, e.getMessage());
            return;
        }

        // create hfs dir
        this.createHfsDir(pipelinePluginContext, dataEvent);

        // save result to hfs
        this.saveResultToHfs(pipelinePluginContext, dataEvent);
        LOGGER.info("{} HFSFileOutput process end", LOG_PREFIX);
    }

    /**
     * Checks run in order and the first failure's message is the one process logs; only runtime
     * params are checked, while the directory path is built from getNeInfo().
     */
    private void validatePipelinePluginContext(PipelinePluginContext pipelinePluginContext) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeType()),
                "PipelinePluginContext NeType is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getNeVendor()),
                "PipelinePluginContext NeVendor is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getCollectionMetricGroup()),
                "PipelinePluginContext MetricGroup is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("neIp")),
                "PipelinePluginContext NeIP is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("sysName")),
                "PipelinePluginContext sysName is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("neUuid")),
                "PipelinePluginContext NeUuid is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("context")),
                "PipelinePluginContext pipelineConfig Context is null or empty");
    }

    /**
     * Create local and remote hfs data folder when there are no metric group items.
     *
     * @param pipelinePluginContext Plug-in context
     * @param dataEvent             collected data
     */
    private void createHfsDir(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) {
        // Only events without metric group items create the directory here; events with items go
        // straight to saveResultToHfs.
        List<OpmMetricGroupItem> opmMetricGroupItemList = dataEvent.getMetricGroupItems();
        if (!CollectionUtils.isEmpty(opmMetricGroupItemList)) {
            LOGGER.info("{} metric group items is not empty", LOG_PREFIX);
            return;
        }

        LOGGER.info("{} metric group items is empty", LOG_PREFIX);
        String hfsLocalDir = buildHfsLocalDir(pipelinePluginContext);
        File hfsFile = new File(hfsLocalDir);
        // An existing local directory skips the remote sync too, so the remote directory is synced
        // only by the call that created the local one.
        if (hfsFile.exists()) {
            LOGGER.info("Hfs local dir is already exists");
            return;
        }
        if (!hfsFile.mkdirs()) {
            LOGGER.info("Make hfs local dir fail");
            return;
        }
        String hfsRemoteDir = buildHfsRemoteDir(pipelinePluginContext);
        HFSUtil.syncToServer(hfsRemoteDir, true);
        LOGGER.info("{} hfs remote dir syncToServer, hfsRemoteDir:{}", LOG_PREFIX, hfsRemoteDir);
    }

    private void saveResultToHfs(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent)
            throws PipelineTaskRunException {
        LOGGER.info("{} Start to save result to hfs.", LOG_PREFIX);
        // Keys are collect item names and values are the raw collected text; each entry becomes
        // one file.
        Map<String, String> rawCmdResponse = dataEvent.getRawCmdResponse();
        if (MapUtils.isEmpty(rawCmdResponse)) {
            LOGGER.info("{} rawCmdResponse is empty", LOG_PREFIX);
            return;
        }

        // The remote directory is built once and shared by every item of the event.
        String hfsRemotePath = buildHfsRemoteDir(pipelinePluginContext);
        for (Map.Entry<String, String> entry : rawCmdResponse.entrySet()) {
            String collectItemName = entry.getKey();
            String collectResult = entry.getValue();
            LOGGER.info("{} collectItemName: {}, collectResult:{}", LOG_PREFIX, collectItemName, collectResult);
            // Null or empty results are skipped without a log at error level.
            if (StringUtils.isNotEmpty(collectResult)) {
                saveResult(collectItemName, collectResult, hfsRemotePath, pipelinePluginContext);
            }
        }
    }

    /**
     * Process the result returned by the collection task and save it to hfs.
     *
     * @param collectItemName       collect item name, used as the txt file name
     * @param collectResult         script execute echo
     * @param hfsRemotePath         Remote ftp upload path
     * @param pipelinePluginContext plugin context, include ne uuid and taskid
     * @throws PipelineTaskRunException write fail
     */
    public void saveResult(String collectItemName, String collectResult, String hfsRemotePath,
            PipelinePluginContext pipelinePluginContext) throws PipelineTaskRunException {
        LOGGER.info("{} begin saveResult", LOG_PREFIX);
        List<MsgData> msgDataList = CollectResultUtils.traverseResult2MsgData(collectResult);
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult is null or empty", LOG_PREFIX);
            return;
        }
        // Board data ignores hfsRemotePath and the MsgData path and goes to the neresourceinfo
        // directory.
        if ("PTN_USP_BOARD_DATA".equals(collectItemName)) {
            handleResourceResult(collectItemName, msgDataList, pipelinePluginContext);
            return;
        }
        // The target directory comes from the first MsgData only; every message in the list is
        // written to this one file, even if its own getHfsPath differs.
        String hfsFilePath = hfsRemotePath + msgDataList.get(0).getHfsPath();
        try {
            HFSFile hfsDirFile = new HFSFile(hfsFilePath);
            final File localFile = new File(hfsDirFile.getCanonicalPath());
            // The directory is (re)created when either the HFS view or its local canonical path is
            // missing; a failed mkdirs drops the item without throwing.
            if (!hfsDirFile.exists() || !localFile.exists()) {
                if (!hfsDirFile.mkdirs()) {
                    LOGGER.error("{} mkdir hfsFilePath error, hfsDirFile exists:{}, localFile exists:{}",
                            LOG_PREFIX, hfsDirFile.exists(), localFile.exists());
                    return;
                }
            }
            String hfsFileFullPath = hfsFilePath + File.separator + collectItemName + ".txt";
            HFSFile txtFile = new HFSFile(hfsFileFullPath);
            // Any earlier file for the same item is deleted through both the HFS handle and the
            // local canonical path so the new result replaces it; delete results are only logged.
            if (txtFile.exists()) {
                // hfs file exists, delete it
                boolean delete = txtFile.delete();
                LOGGER.warn("{} is exist , delete result : {}", hfsFileFullPath, delete);
            }
            File txtLocalFile = new File(txtFile.getCanonicalPath());
            if (txtLocalFile.exists()) {
                boolean delete = txtLocalFile.delete();
                LOGGER.warn("{} is exist , delete local txt result : {}", txtFile.getCanonicalPath(), delete);
            }
            // The lock covers opening, every write and closing, so one item's file is written by
            // one thread at a time.
            synchronized (lock) {
                BucketWriter bucketWriter = new BucketWriter(hfsFileFullPath);
                for (MsgData msgData : msgDataList) {
                    handleEchoResult(bucketWriter, msgData);
                    // Besides the inline echo, each message may carry an echo stored as a separate
                    // file, which is copied next to the text file.
                    handleEchoHfsPath(hfsRemotePath, msgData);
                }
                bucketWriter.close();
            }
        } catch (IOException e) {
            LOGGER.error("{} write json saveResult to hfs failed", LOG_PREFIX, e);
            throw new PipelineTaskRunException("IOException");
        }
        LOGGER.info("{} JsonPersistenceScript end saveResult", LOG_PREFIX);
    }

    private void handleResourceResult(String fileName, List<MsgData> msgDataList,
            PipelinePluginContext pipelinePluginContext) throws PipelineTaskRunException {
        // This directory depends only on the FTP upload dir, not on the NE, so every NE writes the
        // same PTN_USP_BOARD_DATA.txt here.
        String hfsDir = parsePipelineConfig(pipelinePluginContext).getFtpInfo().getFtpUploadDir() + "/neresourceinfo";
        HFSUtil.syncToServer(hfsDir, true);
        String hfsFileFullPath = hfsDir + File.separator + fileName + ".txt";
        try {
            HFSFile hfsDirFile = new HFSFile(hfsDir);
            final File localFile = new File(hfsDirFile.getCanonicalPath());
            if (!hfsDirFile.exists() || !localFile.exists()) {
                if (!hfsDirFile.mkdirs()) {
                    LOGGER.error("{} mkdir hfsFilePath error, hfsDirFile exists:{}, localFile exists:{}",
                            LOG_PREFIX, hfsDirFile.exists(), localFile.exists());
                    return;
                }
            }
            synchronized (lock) {
                BucketWriter bucketWriter = new BucketWriter(hfsFileFullPath, false);
                // Unlike handleEchoResult, only the echo is written, followed by the platform line
                // separator and passed through strFilter; messages with an empty echo still add a
                // line.
                for (MsgData msgData : msgDataList) {
                    bucketWriter.write(CollectResultUtils.strFilter(msgData.getCmdEcho()
                            + System.getProperty("line.separator")).getBytes(StandardCharsets.UTF_8));
                }
                bucketWriter.close();
            }
        } catch (IOException e) {
            LOGGER.error("{} write json saveResult to hfs failed {}", LOG_PREFIX, e.getMessage());
            throw new PipelineTaskRunException("Handle resource file error.");
        }
    }

    /**
     * Messages with no inline echo add nothing; otherwise the command and echo are combined by
     * assembleCmdEcho, filtered, and written as UTF-8.
     */
    private void handleEchoResult(BucketWriter bucketWriter, MsgData msgData) throws IOException {
        if (StringUtils.isEmpty(msgData.getCmdEcho())) {
            return;
        }
        bucketWriter.write(
                CollectResultUtils.strFilter(CollectResultUtils.assembleCmdEcho(msgData.getCmd(), msgData.getCmdEcho()))
                        .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Pulls the echo file at cmdEchoPath from the server and copies it into the message's
     * directory, named after its command. The copy is then pushed back to the server.
     */
    private void handleEchoHfsPath(String hfsRemotePath, MsgData msgData) throws IOException {
        String cmdEchoPath = msgData.getCmdEchoPath();
        if (StringUtils.isEmpty(cmdEchoPath)) {
            return;
        }
        LOGGER.info("{} cmdEchoPath is: {}", LOG_PREFIX, cmdEchoPath);
        String hfsPath = hfsRemotePath + msgData.getHfsPath();
        HFSFile hfsDir = new HFSFile(hfsPath);
        if (!hfsDir.exists()) {
            if (!hfsDir.mkdirs()) {
                LOGGER.error("{} mkdir hfsDir error, dir: {}", LOG_PREFIX, hfsDir);
                return;
            }
        }
        // The source must be synced down first so its local canonical path exists for
        // FileUtil.copyFile.
        HFSUtil.syncFromServer(cmdEchoPath, true);
        HFSFile hfsFile = new HFSFile(cmdEchoPath);
        String targetFileName = hfsPath + File.separator + msgData.getCmd();
        try {
            boolean isCopy = FileUtil.copyFile(hfsFile.getCanonicalPath(), new HFSFile(targetFileName).getCanonicalPath());
            LOGGER.info("{} copy {} to {} ===>>> {}", LOG_PREFIX, hfsFile.getName(), targetFileName, isCopy);
        } finally {
            boolean isDelete = hfsFile.delete();
            LOGGER.info("{} delete hfs file {} ===>>> {}", LOG_PREFIX, hfsFile.getName(), isDelete);
        }
        HFSUtil.syncToServer(targetFileName, true);
    }

    /**
     * The local mirror is the remote path under a fixed root; with an empty remote path it is just
     * /opt/backup/hfs.
     */
    private String buildHfsLocalDir(PipelinePluginContext pipelinePluginContext) {
        return "/opt/backup/hfs" + buildHfsDir(pipelinePluginContext).toString();
    }

    private String buildHfsRemoteDir(PipelinePluginContext pipelinePluginContext) {
        return buildHfsDir(pipelinePluginContext).toString();
    }

    private StringBuilder buildHfsDir(PipelinePluginContext pipelinePluginContext) {
        ContextConfig contextConfig = parsePipelineConfig(pipelinePluginContext);
        PipelineNeInfo neInfo = pipelinePluginContext.getNeInfo();
        String neInfoPath = neInfo.getSysname() + "_" + neInfo.getIp();
        // The physical NE id is appended only when present, so NEs without one end at sysname_ip.
        if (StringUtils.isNotEmpty(neInfo.getPhyNeId())) {
            neInfoPath += "_" + neInfo.getPhyNeId();
        }
        // A null config yields an empty builder, so remote paths become relative to the empty
        // string.
        if (contextConfig != null) {
            return new StringBuilder().append(contextConfig.getFtpInfo().getFtpUploadDir()).append(File.separator)
                    .append(contextConfig.getTaskId())
                    .append(File.separator)
                    .append("collectdata")
                    .append(File.separator)
                    .append(neInfo.getUuid())
                    .append(File.separator)
                    .append(neInfoPath);
        }
        return new StringBuilder();
    }

    //key: context
    public ContextConfig parsePipelineConfig(PipelinePluginContext pipelinePluginContext) {
        LOGGER.info("parsePipelineConfig -> pipelinePluginContext runTimeParams: {}", pipelinePluginContext.getRuntimeParams());
        if (StringUtils.isEmpty(pipelinePluginContext.getRuntimeParams().get("context"))) {
            LOGGER.error("parsePipelineConfig -> pipelinePluginContext runTimeParams no context key");
            return new ContextConfig();
        }
        String context = pipelinePluginContext.getRuntimeParams().get("context");
        return JSON.parseObject(context, new ConCfgModel());
    }

    /**
     * Type token subclass so fastjson keeps the generic target type when parsing.
     */
    private static class ConCfgModel extends com.alibaba.fastjson.TypeReference<ContextConfig> {
    }

    @Override
    public void update(String config) throws PipelineTaskRunException {
        LOGGER.info("{} config is {}", LOG_PREFIX, config);
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        // Both queries read the same supportOpmModel list, just different keys.
        return this.getSupportData("supportOpmModel", "supportObject");
    }

    /**
     * Type token subclass so JsonUtil can unmarshal the nested generic map type.
     */
    private static class MapReference extends TypeReference<Map<String, List<Map<String, Object>>>> {
    }

    @Override
    public Set<String> getSupportedMetricGroups(String group) {
        // The group argument is ignored; every group gets the same set.
        return this.getSupportData("supportOpmModel", "supportMetricGroup");
    }

    @Override
    public void initialize(Map<String, Object> map) throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput initializes... map {}", LOG_PREFIX, map);
        try (InputStream inputStream = getClass().getClassLoader().
                getResourceAsStream("supportversion" + File.separator + "supportversion" + ".json")) {
            // A missing resource throws NullPointerException here, which the IOException handler
            // does not catch, so initialize fails with it.
            Objects.requireNonNull(inputStream);
            // Delimiter \Z makes the whole stream one token, so the full file is read in one
            // next() call; an empty file makes next() throw NoSuchElementException.
            String jsonStr = new Scanner(inputStream, StandardCharsets.UTF_8.name()).useDelimiter("\\Z").next();
            this.collectionModelMap = JsonUtil.unMarshal(jsonStr, new MapReference());
        } catch (IOException e) {
            // Only logged; the map keeps its previous value.
            LOGGER.error("HFSFileOutput initializes... fail,e {}", e.getMessage());
        }
    }

    @Override
    public void start() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput starts...", LOG_PREFIX);

    }

    @Override
    public void stop() throws PipelineTaskRunException {
        LOGGER.info("{} HFSFileOutput stop...", LOG_PREFIX);
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        // No designing parameters; callers receive null rather than an empty list.
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return null;
    }

    /**
     * For each map in the list under keyOne, the value under keyTwo is either one string or a list
     * whose string items are kept. For example, [{"k":"A"},{"k":["B","C",5]}] gives {A, B, C}.
     * Non-string list items are dropped, and duplicates collapse in the set.
     */
    private Set<String> getSupportData(String keyOne, String keyTwo) {
        Set<String> set = new HashSet<>();
        this.collectionModelMap.get(keyOne).forEach(supportOpm -> {
            Object object = supportOpm.get(keyTwo);
            if (object instanceof String) {
                set.add((String) object);
                return;
            }
            List<?> objectList = (List) (object);
            objectList.forEach(item -> {
                if (item instanceof String) {
                    set.add((String) item);
                }
            });
        });
        return set;
    }
}
