package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectI18nPO;

import java.util.List;

/**数据采集国际化信息Mapper*/
public interface CollectResourceMapper {

    /**
     * 通过id获取语言的key
     * @param collectTypeUuid id
     * @return 通过id获取语言的key
     * @Title getCollectResourceKeyByLangType
     */
    List<String> getCollectResourceKeyByLangType(String collectTypeUuid);

    /**
     * 通过id获取语言的value对象
     * @param collectTypeUuid id
     * @return 通过id获取语言的value对象
     * @Title getCollectResourceByLangType
     */
    List<CollectI18nPO> getCollectResourceByLangType(String collectTypeUuid);

    /**
     * 批量更新国际化
     * @param i18nList 国际化集合
     * @Title batchUpdateCollectResource
     */
    void batchUpdateCollectResource(List<CollectI18nPO> i18nList);

    /**
     * 批量保存国际化
     * @param i18nList  国际化集合
     */
    void batchInsertCollectResource(List<CollectI18nPO> i18nList);
}
