/*
 * Adds a feature name and model type to the model entity; Lombok generates chained setters, plus
 * equality and toString that include the parent's fields.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
@ToString(callSuper = true)
public class KnowledgeModelExt extends KnowledgeModelEntity {
    private String featureName;
    private String modelType;
}
