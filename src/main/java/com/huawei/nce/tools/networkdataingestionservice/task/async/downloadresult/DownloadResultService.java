/*
 * Owns two thread pools, one for automatic and one for manual packaging of collect results on HFS,
 * and builds the DownloadResultTask jobs that callers run on them. createDownLoadTask looks up the
 * collect task and its items through the DAOs. It packs the name, HFS path, start time and the
 * items' network element ids into an HFSZipDTO, and hands that to the job with the system task and
 * scene. Both pools are created in the @PostConstruct hook and shut down by destroy or
 * stopService, so they are null before initialisation and refuse new jobs after shutdown.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.async.downloadresult;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.dto.HFSZipDTO;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 下载结果
 *
 */
@Component("DownloadResultService")
public class DownloadResultService {
    private static final Logger LOGGER = NICLogFactory.getLogger(DownloadResultService.class);

    private static final int CORE_POOL_SIZE = 10;

    private static final int MAX_POOL_SIZE = 20;

    /**
     * Each pool refuses the 51st concurrent job (20 running plus 30 queued). Because no rejection
     * handler is given, ThreadPoolExecutor's default throws RejectedExecutionException.
     */
    private static final int WORKING_QUEUE_CAPACITY = 30;

    private static final long KEEP_ALIVE = 60L;

    @Autowired
    private SystemTaskDao systemTaskDao;

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private CollectTaskItemDao collectTaskItemDao;

    // 用来生成hfs压缩文件线程池，自动
    private ExecutorService autoExecutor;

    // 用来生成hfs压缩文件线程池，手动
    private ExecutorService manualExecutor;

    @PostConstruct
    public void initialize() {
        initializeManualExecutor();
        initializeAutoExecutor();
    }

    /**
     * 关闭服务
     */
    @PreDestroy
    public void destroy() {
        LOGGER.info("DownloadResultService destroy ...");
        // shutdownNow interrupts running jobs and drops queued ones, and the returned list is
        // discarded here. Dropped jobs never run, so they never write a status.
        autoExecutor.shutdownNow();
        manualExecutor.shutdownNow();
    }

    /**
     * 关闭服务
     */
    public void stopService() {
        LOGGER.info("DownloadResultService stopService ...");
        // Same effect as destroy; the pools stay shut down until initialize or one of the
        // initialize*Executor methods replaces them.
        autoExecutor.shutdownNow();
        manualExecutor.shutdownNow();
    }

    /**
     * 创建手动压缩线程池，线程池的特点：
     * 如果当前运行的线程少于corePoolSize，则创建新线程来执行任务；
     * 如果正在运行的线程等于或多于corePoolSize，则线程池会将任务Runnable加入到BlockingQueue；
     * 如果无法将任务加入BlockingQueue（队列已满），则创建新的线程来处理任务；
     * 如果创建新线程将使当前运行的线程数超出maximumPoolSize，任务将被拒绝；
     */
    public void initializeManualExecutor() {
        // Reassigns the field with a new pool whose threads are named ManualDownloadTask-0,
        // ManualDownloadTask-1 and so on.
        manualExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(WORKING_QUEUE_CAPACITY), new ThreadFactoryBuilder()
                .setNameFormat("ManualDownloadTask-%d").build());
    }

    /**
     * 创建自动压缩线程池，线程池的特点：
     * 如果当前运行的线程少于corePoolSize，则创建新线程来执行任务；
     * 如果正在运行的线程等于或多于corePoolSize，则线程池会将任务Runnable加入到BlockingQueue；
     * 如果无法将任务加入BlockingQueue（队列已满），则创建新的线程来处理任务；
     * 如果创建新线程将使当前运行的线程数超出maximumPoolSize，任务将被拒绝；
     */
    public void initializeAutoExecutor() {
        autoExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(WORKING_QUEUE_CAPACITY), new ThreadFactoryBuilder()
                .setNameFormat("AutoDownloadTask-%d").build());
    }

    /**
     * 创建异步任务
     *
     * @param systemTask 系统任务，作用记录任务状态
     * @param scene      采集场景
     * @return DownLoadTask异步任务
     */
    public Runnable createDownLoadTask(SystemTaskDO systemTask, CollectSceneEnum scene) {
        // 从管理库中取得collectTaskId:collect_task表中的收集任务uuid,hfsSavePath:hfs的存放路径,
        // taskName:在collect_task表中的name,即下载任务命名
        // neInformationMap 网元信息数据，以网元uuid为键。
        HFSZipDTO hfsZipDTO = fetchHFSZipDTO(systemTask.getId());
        return new DownloadResultTask(hfsZipDTO, systemTaskDao, systemTask, scene);
    }

    /**
     * 从管理库中取得collectTaskId:collect_task表中的收集任务uuid,hfsSavePath:hfs的存放路径
     * taskName:在collect_task表中的name,即下载任务命名 neInformationMap 网元信息数据，以网元uuid为键。
     *
     * @param collectTaskId 采集任务uuid
     * @return ZipDto
     */
    private HFSZipDTO fetchHFSZipDTO(String collectTaskId) {
        HFSZipDTO zipDto = new HFSZipDTO();
        zipDto.setTaskId(collectTaskId);
        // When no collect task has this uuid, the returned DTO carries only the task id, with no
        // save path, name, start time or network element map.
        List<CollectTaskPO> collectTaskList = collectTaskDao.selectByUuid(collectTaskId);
        if (!CollectionUtil.isEmpty(collectTaskList)) {
            // Only the first row is used if several share the uuid.
            CollectTaskPO collectTask = collectTaskList.get(0);
            String hfsSavePath = FileUpDownLoader.getHfsPath(collectTaskList.get(0).getScene().name());
            zipDto.setHfsSavePath(hfsSavePath);
            zipDto.setTaskName(collectTask.getName());
            // A null start time is not copied, so the DTO keeps its own value for that field.
            if (collectTask.getStartTime() != null) {
                zipDto.setTaskTimeStamp(collectTask.getStartTime());
            }
            // 洞察问题收集不需要设置网元信息
            if (!CollectSceneEnum.INSIGHT_COLLECT.equals(collectTask.getScene())) {
                setZipDtoNeInformation(zipDto);
            }
        }
        return zipDto;
    }

    private void setZipDtoNeInformation(HFSZipDTO zipDto) {
        // Items are read by task uuid. With none, the map is never set on the DTO and only a
        // warning is logged.
        List<CollectTaskItemPO> collectTaskItemPOs = collectTaskItemDao.selectByTaskUuid(zipDto.getTaskId());
        if (CollectionUtil.isEmpty(collectTaskItemPOs)) {
            LOGGER.warn("collectTaskItemPOs is empty");
            return;
        }
        List<String> metricList = new ArrayList<>(0);
        Map<String, List<String>> neInformationMap = new HashMap<>();
        for (CollectTaskItemPO collectTaskItem : collectTaskItemPOs) {
            // Only FINISHED or STOPPED items contribute, and for a network element with several
            // items putIfAbsent keeps a single key.
            if (collectTaskItem.getStatus() == CollectStatusEnum.FINISHED
                    || collectTaskItem.getStatus() == CollectStatusEnum.STOPPED) {
                // Every key maps to the same empty metricList instance, so adding a metric through
                // one entry would show under all of them.
                neInformationMap.putIfAbsent(collectTaskItem.getNeUuid(), metricList);
            }
        }
        zipDto.setNeInformationMap(neInformationMap);
    }

    public ExecutorService getAutoExecutor() {
        return autoExecutor;
    }

    public ExecutorService getManualExecutor() {
        return manualExecutor;
    }
}
