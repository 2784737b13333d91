package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.flow;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.FlowInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.FlowVectorAndSubTopo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.model.NodebQueryVo;
import com.huawei.nce.anlymodellib.model.base.Flow;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 流资源获取的接口
 */
public interface IResourceService {
    /**
     * 获取流特征向量
     *
     * @param eventInfos 流事件列表
     * @return 特征向量列表
     */
    Pair<Map<String, FlowVectorAndSubTopo>, Map<String, Flow>> getFeatureVectorOfFlow(List<EventInfo> eventInfos);

    /**
     * 通过基站查找流资源
     *
     * @param nodeQueryInfo 基站查询条件
     * @return 基站流信息
     */
    List<FlowInfo> queryAllFlowsOfNodeb(NodebQueryVo nodeQueryInfo);

    /**
     * 获取全量流资源，包含基本信息
     *
     * @param events 流事件
     * @return 全量流资源
     */
    Map<String, Flow> getFlowsByEvents(List<? extends EventInfo> events);
}
