/*
 * Runs a chain of algolines, named in the parent task's algorithm field, over analysis data
 * carriers that a subclass builds from raw input. For each algoline name in turn it loads that
 * algoline's stored parameters. Then, for every carrier in parallel, it injects those parameters,
 * derives handler names, obtains an Algoline from AlgolineService and runs it if the subclass
 * agrees. Subclasses supply carrier creation, the per-carrier run decision and the final
 * processing, and may hook in between stages; the subtask future is deregistered whenever the run
 * ends.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.algoline;

import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.AlgolineService;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.Algoline;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.entity.AlgorithmParamEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.parameterregister.ParameterRegister;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.algorithm.AlgolineUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.config.IssueConfig;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.export.ExportReportFileUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.ParentTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.AlgoParamsDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.SubTaskInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.TaskDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.exception.AlgolineInitializingException;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager.TaskScheduleManager;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskStatusEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor.AbstractTaskExecutor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.util.CollectionUtils;

public abstract class AbstractAlgolineExecutor extends AbstractTaskExecutor {

    /**
     * Returns the processed carriers, or an empty list when no carriers were built or when
     * anything outside the per-carrier work throws; in the second case the subtask is recorded as
     * FAILED, with the stack trace as its log.
     */
    protected <T> List<AnalysisDataCarrier> executeAlgolines(List<T> oriDataList, Object... conditionalParams) {
        try {
            List<AnalysisDataCarrier> dataCarriers = new ArrayList<>(
                    genAnalysisDataCarrierList(oriDataList, conditionalParams));
            // With no carriers, the parent task is never read and no hook runs, though the finally
            // block still removes the subtask future.
            if (dataCarriers.isEmpty()) {
                return dataCarriers;
            }

            TaskDao taskDao = SpringBeanHelper.getBean(TaskDao.class);
            ParentTaskInfo parentTaskInfo = taskDao.queryTaskById(taskInfo.getTaskId());
            String algorithms = parentTaskInfo.getAlgorithm();
            // Names are used exactly as split, without trimming: an algorithm value "a,b,c" gives
            // three stages, run in that order.
            String[] algolineNames = algorithms.split(",");
            LOGGER.warn("the algoline handlers of task [{}] is : [{}]", taskInfo.getSubTaskId(), algolineNames);

            AlgoParamsDao algoParamsDao = SpringBeanHelper.getBean(AlgoParamsDao.class);

            for (int i = 0; i < algolineNames.length; i++) {
                final String algolineName = algolineNames[i];
                // For "a,b,c", stage a sees next name b, stage b sees c and stage c sees null, so
                // the hook between stages never runs after the last one.
                final String nextAlgolineName = (i == algolineNames.length - 1) ? null : algolineNames[i + 1];

                // Parameters are loaded once per stage, and all carriers in the parallel loop
                // below share the same list.
                List<AlgorithmParamEntity> params = algoParamsDao.selectByAlgolineName(algolineName);
                // forEach on a parallel stream returns only after every carrier has finished this
                // stage, so stages stay in order while carriers within a stage may run
                // concurrently; overrides called from here must tolerate that.
                dataCarriers.parallelStream().forEach(dataCarrier -> {
                    try {
                        injectAlgolineRuntimeParams(dataCarrier, params);

                        List<String> algoHandlers = genHandlerNames(params);
                        Pair<Algoline, AnalysisDataCarrier> algoline = mappingDataCarrierToAlgoline(algoHandlers, dataCarrier);

                        if (ifAlgolineNeedToExec(algoline)) {
                            executeAlgoline(algoline);
                            if (StringUtils.isNotEmpty(nextAlgolineName)) {
                                processBeforeNextAlgolineExecute(dataCarrier, nextAlgolineName);
                            }
                        }
                    } catch (Exception e1) {
                        // A failure for one carrier is logged, and that carrier skips the rest of
                        // this stage; it stays in the list and still enters later stages and the
                        // final processing.
                        LOGGER.error("one datacarrier executed failed..{}", e1.getMessage());
                    }
                });
            }
            // Receives every carrier, including any that failed or were skipped in some stage.
            processAfterAlgolinesComplete(dataCarriers);
            return dataCarriers;
        } catch (Exception e) {
            String msg = CommonUtils.getExpStackTrace(e);
            LOGGER.error("subTaskId:{} occur exception:{}", taskInfo.getSubTaskId(), msg);
            SubTaskInfoDao subTaskInfoDao = SpringBeanHelper.getBean(SubTaskInfoDao.class);
            subTaskInfoDao.updateStatusAndLogByTaskId(taskInfo.getSubTaskId(), msg, TaskStatusEnum.FAILED.getValue());
        } finally {
            TaskScheduleManager.removeSubTaskFuture(taskInfo);
        }

        return new ArrayList<>(0);
    }

    /**
     * Decides per carrier and per stage; when it returns false, neither executeAlgoline nor
     * processBeforeNextAlgolineExecute runs for that carrier in that stage.
     */
    protected abstract boolean ifAlgolineNeedToExec(Pair<Algoline, AnalysisDataCarrier> algolineAndDataCarrier);

    protected abstract void processAfterAlgolinesComplete(List<AnalysisDataCarrier> dataCarriers);

    /**
     * Does nothing by default; it is called with the next algoline's name after a carrier's stage
     * has run.
     */
    protected void processBeforeNextAlgolineExecute(AnalysisDataCarrier dataCarrier, String algolineName) {
    }

    protected void executeAlgoline(Pair<Algoline, AnalysisDataCarrier> dataCarrierAndAlgolinePair) {
        Algoline algoline = dataCarrierAndAlgolinePair.getKey();
        AnalysisDataCarrier dataCarrier = dataCarrierAndAlgolinePair.getValue();
        String isWriteDatacarrierFile =
                IssueConfig.getProperty("is.write.datacarrier.file").orElse("false");
        // Boolean.parseBoolean treats any value other than a case-insensitive "true" as false, and
        // a missing property defaults to "false".
        if (Boolean.parseBoolean(isWriteDatacarrierFile)) {
            Object samples = dataCarrier.getDataMap().get("sample_feature_data");
            String dataMap = JsonUtil.toJson(samples);
            String fileName = ExportReportFileUtils.writeDataCarrierFile(dataMap);
            // The file name is pushed before doCalculate so the algoline can read it from the
            // carrier; only the sample_feature_data entry is written to the file.
            dataCarrier.push("fileName", fileName);
        }
        algoline.doCalculate(dataCarrier);
    }

    protected void injectAlgolineRuntimeParams(
            AnalysisDataCarrier dataCarrier,
            List<AlgorithmParamEntity> params) throws AlgolineInitializingException {
        for (AlgorithmParamEntity param : params) {
            String paramName = param.getParamName();
            String paramValue = param.getParamValue();

            Class<?> paramClass = ParameterRegister.getInstance().getClassTypeOfParameter(paramName);
            // Numeric parameters are converted from their stored string through the registered
            // class's static valueOf(String); for example, type Integer with value "10" pushes the
            // Integer 10.
            if (Number.class.isAssignableFrom(paramClass)) {
                try {
                    Method valueOfMethod =
                            paramClass.getDeclaredMethod("valueOf", String.class);
                    AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                        valueOfMethod.setAccessible(true);
                        return null;
                    });
                    Object lastParamValue = valueOfMethod.invoke(null, String.valueOf(paramValue));

                    dataCarrier.push(paramName, lastParamValue);
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    LOGGER.error("convert paramValue:{} to type:{} failed, detailMessage:{}",
                            paramValue, paramClass.getName(), e.getMessage());
                    // A value such as "1x" for an Integer makes valueOf throw, which arrives as
                    // InvocationTargetException, and a Number type with no declared
                    // valueOf(String) fails with NoSuchMethodException; the per-carrier catch in
                    // executeAlgolines logs the resulting exception.
                    throw new AlgolineInitializingException(paramName + ":" + paramValue + ", paramValue type is illegal.");
                }
            } else {
                // Non-numeric values use pushIfAbsent, while numeric ones above use push.
                dataCarrier.pushIfAbsent(paramName, paramValue);
            }
        }
    }

    protected abstract <T> List<AnalysisDataCarrier> genAnalysisDataCarrierList(List<T> oriDataList, Object... conditionalParams)
            throws AlgolineInitializingException;

    protected Pair<Algoline, AnalysisDataCarrier> mappingDataCarrierToAlgoline(List<String> handlerNames,
                                                                               AnalysisDataCarrier dataCarrier)
            throws AlgolineInitializingException {
        AlgolineService algolineService = SpringBeanHelper.getBean(AlgolineService.class);

        Algoline algoline;
        try {
            algoline = algolineService.getAlgoline(dataCarrier, handlerNames);
        } catch (AlgorithmHandlerException e) {
            LOGGER.warn("failed to create algoline ....error info: [{}]", e.getMessage());
            // Handler errors are rethrown as AlgolineInitializingException, so callers see a
            // single exception type for setup failures.
            throw new AlgolineInitializingException(String.format("failed to create algoline ....error info: [%s]", e.getMessage()));
        }
        return Pair.of(algoline, dataCarrier);
    }

    protected List<String> genHandlerNames(List<AlgorithmParamEntity> params) throws AlgolineInitializingException {
        Set<String> handleNamesSet = AlgolineUtils.genHandleNamesWithParams(params);
        if (CollectionUtils.isEmpty(handleNamesSet)) {
            // A null or empty handler set is rejected here rather than producing an algoline with
            // no handlers.
            throw new AlgolineInitializingException("[illegal arguments] handleNames for algoline is empty!pls check....");
        }

        return new LinkedList<>(handleNamesSet);
    }

    protected String getTaskId() {
        // Returns the parent task id, not the subtask id used in the log lines and status updates
        // above.
        return this.taskInfo.getTaskId();
    }
}
