/*
 * Describes one kind of measurable object and builds its instances by reflection. Per solution, it
 * keeps at most one metric container template and one property container template, in a map keyed
 * by solution plus container type. newMetricT and newPropertyT look up that template, fall back to
 * a fresh one, and refuse names that already exist. create picks a constructor of the bound
 * Measurable class by its String parameters. newInstance then links the new object back to this
 * type and builds its containers. A separate map records one resource type per solution.
 */
package com.huawei.nce.analyzer.common.model.base;

import com.huawei.nce.analyzer.common.constant.EnumDataType;
import com.huawei.nce.analyzer.common.model.base.template.ContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.MetricContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.MetricTmpl;
import com.huawei.nce.analyzer.common.model.base.template.PropertyContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.PropertyTmpl;
import com.huawei.nce.analyzer.common.model.constant.EnumContainerType;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.util.StringUtils;

public class ObjectType extends Named {

    public static final String PROP_NAME_TYPENAME = "typeName";

    private static final Logger LOGGER = LoggerFactory.getLogger(ObjectType.class);

    /**
     * Maps a solution to its resource type; calling addResourceType again for the same solution
     * overwrites the earlier entry.
     */
    private final Map<String, String> resourceTypeMap;
    private Class<? extends Measurable> clz = null;
    private String measurableType;
    private Map<String, ContainerTmpl> containerTmpls;

    public ObjectType(String typeName, String measurableType, Class<? extends Measurable> clz) {
        super(typeName);
        this.clz = clz;
        // Using a fixed English locale makes the upper-casing independent of the default locale; a
        // null measurableType throws NullPointerException here.
        this.measurableType = measurableType.toUpperCase(Locale.ENGLISH);
        containerTmpls = new HashMap<>();
        this.resourceTypeMap = new HashMap<>();
    }

    public List<String> getTypePropertyNames() {
        return Arrays.asList(PROP_NAME_TYPENAME);
    }

    /**
     * The key is the solution, a dot, then the container type's string form, so one metric and one
     * property template can sit under the same solution.
     */
    private String getKey(String solution, EnumContainerType containerType) {
        return String.format(Locale.ENGLISH, "%s.%s", solution, String.valueOf(containerType));
    }

    public MetricContainerTmpl getMetricContainerTmpl(String solution) {
        ContainerTmpl ct = containerTmpls.get(getKey(solution, EnumContainerType.METRIC));
        // instanceof also rejects null, so a missing entry or a template of another kind yields
        // null.
        if (ct instanceof MetricContainerTmpl) {
            return (MetricContainerTmpl) ct;
        }
        return null;
    }

    public PropertyContainerTmpl getPropertyContainerTmpl(String solution) {
        ContainerTmpl ct = containerTmpls.get(getKey(solution, EnumContainerType.PROPERTY));
        if (ct instanceof PropertyContainerTmpl) {
            return (PropertyContainerTmpl) ct;
        }
        return null;
    }

    public void setContainer(ContainerTmpl ct) {
        // A template that is neither metric nor property is filed under METRIC; a later template
        // of the same kind and solution replaces the earlier one.
        EnumContainerType containerType = EnumContainerType.METRIC;
        if (ct instanceof MetricContainerTmpl) {
            containerType = EnumContainerType.METRIC;
        } else if (ct instanceof PropertyContainerTmpl) {
            containerType = EnumContainerType.PROPERTY;
        }
        String id = getKey(ct.getSolution(), containerType);
        containerTmpls.put(id, ct);
    }

    public MetricTmpl newMetricT(String metricId, String name, String solution) {
        if (StringUtils.isEmpty(metricId)) {
            return null;
        }

        MetricContainerTmpl ct = getMetricContainerTmpl(solution);
        // This method does not add the fresh template to containerTmpls; it only serves as the
        // container of the new MetricTmpl.
        if (null == ct) {
            ct = new MetricContainerTmpl(solution, this);
        }

        // A null result covers both an empty metricId and an id already present in the container.
        return ct.hasMetricTmpl(metricId) ? null : new MetricTmpl(metricId, name, ct);
    }

    public PropertyTmpl newPropertyT(String propertyName, EnumDataType dataType, String solution) {
        if (StringUtils.isEmpty(propertyName)) {
            return null;
        }

        PropertyContainerTmpl ct = getPropertyContainerTmpl(solution);
        if (null == ct) {
            ct = new PropertyContainerTmpl(solution, this);
        }

        // Follows the same rule as newMetricT: null for an empty property name or one the
        // container already has.
        return ct.hasPropertyTmpl(propertyName) ? null : new PropertyTmpl(propertyName, dataType, ct);
    }

    protected final Constructor<?> getConstructor(Class<?>... consParamTypes) {
        // Returns null when no class is bound, or when the class declares no constructor with
        // exactly these parameter types; the latter case is also logged.
        if (null == clz) {
            return null;
        }
        Constructor<?> constructor = null;
        try {
            constructor = clz.getDeclaredConstructor(consParamTypes);
        } catch (NoSuchMethodException | SecurityException ex) {
            LOGGER.error("ObjectType getDeclaredConstructor failed. className:{}", clz.getName());
        }
        return constructor;
    }

    protected final Measurable newInstance(Constructor<?> constructor, Object... args) {
        if (null == constructor) {
            return null;
        }
        Measurable m = null;
        try {
            // The object gets its type before createContainers runs; on a reflective failure the
            // error is logged and null is returned.
            m = (Measurable) constructor.newInstance(args);
            m.setType(this);
            m.createContainers();
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            LOGGER.error("ObjectType create object failed. contructor:{}", constructor.getName());
        }
        return m;

    }

    public Typed create(String name) {
        // Needs a constructor taking one String; otherwise null comes back.
        Constructor<?> constructor = this.getConstructor(String.class);
        return newInstance(constructor, name);
    }

    public Typed create(String name, String uniqueId) {
        // Needs a (String, String) constructor, such as Region(name, uniqueId).
        Constructor<?> constructor = this.getConstructor(String.class, String.class);
        return newInstance(constructor, name, uniqueId);
    }

    public boolean supportMetric(String solution, String metricId) {
        MetricContainerTmpl ct = this.getMetricContainerTmpl(solution);
        // Returns false when the solution has no metric container template at all.
        if (null != ct) {
            return ct.hasMetricTmpl(metricId);
        }
        return false;

    }

    public void addResourceType(String solution, String resourceType) {
        this.resourceTypeMap.put(solution, resourceType);
    }

    public String getResourceType(String solution) {
        return this.resourceTypeMap.get(solution);
    }

    /**
     * Returns the alias name inherited from Named, not the type name.
     */
    public String getTypeId() {
        return this.getAliasName();
    }

    public Map<String, ContainerTmpl> getContainerTmpls() {
        return containerTmpls;
    }

    public Class<? extends Measurable> getClz() {
        return clz;
    }

    public String getMeasurableType() {
        return measurableType;
    }

}
