/*
 * Runs one collection job for a single resource or relation type. Unless reCollect is off and an
 * HFS file already exists, it asks the RSS REST service to export the data as a ZIP at the task's
 * HFS path and polls the export task until it finishes. It then downloads the archive, unzips its
 * line-delimited JSON files, rewrites them as CSV with a fixed column order, re-zips the CSVs over
 * the same archive and uploads it back. Progress is pushed through one ProgressMoudle instance to
 * CollectorManager at fixed steps (10, 30, 80, 100), and every exit path of run sets the type's
 * task-center entry to false. The temporary and CSV directories are derived from the HFS path's
 * parent, placed under a fixed local root.
 */
package com.huawei.nce.analyzer.inv.collector;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.inv.handler.sync.CsvHeaderConst;
import com.huawei.nce.analyzer.inv.model.ExportConfig;
import com.huawei.nce.analyzer.inv.model.ExportResponse;
import com.huawei.nce.analyzer.inv.model.MappingAttribute;
import com.huawei.nce.analyzer.inv.model.ObjectExportParam;
import com.huawei.nce.analyzer.inv.model.ObjectExportQueryParam;
import com.huawei.nce.analyzer.inv.model.ObjectMapping;
import com.huawei.nce.analyzer.inv.model.RelationExportParam;
import com.huawei.nce.analyzer.inv.model.RelationQueryParam;
import com.huawei.nce.analyzer.inv.model.TaskStatus;
import com.huawei.nce.analyzer.inv.model.TextExportConfig;
import com.huawei.nce.analyzer.inv.util.CommonUtil;
import com.huawei.nce.analyzer.inv.util.FileUtils;
import com.huawei.nce.analyzer.inv.util.HfsFileUtils;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.model.ProgressMoudle;
import com.huawei.nce.analyzer.model.SyncTask;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.CollectorModel;
import com.huawei.nce.anly.inv.cbb.model.Property;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;
import com.huawei.nce.hfs.api.HFSUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All state that run needs is fixed by the constructor from the SyncTask and the RSS baseline, so
 * the task can be handed to any Runnable executor.
 */
public class RSSCollectorTask implements Runnable {

    private static Map<String, List<String>> lastFileList = new HashMap<>();

    private static final String EXPORT_RESOURCE_TO_FILE_URL = "/rest/resource/v3/objects/action/export";
    private static final String EXPORT_RELATION_TO_FILE_URL = "/rest/resource/v3/relations/action/export";
    private static final String EXPORT_PROGRESS = "/rest/resource/v3/export-tasks";
    /**
     * Upper bound on polling the export task, in milliseconds: 3600000 ms is 3600 s, one hour,
     * counted from just before the first status query.
     */
    private static final int TIMEOUT = 3600000;
    private static final String DEFAULT_ENCTYPE = "application/json";
    /**
     * Seconds slept between export-status queries, so a one-hour timeout allows about 240 queries.
     */
    private static final int QUERY_TASK_INTERVAL = 15;
    private static final String RUNNING = "RUNNING";
    private static final String FINISHED = "FINISHED";
    private static final String FORMAT = "JSON";
    private static String directory;
    private static final String FILENAMEFORMAT = "${mappingModel}-${version}-${yyyyMMddHHmmss}-${serial}";
    /**
     * Fully qualified writer class name sent to the export service inside TextExportConfig; here
     * it is only passed along as a string.
     */
    private static final String FILEWRITER = "com.huawei.u2020.commoninvext.filewriter.impl.HFSFileWriter";
    /**
     * One below Integer.MAX_VALUE, passed as the per-file record limit of the export.
     */
    private static final int MAXFILERECORDCOUNT = 2147483646;
    private static final String COMPRESSED = "ZIP";
    /**
     * Local root that HFS-relative paths are appended to, e.g. hfsPath "a/b/res.zip" is read and
     * written locally as "/opt/backup/hfs/a/b/res.zip".
     */
    private static final String HFSROOTDIR = "/opt/backup/hfs";
    /**
     * Number of JSON rows buffered before they are appended to a CSV file; the first batch of each
     * file also gets the header row.
     */
    private static int BATCH_WRITER_SIZE = 10000;
    private static final int BUFFER = 10 * 1024;
    private static final Logger LOGGER = LoggerFactory.getLogger(RSSCollectorTask.class);
    /**
     * Maps property name to type name for this owner and resType; convertData reads it to write
     * "[]" instead of an empty cell for null LIST_FDN attributes.
     */
    private final Map<String, String> name2TypeMap;

