/*
 * Collects TN items pushed to it one data event at a time and turns them into zipped files under a
 * per-task folder of the local hfs mirror, then syncs them to the server with HFSUtil. Alarm items
 * are filtered and written to CSV files, and a file is zipped and moved every 50000 rows; when
 * both alarm items have been seen and paging ends, the open file is zipped and moved too. The ASON
 * and script items save an output path from their first event, then pull, zip, copy and sync that
 * directory once a later response reports 100 progress. The counters, current file name, iterator
 * and flags are instance state shared across calls, and each process call runs executeCollect
 * before zipCollect.
 */
package com.huawei.nce.tncollect.output;

import com.huawei.baize.base.io.FileCopyUtils;
import com.huawei.baize.base.io.FileUtils;
import com.huawei.baize.base.io.ZipUtils;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tncollect.model.AlarmResponseModel;
import com.huawei.nce.tncollect.model.ConfigResponseModel;
import com.huawei.nce.tncollect.output.utils.CsvFileOperationUtils;
import com.huawei.nce.tncollect.util.Logger;
import com.huawei.nce.tncollect.util.NICLogFactory;
import com.huawei.nce.tncollect.util.TnJsonUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.INCEXOutputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.DataEvent;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * process Http output info
 */
public class HFSFileOutput implements INCEXOutputPlugin {
    /**
     * <pre>
     *  超过写入数量，进行csv文件压缩
     * </pre>
     */
    private static final int WRITE_NUM = 50000;

    /**
     * <pre>
     *  文件大小，单位Mb
     * </pre>
     */
    private static final int FILE_SIZE = 5000;

    /**
     *  历史告警最大写入数量
     */
    private static final int HISTORY_WRITE_NUM = 4000000;

    /**
     *  实时告警最大写入数量
     */
    private static final int CURRENT_WRITE_NUM = 100000;

    /**
     *  导出进度
     */
    private static final double PROCESS_COMPLETED = 100.0;

    private static final Logger LOGGER = NICLogFactory.getLogger(HFSFileOutput.class);

    private static final int BUFFER_SIZE = 1024;

    /**
     * <pre>
     *  zip临时文件夹
     * </pre>
     */
    private static final String ZIP_SHARE_DIR = "/opt/oss/share/NCE/NetworkDataIngestionService/temp/";

    /**
     * <pre>
     * hfs根目录
     * </pre>
     */
    private static final String ROOT_DIR = "/opt/backup/hfs";

    /**
     * <pre>
     *  Alarm Directory Name
     * </pre>
     */
    private static final String TEMP_ALARM_DIR = "WDM_Alarm_Data";

    /**
     * <pre>
     *  设备信息“//”标识
     * </pre>
     */
    private static final String COMMENTED = "//";

    /**
     * <pre>
     *  实时告警名称
     * </pre>
     */
    private static final String TN_CURRENT_ALARMS = "TN_CURRENT_ALARMS";

    /**
     * <pre>
     *  历史告警名称
     * </pre>
     */
    private static final String TN_HISTORY_ALARMS = "TN_HISTORY_ALARMS";

    /**
     * <pre>
     *  asno采集名称
     * </pre>
     */
    private static final String TN_ASON_REROUTING = "TN_ASON_REROUTING";

    /**
     * <pre>
     *  网元配置采集名称
     * </pre>
     */
    private static final String TN_SCRIPT_CONFIG = "TN_SCRIPT_CONFIG";

    /**
     * <pre>
     * Alarm Group Filter
     * </pre>
     */
    private static final List<String> ALARM_GROUP_IDS = Arrays.asList("268374017", "268374026");

    /**
     * <pre>
     * 压缩文件名称
     * </pre>
     */
    private final List<String> zipFileNames = new ArrayList<>();

    /**
     * <pre>
     *  集合类型 TN_CURRENT_ALARMS | TN_HISTORY_ALARMS | TN_SCRIPT_CONFIG | TN_ASON_REROUTING
     * </pre>
     */
    private final Set<String> collectItemSets = new HashSet<>();

