/*
 * Writes the raw command output carried by each pipeline event into a per-NE log file on the HFS
 * store. `process` validates the plugin context and records the NE uuid in `neUuidLock`. When the
 * event has no metric group items, it creates the NE directory locally and syncs it to the server.
 * It then parses every non-empty raw response into `MsgData` items and writes their command echoes
 * to `Res_All_Data.log` while holding that lock. The directory is built from the JSON "context"
 * runtime param together with the NE info. `initialize` must run before the supported-type
 * queries, since they read the map it loads from a classpath JSON resource.
 */
package com.huawei.nce.rtninspect.output;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Preconditions;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.hfs.BucketWriter;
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
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.util.IOUtils;

/** 巡检结果输出 */
public class HFSFileOutput extends AbstractCollectionOutput {

  private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSFileOutput.class);
  /**
   * NE uuid taken from the context's NE info in `process` and read by `saveMmlResult`; interned
   * there so every caller using the same uuid text synchronizes on one String object.
   */
  private String neUuidLock;
  /**
   * Loaded by `initialize`; maps a top-level key such as "supportOpmModel" to a list of entries
   * whose values are a String or a list.
   */
  private Map<String, List<Map<String, Object>>> collectionModelMap;

  /**
   * Order matters: validate, set the lock key, create the directory, write results, then empty the
   * event's raw responses.
   */
  @Override
  public void process(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent)
      throws PipelineTaskRunException {
    LOGGER.info(
        "{} HFSFileOutput process start, metricGroup: {}, runTimeParams: {}",
        "pipeline-plugin-output-rtninspect:",
        pipelinePluginContext.getCollectionMetricGroup(),
        pipelinePluginContext.getRuntimeParams());

    try {
      validatePipelinePluginContext(pipelinePluginContext);
    } catch (IllegalArgumentException e) {
      LOGGER.info(
          "{}, HFSFileOutput process stop, pipelinePluginContext is not validate: {}",
          "pipeline-plugin-output-rtninspect:",
          e.getMessage());
      return;
    }

    // Must be set before `saveResultToHfs`, because `saveMmlResult` synchronizes on it.
    neUuidLock = pipelinePluginContext.getNeInfo().getUuid();

    // 创建hfs目录
    createHfsDir(pipelinePluginContext, dataEvent);

    // 保存结果至HFS
    saveResultToHfs(pipelinePluginContext, dataEvent);

    // Cleared only after all responses are written; runs even when nothing was saved.
    dataEvent.getRawCmdResponse().clear();

    LOGGER.info("{} HFSFileOutput process end", "pipeline-plugin-output-rtninspect:");
  }

  /**
   * Each check throws `IllegalArgumentException` carrying its message at the first empty value,
   * which `process` catches.
   */
  private void validatePipelinePluginContext(PipelinePluginContext pipelinePluginContext) {
    Preconditions.checkArgument(
        StringUtils.isNotEmpty(pipelinePluginContext.getNeType()),
        "PipelinePluginContext NeType is null or empty");
    Preconditions.checkArgument(
        StringUtils.isNotEmpty(pipelinePluginContext.getNeVendor()),
        "PipelinePluginContext NeVendor is null or empty");
    Preconditions.checkArgument(
        StringUtils.isNotEmpty(pipelinePluginContext.getCollectionMetricGroup()),
        "PipelinePluginContext MetricGroup is null or empty");

    // The runtime params must hold non-empty strings for neIp, sysName, neUuid and context. The
    // lookups throw if a value is present but is not a String.
    Preconditions.checkArgument(
        StringUtils.isNotEmpty(pipelinePluginContext.getRuntimeParams().get("neIp")),
        "PipelinePluginContext NeIP is null or empty");
    Preconditions.checkArgument(
        StringUtils.isNotEmpty(
            pipelinePluginContext.getRuntimeParams().get("sysName")),
        "PipelinePluginContext sysName is null or empty");
    Preconditions.checkArgument(
        StringUtils.isNotEmpty(
            pipelinePluginContext.getRuntimeParams().get("neUuid")),
        "PipelinePluginContext NeUuid is null or empty");
    Preconditions.checkArgument(
        StringUtils.isNotEmpty(
            pipelinePluginContext.getRuntimeParams().get("context")),
        "PipelinePluginContext pipelineConfig Context is null or empty");
  }

  /**
   * The directory is created only when the event has no metric group items. If the local directory
   * already exists, or `mkdirs` fails, the remote sync is skipped as well.
   */
  private void createHfsDir(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) {
    List<OpmMetricGroupItem> opmMetricGroupItemList = dataEvent.getMetricGroupItems();
    if (CollectionUtils.isEmpty(opmMetricGroupItemList)) {
      LOGGER.info("{} metric group items is empty", "pipeline-plugin-output-rtninspect:");

      // 创建本地目录
      String hfsLocalDir = buildHfsLocalDir(pipelinePluginContext);
      File hfsFile = new File(hfsLocalDir);
      if (hfsFile.exists()) {
        LOGGER.info("hfs local dir is already exists");
        return;
      }
      if (!hfsFile.mkdirs()) {
        LOGGER.info("make hfs local dir fail");
        return;
      }

      // 拷贝至hfs服务器
      String hfsRemoteDir = buildHfsRemoteDir(pipelinePluginContext);
      HFSUtil.syncToServer(hfsRemoteDir, true);
      LOGGER.info(
          "{} hfs remote dir syncToServer, hfsRemoteDir:{}",
          "pipeline-plugin-output-rtninspect:",
          hfsRemoteDir);
    } else {
      LOGGER.info("{} metric group items is not empty", "pipeline-plugin-output-rtninspect:");
    }
  }

  /**
   * The map keys are ignored and empty values skipped. Each value is written under the remote
   * directory, not the /opt/backup/hfs local one.
   */
  private void saveResultToHfs(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent) {
    LOGGER.info("{} Start to save result to hfs.", "pipeline-plugin-output-rtninspect:");
    Map<String, String> rawCmdResponse = dataEvent.getRawCmdResponse();
    if (MapUtils.isEmpty(rawCmdResponse)) {
      LOGGER.info("{} rawCmdResponse is empty", "pipeline-plugin-output-rtninspect:");
      return;
    }
    String hfsRemotePath = buildHfsRemoteDir(pipelinePluginContext);
    for (Map.Entry<String, String> entry : rawCmdResponse.entrySet()) {
      String collectResult = entry.getValue();
      if (StringUtils.isNotEmpty(collectResult)) {
        saveResult(collectResult, hfsRemotePath);
      }
    }
  }

  /**
   * Parsing is done by `CollectResultUtils`; an empty parse result is logged and nothing is
   * written.
   */
  public void saveResult(String collectResult, String hfsRemotePath) {
    LOGGER.info("{} begin saveResult", "pipeline-plugin-output-rtninspect:");

    // 解析结果 List<MsgData> 格式的数据
    List<MsgData> msgDataList = CollectResultUtils.traverseResult2MsgData(collectResult);
    if (CollectionUtils.isEmpty(msgDataList)) {
      LOGGER.error("{} parse collectResult is null or empty", "pipeline-plugin-output-rtninspect:");
      return;
    }
    saveMmlResult(msgDataList, hfsRemotePath);
  }

  /**
   * The first item's hfsPath picks the subdirectory for the whole list. If it is null or empty,
   * nothing is written and the list is left uncleared.
   */
  private void saveMmlResult(List<MsgData> mmlDataList, String hfsRemotePath) {
    // 结果写到Hfs
    if (mmlDataList.get(0) == null || StringUtils.isEmpty(mmlDataList.get(0).getHfsPath())) {
      LOGGER.error("HfsFilePath is empty!");
      return;
    }

    String hfsFilePath =
        new StringBuffer()
            .append(hfsRemotePath)
            .append(File.separator)
            .append(mmlDataList.get(0).getHfsPath().toLowerCase(Locale.ENGLISH))
            .toString();
    try {
      HFSFile hfsDirFile = new HFSFile(hfsFilePath);
      File localFile = new File(hfsDirFile.getCanonicalPath());
      // The directory is created when either the HFS view or the canonical local file is missing.
      // A `mkdirs` failure returns before the list is cleared.
      if (!hfsDirFile.exists() || !localFile.exists()) {
        if (!hfsDirFile.mkdirs()) {
          LOGGER.error(
              "{} mkdir hfsFilePath error, hfsDirFile exists:{}, localFile exists:{}",
              "pipeline-plugin-output-rtninspect:",
              hfsDirFile.exists(),
              localFile.exists());
          return;
        }
      }
      String hfsFileFullPath = hfsFilePath + File.separator + "Res_All_Data.log";

      // 按网元加锁，结果写入到一个文件中
      synchronized (neUuidLock.intern()) {
        BucketWriter bucketWriter = new BucketWriter(hfsFileFullPath);
        // Items with an empty echo are skipped. Each echo is combined with its command, filtered,
        // and written as UTF-8 bytes.
        for (MsgData msgData : mmlDataList) {
          if (StringUtils.isNotEmpty(msgData.getCmdEcho())) {
            bucketWriter.write(
                CollectResultUtils.strFilter(
                        CollectResultUtils.assembleCmdEcho(msgData.getCmd(), msgData.getCmdEcho()))
                    .getBytes(StandardCharsets.UTF_8));
          }
        }
        bucketWriter.close();
      }
    } catch (IOException e) {
      LOGGER.error(
          "{} write json saveResult to hfs failed {}",
          "pipeline-plugin-output-rtninspect:",
          e.getMessage());
    }

    // Reached after a caught `IOException` too, so the parsed list is emptied whether or not the
    // write succeeded.
    mmlDataList.clear();
    LOGGER.info("{} JsonPersistenceScript end saveResult", "pipeline-plugin-output-rtninspect:");
  }

  /**
   * Plain concatenation with no separator added, e.g. "/opt/backup/hfs" + "/up/t1/..." gives
   * "/opt/backup/hfs/up/t1/...".
   */
  private String buildHfsLocalDir(PipelinePluginContext pipelinePluginContext) {
    StringBuilder opmDirBuilder = new StringBuilder();
    opmDirBuilder.append("/opt/backup/hfs").append(buildHfsDir(pipelinePluginContext));
    return opmDirBuilder.toString();
  }

  private String buildHfsRemoteDir(PipelinePluginContext pipelinePluginContext) {
    return buildHfsDir(pipelinePluginContext).toString();
  }

  /**
   * With no taskId (null config, or a context that yields none) the result is just ftpUploadDir,
   * which is "" when the config is null. Otherwise the path is
   * ftpUploadDir/taskId/collectdata/uuid/sysname_ip[_phyNeId].
   */
  private StringBuilder buildHfsDir(PipelinePluginContext pipelinePluginContext) {
    ContextConfig contextConfig = parsePipelineConfig(pipelinePluginContext);
    String taskId = "";
    String ftpUploadDir = "";
    if (contextConfig != null) {
      taskId = contextConfig.getTaskId();
      ftpUploadDir = contextConfig.getFtpInfo().getFtpUploadDir();
    }

    if (StringUtils.isEmpty(taskId)) {
      return new StringBuilder().append(ftpUploadDir);
    }

    PipelineNeInfo neInfo = pipelinePluginContext.getNeInfo();
    String neInfoPath = neInfo.getSysname() + "_" + neInfo.getIp();
    if (StringUtils.isNotEmpty(neInfo.getPhyNeId())) {
      neInfoPath += "_" + neInfo.getPhyNeId();
    }
    return new StringBuilder()
        .append(ftpUploadDir)
        .append(File.separator)
        .append(taskId)
        .append(File.separator)
        .append("collectdata")
        .append(File.separator)
        .append(neInfo.getUuid())
        .append(File.separator)
        .append(neInfoPath);
  }

  /**
   * Captures `ContextConfig` as the target type for fastjson's `JSON.parseObject`.
   */
  private static class ContextConfigReference
      extends com.alibaba.fastjson.TypeReference<ContextConfig> {}

  /**
   * A missing or empty "context" yields a fresh `ContextConfig` rather than a parse attempt.
   */
  public ContextConfig parsePipelineConfig(PipelinePluginContext pipelinePluginContext) {
    LOGGER.info(
        "parsePipelineConfig -> pipelinePluginContext runTimeParams: {}",
        pipelinePluginContext.getRuntimeParams());
    if (StringUtils.isEmpty(pipelinePluginContext.getRuntimeParams().get("context"))) {
      LOGGER.error("parsePipelineConfig -> pipelinePluginContext runTimeParams no context key");
      return new ContextConfig();
    }
    String context = pipelinePluginContext.getRuntimeParams().get("context");
    return JSON.parseObject(context, new ContextConfigReference());
  }

  @Override
  public void update(String config) throws PipelineTaskRunException {
    // Configuration updates are only logged; no state changes.
    LOGGER.info("{} config is {}", "pipeline-plugin-output-rtninspect:", config);
  }

  @Override
  public Set<String> getSupportedObjectTypes() {
    // Collects the "supportObject" values across all "supportOpmModel" entries.
    return getSupportData("supportOpmModel", "supportObject");
  }

  /**
   * Jackson type token so `JsonUtil.unMarshal` can produce the nested generic map.
   */
  private static class MapReference
      extends TypeReference<Map<String, List<Map<String, Object>>>> {}

  @Override
  public Set<String> getSupportedMetricGroups(String neType) {
    // The `neType` argument is ignored, so every NE type gets the same metric group set.
    return getSupportData("supportOpmModel", "supportMetricGroup");
  }

  @Override
  public void initialize(Map<String, Object> map) throws PipelineTaskRunException {
    LOGGER.info(
        "{} HFSFileOutput initializes... map {}", "pipeline-plugin-output-rtninspect:", map);
    // Reads supportversion.json from the classpath into `collectionModelMap`.
    InputStream inputStream = null;
    try {
      inputStream =
          getClass()
              .getClassLoader()
              .getResourceAsStream(
                  "supportversion" + File.separator + "supportversion" + ".json");
      // A missing resource throws `NullPointerException`, which the `IOException` handler does not
      // catch.
      Objects.requireNonNull(inputStream);
      // The "\\Z" delimiter makes `next()` return the whole stream as one token.
      String jsonStr = new Scanner(inputStream, StandardCharsets.UTF_8.name()).useDelimiter("\\Z").next();
      collectionModelMap = JsonUtil.unMarshal(jsonStr, new MapReference());
    } catch (IOException e) {
      LOGGER.error(
          "{} HFSFileOutput initializes IOException, e: {}",
          "pipeline-plugin-output-rtninspect:",
          e.getMessage());
    } finally {
      IOUtils.closeQuietly(inputStream);
    }
  }

  @Override
  public void start() throws PipelineTaskRunException {
    LOGGER.info("{} HFSFileOutput starts...", "pipeline-plugin-output-rtninspect:");
  }

  @Override
  public void stop() throws PipelineTaskRunException {
    LOGGER.info("{} HFSFileOutput stop...", "pipeline-plugin-output-rtninspect:");
  }

  @Override
  public List<PluginConfigurableParam> getDesigningParamItems() {
    // Returns null, not an empty list, so callers must handle null.
    return null;
  }

  @Override
  public List<PluginConfigurableParam> getRunningParamItems() {
    return null;
  }

  /**
   * Each entry value is either a single String or a list from which only String items are kept.
   * The set merges duplicates, e.g. "a" and ["a","b"] give {a, b}.
   */
  private Set<String> getSupportData(String keyOne, String keyTwo) {
    Set<String> set = new HashSet<>();
    collectionModelMap
        .get(keyOne)
        .forEach(
            supportOpm -> {
              Object object = supportOpm.get(keyTwo);
              if (object instanceof String) {
                set.add((String) object);
              } else {
                List<?> objectList = (List<?>) object;
                objectList.forEach(
                    item -> {
                      if (item instanceof String) {
                        set.add((String) item);
                      }
                    });
              }
            });
    return set;
  }
}