    private String taskId;
    private String owner;
    private String resType;
    private String syncType;
    private boolean reCollect;
    private String hfsPath;
    private String hfsArchiveDir;
    private String destDirPath;
    private String csvDirPath;
    private String tmpDirPath;
    /**
     * Field initializers run in textual order, so this must stay above rssBaseLine, whose
     * initializer calls it.
     */
    private CollectorManager collectorManager = InvCxtAware.getBean(CollectorManager.class);
    /**
     * One progress object per task, reused by every notifyProgress call; its task id is set at the
     * start of run.
     */
    private ProgressMoudle progressMoudle = new ProgressMoudle();
    private String type;
    /**
     * Collector models of owner "RSS" keyed by resource type; run and queryResColList need an
     * entry for resType, and a missing one makes run fail through its catch block with code 1002.
     */
    private Map<String, CollectorModel> rssBaseLine = collectorManager.getCollectorModelByOwner("RSS");

    /**
     * 构造函数
     *
     * @param taskId 任务ID
     * @param task   同步任务信息
     */
    public RSSCollectorTask(String taskId, SyncTask task) {
        this.taskId = taskId;
        this.owner = task.getOwner();
        this.resType = task.getSyncResType();
        this.syncType = task.getSyncType();
        this.reCollect = task.getReCollect();
        this.hfsPath = task.getHfsPath();
        // All derived paths share the parent of the HFS file, e.g. hfsPath "x/y/res.zip" gives
        // destination "x/y", temp "x/y/tmp" and CSV "x/y/csv". They stay relative to HFSROOTDIR
        // until dealWithFileList prefixes it.
        this.hfsArchiveDir = new File(hfsPath).getParent();
        this.destDirPath = hfsArchiveDir;
        this.tmpDirPath = hfsArchiveDir + File.separator + "tmp";
        this.csvDirPath = hfsArchiveDir + File.separator + "csv";
        this.name2TypeMap = ModelMgrUtil.INSTANCE.getPropertyNameToTypeMap(new InvResType(owner, resType));
    }

