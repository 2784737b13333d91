package com.huawei.nce.analyzer.app.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.vo.PTPResp;
import com.puer.framework.base.service.IService;

/**
 * Service interface for querying a device's physical and logical ports by device id.
 */
public interface INePTPService extends IService {
    /**
     * 根据设备id来查询物理口和逻辑口的信息
     *
     * @param id      设备id
     * @param context api调用context
     * @return PTPResp
     * @throws ServiceException 业务异常
     */
    PTPResp getNePTPInfos(String id, HttpContext context) throws ServiceException;

    /**
     * 根据设备id查询物理端口
     *
     * @param id      设备id
     * @param context api调用context
     * @return PTPResp
     * @throws ServiceException 业务异常
     */
    PTPResp getPhyTp(String id, HttpContext context) throws ServiceException;
}
