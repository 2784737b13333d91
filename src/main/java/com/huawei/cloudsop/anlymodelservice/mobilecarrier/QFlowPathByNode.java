/*
 * Finds the flow paths of the SCTP and GTP flows whose nodebName equals the request filter. Each
 * flow type is queried separately, and each non-empty result goes through the inherited
 * queryFlowPathsByResource. The path, multi-time path and performance lists of both are merged
 * into one SUCCESS response with measurable type Node.
 */
package com.huawei.cloudsop.anlymodelservice.mobilecarrier;

import com.huawei.cloudsop.anlymodelservice.model.FlowPathTimeRangeDto;
import com.huawei.cloudsop.anlymodelservice.model.FlowPerformanceData;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathResp;
import com.huawei.cloudsop.anlymodelservice.model.MultiTimeFlowPathRsp;
import com.huawei.cloudsop.anlymodelservice.util.Constants;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.stereotype.Service;

/**
 * 根据节点查询流路径
 */
@Service
public class QFlowPathByNode extends AbstractFlowPath {
    private static final Logger LOGGER = LoggerFactory.getLogger(QFlowPathByNode.class);

    @Override
    public MultiFlowPathResp queryFlowPathsByResource(MultiFlowPathReq multiFlowPathReq) {
        // The request is changed in place: its measurable type becomes Flow and its resource type
        // switches between SctpFlow and GtpFlow, so after the call it holds GtpFlow.
        multiFlowPathReq.setMeasurableType("Flow");
        multiFlowPathReq.setResourceType("SctpFlow");

        // 根据nodeb查询sctp流
        List<String> pathProperties = Constants.getPathProperties(multiFlowPathReq.getResourceType());
        // The raw filter is put inside double quotes; filter nb1 gives
        // q(SctpFlow.nodebName=="nb1").
        String sctpFilter = String.format(Locale.ENGLISH, "q(SctpFlow.nodebName==\"%s\")", multiFlowPathReq.getFilter());
        List<? extends Measurable> sctpFlows =
                queryDomainService.getDruidResByFilter(multiFlowPathReq, sctpFilter, pathProperties);
        List<FlowPathTimeRangeDto> flowPaths = new ArrayList<>();
        List<MultiTimeFlowPathRsp> multiFlowPaths = new ArrayList<>();
        ArrayList<FlowPerformanceData> flowPerformanceDatas = new ArrayList<>();
        // A flow type with no matches adds nothing to the merged lists.
        if (!AnlyCollectionUtils.isEmpty(sctpFlows)) {
            multiFlowPathReq.setResourceType("SctpFlow");
            MultiFlowPathResp multiSctpFlowPathResp = super.queryFlowPathsByResource(multiFlowPathReq, sctpFlows);
            flowPaths.addAll(multiSctpFlowPathResp.getFlowPaths());
            multiFlowPaths.addAll(multiSctpFlowPathResp.getMultiFlowPaths());
            flowPerformanceDatas.addAll(multiSctpFlowPathResp.getFlowPerformanceDatas());
        }

        // 根据nodeb查询gtp流
        String gtpFilter = String.format(Locale.ENGLISH, "q(GtpFlow.nodebName==\"%s\")", multiFlowPathReq.getFilter());
        multiFlowPathReq.setResourceType("GtpFlow");
        // Path properties depend on the resource type, so they are looked up again after the
        // switch to GtpFlow.
        pathProperties = Constants.getPathProperties(multiFlowPathReq.getResourceType());
        List<? extends Measurable> gtpFlows =
                queryDomainService.getDruidResByFilter(multiFlowPathReq, gtpFilter, pathProperties);
        if (!AnlyCollectionUtils.isEmpty(gtpFlows)) {
            multiFlowPathReq.setResourceType("GtpFlow");
            MultiFlowPathResp multigtpFlowPathResp = super.queryFlowPathsByResource(multiFlowPathReq, gtpFlows);
            flowPaths.addAll(multigtpFlowPathResp.getFlowPaths());
            multiFlowPaths.addAll(multigtpFlowPathResp.getMultiFlowPaths());
            flowPerformanceDatas.addAll(multigtpFlowPathResp.getFlowPerformanceDatas());
        }
        // When neither query finds flows, the response is still SUCCESS, with three empty lists.
        MultiFlowPathResp multiFlowPathResp = new MultiFlowPathResp();
        multiFlowPathResp.setStatus(MultiFlowPathResp.StatusEnum.SUCCESS);
        multiFlowPathResp.setMeasurableType("Node");
        multiFlowPathResp.setFlowPaths(flowPaths);
        multiFlowPathResp.setMultiFlowPaths(multiFlowPaths);
        multiFlowPathResp.setFlowPerformanceDatas(flowPerformanceDatas);
        return multiFlowPathResp;
    }
}