    /**
     *  实时告警写入数量
     */
    private int currentWriteNum;

    /**
     *  历史告警写入数量
     */
    private int histroyWriteNum;

    /**
     *  写入次数
     */
    private int count = 1;

    /**
     *  网元配置路径
     */
    private String scriptOutputPath;

    /**
     *  asno数据路径
     */
    private String asonOutputPath;

    /**
     *  alarm文件
     */
    private String alarmFileName;

    /**
     *  alarm路径
     */
    private String alarmFilePath;

    /**
     * <pre>
     *  asno执行图标识，只检查一次
     * </pre>
     */
    private boolean asonPathFlag = true;

    /**
     * <pre>
     *  网元配置执行图标识，只检查一次
     * </pre>
     */
    private boolean scriptFlag = true;

    /**
     * <pre>
     *  写入文件数量
     * </pre>
     */
    private int writeNum;

    /**
     * <pre>
     * alarm iterator
     * </pre>
     */
    private String alarmIterator;

    /**
     * Parses each non-empty response body as a ConfigResponseModel and keeps the progress of the
     * last one parsed, so the result depends on map iteration order and is 0.0 when nothing
     * parses; the AtomicReference is only a mutable holder the lambda can write to.
     */
    private static double getExportProcess(Map<HttpRequest, RestfulResponse> response) {
        AtomicReference<Double> process = new AtomicReference<>(0.0);
        response.forEach((key, val) -> {
            // A null response value becomes an empty RestfulResponse, so the empty-body check
            // below covers it too.
            RestfulResponse responseData = Optional.ofNullable(val).orElseGet(RestfulResponse::new);
            if (StringUtils.isEmpty(responseData.getResponseContent())) {
                return;
            }
            ConfigResponseModel responseModel = TnJsonUtil.unMarshal(responseData.getResponseContent(),
                    ConfigResponseModel.class);
            if (responseModel == null) {
                LOGGER.info("responseModel is null");
                return;
            }
            process.set(responseModel.getProgress());
        });
        LOGGER.info("Export Process {}", process.get());
        return process.get();
    }

    @Override
    public void process(PluginContext pluginContext, DataEvent dataEvent) {
        LOGGER.info("HFSFileOutput process start");
        LOGGER.info("itemName: {}", pluginContext.getItemName());
        // Returning here happens before the item name is recorded, so an event with no data does
        // not count toward the alarm check in zipCollect.
        if (dataEvent == null) {
            LOGGER.info("dataEvent is null");
            return;
        }
        // The set only grows across calls, so zipCollect can see both alarm items even though each
        // call carries only one.
        collectItemSets.add(pluginContext.getItemName());
        // Rebuilt on every call from the task id; for task "t1" with a "/" separator this is
        // ZIP_SHARE_DIR + "t1/WDM_Alarm_Data/".
        alarmFilePath = ZIP_SHARE_DIR + pluginContext.getTaskId() + File.separator + TEMP_ALARM_DIR + File.separator;
        Map<HttpRequest, RestfulResponse> response = dataEvent.getHttpRequestResponse();
        // Order matters: executeCollect updates alarmIterator and the ASON/script flags and paths
        // that zipCollect reads right after.
        executeCollect(pluginContext, response);
        zipCollect(pluginContext, response);
        LOGGER.info("HFSFileOutput process end");
    }

