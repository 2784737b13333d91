/*
 * Runs one PMS data sync for a system task whose id also serves as the collect task uuid. It syncs
 * every configured HFS path from its server and picks new zip files under each one. It sorts them
 * into traffic, performance and regex-matched groups, copies them into a temp directory per
 * template type and zips them. Selection relies on a watermark per metric group, the newest synced
 * file time, kept in the json field during a run and stored as the param of a SYNCPMSMETRICID
 * system task. Files are timed by the names of their two parent directories, and each group's
 * newest period is held back until a later run.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.pmscollect;

import com.alibaba.fastjson.JSONObject;
import com.huawei.baize.base.io.FileListUtils;
import com.huawei.baize.base.io.ZipUtils;
import com.huawei.baize.base.regex.RegexMatchUtils;
import com.huawei.baize.base.time.TimeConvertUtils;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class SyncPmsDataTask implements Runnable {

    private static final Logger LOGGER = NICLogFactory.getLogger(SyncPmsDataTask.class);
    /**
     * Minimum number of zip files a metric group needs in one listing before any of them is
     * considered; smaller groups yield nothing for this run.
     */
    private static final int THE_NEW_FILE_LIMIT = 2;
    /**
     * Pattern for the 12-character time key built from a file's date and period directory names;
     * also used to name the temp directory of each run.
     */
    private static final String YYYY_MMDD_HHMM = "yyyyMMddHHmm";
    /**
     * The DAOs and the status handler are looked up from Spring once, when the class is
     * initialized, and are shared by all instances.
     */
    private static SystemTaskDao systemTaskDao = SpringBeanUtil.getInstance().getBean(SystemTaskDao.class);

    private static CollectTaskDao collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);

    private static CollectTemplateDao collectTemplateDao = SpringBeanUtil.getInstance().getBean(CollectTemplateDao.class);

    private final SystemTaskDO systemTask;

    private static PMSTaskStatusHandler pmsTaskStatusHandler =
        SpringBeanUtil.getInstance().getBean("PMSTaskStatusHandler",
            PMSTaskStatusHandler.class);

    /**
     * Watermark map from metric group id string to the newest synced date+period string. It is
     * filled during a run, saved by upsertMetricGroupIdTime and cleared at the end of run.
     */
    private JSONObject json;

    private static final String TRAFFIC = "traffic_data";
    private static final String PERFORMANCE = "performance_data";

    /**
     * Result-map key for files whose metric group segment is not a number but matches the
     * configured regular condition.
     */
    private static final String EXPECTS = "EXPECTS";

    public SyncPmsDataTask (SystemTaskDO systemTask) {
        this.systemTask = systemTask;
        json = new JSONObject();
    }

    /**
     * The order matters. The start time is stored first and also names the temp directory. The
     * watermark is saved inside doSyncPmsData before json is cleared, and the clearing makes the
     * next run on this instance reload it from storage.
     */
    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        LOGGER.info("SynPmsDataTask {} started at {}", systemTask.getId(), startTime);
        systemTaskDao.updateParam(systemTask.getId(), startTime);
        systemTaskDao.updatePmsSystemTaskStatus(systemTask.getId(), SystemTaskViewInfo.StatusEnum.RUNNING);
        doSyncPmsData(systemTask.getId(), startTime);
        json.clear();
        // PMS items are set back to RUNNING after each sync, keyed by the system task id used as
        // the collect task uuid.
        pmsTaskStatusHandler.updateCIStatusByDataSource(systemTask.getId(),EnumDatasourceType.PMSCOLLECTOR.name(),
                CollectStatusEnum.RUNNING);
        systemTaskDao.updatePmsSystemTaskStatus(systemTask.getId(), SystemTaskViewInfo.StatusEnum.DEFAULT);
        LOGGER.info("SynPmsDataTask {} end", systemTask.getId());
    }

    /**
     * Candidate files build up in one list across HFS paths, while each path's classified sets are
     * merged by key into resultMap. A path whose sync returns a non-zero status is skipped.
     */
    private void doSyncPmsData(String taskId, long startTime) {
        List<File> files = new ArrayList<>();
        Map<String, Set<File>> resultMap = new HashMap<>();
        //多HFS同步逻辑
        for (String hfsPath : TaskConfigUtil.getInstance().getPmsHfsPaths()) {
            int status = HFSUtil.syncFromServer(hfsPath, true);
            if (status != 0) {
                LOGGER.error("SynPmsDataTask {} syncFromServer error status {}.", systemTask.getId(), status);
                continue;
            }
            files.addAll(filterByTime(hfsPath, taskId));
            if (!files.isEmpty()) {
                Map<String, Set<File>> fileListMap = filterByMetricAndRex(hfsPath, files);
                for (Map.Entry<String, Set<File>> entry : fileListMap.entrySet()) {
                    resultMap.computeIfAbsent(entry.getKey(), key -> new HashSet<>()).addAll(entry.getValue());
                }
            }
        }
        try {
            // Only the first collect task row for the uuid is used. Each of its templates decides
            // by name, case-insensitively, whether the traffic set, the performance set or both
            // are copied, and EXPECTS files go along with each copy. A key missing from resultMap
            // gives null, which copyDataToTemPath treats as empty.
            List<CollectTaskPO> collectTaskPOs = collectTaskDao.selectByUuid(taskId);
            CollectTaskPO collectTaskPO = collectTaskPOs.get(0);
            List<String> templateIds = CollectTemplateUtil.parseMutiTemplateIds(collectTaskPO.getTemplateUuid());
            for (String templateId : templateIds) {
                CollectTemplateInfo collectTemplateInfo = collectTemplateDao.getCollectTemplateByUuid(templateId);
                if (collectTemplateInfo.getName().toLowerCase(Locale.ENGLISH).contains(TRAFFIC)) {
                    copyDataToTemPath(startTime, resultMap.get(TRAFFIC), resultMap.get(EXPECTS), TRAFFIC);
                }
                if (collectTemplateInfo.getName().toLowerCase(Locale.ENGLISH).contains(PERFORMANCE)) {
                    copyDataToTemPath(startTime, resultMap.get(PERFORMANCE), resultMap.get(EXPECTS), PERFORMANCE);
                }
            }
        } catch (IOException ex) {
            LOGGER.info("copyDataToTemPath error");
        }
        // Runs even after a copy failure was logged, so the watermark still moves for the files
        // that were classified.
        upsertMetricGroupIdTime();
    }

    /**
     * Creates the SYNCPMSMETRICID row with DEFAULT status and the current time on first use.
     * Otherwise it overwrites that row's param with the current json and sets its status to
     * SUCCESS.
     */
    private void upsertMetricGroupIdTime () {
        List<SystemTaskDO> systemTaskList = systemTaskDao.getSystemTaskByIdAndType(systemTask.getId(),
                SystemTaskBase.TypeEnum.SYNCPMSMETRICID);
        if (CollectionUtil.isEmpty(systemTaskList)) {
            SystemTaskDO systemTaskDO = new SystemTaskDO();
            systemTaskDO.setId(systemTask.getId());
            systemTaskDO.setParam(json.toString());
            systemTaskDO.setType(SystemTaskBase.TypeEnum.SYNCPMSMETRICID);
            systemTaskDO.setStatus(SystemTaskViewInfo.StatusEnum.DEFAULT);
            systemTaskDO.setCreateTime(System.currentTimeMillis());
            systemTaskDao.insertSystemTask(systemTaskDO);
        } else {
            systemTaskDao.updateSystemTask(new SystemTaskDO(
                    systemTask.getId(), SystemTaskBase.TypeEnum.SYNCPMSMETRICID, SystemTaskViewInfo.StatusEnum.SUCCESS
            , json.toString()));
        }
    }

    /**
     * Lists every directory that holds a file under the HFS path and groups its .zip files by
     * metric group id, ignoring zips without one. It then drops files not newer than the stored
     * watermark, and then each group's newest period. If the listing fails, the set stays empty
     * and an empty list is returned.
     */
    private List<File> filterByTime(String hfsPath, String taskId) {
        File pmsDataDir = new File(HFSUtil.getAbsolutePath(hfsPath));
        Set<Path> allFiles = new HashSet<>();
        try {
            allFiles = FileListUtils.listFilesRecursive(pmsDataDir.toPath()).stream()
                    .map(Path::getParent)
                    .collect(Collectors.toSet());
        } catch (IOException e) {
            LOGGER.error("pms hfs path error.");
        }

        List<File> resFiles = new ArrayList<>();
        Map<String, List<File>> map = new HashMap<>();
        for (Path path : allFiles) {
            File[] files = path.toFile().listFiles();
            if (files == null) {
                continue;
            }
            List<File> tempFiles = Arrays.stream(files).filter(File::isFile).collect(Collectors.toList());
            for (File file : tempFiles) {
                if (file.getName().endsWith(".zip")) {
                    String metricId = getMetricGroupIdStr(hfsPath, file);
                    if (StringUtils.isNotBlank(metricId)) {
                        map.computeIfAbsent(metricId, k -> new ArrayList<>()).add(file);
                    }
                }
            }
        }
        try {
            // resFiles is filled only by removeTheNewFile, which works on the files left after the
            // watermark filter, so the two calls must keep this order.
            removeSmallDbTimestamp(taskId, map);
            removeTheNewFile(resFiles, map);
        } catch (NumberFormatException e) {
            LOGGER.error("number_format_exception.");
        }
        return resFiles;
    }

    /**
     * The watermark json is read from storage, not from the json field, so within one run every
     * HFS path is compared against the last saved values. A missing row or key gives watermark 0,
     * which keeps every file. Example: with watermark T and files at T-5min, T and T+5min, only
     * the T+5min file remains.
     */
    private void removeSmallDbTimestamp(String taskId, Map<String, List<File>> map) {
        List<SystemTaskDO> systemTaskDOS = systemTaskDao.getSystemTaskByIdAndType(taskId,
                SystemTaskBase.TypeEnum.SYNCPMSMETRICID);
        JSONObject metricInfoJson = null;
        if (!CollectionUtils.isEmpty(systemTaskDOS)) {
            metricInfoJson = JSONObject.parseObject(systemTaskDOS.get(0).getParam());
        }
        for (Map.Entry<String, List<File>> entry : map.entrySet()) {
            List<File> fileList = entry.getValue();
            // Groups with fewer than 2 files are emptied before any time check.
            if (CollectionUtil.isEmpty(fileList) || fileList.size() < THE_NEW_FILE_LIMIT) {
                entry.getValue().clear();
                continue;
            }
            long dbTime = metricInfoJson == null ? 0 : transCsvTime2Timestamp(metricInfoJson.getString(entry.getKey()));
            entry.getValue().removeIf(file -> getFileTimeStamp(file) <= dbTime);
        }
    }

    /**
     * Finds the file with the latest time, keeping the first one on ties, then removes every file
     * that shares its date+period string, so the newest period is never returned. The watermark is
     * only updated from returned files, so that period passes a later run once a newer one exists.
     * Example: periods P1, P2, P2 leave only the P1 file; a single remaining file leaves nothing.
     */
    private void removeTheNewFile(List<File> resFiles, Map<String, List<File>> map) {
        for (Map.Entry<String, List<File>> entry : map.entrySet()) {
            int maxIndex = 0;
            List<File> fileList = entry.getValue();
            for (int i = 0; i < fileList.size(); i++) {
                if (getFileTimeStamp(fileList.get(i)) >
                        getFileTimeStamp(fileList.get(maxIndex))) {
                    maxIndex = i;
                }
            }
            // An empty group is skipped, since get(maxIndex) would fail on it.
            if (entry.getValue().size() > 0) {
                File file = entry.getValue().get(maxIndex);
                String newTimes = getFileTimes(file);
                entry.getValue().removeIf(tmpFile -> newTimes.equals(getFileTimes(tmpFile)));
                resFiles.addAll(entry.getValue());
            }
        }
    }

    private long getFileTimeStamp (File file) {
        return transCsvTime2Timestamp(getFileTimes(file));
    }

    /**
     * The time key is the grandparent directory name followed by the parent directory name,
     * matching a layout of …/<date>/<period>/file.zip.
     */
    private String getFileTimes(File file) {
        String date = file.getParentFile().getParentFile().getName();
        String period = file.getParentFile().getName();
        return date + period;
    }

    /**
     * A blank string, or one shorter than 12 characters, gives 0 after logging, which makes every
     * file count as newer. Otherwise only the first 12 characters are parsed, so any suffix is
     * ignored. Text that is not a valid date-time makes LocalDateTime.parse throw.
     */
    private Long transCsvTime2Timestamp(String timeStr) {
        if (StringUtils.isBlank(timeStr) || timeStr.length() < YYYY_MMDD_HHMM.length()) {
            LOGGER.error("transCsvTime2Timestamp error data:{}", timeStr);
            return 0L;
        }
        DateTimeFormatter df = DateTimeFormatter.ofPattern(YYYY_MMDD_HHMM);
        LocalDateTime ldt = LocalDateTime.parse(timeStr.substring(0, YYYY_MMDD_HHMM.length()), df);
        return TimeConvertUtils.localDateTimeToLongByCutDown(ldt, ChronoUnit.MINUTES);
    }

    /**
     * The configured metric group ids come from the system task's param as a JSON list of longs,
     * and the traffic ids are the global traffic list narrowed to them. A numeric id in that list
     * goes to traffic or performance, and a numeric id not in it is ignored. A non-numeric segment
     * goes to EXPECTS only if it matches the regular condition.
     */
    private Map<String, Set<File>> filterByMetricAndRex(String hfsPath, List<File> datas) {
        List<Long> metricGroupIds = JsonFormatParser.parseList(systemTask.getParam(), Long.class);
        String regularCondition = TaskConfigUtil.getInstance().getRegularCondition();
        List<Long> trafficMetricGroupIdsList = new ArrayList<>(GlobalConstant.getTrafficMetricGroupIdsList());
        trafficMetricGroupIdsList.removeIf(trafficId -> !metricGroupIds.contains(trafficId));
        List<SystemTaskDO> systemTaskDOS = systemTaskDao.getSystemTaskByIdAndType(systemTask.getId(),
                SystemTaskBase.TypeEnum.SYNCPMSMETRICID);
        // json is loaded from storage only while it is still empty, so later HFS paths in the same
        // run build on the values already in memory.
        if (json.isEmpty() && !CollectionUtils.isEmpty(systemTaskDOS)) {
            json = JSONObject.parseObject(systemTaskDOS.get(0).getParam());
        }
        Set<File> traffics = new HashSet<>();
        Set<File> performances = new HashSet<>();
        Set<File> excepts = new HashSet<>();
        boolean isUp = false;
        for (File file : datas) {
            String metricGroupIdStr = getMetricGroupIdStr(hfsPath, file);
            try {
                long metricGroupId = Long.parseLong(metricGroupIdStr);
                if (metricGroupIds.contains(metricGroupId)) {
                    if (trafficMetricGroupIdsList.contains(metricGroupId)) {
                        traffics.add(file);
                    } else {
                        performances.add(file);
                    }
                    isUp = true;
                }
            } catch (NumberFormatException e) {
                if (RegexMatchUtils.contains(regularCondition, metricGroupIdStr)) {
                    excepts.add(file);
                    isUp = true;
                }
            }
            // 记录每个指标组已同步的最新文件时间
            if (isUp) {
                long fileTime = getFileTimeStamp(file);
                String lastTimes = json.getString(metricGroupIdStr);
                long lastTime = lastTimes == null ? 0 :transCsvTime2Timestamp(lastTimes);
                if(fileTime > lastTime) {
                    json.put(metricGroupIdStr, getFileTimes(file));
                }
                isUp = false;
            }
        }
        Map<String, Set<File>> resMap = new HashMap<>();
        resMap.put(TRAFFIC, traffics);
        resMap.put(PERFORMANCE, performances);
        resMap.put(EXPECTS, excepts);
        return resMap;
    }

    /**
     * Returns without creating anything when both sets are null or empty. The target is
     * FILE_TEMP_PATH/pmsdata/<task id>/<type>/<start time as yyyyMMddHHmm>, giving each run its
     * own directory per type.
     */
    private void copyDataToTemPath(long startTime, Set<File> srcList, Set<File> exceptFiles, String type)
            throws IOException {
        if (CollectionUtils.isEmpty(srcList) && CollectionUtils.isEmpty(exceptFiles)) {
            return;
        }
        String[] srcPaths = TaskConfigUtil.getInstance().getPmsHfsPaths();
        String targetTempBasePath = GlobalConstant.FILE_TEMP_PATH + File.separator + "pmsdata"
                + File.separator + systemTask.getId() + File.separator + type
                + File.separator
                + TimeConvertUtils.longToZonedDateTimeString(startTime, YYYY_MMDD_HHMM);
        copyFileToDirectory(srcList, srcPaths, targetTempBasePath);
        copyFileToDirectory(exceptFiles, srcPaths, targetTempBasePath);
        try {
            zipData(new File(targetTempBasePath));
        } catch (IOException e) {
            // A zip failure is rethrown as an IOException with a fixed message; doSyncPmsData logs
            // it and goes on.
            throw new IOException("zip targetTempFiles failed!");
        }
    }

    //多HFS同步时拷贝文件
    private void copyFileToDirectory(Set<File> list, String[] srcPathCollect, String targetTempBasePath)
            throws IOException {
        // Each file is copied under the target, keeping its path below the first configured HFS
        // path that its canonical path contains. Files matching no path are not copied. Example:
        // /data/pms/1001/D/P/a.zip with srcPath pms gives the relative path /1001/D/P/a.zip and
        // the target directory <base>/1001/D/P.
        for (File file : list) {
            for (String srcPath : srcPathCollect) {
                String absolutePath = file.getCanonicalPath();
                if (absolutePath.contains(srcPath)) {
                    String srcAbsolutePath = absolutePath.split(srcPath)[0] + srcPath;
                    String relativePath = absolutePath.replaceFirst(srcAbsolutePath, "");
                    String targetTempPath = new File(targetTempBasePath + File.separator + relativePath).getParent();
                    FileUtils.copyToDirectory(file, new File(targetTempPath));
                    break;
                }
            }
        }
    }

    /**
     * Works on the parent of the given directory, found by cutting "/<name>" out of its canonical
     * path. It zips every entry there not already ending in .zip into a sibling named entry +
     * ".zip", so any earlier-run directories still present for the same type are zipped too.
     */
    private void zipData (File file) throws IOException {
        String fileName = File.separator + file.getName();
        String absolutePath = file.getCanonicalPath();
        String zipPath = absolutePath.replace(fileName, "");
        File[] files = new File(zipPath).listFiles();
        if (files != null && files.length > 0) {
            for (File zipFile : files) {
                String zipFileName = zipFile.getName();
                if (!zipFileName.endsWith(".zip")) {
                    ZipUtils.zip(zipFile.getCanonicalPath(), zipFile.getCanonicalPath() + ".zip", true);
                }
            }
        }
    }

    /**
     * Returns the first path segment after the first occurrence of hfsPath in the file path,
     * skipping the empty segment left by a leading slash. Example: …/pms/1001/D/P/a.zip split by
     * pms gives 1001. If hfsPath does not occur, index 1 is out of range and "" is returned.
     */
    private String getMetricGroupIdStr(String hfsPath, File file) {
        try {
            String[] fileNames = file.getPath().split(hfsPath)[1].split("/");
            return StringUtils.isBlank(fileNames[0]) ? fileNames[1] : fileNames[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            return "";
        }
    }
}
