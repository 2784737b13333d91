package com.huawei.nce.analyzer.inv.handler.pulgin.model;

/**
 * ExtRelation sets GRAPH for RSS-owned steps, KEY for an empty name, ANLY otherwise.
 */
public enum RelationType {
    GRAPH,  // 关系是通过Gremlin进行查询
    KEY,  // 关系是通过Key Value进行查询
    ANLY,  // 关系是通过外部接口进行查询，可能有筛选条件
    RSS,  // 关系是RSS关系，与某些资源属性对齐
}
