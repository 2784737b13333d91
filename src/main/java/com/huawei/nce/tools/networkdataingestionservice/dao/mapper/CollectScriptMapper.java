package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.script.CollectScriptPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 数据采集脚本管理Mapper
 */
public interface CollectScriptMapper {

    /**
     * 保存脚本数据
     * @param list 脚本数据
     * @Title insertCollectScripts
     */
    void insertCollectScripts(@Param("list") List<CollectScriptPO> list);
}
