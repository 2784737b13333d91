/*
 * Serves the northbound train-task operations: listing train tasks, switching a task's scheduled
 * training on or off, and starting a training run at once. The list is filtered in memory by
 * license, and configuration-anomaly tasks are dropped when the advanced license is absent. Both
 * write operations check the request id as a UUID, look the task up, call TrainTaskService, and
 * then write a localized operation log. On a ServiceException they write a failure log and rethrow
 * it. Starting the configuration-anomaly task also requires the advanced license.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.northbound;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.LicenseUtil;
import com.huawei.nce.anlydiagnoseservice.delegate.KnowledgeTrainServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.TrainTaskService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeFeatureType;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.KnowledgeCheckUtil;
import com.huawei.nce.anlydiagnoseservice.model.EnableTrainTaskScheduleRequest;
import com.huawei.nce.anlydiagnoseservice.model.ExecuteTrainTaskRequest;
import com.huawei.nce.anlydiagnoseservice.model.TrainTaskDto;
import com.huawei.nce.anlydiagnoseservice.model.TrainTasksQueryResponse;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * KnowledgeTrainServiceDelegateImpl
 *
 */
@Component
public class KnowledgeTrainServiceDelegateImpl implements KnowledgeTrainServiceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(KnowledgeTrainServiceDelegateImpl.class);

    /**
     * These are I18n keys resolved with the request locale when a log is written: the 004 keys
     * belong to schedule toggling and the 005 keys to manual training.
     */
    private static final String ENABLE_SCHEDULE_OPERATION = "incident.operation.type.004";
    private static final String MANUAL_TRAIN_OPERATION = "incident.operation.type.005";
    private static final String MANUAL_TRAIN_SUCCEED_DETAIL_MSG = "succeed.operation.type.005";
    private static final String ENABLE_SCHEDULE_SUCCEED_DETAIL_MSG = "succeed.operation.type.004";
    private static final String MANUAL_TRAIN_FAILED_DETAIL_MSG = "failed.operation.type.005";
    private static final String ENABLE_SCHEDULE_FAILED_DETAIL_MSG = "failed.operation.type.004";
    /**
     * Fixed id of the configuration-anomaly train task; executeTrainTask refuses it without the
     * advanced license, matching the filter in queryTrainTasks.
     */
    private static final String CONFIG_ANOMALY_TRAIN_TASK_ID = "00000000-0000-0000-0000-000000000001";
    @Autowired
    TrainTaskService trainTaskService;

    @Override
    public TrainTasksQueryResponse queryTrainTasks(HttpContext context) throws ServiceException {
        LOGGER.info("begin to query all train tasks");
        TrainTasksQueryResponse response = new TrainTasksQueryResponse();
        // Every task is fetched first, and the license filter is applied afterwards to the
        // returned list.
        List<TrainTaskDto> trainTaskDtos = trainTaskService.queryAllTrainTasks();
        List<TrainTaskDto> validTrainTasks;
        if (LicenseUtil.isAdvLicenseExist()) {
            validTrainTasks = trainTaskDtos;
        } else {
            // Without the advanced license, configuration anomaly analysis tasks are hidden
            validTrainTasks = trainTaskDtos.stream().filter(trainTaskDto ->
                !StringUtils.equals(trainTaskDto.getFeatureName(),
                    KnowledgeFeatureType.ANOMALY_CONFIG_ANALYSIS.getType()))
                .collect(Collectors.toList());
        }
        response.setTrainTasks(validTrainTasks);
        // The total counts the filtered list, so 5 tasks including one configuration-anomaly task
        // give 4 when the advanced license is missing.
        response.setTotalNum((long) validTrainTasks.size());
        return response;
    }

    @Override
    public void enableTrainTaskSchedule(HttpContext context, EnableTrainTaskScheduleRequest request)
        throws ServiceException {
        // The flag is read before the try, so a null Boolean here would throw NullPointerException
        // from unboxing, which the ServiceException catch does not log.
        boolean isEnabled = request.getEnableSchedule();
        Locale locale = I18nUtil.getLocale();
        // Only the failure log uses this value; the task's real name is known only inside the try,
        // after the lookup succeeds.
        String taskName = "invalid task";
        try {
            KnowledgeCheckUtil.checkUUID(request.getId());
            // The task is looked up before the schedule change so its name is available for the
            // success log.
            TrainTaskDto trainTaskDto = trainTaskService.queryTrainTask(request.getId());
            trainTaskService.enableSchedule(request.getId(), isEnabled);
            // Write OperLog
            OperLogUtils.writeLog(context, true,
                I18nUtil.getI18nValue(ENABLE_SCHEDULE_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(ENABLE_SCHEDULE_SUCCEED_DETAIL_MSG,
                    Arrays.asList(isEnabled ? "Enable" : "Disable", trainTaskDto.getName()), locale));
        } catch (ServiceException ex) {
            // The failure is logged and the same exception is rethrown, so the caller still
            // receives it; exceptions other than ServiceException skip this log.
            OperLogUtils.writeLog(context, false,
                I18nUtil.getI18nValue(ENABLE_SCHEDULE_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(ENABLE_SCHEDULE_FAILED_DETAIL_MSG,
                    Arrays.asList(isEnabled ? "Enable" : "Disable", taskName), locale));
            throw ex;
        }
    }

    @Override
    public void executeTrainTask(HttpContext context, ExecuteTrainTaskRequest request)
        throws ServiceException {
        Locale locale = I18nUtil.getLocale();
        String taskName = "invalid task";
        try {
            KnowledgeCheckUtil.checkUUID(request.getId());
            // Only the configuration-anomaly task is license-gated; every other valid UUID goes on
            // to the lookup.
            if (StringUtils.equals(request.getId(), CONFIG_ANOMALY_TRAIN_TASK_ID)
                && !LicenseUtil.isAdvLicenseExist()) {
                LOGGER.error("no license");
                // This is thrown inside the try, so a license refusal is also recorded as a failed
                // manual training.
                throw new ServiceException();
            }
            TrainTaskDto trainTaskDto = trainTaskService.queryTrainTask(request.getId());
            trainTaskService.instantTrain(request.getId());
            // Write OperLog
            OperLogUtils.writeLog(context, true,
                I18nUtil.getI18nValue(MANUAL_TRAIN_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(MANUAL_TRAIN_SUCCEED_DETAIL_MSG,
                    Collections.singletonList(trainTaskDto.getName()), locale));
        } catch (ServiceException ex) {
            // The log records the fixed taskName placeholder because the lookup may not have run.
            OperLogUtils.writeLog(context, false,
                I18nUtil.getI18nValue(MANUAL_TRAIN_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(MANUAL_TRAIN_FAILED_DETAIL_MSG, Collections.singletonList(taskName), locale));
            throw ex;
        }
    }
}
