/*
 * Builds downloadable zip packages from a collection task's results, which are pulled from HFS in
 * repeated rounds. run marks the system task RUNNING and loads the collection task whose uuid is
 * the system task id. For the insight scene it fills one zip per HFS template folder; for other
 * scenes it fills one zip named after the task and its start time. Unicollector device folders are
 * synced, zipped, staged in a collectdata folder beside the target zip and then merged into it,
 * while ncexSynData files are copied beside the zip and merged one at a time. A static map, shared
 * by all instances, records the device ids each task has already packaged so later rounds skip
 * them, and the last round clears that entry and sets the status to SUCCESS instead of DEFAULT.
 */
package com.huawei.nce.tools.networkdataingestionservice.task;

import com.huawei.baize.base.io.FileUtils;
import com.huawei.baize.base.io.ZipUtils;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NetworkNeInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.util.AppendCollectResultUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.IvnResService;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HFSLegacyZipUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.springframework.dao.DataAccessException;

/**
 * 追加采集结果的任务类
 */
public class AppendCollectResultTask implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(AppendCollectResultTask.class);

    /**
     * unicollector分析公共路径
     */
    private static final String COLLECTDATA_STR = "collectdata";

    /**
     * 采集任务详情文件名
     */
    private static final String COLLECTION_TASK_INFO_JSON = "collection_task_info.json";

    /**
     * These DAOs are fetched from the Spring context when the class is initialised, so the context
     * must be ready before the first task object is created.
     */
    private static SystemTaskDao systemTaskDao = SpringBeanUtil.getInstance().getBean(SystemTaskDao.class);

    private static CollectTaskDao collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);

    private static CollectTemplateDao collectTemplateDao = SpringBeanUtil.getInstance()
        .getBean(CollectTemplateDao.class);

    private static CollectTaskItemDao collectTaskItemDao = SpringBeanUtil.getInstance()
        .getBean(CollectTaskItemDao.class);

    /**
     * Its id is used as the system task id for status updates, as the uuid of the collection task,
     * and as the name of the task's HFS subdirectory.
     */
    private final SystemTaskDO systemTask;

    /**
     * When true, recently modified ncexSynData files are not skipped, the task info json is
     * appended outside the insight scene, the device record for the task is dropped, and the final
     * status is SUCCESS.
     */
    private final boolean isLastAppend;

    /**
     * 每个采集任务已追加到压缩包内的设备id
     */
    private static Map<String, Set<String>> neIdPackaged = new HashMap<>();

    /**
     * 追加任务构造函数
     *
     * @param systemTask 封装了追加任务的基本信息
     * @param isLastAppend 是否是最后一次追加，最后一次追加为true
     */
    public AppendCollectResultTask(SystemTaskDO systemTask, boolean isLastAppend) {
        this.systemTask = systemTask;
        this.isLastAppend = isLastAppend;
    }

    @Override
    public void run() {
        String taskId = systemTask.getId();
        try {
            LOGGER.info("AppendCollectResultTask start at {}, collectTaskId:{}", System.currentTimeMillis(), taskId);
            // The normal end, the missing-task return and the DataAccessException handler all go
            // through handleAppendResultTaskStatus, which moves the status off RUNNING.
            systemTaskDao.updateAppendSystemTaskStatus(taskId, SystemTaskViewInfo.StatusEnum.RUNNING);
            List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByUuid(taskId);
            if (CollectionUtil.isEmpty(collectTaskPOList)) {
                LOGGER.error("task {} is not exist!", taskId);
                // 移除追加ZIP文件任务
                AppendCollectResultUtil.stopAppendCollectResultTask(taskId);
                // The status is still finalised here, so a vanished task ends as SUCCESS or
                // DEFAULT depending on isLastAppend.
                handleAppendResultTaskStatus(taskId);
                return;
            }
            // Only the first row returned for the uuid is used.
            CollectTaskPO collectTaskPO = collectTaskPOList.get(0);
            // 获取本地HFS目录（/opt/backup/hfs）
            String hfsLocalPath = HFSUtil.getHFSRoot() + FileUpDownLoader.getHfsPath(collectTaskPO.getScene().name())
                + File.separator + taskId;
            // The insight scene writes one zip per template folder, each with its own name, so it
            // takes a separate path from the single-zip scenes.
            if (collectTaskPO.getScene() == CollectSceneEnum.INSIGHT_COLLECT) { // insight采集追加采集结果
                appendInsightCollectData(taskId, collectTaskPO, hfsLocalPath);
            } else { // 其他场景
                // 获取采集任务使用的数据源
                List<String> dataSourceList = CollectTaskUtil.getEnumCollectTaskSource(collectTaskPO);
                // 将timestamp转化为指定格式，例如将输入参数2022-03-02 10:27:00转化为20220302-102700
                String timeStamp = HFSLegacyZipUtil.transferTimestamp(collectTaskPO.getStartTime(), "yyyyMMdd-HHmmss");
                // 下载zip文件路径
                String downloadZipFilePath = GlobalConstant.FILE_TEMP_PATH + File.separator + collectTaskPO.getUuid()
                    + File.separator + collectTaskPO.getName() + "_" + timeStamp + ".zip";
                // ncexSynData数据追加
                if (dataSourceList.contains(EnumDatasourceType.NCEXSYNDATA.name())) {
                    // The task's own HFS directory is scanned first; each adapter folder below it
                    // is then scanned into the same zip.
                    appendNcexSynData(hfsLocalPath, downloadZipFilePath);
                    // the web NIC outputs keep their results in the folders that the template name
                    // adapter names
                    for (List<String> resultFolders : FileUtil.getHfsTemplateNames().values()) {
                        for (String resultFolder : resultFolders) {
                            appendNcexSynData(hfsLocalPath + File.separator + resultFolder, downloadZipFilePath);
                        }
                    }
                }
                // unicollector数据追加
                if (dataSourceList.contains(EnumDatasourceType.UNICOLLECTOR.name())) {
                    // Unicollector results use the task's root directory and are merged into the
                    // same zip as the ncexSynData files.
                    appendUnicollectData(hfsLocalPath, collectTaskPO, downloadZipFilePath);
                }
                // 任务最终完成则追加任务配置json文件
                if (isLastAppend) {
                    // hfsLocalPath now points at the json file itself, and that file path is what
                    // appendUnicollectJsonData receives as its directory argument.
                    hfsLocalPath = hfsLocalPath + File.separator + COLLECTION_TASK_INFO_JSON;
                    appendUnicollectJsonData(hfsLocalPath, downloadZipFilePath);
                }
            }
            handleAppendResultTaskStatus(taskId);
        } catch (DataAccessException e) {
            // Only data access failures are caught here, and the status is still reset so the task
            // does not stay RUNNING.
            LOGGER.error("AppendCollectResultTask ERROR.", e);
            handleAppendResultTaskStatus(taskId);
        }
    }

    /**
     * For each template of the task, the template name is mapped to its HFS folder names, and each
     * folder becomes its own zip under FILE_TEMP_PATH/<task uuid>. For example, folder
     * xxx_General_config with task name T1 gives "xxx General config(NCE NIC)_T1.zip". Whether
     * unicollector data, ncexSynData or both are appended depends on the data sources that
     * template is grouped under.
     */
    private void appendInsightCollectData(String taskId, CollectTaskPO collectTaskPO, String hfsLocalPath) {
        List<String> templateUuids = getTemplateIdsByTaskId(taskId);
        Map<String, List<String>> hfsTemplateNameMap = FileUtil.getHfsTemplateNames();
        for (String templateUuid : templateUuids) {
            // 采集下来的文件夹不是按照采集模板名称命名的，得转换名字
            Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap = CollectTemplateUtil
                .groupTemplateUuidByDataSource(templateUuid);
            String taskTemplateName = collectTemplateDao.getCollectTemplateByUuid(templateUuid).getName();
            List<String> hfsTemplateNameList = hfsTemplateNameMap.get(taskTemplateName);
            for (String templateName : hfsTemplateNameList) {
                String hfsTemplatePath = hfsLocalPath + File.separator + templateName;// 例如/opt/backup/hfs/xxx_General_config
                String downloadZipFilePath = GlobalConstant.FILE_TEMP_PATH + File.separator + collectTaskPO.getUuid()
                    + File.separator + String
                    .format(Locale.ENGLISH, "%s(NCE NIC)_%s.zip", templateName.replace("_", " "),
                        collectTaskPO.getName());// 模板名中的下划线替换为空格，后接采集任务名
                // 追加unicollector执行结果
                if (dsType2TemplateIdsMap.containsKey(EnumDatasourceType.UNICOLLECTOR)) {
                    appendUnicollectData(hfsTemplatePath, collectTaskPO, downloadZipFilePath);
                }
                // 追加ncexsyndata执行结果
                if (dsType2TemplateIdsMap.containsKey(EnumDatasourceType.NCEXSYNDATA)) {
                    appendNcexSynData(hfsTemplatePath, downloadZipFilePath);
                }
            }
        }
    }

    /**
     * The task row is read again, and its template uuid field is split on commas; "a,b" gives [a,
     * b] and "a" gives [a].
     */
    private List<String> getTemplateIdsByTaskId(String taskId) {
        String templateUuids = collectTaskDao.selectByUuid(taskId).get(0).getTemplateUuid();
        List<String> templateUuidList = new ArrayList<>();
        if (templateUuids.contains(",")) {
            templateUuidList.addAll(Arrays.asList(templateUuids.split(",")));
        } else {
            templateUuidList.add(templateUuids);
        }
        return templateUuidList;
    }

    /**
     * A non-last round sets DEFAULT, so the task can be appended again later; the last round sets
     * SUCCESS.
     */
    private void handleAppendResultTaskStatus(String taskId) {
        systemTaskDao.updateAppendSystemTaskStatus(taskId,
            isLastAppend ? SystemTaskViewInfo.StatusEnum.SUCCESS : SystemTaskViewInfo.StatusEnum.DEFAULT);
        if (isLastAppend) {
            // Dropping the task's entry frees the map and means a later run with the same id
            // starts with no devices marked as packaged.
            neIdPackaged.remove(taskId);
        }
        LOGGER.info("AppendCollectResultTask end at {}, collectTaskId:{} ,isLastAppend:{}", System.currentTimeMillis(),
            taskId, isLastAppend);
    }

    /**
     * 追加unicollector数据到zip文件
     *
     * @param templateDir 模板目录
     * @param collectTaskPO CollectTaskPO
     * @param downloadZipFilePath 待追加数据的zip文件路径
     */
    private void appendUnicollectData(String templateDir, CollectTaskPO collectTaskPO, String downloadZipFilePath) {
        // Only devices that are finished and not yet recorded in neIdPackaged are handled, so each
        // round picks up only newly finished devices.
        List<String> neIdList = getFinishedNeIdsByTaskId(collectTaskPO.getUuid());
        LOGGER.info("{} NE folders will be processed in this round..", neIdList.size());
        if (CollectionUtil.isNotEmpty(neIdList)) {
            File dowloadZipFile = new File(downloadZipFilePath);
            // 设备数据目录
            Path collectDataDir = Paths.get(templateDir, COLLECTDATA_STR);
            // The device info is queried once for the whole batch, and getNeDir uses it only in
            // the insight scene.
            Map<String, NetworkNeInfo> networkNeInfoMap = IvnResService.getInstance().queryNeInfo(neIdList);
            for (String neId : neIdList) {
                List<CollectTaskItemPO> collectTaskItemPOList =
                    collectTaskItemDao.selectByTaskIdAndNeId(collectTaskPO.getUuid(), neId);
                // This is decided from the task's item statuses before the device folder is
                // touched.
                boolean isDeleteHfsFile = checkIsDeleteHfsFile(collectTaskPO, collectTaskItemPOList);
                try {
                    String neIdDirPath = getNeDir(collectTaskPO, networkNeInfoMap, collectDataDir, neId);
                    if (StringUtil.isEmpty(neIdDirPath)) {
                        continue;
                    }
                    String neIdDirHfsPath = HFSUtil.getHFSPathByAbsPath(neIdDirPath);// neIdDir的HFS路径
                    HFSFile neIdDirHfsFile = new HFSFile(neIdDirHfsPath);
                    // A device with no folder on HFS is recorded as processed, so later rounds do
                    // not look for it again.
                    if (!neIdDirHfsFile.exists()) {
                        addProcessedNeidToList(collectTaskPO, neId);
                        continue;
                    }
                    // A failed sync also marks the device as processed, so its data is not retried
                    // in later rounds.
                    int resultCode = HFSUtil.syncFromServer(neIdDirHfsPath, true);
                    if (resultCode != 0) {
                        LOGGER.error("sync neIdFile {} failed, resultCode is {}", neId, resultCode);
                        addProcessedNeidToList(collectTaskPO, neId);
                        continue;
                    }
                    LOGGER.debug("sync neIdFile resultCode is {},neIdFile size is {}", resultCode,
                        FileUtils.calcFileSize(Paths.get(neIdDirPath)));
                    File[] file = new File(neIdDirPath).listFiles();
                    // unicollector分析产生了执行数据或日志
                    if (file != null && file.length > 0) {
                        // The folder is zipped locally first, so the HFS copy can be deleted
                        // before the zip is moved into the staging folder.
                        ZipUtils.zip(neIdDirPath, neIdDirPath + ".zip", false);
                        if (isDeleteHfsFile) {
                            deleteFile(neIdDirPath);
                        }
                        copyUnicollectNeResult(neIdDirPath + ".zip", dowloadZipFile);
                    } else { // unicollector执行任务时没产生数据
                        LOGGER.info("there is no collect data in neIdDir {}.", neId);
                    }
                    // Devices with or without data are both recorded here, and a device is added
                    // only once per task because the map holds a set.
                    addProcessedNeidToList(collectTaskPO, neId);
                } catch (IOException e) {
                    // A device that fails with an IOException is not recorded, so it is picked up
                    // again in the next round.
                    LOGGER.error("append file {} to zipResult failed!", neId);
                }
            }
            // After all devices are staged, the collectdata folder is merged into the zip in a
            // single step.
            appendZipPackage(downloadZipFilePath, dowloadZipFile);
        }
    }

    private String getNeDir(CollectTaskPO collectTaskPO, Map<String, NetworkNeInfo> fixNeInfo, Path collectDataDir,
        String neId) {
        if (collectTaskPO.getScene() != CollectSceneEnum.INSIGHT_COLLECT) {
            return collectDataDir.resolve(neId).toString();
        }
        NetworkNeInfo networkNeInfo = fixNeInfo.get(neId);
        if (networkNeInfo == null) {
            LOGGER.warn("neId:{} is not contains in fixed network", neId);
            return collectDataDir.resolve(neId).toString();
        }
        if (StringUtil.isEmpty(networkNeInfo.getIpAddress())) {
            LOGGER.warn("neId:{} has no ip address", neId);
            return collectDataDir.resolve(neId).toString();
        }
        return collectDataDir.resolve(networkNeInfo.getIpAddress()).toString();
    }

    private void copyUnicollectNeResult(String neIdZipFilePath, File dowloadZipFile) throws IOException {
        // Device zips are staged in a collectdata folder next to the target zip, and
        // appendZipPackage merges that folder later.
        String tempFileDirPath = dowloadZipFile.getParentFile().getCanonicalPath() + File.separator + COLLECTDATA_STR;
        File destFileParentDir =
            com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils.getFolder(tempFileDirPath);
        File neZipFiLe = new File(neIdZipFilePath);
        com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils.copyToDirectory(neZipFiLe,
            destFileParentDir);
        // The local device zip is removed once copied, which leaves only the staged copy.
        com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils.deleteFile(neIdZipFilePath);
    }

    private void appendZipPackage(String downloadZipFilePath, File dowloadZipFile) {
        try {
            // The staging folder sits beside the target zip, and the zip's parent is passed as the
            // base directory for the merge.
            String tempCollectDataPath =
                dowloadZipFile.getParentFile().getCanonicalPath() + File.separator + COLLECTDATA_STR;
            com.huawei.nce.tools.networkdataingestionservice.util.file.ZipUtils.appendZipFile(
                dowloadZipFile.getParentFile().getCanonicalPath(), tempCollectDataPath, downloadZipFilePath, true);
        } catch (IOException e) {
            // A failed merge is only logged, and the affected devices are already recorded as
            // packaged.
            LOGGER.error("append zip package failed!");
        }
    }

    private void addProcessedNeidToList(CollectTaskPO collectTaskPO, String neId) {
        // Each task uuid gets one set that grows with every device processed across rounds until
        // the last round removes it.
        if (neIdPackaged.containsKey(collectTaskPO.getUuid())) {
            neIdPackaged.get(collectTaskPO.getUuid()).add(neId);
        } else {
            Set<String> neIds = new HashSet<>();
            neIds.add(neId);
            neIdPackaged.put(collectTaskPO.getUuid(), neIds);
        }
    }

    /**
     * The sync result is only logged, and whether the json is appended depends only on whether the
     * file exists locally afterwards.
     */
    private void appendUnicollectJsonData(String templateDir, String downloadZipFilePath) {
        // 将追加数据从HFS服务器同步至本地
        int resultCode = HFSUtil.syncFromServer(HFSUtil.getHFSPathByAbsPath(templateDir), true);
        LOGGER.info("sync collectJsonData resultCode is {}", resultCode);
        File jsonFile = new File(templateDir);
        if (!jsonFile.exists()) {
            return;
        }
        File dowloadZipFile = new File(downloadZipFilePath);
        try {
            String jsonFilePath = jsonFile.getCanonicalPath();
            // 追加json文件到zip文件
            if (dowloadZipFile.exists()) {
                String tempFileDirPath = dowloadZipFile.getParentFile().getCanonicalPath();
                File destFileParentDir =
                    com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils.getFolder(tempFileDirPath);
                com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils.copyToDirectory(jsonFile,
                    destFileParentDir);
                com.huawei.nce.tools.networkdataingestionservice.util.file.ZipUtils.appendZipFile(
                    dowloadZipFile.getParentFile().getCanonicalPath(),
                    tempFileDirPath + File.separator + jsonFile.getName(), downloadZipFilePath, true);
            } else { // 首次追加数据
                // 创建zip文件所在的文件夹
                com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils.getFolder(
                    dowloadZipFile.getParentFile().getCanonicalPath());
                // Json文件存入压缩包
                ZipUtils.zip(jsonFilePath, downloadZipFilePath, false);
            }
        } catch (IOException e) {
            LOGGER.error("append file {} to zipResult failed!", jsonFile.getName());
        }
    }

    // 获取采集任务下执行完毕且尚未打包的设备id
    private List<String> getFinishedNeIdsByTaskId(String taskId) {
        // The list returned by the DAO is changed in place by removeAll, so it must be modifiable.
        List<String> finishedNeIdList = collectTaskItemDao.selectFinishedNeIdsByTaskId(taskId);
        if (neIdPackaged.containsKey(taskId)) {
            finishedNeIdList.removeAll(neIdPackaged.get(taskId));
        }
        return finishedNeIdList;
    }

    private boolean checkIsDeleteHfsFile(CollectTaskPO collectTaskPO,
        List<CollectTaskItemPO> collectTaskItemPOList) {
        // Insight results are always removed from HFS after packaging.
        if (collectTaskPO.getScene() == CollectSceneEnum.INSIGHT_COLLECT) {
            return true;
        }
        // The allMatch check is true for an empty item list, so a device with no items has its HFS
        // folder deleted.
        if (collectTaskPO.getScene() == CollectSceneEnum.INSPECT_COLLECT) {
            // 所有采集项都完成时才删除HFS上的文件
            return collectTaskItemPOList.stream()
                .allMatch(collectTaskItemPO -> collectTaskItemPO.getStatus() == CollectStatusEnum.FINISHED);
        }
        // 其他场景下存在已停止的采集项时不删除HFS上的文件
        return !collectTaskItemPOList.stream()
            .anyMatch(collectTaskItemPO -> collectTaskItemPO.getStatus() == CollectStatusEnum.STOPPED);
    }

    /**
     * 追加ncexSynData数据到zip文件
     *
     * @param templateDir ncexSynData文件夹路径
     * @param downloadZipFilePath 待追加数据的zip文件路径
     */
    private void appendNcexSynData(String templateDir, String downloadZipFilePath) {
        // The HFS directory is listed without syncing, and a missing or empty directory leaves the
        // zip unchanged.
        File file = new HFSFile(HFSUtil.getHFSPathByAbsPath(templateDir));
        File[] zipFileList = file.listFiles();
        if (zipFileList == null || zipFileList.length == 0) {
            return;
        }
        // The time is taken once, so each file's age is measured from the start of the loop. A
        // file changed 90 seconds earlier has an age of 90000 ms, which is under 120000, so it is
        // skipped unless this is the last round.
        long currentTime = System.currentTimeMillis();
        File dowloadZipFile = new File(downloadZipFilePath);
        boolean isContinue = false;
        for (File zipFile : zipFileList) {
            if (zipFile.isDirectory()) { // 检查是否是目录
                continue;
            }
            // 非最后一次追加时跳过2分钟内修改过的文件；任务配置json文件不在此处追加
            isContinue = !isLastAppend && currentTime - zipFile.lastModified() < 120000L;
            // The task info json is left for run to append on the last round.
            isContinue = isContinue || zipFile.getName().equals(COLLECTION_TASK_INFO_JSON);
            if (isContinue) {
                continue;
            }
            String zipFilePath = "";
            try {
                // 将追加数据从HFS服务器同步至本地
                int resultCode = HFSUtil.syncFromServer(zipFile.getCanonicalPath(), true);
                LOGGER.info("sync NcexData resultCode is {}", resultCode);
                zipFilePath = zipFile.getCanonicalPath();
                // 追加数据到zip文件
                if (dowloadZipFile.exists()) {
                    String tempFileDirPath = dowloadZipFile.getParentFile().getCanonicalPath();
                    File destFileParentDir =
                        com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils.getFolder(tempFileDirPath);
                    com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils.copyToDirectory(zipFile,
                        destFileParentDir);
                    com.huawei.nce.tools.networkdataingestionservice.util.file.ZipUtils.appendZipFile(
                        dowloadZipFile.getParentFile().getCanonicalPath(),
                        tempFileDirPath + File.separator + zipFile.getName(), downloadZipFilePath, true);
                } else { // 首次追加数据
                    // 创建zip文件所在的文件夹
                    com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils.getFolder(
                        dowloadZipFile.getParentFile().getCanonicalPath());
                    ZipUtils.zip(zipFilePath, downloadZipFilePath, false);
                }
            } catch (IOException e) {
                LOGGER.error("append file {} to zipResult failed!", zipFile.getName());
                // A failed file is neither deleted nor recorded, so it stays on HFS and is listed
                // again next round.
                continue;
            }
            // Deleting each appended non-json file from HFS keeps it from being appended twice,
            // since ncexSynData is not tracked in neIdPackaged.
            if (!zipFile.getName().endsWith("json")) {
                // 追加完成后删除HFS上的该文件
                deleteFile(zipFilePath);
            }
        }
    }

    /**
     * 删除指定文件
     *
     * @param localFilePath 需要删除的文件路径
     */
    private void deleteFile(String localFilePath) {
        // The local path is mapped to its HFS path, and the whole tree there is removed; a failed
        // delete is only logged and the caller carries on.
        String hfsFilePath = HFSUtil.getHFSPathByAbsPath(localFilePath);
        HFSFile hfsFile = new HFSFile(hfsFilePath);
        if (hfsFile.exists() && !hfsFile.delTree()) {
            LOGGER.error("delete hfsServerFile {} Failed!", hfsFile.getName());
        }
    }
}
