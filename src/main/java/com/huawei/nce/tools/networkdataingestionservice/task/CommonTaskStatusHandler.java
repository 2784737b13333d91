/*
 * Tracks the lifecycle and progress of collection tasks. It reads each task's persisted row,
 * derives a progress percentage from item statuses, executed rounds or elapsed time, and moves
 * status through RUNNING, STOPPING and then STOPPED or FINISHED. Tasks with UniCollector templates
 * that still have dispatched work or datasource instance rows follow a synchronous stop path: a
 * stop request is sent to each instance, and the task ends only when every instance row reads
 * STOPPED. Item-status writes go through paged reads and batched commits on a MyBatis session, and
 * stop and end events are forwarded to the handlers the factory returns for the task.
 */
package com.huawei.nce.tools.networkdataingestionservice.task;

import static com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType.UNICOLLECTOR;
import static com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum.FINISHED;
import static com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum.RUNNING;
import static com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum.STOPPED;
import static com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum.STOPPING;

import com.google.common.collect.Lists;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.collector.CollectInstanceSupport;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTask2DatasourceDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.DataSourceInstanceInfo;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.entity.bo.CollectTaskItemBO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTask2DatasourcePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectionOperResult;
import com.huawei.nce.tools.networkdataingestionservice.service.StopCollectionTaskService;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.PeriodicScanTask;
import com.huawei.nce.tools.networkdataingestionservice.task.unicollect.UniCollectTask;
import com.huawei.nce.tools.networkdataingestionservice.util.AppendCollectResultUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.PmsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.mybatis.spring.SqlSessionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service registered under an explicit bean name. Its public methods take a task uuid and
 * always re-read the task row instead of trusting cached state. Subclasses can reuse the protected
 * helpers and DAOs.
 */
@Service("CommonTaskStatusHandler")
public class CommonTaskStatusHandler implements ITaskStatusHandler {

  /**
   * Upper bound of a progress value. Also written as the final progress when a task times out.
   */
  public static final long TASK_PROGRESS_HUNDRED = 100L;
  /**
   * Progress used when a periodic task has no total rounds to divide by.
   */
  public static final long TASK_PROGRESS_ZERO = 0L;
  private static final Logger LOGGER =
      NICLogFactory.getLogger(CommonTaskStatusHandler.class);
  // 每批查询的采集项数量
  private static final Long MAX_QUERY_CI_SIZE = 100000L;
  // 每次提交的采集项数量
  private static final int MAX_COMMIT_CI_SIZE = 100000;
  /**
   * Partition size for the NE id sets passed to the per-NE status update when PRE items fail, so
   * no single statement carries more than 50000 ids.
   */
  private static final int MAX_BATCH_CI_SIZE = 50000;
  /**
   * The four DAOs are injected and shared by every method, with no state of their own in this
   * class.
   */
  @Autowired
  protected CollectTaskDao collectTaskDao;
  @Autowired
  protected CollectTaskItemDao collectTaskItemDao;
  @Autowired
  protected CollectItemDao collectItemDao;
  @Autowired
  protected CollectTask2DatasourceDao collectTask2DatasourceDao;

  @Override
  public void updateTaskCollectItemStatus(String taskId) {
    // Only logs. Item status is written by the batch update methods further down.
    LOGGER.info("CommonTaskStatusHandler->updateTaskCollectItemStatus");
  }

  @Override
  public void calcTaskProcess(String taskId) {
    LOGGER.info("CommonTaskStatusHandler->calcTaskProcess");
    // Each calculation works from a fresh database read, so a deleted task is simply skipped.
    Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
    if (!optionalCollectTaskPO.isPresent()) {
      return;
    }

    CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
    // PMS-backed tasks get time-based progress, which is written straight to the task row. Other
    // tasks set once and periodic percentages on the in-memory PO, and a single update then
    // persists both.
    if (CollectTaskUtil.isContainsPmsCollector(collectTaskPO.getUuid())) {
      calcTaskProcessByTime(collectTaskPO);
    } else {
      calcOnceTaskProcessByCIStatus(collectTaskPO, Arrays.asList(CollectStatusEnum.FINISHED, CollectStatusEnum.FAILED));
      calPeriodTaskProcessByCIStatus(collectTaskPO);

      collectTaskDao.update(collectTaskPO);
    }
  }

