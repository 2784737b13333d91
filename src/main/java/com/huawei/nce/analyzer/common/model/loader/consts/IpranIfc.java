/*
 * Reads an IPRAN interface entry whose properties are, in order: direction, node id, management
 * ip, node name, node type, route interface index, interface id and interface name. Direction "0"
 * means ingress and "1" egress, and an entry is never SPE. Entries come from comma-separated text
 * or from a JSON array of string arrays. An entry with the wrong property count or an empty node
 * id is marked as failed and left out of the lists built here.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class IpranIfc extends Ifc {
    private static final Logger LOGGER = LoggerFactory.getLogger(IpranIfc.class);

    private static final int PROPERTY_SIZE = 8;
    private static final int GA_PROPERTY_SIZE = 12;
    /**
     * The semicolon separates entries, and the comma separates fields within one entry.
     */
    private static final String INTERFACE_SEPARATOR = ";";
    private static final String INTERFACE_PROPERTY_SEPARATOR = ",";

    private String managementIp;
    private String nodeName;
    private String nodeType;
    private String ifcName;
    private String routeIfIndex;

    public IpranIfc(String ifcStr) {
        super(ifcStr);
    }

    public IpranIfc(String[] properties) {
        super(properties);
    }

    static String getIfcSeparator() {
        return INTERFACE_SEPARATOR;
    }

    public static Optional<IpranIfc> getSrcInIfc(List<IpranIfc> ifcs) {
        // findAny does not promise which ingress entry comes back when several match; the Optional
        // is empty when none does.
        return ifcs.stream().filter(IpranIfc::isSrcIngress).findAny();
    }

    public static List<IpranIfc> buildIfcs(String flowIfcStr) {

        // Each inner JSON array becomes one entry, its strings used in the same order as the
        // comma-separated form.
        List<List<String>> ifcStrs = JsonUtils.fromJson(flowIfcStr, new TypeReference<List<List<String>>>() {});
        List<IpranIfc> ifcs = new ArrayList<>(ifcStrs.size());
        ifcStrs.forEach(ifcProperties -> {
            String[] properties = new String[ifcProperties.size()];
            ifcProperties.toArray(properties);
            IpranIfc ipranIfc = new IpranIfc(properties);
            if (ipranIfc.isBuildSuccess()) {
                ifcs.add(ipranIfc);
            }
        });
        return ifcs;
    }

    @Override
    protected int getPropertySize() {
        return PROPERTY_SIZE;
    }

    @Override
    public boolean isSrcIngress() {
        return isIngress();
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
        return isEgress();
    }

    @Override
    public boolean isSpe() {
        return false;
    }

    @Override
    protected void initByProperties(String[] properties) {
        // Both 8 and 12 fields are accepted, but only the first 8 are read.
        if (properties.length != getPropertySize() && properties.length != GA_PROPERTY_SIZE) {
            LOGGER.error("properties size is {},not GA or GA+1", properties.length);
            isBuildSuccess = false;
            return;
        }
        direction = properties[0];
        nodeId = properties[1];
        managementIp = properties[2];
        nodeName = properties[3];
        nodeType = properties[4];
        routeIfIndex = properties[5];
        ifcId = properties[6];
        ifcName = properties[7];
        // The fields are already assigned when this check fails; the entry is rejected only
        // through isBuildSuccess.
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

    public String getManagementIp() {
        return managementIp;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String getIfcName() {
        return ifcName;
    }

    public String getRouteIfIndex() {
        return routeIfIndex;
    }
}