    @Override
    public void run() {
        Long startTime = System.currentTimeMillis();
        LOGGER.warn("[RSSCollector] resType {} : begin to get resource from RSS, hfs path is {}", resType, hfsPath);
        progressMoudle.setTaskUuid(this.taskId);
        try {
            // With reCollect off, an existing HFS file is accepted as the result and no export is
            // sent; the task reports 1001 at 100%, the same code used on every successful exit.
            if (!reCollect) {
                if (HfsFileUtils.checkHfsFile(hfsPath)) {
                    RSSCollectorService.getTaskCenter().put(resType, false);
                    notifyProgress(String.valueOf(1001), 100);
                    LOGGER.warn("[RSSCollector] resType {} : no need reCollect!", resType);
                    return;
                }
                LOGGER.warn("[RSSCollector] resType {} : there is no exist hfs file, need reCollect!", resType);
            }

            // Codes used in this class: 1003 with partial progress while work continues, 1001 on
            // success and 1002 on any failure, the last two always with progress 100.
            notifyProgress(String.valueOf(1003), 10);
            // The baseline flag picks the export kind. Resources go to the objects export URL with
            // a column filter; relations go to the relations export URL with a fixed relation
            // query.
            Boolean isRes = rssBaseLine.get(resType).getIsRes();
            Object exportParam = null;
            if (isRes) {
                List<String> resColList = queryResColList();
                // An empty property list would give an export and CSV without columns, so the task
                // stops here as failed.
                if (resColList.isEmpty()) {
                    LOGGER.error("[RSSCollector] resType {} : resource properties of baseline are empty.", resType);
                    RSSCollectorService.getTaskCenter().put(resType, false);
                    notifyProgress(String.valueOf(1002), 100);
                    return;
                }
                exportParam = createResourceExportParam(resColList);
            } else {
                exportParam = createRelationExportParam();
            }
            String exportUrl =
                isRes ? EXPORT_RESOURCE_TO_FILE_URL : EXPORT_RELATION_TO_FILE_URL;
            // A null task id means the service gave a non-OK response; a ServiceException instead
            // propagates to the catch block below.
            String exportTaskId = sendExportRequest(exportUrl, exportParam);
            if (exportTaskId == null) {
                LOGGER.error("[RSSCollector] resType {} : export task failed.", resType);
                RSSCollectorService.getTaskCenter().put(resType, false);
                notifyProgress(String.valueOf(1002), 100);
                return;
            }
            notifyProgress(String.valueOf(1003), 30);

            long beginTime = System.currentTimeMillis();
            List<String> fileNameList = new ArrayList<>();
            // isExportFinished fills fileNameList only when it returns true, so after the loop the
            // list holds the names reported for the finished task. A RUNNING status keeps the loop
            // going, and any other status throws.
            while (!isExportFinished(exportTaskId, fileNameList)) {
                long current = System.currentTimeMillis();
                // The timeout is checked only after a non-finished answer, so the task can run
                // past TIMEOUT by up to one 15-second sleep and one query before it gives up.
                if (current - beginTime > TIMEOUT) {
                    LOGGER.error("[RSSCollector] resType {} : Export file timeout, over 100 minutes!", resType);
                    RSSCollectorService.getTaskCenter().put(resType, false);
                    notifyProgress(String.valueOf(1002), 100);
                    return;
                }
                // An interrupt during the sleep throws InterruptedException, which the generic
                // catch turns into a 1002 failure.
                TimeUnit.SECONDS.sleep(QUERY_TASK_INTERVAL);
            }

            // An export that finished with no files counts as success; nothing is downloaded or
            // converted.
            if (fileNameList.isEmpty()) {
                LOGGER.warn("[RSSCollector] resType {} : the fileList exported is empty, collect finished.", resType);
                RSSCollectorService.getTaskCenter().put(resType, false);
                notifyProgress(String.valueOf(1001), 100);
                return;
            }
            notifyProgress(String.valueOf(1003), 80);
            // Local path of the exported archive; it is both the unzip source and the target that
            // the CSV zip is written back to.
            String destZipFile = HFSROOTDIR + File.separator + hfsPath;
            if (!dealWithFileList(destZipFile, isRes)) {
                LOGGER.error("[RSSCollector] resType {} : convert json to csv failed!", resType);
                RSSCollectorService.getTaskCenter().put(resType, false);
                notifyProgress(String.valueOf(1002), 100);
                return;
            }

            RSSCollectorService.getTaskCenter().put(resType, false);
            notifyProgress(String.valueOf(1001), 100);
            Long endTime = System.currentTimeMillis();
            LOGGER.warn("[RSSCollector] resType {} : export data success! cost time : {} seconds",
                resType, (endTime - startTime) / 1000);
        } catch (Exception e) {
            // Every exception ends here with the failure code, including a missing baseline entry,
            // a failed HTTP query and an IO error during conversion.
            LOGGER.error("[RSSCollector] resType {} : collect fail! ", resType, e);
            RSSCollectorService.getTaskCenter().put(resType, false);
            notifyProgress(String.valueOf(1002), 100);
        }
    }

    /**
     * errorCode is parsed as an int, so callers pass numeric strings; the shared ProgressMoudle is
     * updated in place and sent to CollectorManager on each call.
     */
    public void notifyProgress(String errorCode, int progress) {
        progressMoudle.setErrcode(Integer.parseInt(errorCode));
        progressMoudle.setProgress(progress);
        collectorManager.updateColTaskProgress(progressMoudle);
    }

    /**
     * Returns the baseline property names in baseline order. The same order is used for the export
     * column filter, the attribute mapping and the CSV header, so CSV columns match what was
     * requested.
     */
    private List<String> queryResColList() {
        List<String> colList = new ArrayList<>();
        List<Property> properties = rssBaseLine.get(resType).getProperties();
        for (Property property : properties) {
            colList.add(property.getName());
        }
        return colList;
    }

    /**
     * 创建资源导出参数
     *
     * @param resColList 资源的属性列列表
     * @return 资源导出参数对象
     */
    private ObjectExportParam createResourceExportParam(List<String> resColList) {
        // 创建ObjectExportQueryParam参数对象
        ObjectExportQueryParam queryParam = new ObjectExportQueryParam(resType);
        // Resource exports use model version "v3.0", while relation exports use "v1.0".
        queryParam.setVersion("v3.0");

        // 设置列过滤参数
        queryParam.setColumnFilter(resColList);

        // 构造ObjectMapping
        ObjectMapping mapping = new ObjectMapping();
        mapping.setModel(resType);
        // Each requested column maps to an attribute of the same name, so exported JSON keys equal
        // the baseline property names that convertData looks up.
        List<MappingAttribute> attributes = new ArrayList<>();
        for (String resCol : resColList) {
            attributes.add(new MappingAttribute(resCol, resCol));
        }
        mapping.setAttributes(attributes);

        // 导出配置
        ExportConfig export = getExportConfig();
        return new ObjectExportParam(queryParam, mapping, export);
    }

