/*
 * Merges every per-timestamp detection result set held in the carrier's data map into one set, so
 * that a timestamp counts as abnormal if any source flags it. It scans all map entries, keeps
 * those whose value is a HandleDetectionResults, and combines their maps by timestamp. The merged
 * set is then stored under "detection_results", replacing whatever was there.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.detection;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleDetectionResult;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleDetectionResults;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.MapUtils;
import org.springframework.stereotype.Component;

@Component
@HandlerType(name = "one_ballot_vote",
        inputs = {"detection_results"},
        outputs = {"detection_results"})
public class OneBallotVetoHandler implements AlgorithmHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(OneBallotVetoHandler.class);


    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        Map<String, Object> dataMap = dataCarrier.getDataMap();
        if (dataMap == null) {
            LOGGER.error("one_ballot_vote: no available dataMap.");
            throw new AlgorithmHandlerException("one_ballot_vote: no available dataMap.");
        }
        Map<Long, HandleDetectionResult> finalResult = new ConcurrentHashMap<>();
        for (Map.Entry<String, Object> data : dataMap.entrySet()) {
            // Entries of any other type are skipped, while result sets stored under suffixed names
            // are picked up like the plain one.
            if (data.getValue() instanceof HandleDetectionResults) {
                HandleDetectionResults hdrs = (HandleDetectionResults) data.getValue();
                Map<Long, HandleDetectionResult> detection = hdrs.getHandleDetectionResults();

                for (Map.Entry<Long, HandleDetectionResult> hdr : detection.entrySet()) {
                    // An abnormal result always overwrites, and a normal one only fills an empty
                    // slot. For time 100 with A normal and B abnormal, B is kept in either scan
                    // order. With two abnormal results, whichever is scanned last wins.
                    if (hdr.getValue().isAbnormal() || !finalResult.containsKey(hdr.getKey())) {
                        finalResult.put(hdr.getKey(), hdr.getValue());
                    }
                }
            }
        }

        // An empty merge is only logged, and the empty set is still written below.
        if (MapUtils.isEmpty(finalResult)) {
            LOGGER.error("one_ballot_vote: detection results are empty.");
        }

        HandleDetectionResults hdrs = new HandleDetectionResults();
        hdrs.setHandleDetectionResults(finalResult);
        // Result sets stored under other keys remain in the map after the merge.
        dataCarrier.getDataMap().put("detection_results", hdrs);
    }


}
