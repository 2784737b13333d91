package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.repository;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.EntityQueryCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.Measurable;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.List;

/**
 * 描述:  KPI仓储接口
 */
public interface IRepository {
    /**
     * 根据特定条件查询实体
     *
     * @param entityQueryCondition 查询实体条件
     * @param entityClass          实体类
     * @return 返回实体列表
     * @throws AnlyServiceException kpi模型服务异常
     */
    <T extends Measurable> List<T> find(EntityQueryCondition entityQueryCondition, Class<?> entityClass)
            throws AnlyServiceException;

    /**
     * 支持实体类型
     *
     * @return 实体类型列表
     */
    List<Class<?>> supportObjectClazz();
}
