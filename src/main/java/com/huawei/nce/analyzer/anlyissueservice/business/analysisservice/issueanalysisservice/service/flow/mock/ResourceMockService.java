/*
 * Mock resource service, active only when the mock condition of the prod switch holds; it returns
 * fixed feature vectors and empty or null flow data instead of querying any graph or flow source.
 * The first map of the returned pair is keyed by resource id and event time, and the flow map in
 * the pair is always empty.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.flow.mock;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.FlowInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.FlowVectorAndSubTopo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.flow.IResourceService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.flow.MockProdSwitchConditon;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.model.NodebQueryVo;
import com.huawei.nce.anlymodellib.model.base.Flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;

/**
 * 资源类：graph和flow相关处理
 *
 */
@Service
@Conditional(MockProdSwitchConditon.MockCondition.class)
public class ResourceMockService implements IResourceService {

    @Override
    public Pair<Map<String, FlowVectorAndSubTopo>, Map<String, Flow>> getFeatureVectorOfFlow(List<EventInfo> eventsToCluster) {
        // Capacity 2 is only a sizing hint; the map grows to fit any number of events.
        Map<String, FlowVectorAndSubTopo> resMap = new HashMap<>(2);

        eventsToCluster.forEach(item -> {
            FlowVectorAndSubTopo flowVectorAndSubTopo = new FlowVectorAndSubTopo();
            // Every event gets the same five-element vector, so all events look equal to whatever
            // compares these vectors.
            flowVectorAndSubTopo.setVector(Arrays.asList(1.0, 0.0, 0.0, 1.0, 1.0));
            // The key joins resource id and event time with an underscore, e.g. "r1_100"; two
            // events with the same id and time collide, and the later one overwrites the earlier.
            resMap.put(item.getResourceId() + "_"+item.getEventTime(), flowVectorAndSubTopo);
        });
        return Pair.of(resMap, new HashMap<>());
    }

    @Override
    public Map<String, Flow> getFlowsByEvents(List<? extends EventInfo> events) {
        // No flows are looked up; callers receive null, not an empty map.
        return null;
    }

    @Override
    public List<FlowInfo> queryAllFlowsOfNodeb(NodebQueryVo nodebInfo) {
        // Any nodeb query yields an empty list.
        return new ArrayList<>(0);
    }
}