  /**
   * Returns null when the task row is gone. Sync-stop tasks are routed to the RUNNING/STOPPING
   * state machine. Any other task whose end time has passed is forced to FINISHED with progress
   * 100. Otherwise the stored status is returned unchanged.
   */
  @Override
  public CollectStatusEnum calcTaskStatus(String taskId) {
    // 查询实际的任务状态，不以缓存为准
    Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
    if (!optionalCollectTaskPO.isPresent()) {
      LOGGER.error("calcTaskStatus optionalCollectTaskPO is null.");
      return null;
    }
    CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
    // The sync-stop check comes before the timeout check, so a UniCollector task past its end time
    // is still ended through STOPPING rather than jumping to FINISHED.
    if (isNeedSyncStopTask(collectTaskPO)) {
      return calcTaskStatusNeedSyncStop(collectTaskPO);
    }
    if (isCollectTaskTimeOut(collectTaskPO)) {
      LOGGER.info("CommonTaskStatusHandler->calcTaskStatus, taskName:{} time out", collectTaskPO.getName());
      collectTaskDao.updateTaskStatusAndProcess(FINISHED.name(), TASK_PROGRESS_HUNDRED, collectTaskPO.getUuid());
      return FINISHED;
    }
    return collectTaskPO.getStatus();
  }

  /**
   * Two stop paths. Without sync stop, the dispatch and scan caches are cleared and the task is
   * marked STOPPED at once. With sync stop, only the handlers are notified, and the final status
   * is reached later through calcTaskStatus.
   */
  @Override
  public void onUserStopTask(String taskId) {
    LOGGER.info("CommonTaskStatusHandler->onUserStopTask");
    Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
    if (!optionalCollectTaskPO.isPresent()) {
      return;
    }
    CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
    if (!isNeedSyncStopTask(collectTaskPO)) {
      LOGGER.info("onUserStopTask taskName:{} is not NeedSyncStopTask", collectTaskPO.getName());
      UniCollectTask.removeDispatchStatus(taskId);
      PeriodicScanTask.removeCollectItemStatusFromCache(collectTaskPO.getUuid());
      TaskStatusHandlerFactory.getTaskStatusHandlersByCollectTask(collectTaskPO).forEach(
          taskStatusHandler -> taskStatusHandler.onUserStopTask(collectTaskPO.getUuid())
      );
      // Flags are cleared here because this path never reaches postMonitoring's resetTaskAttribute
      // with an end status set by the state machine.
      collectTaskPO.setStatus(CollectStatusEnum.STOPPED);
      collectTaskPO.setManualStopped(false);
      collectTaskPO.setContinues(false);
      collectTaskDao.update(collectTaskPO);
    } else {
      TaskStatusHandlerFactory.getTaskStatusHandlersByCollectTask(collectTaskPO).forEach(
          taskStatusHandler -> taskStatusHandler.onUserStopTask(collectTaskPO.getUuid())
      );
    }
  }

  /**
   * Runs after a monitoring pass. It may send asynchronous stop requests to instances, and once
   * the task is in an end status it clears the scan cache, resets the flags and notifies the
   * handlers.
   */
  @Override
  public void postMonitoring(String taskId) {
    LOGGER.info("CommonTaskStatusHandler->postMonitoring");
    Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
    if (!optionalCollectTaskPO.isPresent()) {
      return;
    }
    CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
    CollectStatusEnum collectStatusEnum = collectTaskPO.getStatus();
    LOGGER.info("taskName: {} postMonitoring status is {}, manualStopped:{}",
            collectTaskPO.getName(), collectStatusEnum.name(), collectTaskPO.isManualStopped());
    // The datasource rows are read on the calling thread. The executor then works on that
    // snapshot, so monitoring does not wait on the remote stop calls.
    if (collectTaskPO.getStatus().isNeedStopInstance() && isNeedSyncStopTask(collectTaskPO)) {
      List<CollectTask2DatasourcePO> task2DatasourcePOList = collectTask2DatasourceDao.selectByTaskUuid(
          collectTaskPO.getUuid());
      StopCollectionTaskService.getInstanceStopExecutor().execute(() -> {
        LOGGER.info("taskName:{} postMonitoring send stop instance request", collectTaskPO.getName());
        sendReqStopCollectTask(taskId, task2DatasourcePOList);
      });
    }
    // The end-status work runs regardless of whether a stop request was just queued.
    if (collectStatusEnum.isEndStatus()) {
      LOGGER.info("taskName: {} postMonitoring is end status", collectTaskPO.getName());
      PeriodicScanTask.removeCollectItemStatusFromCache(collectTaskPO.getUuid());
      resetTaskAttribute(collectTaskPO);
      TaskStatusHandlerFactory.getTaskStatusHandlersByCollectTask(collectTaskPO).forEach(
          taskStatusHandler -> taskStatusHandler.postMonitoring(collectTaskPO.getUuid())
      );
    }
  }

