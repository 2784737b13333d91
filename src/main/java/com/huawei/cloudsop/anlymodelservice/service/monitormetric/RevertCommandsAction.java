/*
 * Undoes the collector-side effect of a monitor command task whose issuing partly failed.
 * doCurrent turns the failed "uuid-commandId" entries into atomic commands by decomposing the
 * opposite operation, removes duplicates and calls rollBack. For an "enable" task rollBack issues
 * one deleteConfig call with an empty command list; for other actions it makes no collector call.
 * The revert status is written to commonParams, and only a non-FAIL status continues to
 * UpdateDBAction, while FAIL goes to doException and the chain ends there.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.cloudsop.anlymodelservice.model.CommandDto;
import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto.RevertStatusEnum;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;
import com.huawei.nce.analyzer.collectoradapter.service.CollectorAdaptorService;
import com.huawei.nce.analyzer.common.domainservice.CommandDecomposeResult;
import com.huawei.nce.analyzer.common.domainservice.CommandDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Class reverts the monitor commands whose issuing failed.
 */
@Service
public class RevertCommandsAction extends AbstractMonitorMetric {
    @Autowired
    private CommandDomainService commandDomainService;

    @Autowired
    private CollectorAdaptorService collectorAdaptorService;

    @Autowired
    private UpdateDBAction updateDBAction;

    private static final Logger LOGGER = LoggerFactory.getLogger(RevertCommandsAction.class);

    @Override
    public void doCurrent(CommonParameters commonParams) {
        long taskId = commonParams.getTaskId();
        LOGGER.warn("Start revert command action, taskId={}", taskId);

        Set<String> failInstances = getIssueFailInstances(commonParams);
        Set<String> appInstances = getAppInstances(commonParams, failInstances);
        List<Command> revertCommands = getRevertCommands(commonParams, appInstances);

        // removeCommandDuplication returns a list that replaces revertCommands; rollBack only logs
        // that list, since deleteConfig receives an empty one.
        revertCommands = removeCommandDuplication(revertCommands);
        WorkResult<MonitorInstanceResource> workResult = rollBack(commonParams, revertCommands);

        // Example: a "disable" task gets a null workResult, matches neither branch below and so
        // keeps SUCCESS.
        RevertStatusEnum revertResult = RevertStatusEnum.SUCCESS;
        // A null result counts as FAIL for an "enable" task, as does a non-zero error code. rollBack
        // returns null for any action other than "enable", which needs no rollback, and when the
        // collector call threw.
        if(null == workResult && commonParams.getAction().equals("enable")){
            LOGGER.error("Failed to rollBack, workResult is null.");

            revertResult = RevertStatusEnum.FAIL;
        }else if(null != workResult && workResult.getErrorCode() != 0){
            LOGGER.error("Failed to rollBack, workResult error code is not success");

            revertResult = RevertStatusEnum.FAIL;
        }
        commonParams.setRevertResult(revertResult);
        LOGGER.info("Revert status is:{}", revertResult);

        // Unlike RevertAction, a FAIL status skips UpdateDBAction, so no instances are saved and
        // no pipeline step runs for this task.
        if(!commonParams.getRevertResult().equals(RevertStatusEnum.FAIL)){
            doNext(commonParams);
        }else {
            LOGGER.error("Revert command failed, taskId={}, workResult:{}", taskId, workResult);

            doException(commonParams);
        }
    }

    @Override
    public void doNext(CommonParameters commonParams) {
        updateDBAction.doCurrent(commonParams);
    }

    @Override
    public void doException(CommonParameters commonParams) {
        setRevertExceptionIfAbsent(commonParams);
    }

