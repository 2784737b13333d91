/*
 * Describes one input parameter of a collect item as read from JSON and converts lists of them
 * into persistence objects. The static parseCollectItemParamPO walks the list and hands each
 * non-null entry to the private per-entry conversion, which assigns a fresh uuid and fills
 * defaults. Here @JsonInclude carries no value, so null fields are still written on serialization.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.collect.item;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParamPO;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * description:
 * 采集项Json对应的模型
 *
 */
@JsonInclude
public class CollectItemParam {
    private static final Logger LOGGER = NICLogFactory.getLogger(CollectItemParam.class);

    /**
     * 键名
     */
    private String name;

    /**
     * 是否为必填项
     */
    private String require;

    /**
     * 校验正则
     */
    private String regex;

    /**
     * 键描述
     */
    private String description;

    /**
     * Each call creates a new uuid, so converting the same parameter twice gives two distinct
     * records. Name and description are upper-cased with the default locale, with null staying
     * null, and a null regex becomes the empty string.
     */
    private CollectItemParamPO parseCollectItemParamPO() {
        CollectItemParamPO collectItemParamPO = new CollectItemParamPO();
        collectItemParamPO.setUuid(UuidUtil.get32BitUuid());
        collectItemParamPO.setName(StringUtils.upperCase(this.name));
        collectItemParamPO.setRegex(Optional.ofNullable(this.regex).orElse(""));
        collectItemParamPO.setRequire(Optional.ofNullable(this.require).orElse("false"));
        collectItemParamPO.setDescription(StringUtils.upperCase(this.description));
        return collectItemParamPO;
    }

    /**
     * Always returns a new mutable list, never null, and the list is empty for null or empty
     * input. Null entries are logged and skipped, so for [p1, null, p2] the result holds two
     * records in input order.
     */
    public static List<CollectItemParamPO> parseCollectItemParamPO(List<CollectItemParam> params) {
        List<CollectItemParamPO> collectParams = new ArrayList<>();
        if (params == null || params.isEmpty()) {
            return collectParams;
        }
        for (CollectItemParam param : params) {
            if (param == null) {
                LOGGER.info("This collectItem no paramConfig in JSON");
                continue;
            }
            CollectItemParamPO collectItemParamPO = param.parseCollectItemParamPO();
            collectParams.add(collectItemParamPO);
        }
        return collectParams;
    }

    public String getName() {
        return this.name;
    }

    public String getRequire() {
        return this.require;
    }

    public String getRegex() {
        return this.regex;
    }

    public String getDescription() {
        return this.description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
