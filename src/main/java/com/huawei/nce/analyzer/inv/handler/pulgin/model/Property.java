/*
 * Describes one derived property: its resource type, name, the source properties it is computed
 * from, an optional SpEL processor and the IMethod that produces its value. The full-name
 * constructor parses a source reference. The no-argument constructor gives a placeholder whose
 * method returns "". setProcessor replaces the method with a SpELMethod, so the last of
 * setProcessor or setMethod decides how the value is computed.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.model;

import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
import com.huawei.nce.analyzer.inv.handler.pulgin.StrParser;
import com.huawei.nce.analyzer.inv.handler.pulgin.processor.property.IMethod;
import com.huawei.nce.analyzer.inv.handler.pulgin.processor.property.SpELMethod;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Property {
    /**
     * 该属性所属的资源
     */
    private InvResType resType;

    /**
     * 该属性的名称
     */
    private String name;

    /**
     * 该属性的来源属性列表
     */
    private List<Property> srcProperties;

    /**
     * 加工处理公式
     */
    private String processor;

    /**
     * 该属性对应的方法
     */
    private IMethod method;

    /**
     * StrParser yields model source, resource type and property name. No method is set, so
     * getMethod returns null for such source properties.
     */
    public Property(String fullName) {
        StrParser sp = new StrParser(fullName);
        this.resType = new InvResType(InvModelSource.valueOf(sp.first()), sp.second());
        this.name = sp.third();
        this.srcProperties = new ArrayList<>();
    }

    /**
     * ExtResource overwrites resType, name and method for real properties. Left untouched, the
     * object serves as the placeholder for unknown names.
     */
    public Property() {
        this.srcProperties = new ArrayList<>();
        this.resType = PluginAssistant.UNKNOWN_RES_TYPE;
        this.name = "";
        this.method = new IMethod() {
            @Override
            public Object invoke(InvResType resType, Map<String, Object> data) throws MisaRaException {
                return "";
            }
        };
    }

    public List<Property> getSrcProperties() {
        // Callers get a read-only view; additions must go through addSrcProperty.
        return Collections.unmodifiableList(srcProperties);
    }

    public void addSrcProperty(Property srcProperty) {
        this.srcProperties.add(srcProperty);
    }

    public void setProcessor(String processor) {
        this.processor = processor;
        // Overrides whatever method was set before, including the CommonMethod assigned by
        // ExtResource.
        this.method = new SpELMethod(processor);
    }

    /*getter and setter*/
    public String getOwner() {
        return resType.getOwner().toString();
    }

    public String getResTypeName() {
        return resType.getResType();
    }

    @Override
    public String toString() {
        // The three parts are joined with dots, in the same order as the full-name form.
        return String.format("%s.%s.%s", getOwner(), getResTypeName(), name);
    }

    public boolean isAnlySource() {
        // The decision is delegated to the owning model source's isAnlyModel.
        return resType.getOwner().isAnlyModel();
    }

    public boolean isRSSSource() {
        return InvModelSource.RSS == resType.getOwner();
    }

    public InvResType getResType() {
        return resType;
    }

    public void setResType(InvResType resType) {
        this.resType = resType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProcessor() {
        return processor;
    }

    public IMethod getMethod() { return method; }

    public void setMethod(IMethod method) { this.method = method; }
}