    private RelationExportParam createRelationExportParam() {
        return new RelationExportParam(new RelationQueryParam(resType, "v1.0"), getExportConfig());
    }

    /**
     * 获取导出配置
     *
     * @return 导出配置
     */
    private ExportConfig getExportConfig() {
        File hfsFile = new File(hfsPath);
        String hfsDir = hfsFile.getParent();
        // The export output name is the HFS file name up to its first dot, e.g. "res.v1.zip" gives
        // "res".
        String hfsFileName = hfsFile.getName().split("\\.")[0];

        // The export is directed at the HFS file's parent directory with JSON format and ZIP
        // compression; dealWithFileList later expects a ZIP of line-delimited JSON at hfsPath.
        TextExportConfig text = new TextExportConfig(hfsDir, FILEWRITER);
        text.setFormat(FORMAT);
        text.setFileNameFormat(hfsFileName);
        text.setMaxFileSize(0);
        text.setMaxFileRecordCount(MAXFILERECORDCOUNT);
        text.setCompressed(COMPRESSED);
        return new ExportConfig(text);
    }

    /**
     * 往RSS服务器发送导出请求
     *
     * @param url 导出url
     * @param exportParam 导出参数
     * @return 导出taskId
     * @throws ServiceException 导出异常
     */
    private String sendExportRequest(String url, Object exportParam) throws ServiceException {
        String exportTaskId = null;
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.putHttpContextHeader("Content-Type", DEFAULT_ENCTYPE);
            restfulParametes.putHttpContextHeader("Accept", DEFAULT_ENCTYPE);
            // The parameter object is serialized with JsonUtil and sent as the raw POST body.
            restfulParametes.setRawData(JsonUtil.toJson(exportParam));
            LOGGER.warn("[RSSCollector] resType {} : the query para is :{}",
                resType, JsonUtil.toJson(exportParam));
            RestfulResponse response = null;
            response = new RestAdapter(RestfulBackendProxy.getRestful()).post(url, restfulParametes);
            // On a non-OK response this returns null instead of throwing, and run treats that as
            // an export failure.
            if (!CommonUtil.isResponseOK(response)) {
                LOGGER.error("[RSSCollector] resType {} : collect resource or relation data error, response is  {}",
                    resType, response.getResponseContent());
                return null;
            }
            ExportResponse exportResponse = JsonUtil.fromJson(response.getResponseContent(), ExportResponse.class);
            // The task id from the response body is what isExportFinished appends to the
            // export-tasks URL.
            exportTaskId = exportResponse.getTaskId();
        } catch (ServiceException e) {
            LOGGER.error("[RSSCollector] resType {} : export task for resource or relation failed, errorInfo: {}",
                resType, e);
            // The original exception is wrapped so that run's catch block records the task as
            // failed.
            throw new ServiceException(e);
        }
        return exportTaskId;
    }

    private boolean isExportFinished(String exportTaskId, List<String> fileNameList) throws ServiceException {
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.putHttpContextHeader("Content-Type", DEFAULT_ENCTYPE);
            restfulParametes.putHttpContextHeader("Accept", DEFAULT_ENCTYPE);
            // The task id is appended as a path segment, giving "/rest/resource/v3/export-tasks/"
            // plus the id where the file separator is "/".
            String queryProcessUrl = EXPORT_PROGRESS + File.separator + exportTaskId;

            RestfulResponse response = null;
            response = new RestAdapter(RestfulBackendProxy.getRestful()).get(queryProcessUrl, restfulParametes);
            if (!CommonUtil.isResponseOK(response)) {
                LOGGER.error("[RSSCollector] when query export task progress, the response occur exception. the url is :{}",
                    queryProcessUrl);
                throw new ServiceException("query task process failed");
            }

            TaskStatus taskStatus = JsonUtil.fromJson(response.getResponseContent(), TaskStatus.class);
            if (taskStatus.getStatus().equals(FINISHED)) {
                long taskCreateTime = taskStatus.getTaskCreateTime();
                long taskCompleteTime = taskStatus.getTaskCompleteTime();
                LOGGER.warn("[RSSCollector] resType {} : the task {} finish success, cost time: {} s",
                    resType, exportTaskId, (taskCompleteTime - taskCreateTime) / 1000);

                // Names are appended, not replaced, so the caller must pass a fresh list; run
                // creates one before polling.
                fileNameList.addAll(taskStatus.getFileNameList());
                LOGGER.warn("[RSSCollector] resType {} : the export file list is {}", resType, fileNameList);
                return true;
            } else if (taskStatus.getStatus().equals(RUNNING)) {
                LOGGER.info("[RSSCollector] resType {} : the task {} is running", resType, exportTaskId);
                return false;
            } else {
                LOGGER.error("[RSSCollector] resType {} : export task error ,the retCode is {}, the exportTaskId is {}",
                    resType, taskStatus.getRetCode(), exportTaskId);
                // Any other status, such as a failed task, is logged with its return code and
                // raised as a ServiceException.
                throw new ServiceException("export task error");
            }
        } catch (ServiceException e) {
            LOGGER.error("[RSSCollector] resType {} : query task progress for resource or relation failed", resType);
            throw new ServiceException(e);
        }
    }

    private boolean dealWithFileList(String destZipFile, boolean isRes) throws IOException {
        LOGGER.warn("[RSSCollector] resType {} : start to deal with file list!", resType);
        // The whole archive at hfsPath is pulled from HFS first; any non-zero result counts as
        // failure and nothing is unzipped.
        int downloadResp = FileUtils.syncFromHFSWithRetry(hfsPath, true);
        if (downloadResp != 0) {
            LOGGER.error("[RSSCollector] resType {} : download file from hfs failed!", resType);
            return false;
        }

        // The temp and CSV directories live under the same local root as the archive, beside it in
        // the archive's parent directory.
        String localTmpDir = HFSROOTDIR + File.separator + tmpDirPath;
        String localCsvTmpDir = HFSROOTDIR + File.separator + csvDirPath;
        FileUtils.initDir(localTmpDir);
        FileUtils.initDir(localCsvTmpDir);

        // 解压
        HfsFileUtils.unzipFile(destZipFile, localTmpDir);

        // A true result means an extracted entry already has a csv suffix, so the downloaded
        // archive is kept as it is and is neither re-zipped nor uploaded.
        if (convert2Csv(localTmpDir, localCsvTmpDir, isRes)) {
            LOGGER.warn("[RSSCollector] resType {} : convert json to csv stopped! because zip has csv", resType);
            return true;
        }

        // 打包zip
        File csvTmpDir = new File(localCsvTmpDir);
        File[] csvTmpFiles = csvTmpDir.listFiles();
        // The CSV directory is zipped over destZipFile only when it holds files; with none, the
        // archive stays as downloaded, yet the upload below still runs.
        if (null != csvTmpFiles && csvTmpFiles.length > 0) {
            if (!HfsFileUtils.zipFile(destZipFile, localCsvTmpDir)) {
                LOGGER.warn("[RSSCollector] resType {} : zip csv file failed.", resType);
                return false;
            }
            LOGGER.warn("[RSSCollector] resType {} : zip csv file to the path {}.", resType, destZipFile);
        } else {
            LOGGER.warn("[RSSCollector] resType {} : there is no csv file, no need to zip.", resType);
        }

        // 同步到hfs
        int uploadResp = HFSUtil.syncToServer(hfsPath, true);
        // The upload result follows the same rule as the download: 0 means success.
        if (uploadResp != 0) {
            LOGGER.error("[RSSCollector] resType {} : upload csv file to hfs failed", resType);
            return false;
        }
        LOGGER.warn("[RSSCollector] resType {} : succeed to deal with file list!", resType);
        return true;
    }

    /**
     * Converts each extracted file, in listing order, into a CSV with the same base name. A file
     * whose suffix contains "csv" stops the loop and returns true, possibly after earlier files
     * were already converted; otherwise this returns false.
     */
    private boolean convert2Csv(String localTmpDir, String localCsvTmpDir, boolean isRes) throws IOException {
        File tmpDir = new File(localTmpDir);
        // One buffer is reused across files; it is empty whenever a file starts, because each
        // file's remainder is flushed and cleared at its end.
        List<Map<String, Object>> rowData = new ArrayList<>(0);
        File[] tmpJsonFiles = tmpDir.listFiles();
        if (tmpDir.isDirectory() && tmpJsonFiles != null) {
            for (File jsonFile : tmpJsonFiles) {
                if (zipContainsCsv(jsonFile)) {
                    return true;
                }
                String jsonFilePath = jsonFile.getCanonicalPath();
                String jsonFileName = jsonFile.getName();
                // The CSV keeps the JSON file's name up to its last dot, e.g. "part-1.json"
                // becomes "part-1.csv" in the CSV directory.
                String csvFilePath = localCsvTmpDir + File.separator +
                    jsonFileName.substring(0, jsonFileName.lastIndexOf('.')) + ".csv";
                // Rows written so far for this file; while it is 0, the next batch carries the
                // header row.
                int totalSize = 0;
                // Each line of the file must be one JSON object; fastjson parses it into a map of
                // attribute to value.
                try (BufferedReader reader = Files.newBufferedReader(Paths.get(jsonFilePath), StandardCharsets.UTF_8)) {
                    String row = reader.readLine();
                    while (row != null) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> map = (Map<String, Object>) JSONObject.parseObject(row, Map.class);
                        rowData.add(map);
                        if (rowData.size() >= BATCH_WRITER_SIZE) {
                            convertJson2Csv(rowData, csvFilePath, isRes, totalSize == 0);
                            totalSize += BATCH_WRITER_SIZE;
                            rowData.clear();
                        }
                        row = reader.readLine();
                    }
                    if (!rowData.isEmpty()) {
                        convertJson2Csv(rowData, csvFilePath, isRes, totalSize == 0);
                        totalSize += rowData.size();
                        rowData.clear();
                    }
                }
                LOGGER.warn("[RSSCollector] resType {} : convert csv file {}, total size is {}",
                    resType, csvFilePath, totalSize);
            }
        }
        return false;
    }

    private boolean zipContainsCsv(File file) {
        int lastIndexOf = file.getName().lastIndexOf(".");
        // The suffix starts at the last dot and the check is a case-sensitive contains, so ".csv"
        // matches and ".CSV" does not.
        String suffix = file.getName().substring(lastIndexOf);
        return suffix.contains("csv");
    }

    private boolean convertJson2Csv(List<Map<String, Object>> rowData, String csvFileName, boolean isRes,
                                    boolean isFirstBatch) throws IOException {
        LOGGER.warn("[RSSCollector] resType {} : start to write data to csv file {}", resType, csvFileName);
        List<String[]> csvData = convertData(rowData, isRes, isFirstBatch);
        // Writes with the append flag so that successive batches of one file accumulate; the
        // return value is always true.
        FileUtils.writeCsvFile(csvFileName, csvData, true);
        return true;
    }

    /**
     * Builds the string rows for one batch in a fixed column order, with the header row first when
     * isFirstBatch is true.
     */
    private List<String[]> convertData(List<Map<String, Object>> rowData, boolean isRes, boolean isFirstBatch) {
        List<String[]> result = new ArrayList<>();
        List<String> attrList  = new ArrayList<>();
        // Resource columns follow the baseline, the same order that was requested in the export.
        if (isRes) {
            // 资源同步，按照基线表定义的顺序导出
            attrList = queryResColList();
        } else {
            InvRelationType relationType = new InvRelationType(InvModelSource.RSS, (resType));
            // 关系数据，按照表头顺序同步到文件
            Map<String, ResDataType> relHead = CsvHeaderConst.getRelHeaderMap(relationType);
            // Relation columns follow the key order of the header map that CsvHeaderConst returns
            // for this RSS relation type.
            attrList.addAll(relHead.keySet());
        }

        if (isFirstBatch) {
            result.add(attrList.toArray(new String[]{}));
        }

        // Every row gets exactly one cell per column, so attributes missing from a JSON row become
        // cells and keys not in the column list are dropped.
        for (Map<String, Object> dataMap : rowData) {
            List<String> lineData = new ArrayList<>(attrList.size());
            for (String attr : attrList) {
                Object value = dataMap.get(attr);
                // List values are written as a JSON array string, e.g. a value [1, 2] becomes
                // "[1,2]".
                if (value instanceof List) {
                    // 针对集合做json转换
                    lineData.add(JSON.toJSONString(value));
                } else if (value == null && ResDataType.LIST_FDN.name().equalsIgnoreCase(name2TypeMap.get(attr))) {
                    // A missing value whose property type name equals LIST_FDN, ignoring case, is
                    // written as an empty JSON array, matching the format of non-empty list cells.
                    lineData.add("[]");
                } else {
                    // Other missing values become empty strings, and all remaining values use
                    // toString.
                    lineData.add(value == null ? "" : value.toString());
                }
            }
            result.add(lineData.toArray(new String[]{}));
        }
        return result;
    }
}
