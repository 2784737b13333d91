/*
 * Runs one clean job for a collect task and records its outcome on the given system task row. For
 * a continuous task it marks the row SUCCESS and then removes the task's result tree on HFS.
 * Otherwise it removes three local temporary directories through delShareTempDir, then the HFS and
 * local result directories through IngestionHfsUtil, and marks SUCCESS only when both steps
 * succeed. Every early exit writes a status before returning, and any exception raised inside the
 * try is caught and written as FAILED.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.async.deleteresult;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.service.CollectTaskService;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.IngestionHfsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集结果删除任务
 *
 */
public class CollectResultCleanTask implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(CollectTaskService.class);

    /**
     * All three fields are set once by the constructor and read from the pool thread that runs
     * this job.
     */
    private final SystemTaskDao systemTaskDao;

    private final SystemTaskDO systemTaskDO;

    private final CollectTaskPO collectTaskPO;

    public CollectResultCleanTask(SystemTaskDO systemTaskDO, CollectTaskPO collectTaskPO,
        SystemTaskDao systemTaskDao) {
        this.systemTaskDO = systemTaskDO;
        this.collectTaskPO = collectTaskPO;
        this.systemTaskDao = systemTaskDao;
    }

    @Override
    public void run() {
        try {
            LOGGER.info("CollectResultCleanTask start, collectTaskId:{}, isContinue:{}", collectTaskPO.getUuid(),
                    collectTaskPO.isContinues());
            // 如是持续采集任务，需要清除zip包
            if (collectTaskPO.isContinues()) {
                // Status is written before deleteZip, so a failed tree deletion is only logged and
                // the row stays SUCCESS. An exception from deleteZip, however, reaches the catch
                // and overwrites SUCCESS with FAILED.
                systemTaskDao.updateSystemTaskStatus(systemTaskDO.getId(), SystemTaskViewInfo.StatusEnum.SUCCESS);
            
                deleteZip();
                return;
            }
            
            // 如不能删除临时目录采集时的临时压缩目录、pms临时压缩目录、采集时的临时分片目录，则置任务为失败,不删除hfs目录和采集结果目录
            if (!delShareTempDir(collectTaskPO.getUuid())) {
                systemTaskDao.updateSystemTaskStatus(systemTaskDO.getId(), SystemTaskViewInfo.StatusEnum.FAILED);
                LOGGER.error("CollectResultCleanTask end status FAILED, collectTaskId:{}", systemTaskDO.getParam());
                return;
            }

            // 如不能删除对应采集任务UUID命名的hfs目录和采集结果目录，则置任务为失败
            if (!IngestionHfsUtil.delHfsAndLocalDir(collectTaskPO.getScene(), collectTaskPO.getUuid())) {
                systemTaskDao.updateSystemTaskStatus(systemTaskDO.getId(), SystemTaskViewInfo.StatusEnum.FAILED);
                LOGGER.error("CollectResultCleanTask end status FAILED, collectTaskId:{}", systemTaskDO.getParam());
                return;
            }

            systemTaskDao.updateSystemTaskStatus(systemTaskDO.getId(), SystemTaskViewInfo.StatusEnum.SUCCESS);
            LOGGER.info("CollectResultCleanTask end status SUCCESS, collectTaskId:{}", collectTaskPO.getUuid());
        } catch (Exception e) {
            // Covers failures from any step above, including an exception from one of the status
            // updates, which then leads to a second update attempt here.
            systemTaskDao.updateSystemTaskStatus(systemTaskDO.getId(), SystemTaskViewInfo.StatusEnum.FAILED);
            LOGGER.error("CollectResultCleanTask end status has Exception:", e);
        }
    }

    /**
     * 删除共享存储目录下采集时的临时压缩文件，PMS上传的临时压缩文件及网元指标分片数据文件
     *
     * @param collectTaskId 采集任务编号
     * @return true,删除成功；false，删除失败
     */
    private boolean delShareTempDir(String collectTaskId) {
        // 删除采集时的临时压缩目录
        String tempPackagingResultPath = StringUtils.join(new String[] {
            GlobalConstant.FILE_TEMP_PATH, File.separator, collectTaskId });
        // With collectTaskId "abc" the three paths checked are FILE_TEMP_PATH/abc,
        // FILE_TEMP_PATH/pmsdata/abc and FILE_TEMP_PATH/abc_fragment. A path that does not exist
        // counts as already removed.
        File tempPackagingResultDir = new File(tempPackagingResultPath);
        // Returns at the first failed deletion, so later directories in the sequence are not
        // attempted and may remain on disk.
        if (tempPackagingResultDir.exists() && !FileUtils.deleteFile(tempPackagingResultPath)) {
            return false;
        }

        // 删除pms上传的临时压缩目录
        String tempPmsSyncResultPath = StringUtils.join(new String[] { GlobalConstant.FILE_TEMP_PATH, File.separator,
                "pmsdata", File.separator, collectTaskId });
        File tempPmsSyncResultFile = new File(tempPmsSyncResultPath);
        if (tempPmsSyncResultFile.exists()) {
            if (!FileUtils.deleteFile(tempPmsSyncResultPath)) {
                return false;
            }

        }

        // 删除网元指标的临时分片目录
        String tempFragmentResultPath = StringUtils.join(new String[] { GlobalConstant.FILE_TEMP_PATH, File.separator,
                collectTaskId, "_", "fragment" });
        File tempFragmentResultFile = new File(tempFragmentResultPath);
        if (tempFragmentResultFile.exists()) {
            if (!FileUtils.deleteFile(tempFragmentResultPath)) {
                return false;
            }
        }

        // Reached only when each of the three paths was absent or deleted.
        return true;
    }

    /**
     * Removes the tree at <scene's HFS path>/<uuid>/result, e.g. <hfsPath>/abc/result for uuid
     * "abc". An absent tree is skipped, and a failed delTree is only logged, since the method
     * returns nothing to run.
     */
    private void deleteZip() {
        String hfsPath = FileUpDownLoader.getHfsPath(this.collectTaskPO.getScene().name());
        String resultStr = "result";
        String zipPath = StringUtils.join(new String[] { hfsPath, File.separator, this.collectTaskPO.getUuid(),
                File.separator, resultStr });
        HFSFile hfsDirFile = new HFSFile(zipPath);
        if (hfsDirFile.exists() && !hfsDirFile.delTree()) {
            LOGGER.error("delete hfstask failed");
        }
    }
}
