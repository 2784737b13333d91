package com.misara.srv.monitorinstance.importing;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.roa.common.HttpContext;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;

import java.util.Collection;
import java.util.List;

/**
 * IMonitorResImportService
 *
 */
public interface IMonitorResImportService {
    /**
     * 导入监控实例
     *
     * @param request 监控实例资源集合
     * @param eventID 事件ID
     * @param count 分页总数
     * @param pageNo 导入的页码
     * @param context httpContext
     * @throws OSSException 导入异常
     */
    public void createInstances(Collection<K4MonitorInstanceResource> request, String eventID, int count, int pageNo, HttpContext context) throws OSSException;

    /**
     * 设置自动监控实例为手动监控实例
     *
     * @param context 上下文
     * @param longIdList 自动监控实例列表
     * @return 转换结果
     */
    public String convertAutoToManual(HttpContext context, List<String> longIdList);
}
