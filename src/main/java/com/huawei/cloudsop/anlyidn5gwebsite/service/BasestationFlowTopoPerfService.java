/*
 * Fetches flow paths for a node from the model service and reshapes them into JSON keyed by flow
 * id. getFlowTopo builds the request with the inherited constructFlowPathRequest and posts it. It
 * falls back to the string "{}" when the call throws, returns null, or reports a status other than
 * SUCCESS. Otherwise buildResponse picks the hops for each flow according to the domain type.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathTimeRangeDto;
import com.huawei.cloudsop.anlyidn5gservice.model.HopRespDto;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlyidn5gservice.model.SubFlowPathRespDto;
import com.huawei.cloudsop.anlyidn5gwebsite.model.path.MultiFlowPathResp;
import com.huawei.cloudsop.anlyidn5gwebsite.util.LagUtil;
import com.sqm.cbb.common.api.RestSender;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class BasestationFlowTopoPerfService extends TopoServiceAdapter<String, String> {
    static final OssLog LOGGER = OssLogFactory.getLogger(BasestationFlowTopoPerfService.class);

    @Override
    public String getFlowTopo(String id, long time, String flowtype, String domainType) {
        LOGGER.warn("start getFlowTopo, id:{}, time:{}, flowtype:{}, domainType:{}", id, time, flowtype, domainType);
        MultiFlowPathReq request = constructFlowPathRequest(id, time, flowtype);
        LOGGER.warn("the request is {}", JsonUtil.toJson(request));
        MultiFlowPathResp flowResp;
        try {
            // RestSender reads the answer as MultiFlowPathResp.
            flowResp = RestSender.postParamWithBody("/rest/anlymodelservice/v1/flows/paths",
                request, MultiFlowPathResp.class);
        } catch (ServiceException e) {
            LOGGER.error("get flow topo error");
            return "{}";
        }

        if (flowResp == null) {
            return "{}";
        }

        // The status is compared in its toString form, so it must render exactly as SUCCESS.
        if (!flowResp.getStatus().toString().equals("SUCCESS")) {
            LOGGER.error("get flows error the msg is : {}", flowResp.getErrMsg());
            return "{}";
        }

        return buildResponse(flowResp, domainType);
    }

    @Override
    public String buildResponse(MultiFlowPathResp flowResp, String domainType) {
        Map<String, Object> result = new HashMap<>();
        for (FlowPathTimeRangeDto flow : flowResp.getFlowPaths()) {
            if (CollectionUtils.isEmpty(flow.getFlowPathsTimeRange())) {
                continue;
            }
            if ("ptn".equals(domainType)) {
                List<List<HopRespDto>> morePath = new ArrayList<>();
                // For ptn every sub-path is kept, so a flow maps to a list of hop lists. Each hop
                // list passes through LagUtil.setEthLagName before it is stored.
                List<SubFlowPathRespDto> subFlowPathRespDtoList = flow.getFlowPathsTimeRange().get(0).getFlowPath();
                for (SubFlowPathRespDto item : subFlowPathRespDtoList) {
                    List<HopRespDto> innerList = item.getSubFlowPath();
                    LagUtil.setEthLagName(innerList);
                    morePath.add(innerList);
                }
                result.put(flow.getFlowId(), morePath);
            } else if ("ipran".equals(domainType)) {
                // For ipran only the first sub-path's hops are kept; an empty path list throws
                // IndexOutOfBoundsException.
                SubFlowPathRespDto subFlowPath = flow.getFlowPathsTimeRange().get(0).getFlowPath().get(0);
                List<HopRespDto> hopRespDtoList = subFlowPath.getSubFlowPath();
                result.put(flow.getFlowId(), hopRespDtoList);
            }
        }
        return JsonUtil.toJson(result);
    }
}
