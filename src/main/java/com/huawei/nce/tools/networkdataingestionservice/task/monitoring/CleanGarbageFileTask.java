/*
 * Deletes per-task directories whose names match no task uuid in the task table, both under three
 * HFS result roots and under the local upload temp directory. On its first run it fetches the DAO
 * from the Spring context, then lists all tasks, cleans HFS, and only then cleans the local
 * directory. When the task list is empty, nothing is deleted.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.monitoring;

import com.huawei.baize.base.io.FileUtils;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateConstant;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HFSConstant;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.IngestionHfsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;

/**
 * clean hfs and local files of tasks that no longer exist
 */
public class CleanGarbageFileTask implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(CleanGarbageFileTask.class);

    /**
     * once init
     */
    private static boolean hasInit;
    /**
     * Static and shared by all instances; it is set once by init and reused on later runs.
     */
    private static CollectTaskDao collectTaskDao;

    @Override
    public void run() {
        init();
        List<CollectTaskPO> collectTaskPos = collectTaskDao.select();
        // With no tasks at all the run stops here, so orphan directories are kept rather than
        // everything being wiped.
        if (CollectionUtils.isEmpty(collectTaskPos)) {
            return;
        }
        List<String> taskIds = collectTaskPos.stream().map(CollectTaskPO::getUuid).collect(Collectors.toList());
        Path tempPath = Paths.get(UpdateConstant.UPLOAD_FILE_TEMP_PATH);
        cleanHfs(taskIds);
        cleanLocal(taskIds, tempPath);
    }

    /**
     * clean hfs
     */
    private void cleanHfs(List<String> taskIds) {
        Set<String> resultPath = new HashSet<>();
        resultPath.add(HFSConstant.INSIGHT_HFS_PATH);
        resultPath.add(HFSConstant.FAULT_HFS_PATH);
        resultPath.add(HFSConstant.INSPECT_HFS_PATH);
        resultPath.forEach(path -> {
            HFSFile hfsFile = new HFSFile(path);
            if (!hfsFile.exists()) {
                return;
            }
            File[] files = hfsFile.listFiles();
            if (files == null) {
                return;
            }
            // Only subdirectories count as task folders, so plain files in a root are ignored; for
            // example, folders a and b with tasks [a] leave only b to delete.
            List<String> hfsTaskIds =
                Arrays.stream(files).filter(File::isDirectory).map(File::getName).collect(Collectors.toList());
            hfsTaskIds.removeAll(taskIds);
            // The HFS root path and the orphan folder name are passed on, and the helper deletes
            // the remote copy and the local copy.
            hfsTaskIds.forEach(taskId -> IngestionHfsUtil.delHfsAndLocalDir(hfsFile.getHFSPath(), taskId));
        });
    }

    /**
     * clean local
     */
    private void cleanLocal(List<String> taskIds, Path localPath) {
        File localFile = localPath.toFile();
        if (!localFile.exists()) {
            return;
        }
        File[] files = localFile.listFiles();
        if (files != null) {
            // Unlike the HFS pass, every entry is considered, so a plain file whose name is not a
            // task uuid is also deleted.
            List<String> localTaskIds = Arrays.stream(files).map(File::getName).collect(Collectors.toList());
            localTaskIds.removeAll(taskIds);
            localTaskIds.forEach(taskId -> {
                try {
                    FileUtils.deleteRecursive(Paths.get(localPath.toString(), taskId));
                    LOGGER.info("collect task id is : {}, remove tempFile result success.", taskId);
                } catch (IOException e) {
                    // A failed deletion is logged without the exception, and the loop goes on to
                    // the next entry.
                    LOGGER.error("cleanLocal taskId: {}", taskId);
                }
            });
        }
    }

    /**
     * The bean lookup runs only until the first successful call; after that the static DAO is
     * reused.
     */
    private void init() {
        if (hasInit) {
            return;
        }
        collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);
        hasInit = true;
    }
}
