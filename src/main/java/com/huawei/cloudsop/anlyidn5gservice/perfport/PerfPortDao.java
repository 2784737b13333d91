/*
 * Runs port inventory queries against the trafficinvcollectordb database. Each query method
 * obtains a PerfPortMapper bound to that database through the injected MapperManager. It passes
 * its list argument straight to the matching mapper method and returns the mapper's rows as maps.
 */
package com.huawei.cloudsop.anlyidn5gservice.perfport;

import com.huawei.bsp.mybatis.session.MapperManager;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 性能采集端口DAO层.
 */
@Component
public class PerfPortDao {
    /**
     * Database name that every mapper from getMapper is bound to.
     */
    private static final String TRAFFIC_INV_DB = "trafficinvcollectordb";

    @Autowired
    private MapperManager mapperMgr;

    /**
     * Public, so callers can get any mapper type for the same database; each call asks
     * MapperManager again instead of keeping the mapper.
     */
    public <T> T getMapper(Class<T> type) {
        return mapperMgr.getMapper(type, TRAFFIC_INV_DB);
    }

    /**
     * 根据端口的UUID列表查询对应的端口类型及是否是子口标记.
     *
     * @param ifIds 端口UUID列表
     * @return List 端口类型及是否是子接口信息
     */
    public List<Map<String, Object>> selectPortTypeAndIsSubLtpByIfId(List<String> ifIds) {
        PerfPortMapper mapper = getMapper(PerfPortMapper.class);
        return mapper.selectPortTypeAndIsSubLtpByIfId(ifIds);
    }

    /**
     * 根据原生ID获取对应的UUID信息.
     *
     * @param ifNativeIds 接口原生ID列表
     * @return List 结果集
     */
    public List<Map<String, Object>> selectIfIdByNativeId(List<String> ifNativeIds) {
        PerfPortMapper mapper = getMapper(PerfPortMapper.class);
        return mapper.selectIfIdByNativeId(ifNativeIds);
    }

    /**
     * 根据UUID获取接口名称.
     *
     * @param ifIds 端口UUID列表
     * @return List<Map<String, Object>> 接口名称列表
     */
    public List<Map<String, Object>> selectIfNameByIfId(List<String> ifIds) {
        PerfPortMapper mapper = getMapper(PerfPortMapper.class);
        return mapper.selectIfNameByIfId(ifIds);
    }

    /**
     * 通过fdn查找对应端口fdn与uuid.
     *
     * @param fdns fdn的list
     * @return 查询结果
     */
    public List<Map<String, String>> qryIfIdByRssUuids(List<String> fdns) {
        // Rows here are String-to-String maps, unlike the Object-valued rows of the other queries.
        PerfPortMapper mapper = getMapper(PerfPortMapper.class);
        return mapper.qryIfIdByRssUuids(fdns);
    }

}
