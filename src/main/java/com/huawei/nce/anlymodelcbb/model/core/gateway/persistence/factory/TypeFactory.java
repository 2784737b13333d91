/*
 * Holds a fixed table of the property names that describe an object's type: five for Node (vendor,
 * device type and subtype, platform and product version) and two for Interface. The constructor
 * fills the table, and it is only read after that.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Interface;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class TypeFactory {
    /**
     * A plain HashMap, written only while the constructor runs.
     */
    private Map<Class<?>, Set<String>> objectType2TypePropertyNames = new HashMap<>();

    public TypeFactory() {
        addNodeType();
        addInterfaceType();
    }

    /**
     * Matches the exact class only, so a subclass of Node or any other class gets null. It returns
     * the stored set itself, so a caller that changes it changes the table.
     */
    public Set<String> getObjectTypePropertyNames(Class<?> objectClazz) {
        return objectType2TypePropertyNames.getOrDefault(objectClazz, null);
    }

    private void addNodeType() {
        Set<String> typePropertyName = new HashSet<>();

        typePropertyName.add("vendor");
        typePropertyName.add("deviceType");
        typePropertyName.add("deviceSubType");
        typePropertyName.add("platformVersion");
        typePropertyName.add("productVersion");

        objectType2TypePropertyNames.put(Node.class, typePropertyName);
    }

    private void addInterfaceType() {
        Set<String> typePropertyName = new HashSet<>();

        typePropertyName.add("ifcTypeName");
        typePropertyName.add("ifcSubTypeName");

        objectType2TypePropertyNames.put(Interface.class, typePropertyName);
    }
}
