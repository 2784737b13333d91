/*
 * Serves two internal flow-topology calls by passing them to website-layer services. Performance
 * data is forwarded unchanged to the flow topology performance service. Topology is fetched as a
 * map from flow id to lists of hop paths, and each entry is repackaged into an Idn5gFlowTopo
 * holding one Idn5gFlowPath per hop list. Neither method reads the HTTP request context.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.InnerFlowTopoServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.HopRespDto;
import com.huawei.cloudsop.anlyidn5gservice.model.Idn5gFlowPath;
import com.huawei.cloudsop.anlyidn5gservice.model.Idn5gFlowTopo;
import com.huawei.cloudsop.anlyidn5gservice.model.Idn5gFlowTopoResp;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoPerfData;
import com.huawei.cloudsop.anlyidn5gwebsite.service.BasestationDetailTopoService;
import com.huawei.cloudsop.anlyidn5gwebsite.service.BasestationFlowTopoPerfService;
import com.sqm.cbb.common.util.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InnerFlowTopoServiceDelegateImpl implements InnerFlowTopoServiceDelegate {

    @Autowired
    private BasestationFlowTopoPerfService flowTopoService;

    @Autowired
    private BasestationDetailTopoService basestationDetailTopoService;

    /**
     * 获取流拓扑性能数据,内部调用
     *
     * @param requestContext 请求上下文
     * @param flowTopoInfo 流拓扑信息
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param type         域类型
     * @return 性能数据
     */
    @Override
    public TopoPerfData innerGetPerfData(HttpContext requestContext, TopoInfo flowTopoInfo, long startTime,
                                         long endTime, String type) throws ServiceException {
        // The arguments are forwarded as received, so any time-range or type checks belong to the
        // performance service.
        return flowTopoService.getPerfData(flowTopoInfo, startTime, endTime, type);
    }

    /**
     * Builds the response from basestationDetailTopoService.getTopoInfo: each map key becomes a
     * flow id, and each inner hop list becomes one path.
     */
    @Override
    public Idn5gFlowTopoResp innerGetTopo(HttpContext requestContext, MultiFlowPathReq req, String type)
            throws ServiceException {
        // The third argument is always passed as null here.
        Map<String, List<List<HopRespDto>>> topoInfoMap = basestationDetailTopoService.getTopoInfo(req,
                type, null);

        Idn5gFlowTopoResp idn5gFlowTopoResp = new Idn5gFlowTopoResp();
        // A lookup with no entries returns FAIL and leaves the flow topo list unset, so callers
        // cannot tell a missing flow from a failed lookup.
        if (MapUtils.isEmpty(topoInfoMap)) {
            idn5gFlowTopoResp.setStatus(Idn5gFlowTopoResp.StatusEnum.FAIL);
            return idn5gFlowTopoResp;
        }

        List<Idn5gFlowTopo> idn5gFlowTopoList = new ArrayList<>(topoInfoMap.size());
        for (Map.Entry<String, List<List<HopRespDto>>> entry : topoInfoMap.entrySet()) {
            Idn5gFlowTopo idn5gFlowTopo = new Idn5gFlowTopo();
            idn5gFlowTopo.setFlowId(entry.getKey());
            List<Idn5gFlowPath> idn5gFlowPathList = new ArrayList<>(entry.getValue().size());
            // Each inner list is one path of hops and keeps its order. For example, flow "f1" with
            // two hop lists yields one Idn5gFlowTopo with two Idn5gFlowPath entries.
            entry.getValue().forEach(v->{
                Idn5gFlowPath idn5gFlowPath = new Idn5gFlowPath();
                idn5gFlowPath.setFlowPath(v);
                idn5gFlowPathList.add(idn5gFlowPath);
            });
            idn5gFlowTopo.setFlowPaths(idn5gFlowPathList);
            idn5gFlowTopoList.add(idn5gFlowTopo);
            // The same list instance is set on each pass, so the response ends up holding every
            // flow. SUCCESS is always reached here because the map is known to be non-empty.
            idn5gFlowTopoResp.setFlowTopos(idn5gFlowTopoList);
            idn5gFlowTopoResp.setStatus(Idn5gFlowTopoResp.StatusEnum.SUCCESS);
        }
        return idn5gFlowTopoResp;
    }
}