  /**
   * Returns the first row for the uuid, or empty when the query returns none.
   */
  public Optional<CollectTaskPO> getPersistCollectTaskPO(String taskId) {
    List<CollectTaskPO> collectTaskPOS = collectTaskDao.selectByUuid(taskId);
    if (CollectionUtil.isEmpty(collectTaskPOS)) {
      return Optional.empty();
    }
    return Optional.of(collectTaskPOS.get(0));
  }

  /**
   * Marks every NE × collect item pair of a sub-task as RUNNING with a success code and an empty
   * message. Periodic sub-tasks also stamp the round's start time and use the periodic batch
   * update.
   */
  public void updateSubTaskCollectItemRunningStatus(CollectSubTaskInfo subTaskInfo) {
    CollectTaskItemPO collectTaskItemPO = new CollectTaskItemPO()
        .setCollectTaskUuid(subTaskInfo.getTaskId())
        .setErrorCode(EnumTaskErrorCode.SUCCESS.getValue())
        .setErrorMsg("")
        .setStatus(RUNNING);
    // Only the uuids of the map values are sent to the DAO. The map keys are not used.
    List<String> collectItemUuidList = new ArrayList<>(subTaskInfo.getCollectItemPOMap().size());
    subTaskInfo.getCollectItemPOMap().
            values().forEach(collectItem -> collectItemUuidList.add(collectItem.getUuid()));
    if (subTaskInfo.isPeriodic()) {
      collectTaskItemPO.setStartTime(subTaskInfo.getExecRoundTime());
      collectTaskItemDao.updateCollectItemStatus2RunningInBatch(collectTaskItemPO,
              subTaskInfo.getNeUuidList(), collectItemUuidList);
    } else {
      collectTaskItemDao.updateCollectItemStatusInBatch(collectTaskItemPO,
              subTaskInfo.getNeUuidList(), collectItemUuidList);
    }
  }

  /**
   * Passes the success flag on so the DAO can bump the matching round counter. The int is returned
   * as the DAO gives it.
   */
  public int updatePeriodicRounds(String taskId, String neId, String collectItemId, boolean isSuccess) {
    return collectTaskItemDao.updatePeriodicRounds(taskId, neId, collectItemId, isSuccess);
  }

  /**
   * Updates a single item, keyed by collect item uuid and NE uuid, with its status name.
   */
  public void updateTaskItemStatus(CollectTaskItemPO collectTaskItem) {
    for (CollectTaskItemPO item : Collections.singletonList(collectTaskItem)) {
      collectTaskItemDao.updateCollectItemStatusById(item.getStatus().name(),
              item.getCollectItemUuid(), item.getNeUuid());
    }
  }

  /**
   * With exactly one handler, the stop is delegated to it directly. With zero or several, this
   * class's onUserStopTask runs, and it notifies every handler itself. An empty list is logged and
   * then takes that second branch, since its size is not 1. Append-result collection is stopped in
   * both cases.
   */
  public void handleOnUserStop(CollectTaskPO collectTaskPO) {
    List<ITaskStatusHandler> taskStatusHandlerList = TaskStatusHandlerFactory.getTaskStatusHandlersByCollectTask(collectTaskPO);
    if (CollectionUtil.isEmpty(taskStatusHandlerList)) {
      LOGGER.error("taskId:{} has no status handler", collectTaskPO.getUuid());
    }
    if (taskStatusHandlerList.size() == 1) {
      taskStatusHandlerList.get(0).onUserStopTask(collectTaskPO.getUuid());
    } else {
      onUserStopTask(collectTaskPO.getUuid());
    }
    stopAppendCollectTask(collectTaskPO);
  }

  /**
   * Pages through the task's items for one datasource, 100000 rows per query, and raises each
   * item's status to statusEnum only if the new enum value is higher. A FAILED item is therefore
   * not lowered by a later status with a smaller value.
   */
  public void updateCIStatusByDataSource(String taskId, String dataSource, CollectStatusEnum statusEnum) {
    Long queryTimes = getBatchQueryTimes(taskId, dataSource);
    for (int queryIndex = 0; queryIndex < queryTimes; queryIndex++) {
      // Offset of the page. For example, queryIndex 2 gives position 200000.
      Long position = queryIndex * MAX_QUERY_CI_SIZE;
      LOGGER.info("taskId:{}, batch query position:{}", taskId, position);
      List<CollectTaskItemPO> collectTaskItemPOList = collectTaskItemDao.selectByTaskUuidAndDataSource(taskId,
          dataSource, position, MAX_QUERY_CI_SIZE);
      for (CollectTaskItemPO collectTaskItemPO : collectTaskItemPOList) {
        if (statusEnum.getValue() > collectTaskItemPO.getStatus().getValue()) {
          collectTaskItemPO.setStatus(statusEnum);
        }
      }
      // Each page is written before the next is read, so memory holds at most one page.
      batchUpdateCollectItemTask(collectTaskItemPOList);
    }
  }