    private void zipCollect(PluginContext pluginContext, Map<HttpRequest, RestfulResponse> response) {
        // True only once both alarm items have been processed at least once by this instance, in
        // either order.
        boolean isAlarmCollect = collectItemSets.contains(TN_CURRENT_ALARMS) && collectItemSets.contains(TN_HISTORY_ALARMS);
        boolean isCurrentAlarmCollect = TN_CURRENT_ALARMS.equals(pluginContext.getItemName()) || TN_HISTORY_ALARMS.equals(pluginContext.getItemName());
        // The sync runs only when the latest alarm response left alarmIterator null or empty and
        // the current event is itself an alarm item.
        if (isAlarmCollect && StringUtils.isEmpty(alarmIterator) && isCurrentAlarmCollect) {
            syncAlarmFile(pluginContext);
        }
        // The flag is cleared by exportAsonFile during the same call, so even the first ASON event
        // can trigger a sync if its progress is already 100.
        if (TN_ASON_REROUTING.equals(pluginContext.getItemName()) && !asonPathFlag) {
            double exportProcess = getExportProcess(response);
            LOGGER.info("tn ason file export process {}", exportProcess);
            // Exact comparison with 100.0: a progress of 99.9 does nothing, and each later event
            // that still reports 100 runs the sync again.
            if (Double.compare(exportProcess, PROCESS_COMPLETED) == 0) {
                syncAsonFile(pluginContext);
            }
        }
        if (TN_SCRIPT_CONFIG.equals(pluginContext.getItemName()) && !scriptFlag) {
            double exportProcess = getExportProcess(response);
            LOGGER.info("tn script file export process {}", exportProcess);
            if (Double.compare(exportProcess, PROCESS_COMPLETED) == 0) {
                syncScriptFile(pluginContext);
            }
        }
    }

    private void executeCollect(PluginContext pluginContext, Map<HttpRequest, RestfulResponse> response) {
        LOGGER.info("executeCollect start");
        if (response == null) {
            LOGGER.info("response is null");
            return;
        }

        // Once the cap is reached, getAlarmDatas is still called so alarmIterator keeps advancing,
        // but nothing more is written; the return also skips the ASON and script steps, which do
        // not apply to this item.
        if (TN_CURRENT_ALARMS.equals(pluginContext.getItemName())) {
            if (currentWriteNum >= CURRENT_WRITE_NUM) {
                getAlarmDatas(response);
                return;
            }
            exportCurrentAlarmCsv(response, pluginContext);
        }

        if (TN_HISTORY_ALARMS.equals(pluginContext.getItemName())) {
            if (histroyWriteNum >= HISTORY_WRITE_NUM) {
                getAlarmDatas(response);
                return;
            }
            exportHistoryAlarmCsv(response, pluginContext);
        }
        // Both calls check the item name themselves, so they are no-ops for alarm items.
        exportAsonFile(pluginContext, response);
        exportScriptFile(pluginContext, response);
    }

    private void exportAsonFile(PluginContext pluginContext, Map<HttpRequest, RestfulResponse> response) {
        // Runs only for the first ASON event; the flag is cleared before the path is read, so an
        // empty path is never read again.
        if (TN_ASON_REROUTING.equals(pluginContext.getItemName()) && asonPathFlag) {
            asonPathFlag = false;
            asonOutputPath = getOutPutPath(response);
            if (StringUtils.isNotEmpty(asonOutputPath)) {
                // Keeps the part after the first occurrence of ROOT_DIR, so "/opt/backup/hfs/a/b"
                // becomes "/a/b", the hfs-relative form later passed to HFSFile, HFSUtil and
                // isUnderHfsRoot.
                asonOutputPath = asonOutputPath.split(ROOT_DIR)[1];
            }
        }
    }

    private void exportScriptFile(PluginContext pluginContext, Map<HttpRequest, RestfulResponse> response) {
        if (TN_SCRIPT_CONFIG.equals(pluginContext.getItemName()) && scriptFlag) {
            scriptFlag = false;
            // Stored exactly as returned, unlike the ASON path; syncScriptFile later puts ROOT_DIR
            // in front of it for the local copy.
            scriptOutputPath = getOutPutPath(response);
        }
    }

