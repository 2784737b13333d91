/*
 * MyBatis mapper for SnmpProtocolPara rows, reached by a String primary key or by the criteria in
 * a BeanSNMPProtocolParaExample, with count, delete, insert, select and update statements.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper;

import com.huawei.nce.analyzer.app.bean.SnmpProtocolPara;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanSNMPProtocolParaExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SnmpProtocolParaMapper {
    int countByExample(BeanSNMPProtocolParaExample example);

    int deleteByExample(BeanSNMPProtocolParaExample example);

    /**
     * The key here is a String, unlike the Long keys of the search mappers.
     */
    int deleteByPrimaryKey(String primary);

    int insert(SnmpProtocolPara record);

    int insertSelective(SnmpProtocolPara record);

    List<SnmpProtocolPara> selectByExample(BeanSNMPProtocolParaExample example);

    SnmpProtocolPara selectByPrimaryKey(String primary);

    int updateByExampleSelective(@Param("record") SnmpProtocolPara record,
            @Param("example") BeanSNMPProtocolParaExample example);

    int updateByExample(@Param("record") SnmpProtocolPara record,
            @Param("example") BeanSNMPProtocolParaExample example);

    int updateByPrimaryKeySelective(SnmpProtocolPara record);

    int updateByPrimaryKey(SnmpProtocolPara record);
}
