package com.misara.srv.monitorinstance.db;

import com.huawei.cloudsop.performancemonitorservice.model.PathInfo;
import com.huawei.cloudsop.performancemonitorservice.model.TemplateInfo;

import java.util.List;

/*
 * 数据库操作类
 */
public interface UnifyMonitorInstanceMapper {
    /**
     * 查询监控实例左侧树信息
     *
     * @return 返回查询结果
     */
    List<PathInfo> queryLeftTree();

    /**
     * 根据模板类型查询模板信息
     */
    List<TemplateInfo> queryTemplate(String instanceType);

}