    private void syncScriptFile(PluginContext pluginContext) {
        if (StringUtils.isEmpty(scriptOutputPath)) {
            LOGGER.info("scriptOutputPath is empty");
            return;
        }
        // Rejects any path that normalizes outside ROOT_DIR before the directory is read or
        // synced.
        if (!isUnderHfsRoot(scriptOutputPath)) {
            LOGGER.info("scriptOutputPath is outside hfs root");
            return;
        }
        if (!new HFSFile(scriptOutputPath).exists()) {
            LOGGER.info("hfs script file not exits");
            return;
        }
        // Size is in MB; a directory over 5000 MB is skipped with no zip and no log beyond the
        // size line.
        double dirSize = getDirSize(new HFSFile(scriptOutputPath));
        LOGGER.info("script dir size {}", dirSize);
        if (dirSize > FILE_SIZE) {
            return;
        }
        // Yields "MSTP", "WDM" or both, read from the NWNeList files; one zip is made per value.
        Set<String> scriptNameSet = getScriptZipName(scriptOutputPath);
        if (CollectionUtils.isEmpty(scriptNameSet)) {
            LOGGER.info("scriptNameSet is null");
            return;
        }
        // Pulls the server copy into the local ROOT_DIR mirror so the copy below reads current
        // files.
        HFSUtil.syncFromServer(scriptOutputPath, true);
        String hfsLocalPath = ROOT_DIR + scriptOutputPath;
        String localFilesTempPath =
                ZIP_SHARE_DIR + pluginContext.getTaskId() + File.separator + "Script_Data" + File.separator;
        try {
            // Only the top-level entries of the temp copy are listed, and the same list is zipped
            // once for each type name.
            FileCopyUtils.copyDirRecursive(Paths.get(hfsLocalPath), Paths.get(localFilesTempPath), true);
            List<String> filePathList = getFilePathList(localFilesTempPath);
            String zipTempPath =
                    ZIP_SHARE_DIR + pluginContext.getTaskId() + File.separator + "zip_script" + File.separator;
            for (String scriptPath : scriptNameSet) {
                LOGGER.info("scriptName {}", scriptPath);
                // For type "WDM" the zip is zip_script/WDM_NMS_Script_Data.zip, later copied into
                // <hfsPath>/<taskId>/WDM_NMS_Script_Data/.
                String zipName = zipTempPath + scriptPath + "_NMS_Script_Data.zip";
                ZipUtils.zip(filePathList, zipName, false);
                String scriptName = scriptPath;
                scriptPath =
                        ROOT_DIR + getPath(pluginContext) + scriptPath + "_NMS_Script_Data" + File.separator;
                // The whole zip_script directory is copied, so deleting it right after is what
                // stops one type's zip from also landing in the next type's folder.
                FileCopyUtils.copyDirRecursive(Paths.get(zipTempPath), Paths.get(scriptPath), true);
                String hfsPath =
                        getPath(pluginContext) + scriptName + "_NMS_Script_Data" + File.separator;
                FileUtils.deleteRecursive(Paths.get(zipTempPath));
                // The sync path leaves out ROOT_DIR, unlike the local copy target above.
                HFSUtil.syncToServer(hfsPath, true);
            }
            // Reached only when every loop pass succeeds; an IOException leaves the Script_Data
            // temp copy on disk.
            FileUtils.deleteRecursive(Paths.get(localFilesTempPath));
        } catch (IOException e) {
            LOGGER.error("zip scrip file failed {}", e.getMessage());
        }
        LOGGER.info("sync script file end");
    }

