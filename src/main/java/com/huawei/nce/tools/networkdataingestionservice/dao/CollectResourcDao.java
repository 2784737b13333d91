/*
 * Reads and batch-writes internationalisation entries by language type through
 * CollectResourceMapper, fetched from DaoHelper's shared instance on every call. One read returns
 * only the keys for a language and the other returns full CollectI18nPO records. Update and insert
 * are separate batch calls, so a caller can check entries against the key list to split them
 * between the two.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectResourceMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectI18nPO;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 国际化词条的获取与维护
 **/
@Component
public class CollectResourcDao {
    /**
     * 根据langType筛选出所有Key
     *
     * @param langType 语言标识
     * @return 语言标识对应的key集合
     */
    public List<String> getCollectResourceKeyByLangType(String langType) {
        // Returns only the keys, not whole records, which is enough to test whether an entry
        // already exists for that language.
        return DaoHelper.getInstance().getMapper(CollectResourceMapper.class)
                .getCollectResourceKeyByLangType(langType);
    }

    /**
     * 根据langType筛选出所有对象
     *
     * @param langType 语言标识
     * @return 语言标识对应的对象集合
     */
    public List<CollectI18nPO> getCollectResourceByLangType(String langType) {
        return DaoHelper.getInstance().getMapper(CollectResourceMapper.class)
                .getCollectResourceByLangType(langType);
    }

    /**
     * 批量更新国际化词条
     *
     * @param i18nPOS 词条集合
     */
    public void batchUpdateCollectResource(List<CollectI18nPO> i18nPOS) {
        // Updates and inserts are separate; this call passes the whole list to the mapper's update
        // and returns nothing.
        DaoHelper.getInstance().getMapper(CollectResourceMapper.class).batchUpdateCollectResource(i18nPOS);
    }

    /**
     * 批量插入国际化词条
     *
     * @param i18nPOS 词条集合
     */
    public void batchInsertCollectResource(List<CollectI18nPO> i18nPOS) {
        DaoHelper.getInstance().getMapper(CollectResourceMapper.class).batchInsertCollectResource(i18nPOS);
    }
}
