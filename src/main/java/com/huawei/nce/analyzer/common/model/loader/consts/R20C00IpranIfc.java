/*
 * Provides a static builder that turns a combined interface string into a list of IpranIfc
 * objects.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class R20C00IpranIfc extends IpranIfc {
    private static final String INTERFACE_PROPERTY_SEPARATOR = ",";

    public R20C00IpranIfc(String ifc) {
        super(ifc);
    }

    protected R20C00IpranIfc(String[] propertyValues) {
        super(propertyValues);
    }

    public static List<IpranIfc> buildIfcs(String interfacesStr) {
        // String.split treats the separator as a regex. Each piece is split again on commas and
        // built as a plain IpranIfc, not this subclass. Pieces whose build fails are dropped, so
        // the list can be shorter than the piece count or empty.
        String[] ifcsStr = interfacesStr.split(IpranIfc.getIfcSeparator());
        List<IpranIfc> ipranIfcs = new ArrayList<>(ifcsStr.length);
        Arrays.stream(ifcsStr).forEach(ifcPropertiesStr -> {
            String[] properties = ifcPropertiesStr.split(INTERFACE_PROPERTY_SEPARATOR);
            IpranIfc ipranIfc = new IpranIfc(properties);
            if (ipranIfc.isBuildSuccess()) {
                ipranIfcs.add(ipranIfc);
            }
        });
        return ipranIfcs;
    }
}
