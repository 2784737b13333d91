/*
 * Pushes one task's collection result from HFS to the task's SFTP server and records the outcome
 * through the mapper. run checks that the HFS result directory exists and is not empty, then syncs
 * it to local disk. It builds a remote path from the configured download path, the current
 * date-time and the task id, then connects and uploads. Each failing step stores FAILED with its
 * own message, and success stores SUCCESS and deletes the task's HFS directory. Once a connection
 * was tried, the session is closed and the local copy removed whatever the result.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.ftp;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.SFTPConfigMapper;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPStatus;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HFSConstant;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * ftp upload thread
 */
public class SFTPUploadThread implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(SFTPUploadThread.class);

    private final SFTPConfigTaskInfo sftpConfigTaskInfo;

    private final SFTPConfigMapper sftpConfigMapper;

    public SFTPUploadThread(SFTPConfigTaskInfo sftpConfigTaskInfo, SFTPConfigMapper sftpConfigMapper) {
        this.sftpConfigTaskInfo = sftpConfigTaskInfo;
        this.sftpConfigMapper = sftpConfigMapper;
    }

    @Override
    public void run() {
        // 获取taskId , 拼接hfs上传路径，查看是否有文件，若有，HFSUtil.syncFromServer将任务结果文件同步到本地
        String taskId = sftpConfigTaskInfo.getTaskId();
        // Task directory under the HFS root; the result files sit in its "result" subdirectory,
        // and the whole task directory is removed after a successful push.
        String hfsTaskFilePath = StringUtils.join(new String[]{HFSConstant.INSIGHT_HFS_PATH, File.separator, taskId});
        String hfsTaskResultPath = StringUtils.join(new String[]{hfsTaskFilePath, File.separator, "result"});

        // 判断文件结构是否正确
        HFSFile file = new HFSFile(hfsTaskResultPath);
        String[] files = file.list();
        // A missing, non-directory or empty result directory fails before any sync or network
        // work.
        if (!file.exists() || !file.isDirectory() || files == null || files.length <= 0) {
            LOGGER.error("The collection result does not exist.");
            String pushFailedMsg = EnumTaskErrorCode.TASK_PUSH_FAILED_COLLECT_RESULT_NOT_EXIST.getValue();
            updateSftpUploadStatus(taskId, SFTPStatus.FAILED.name(), pushFailedMsg);
            return;
        }

        // 查看同步到本地是否成功
        int syncFromServerTask = HFSUtil.syncFromServer(hfsTaskResultPath, true);
        // A non-zero return from the sync means failure; no connection has been made yet, so no
        // SFTP cleanup is needed here.
        if (syncFromServerTask != 0) {
            LOGGER.error("sync all files which belong to taskIdDir from hfs server failed");
            String pushFailedMsg = EnumTaskErrorCode.TASK_PUSH_FAILED_SYNC_FROM_SERVER_FAILED.getValue();
            updateSftpUploadStatus(taskId, SFTPStatus.FAILED.name(), pushFailedMsg);
            return;
        }

        // 获取 SFTP 配置数据
        SFTPConfigInfo sftpConfigInfo = sftpConfigMapper.querySftpByTaskId(taskId);

        // 拼接远程 ftp 目录
        String dateString = StringUtil.getDateTimeFormat();
        String[] dateStrings = dateString.split(" ");
        // The date-time string is split at spaces and its first two parts become directory levels,
        // so with download path "out" and a string "D T" the target is "/out/D/T/<taskId>".
        String remoteFilePath =
            File.separator + sftpConfigInfo.getDownloadPath()
                + File.separator + dateStrings[0]
                + File.separator + dateStrings[1]
                + File.separator + taskId;

        // 创建 SFTPProtocol 类并上传
        SFTPProtocol protocol = new SFTPProtocol(sftpConfigInfo);
        // 连接
        boolean isConnect = protocol.connect();
        String localFilePath = FileUpDownLoader.getLocalHfsTaskResultDir(hfsTaskResultPath);
        // upload only runs when connect succeeded; isConnect then picks the message, telling an
        // upload failure apart from an unreachable server.
        if (!isConnect || !protocol.upload(localFilePath, remoteFilePath)) {
            String pushFailedMsg = isConnect
                ? EnumTaskErrorCode.TASK_PUSH_FAILED_SFTP_UPLOAD_FAILED.getValue()
                : EnumTaskErrorCode.TASK_PUSH_FAILED_CANNOT_CONNECT_SFTP_SERVER.getValue();
            updateSftpUploadStatus(taskId, SFTPStatus.FAILED.name(), pushFailedMsg);
        } else {
            // 更新 taskId 结果
            updateSftpUploadStatus(taskId, SFTPStatus.SUCCESS.name(), "");

            // 删除 hfs 文件
            FileUpDownLoader.deleteHfs(hfsTaskFilePath);
        }

        // 清理
        protocol.disconnect();

        // 删除本地文件
        FileUpDownLoader.removeLocalResult(localFilePath.split(taskId)[0], taskId);
    }

    /**
     * Writes a fresh record holding only the task id, result and message; on success the message
     * is empty.
     */
    private void updateSftpUploadStatus(String taskId, String status, String pushFailedMsg) {
        SFTPConfigTaskInfo sftpConfigInfoParam = new SFTPConfigTaskInfo();
        sftpConfigInfoParam.setTaskId(taskId);
        sftpConfigInfoParam.setPushResult(status);
        sftpConfigInfoParam.setPushFailedMsg(pushFailedMsg);
        sftpConfigMapper.updateSftpUploadStatus(sftpConfigInfoParam);
    }
}
