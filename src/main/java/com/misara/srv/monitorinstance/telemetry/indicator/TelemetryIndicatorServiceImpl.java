/*
 * Stores or deletes compressed indicator entries for resources. Each business object is converted
 * to a data object, and the list is split into batches of 100. The batches go to the proxy in
 * parallel, for insert-or-update or for delete, and the counts it returns are summed. An empty
 * list makes no proxy calls and returns 0.
 */
package com.misara.srv.monitorinstance.telemetry.indicator;

import com.google.common.collect.Lists;
import com.misara.srv.monitorinstance.proxy.TelemetryInstanceProxy;
import com.misara.srv.monitorinstance.telemetry.indicator.model.ResourceCompressedIndicatorBO;
import com.misara.srv.monitorinstance.telemetry.indicator.model.ResourceCompressedIndicatorDO;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * TelemetryIndicatorServiceImpl 操作Telemetry指标service
 *
 */
@Service
public class TelemetryIndicatorServiceImpl implements TelemetryIndicatorService {

    private static final Logger log = LogManager.getLogger(TelemetryIndicatorServiceImpl.class);
    /**
     * Items per proxy call: 250 items make batches of 100, 100 and 50, so three calls.
     */
    private static final int BATCH_OPERATION_NUM = 100;

    @Autowired
    private TelemetryInstanceProxy telemetryInstanceProxy;

    @Override
    public Integer saveResourceIndicator(List<ResourceCompressedIndicatorBO> resourceIndicatorList) {
        List<ResourceCompressedIndicatorDO> toSaveParams = resourceIndicatorList.stream()
                .map(ResourceCompressedIndicatorBO::generateResourceCompressedIndicatorDO)
                .collect(Collectors.toList());
        // Batches may run at the same time on a shared pool, so the per-batch log order is not
        // fixed; summing from 0 is order-independent, so the total is not affected.
        Integer savedNum = Lists.partition(toSaveParams, BATCH_OPERATION_NUM).parallelStream()
                .map(telemetryInstanceProxy::insertOrUpdateResourceCompressedIndicator)
                .peek(num -> log.warn("saving ResourceIndicator: {}", num))
                .reduce(0, Integer::sum);
        // Compares the count the proxy reports with the number requested, for example "saved
        // ResourceIndicator: 98/100".
        log.warn("saved ResourceIndicator: {}/{}", savedNum, toSaveParams.size());
        return savedNum;
    }

    @Override
    public Integer removeResourceIndicator(List<ResourceCompressedIndicatorBO> resourceIndicatorList) {
        List<ResourceCompressedIndicatorDO> toRemoveParams = resourceIndicatorList.stream()
                .map(ResourceCompressedIndicatorBO::generateResourceCompressedIndicatorDO)
                .collect(Collectors.toList());
        // Uses the same batching as saving, so each delete call also receives at most 100 entries
        // and the counts are summed the same way.
        Integer removedNum = Lists.partition(toRemoveParams, BATCH_OPERATION_NUM).parallelStream()
                .map(telemetryInstanceProxy::deleteResourceCompressedIndicator)
                .peek(num -> log.warn("removing ResourceIndicator: {}", num))
                .reduce(0, Integer::sum);
        log.warn("removed ResourceIndicator: {}/{}", removedNum, toRemoveParams.size());
        return removedNum;
    }
}
