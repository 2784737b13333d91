/*
 * Runs one collection of a single resource type against the integration REST service as a
 * Runnable. It asks that service which baseline properties of the type it supports, starts an
 * export under a fresh session ID and polls until the export reports completion. Exported CSVs are
 * fetched from HFS into a tmp directory, given a resId column when they lack one, and zipped to
 * the task's HFS path. Full syncs upload that zip; other syncs diff it against the previous backup
 * zip and publish add, delete and modify records through MsgProducer before the zip becomes the
 * new backup. Every exit of run marks the type false in the task center and reports an error code
 * and percentage through CollectorManager.
 */
package com.huawei.nce.analyzer.inv.collector;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.invidgenerator.sdk.IDGenerator;
import com.huawei.nce.analyzer.inv.model.AIExportQueryParam;
import com.huawei.nce.analyzer.inv.model.AIExportResponse;
import com.huawei.nce.analyzer.inv.model.IntegrateInterface;
import com.huawei.nce.analyzer.inv.model.InterfaceResponse;
import com.huawei.nce.analyzer.inv.subscribe.MsgProducer;
import com.huawei.nce.analyzer.inv.util.CommonUtil;
import com.huawei.nce.analyzer.inv.util.ConfigMgr;
import com.huawei.nce.analyzer.inv.util.FileUtils;
import com.huawei.nce.analyzer.inv.util.HfsFileUtils;
import com.huawei.nce.analyzer.inv.util.IDMappingUtil;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.model.ProgressMoudle;
import com.huawei.nce.analyzer.model.SyncTask;
import com.huawei.nce.anly.comparator.cbb.before.DataIBLComp;
import com.huawei.nce.anly.comparator.cbb.before.IDataIBLComp;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompResult;
import com.huawei.nce.anly.inv.cbb.IDGenProxy;
import com.huawei.nce.anly.inv.cbb.csv.CSVReaderEx;
import com.huawei.nce.anly.inv.cbb.csv.CSVWriteEx;
import com.huawei.nce.anly.inv.cbb.model.CollectorModel;
import com.huawei.nce.anly.inv.cbb.model.Property;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.eclipse.jetty.util.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class AICollectorTask implements Runnable {
  private static final Logger LOGGER = LoggerFactory.getLogger(AICollectorTask.class);
  private static final String INTERFACE_URL = "/rest/agentintegrateservice/v1/integrate/interfaces";
  private static final String RESOURCE_FULL_SYNC = "/rest/agentintegrateservice/v1/em/resource/";
  private static final String RESOURCE_FULL_SYNC_PROGRESS = "/rest/agentintegrateservice/v1/em/resource_sync";
  /**
   * Export wait limit in milliseconds, read from the AI_COLLECTOR_TIMEOUT setting; a missing or
   * non-numeric value falls back to 4 * 60 * 60 * 1000 = 14,400,000 ms. With the 15 second poll
   * interval, the default allows about 960 progress queries.
   */
  private static final int TIMEOUT = NumberUtils
      .toInt(InvCxtAware.getBean(ConfigMgr.class).getConfig("AI_COLLECTOR_TIMEOUT"), 4 * 60 * 60 * 1000);
  /**
   * Local root that every relative HFS path is appended to before it is touched on disk.
   */
  private static final String HFSROOTDIR = "/opt/backup/hfs";
  private static final int QUERY_TASK_INTERVAL = 15;
  //资源对象黑名单，由平台自己产生全局唯一ID
  private static List<String> resIdBlackList = Arrays
      .asList("UserDomain", "IPPool", "InterfaceCar", "OTSTTPOptInfo", "QoSPRI", "XQosIfQueue", "CBQosInterfaceCar",
          "DaughterCard", "Laser", "SECTION", "RadioLink", "RadioLinkPG", "XPICPG", "PLAPG", "NativeETHELan", "TestID",
          "MIMOPG", "InterfaceVlan");
  /**
   * Column name checked in CSV headers and zip entries, and inserted when a file has only res_id.
   */
  private static final String RESID = "resId";

  /**
   * The initializer fills this at construction, and aiBaseLine below reads it during field
   * initialization, so this declaration must stay above aiBaseLine.
   */
  @Autowired
  private CollectorManager collectorManager = InvCxtAware.getBean(CollectorManager.class);
  /**
   * Baseline collector models for owner "AI", looked up by resType when the supported columns are
   * built.
   */
  private Map<String, CollectorModel> aiBaseLine = collectorManager.getCollectorModelByOwner("AI");

  private String taskId;
  private String owner;
  private String resType;
  private String syncType;
  private boolean reCollect;
  private String hfsPath;
  private String hfsArchiveDir;
  private String destDirPath;
  private String backupDirPath;
  private String tmpDirPath;
  /**
   * One progress object per task: run stamps the task ID on it once, and each notifyProgress call
   * overwrites its code and percentage before sending it.
   */
  private ProgressMoudle progressMoudle = new ProgressMoudle();

  /**
   * Every working directory is derived from the parent of hfsPath. For example, "a/b/x.zip" gives
   * archive dir "a/b", backup dir "a/b/backup" and tmp dir "a/b/tmp", all relative until prefixed
   * with HFSROOTDIR.
   */
  public AICollectorTask(String taskId, SyncTask task) {
    this.taskId = taskId;
    this.owner = task.getOwner();
    this.resType = task.getSyncResType();
    this.syncType = task.getSyncType();
    this.reCollect = task.getReCollect();
    this.hfsPath = task.getHfsPath();
    this.hfsArchiveDir = new File(hfsPath).getParent();
    this.destDirPath = hfsArchiveDir;
    this.backupDirPath = hfsArchiveDir + File.separator + "backup";
    this.tmpDirPath = this.hfsArchiveDir + File.separator + "tmp";
  }

  /**
   * 采集任务入口
   *
   */
  @Override
  public void run() {
    Long startTime = System.currentTimeMillis();
    LOGGER.warn("[AICollector] resType {} : begin to get resource from AI, hfs path is {}", resType, hfsPath);

    progressMoudle.setTaskUuid(taskId);
    // Each early return below first sets the type to false in the task center, so that entry is
    // released on every path, including the catch.
    try {
      //如果不需要重新收集，且hfs文件存在，结束任务
      if (!reCollect) {
        // Only when reCollect is false may an existing HFS archive end the task, reported as code
        // 1001 at 100 percent.
        if (HfsFileUtils.checkHfsFile(hfsPath)) {
          AICollectorService.getTaskCenter().put(resType, false);
          notifyProgress(String.valueOf(1001), 100);
          LOGGER.warn("[AICollector] resType {} : no need reCollect!", resType);
          return;
        }
        LOGGER.warn("[AICollector] resType {} : there is no exist hfs file, need reCollect!", resType);
      }

      // An empty list happens when the type supports none of its baseline properties, when the
      // interface query fails, or when a property's version is not listed. Any of these ends the
      // run with code 1002.
      List<String> resColList = querySupportResColList();
      if (resColList.isEmpty()) {
        AICollectorService.getTaskCenter().put(resType, false);
        LOGGER.error("[AICollector] resType {} : resource properties of baseline are not valid.", resType);
        notifyProgress(String.valueOf(1002), 100);
        return;
      }

      notifyProgress(String.valueOf(1003), 10);
      //发送AI同步请求
      String sessionID = CommonUtil.generateGUID();
      sendAIResRequest(RESOURCE_FULL_SYNC + resType, sessionID, resColList);

      long beginTime = System.currentTimeMillis();
      List<String> resultFiles = new ArrayList<>();
      notifyProgress(String.valueOf(1003), 50);
      // Polls every QUERY_TASK_INTERVAL seconds. queryProgressRequest fills resultFiles only once
      // the export reports finished, so the list is complete when the loop exits.
      while (!queryProgressRequest(sessionID, resultFiles)) {
        long current = System.currentTimeMillis();
        if (current - beginTime > TIMEOUT) {
          AICollectorService.getTaskCenter().put(resType, false);
          LOGGER.error("[AICollector] resType {} : Export file timeout, over 60 minutes!", resType);
          notifyProgress(String.valueOf(1002), 100);
          return;
        }
        TimeUnit.SECONDS.sleep(QUERY_TASK_INTERVAL);
      }

      notifyProgress(String.valueOf(1003), 80);

      // A finished export with no files counts as success (1001) and leaves the HFS archive
      // untouched.
      if (resultFiles.isEmpty()) {
        AICollectorService.getTaskCenter().put(resType, false);
        LOGGER.warn("[AICollector] resType {} : the fileList exported is empty, collect finished.", resType);
        notifyProgress(String.valueOf(1001), 100);
        return;
      }

      // The column count doubles as the position where a missing resId column is inserted into
      // each CSV row.
      if (!dealWithResultFiles(resultFiles, resColList.size())) {
        AICollectorService.getTaskCenter().put(resType, false);
        LOGGER.error("[AICollector] resType {} : deal with result files failed!", resType);
        notifyProgress(String.valueOf(1002), 100);
        return;
      }

      AICollectorService.getTaskCenter().put(resType, false);
      notifyProgress(String.valueOf(1001), 100);
      Long endTime = System.currentTimeMillis();
      LOGGER.warn("[AICollector] resType {} : export data success! cost time : {} seconds", resType,
          (endTime - startTime) / 1000L);
    } catch (Exception e) {
      // Any exception, including a missing baseline entry for resType or an interrupted sleep,
      // ends here with code 1002.
      AICollectorService.getTaskCenter().put(resType, false);
      LOGGER.error("[AICollector] resType {} : export fail, errorInfo is {}", resType, e.getStackTrace());
      notifyProgress(String.valueOf(1002), 100);
    }
  }

  /**
   * 由接口查询支持采集的资源属性
   *
   * @return 属性列表
   */
  private List<String> querySupportResColList() {
    List<String> colList = new ArrayList<>();
    // Throws when the baseline has no model for resType; run turns that into a failure report.
    List<Property> properties = aiBaseLine.get(resType).getProperties();
    Map<String, List<String>> interfaceVersionMap = this.generateInterfaceVersionMap();
    for (Property property : properties) {
      // Only the first listed version of each property is checked against the versions the service
      // reports for "em/resource/<resType>".
      String version = property.getVersions().get(0);
      if (CollectionUtils.isNotEmpty(interfaceVersionMap.get("em/resource/" + resType))
          && interfaceVersionMap.get("em/resource/" + resType).contains(version)) {
        colList.add(property.getName());
      }
    }
    return colList;
  }

  /**
   * Builds a map from interface name to its supported versions. A version string such as "v1,v2"
   * becomes ["v1", "v2"], and a null version becomes an empty list. Query failures and exceptions
   * yield an empty map, which makes every property unsupported.
   */
  private Map<String, List<String>> generateInterfaceVersionMap() {
    try {
      List<IntegrateInterface> interfaceList = this.queryInterfacesList();
      if (interfaceList == null || interfaceList.isEmpty()) {
        return new HashMap<>();
      }
      Map<String, List<String>> interfaceVersionMap = new HashMap<>();
      for (IntegrateInterface interfaceInfo : interfaceList) {
        List<String> versionList =
            null == interfaceInfo.getVersion() ? new ArrayList<>() :
                new ArrayList<>(Arrays.asList(interfaceInfo.getVersion().split(",")));
        interfaceVersionMap.put(interfaceInfo.getName(), versionList);
      }
      return interfaceVersionMap;
    } catch (Exception e) {
      LOGGER.error("[AICollector] generate interfaceVersionMap failed, errorInfo: {}", e);
      return new HashMap<>();
    }
  }

  /**
   * 查询集成接口
   *
   * @return 接口列表，查询失败时为null
   */
  private List<IntegrateInterface> queryInterfacesList() {
    RestfulResponse response;
    try {
      RestfulParametes restParametes = new RestfulParametes();

      String url = INTERFACE_URL + "?resourceType=" + resType;
      response = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restParametes);
      if (!CommonUtil.isResponseOK(response)) {
        return null;
      }
      String rspStr = response.getResponseContent();
      LOGGER.info("[AICollector] query interfaces: {}", rspStr);

      InterfaceResponse interfaceRsp = JsonUtil.fromJson(rspStr, InterfaceResponse.class);
      if (null == interfaceRsp) {
        return null;
      }

      return interfaceRsp.getInterfaces();
    } catch (ServiceException e) {
      LOGGER.error("[AICollector] query interfaces error, errorInfo: {}", e);
      return null;
    }
  }

  /**
   * AI同步请求
   *
   * @param url
   * @param sessionID 当前任务的ID
   * @param resColList 采集的资源对象属性
   * @return
   * @throws ServiceException
   */
  private AIExportResponse sendAIResRequest(String url, String sessionID, List<String> resColList)
      throws ServiceException {
    AIExportQueryParam param = new AIExportQueryParam();
    param.setColFilter(resColList);
    param.setSessionId(sessionID);
    String jsonStr = JSON.toJSONString(param);

    LOGGER.warn("[AICollector] resType {} : AI export param is {}", resType, jsonStr);

    RestfulParametes restfulParametes = new RestfulParametes();
    restfulParametes.putHttpContextHeader("Content-Type", "application/json");
    restfulParametes.putHttpContextHeader("Accept", "application/json");
    restfulParametes.setRawData(jsonStr);
    return aISyncRequest(url, restfulParametes, "POST");
  }

  /**
   * 查询导出进度
   *
   * @param sessionID 当前任务的ID
   * @return
   * @throws ServiceException
   */
  private boolean queryProgressRequest(String sessionID, List<String> resultFiles) throws ServiceException {
    RestfulParametes restfulParametes = new RestfulParametes();
    AIExportResponse response =
        aISyncRequest(RESOURCE_FULL_SYNC_PROGRESS + "?session_id=" + sessionID, restfulParametes, "GET");
    if (!response.isFinished()) {
      return false;
    }
    resultFiles.addAll(response.getResultFiles());
    LOGGER.info("[AICollector] resType {} : query progress finished, errorInfo : {}", resType, response.getErrorInfo());
    return true;
  }

  /**
   * Shared GET/POST helper. A non-OK response is raised as a ServiceException, and the catch below
   * wraps every ServiceException, including that one, after logging its HTTP code.
   */
  private AIExportResponse aISyncRequest(String url, RestfulParametes restfulParametes, String httpMethod)
      throws ServiceException {
    try {
      LOGGER.warn("[AICollector] resType {} : Bgein to get resource from AI, the url is:{}", resType, url);
      RestfulResponse response = null;
      if ("POST".equals(httpMethod)) {
        response = new RestAdapter(RestfulBackendProxy.getRestful()).post(url, restfulParametes);
      } else if ("GET".equals(httpMethod)) {
        response = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes);
      }
      if (!CommonUtil.isResponseOK(response)) {
        // request error
        LOGGER.error("[AICollector] resType {} : send request failed, url is : {}", resType, url);
        throw new ServiceException("AI sync request error.");
      }
      // The body is parsed into AIExportResponse without a null check, so callers dereference
      // whatever the parse yields.
      AIExportResponse rsp = JsonUtil.fromJson(response.getResponseContent(), AIExportResponse.class);
      LOGGER.info("[AICollector] resType {} : get file from AI, response", resType);
      return rsp;
    } catch (ServiceException e) {
      LOGGER.error("[AICollector] resType {} : AI export response error, retCode {}, message {}.",
          resType, e.getHttpCode(), e.getMessage());
      throw new ServiceException(e);
    }
  }

  /**
   * 任务进度更新通知
   *
   * @param errorCode 错误码
   * @param progress 进度
   */
  public void notifyProgress(String errorCode, int progress) {
    progressMoudle.setErrcode(Integer.parseInt(errorCode));
    progressMoudle.setProgress(progress);
    collectorManager.updateColTaskProgress(progressMoudle);
  }

  /**
   * 处理结果文件 1、下载并处理csv文件，增加resId 2、压缩文件 3、全量同步时上传hfs，否则与历史备份文件比较，生成添加、删除、修改数据并通知变更信息
   * 4、备份上传历史数据
   *
   * @param resultFiles 结果文件列表
   * @param resIdIndex resId插入写入的index
   * @return
   * @throws IOException
   * @throws CompException
   * @throws ServiceException
   */
  private boolean dealWithResultFiles(List<String> resultFiles, int resIdIndex)
      throws IOException, CompException, ServiceException {
    LOGGER.warn("[AICollector] resType {} : start to handle result files : {}.", resType, resultFiles);

    String localTmpDir = HFSROOTDIR + File.separator + tmpDirPath;
    FileUtils.initDir(localTmpDir);

    if (!downloadAndHandleAIResultFile(resultFiles, resIdIndex)) {
      return false;
    }
    // CSVs that were rewritten with a resId column, and CSVs that already had one, are written
    // here. An empty directory ends with success and nothing is zipped or
    // uploaded.
    File[] resourceFiles = new File(localTmpDir).listFiles();
    if (resourceFiles == null || resourceFiles.length == 0) {
      LOGGER.warn("[AICollector] local temp directory is empty");
      return true;
    }
    // The zip is written straight to the local mirror of hfsPath, so a full sync only has to push
    // that path.
    String destZipFile = HFSROOTDIR + File.separator + hfsPath;
    if (!HfsFileUtils.zipFile(destZipFile, localTmpDir)) {
      LOGGER.error("[AICollector] resType {} : zip file failed.", resType);
      return false;
    }

    // Any syncType other than "full_sync" takes the incremental path of diffing and notifying
    // instead of uploading the zip itself.
    if (syncType.equals("full_sync")) {
      int uploadResp = HFSUtil.syncToServer(hfsPath, true);
      if (uploadResp != 0) {
        LOGGER.error("[AICollector] resType {} : upload file to hfs failed, filePath is {}.", resType,
            destZipFile);
        return false;
      }
      LOGGER.warn("[AICollector] resType {} : succeed to upload file {}", resType, destZipFile);
    } else {
      if (!compareAndNotify(destZipFile, resIdIndex)) {
        return false;
      }
    }
    //备份压缩文件到backup目录
    String localBackupDir = HFSROOTDIR + File.separator + backupDirPath;
    FileUtils.initDir(localBackupDir);
    if (!backupHistoryData(destZipFile)) {
      LOGGER.error("[AICollector] resType {} : backup file failed, filePath is {}.", resType, destZipFile);
      return false;
    }
    LOGGER.warn("[AICollector] resType {} : finish to handle result files.", resType);
    return true;
  }

  /**
   * Stops at the first file that fails to download or convert and reports false. Files already
   * written to tmp stay there.
   */
  private boolean downloadAndHandleAIResultFile(List<String> resultFiles, int resIdIndex)
      throws IOException, ServiceException {
    for (String file : resultFiles) {
      // HFS paths must be mapped from the export's path before download, and the local copy then
      // lives under HFSROOTDIR at that mapped path.
      String filePath = modifyAIResultFiles(file);

      int downloadResp = FileUtils.syncFromHFSWithRetry(filePath, true);
      if (downloadResp != 0) {
        LOGGER.error("[AICollector] resType {} : download file from hfs failed, filePath is {}.",
            resType, filePath);
        return false;
      }

      // 处理csv文件，增加resId
      String srcFilePath = HFSROOTDIR + File.separator + filePath;
      if (!handleCSVFile(srcFilePath, resIdIndex)) {
        LOGGER.error("[AICollector] resType {} : handle csv file failed.", resType);
        return false;
      }
    }
    return true;
  }

  /**
   * The previous zip is looked up under the backup directory by the new zip's file name, locally
   * first and then in HFS. With no previous zip anywhere, the new zip is unpacked into backup/add
   * and every file in it is reported as an addition.
   */
  private boolean compareAndNotify(String destZipFile, int resIdIndex)
      throws ServiceException, CompException, IOException {
    // 1、获取历史数据备份文件
    File hfsFile = new File(destZipFile);
    String localBackupFilePath =
        HFSROOTDIR + File.separator + backupDirPath + File.separator + hfsFile.getName();
    String hfsBackupFilePath = backupDirPath + File.separator + hfsFile.getName();
    File localBackupFile = new File(localBackupFilePath);
    HFSFile backupHfsFile = new HFSFile(hfsBackupFilePath);

    //上次采集备份文件不存在时，则认为所有数据都为新增，直接返回新增机框等采集对象
    CompResult result = new CompResult();
    if (!localBackupFile.exists() && !backupHfsFile.exists()) {
      String addFilePath =
          HFSROOTDIR + File.separator + backupDirPath + File.separator + "add";
      HfsFileUtils.unzipFile(destZipFile, addFilePath);
      File addFile = new File(addFilePath);
      // listFiles returns null when the directory is missing or unreadable, so that case becomes
      // an empty add list.
      List<File> addFileList = addFile.listFiles() == null
          ? Collections.emptyList()
          : Arrays.asList(Objects.requireNonNull(addFile.listFiles()));
      result.setAddFileList(addFileList);
      result.setSuccess(true);
    }

    //若历史数据文件在HFS中存在，需下载到本地
    if (!localBackupFile.exists() && backupHfsFile.exists()) {
      if (FileUtils.syncFromHFSWithRetry(hfsBackupFilePath, true) != 0) {
        String msg =
            "[AICollector] resType " + resType + " download backupFile from hfs failed, filePath is "
                + localBackupFilePath;
        throw new ServiceException(msg);
      }
    }

    if (localBackupFile.exists()) {
      // A previous zip whose CSVs lack resId cannot be diffed by resId. Such a run returns true
      // without sending any change message and without a diff.
      if (!checkFileContainsResId(localBackupFile)) {
        LOGGER.error("[compareAndNotify] src file of {} has no line of resId", localBackupFilePath);
        return true;
      }
      //2、比较文件差异
      IDataIBLComp compare = new DataIBLComp();
      // resIdIndex tells the comparator which column holds the key. The same index was used when
      // the column was inserted.
      result = compare.compareResourceByIblForZip(localBackupFile, hfsFile, resIdIndex);
    }

    if (!result.isSuccess()) {
      LOGGER.error("[AICollector] resType {} : compare resource failed.", resType);
      return false;
    }
    //3、发送kafka消息
    LOGGER.warn("[AICollector] resType {} : send kafka message.", resType);
    notifyCompRes(result);
    return true;
  }

  /**
   * Additions and deletions arrive as CSV files and modifications as JSON files. Each non-empty
   * list is sent as its own message tagged "add", "delete" or "modify".
   */
  private void notifyCompRes(CompResult compResult) throws ServiceException {
    if (!CollectionUtils.isEmpty(compResult.getAddFileList())) {
      List<Map<String, Object>> addDataList = readDataFromCsv(compResult.getAddFileList());
      MsgProducer.INSTANCE.notifyAIInvChange(taskId, resType, addDataList, "add");
    }

    if (!CollectionUtils.isEmpty(compResult.getDeleteFlieList())) {
      List<Map<String, Object>> delDataList = readDataFromCsv(compResult.getDeleteFlieList());
      MsgProducer.INSTANCE.notifyAIInvChange(taskId, resType, delDataList, "delete");
    }

    if (!CollectionUtils.isEmpty(compResult.getMdfFileList())) {
      List<Map<String, Object>> mdfDataList = readDataFromJson(compResult.getMdfFileList());
      MsgProducer.INSTANCE.notifyAIInvChange(taskId, resType, mdfDataList, "modify");
    }
  }

  /**
   * 读取修改数据的json文件
   *
   * @param fileList json文件列表
   * @return 修改数据列表
   */
  private List<Map<String, Object>> readDataFromJson(List<File> fileList) {
    StringBuffer jsonBuffer = new StringBuffer();
    for (File file : fileList) {
      try (InputStream fis = Files.newInputStream(file.toPath());
          InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
          BufferedReader br = new BufferedReader(isr)) {
        String line;
        while ((line = br.readLine()) != null) {
          jsonBuffer.append(line);
        }
      } catch (IOException e){
        LOGGER.error("[AICollector] read json file failed.", e);
      }
    }
    List<Map<String, Object>> convertFileDataList =
        JsonUtil.fromJson(jsonBuffer.toString(), List.class);
    return convertFileDataList;
  }

  /**
   * Merges rows from every file into one list of header-to-value maps, using each file's own
   * header.
   */
  private List<Map<String, Object>> readDataFromCsv(List<File> fileList) throws ServiceException {
    List<Map<String, Object>> dataList = new ArrayList<>();
    for (File file : fileList) {
      CSVReaderEx csvReader = new CSVReaderEx(file);
      List<String[]> allData = csvReader.readAll();
      Map<String, Integer> headMap = csvReader.getHeader();

      // 把数据填充到map
      List<Map<String, Object>> singleFileDataList = convertFileData(headMap, allData);
      dataList.addAll(singleFileDataList);
    }
    return dataList;
  }

  private List<Map<String, Object>> convertFileData(Map<String, Integer> headMap,
      List<String[]> allData) throws ServiceException {
    // An empty header or no rows yields an empty list rather than an error.
    if (MapUtils.isEmpty(headMap) || CollectionUtils.isEmpty(allData)) {
      LOGGER.warn("[AICollector] resType {} : convert csv data failed, read data is empty. headMap {}, dataMap {}",
          resType, JsonUtil.toJson(headMap), JsonUtil.toJson(allData));
      return Collections.emptyList();
    }
    // Only the first row's width is compared with the header size. Later rows of other widths are
    // not checked here.
    if (headMap.size() != allData.get(0).length) {
      throw new ServiceException("csv head size not equals row content size.");
    }
    List<Map<String, Object>> data = new ArrayList<>();
    for (String[] row : allData) {
      Map<String, Object> rowMap = new HashMap<>();
      int i = 0;
      // Values are matched to columns by the iteration order of the header keys, not by the index
      // values stored in the map. The header map's key order must therefore follow the file's
      // column order.
      for (String key : headMap.keySet()) {
        rowMap.put(key, row[i++]);
      }
      data.add(rowMap);
    }
    return data;
  }

  /**
   * Copies the new zip into the local backup directory and then pushes the whole backup directory
   * to HFS. A non-zero upload result is reported as false.
   */
  private boolean backupHistoryData(String destZipFile) throws IOException {
    String localBackupDir = HFSROOTDIR + File.separator + backupDirPath;
    FileUtils.copyFileToDir(destZipFile, localBackupDir);

    int uploadResp = HFSUtil.syncToServer(backupDirPath, true);
    if (uploadResp != 0) {
      LOGGER.error("[AICollector] resType {} : backup file to hfs failed", resType);
      return false;
    }
    LOGGER.warn("[AICollector] resType {} : succeed to backup file {}", resType, backupDirPath);
    return true;
  }

  // 把AI导出的文件路径转换为HFS下载路径
  // "em/inventory/CTP_DATACOMMPORT_1550775127_20210103231557.csv" ---->
  // "unitemgr/agentintegrate/CTP_DATACOMMPORT_1550775127_20210103231557.csv"
  private String modifyAIResultFiles(String filePath) {
    String path = filePath;
    if (filePath.contains("em/inventory")) {
      path = filePath.split("em/inventory")[1];
    }
    return "unitemgr/agentintegrate" + path;
  }

  /**
   * A CSV already carrying resId is copied unchanged into tmp. One with only res_id is rewritten
   * there with the new column. One with neither fails. An empty file returns true but writes
   * nothing to tmp, so it is absent from the zip.
   */
  private boolean handleCSVFile(String srcFilePath, int resIdIndex)
      throws IOException, ServiceException {
    File srcFile = new File(srcFilePath);
    if (!srcFile.exists()) {
      LOGGER.error("[AICollector] resType {} : hfs file {} is not exist.", resType, srcFilePath);
      return false;
    }

    CSVReaderEx reader = new CSVReaderEx(srcFile);
    List<String[]> srcFileData = reader.readAll();

    if (srcFileData.isEmpty()) {
      LOGGER.warn("[AICollector] resType {} : data is empty, srcFile is {}", resType, srcFilePath);
      return true;
    }

    Map<String, Integer> srcIndexMap = reader.getHeader();
    if (!srcIndexMap.containsKey(RESID)) {
      LOGGER.warn("[AICollector] resType {} : start to add resId, srcFile : {}, tmpDir: {}", resType, srcFilePath,
          tmpDirPath);
      if (srcIndexMap.containsKey("res_id")) {
        List<String[]> destFileData = addResIdToCsv(srcIndexMap, srcFileData, resIdIndex);
        // The header keys are taken in map iteration order, so the rewritten header matches the
        // data only if that order is the column order.
        String[] originHeader = srcIndexMap.keySet().toArray(new String[srcIndexMap.size()]);
        String[] header = insertElement(originHeader, RESID, resIdIndex);

        File outFile =
            HfsFileUtils.createFile(HFSROOTDIR + File.separator + tmpDirPath + File.separator + srcFile.getName());
        if (outFile != null) {
          CSVWriteEx writer = new CSVWriteEx(outFile);
          writer.writeHeader(header);
          writer.writeAll(destFileData, true);
          LOGGER.warn("[AICollector] resType {} : succeed to add resId, srcFile : {}, tmpDir: {}", resType,
              srcFilePath, tmpDirPath);
          return true;
        } else {
          LOGGER.error("[AICollector] resType {} : write to tmp file failed," + "srcFile : {}, tmpDir: {}", resType,
              srcFilePath, tmpDirPath);
          return false;
        }
      } else {
        LOGGER.error("[AICollector] resType {} : res_id(nativeId) is not exist, add resId failed.", resType);
        return false;
      }
    } else {
      LOGGER.warn(
          "[AICollector] resType {} : the source file has included resId, no need to add, filePath : {}",
          resType, srcFilePath);
      FileUtils.copyFileToDir(srcFilePath, HFSROOTDIR + File.separator + tmpDirPath);
    }
    return true;
  }

  /**
   * Keys rows by native ID, which keeps only the last row for a repeated native ID. Output rows
   * therefore follow hash-map order rather than source order. Each row gets its resId inserted at
   * resIdIndex.
   */
  private List<String[]> addResIdToCsv(Map<String, Integer> srcIndexMap,
      List<String[]> srcFileData, int resIdIndex) throws IOException, ServiceException {
    int index = srcIndexMap.get("res_id");
    Map<String, String[]> srcNativeIdMap = new HashMap<>();
    Map<String, String> nativeId2ResIdMap;
    // Types on the blacklist get platform-generated IDs through generateResId. All other types
    // strip any EM segment from the native ID and look up existing resIds through IDMappingUtil.
    if (resIdBlackList.contains(resType)) {
      for (String[] rowData : srcFileData) {
        srcNativeIdMap.put(rowData[index], rowData);
      }
      nativeId2ResIdMap = generateResId(new ArrayList<>(srcNativeIdMap.keySet()),
          Collections.emptyMap());
    } else {
      for (String[] rowData : srcFileData) {
        //AI资源对象Native-ID包含上管地址时需处理
        String fdn = filterNativeIdEM(rowData[index]);
        // Rows whose native ID is empty after filtering are skipped, so they are dropped from the
        // output CSV.
        if (StringUtil.isEmpty(fdn)) {
          LOGGER.error("[AICollector] resType {}, nativeId is empty, rowData {}", resType, Arrays.toString(rowData));
          continue;
        }
        srcNativeIdMap.put(fdn, rowData);
      }
      nativeId2ResIdMap = IDMappingUtil.getResIdByNativeId(new ArrayList<>(srcNativeIdMap.keySet()));
    }
    List<String[]> destFileData = new ArrayList<>();
    for (Map.Entry<String, String[]> entry : srcNativeIdMap.entrySet()) {
      String nativeId = entry.getKey();
      String[] destRowData = insertElement(srcNativeIdMap.get(nativeId),
          nativeId2ResIdMap.get(nativeId), resIdIndex);
      destFileData.add(destRowData);
    }
    return destFileData;
  }

  /**
   * 原资源对象Native-ID包含上管地址需要替换掉
   *
   * @param nativeId 原Native-ID
   * @return 最终Native-ID
   */
  private String filterNativeIdEM(String nativeId) {
    if (nativeId.contains("EM=")) {
      String patternString = "EM=.*?,";
      Pattern pattern = Pattern.compile(patternString);
      Matcher m = pattern.matcher(nativeId);
      return m.replaceAll("");
    }
    return nativeId;
  }

  /**
   * Returns a copy one element longer, with element at index and later entries shifted right. For
   * example, ["a","b","c"] with "x" at 1 becomes ["a","x","b","c"]. The index must lie between 0
   * and origin.length, or arraycopy throws.
   */
  private String[] insertElement(String[] origin, String element, int index) {
    int length = origin.length;
    String[] dest = new String[length + 1];

    System.arraycopy(origin, 0, dest, 0, index);
    dest[index] = element;
    System.arraycopy(origin, index, dest, index + 1, length - index);
    return dest;
  }

  /**
   * nativeId-resId mapping 表
   *
   * @param nativeIds 针对不需要计算nativeId，用平台自己生产ID。
   * @param nativeId2Exids 针对在nativeId->exid->resId两个环节均进行ID计算
   * @return mapping Map
   * @throws IOException
   * @throws ServiceException
   */
  private Map<String, String> generateResId(List<String> nativeIds,
      Map<String, String> nativeId2Exids) throws IOException, ServiceException {
    Map<String, String> exid2nativeIdMap = new HashMap<>();
    if (CollectionUtils.isNotEmpty(nativeIds)) {
      // Collectors.toMap throws IllegalStateException if two native IDs produce the same exid.
      exid2nativeIdMap = nativeIds.stream()
          .collect(Collectors.toMap(IDGenProxy::getBase64ExidString, nativeId -> nativeId));
    } else {
      for (Map.Entry<String, String> entry : nativeId2Exids.entrySet()) {
        exid2nativeIdMap.put(IDGenProxy.getBase64ExidString(entry.getValue()), entry.getKey());
        LOGGER.info("exids: {}", JsonUtil.toJson(exid2nativeIdMap));
      }
    }

    List<Map<String, String>> idMap;
    try {
      idMap = IDGenProxy.getIDMapByExids(new ArrayList<>(exid2nativeIdMap.keySet()));
    } catch (ServiceException e) {
      LOGGER.error("get idMap by exids failed, errorInfo: {}", e.getMessage());
      throw new ServiceException("get idMap by exids failed");
    }

    Map<String, String> exid2ResIdMap = new HashMap<>();
    for (Map<String, String> item : idMap) {
      exid2ResIdMap.put(item.get("exid"), item.get("uuid"));
    }

    // Only exids without an existing mapping get a freshly created ID, so repeated runs keep the
    // resIds already assigned.
    List<Map<String, String>> exids = new ArrayList<>();
    exid2nativeIdMap.forEach((k, v) -> {
      if (!exid2ResIdMap.containsKey(k)) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("exid", k);
        queryMap.put("uuid", IDGenerator.getInstance().createID());
        exids.add(queryMap);
      }
    });

    if (!exids.isEmpty()) {
      List<Map<String, String>> generateIdMap = IDGenProxy.createLongidsByExids(exids);
      for (Map<String, String> item : generateIdMap) {
        exid2ResIdMap.put(item.get("exid"), item.get("uuid"));
      }
    }

    Map<String, String> nativeId2ResIdMap = new HashMap<>();
    // Keys come from exid2ResIdMap, so only exids known to the ID service or newly created by it
    // appear in the result.
    for (Map.Entry<String, String> entry : exid2ResIdMap.entrySet()) {
      nativeId2ResIdMap.put(exid2nativeIdMap.get(entry.getKey()), entry.getValue());
    }
    return nativeId2ResIdMap;
  }

  /**
   * zip文件中每个csv的表头是否都包含resId
   *
   * @param localBackupFile zip文件
   * @return true 表示所有csv表头都包含resId；false 表示存在表头为空或不包含resId的csv
   * @throws IOException
   */
  private static boolean checkFileContainsResId(File localBackupFile) throws IOException {
    try (ZipFile zip = new ZipFile(localBackupFile.getCanonicalPath())) {
      for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
        ZipEntry entry = entries.nextElement();
        if (entry.isDirectory()) {
          continue;
        }
        try (BufferedReader br = new BufferedReader(
            new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8))) {
          String line = br.readLine();
          if (line == null) {
            return false;
          }
          String[] headers = line.split(",");
          if (Arrays.asList(headers).contains(RESID)) {
            continue;
          }
          LOGGER.error("[checkFileContainsResId] no available resId");
          return false;
        }
      }
      return true;
    }
  }
}
