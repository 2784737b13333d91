package com.huawei.nce.anlymodelcbb.model.core.domain.model.type;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * The node type to describe the type of a node.
 */
@Getter
@Setter(AccessLevel.PACKAGE)
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
public final class NodeType extends ObjectType {
    /**
     * vendor: name of vendor property.
     */
    public static final String PROP_NAME_VENDOR = "vendor";

    /**
     * deviceType: name of device type property.
     */
    public static final String PROP_NAME_DEVICETYPE = "deviceType";

    /**
     * deviceSubType: name of device-type sub-type node property.
     */
    public static final String PROP_NAME_DEVICESUBTYPE = "deviceSubType";

    /**
     * platformVersion: version of platform node property.
     */
    public static final String PROP_NAME_PLATFORMVERSION = "platformVersion";

    /**
     * productVersion: name of product version node property.
     */
    public static final String PROP_NAME_PRODUCTVERSION = "productVersion";

    /**
     * vendor: vendor of node
     */
    private String vendor;

    /**
     * deviceType: device type of node
     */
    private String deviceType;

    /**
     * deviceSubType: device sub-type of node
     */
    private String deviceSubType;

    /**
     * platformVersion: platform version of node
     */
    private String platformVersion;

    /**
     * productVersion: product version of node
     */
    private String productVersion;

    /**
     * Constructor of NodeType.
     *
     * @param nodeParam    node parameters Map.
     * @param app app.
     * @param solution solution.
     * @param resourceType resource type.
     * @param objectClazz object class.
     */
    public NodeType(Map<String, String> nodeParam, String app, String solution, String resourceType,
            Class<?> objectClazz) {
        // nodeParam must not be null. The name joins five values in fixed order: vendor, device
        // type, sub-type, platform version, product version. A missing key prints "null", e.g.
        // only vendor "V" gives "V_null_null_null_null". Underscores inside values make different
        // inputs collide.
        super(String.format(Locale.ENGLISH, "%s_%s_%s_%s_%s", nodeParam.get(PROP_NAME_VENDOR),
                nodeParam.get(PROP_NAME_DEVICETYPE), nodeParam.get(PROP_NAME_DEVICESUBTYPE),
                nodeParam.get(PROP_NAME_PLATFORMVERSION), nodeParam.get(PROP_NAME_PRODUCTVERSION)), app, solution,
                resourceType, objectClazz);

        // supported analysis capability
        setCapIds(Arrays.asList(CapId.ESQM, CapId.IFIT, CapId.ANOMALY_IDENTIFY_KPI, CapId.RESOURCE_PREDICT_KPI,
                CapId.VPNIFIT, CapId.LEARNIFIT, CapId.WHITE_LIST_GROUP));

        // The fields read the same keys as the name, so they always agree with it. Missing keys
        // leave the field null.
        this.vendor = nodeParam.get(PROP_NAME_VENDOR);
        this.deviceType = nodeParam.get(PROP_NAME_DEVICETYPE);
        this.deviceSubType = nodeParam.get(PROP_NAME_DEVICESUBTYPE);
        this.platformVersion = nodeParam.get(PROP_NAME_PLATFORMVERSION);
        this.productVersion = nodeParam.get(PROP_NAME_PRODUCTVERSION);
    }

    /**
     * getTypePropertyNames: get property names of all nodes.
     *
     * @return property list.
     */
    @Override
    public List<String> getTypePropertyNames() {
        // Same order as the name parts, so position i here names part i of the type name.
        return Arrays.asList(PROP_NAME_VENDOR, PROP_NAME_DEVICETYPE, PROP_NAME_DEVICESUBTYPE,
                PROP_NAME_PLATFORMVERSION, PROP_NAME_PRODUCTVERSION);
    }

    /**
     * Create Node.
     *
     * @param name     Node name.
     * @param uniqueId Node id.
     * @return Node object.
     */
    @Override
    public Node create(String name, String uniqueId) {
        // objectClazz needs a declared (String, String) constructor. If it has none or
        // construction fails, null is returned. A class that does not build a Node fails this
        // cast.
        Constructor<?> constructor = getConstructor(String.class, String.class);
        return (Node) newInstance(constructor, name, uniqueId);
    }

    /**
     * Covert type to string.
     *
     * @return Type name.
     */
    @Override
    public String getTypeName() {
        return TypeNameEnum.NODE.getName();
    }
}