  /**
   * Writes a page of item rows. It returns early for an empty list, a missing task, or a task
   * already STOPPED. Before the per-row update, every NE that has a FAILED item of PRE priority
   * gets all its items set to FAILED.
   */
  protected void batchUpdateCollectItemTask(List<CollectTaskItemPO> collectTaskItemPOs) {
    if (CollectionUtils.isEmpty(collectTaskItemPOs)) {
      return;
    }
    // All rows are assumed to share the first row's task uuid. Only that task's status is checked,
    // and it is also the uuid used for the NE update.
    String taskId = collectTaskItemPOs.get(0).getCollectTaskUuid();
    List<CollectTaskPO> collectTaskPOS = collectTaskDao.selectByUuid(taskId);
    if (CollectionUtils.isEmpty(collectTaskPOS)) {
      return;
    }
    if ("STOPPED".equals(collectTaskPOS.get(0).getStatus().name())) {
      LOGGER.warn("collect task is stopped, do not update collect item");
      return;
    }
    List<String> itemIds =
        collectTaskItemPOs.stream().map(CollectTaskItemPO::getCollectItemUuid).distinct().collect(Collectors.toList());
    List<CollectItemPO> items = DaoHelper.getInstance().getMapper(CollectItemMapper.class).getCollectItemsByItemIds(itemIds);
    // Maps item uuid to priority. Collectors.toMap throws IllegalStateException if two returned
    // items share a uuid.
    Map<String, EnumPriority> itemPriMap =
        items.stream().collect(Collectors.toMap(CollectItemPO::getUuid, CollectItemPO::getPriority));
    // 出现pre采集项采集失败的设备
    Set<String> failedPreCheckNeIds = new HashSet<>();
    for (CollectTaskItemPO collectTaskItemPO : collectTaskItemPOs) {
      if (StringUtils.equalsAnyIgnoreCase(itemPriMap.get(collectTaskItemPO.getCollectItemUuid()).name(),
          EnumPriority.PRE.name())
          && collectTaskItemPO.getStatus().getValue() == CollectStatusEnum.FAILED.getValue()) {
        failedPreCheckNeIds.add(collectTaskItemPO.getNeUuid());
      }
    }
    if (!failedPreCheckNeIds.isEmpty()) {
      LOGGER.info("taskId:{}, batch update failed Pre Ne to db,neSize : {}", taskId, failedPreCheckNeIds.size());
      List<String> neIds = new ArrayList<>(failedPreCheckNeIds);
      // For example, 120000 failed NEs are sent as three updates of 50000, 50000 and 20000 ids.
      List<List<String>> parts = Lists.partition(neIds, MAX_BATCH_CI_SIZE);
      parts.forEach(part -> collectTaskItemDao.updateCollectItemStatusByNeInBatch(
          collectTaskItemPOs.get(0).getCollectTaskUuid(), new HashSet<>(part), CollectStatusEnum.FAILED.name()));
    }
    // The per-row update runs after the NE-wide FAILED update, so each row's own status is written
    // last. A SQLException is logged and not rethrown, so callers see no failure.
    try {
      LOGGER.debug("before update ci status");
      batchUpdateCIModel(collectTaskItemPOs);
      LOGGER.debug("after update ci status");
    } catch (SQLException e) {
      LOGGER.error("batchUpdateCIModel has SQLException", e);
    }
  }

  /**
   * Runs the mapper's update statement once per row on a session built from the batch session's
   * executor type, with auto-commit off. It commits and clears the session cache after every
   * 100000 rows and after the last row. For example, 250000 rows commit at indexes 99999, 199999
   * and 249999. An empty list commits nothing.
   */
  public void batchUpdateCIModel(List<CollectTaskItemPO> collectTaskItemPOList) throws SQLException {
    MapperManager mapperMgr = DaoHelper.getInstance().getMapperMgr();
    SqlSession sqlSession = SqlSessionUtils.getSqlSession(mapperMgr.getSqlSession().getSqlSessionFactory(),
        mapperMgr.getSqlSessionBatch().getExecutorType(),
        mapperMgr.getSqlSessionBatch().getPersistenceExceptionTranslator());
    Connection connection = sqlSession.getConnection();
    try {
      connection.setAutoCommit(false);
      String executeMethod = CollectTaskItemMapper.class.getName() + ".update";
      LOGGER.info("batchUpdateCIModel size:{}", collectTaskItemPOList.size());
      int recordCISize;
      int size = collectTaskItemPOList.size();
      for (int i = 0; i < collectTaskItemPOList.size(); i++) {
        recordCISize = sqlSession.update(executeMethod, collectTaskItemPOList.get(i));
        LOGGER.debug("update ci record size:{}", recordCISize);
        if ((i + 1) % MAX_COMMIT_CI_SIZE == 0 || i == size - 1) {
          sqlSession.commit();
          sqlSession.clearCache();
          LOGGER.info("batchUpdateCIModel commit index:{}", i);
        }
      }
    } finally {
      connection.setAutoCommit(true);
      connection.close();
      sqlSession.close();
    }
  }