    private void syncAsonFile(PluginContext pluginContext) {
        LOGGER.info("sync ason file start");
        if (StringUtils.isEmpty(asonOutputPath)) {
            LOGGER.info("ason outputpath is empty");
            return;
        }
        if (!isUnderHfsRoot(asonOutputPath)) {
            LOGGER.info("ason outputpath is outside hfs root");
            return;
        }
        if (!new HFSFile(asonOutputPath).exists()) {
            LOGGER.info("hfs ason file not exits");
            return;
        }
        // Same 5000 MB limit as the script sync.
        double dirSize = getDirSize(new HFSFile(asonOutputPath));
        LOGGER.info("ason dir size {}", dirSize);
        if (dirSize > FILE_SIZE) {
            return;
        }
        LOGGER.info("sync ason file from server");
        HFSUtil.syncFromServer(asonOutputPath, true);
        String hfsLocalPath = ROOT_DIR + asonOutputPath;
        String zipTempPath =
                ZIP_SHARE_DIR + pluginContext.getTaskId() + File.separator + "WDM_ASON_Rerouting_Data" + File.separator;
        try {
            // Unlike the script sync, the zip is written into the same temp directory that holds
            // the copied files.
            FileCopyUtils.copyDirRecursive(Paths.get(hfsLocalPath), Paths.get(zipTempPath), true);
            List<String> filePathList = getFilePathList(zipTempPath);
            // An empty copy ends the sync with no zip; the temp directory is left in place.
            if (CollectionUtils.isEmpty(filePathList)) {
                LOGGER.info("ason file not exits");
                return;
            }
            String asonZipName = "WDM_ASON_Rerouting_Data.zip";
            asonZipName = zipTempPath + asonZipName;
            ZipUtils.zip(filePathList, asonZipName, true);
            String destHfsPath = ROOT_DIR + getPath(pluginContext) + "WDM_ASON_Rerouting_Data" + File.separator;
            // Copies the temp directory holding the new zip into the task's
            // WDM_ASON_Rerouting_Data folder in the local mirror, then removes the temp directory.
            FileCopyUtils.copyDirRecursive(Paths.get(zipTempPath), Paths.get(destHfsPath), true);
            FileUtils.deleteRecursive(Paths.get(zipTempPath));
            // Same value as getPath(pluginContext) plus the folder name, built inline.
            String hfsPath =
                    pluginContext.getHfsPath() + File.separator + pluginContext.getTaskId()
                            + File.separator + "WDM_ASON_Rerouting_Data" + File.separator;
            HFSUtil.syncToServer(hfsPath, true);
        } catch (IOException e) {
            LOGGER.error("zip ason file failed {}", e.getMessage());
        }
        LOGGER.info("sync ason file end");
    }

    /**
     * Zips the CSV file still open from exportAlarmCsv, records its zip name, moves the whole
     * alarm temp directory into the task folder and syncs it; earlier rolled-over zips were
     * already moved by exportAlarmCsv.
     */
    private void syncAlarmFile(PluginContext pluginContext) {
        LOGGER.info("sync alarm file start");
        try {
            // The name is empty when no non-empty batch was written; then only what the
            // empty-batch writes put in the directory is moved, without zipping.
            if (StringUtils.isNotEmpty(alarmFileName)) {
                String zipFileName = CsvFileOperationUtils.getZipFileName(alarmFileName);
                zipFileNames.add(zipFileName);
                ZipUtils.zip(alarmFileName, zipFileName, true);
            }
            String destHfsPath = ROOT_DIR + getPath(pluginContext) + TEMP_ALARM_DIR + File.separator;
            FileCopyUtils.copyDirRecursive(Paths.get(alarmFilePath), Paths.get(destHfsPath), true);
            FileUtils.deleteRecursive(Paths.get(alarmFilePath));
            String alarmHfsPath = getPath(pluginContext) + TEMP_ALARM_DIR + File.separator;
            LOGGER.info("sync alarm file to server");
            HFSUtil.syncToServer(alarmHfsPath, true);
        } catch (IOException e) {
            LOGGER.error("sync alarm file failed {}", e.getMessage());
        }
        LOGGER.info("sync alarm file end");
    }

