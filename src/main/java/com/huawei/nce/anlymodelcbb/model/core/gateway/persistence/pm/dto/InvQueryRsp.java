/*
 * Holds the answer to a paged inventory query: a status, an error message for failures, a result
 * type tag, the returned rows as maps from column name to value, and the total match count.
 * AbstractRepository.toEntityData reads items, resultType and totalNum to build an EntityDataDto.
 * Unknown JSON properties are ignored on deserialization.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.anlymodellib.support.EnumOperStatus;

import java.util.List;
import java.util.Map;

/**
 * 分页查询响应
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvQueryRsp {
    /**
     * 返回的状态编码
     */
    private EnumOperStatus status;

    /**
     * 失败场景，错误消息
     */
    private String errMsg;

    /**
     * 返回类型标示
     */
    private String resultType;

    /**
     * 返回item集合
     */
    private List<Map<String, Object>> items;

    /**
     * 查询总数
     */
    private Long totalNum;

    public EnumOperStatus getStatus() {
        return status;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResultType() {
        return resultType;
    }

    /**
     * Row keys are inventory column names such as res_ins_id; toPropertyKeyValues renames them to
     * property names.
     */
    public List<Map<String, Object>> getItems() {
        return items;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setStatus(EnumOperStatus status) {
        this.status = status;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }
}