  /**
   * A task with no end time never times out. Otherwise it times out as soon as the current time
   * reaches the end time, including the exact millisecond.
   */
  protected boolean isCollectTaskTimeOut(CollectTaskPO collectTaskPO) {
    if (collectTaskPO.getEndTime() == null) {
      return false;
    }
    return System.currentTimeMillis() - collectTaskPO.getEndTime() >= 0;
  }

  /**
   * True only when the task's templates include a UniCollector datasource and the task either
   * still has an entry in the dispatch cache or has task-to-datasource rows.
   */
  protected boolean isNeedSyncStopTask(CollectTaskPO collectTaskPO) {
    Map<EnumDatasourceType, List<String>> enumDatasourceTypeListMap = CollectTemplateUtil.groupTemplateUuidByDataSource(collectTaskPO);
    if (!enumDatasourceTypeListMap.containsKey(UNICOLLECTOR)) {
      return false;
    }
    List<CollectTask2DatasourcePO> task2DatasourcePOs = collectTask2DatasourceDao.selectByTaskUuid(
            collectTaskPO.getUuid());
    return UniCollectTask.getDispatchStatus().containsKey(collectTaskPO.getUuid())
            || !CollectionUtil.isEmpty(task2DatasourcePOs);
  }

  /**
   * Progress is elapsed time over the configured duration, capped at 100. For example, with a
   * start 50000 ms ago and a duration of 200000 ms, 100 × 50000 / 200000 gives 25. A null or
   * non-positive duration leaves progress untouched. Null is passed for the status argument.
   */
  protected void calcTaskProcessByTime(CollectTaskPO collectTaskPO) {
    if (collectTaskPO.getCollectDuration() == null || collectTaskPO.getCollectDuration() <= 0) {
      LOGGER.warn("calcTaskProcessByTime: collect duration is not validate");
      return;
    }
    long actualProgress = 100 * (System.currentTimeMillis() - collectTaskPO.getStartTime()) / collectTaskPO.getCollectDuration();
    long progressByTime = actualProgress > TASK_PROGRESS_HUNDRED ? TASK_PROGRESS_HUNDRED : actualProgress;
    LOGGER.info("calcTaskProcessByTime: currentProgress={}", progressByTime);
    collectTaskDao.updateTaskStatusAndProcess(null, progressByTime, collectTaskPO.getUuid());
  }

  /**
   * Counts every task-item row of ONCE-type items. Rows whose status is in canCalcStatus count as
   * done. With 3 done out of 8 rows, integer division gives 37. With no rows, onceProcess keeps
   * its previous value.
   */
  protected void calcOnceTaskProcessByCIStatus(CollectTaskPO collectTaskPO, List<CollectStatusEnum> canCalcStatus) {
    //一次性采集项百分比
    int onceItemSum = 0;
    int onceItemFinishedNum = 0;
    List<String> onceItemUuids =
        collectTaskItemDao.selectCollectItemUuidsByTaskIdAndItemType(collectTaskPO.getUuid(), TemplateItemTypeEnum.ONCE.name(), null);
    for (String collectItemUuid : onceItemUuids) {
      List<CollectTaskItemPO> onceTaskItemPOS = collectTaskItemDao.selectByTaskIdAndCollectItemId(collectTaskPO.getUuid(),
          collectItemUuid);
      onceItemSum += onceTaskItemPOS.size();
      for (CollectTaskItemPO onceTaskItemPO : onceTaskItemPOS) {
        if (canCalcStatus.contains(onceTaskItemPO.getStatus())) {
          onceItemFinishedNum++;
        }
      }
    }
    if (onceItemSum > 0) {
      long processForOnceItem = onceItemFinishedNum * 100L / onceItemSum;
      LOGGER.info("calcOnceTaskProcessByCIStatus OnceProcess:{}, taskName: {}, onceItemFinishedNum:{}",
          processForOnceItem, collectTaskPO.getName(), onceItemFinishedNum);
      collectTaskPO.setOnceProcess(processForOnceItem);
    }
  }

