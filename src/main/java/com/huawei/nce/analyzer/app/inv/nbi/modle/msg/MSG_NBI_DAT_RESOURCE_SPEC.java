/*
 * Holds a resource specification as an NBI message and converts it to and from the
 * ResourceSpecification model, including its nested property and indicator specifications.
 * toObject builds a fresh model tree: it copies the scalar fields, turns the inheritance IDs from
 * a string into an integer list through StringFormatUtil, and converts each nested message with
 * that message's own toObject. fromObject runs the same path backwards and appends the converted
 * children to this message's lists. The getters and setters expose the fields and hand out the
 * live list objects.
 */
package com.huawei.nce.analyzer.app.inv.nbi.modle.msg;

import com.misara.cbb.sdk.stringutil.StringFormatUtil;
import com.misara.cbb.sysconfig.module.IndicatorSpecification;
import com.misara.cbb.sysconfig.module.PropertySpecification;
import com.misara.cbb.sysconfig.module.ResourceSpecification;

import java.util.ArrayList;
import java.util.List;

/**
 * 性能方案_资源规格定义
 */
public class MSG_NBI_DAT_RESOURCE_SPEC {
    /**
     * Unlike the other fields, id has no initializer and starts at 0 by Java default. The string
     * fields start as empty strings rather than null.
     */
    private int id;

    private String Name = "";

    private int Kind = 0;

    private int Owner = 0;

    private String Description = "";

    private int SolutionID = 0;

    /**
     * Stored as a single string. string2IntList and intList2String in StringFormatUtil convert it
     * to and from the model's List<Integer>.
     */
    private String InheritanceResSpecID = "";

    private String GenerationRule = "";

    /**
     * Both child lists start empty, so toObject on a fresh message yields a model with no
     * properties or indicators. If either list is set to null, toObject throws
     * NullPointerException in its loop.
     */
    private List<MSG_DAT_PROPERITY_SPEC> PropertySpecification = new ArrayList<>();

    private List<MSG_DAT_INDICATOR_SPEC> IndicatorSpecification = new ArrayList<>();

    //将NBI对象转为模型对象
    public ResourceSpecification toObject() {
        ResourceSpecification obj = new ResourceSpecification();
        obj.setID(this.id);
        obj.setName(this.Name);
        obj.setDescription(this.Description);
        obj.setKind(this.Kind);
        obj.setOwner(this.Owner);
        obj.setSolutionID(this.SolutionID);
        obj.setGenerationRule(this.GenerationRule);
        
        List<Integer> inheritanceResSpecIDList = StringFormatUtil.getInstance().string2IntList(this.InheritanceResSpecID);
        obj.setInheritanceResSpecID(inheritanceResSpecIDList);
        
        // Children keep their order: the first property message becomes the first entry in the
        // model's property list, and the same holds for indicators.
        for (MSG_DAT_PROPERITY_SPEC dat : PropertySpecification) {
            obj.getPropertySpecificationList().add(dat.toObject());
        }
        for (MSG_DAT_INDICATOR_SPEC dat : IndicatorSpecification) {
            obj.getIndicatorSpecificationList().add(dat.toObject());
        }
        return obj;
    }

    //从模型对象转NBI对象
    public void fromObject(ResourceSpecification obj) {
        this.id = obj.getID();
        this.Name = obj.getName();
        this.Description = obj.getDescription();
        this.Kind = obj.getKind();
        this.Owner = obj.getOwner();
        this.SolutionID = obj.getSolutionID();
        this.GenerationRule = obj.getGenerationRule();
        
        this.InheritanceResSpecID = StringFormatUtil.getInstance().intList2String(obj.getInheritanceResSpecID());
        
        // Children are appended, not replaced, so calling fromObject twice on the same instance
        // lists each property and indicator twice.
        for (PropertySpecification property : obj.getPropertySpecificationList()) {
            MSG_DAT_PROPERITY_SPEC dat = new MSG_DAT_PROPERITY_SPEC();
            dat.fromObject(property);
            PropertySpecification.add(dat);
        }

        for (IndicatorSpecification indicator : obj.getIndicatorSpecificationList()) {
            MSG_DAT_INDICATOR_SPEC dat = new MSG_DAT_INDICATOR_SPEC();
            dat.fromObject(indicator);
            IndicatorSpecification.add(dat);
        }
    }
    
    public int getId() {
        return id;
    }
    
    public String getName() {
        return Name;
    }
    
    public int getKind() {
        return Kind;
    }
    
    public int getOwner() {
        return Owner;
    }
    
    public String getDescription() {
        return Description;
    }
    
    public int getSolutionID() {
        return SolutionID;
    }
    
    public String getInheritanceResSpecID() {
        return InheritanceResSpecID;
    }
    
    public String getGenerationRule() {
        return GenerationRule;
    }
    
    /**
     * Returns the live list, so anything added through it is also converted by the next toObject
     * call.
     */
    public List<MSG_DAT_PROPERITY_SPEC> getPropertySpecification() {
        return PropertySpecification;
    }
    
    public List<MSG_DAT_INDICATOR_SPEC> getIndicatorSpecification() {
        return IndicatorSpecification;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setName(String name) {
        Name = name;
    }
    
    public void setKind(int kind) {
        Kind = kind;
    }
    
    public void setOwner(int owner) {
        Owner = owner;
    }
    
    public void setDescription(String description) {
        Description = description;
    }
    
    public void setSolutionID(int solutionID) {
        SolutionID = solutionID;
    }
    
    public void setInheritanceResSpecID(String inheritanceResSpecID) {
        InheritanceResSpecID = inheritanceResSpecID;
    }
    
    public void setGenerationRule(String generationRule) {
        GenerationRule = generationRule;
    }
    
    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list show up here.
     */
    public void setPropertySpecification(List<MSG_DAT_PROPERITY_SPEC> propertySpecification) {
        PropertySpecification = propertySpecification;
    }
    
    public void setIndicatorSpecification(List<MSG_DAT_INDICATOR_SPEC> indicatorSpecification) {
        IndicatorSpecification = indicatorSpecification;
    }
}
