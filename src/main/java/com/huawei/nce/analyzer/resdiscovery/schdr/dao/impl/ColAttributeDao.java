/*
 * Reads and writes collector attribute rows through the MyBatis CollectorAttributeMapper, fetching
 * the mapper from IBaseDao on each call instead of keeping it. Lookups and deletes by collector id
 * build a CollectorAttributeExample whose single criterion is colid equality, so they cover every
 * attribute row of that collector.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.CollectorAttributeMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorAttributeExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorAttributeKey;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class ColAttributeDao extends IBaseDao<CollectorAttributeMapper> implements IColAttributeDao
{

    public void registerCollector(CollectorAttributeKey colAttributeKey) {

        CollectorAttributeMapper mapper = getMapper(CollectorAttributeMapper.class);
        mapper.insert(colAttributeKey);
    }
    
    /**
     * Hands the whole list to a single mapper batch insert instead of inserting row by row.
     */
    public void registerCollectorBatch(List<CollectorAttributeKey> attrList) {

        CollectorAttributeMapper mapper = getMapper(CollectorAttributeMapper.class);
        mapper.insertBatch(attrList);
    }

    public List<CollectorAttributeKey> getLabelList(String colID) {

        CollectorAttributeExample colExample = new CollectorAttributeExample();
        colExample.createCriteria().andColidEqualTo(colID);
        CollectorAttributeMapper mapper = getMapper(CollectorAttributeMapper.class);
        return mapper.selectByExample(colExample);
    }

    /**
     * ColSchdrModule's idle-collector check calls this after deleting the collector row. It
     * returns the number of rows removed, which is 0 if the collector had no attributes.
     */
    public int deleteColAttr(String colID) {
        CollectorAttributeExample colExample = new CollectorAttributeExample();
        colExample.createCriteria().andColidEqualTo(colID);
        CollectorAttributeMapper mapper = getMapper(CollectorAttributeMapper.class);
        return mapper.deleteByExample(colExample);
    }

    /**
     * The mapper's selectByPrimaryKey here returns a list, not a single row.
     */
    public List<CollectorAttributeKey> getLabelByPrimaryKey(CollectorAttributeKey colAttributekey) {

        CollectorAttributeMapper mapper = getMapper(CollectorAttributeMapper.class);
        return mapper.selectByPrimaryKey(colAttributekey);

    }


    /**
     * Passes criteria the caller built straight to the mapper, without adding the colid filter
     * used elsewhere in this class.
     */
    public List<CollectorAttributeKey> selectByExample(CollectorAttributeExample colAttributeKey)
    {
        CollectorAttributeMapper mapper = getMapper(CollectorAttributeMapper.class);
        return mapper.selectByExample(colAttributeKey);

    }


}