  /**
   * Only PERIOD items of COMMON priority count. A task without any sets periodic progress to 0.
   */
  protected void calPeriodTaskProcessByCIStatus(CollectTaskPO collectTaskPO) {
    //周期性采集项百分比
    List<String> periodItemUuids = collectTaskItemDao.selectCollectItemUuidsByTaskIdAndItemType(collectTaskPO.getUuid(),
        TemplateItemTypeEnum.PERIOD.name(), EnumPriority.COMMON.name());
    if (CollectionUtils.isEmpty(periodItemUuids)) {
      LOGGER.info("calPeriodTaskProcessByCIStatus there is no periodItem in this taskName:{}", collectTaskPO.getName());
      collectTaskPO.setPeriodProcess(0L);
      return;
    }
    calPeriodTaskProcess(periodItemUuids, collectTaskPO);
  }

  /**
   * RUNNING moves towards STOPPING and STOPPING towards an end status. Any other status is re-read
   * from the database and returned without a change.
   */
  protected CollectStatusEnum calcTaskStatusNeedSyncStop(CollectTaskPO collectTaskPO) {
    if (RUNNING == collectTaskPO.getStatus()) {
      return transRunning2Stopping(collectTaskPO);
    } else if (STOPPING == collectTaskPO.getStatus()) {
      return transStopping2End(collectTaskPO);
    }
    return collectTaskDao.selectByUuid(collectTaskPO.getUuid()).get(0).getStatus();
  }

  /**
   * Clears both flags and persists the whole PO, overwriting every column the DAO's update writes.
   */
  protected void resetTaskAttribute(CollectTaskPO collectTaskPO) {
    collectTaskPO.setManualStopped(false);
    collectTaskPO.setContinues(false);
    collectTaskDao.update(collectTaskPO);
  }

  /**
   * The stop call comes first, and a one-off sync is started only when no sync is still reported
   * as running for the task.
   */
  protected void stopPmsDataSyncTask(String taskId) {
    PmsUtil.stopSyncPmsDataTask(taskId);
    if (!PmsUtil.isPmsDataSynchronizing(taskId)) {
      PmsUtil.startSyncPmsDataTaskOnce(taskId);
    }
  }

  /**
   * For PERIOD instances, snapshots the current failed and succeeded round counts into their "pre"
   * fields for the items and NEs named in the instance info, and writes them in one call.
   * Unparsable JSON is logged and skipped, and non-period instances do nothing.
   */
  protected void recordPeriodItemCompletedRound(CollectTask2DatasourcePO task2DatasourcePO) {
    DataSourceInstanceInfo instanceInfo;
    try {
      instanceInfo = JsonUtil.unMarshal(task2DatasourcePO.getDataSourceRefInfo(), DataSourceInstanceInfo.class);
    } catch (IOException e) {
      LOGGER.error("failed to convert json to instance info {}", e.getMessage());
      return;
    }

    if (instanceInfo.getItemType().equals(TemplateItemTypeEnum.PERIOD.name())) {
      List<CollectTaskItemBO> collectTaskItemBOList =
          collectTaskItemDao.selectByCollectItemNamesAndNeIds(task2DatasourcePO.getCollectTaskUuid(),
              instanceInfo.getMetricGroupIds(), instanceInfo.getNeUuids());
      List<CollectTaskItemPO> collectTaskItemList = new ArrayList<>();
      for (CollectTaskItemBO collectTaskItemBO : collectTaskItemBOList) {
        collectTaskItemBO.setFailedRoundsPre(collectTaskItemBO.getFailedRounds());
        collectTaskItemBO.setSucceedRoundsPre(collectTaskItemBO.getSucceedRounds());
        collectTaskItemList.add(collectTaskItemBO);
      }
      collectTaskItemDao.updatePeriodicRoundsPreStop(collectTaskItemList);
    }
  }

