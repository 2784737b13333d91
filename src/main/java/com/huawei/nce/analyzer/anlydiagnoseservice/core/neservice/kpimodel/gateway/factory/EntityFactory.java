package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.factory;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.Measurable;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.List;
import java.util.Map;

/**
 * 实体工厂<br/> 约束1：T extends Measurable<br/> 约束2：对应的实现类，必须提供公开的无参构造函数<br/>
 *
 * @param <T> extends Measurable
 */
public interface EntityFactory<T extends Measurable> extends ObjectFactory<T> {

    /**
     * 将KPI数据转换为实体
     *
     * @param propertyKeyValues 实体对应的一组属性。例如 一组kpi数据<br/>
     *                          k为属性的PersistenceName，v为属性值
     * @param entityMetaInfo 实体元数据
     * @return List<T> 转换后的实体列表。
     * @throws AnlyServiceException 异常
     */
    List<T> build(List<Map<String, Object>> propertyKeyValues, EntityMetaInfo entityMetaInfo)
        throws AnlyServiceException;
}
