/*
 * Row object for one algorithm parameter of a named chain, read and written through
 * AlgolineMapper. The chain-level values are repeated on every row of that chain: the chain name,
 * the isDefault flag and the comma-joined handler names in algorithms.
 * AlgManageService.modelToEntity builds one entity per parameter in this way.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.entity;

/**
 * 映射数据库的实体类
 * groupName是算法链名称
 * algorithms是算法链的所有算法名称
 * paramName算法参数名称
 * paramValue算法参数的值
 * isDefault判断是否为默认算法链，是默认算法链为1，不是默认算法链为0
 */
public class AlgorithmParamEntity {
    /**
     * 算法参数名称
     */
    private String paramName;

    /**
     * 算法参数值
     */
    private String paramValue;

    /**
     * 算法链名称
     */
    private String groupName;

    /**
     * 是否为默认算法链
     * 1：是默认算法链
     * 0：不是默认算法链
     */
    private Integer isDefault;

    /**
     * 算法链的所有算法名称
     */
    private String algorithms;


    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Boxed Integer, so null is possible; modelToEntity copies the request's value without
     * checking it.
     */
    public Integer getIsDefault() {
        return isDefault;
    }

    public String getAlgorithms() {
        return algorithms;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setAlgorithms(String algorithms) {
        this.algorithms = algorithms;
    }
}
