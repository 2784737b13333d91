/*
 * Database row for a collect script, tied to its collect item by collectItemUuid. Lombok supplies
 * a builder, a no-argument and an all-argument constructor, and accessors.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.script;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 采集脚本数据库实体
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class CollectScriptPO {
    private String uuid;

    private String collectItemUuid;

    private ScriptTypeEnum scriptType;

    private ScriptLangTypeEnum langType;

    private String path;
}
