/*
 * Finds configuration anomalies for devices and trains the model they are judged against. predict
 * maps each device id through the reasoner on a dedicated 16-worker ForkJoinPool and keeps only
 * results with at least one anomaly item. train calls the trainer in a fixed order: config nodes
 * per device, then confidence intervals once over all of them, then templates per device, then a
 * save.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.funcvaluecheck;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.AlgorithmService;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.funcvaluecheck.core.ConfigAnomalyReasoner;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.funcvaluecheck.core.ConfigAnomalyTrainer;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.common.AnomalyAnlyException;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyInfo;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinWorkerThread;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 基于函数值检测的算法实现
 */
@Component("funcValueCheckAlgorithm")
public class FuncValueCheckAlgorithm implements AlgorithmService {
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncValueCheckAlgorithm.class);

    /**
     * Sixteen workers named by the factory below; uncaught worker exceptions are only logged, and
     * the final false selects non-async (LIFO) task scheduling.
     */
    private final ForkJoinPool forkJoinPool = new ForkJoinPool(16, new ConfigAnomalyAnlyThreadFactory(),
            (t, e) -> LOGGER.error("{} occurs error: {}", t, e), false);

    @Autowired
    private ConfigAnomalyReasoner reasoner;

    @Autowired
    private ConfigAnomalyTrainer trainer;

    @Override
    public List<DeviceConfigAnomalyInfo> predict(List<String> deviceIds) {
        LOGGER.info("start to analyze config anomaly of devices.device num is:{}", deviceIds.size());
        try {
            long startTime = System.nanoTime();
            // Submitting the stream as a task makes its parallel work run on this pool rather than
            // the common pool; get blocks until every device is done. With three devices where
            // only one reports two anomaly items, the result holds one entry.
            List<DeviceConfigAnomalyInfo> anomalyInfos = forkJoinPool.submit(() -> deviceIds.parallelStream()
                    .map(reasoner::reason).filter(x -> x.getConfigAnomalyItems().size() > 0)
                    .collect(Collectors.toList())).get();
            // Elapsed time is in nanoseconds and is logged without conversion.
            long anlyTime = (System.nanoTime() - startTime);
            LOGGER.info("analysis has finished.total time is:{}", anlyTime);
            return anomalyInfos;
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error("Error occurs when reason thread run: {}", e);
            throw new AnomalyAnlyException(e.getMessage());
        }
    }

    @Override
    public void train(List<String> deviceIds) throws ServiceException {
        LOGGER.info("begin to train graph nodes.");
        for (String deviceId : deviceIds) {
            trainer.trainConfigNodes(deviceId);
        }
        LOGGER.info("begin to train thresholds.");
        trainer.trainConfidenceIntervals();
        LOGGER.info("begin to train templates.");
        for (String deviceId : deviceIds) {
            trainer.trainTemplates(deviceId);
        }
        LOGGER.info("begin to save model.");
        trainer.saveModel();
        LOGGER.info("training has finished.");
    }


    static class ConfigAnomalyAnlyThreadFactory implements ForkJoinPool.ForkJoinWorkerThreadFactory {

        @Override
        public ForkJoinWorkerThread newThread(ForkJoinPool pool) {
            ForkJoinWorkerThread reasonerThread = ForkJoinPool.defaultForkJoinWorkerThreadFactory.newThread(pool);
            // Pool index 0 gives the name "config-anomaly-anly-thread-0".
            reasonerThread.setName("config-anomaly-anly-thread-" + reasonerThread.getPoolIndex());
            return reasonerThread;
        }
    }
}
