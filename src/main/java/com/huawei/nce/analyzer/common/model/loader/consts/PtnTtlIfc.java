/*
 * Models an interface entry that carries a TTL, built from five colon-separated values, with
 * entries joined by underscores. Unlike PtnIfc, every direction predicate returns false whatever
 * direction was stored, so these entries never count as ingress, egress or transit.
 * initByProperties rejects only a wrong value count and accepts an empty nodeId.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

public class PtnTtlIfc extends Ifc {
    private static final Logger LOGGER = LoggerFactory.getLogger(PtnTtlIfc.class);

    private static final int PROPERTY_SIZE = 5;

    private static final String INTERFACE_SEPARATOR = "_";

    private static final String INTERFACE_PROPERTY_SEPARATOR = ":";

    private String ttl;

    private String ifIndex;

    public PtnTtlIfc(String ifc) {
        super(ifc);
    }

    /**
     * Fixed false: the direction is parsed and stored but never used to classify this entry.
     */
    @Override
    public boolean isIngress() {
        return false;
    }

    @Override
    public boolean isSrcIngress() {
        return false;
    }

    @Override
    public boolean isSpe() {
        return false;
    }

    @Override
    public boolean isEgress() {
        return false;
    }

    @Override
    public boolean isDstEgress() {
        return false;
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
        // Five values are required; on any other count isBuildSuccess is cleared and no field is
        // set.
        if (properties.length != getPropertySize()) {
            LOGGER.error("properties size is not {}", getPropertySize());
            isBuildSuccess = false;
            return;
        }
        // The order differs from PtnIfc: nodeId comes first, direction fourth and ttl last.
        nodeId = properties[0];
        ifcId = properties[1];
        ifIndex = properties[2];
        direction = properties[3];
        ttl = properties[4];
    }

    @Override
    protected String getIfcPropertySeparator() {
        return INTERFACE_PROPERTY_SEPARATOR;
    }

    public String getTtl() {
        return ttl;
    }

    public String getIfIndex() {
        return ifIndex;
    }
}
