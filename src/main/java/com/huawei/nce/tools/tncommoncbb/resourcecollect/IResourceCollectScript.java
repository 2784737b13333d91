package com.huawei.nce.tools.tncommoncbb.resourcecollect;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;

import java.util.List;

/**
 * 网元资源采集类型接口，采集网元board,logfile等资源的接口
 *
 */
public interface IResourceCollectScript<T extends ResourceEntity> {
    /**
     * 采集网元资源方法
     *
     * @param context 上下文
     * @param neAgent 网元代理
     * @return 网元资源列表
     */
    List<T> run(IContext context, INeAgent neAgent);
}
