/*
 * MyBatis mapper for Vendor rows, reached by a Long primary key or by the criteria in a
 * BeanVendorExample, with count, delete, insert, select and update statements.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper;

import com.huawei.nce.analyzer.app.bean.Vendor;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanVendorExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface VendorMapper {
    int countByExample(BeanVendorExample example);

    int deleteByExample(BeanVendorExample example);

    int deleteByPrimaryKey(Long primary);

    int insert(Vendor record);

    int insertSelective(Vendor record);

    /**
     * Takes the same example and returns the same type as selectByExample; the two differ only in
     * the statement they are mapped to.
     */
    List<Vendor> selectByExampleWithBLOBs(BeanVendorExample example);

    List<Vendor> selectByExample(BeanVendorExample example);

    Vendor selectByPrimaryKey(Long primary);

    int updateByExampleSelective(@Param("record") Vendor record, @Param("example") BeanVendorExample example);

    /**
     * record gives the values and example picks the rows; the named arguments let the statement
     * refer to each.
     */
    int updateByExampleWithBLOBs(@Param("record") Vendor record, @Param("example") BeanVendorExample example);

    int updateByExample(@Param("record") Vendor record, @Param("example") BeanVendorExample example);

    int updateByPrimaryKeySelective(Vendor record);

    /**
     * The row to update is named by the key inside the record, since no separate key is passed.
     */
    int updateByPrimaryKeyWithBLOBs(Vendor record);

    int updateByPrimaryKey(Vendor record);
}