    /**
     * Method is used to build the atomic commands to revert for the failed instances.
     *
     * @param commonParams common parameters used among different metric actions.
     * @param appInstances failed instances, each formatted as "uuid-commandId".
     * @return commands list.
     */
    private List<Command> getRevertCommands(CommonParameters commonParams, Set<String> appInstances){
        // Commands from all failed instances go into one flat list, in the order the instances and
        // matching CommandDtos are visited.
        List<Command> revertCommands = new ArrayList<>();

        for (String appInstance : appInstances) {
            // Example: "obj1-c3" gives uuid "obj1" and appCommandId "c3"; any text after a second
            // hyphen is dropped.
            String[] instance = appInstance.split("-");
            String uuid = instance[0];
            String appCommandId = instance[1];


            // Stays null when no monitor object has this id, and the null is still passed to the
            // domain service; the loop keeps the first object that matches.
            Measurable revertObj = null;
            // 找到需要回滚的监控对象
            for (Measurable resObj : commonParams.getMonitorObjects()) {
                if (resObj.getId().equals(uuid)) {
                    revertObj = resObj;
                    break;
                }
            }

            // 找到对应的命令
            for (CommandDto command : commonParams.getCommands()) {
                if (command.getCommandId().equals(appCommandId)) {
                    CommandDecomposeResult result = getRevertAtomicCommands(commonParams, revertObj, command);
                    // A null result, which getRevertAtomicCommands returns for any action other
                    // than "enable" or "disable", skips this command.
                    if(Objects.isNull(result)){
                        continue;
                    }
                    revertCommands.addAll(result.getCommandsToPublish());
                }
            }
        }
        return revertCommands;
    }

    /**
     * Mirrors the metric case: an "enable" task is undone with disableCommand and a "disable" task
     * with enableCommand, each given the command's own id and param; any other action yields null.
     */
    private CommandDecomposeResult getRevertAtomicCommands(CommonParameters commonParams,
                                                           Measurable revertObj, CommandDto command){
        CommandDecomposeResult result = null;
        if(commonParams.getAction().equals("enable")){
            result = commandDomainService.disableCommand(revertObj, commonParams.getMetricReq().getSolution(),
                    commonParams.getMetricReq().getApp(), command.getCommandId(), command.getParam());

        }else if(commonParams.getAction().equals("disable")){
            result = commandDomainService.enableCommand(revertObj, commonParams.getMetricReq().getSolution(),
                    commonParams.getMetricReq().getApp(), command.getCommandId(), command.getParam());
        }

        return result;
    }

    /**
     * Method is used to rollBack the issued commands.
     *
     * @param commonParams common parameters used among different metric actions.
     * @param revertCommands the commands which should be reverted.
     * @return result of the config deletion, or null if nothing was deleted.
     */
    private WorkResult<MonitorInstanceResource> rollBack(
            CommonParameters commonParams, List<Command> revertCommands){
        // Stays null unless deleteConfig returns, which doCurrent reads as FAIL only for an
        // "enable" task.
        WorkResult<MonitorInstanceResource> issueResult = null;
        try {
            if(commonParams.getAction().equals("enable")){
                String solution = commonParams.getMetricReq().getSolution();
                long taskId = commonParams.getTaskId();
                LOGGER.info("-- Start collectorAdaptorService delete config, taskId={}, solution:{},"
                                +"revertCommands: {}",
                        taskId, solution, revertCommands);
                // The commands themselves are not reverted; an empty list is passed to deleteConfig
                LOGGER.info("never revert commands,taskId={}",taskId);
                long start = System.currentTimeMillis();
                issueResult = collectorAdaptorService.deleteConfig(solution, new ArrayList<>());
                long cost = System.currentTimeMillis() - start;
                LOGGER.info("-- Finish collectorAdaptorService delete config, cost time:{}(ms), taskId={},"
                                +" issueResult:{}",
                        cost, taskId, issueResult);
            } else {
                LOGGER.warn("No need to rollBack for disable action.");
            }

        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error("Issue config fails!", e);
        }

        return issueResult;
    }

    /**
     * commandDomainService has no setter and is only set by field injection.
     */
    public void setCollectorAdaptorService(CollectorAdaptorService collectorAdaptorService) {
        this.collectorAdaptorService = collectorAdaptorService;
    }

    public void setUpdateDBAction(UpdateDBAction updateDBAction) {
        this.updateDBAction = updateDBAction;
    }
}
