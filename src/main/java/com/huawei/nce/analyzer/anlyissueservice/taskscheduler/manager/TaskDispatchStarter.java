/*
 * Turns parent task ids into persisted sub tasks. dispatch checks the node role, loads the newest
 * IFIT monitor strategy file into the caller's DispatchAdditionCondition, warns when no worker is
 * alive, asks the calculator registered for the task type to build sub tasks, marks them READY and
 * batch-inserts them through the injected DAO. readIfitMonitorStratery is static and can be called
 * alone; it only mutates the condition object it is given, and only when the file parses
 * completely.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager;

import com.alibaba.fastjson.JSONException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.utils.OdaeSdkFileUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterInfoCache;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterNode;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.SubTaskInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.TaskCalculator;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.TaskCalculatorFactoryRegister;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskStatusEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.ReflectionUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public final class TaskDispatchStarter {

    private static final Logger LOGGER = OssLogFactory.getLogger(TaskDispatchStarter.class);

    @Autowired
    private SubTaskInfoDao subTaskInfoDao;

    /**
     * Private, so instances come from the Spring container, which can still invoke it
     * reflectively.
     */
    private TaskDispatchStarter() {
    }


    /**
     * 读取数据集中最近的文件 即IFIT监控策略
     */
    public static void readIfitMonitorStratery(DispatchAdditionCondition dispatchAdditionCondition, String dataSet) {
        // An empty result means no file was found; nothing is logged and the condition keeps
        // whatever values it already had.
        Optional<FileEvent> recentEvent = OdaeSdkFileUtils.getInstance().readRecentFile(dataSet);
        if (recentEvent.isPresent()) {
            // Try-with-resources closes the buffered reader, the stream reader and the stream in
            // reverse order, including on the early return below.
            try (InputStream inputStream = recentEvent.get().getIs();
                 InputStreamReader inReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                 BufferedReader reader = new BufferedReader(inReader)) {
                // Only the first line is read, so the whole strategy must be on one line; later
                // lines are ignored.
                String json = reader.readLine();
                // An empty line or the literal text null logs an error and returns without setting
                // readFileSuccess.
                if (StringUtils.isEmpty(json) || "null".equals(json)) {
                    LOGGER.error("IFIT_MONITOR_STRATEGY is Empty!!!");
                    return;
                }
                LOGGER.warn("ifit monitor strategy in file is:{}", json);
                Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(json, "ifitAutoMonitor",
                        "flowRange", "overThresholdTime", "recoverStrategy",
                        "hopbyhopReoverTime", "e2eRecoverTime");
                // 将上述map中的各项解析值 写入派发附加条件
                // Only ifitAutoMonitor has a default ("false"). For the other keys, a missing
                // entry throws NullPointerException and a non-numeric time throws
                // NumberFormatException. All values are parsed before any is written, so in that
                // case the condition is left untouched and readFileSuccess keeps its prior value.
                String ifitAutoMonitor = resMap.getOrDefault("ifitAutoMonitor", "false").toString();
                String flowRange = resMap.get("flowRange").toString();
                int overThresholdTime = Integer.parseInt(resMap.get("overThresholdTime").toString());
                String recoverStrategy = resMap.get("recoverStrategy").toString();
                int hopbyhopReoverTime = Integer.parseInt(resMap.get("hopbyhopReoverTime").toString());
                int e2eRecoverTime = Integer.parseInt(resMap.get("e2eRecoverTime").toString());
                // readFileSuccess becomes true only after all six values have parsed, so a true
                // flag means every field below was written.
                dispatchAdditionCondition.setReadFileSuccess(true);
                dispatchAdditionCondition.setIfitAutoMonitor(ifitAutoMonitor);
                dispatchAdditionCondition.setFlowRange(flowRange);
                dispatchAdditionCondition.setOverThresholdTime(overThresholdTime);
                dispatchAdditionCondition.setRecoverStrategy(recoverStrategy);
                dispatchAdditionCondition.setHopbyhopReoverTime(hopbyhopReoverTime);
                dispatchAdditionCondition.setE2eRecoverTime(e2eRecoverTime);
            } catch (IOException e) {
                LOGGER.error("read recent event faile.");
            } catch (JSONException | NullPointerException | NumberFormatException e) {
                LOGGER.error("IFIT_MONITOR_STRATEGY content is invalid.");
            }
        }
    }

    /**
     * 根据前面计算出来的实体和算法列表 派发子任务
     * 在集群不具备可用节点的情况下 仅记录告警日志
     *
     * @param taskIds    任务id列表
     * @param taskType   任务类型
     * @param entityType 实体列表类型
     * @return 子任务列表
     */
    public List<SubTaskInfo> dispatch(List<String> taskIds,
                                      TaskTypeEnum taskType,
                                      String entityType,
                                      DispatchAdditionCondition dispatchAdditionCondition,
                                      boolean isNodeDiagnos) {
        // Non-master nodes get an empty list and write nothing, unless isNodeDiagnos is true: a
        // worker with isNodeDiagnos true still dispatches, while a master dispatches either way.
        if (!CommonUtils.isMasterRole() && !isNodeDiagnos) {
            return new ArrayList<>();
        }
        LOGGER.info("[begin]: start dispatch task...now is : {}", System.currentTimeMillis());

        //从最近的文件中读取出'IFIT_MONITOR_STRATEGY'的值,并写入到上下文中
        readIfitMonitorStratery(dispatchAdditionCondition, "IFIT_MONITOR_STRATEGY");

        // 获取集群可用节点列表
        List<ClusterNode> allAliveWorkers = new ArrayList<>(ClusterInfoCache.retrieveWorkNodes());
        // The worker list is used only for this check; with no workers the dispatch still goes on
        // and the sub tasks are still written.
        if (CollectionUtils.isEmpty(allAliveWorkers)) {
            LOGGER.warn("[state abnormal]: there are no avaliable worker nodes in the cluster..."
                    + "fault time point: {}", System.currentTimeMillis());
        }
        // 根据任务参数 构建子任务参数
        TaskCalculator taskCalculator = TaskCalculatorFactoryRegister.getInstance()
                .getSpecifiedCalculatorFactory(taskType.name()).createTaskCalculator();
        List<SubTaskInfo> taskInfoList = taskCalculator.buildExecTaskInfo(taskIds, entityType, taskType, dispatchAdditionCondition);
        // Every built sub task is forced to READY before insertion, overriding any status the
        // calculator set.
        taskInfoList.forEach(taskInfo -> taskInfo.setStatus(TaskStatusEnum.READY.getValue()));

        LOGGER.info("[begin]: start write job split to databases....now is : {}", System.currentTimeMillis());
        // 将子任务写入到数据库中
        LOGGER.info("[begin] start save sub task info...");
        // The insert result is only logged; the list is returned even when the write failed, so
        // callers can't tell from the return value.
        boolean execResult = subTaskInfoDao.insertSubTaskBatch(taskInfoList);
        LOGGER.info("[complete] complete save sub task info...exec successfully? -> {}", execResult);

        return taskInfoList;
    }


}
