/*
 * Drives diagnosis from two entry points: JSON issue messages taken from an ODAE stream, and
 * collected data events. Both paths turn the issue appearance into a handler key through
 * DiagnoseRuleQueryService, then into a DiagnoseHandler instance through ClassMappingQueryService,
 * and submit work to DiagnoseSchedulerThreadPool as tasks that carry the shared context. Stream
 * records fail fast with DiagnoseException, while data events only log their failures. When a
 * handler reports a status other than PROCESSING for a message, its exception output goes out
 * through OdaeKafkaProducer and no task is scheduled.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.impl;

import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseHandler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseStatusEnum;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.DiagnoseDataCollectScheduler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.model.DiagnoseDataCollectInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.kafka.producer.OdaeKafkaProducer;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.model.IssueDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.DiagnoseRuleQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping.ClassMappingQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.DiagnoseJobScheduler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.context.DiagnoseJobSchedulerContext;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.task.DiagnoseDataEventSchedulerTask;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.task.DiagnoseIssueSchedulerTask;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.threadpool.DiagnoseSchedulerThreadPool;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 诊断调度器实现
 */
@Component
public final class DiagnoseJobSchedulerImpl implements DiagnoseJobScheduler {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseJobSchedulerImpl.class);

    private final DiagnoseJobSchedulerContext context;

    private final DiagnoseRuleQueryService diagnoseRuleQueryService;

    private final ClassMappingQueryService classMappingQueryService;

    private final DiagnoseSchedulerThreadPool diagnoseSchedulerThreadPool;

    private final OdaeKafkaProducer odaeKafkaProducer;

    private final DiagnoseDataCollectScheduler diagnoseDataCollectScheduler;

    @Autowired
    private DiagnoseJobSchedulerImpl(DiagnoseJobSchedulerContext context,
            DiagnoseSchedulerThreadPool diagnoseSchedulerThreadPool,
            DiagnoseDataCollectScheduler diagnoseDataCollectScheduler) {
        // Services are read out of the context once, here, so the context's beans must already be
        // injected when this bean is built; the context itself is still kept because every task is
        // constructed with it.
        this.context = context;
        this.diagnoseRuleQueryService = context.getDiagnoseRuleQueryService();
        this.classMappingQueryService = context.getClassMappingQueryService();
        this.diagnoseSchedulerThreadPool = diagnoseSchedulerThreadPool;
        this.odaeKafkaProducer = context.getOdaeKafkaProducer();
        this.diagnoseDataCollectScheduler = diagnoseDataCollectScheduler;
    }

    @Override
    public void handleRecords(List<StreamEvent<String, String>> consumerRecords) throws DiagnoseException {
        // Records are handled in list order, and a DiagnoseException from one record ends the
        // loop, so the records after it in the same batch are not handled.
        for (StreamEvent<String, String> record : consumerRecords) {
            handleRecord(record.getValue());
        }
    }

    /**
     * 数据事件处理
     *
     * @param dataEvents 数据事件
     */
    @Override
    public void handleDataEvents(List<DiagnoseDataCollectInfo> dataEvents) {
        // Unlike handleRecords, failures here are only logged inside handleDataEvent, so one bad
        // event does not stop the remaining events.
        for (DiagnoseDataCollectInfo dataEvent : dataEvents) {
            handleDataEvent(dataEvent);
        }
    }

    private void handleDataEvent(DiagnoseDataCollectInfo dataEvent) {
        LOGGER.info("===>Begin to handleDataEvent issueId = {} issueAppearance = {} ruleName = {} dataType = {}",
                dataEvent.getDiagnoseInfo().getIssueId(), dataEvent.getDiagnoseInfo().getIssueAppearance(),
                dataEvent.getRuleName(), dataEvent.getDataKey());
        Optional<String> handler =
                diagnoseRuleQueryService.getHandlerByIssueType(dataEvent.getDiagnoseInfo().getIssueAppearance());
        if (handler.isPresent()) {
            Optional<DiagnoseHandler> diagnoseHandler =
                    classMappingQueryService.getDiagnoseHandlerClass(handler.get());
            if (diagnoseHandler.isPresent()) {
                // The event is only handed to the pool, so the "End" log below marks the hand-off
                // and not the end of the diagnosis.
                diagnoseSchedulerThreadPool
                        .execute(new DiagnoseDataEventSchedulerTask(context, diagnoseHandler.get(), dataEvent));
                LOGGER.info("===>End to handleDataEvent issueId = {}", dataEvent.getDiagnoseInfo().getIssueId());
            } else {
                // The two error branches tell apart a handler key with no mapped handler class
                // (this one) from an issue appearance that has no handler key at all (below).
                LOGGER.error("===>Fail to handleDataEvent = {} ruleName = {} issueId = {} diagnoseHandler is null",
                        dataEvent.getDataKey(), dataEvent.getRuleName(), dataEvent.getDiagnoseInfo().getIssueId());
            }
        } else {
            LOGGER.error("===>Fail to handleDataEvent = {} ruleName = {} issueId = {} handlerKey is null",
                    dataEvent.getDataKey(), dataEvent.getRuleName(), dataEvent.getDiagnoseInfo().getIssueId());
        }
    }

    private void handleRecord(String recordValue) throws DiagnoseException {
        LOGGER.info("Begin to handle kafka message = {}", recordValue);
        try {
            // A message is accepted only when it parses to a non-null IssueDto with a non-empty
            // issue appearance; a body without that field ends in DiagnoseException here.
            IssueDto issueInfo = JsonUtils.fromJson(recordValue, IssueDto.class);
            if (Objects.isNull(issueInfo) || StringUtils.isEmpty(issueInfo.getIssueAppearance())) {
                LOGGER.error("===>Fail to parse kafka message issue is null");
                throw new DiagnoseException("Fail to parse kafka message issue is null");
            }
            handleIssue(issueInfo.getIssueAppearance(), recordValue);
        } catch (IllegalArgumentException e) {
            LOGGER.error("===>Fail to parse kafka message {}", e);
            throw new DiagnoseException("Fail to parse kafka message");
        }
    }

    private void handleIssue(String issueAppearance, String recordValue) throws DiagnoseException {
        long startTime = System.currentTimeMillis();
        LOGGER.info("===>Begin to handle issue by issueAppearance = {}, startTime: {}", issueAppearance, startTime);
        Optional<String> handler = diagnoseRuleQueryService.getHandlerByIssueType(issueAppearance);
        // The result of orElseThrow is discarded, and the call serves only as a guard: it throws
        // when the key is absent, so handler.get() on the next line runs only when a value is
        // present.
        handler.orElseThrow(() -> new DiagnoseException("Fail to get diagnoseHandler class by " + issueAppearance));
        Optional<DiagnoseHandler> diagnoseHandler = classMappingQueryService.getDiagnoseHandlerClass(handler.get());
        // Same guard for the handler instance, so diagnoseHandler.get() below cannot hit an empty
        // Optional.
        diagnoseHandler.orElseThrow(() -> new DiagnoseException("Fail to get diagnoseHandler class by " + issueAppearance));
        startHandleDiagnoseInput(diagnoseHandler.get(), recordValue);
        // Because startHandleDiagnoseInput only schedules a task, this time covers the lookups,
        // the handler's input parsing and the submission, not the diagnosis itself.
        long usedTime = System.currentTimeMillis() - startTime;
        LOGGER.info("===>End to handle issue by issueAppearance = {} used time = {}ms", issueAppearance, usedTime);
    }

    private void startHandleDiagnoseInput(DiagnoseHandler diagnoseHandler, String recordValue)
        throws DiagnoseException {
        String handlerClassName = diagnoseHandler.getClass().getName();
        LOGGER.info("===>Begin to handle diagnose input by handler class = {}", handlerClassName);
        try {
            // The handler turns the raw message into a DiagnoseInfo, and its status alone picks
            // the branch below.
            DiagnoseInfo diagnoseInfo = diagnoseHandler.handleDiagnoseInput(recordValue);
            // PROCESSING continues the diagnosis asynchronously; this task also receives
            // diagnoseDataCollectScheduler, which the data-event task does not.
            if (diagnoseInfo.getDiagnoseStatus().equals(DiagnoseStatusEnum.PROCESSING)) {
                diagnoseSchedulerThreadPool
                        .execute(new DiagnoseIssueSchedulerTask(context, diagnoseHandler, diagnoseInfo,
                                diagnoseDataCollectScheduler));
            } else {
                LOGGER.error("===> Fail to handle diagnose input diagnoseStatus = {}",
                        diagnoseInfo.getDiagnoseStatus().getStatus());
                // For any other status, the handler turns the DiagnoseInfo into an output string
                // that is published at once instead of being diagnosed further.
                String outPut = diagnoseHandler.handleDiagnoseException(diagnoseInfo);
                beginToSendDiagnoseResult(outPut);
            }
        } catch (IllegalArgumentException e) {
            LOGGER.error("===>Fail to parse kafka message by handler class = {}", handlerClassName);
            throw new DiagnoseException("Fail to parse kafka message");
        }
        LOGGER.info("===>End to handle diagnose input by handler class = {}", handlerClassName);
    }

    private void beginToSendDiagnoseResult(String output) {
        // StringUtils.isEmpty treats null and "" alike, so a handler that returns either one sends
        // nothing to Kafka.
        if (!StringUtils.isEmpty(output)) {
            odaeKafkaProducer.sendDiagnoseResult(output);
        }
    }
}
