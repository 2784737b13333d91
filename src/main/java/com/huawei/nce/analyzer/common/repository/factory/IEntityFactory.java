package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.repository.pm.EntityPmContext;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.Collection;
import java.util.List;

/**
 * 实体对象工厂接口,其他实体需要实现该接口
 *
 */
public interface IEntityFactory<EntityType extends Measurable, ParentType>
        extends IObjectFactory<EntityType, ParentType, EntityPmContext>
{
    /**
     * 从数据库中创建实体对象
     *
     * @param pmContext 实体持久化上下文[schema，实体对应表名，属性信息等]
     * @return 创建后的对象
     * @throws AnlyServiceException 自定义业务异常类
     */
    List<EntityType> build(EntityPmContext pmContext) throws AnlyServiceException;

    /**
     * 构造实体对象依赖关系，需要根据具体实体之间关系重写该方法
     *
     * @param nextEntities 后继依赖对象
     * @param preEntities 前继依赖对象
     * @param nextMetaInfo 后继对象的元数据信息
     */
    default void buildRelations(Collection<? extends Measurable> nextEntities,
            Collection<? extends Measurable> preEntities, EntityMetaInfo nextMetaInfo)
    {
    }
}
