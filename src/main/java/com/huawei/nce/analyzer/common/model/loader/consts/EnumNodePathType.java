/*
 * Roles a path node can hold. The calculator promotes a node that is both FlexE source and
 * destination to SRC_AND_DST_FLEXE_NODE.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

public enum EnumNodePathType {
    NODE, SRC_NODE, SRC_FLEXE_NODE, INNER_NODE, INNER_FLEXE_NODE, DST_NODE, DST_FLEXE_NODE, SRC_AND_DST_FLEXE_NODE
}
