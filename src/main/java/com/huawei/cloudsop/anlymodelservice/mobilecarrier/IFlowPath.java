package com.huawei.cloudsop.anlymodelservice.mobilecarrier;

import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathResp;
import com.huawei.nce.analyzer.common.model.base.Measurable;

import java.util.Collection;
import java.util.List;

/**
 * 描述 流路径接口
 */
public interface IFlowPath {
    /**
     * 按资源查询流路径
     */
    MultiFlowPathResp queryFlowPathsByResource(MultiFlowPathReq multiFlowPathReq);

    /**
     * 按资源查询流路径
     */
    MultiFlowPathResp queryFlowPathsByResource(MultiFlowPathReq multiFlowPathReq, Collection<String> ids);

    /**
     * 按资源查询流路径
     */
    MultiFlowPathResp queryFlowPathsByResource(MultiFlowPathReq multiFlowPathReq,
            List<? extends Measurable> measurables);
}
