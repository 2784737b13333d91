package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.CfgFactory;

import java.util.List;
import java.util.Map;

/**
 * 实体指标持有上下文
 *
 */
public class EntityPmContext extends ObjectPmContext<EntityMetaInfo> {
    /**
     * 配置工厂
     */
    private CfgFactory cfgFactory;

    /**
     * 构造函数
     *
     * @param app 工程名称
     * @param solution 解决方案名称
     * @param resourceType 资源类型
     * @param entityMetaInfo 元数据信息
     * @param propertyKeyValues 属性键值对的列表
     * @param cfgFactory 配置工厂
     */
    public EntityPmContext(String app, String solution, String resourceType, EntityMetaInfo entityMetaInfo,
            List<Map<String, Object>> propertyKeyValues, CfgFactory cfgFactory) {
        // The superclass keeps every argument by reference. The metadata and the property list are
        // therefore shared with the caller, and a change made on either side shows on the other.
        super(app, solution, resourceType, entityMetaInfo, propertyKeyValues);
        // Only this subclass holds cfgFactory. It is not checked, so a null passes straight
        // through to getCfgFactory.
        this.cfgFactory = cfgFactory;
    }

    /**
     * Get配置工厂
     *
     * @return 返回配置工厂
     */
    public CfgFactory getCfgFactory() {
        return cfgFactory;
    }
}
