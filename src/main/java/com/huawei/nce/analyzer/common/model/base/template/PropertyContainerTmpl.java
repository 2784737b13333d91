/*
 * Collects the property templates of one object type and solution, keyed by template name;
 * PropertyTmpl's constructor fills it through the package-private setter.
 */
package com.huawei.nce.analyzer.common.model.base.template;

import com.huawei.nce.analyzer.common.model.base.ObjectType;

import java.util.Map;

import lombok.Getter;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/**
 * 类描述：ObjectType所有PropertyTmpl的容器类
 */
@Getter
public class PropertyContainerTmpl extends ContainerTmpl {

    /**
     * CaseInsensitiveMap compares keys without regard to case, so getPropertyTmpl("SPEED") finds a
     * template named speed, and registering Speed after speed replaces it.
     */
    private Map<String, PropertyTmpl> propertyTmpls = new CaseInsensitiveMap();

    public PropertyContainerTmpl(String solution, ObjectType objType) {
        super(solution, objType);
    }

    public boolean hasPropertyTmpl(String propertyName) {
        return propertyTmpls.containsKey(propertyName);
    }

    public PropertyTmpl getPropertyTmpl(String name) {
        return propertyTmpls.get(name);
    }

    void setPropertyTmpl(PropertyTmpl tmpl) {
        propertyTmpls.put(tmpl.getName(), tmpl);
    }

}