  /**
   * Sends a stop request for each datasource row flagged for one. It returns the identifiers that
   * could not be stopped: the task uuid when the JSON cannot be parsed, and the instance id when
   * the remote stop fails or throws. An empty list means nothing failed or nothing was flagged.
   */
  protected List<String> sendReqStopCollectTask(String taskId, List<CollectTask2DatasourcePO> task2DatasourcePOList) {

    LOGGER.info("send Request to stop collect task start");
    List<CollectTask2DatasourcePO> needReqStopInstanceList = task2DatasourcePOList.stream()
        .filter(
            collectTask2DatasourcePo -> collectTask2DatasourcePo.isSendStopReqStatus()
        )
        .collect(Collectors.toList());
    if (CollectionUtil.isEmpty(needReqStopInstanceList)) {
      LOGGER.info("taskId:{}, no need request stop instance", taskId);
      return new ArrayList<>();
    }
    List<String> failedStoppedCollectItems = new ArrayList<>();
    for (CollectTask2DatasourcePO task2DatasourcePO : needReqStopInstanceList) {
      DataSourceInstanceInfo instanceInfo = null;
      try {
        instanceInfo = JsonUtil.unMarshal(task2DatasourcePO.getDataSourceRefInfo(), DataSourceInstanceInfo.class);
      } catch (IOException e) {
        LOGGER.error("failed to convert json to instance info {}", e.getMessage());
        failedStoppedCollectItems.add(task2DatasourcePO.getCollectTaskUuid());
        continue;
      }

      try {
        // 实例ID不是32位十六进制时无需发送停止请求，直接置为停止
        if (!instanceInfo.getInstanceId().matches("^[0-9a-fA-F]{32}$")) {
          LOGGER.info("instance id not validate: {}, no need to stop", instanceInfo.getInstanceId());
          collectTask2DatasourceDao.updateInstanceStatusByUuid(task2DatasourcePO.getUuid(),
              CollectStatusEnum.STOPPED.name());
          continue;
        }

        CollectionOperResult collectionOperResult = CollectInstanceSupport.stopInstance(instanceInfo.getInstanceId());
        if (!collectionOperResult.getStatus()) {
          LOGGER.error("Stop instance failed, errorcode: {}", collectionOperResult.getErrorCode());
          failedStoppedCollectItems.add(instanceInfo.getInstanceId());
        } else {
          // A successful request only moves the instance row to STOPPING. transStopping2End keeps
          // the task in STOPPING until every row reads STOPPED.
          collectTask2DatasourceDao.updateInstanceStatusByUuid(task2DatasourcePO.getUuid(),
              CollectStatusEnum.STOPPING.name());
          LOGGER.info("Stop instance success, instanceId: {}, status: {}", instanceInfo.getInstanceId(),
              collectionOperResult.getStatus());
        }
      } catch (ServiceException e) {
        LOGGER.error("there are service exception when call stop instance {}", e.getMessage());
        failedStoppedCollectItems.add(instanceInfo.getInstanceId());
      }
    }

    return failedStoppedCollectItems;
  }

  /**
   * Stops the append-result task only for tasks with UniCollector or NCEXSYNDATA templates.
   */
  protected void stopAppendCollectTask(CollectTaskPO collectTaskPO) {
    Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap =
        CollectTemplateUtil.groupTemplateUuidByDataSource(collectTaskPO);
    if (dsType2TemplateIdsMap.containsKey(EnumDatasourceType.UNICOLLECTOR) ||
        dsType2TemplateIdsMap.containsKey(EnumDatasourceType.NCEXSYNDATA)) {
      AppendCollectResultUtil.stopAppendCollectResultTask(collectTaskPO.getUuid());
    }
  }

  /**
   * Sums executed and total rounds over every row of the given items. Executed reaching total
   * gives 100, which also covers rows summing to 0 and 0. Otherwise the result is executed × 100 /
   * total, so 7 of 20 gives 35.
   */
  private void calPeriodTaskProcess(List<String> periodItemUuids, CollectTaskPO collectTaskPO) {
    int periodicTotalRounds = 0;
    int periodicExecuteRounds = 0;
    for (String collectItemUuid : periodItemUuids) {
      List<CollectTaskItemPO> periodTaskItemPOS =
          collectTaskItemDao.selectByTaskIdAndCollectItemId(collectTaskPO.getUuid(), collectItemUuid);
      for (CollectTaskItemPO periodTaskItemPO : periodTaskItemPOS) {
        periodicExecuteRounds += periodTaskItemPO.getExecutedRounds();
        periodicTotalRounds += periodTaskItemPO.getTotalRounds();
      }
    }
    LOGGER.info("calPeriodTaskProcessByCIStatus periodicExecuteRounds: {} periodicTotalRounds: {}, taskName: {}",
        periodicExecuteRounds, periodicTotalRounds, collectTaskPO.getName());
    if (periodicExecuteRounds >= periodicTotalRounds) {
      collectTaskPO.setPeriodProcess(TASK_PROGRESS_HUNDRED);
    } else {
      long processForPeriodItem = periodicTotalRounds > 0 ? (periodicExecuteRounds * 100L / periodicTotalRounds) :
          TASK_PROGRESS_ZERO;
      LOGGER.info("calPeriodTaskProcessByCIStatus processForPeriodItem: {}", processForPeriodItem);
      collectTaskPO.setPeriodProcess(processForPeriodItem);
    }
  }

