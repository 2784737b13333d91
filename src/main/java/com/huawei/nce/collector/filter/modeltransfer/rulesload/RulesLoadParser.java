package com.huawei.nce.collector.filter.modeltransfer.rulesload;

import com.huawei.nce.collector.filter.modeltransfer.interceptor.ModelTransferController;

import org.dom4j.Element;

/**
 * 该接口是用于加载拦截器规则的接口
 *
 */
public interface RulesLoadParser {
    /**
     * 加载拦截器规则并存入到拦截器中
     *
     * @param element 拦截器规则元素
     * @param modelTransferController 用于保存规则的拦截器
     */
    void loadTransferRules(Element element, ModelTransferController modelTransferController);
}
