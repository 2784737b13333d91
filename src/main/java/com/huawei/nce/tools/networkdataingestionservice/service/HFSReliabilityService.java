/*
 * Maintains a per-task flag file on HFS storage. initHfsCheck creates the flag: it copies the
 * local conf/flag.txt into the scene's HFS directory, renames the copy to <taskId>.txt and syncs
 * it to the HFS server, with a second attempt after a pause. deleteHfsCheck removes the flag when
 * a task is deleted. The class is a singleton with no mutable state, reached through getInstance,
 * and every path is derived from the task uuid and scene name.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HFSCheckUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 高可靠文件的服务检查
 */
public final class HFSReliabilityService {
    private static final Logger LOGGER = NICLogFactory.getLogger(HFSReliabilityService.class);

    private static final String FLAG_FILE = "flag.txt";

    /**
     * Counts total createFlagFile attempts, not extra retries: 2 means one first try and one
     * retry.
     */
    private static final int FLAG_RETRY_TIMES = 2;

    /**
     * Resolved once when the class loads, from the service app root, giving <root>/conf/flag.txt.
     */
    private static final String LOCAL_FLAG_PATH = EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "conf"
            + File.separator + FLAG_FILE;

    /**
     * Seconds to wait between attempts in initHfsCheck.
     */
    private static final long SLEEP_TIME = 15L;

    private static final HFSReliabilityService INSTANCE = new HFSReliabilityService();

    private HFSReliabilityService() {

    }

    public static HFSReliabilityService getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true at once if the flag already exists on HFS, so repeated calls do not redo the
     * work. Otherwise the copy, rename and upload steps each gate the next, and the result is true
     * only when syncToServer returns 0. An IOException from path resolution or copying is logged
     * and turned into false, which lets initHfsCheck retry.
     */
    private boolean createFlagFile(CollectTaskPO collectTaskPO) {
        try {
            HFSFile hfsFile = HFSCheckUtil.getHfsFlagFile(collectTaskPO.getUuid(), collectTaskPO.getScene().name());
            if (hfsFile.exists()) {
                return true;
            }
            // 1.拷贝 先拷贝到临时目录下
            File flagFile = getFlagFile();
            String hfsFilePath = getHfsFlagFilePath(collectTaskPO.getScene().name());
            File hfsLocalPathDir = FileUtil.getFolder(hfsFilePath);
            FileUtils.copyToDirectory(flagFile, hfsLocalPathDir);

            // 2.重命名临时目录下flag文件
            File hfsLocalFile = getTempFlagFile(collectTaskPO.getScene().name());
            // The copy keeps the name flag.txt, so it is renamed to <taskId>.txt to make it
            // task-specific; a failed rename stops before upload.
            boolean renameResult = hfsLocalFile.renameTo(getDesFlagFile(collectTaskPO.getUuid(), collectTaskPO.getScene().name()));
            if (!renameResult) {
                LOGGER.error("rename file failed!");
                return false;
            }

            // 3.上传文件
            if (HFSUtil.syncToServer(hfsFile.getHFSPath(), true) == 0) {
                return true;
            }
            LOGGER.error("update flag file to hfsSever failed!");
        } catch (IOException exception) {
            LOGGER.error("create flag.txt file error");
            return false;
        }
        return false;
    }

    public boolean initHfsCheck(CollectTaskPO collectTaskPO) {
        int reconnectAttempts = 0;
        // Trace: the first attempt fails and the count becomes 1 (below 2), so the loop sleeps 15
        // s. The second attempt fails, the count becomes 2 and false is returned, so there is at
        // most one sleep. An interrupt during the sleep is only logged, and the loop moves on to
        // the next attempt.
        while (true) {
            boolean result = createFlagFile(collectTaskPO);
            if (result) {
                LOGGER.info("create flag file success! attempts times:{}! ", reconnectAttempts);
                break;
            }
            reconnectAttempts++;
            LOGGER.info("create flag file failed,attempt {} times! ", reconnectAttempts);
            if (reconnectAttempts >= FLAG_RETRY_TIMES) {
                return false;
            }
            // 睡眠一会，再尝试
            try {
                TimeUnit.SECONDS.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                LOGGER.error("sleep is interrupted");
            }
        }
        return true;
    }

    public void deleteHfsCheck(String taskId, String scene) {
        HFSFile hfsFile = HFSCheckUtil.getHfsFlagFile(taskId, scene);
        // The delete outcome is only logged, not returned, so a caller such as task deletion goes
        // on either way.
        boolean result = hfsFile.delete();
        LOGGER.info("delete hfs flag file result is {},the task is {}", result, taskId);
    }

    private  File getFlagFile() {
        return FileUtils.newFile(LOCAL_FLAG_PATH);
    }

    /**
     * Canonical form of the scene's HFS directory; getTempFlagFile and getDesFlagFile both build
     * on it, so the copied flag and its renamed target sit in one directory.
     */
    private String getHfsFlagFilePath(String scene) throws IOException {
        return new HFSFile(FileUpDownLoader.getHfsPath(scene)).getCanonicalPath();
    }

    private File getTempFlagFile(String scene) throws IOException {
        return FileUtils.newFile(getHfsFlagFilePath(scene) + File.separator + FLAG_FILE);
    }

    private File getDesFlagFile(String taskId, String scene) throws IOException {
        return FileUtils.newFile(getHfsFlagFilePath(scene) + File.separator + taskId + ".txt");
    }
}
