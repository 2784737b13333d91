package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.repository.pm.ObjectPmContext;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.List;

/**
 * 对象工厂的基类接口，区分不同层级对象工厂
 *
 */
public interface IObjectFactory<ObjectTypeT, ParentTypeT,
        PmContextT extends ObjectPmContext<?>>
{
    /**
     * 根据父对象构建本类型的对象
     *
     * @param pmContext 实体持久化上下文[schema，实体对应表名，属性信息等]
     * @param parentObjects 该实体对象的父对象
     * @return 构造后的对象
     * @throws AnlyServiceException 自定义业务异常类
     */
    List<ObjectTypeT> build(PmContextT pmContext, List<ParentTypeT> parentObjects)
            throws AnlyServiceException;

    /**
     * 子类实现本方法返回本类型实体对象
     *
     * @return 本类型实体对象
     */
    Class<?> supportObjectType();
}
