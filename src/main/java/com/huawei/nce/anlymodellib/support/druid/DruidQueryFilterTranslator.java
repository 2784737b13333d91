package com.huawei.nce.anlymodellib.support.druid;

import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryFilter;
import com.huawei.nce.anlymodellib.support.query.QueryFilter;

/**
 * DruidQueryFilterTranslator 用于将各类QueryFilter装换为对应的DruidQueryFilter
 *
 */
public interface DruidQueryFilterTranslator< T extends QueryFilter > {

    /**
     * 将给定的各类QueryFilter转化为对应的DruidQueryFilter
     * @param queryFilter QueryFilter
     * @return DruidQueryFilter
     */
    DruidQueryFilter toDruidQueryFilter(T queryFilter);

    /**
     * 获取该类支持的QueryFilter类型
     * @return QueryFilter的类
     */
    Class< T > supportQueryFilterType();
}
