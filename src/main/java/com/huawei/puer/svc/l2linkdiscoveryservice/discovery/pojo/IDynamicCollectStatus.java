package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo;

import java.util.List;

/**
 * 获取联动拓扑发现状态信息
 */
public interface IDynamicCollectStatus {

    /**
     * 设置联动拓扑发现结果
     *
     * @param echo 拓扑发现结果
     */
    void setEcho(List<ResultObj> echo);

    /**
     * 设置联动拓扑发现位置
     *
     * @param position 拓扑发现位置
     */
    void setPosition(String position);

    /**
     * Status is the only value readable through this interface. The other fields can only be set.
     */
    String getStatus();

    void setStatus(String status);

    void setErrCode(String errCode);
}
