/*
 * Converts a property specification between the NBI message form, whose fields are inherited from
 * Property, and the PropertySpecification model. toObject creates a new model object and copies
 * each field across unchanged. fromObject does the reverse, overwriting this message in place and
 * returning nothing. Both methods copy the same seventeen fields, so a new field has to be added
 * to both.
 */
package com.huawei.nce.analyzer.app.inv.nbi.modle.msg;

import com.misara.cbb.sysconfig.model.sdk.Property;
import com.misara.cbb.sysconfig.module.PropertySpecification;

/**
 * 性能方案_属性规格定义
 */
public class MSG_DAT_PROPERITY_SPEC extends Property {
    //将NBI对象转为模型对象
    public PropertySpecification toObject() {
        // Unlike the indicator mapping, no value is converted here; each field goes to its
        // matching setter as it is.
        PropertySpecification obj = new PropertySpecification();
        obj.setId(this.ID);
        obj.setName(this.Name);
        obj.setDescription(this.Description);
        obj.setResourceSpecificationID(this.ResourceSpecificationID);
        obj.setOwner(this.Owner);
        obj.setIsVisible(this.isVisible);
        obj.setRelatedResourceSpecificationID(this.RelatedResourceSpecificationID);
        obj.setSolutionId(this.SolutionId);
        obj.setType(this.Type);
        obj.setLength(this.Length);
        obj.setDefaultValue(this.DefaultValue);
        obj.setMandatory(this.Mandatory);
        obj.setMultivalued(this.Multivalued);
        obj.setKind(this.Kind);
        obj.setThresholdParamType(this.ThresholdParamType);
        obj.setRangeType(this.RangeType);
        obj.setRelationEnumTypeID(this.RelationEnumTypeID);
        return obj;
    }
    
    //从模型对象转NBI对象
    public void fromObject(PropertySpecification obj) {
        // A null obj throws NullPointerException on this first read, so the message is left
        // untouched.
        this.ID = obj.getId();
        this.Name = obj.getName();
        this.Description = obj.getDescription();
        this.ResourceSpecificationID = obj.getResourceSpecificationID();
        this.Owner = obj.getOwner();
        this.isVisible = obj.getIsVisible();
        this.RelatedResourceSpecificationID = obj.getRelatedResourceSpecificationID();
        this.SolutionId = obj.getSolutionId();
        this.Type = obj.getType();
        this.Length = obj.getLength();
        this.DefaultValue = obj.getDefaultValue();
        this.Mandatory = obj.getMandatory();
        this.Multivalued = obj.getMultivalued();
        this.Kind = obj.getKind();
        this.ThresholdParamType = obj.getThresholdParamType();
        this.RangeType = obj.getRangeType();
        this.RelationEnumTypeID = obj.getRelationEnumTypeID();
    }
}
