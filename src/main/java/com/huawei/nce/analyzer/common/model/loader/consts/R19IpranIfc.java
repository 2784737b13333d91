/*
 * Parses a six-value IPRAN interface entry and classifies it by direction and label. Egress
 * depends on direction alone. Ingress entries are split further by label: the text "0" marks
 * source ingress, numeric labels below 2^20 satisfy isSpe, and labels at or above 2^20 mark
 * destination egress. A wrong value count or an empty nodeId clears isBuildSuccess.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class R19IpranIfc extends IpranIfc {
    private static final Logger LOGGER = LoggerFactory.getLogger(R19IpranIfc.class);

    private static final int PROPERTY_SIZE = 6;

    private static final String INTERFACE_SEPARATOR = ";";

    private static final String INTERFACE_PROPERTY_SEPARATOR = ",";

    /**
     * 2^20 equals 1048576 and is held as a double; each long label is widened before comparison,
     * so 1048575 is below it and 1048576 is not.
     */
    private static final double INNER_LABEL_LAST_DEVICE_TYPE = Math.pow(2, 20);

    private String routeIfIndex;

    private String label;

    private String vpnName;

    private String ifIndex;

    public R19IpranIfc(String ifc) {
        super(ifc);
    }

    protected R19IpranIfc(String[] propertyValues) {
        super(propertyValues);
    }

    private static boolean isTunnelSrcNode(long label) {
        return label < INNER_LABEL_LAST_DEVICE_TYPE;
    }

    private static boolean isTunnelEndNode(long label) {
        return label >= INNER_LABEL_LAST_DEVICE_TYPE;
    }

    static String getIfcSeparator() {
        return INTERFACE_SEPARATOR;
    }

    @Override
    protected int getPropertySize() {
        return PROPERTY_SIZE;
    }

    @Override
    public boolean isSrcIngress() {
        // A text comparison, so "0" qualifies and "00" does not. An ingress entry with label 0
        // also satisfies isSpe, because 0 is below the threshold.
        return isIngress() && AnlyStringUtils.equals(label, "0");
    }

    @Override
    public boolean isIngress() {
        return Objects.equals(direction, EnumIpranDirection.INGRESS.getDirection());
    }

    @Override
    public boolean isEgress() {
        return Objects.equals(getDirection(), EnumIpranDirection.EGRESS.getDirection());
    }

    @Override
    public boolean isDstEgress() {
        // Because of the short-circuit, the label is parsed only for ingress entries; a
        // non-numeric label on such an entry makes Long.parseLong throw NumberFormatException.
        return isIngress() && isTunnelEndNode(Long.parseLong(label));
    }

    @Override
    public boolean isSpe() {
        // Example: an ingress entry with label 1000 gives isSpe true and isDstEgress false, and
        // label 2000000 gives the reverse.
        return isIngress() && isTunnelSrcNode(Long.parseLong(label));
    }

    @Override
    protected void initByProperties(String[] properties) {
        if (properties.length != getPropertySize()) {
            LOGGER.error("properties size is not {}", getPropertySize());
            isBuildSuccess = false;
            return;
        }
        // Positional order: vpnName, direction, ifIndex, routeIfIndex, nodeId, label.
        vpnName = properties[0];
        direction = properties[1];
        ifIndex = properties[2];
        routeIfIndex = properties[3];
        nodeId = properties[4];
        label = properties[5];
        if (StringUtils.isEmpty(nodeId)) {
            LOGGER.error("nodeId is null");
            isBuildSuccess = false;
            return;
        }
    }

    @Override
    protected String getIfcPropertySeparator() {
        return INTERFACE_PROPERTY_SEPARATOR;
    }

    @Override
    public String getRouteIfIndex() {
        return routeIfIndex;
    }

    public String getLabel() {
        return label;
    }

    public String getVpnName() {
        return vpnName;
    }

    public String getIfIndex() {
        return ifIndex;
    }
}