    /**
     * Same parsing as getExportProcess but keeps the outputPath of the last parsed response;
     * returns "" when none parse.
     */
    private String getOutPutPath(Map<HttpRequest, RestfulResponse> response) {
        AtomicReference<String> outPutPath = new AtomicReference<>("");
        response.forEach((key, val) -> {
            RestfulResponse responseData = Optional.ofNullable(val).orElseGet(RestfulResponse::new);
            if (StringUtils.isEmpty(responseData.getResponseContent())) {
                return;
            }
            ConfigResponseModel responseModel = TnJsonUtil.unMarshal(responseData.getResponseContent(),
                    ConfigResponseModel.class);
            if (responseModel == null) {
                LOGGER.info("responseModel is null");
                return;
            }
            outPutPath.set(responseModel.getOutputPath());
        });
        return outPutPath.get();
    }

    /**
     * Filters the batch; an empty result still writes to file index 0 so the alarm directory
     * exists for the later move, and leaves both counters unchanged.
     */
    private void exportCurrentAlarmCsv(Map<HttpRequest, RestfulResponse> response, PluginContext pluginContext) {
        List<Map<Object, String>> alarmDatas = Optional.ofNullable(getAlarmDatas(response)).orElseGet(ArrayList::new);
        filterAlert(alarmDatas);
        if (CollectionUtils.isEmpty(alarmDatas)) {
            CsvFileOperationUtils.writeAlarmCsv(alarmDatas, alarmFilePath + CsvFileOperationUtils.getAlarmCsvFileName(0));
            return;
        }
        // currentWriteNum drives the 100000-row cap for this item, while writeNum is shared with
        // history alarms and drives file rollover.
        currentWriteNum += alarmDatas.size();
        writeNum += alarmDatas.size();
        exportAlarmCsv(alarmDatas, pluginContext);
    }

    /**
     * Same flow as current alarms, with histroyWriteNum checked against the 4000000-row history
     * cap.
     */
    private void exportHistoryAlarmCsv(Map<HttpRequest, RestfulResponse> response, PluginContext pluginContext) {
        LOGGER.info("exportHistoryAlarmCsv start");
        List<Map<Object, String>> alarmDatas = Optional.ofNullable(getAlarmDatas(response)).orElseGet(ArrayList::new);
        filterAlert(alarmDatas);
        if (CollectionUtils.isEmpty(alarmDatas)) {
            LOGGER.info("alarmDatas is empty");
            CsvFileOperationUtils.writeAlarmCsv(alarmDatas, alarmFilePath + CsvFileOperationUtils.getAlarmCsvFileName(0));
            return;
        }
        histroyWriteNum += alarmDatas.size();
        writeNum += alarmDatas.size();
        exportAlarmCsv(alarmDatas, pluginContext);
    }

    /**
     * The last parsed response wins; alarmIterator is overwritten on every parse even when hits
     * are empty, and null is returned when nothing parses, which callers replace with an empty
     * list.
     */
    private List<Map<Object, String>> getAlarmDatas(Map<HttpRequest, RestfulResponse> response) {
        AtomicReference<List<Map<Object, String>>> datas = new AtomicReference<>();
        response.forEach((key, val) -> {
            RestfulResponse responseData = Optional.ofNullable(val).orElseGet(RestfulResponse::new);
            AlarmResponseModel alarmData = TnJsonUtil.unMarshal(responseData.getResponseContent(),
                    AlarmResponseModel.class);
            if (alarmData == null) {
                LOGGER.info("alarmData is null");
                return;
            }
            // This is the iterator value that zipCollect tests to decide whether to sync the alarm
            // files.
            alarmIterator = alarmData.getIterator();
            datas.set(alarmData.getHits());
            if (CollectionUtils.isEmpty(datas.get())) {
                LOGGER.info("alarm hits is empty");
            }
        });
        return datas.get();
    }

    private void filterAlert(List<Map<Object, String>> alarmDatas) {
        // Keeps only rows whose alarmGroupId is in ALARM_GROUP_IDS; a row with no such key gets
        // "0", which is not listed, so it is dropped. The list is changed in place and must
        // support removal.
        alarmDatas.removeIf(data -> !ALARM_GROUP_IDS.contains(data.getOrDefault("alarmGroupId", "0")));
    }

