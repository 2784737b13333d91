/*
 * Top-level configuration object that holds a product name and its comment, a global configuration
 * of module priorities, and the list of resource types.
 */
package com.huawei.nce.pm.uni.accept;

import java.util.LinkedList;
import java.util.List;

/**
 * 配置文件类
 *
 */
public class AcceptResTypeConfig {
    //产品说明
    private String productComment = "NetworkInsight,NetworkManager区分管理域和分析域的场景";
    //产品
    private String product = "NetworkInsight";
    //全局配置
    private AcceptResTypeGlobalConfig globalConfig;
    //资源类型列表
    private List<AcceptResType> resTypes = new LinkedList<>();


    //获取产品说明
    public String getProductComment() {
        return productComment;
    }

    //设置产品说明
    public void setProductComment(String productComment) {
        this.productComment = productComment;
    }

    //获取产品信息
    public String getProduct() {
        return product;
    }

    //设置产品信息
    public void setProduct(String product) {
        this.product = product;
    }

    //获取全局配置
    public AcceptResTypeGlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    //设置全局配置
    public void setGlobalConfig(AcceptResTypeGlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    //获取资源类型
    public List<AcceptResType> getResTypes() {
        // Returns the live list; a fresh instance starts with an empty LinkedList here and a null
        // global configuration until the setters are called.
        return resTypes;
    }

    //设置资源类型
    public void setResTypes(List<AcceptResType> resTypes) {
        this.resTypes = resTypes;
    }
}
