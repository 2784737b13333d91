/*
 * Parses VLL interface entries in the same five-value comma layout as PtnIfc and inherits its
 * direction predicates unchanged.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.apache.commons.lang3.StringUtils;

public class PtnVllIfc extends PtnIfc {


    private static final Logger LOGGER = LoggerFactory.getLogger(PtnIfc.class);

    private static final int PROPERTY_SIZE = 5;

    private static final String INTERFACE_SEPARATOR = ";";

    private static final String INTERFACE_PROPERTY_SEPARATOR = ",";

    /**
     * Hides the parent's tunnelId and type fields. This class's initByProperties writes these
     * copies and the overriding getters read them, so the parent's own copies stay null.
     */
    private String tunnelId;

    private String type;

    public PtnVllIfc(String ifc){
        super(ifc);
    }

    static String getIfcSeparator() {
        return INTERFACE_SEPARATOR;
    }

    @Override
    protected int getPropertySize() {
        return PROPERTY_SIZE;
    }

    @Override
    protected void initByProperties(String[] properties) {
        if (properties.length != getPropertySize()) {
            LOGGER.error("properties size is not {}", getPropertySize());
            isBuildSuccess = false;
            return;
        }
        // Same positional order as PtnIfc: direction, tunnelId, nodeId, ifcId, type.
        direction = properties[0];
        tunnelId = properties[1];
        nodeId = properties[2];
        ifcId = properties[3];
        type = properties[4];
        // An empty nodeId only clears isBuildSuccess; the other four fields keep their parsed
        // values.
        if (StringUtils.isEmpty(nodeId)) {
            LOGGER.error("nodeId is null");
            isBuildSuccess = false;
        }
    }

    @Override
    protected String getIfcPropertySeparator() {
        return INTERFACE_PROPERTY_SEPARATOR;
    }

    @Override
    public String getTunnelId() {
        return tunnelId;
    }

    @Override
    public String getType() {
        return type;
    }
}