    /**
     * writeNum already includes this batch; when it reaches 50000, e.g. 45000 before plus 8000 new
     * gives 53000, moreNum is 3000, the first 5000 rows fill the current file to 50000, that file
     * is zipped and moved, and the last 3000 start the next file with writeNum set to 3000.
     */
    private void exportAlarmCsv(List<Map<Object, String>> datas, PluginContext pluginContext) {
        if (writeNum >= WRITE_NUM) {
            int moreNum = writeNum % WRITE_NUM;
            // Both lists are subList views over the same batch, split at size minus moreNum.
            List<Map<Object, String>> remaDataList = datas.subList(0, datas.size() - moreNum);
            CsvFileOperationUtils.writeAlarmCsv(remaDataList, alarmFileName);
            String zipFileName = CsvFileOperationUtils.getZipFileName(alarmFileName);
            zipFileNames.add(zipFileName);
            try {
                ZipUtils.zip(alarmFileName, zipFileName, true);
                String destHfsPath = ROOT_DIR + getPath(pluginContext) + TEMP_ALARM_DIR + File.separator;
                // The whole alarm directory is moved and deleted, so the next file is created
                // fresh in an empty directory.
                FileCopyUtils.copyDirRecursive(Paths.get(alarmFilePath), Paths.get(destHfsPath), true);
                FileUtils.deleteRecursive(Paths.get(alarmFilePath));
            } catch (IOException e) {
                LOGGER.error(e.getMessage());
            }
            count += 1;
            writeNum = moreNum;
            // count starts at 1, matching the first file name below, so the first rollover opens
            // file index 2.
            alarmFileName = alarmFilePath + CsvFileOperationUtils.getAlarmCsvFileName(count);
            List<Map<Object, String>> moreDataList = datas.subList(datas.size() - moreNum, datas.size());
            if (CollectionUtils.isNotEmpty(moreDataList)) {
                CsvFileOperationUtils.writeAlarmCsv(moreDataList, alarmFileName);
            }
        } else {
            if (StringUtils.isEmpty(alarmFileName)) {
                // Set only on the first non-rollover write; later batches append to the same file
                // until a rollover replaces the name.
                alarmFileName = alarmFilePath + CsvFileOperationUtils.getAlarmCsvFileName(1);
            }
            CsvFileOperationUtils.writeAlarmCsv(datas, alarmFileName);
        }
    }

    private Set<String> getScriptZipName(String path) {
        LOGGER.info("getScriptZipName start ");
        Set<String> type = new HashSet<>();
        LOGGER.info("path get: {}", path);
        HFSFile scriptFile = new HFSFile(path);
        // Only entries whose names start with "NWNeList" are read; no such entries gives an empty
        // set, which makes syncScriptFile stop.
        File[] nwNeLists = scriptFile.listFiles(pathName -> pathName.getName().startsWith("NWNeList"));
        if (nwNeLists == null || nwNeLists.length == 0) {
            return type;
        }
        for (File file : nwNeLists) {
            // the NWNeList files are read from the ftpboot counterpart of the hfs path
            String filePath = file.getPath().replace(File.separator + "hfs" + File.separator,
                    File.separator + "ftpboot" + File.separator);
            LOGGER.info("parse NWNeList_XX file path: {}", filePath);
            // A read failure for one file is logged and the loop moves on to the next file.
            try (InputStream inputStream = Files.newInputStream(Paths.get(filePath))) {
                Set<String> zipType = getZipType(inputStream);
                type.addAll(zipType);
                // getZipType can only add two values, so two means both types are found and no
                // more files need reading.
                if (zipType.size() == 2 || type.size() == 2) {
                    return type;
                }
            } catch (IOException e) {
                LOGGER.error("NWNeList_XX file not found {}", e.getMessage());
            }
        }
        LOGGER.info("getScriptZipName end ");
        return type;
    }

