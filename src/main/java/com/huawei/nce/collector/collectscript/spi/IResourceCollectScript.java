package com.huawei.nce.collector.collectscript.spi;

import com.huawei.nce.collector.collectscript.api.AbsResourceEntity;
import com.huawei.nce.collector.collectscript.api.IContext;
import com.huawei.nce.collector.collectscript.api.INeAgent;

import java.util.List;

/**
 * 资源信息采集脚本,根据上下文和网管信息采集资源信息
 *
 */
public interface IResourceCollectScript<T extends AbsResourceEntity> {

    /**
     * 调用采集脚本采集设备的资源信息
     *
     * @param context 网管信息和应用信息
     * @param neAgent 网元信息
     * @return 资源信息数组
     */
    List<T> run(IContext context, INeAgent neAgent);
}
