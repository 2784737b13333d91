package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.EntityQueryCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.Measurable;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.List;

/**
 * 模型查询服务
 *
 */
public interface ModelQueryService {
    /**
     * 根据Entity查询条件，获取设备符合查询条件的模型对象
     *
     * @param entityQueryCondition 查询条件对象
     * @param clz 模型对象Class类
     * @param <T> 被转对象
     * @return 查询结果模型对象的集合
     */
    <T extends Measurable> List<T> findByCondition(EntityQueryCondition entityQueryCondition, Class<?> clz)
            throws AnlyServiceException;

    /**
     * 根据Entity查询条件，获取单个模型对象
     *
     * @param entityQueryCondition 查询条件对象
     * @param clz 模型对象Class类
     * @param <T> 被转对象
     * @return 模型对象
     */
    <T extends Measurable> T findSingleModelByCondition(EntityQueryCondition entityQueryCondition, Class<?> clz)
            throws AnlyServiceException;
}
