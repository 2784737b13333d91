/*
 * Stores an owner's properties by name, ignoring case, and creates them on demand from the
 * property templates of its container template. Creation goes through the Property constructor,
 * which adds each new property to this map.
 */
package com.huawei.nce.analyzer.common.model.base;

import com.huawei.nce.analyzer.common.model.base.template.ContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.PropertyContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.PropertyTmpl;

import java.util.Map;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

public class PropertyContainer extends Container {

    private final Map<String, Property> properties;

    public PropertyContainer(ContainerTmpl t, Measurable owner) {
        super(t, owner);
        // Keys are case-insensitive, so "Speed" and "speed" name the same property.
        this.properties = new CaseInsensitiveMap<>();
    }

    void setProperty(Property p) {
        this.properties.put(p.getName(), p);
    }

    public Property getProperty(String propertyName) {
        // This lookup also creates: an unknown name that has a template yields a new, stored
        // property holding the template's value.
        return this.createProperty(propertyName);
    }

    Property createProperty(String propertyName, Object value) {
        Property p = this.properties.get(propertyName);
        if (null == p) {
            PropertyTmpl t = this.getPropertyTmpl(propertyName);
            if (null == t) {
                return null;
            }
            p = new Property(t, this);
        }
        // Runs for both found and new properties; a value of the wrong type leaves the current
        // value in place.
        p.setValue(value);
        return p;
    }

    Property createProperty(String propertyName) {
        if (this.properties.containsKey(propertyName)) {
            return this.properties.get(propertyName);
        }

        PropertyTmpl t = this.getPropertyTmpl(propertyName);
        if (null != t) {
            return new Property(t, this);
        }

        return null;
    }

    private PropertyTmpl getPropertyTmpl(String propertyName) {
        ContainerTmpl ct = this.getContainerTmpl();
        // Null when the container template is not a property template or has no template for the
        // name.
        if (ct instanceof PropertyContainerTmpl) {
            return ((PropertyContainerTmpl) ct).getPropertyTmpl(propertyName);
        }
        return null;
    }

}
