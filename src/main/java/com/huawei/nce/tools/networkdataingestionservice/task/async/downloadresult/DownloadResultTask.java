/*
 * Packs one collect task's HFS results into a zip and records SUCCESS or FAILED on its system task
 * row. run first deletes any .zip files directly under <scene's HFS path>/<task id>. It then calls
 * HFSLegacyZipUtil.zipHFS with the DTO built by DownloadResultService and maps the boolean result
 * to the status.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.async.downloadresult;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.dto.HFSZipDTO;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HFSLegacyZipUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;

/**
 * 下载结果任务
 *
 */
public class DownloadResultTask implements Runnable {

    private static final Logger LOGGER = NICLogFactory.getLogger(DownloadResultTask.class);

    private final SystemTaskDao systemTaskDao;

    private final SystemTaskDO systemTask;

    private final HFSZipDTO zipDto;

    private final CollectSceneEnum scene;

    public DownloadResultTask(HFSZipDTO zipDto, SystemTaskDao systemTaskDao, SystemTaskDO systemTask,
            CollectSceneEnum scene) {
        this.zipDto = zipDto;
        this.systemTaskDao = systemTaskDao;
        this.systemTask = systemTask;
        this.scene = scene;
    }

    @Override
    public void run() {
        LOGGER.info("DownloadResultTask start, collectTaskId:{}", zipDto.getTaskId());
        SystemTaskViewInfo.StatusEnum status;
        try {
            // The directory to clean is derived from the scene passed to the constructor, not from
            // the save path stored in the DTO.
            String hfsSavePath = FileUpDownLoader.getHfsPath(scene.name());
            deleteOldZip(hfsSavePath + File.separator + zipDto.getTaskId());
            boolean isZipHfsSuccess = HFSLegacyZipUtil.zipHFS(zipDto);
            status = isZipHfsSuccess ? SystemTaskViewInfo.StatusEnum.SUCCESS : SystemTaskViewInfo.StatusEnum.FAILED;
        } catch (Exception e) {
            LOGGER.error("Download Result error! {}", e.getMessage());
            status = SystemTaskViewInfo.StatusEnum.FAILED;
        }
        // The status write sits outside the try, so an exception here leaves the row unchanged and
        // propagates to the pool thread.
        systemTaskDao.updateSystemTaskStatus(systemTask.getId(), status);
        LOGGER.info("DownloadResultTask end status:{}, collectTaskId:{}", status.name(), zipDto.getTaskId());
    }

    /**
     * A null listing removes nothing. Only entries whose names end in ".zip" are passed to deleteHfs.
     */
    private void deleteOldZip(String taskPath) {
        HFSFile hfsTaskDirFile = new HFSFile(taskPath);
        String[] fileList = hfsTaskDirFile.list();
        if (fileList != null) {
            for (String path : fileList) {
                // Only names from the top-level listing are checked, so .zip files in
                // subdirectories are left in place.
                if (path.endsWith(".zip")) {
                    FileUpDownLoader.deleteHfs(taskPath + File.separator + path);
                }
            }
        }
    }
}
