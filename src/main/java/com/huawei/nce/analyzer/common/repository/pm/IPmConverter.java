package com.huawei.nce.analyzer.common.repository.pm;

import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;

/**
 * 对象关系映射表转换接口
 */
public interface IPmConverter {

    /**
     * 将实体元数据信息转换为OR映射的元数据信息
     *
     * @param solution 解决方案名称
     * @param entityMetaInfo 实体元数据信息
     * @return 对象关系映射的元数据信息
     */
    IPmMetaInfo toPmMetaInfo(String solution, EntityMetaInfo entityMetaInfo);

    /**
     * 将值对象元数据信息转换为OR映射的元数据信息
     *
     * @param solution 解决方案名称
     * @param valueObjectMetaInfo 值对象元数据信息
     * @return 对象关系映射的元数据信息
     */
    IPmMetaInfo toPmMetaInfo(String solution, ValueObjectMetaInfo valueObjectMetaInfo);
}