  /**
   * Re-reads the row and keeps STOPPING if another caller has already set it. A timed-out task
   * goes straight to STOPPING. Otherwise the items are scanned page by page across all
   * datasources.
   */
  private CollectStatusEnum transRunning2Stopping(CollectTaskPO collectTaskPO) {
    CollectTaskPO realTimeCollectTaskPO = collectTaskDao.selectByUuid(collectTaskPO.getUuid()).get(0);
    LOGGER.info("taskName:{} running2stopping, realTime status:{}", realTimeCollectTaskPO.getName(),
        realTimeCollectTaskPO.getStatus().name());
    if (STOPPING == realTimeCollectTaskPO.getStatus()) {
      return STOPPING;
    }
    if (isCollectTaskTimeOut(collectTaskPO)) {
      LOGGER.info("running2stopping, taskName:{} time out", collectTaskPO.getName());
      collectTaskDao.updateTaskStatusAndProcess(STOPPING.name(), null, collectTaskPO.getUuid());
      return STOPPING;
    }
    Long queryTimes = getBatchQueryTimes(collectTaskPO.getUuid(), null);
    for (int queryIndex = 0; queryIndex < queryTimes; queryIndex++) {
      Long position = queryIndex * MAX_QUERY_CI_SIZE;
      LOGGER.info("taskId:{}, batch query position:{}", collectTaskPO.getUuid(), position);
      List<CollectTaskItemPO> collectTaskItemPOS = collectTaskItemDao.selectByTaskUuidAndDataSource(
          collectTaskPO.getUuid(), null, position, MAX_QUERY_CI_SIZE);

      // The first page holding an item in a transition status makes the task stay RUNNING, and the
      // remaining pages are not read. Only when no page has one is STOPPING written.
      if (CollectTaskUtil.hasTransitionStatus(collectTaskItemPOS)) {
        LOGGER.info("taskName:{} running2stopping has transition status", collectTaskPO.getName());
        collectTaskDao.updateTaskStatusAndProcess(RUNNING.name(), null, collectTaskPO.getUuid());
        return RUNNING;
      }
    }
    LOGGER.info("taskName:{} running2stopping has no transition status", collectTaskPO.getName());
    collectTaskDao.updateTaskStatusAndProcess(STOPPING.name(), null, collectTaskPO.getUuid());
    return STOPPING;
  }

  /**
   * The task stays STOPPING while any instance row is not STOPPED. After that, the fresh
   * manualStopped flag decides between STOPPED and FINISHED.
   */
  private CollectStatusEnum transStopping2End(CollectTaskPO collectTaskPO) {
    List<CollectTask2DatasourcePO> unStoppedInstances =
        collectTask2DatasourceDao.selectByTaskUuid(collectTaskPO.getUuid()).stream()
            .filter(collectTask2DatasourcePO ->
                collectTask2DatasourcePO.getStatus() != STOPPED
            ).collect(Collectors.toList());
    LOGGER.info("taskName:{} transStopping2End unStoppedInstances:{}",
            collectTaskPO.getName(), unStoppedInstances.size());
    if (!CollectionUtil.isEmpty(unStoppedInstances)) {
      return STOPPING;
    }
    CollectTaskPO realTimeCollectTaskPO = collectTaskDao.selectByUuid(collectTaskPO.getUuid()).get(0);
    LOGGER.info("taskName:{} transStopping2End, realTime ManualStopped:{}", realTimeCollectTaskPO.getName(),
        realTimeCollectTaskPO.isManualStopped());
    CollectStatusEnum statusEnum = realTimeCollectTaskPO.isManualStopped() ? STOPPED : FINISHED;
    // Item statuses are raised before the task row is set to STOPPED. If the order were reversed,
    // batchUpdateCollectItemTask would see a STOPPED task and skip every page.
    if (statusEnum == STOPPED && CollectTaskUtil.isContainsUniCollector(collectTaskPO)) {
      // 任务手动停止时，同步更新UniCollector数据源采集项的状态
      updateCIStatusByDataSource(collectTaskPO.getUuid(),
          EnumDatasourceType.UNICOLLECTOR.name(), STOPPED);
    }
    // Null progress is passed, so only the status argument carries a new value.
    collectTaskDao.updateTaskStatusAndProcess(statusEnum.name(), null, collectTaskPO.getUuid());
    return statusEnum;
  }

  /**
   * Ceiling division of the item count by the page size. For example, 250001 items need 3 pages,
   * 200000 need 2, and 0 items need none, so callers' loops do not run. Null datasource is passed
   * straight to the count query.
   */
  private Long getBatchQueryTimes(String taskId, String dataSource) {
    Long totalCISize = collectTaskItemDao.countCISizeByTaskUuidAndDataSource(taskId, dataSource);
    boolean divisible = totalCISize % MAX_QUERY_CI_SIZE == 0;
    return divisible ? totalCISize / MAX_QUERY_CI_SIZE : (totalCISize / MAX_QUERY_CI_SIZE) + 1;
  }
}
