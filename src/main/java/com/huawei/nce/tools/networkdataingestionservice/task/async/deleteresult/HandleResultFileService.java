/*
 * Runs on the cron expression from the job.schedule.deleteResult property and removes entries in
 * the local download-result directory that are older than the configured storage duration. After
 * each successful deletion it calls clearAsyncTaskByTime with that file's modification time, which
 * asks SystemTaskDao to delete DOWNLOADRESULT system tasks matching that time.
 * isExistDownloadPathFile is a separate check that looks for a collect task's result zip on HFS.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.async.deleteresult;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemServiceConfig;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HFSLegacyZipUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;

import javax.annotation.Resource;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.context.annotation.PropertySource;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 定时删除结果文件
 *
 */
@EnableScheduling
@PropertySource(value = "classpath:service-configure.properties", encoding = "UTF-8",
    name = "service-configure.properties")
@Component
public class HandleResultFileService {

    private static final Logger LOGGER = NICLogFactory.getLogger(HandleResultFileService.class);

    // 定义一天的时间（毫秒）
    private static final Long ONEDAYMILL = 24 * 60 * 60 * 1000L;

    @Resource
    private SystemServiceConfig systemServiceConfig;

    @Resource
    private SystemTaskDao systemTaskDao;

    /**
     * 定时删除采集结果文件
     */
    @Scheduled(cron = "${job.schedule.deleteResult}")
    public void scheduledDeleteResultFile() {
        LOGGER.info("begin to delete collect result");

        File resultFile = new File(GlobalConstant.DOWNLOAD_RESULT_PATH);
        if (resultFile != null && resultFile.exists()) {
            File[] resultFiles = resultFile.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read.
            // ArrayUtils.isEmpty treats null like an empty array, so both cases end the run here.
            if (ArrayUtils.isEmpty(resultFiles)) {
                LOGGER.info("no file to delete");
                return;
            }
            for (File file : resultFiles) {
                // 删除后无法再取得修改时间，需提前记录
                long lastModified = file.lastModified();
                // Storage duration is counted in days. A value of 7 gives 7 * 86,400,000 =
                // 604,800,000 ms, so a file last modified 8 days ago (691,200,000 ms) is past that
                // limit and is deleted.
                Double expireTime = Double.valueOf(systemServiceConfig.getStorageDuration()) * ONEDAYMILL;
                // Age is now minus lastModified; a modification time in the future gives a
                // negative age, so the file is kept.
                Double fileStoreTime = Double.valueOf(String.valueOf(System.currentTimeMillis() - lastModified));
                if (Double.compare(fileStoreTime, expireTime) >= 0) {
                    // File.delete removes only files and empty directories, so a non-empty
                    // directory fails here and is just logged.
                    if (!file.delete()) {
                        LOGGER.error("Delete file failed : {}", file.getName());
                    } else {
                        // Only a successful deletion clears the matching system tasks, so a file
                        // that could not be removed keeps its task records for the next run.
                        clearAsyncTaskByTime(lastModified);
                        LOGGER.info("Delete file success: {}", file.getName());
                    }
                }
            }
        } else {
            LOGGER.error("download result path is not exist!");
        }

    }

    /**
     * Builds a probe SystemTaskDO holding only the DOWNLOADRESULT type and the given time as
     * create time, and passes it to deleteByTaskInfo. Which rows match is decided by the DAO.
     */
    public void clearAsyncTaskByTime(Long currentTime) {
        SystemTaskDO asynctask = new SystemTaskDO();
        asynctask.setType(SystemTaskBase.TypeEnum.DOWNLOADRESULT);
        asynctask.setCreateTime(currentTime);
        systemTaskDao.deleteByTaskInfo(asynctask);

    }

    /**
     * 判断文件路径是否存在
     *
     * @param collectTask 采集任务
     * @return 存在与否
     */
    public boolean isExistDownloadPathFile(CollectTaskPO collectTask) {
        LOGGER.info("isExistDownloadPathFile: taskName={}", collectTask.getName());
        String hfsFilePath =
                FileUpDownLoader.getHfsPath(collectTask.getScene().name()) + File.separator + collectTask.getUuid();
        String timeStamp = HFSLegacyZipUtil.transferTimestamp(collectTask.getStartTime(), "yyyyMMdd-HHmmss");
        String zipName = collectTask.getName() + "_" + timeStamp + ".zip";
        // Expected location is <scene's HFS path>/<uuid>/result/<task name>_<start time as
        // yyyyMMdd-HHmmss>.zip.
        HFSFile resultFile = new HFSFile(hfsFilePath + File.separator + "result" + File.separator + zipName);
        // Returns true only when the task has a uuid and that zip exists.
        if (resultFile == null || collectTask.getUuid() == null || !resultFile.exists()) {
            LOGGER.info("file not exist");
            return false;
        }
        return true;
    }

    public SystemServiceConfig getSystemServiceConfig() {
        return systemServiceConfig;
    }

    public SystemTaskDao getSystemTaskDao() {
        return systemTaskDao;
    }

    public void setSystemServiceConfig(SystemServiceConfig systemServiceConfig) {
        this.systemServiceConfig = systemServiceConfig;
    }

    public void setSystemTaskDao(SystemTaskDao systemTaskDao) {
        this.systemTaskDao = systemTaskDao;
    }

}