    /**
     * Reads every line; only lines starting with "//" count, and the text after them is split on
     * spaces with quotes removed, so //"A" B gives tokens A and B. A line matching an SDH device
     * adds "MSTP" even if it also matches a WDM device; otherwise a WDM match adds "WDM".
     */
    private Set<String> getZipType(InputStream inputStream) {
        LOGGER.info("getZipType start");
        Set<String> zipType = new HashSet<>();
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             BufferedReader in = new BufferedReader(inputStreamReader)) {
            String str;
            // The last readLine returns null, which StringUtils.isEmpty treats as empty, so the
            // final pass does nothing before the loop ends.
            do {
                str = in.readLine();
                if (!StringUtils.isEmpty(str)) {
                    if (str.startsWith(COMMENTED)) {
                        boolean isSdhDevice = false;
                        boolean isWdmDevice = false;
                        String[] stringList = str.split(COMMENTED)[1].split(" ");
                        for (String line : stringList) {
                            line = line.replaceAll("\"", "");
                            if (EquipmentMappingTable.SDH_DEVICE.contains(line)) {
                                isSdhDevice = true;
                            }
                            if (EquipmentMappingTable.WDM_DEVICE.contains(line)) {
                                isWdmDevice = true;
                            }
                        }
                        if (isSdhDevice) {
                            zipType.add("MSTP");
                        } else if (isWdmDevice) {
                            zipType.add("WDM");
                        }
                    }
                    // Stops reading early once both types are found.
                    if (zipType.size() == 2) {
                        break;
                    }
                }
            } while (str != null);
        } catch (IOException e) {
            LOGGER.error("HttpRequestMgr readJsonData failed {}", e.getMessage());
        }
        LOGGER.info("getZipType end");
        return zipType;
    }

    /**
     * Sums file lengths in MB, recursing into directories, so a 3 MB file and a 2 MB file give
     * 5.0; a missing path or an unlistable or empty directory adds 0.
     */
    private double getDirSize(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                double size = 0;
                if (children == null || children.length == 0) {
                    return size;
                }
                for (File hfsFile : children) {
                    size += getDirSize(hfsFile);
                }
                return size;
            } else {
                return (double) file.length() / 1024 / 1024;
            }
        } else {
            LOGGER.info("file not exits");
            return 0;
        }
    }

    /**
     * Lists only the top-level entries, as canonical paths; an entry whose canonical path fails is
     * skipped, and a missing or empty directory gives an empty list.
     */
    private List<String> getFilePathList(String outPutPath) {
        File floder = new File(outPutPath);
        File[] files = floder.listFiles();
        if (files == null || files.length == 0) {
            return new ArrayList<>();
        }
        List<String> filePathList = new ArrayList<>();
        for (File file : files) {
            try {
                filePathList.add(file.getCanonicalPath());
            } catch (IOException e) {
                LOGGER.error("getCanonicalPath failed {}", e.getMessage());
            }
        }
        return filePathList;
    }

    private String getPath(PluginContext pluginContext) {
        // For hfs path "/x" and task "t1" this is "/x/t1/" with a "/" separator; callers put
        // ROOT_DIR in front for the local mirror and use it bare for the server sync.
        return pluginContext.getHfsPath() + File.separator + pluginContext.getTaskId() + File.separator;
    }

    /**
     * Joins ROOT_DIR and the path by plain concatenation, then normalizes, so "/a/../../etc"
     * becomes "/opt/backup/etc" and is rejected; startsWith compares whole path parts, so
     * "/opt/backup/hfsx" does not count as under the root.
     */
    private static boolean isUnderHfsRoot(String hfsPath) {
        try {
            Path root = Paths.get(ROOT_DIR).toAbsolutePath().normalize();
            Path target = Paths.get(ROOT_DIR + hfsPath).toAbsolutePath().normalize();
            return target.startsWith(root);
        } catch (IllegalArgumentException e) {
            LOGGER.error("invalid hfs path {}", e.getMessage());
            return false;
        }
    }
}
