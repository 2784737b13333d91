/*
 * Maps model-type strings to enum constants, and falls back to UNKNOWN for any string it does not
 * recognise.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.model;

/**
 * KNOWLEDGE模型类型枚举
 *
 */
public enum KnowledgeModelType {
    /**
     * 配置影响关系图模型
     */
    CONFIG_GRAPH("ConfigGraph"),

    /**
     * 故障传播演进图模型
     */
    FAULT_PROPAGATION_DIAGRAM("FaultPropagationDiagram"),

    /**
     * 未知模型类型
     */
    UNKNOWN("Unknown");

    private final String type;

    KnowledgeModelType(String type) {
        this.type = type;
    }

    /**
     * 通过字符串得到模型类型
     *
     * @param value 模型类型字符串
     * @return knowledge模型类型{@linkplain KnowledgeModelType}
     */
    public static KnowledgeModelType parseByValue(String value) {
        // Compares each constant's stored string exactly and case-sensitively; a null argument
        // never matches, because equals runs on the constant's string.
        for (KnowledgeModelType knowledgeModelType : KnowledgeModelType.values()) {
            if (knowledgeModelType.getType().equals(value)) {
                return knowledgeModelType;
            }
        }
        // Input with no match, for example "configgraph" or null, returns UNKNOWN rather than
        // throwing, so callers must handle it.
        return UNKNOWN;
    }

    public String getType() {
        return type;
    }
}
