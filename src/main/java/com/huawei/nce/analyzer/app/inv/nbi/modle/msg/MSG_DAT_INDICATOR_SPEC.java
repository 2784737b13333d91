/*
 * Maps a performance indicator specification between the NBI message form, whose fields are
 * inherited from Indicator, and the IndicatorSpecification model, copying field by field in both
 * directions. toObject builds a new model object from this message, and fromObject overwrites this
 * message's fields from a given model object. Only Iscurrentaggr changes type: it is an int flag
 * here and a boolean on the model.
 */
package com.huawei.nce.analyzer.app.inv.nbi.modle.msg;

import com.misara.cbb.sysconfig.model.sdk.Indicator;
import com.misara.cbb.sysconfig.module.IndicatorSpecification;

/**
 * 性能方案_指标规格定义
 */
public class MSG_DAT_INDICATOR_SPEC extends Indicator {
    //将NBI对象转为模型对象
    public IndicatorSpecification toObject() {
        IndicatorSpecification obj = new IndicatorSpecification();
        obj.setId(this.ID);
        obj.setName(this.Name);
        obj.setDescription(this.Description);
        obj.setResourceSpecificationID(this.ResourceSpecificationID);
        obj.setSolutionID(this.SolutionID);
        obj.setOwner(this.Owner);
        obj.setPrecisionValue(this.PrecisionValue);
        obj.setUnit(this.Unit);
        obj.setDataType(this.DataType);
        obj.setAggregationType(this.AggregationType);
        // Any nonzero flag counts as true, so a flag of 2 or -1 becomes true and converts back as
        // 1. Only 0 and 1 come back unchanged after a round trip.
        if (0 == this.Iscurrentaggr)
            obj.setIscurrentaggr(false);
        else
            obj.setIscurrentaggr(true);
        obj.setCalendar(this.Calendar);
        obj.setLabel(this.Label);
        obj.setVendor(this.Vendor);
        obj.setSolution(this.Solution);
        obj.setCapability(this.Capability);
        obj.setUserField(this.UserField);
        obj.setFunction(this.Function);
        obj.setRecoveryPolicy(this.RecoveryPolicy);
        obj.setIndicatorFormula(this.IndicatorFormula);
        obj.setAcratetype(this.ACRATEType);

        return obj;
    }

    //从模型对象转NBI对象
    public IndicatorSpecification fromObject(IndicatorSpecification obj) {
        // A null obj throws NullPointerException on this first read, before any field of this
        // message has been changed.
        this.ID = obj.getId();
        this.Name = obj.getName();
        this.Description = obj.getDescription();
        this.ResourceSpecificationID = obj.getResourceSpecificationID();
        this.SolutionID = obj.getSolutionID();
        this.Owner = obj.getOwner();
        this.PrecisionValue = obj.getPrecisionValue();
        this.Unit = obj.getUnit();
        this.DataType = obj.getDataType();
        this.AggregationType = obj.getAggregationType();
        // The boolean is written back as 1 or 0, the two values that toObject reads as true and
        // false.
        if (obj.getIscurrentaggr())
            this.Iscurrentaggr = 1;
        else
            this.Iscurrentaggr = 0;
        this.Calendar = obj.getCalendar();
        this.Label = obj.getLabel();
        this.Vendor = obj.getVendor();
        this.Solution = obj.getSolution();
        this.Capability = obj.getCapability();
        this.UserField = obj.getUserField();
        this.Function = obj.getFunction();
        this.RecoveryPolicy = obj.getRecoveryPolicy();
        this.IndicatorFormula = obj.getIndicatorFormula();
        this.ACRATEType = obj.getAcratetype();
        // Returns the same model object that was passed in, not this message.
        return obj;
    }
}
