/*
 * Models one PTN interface entry whose properties arrive as five comma-separated values, and
 * classifies it by the direction values of EnumPtnDirection. The overridden hooks give Ifc the
 * property count and separator. initByProperties copies the values into the inherited fields plus
 * tunnelId and type. The direction predicates then read only the stored direction. A wrong value
 * count or an empty nodeId clears isBuildSuccess, so callers must check that flag before using the
 * fields.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class PtnIfc extends Ifc {
    private static final Logger LOGGER = LoggerFactory.getLogger(PtnIfc.class);

    private static final int PROPERTY_SIZE = 5;

    private static final String INTERFACE_SEPARATOR = ";";

    private static final String INTERFACE_PROPERTY_SEPARATOR = ",";

    private String tunnelId;

    private String type;

    public PtnIfc(String ifc) {
        super(ifc);
    }

    /**
     * Static so the semicolon between whole entries in a combined string can be read before any
     * instance exists.
     */
    static String getIfcSeparator() {
        return INTERFACE_SEPARATOR;
    }

    @Override
    protected int getPropertySize() {
        return PROPERTY_SIZE;
    }

    @Override
    protected void initByProperties(String[] properties) {
        // The values are positional: direction, tunnelId, nodeId, ifcId, type; any other count
        // leaves every field unset.
        if (properties.length != getPropertySize()) {
            LOGGER.error("properties size is not {}", getPropertySize());
            isBuildSuccess = false;
            return;
        }
        direction = properties[0];
        tunnelId = properties[1];
        nodeId = properties[2];
        ifcId = properties[3];
        type = properties[4];
        // The fields are already assigned here, so an entry that fails on an empty nodeId still
        // holds its parsed values.
        if (StringUtils.isEmpty(nodeId)) {
            LOGGER.error("nodeId is null");
            isBuildSuccess = false;
            return;
        }
    }

    @Override
    public boolean isIngress() {
        // Transit input also counts as ingress, so every source-ingress entry is ingress but not
        // the reverse.
        return isSrcIngress() || Objects.equals(getDirection(), EnumPtnDirection.TRANSITINPUT.getDirection());
    }

    @Override
    public boolean isSrcIngress() {
        return Objects.equals(getDirection(), EnumPtnDirection.INGRESS.getDirection());
    }

    @Override
    public boolean isSpe() {
        // True for either transit direction, the middle hops that isIngress and isEgress also
        // accept.
        return Objects.equals(getDirection(), EnumPtnDirection.TRANSITINPUT.getDirection()) || Objects.equals(direction, EnumPtnDirection.TRANSITOUTPUT.getDirection());
    }

    @Override
    public boolean isEgress() {
        return isDstEgress() || Objects.equals(getDirection(), EnumPtnDirection.TRANSITOUTPUT.getDirection());
    }

    @Override
    public boolean isDstEgress() {
        return Objects.equals(getDirection(), EnumPtnDirection.EGRESS.getDirection());
    }

    @Override
    protected String getIfcPropertySeparator() {
        return INTERFACE_PROPERTY_SEPARATOR;
    }

    public String getTunnelId() {
        return tunnelId;
    }

    public String getType() {
        return type;
    }
}
