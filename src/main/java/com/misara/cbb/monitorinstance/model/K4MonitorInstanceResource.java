package com.misara.cbb.monitorinstance.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A resource (NE port or 4K interface) to monitor, with its NE, its monitored state and the
 * periods to operate; toDBMap gives its row of the monitor instance table.
 */
@Data
@NoArgsConstructor
public class K4MonitorInstanceResource {
    private String uuid;

    private String resId;

    private long resLongID;

    private String resName;

    private String resType;

    private String resRemark;

    private String resCluster;

    private int resSource;

    private long neId;

    private String neIp;

    private String neName;

    private String neUUID;

    private String productType;

    private String subType;

    private String description;

    private String dsrcID;

    private String ifIndex;

    private int monitored;

    private int thirdMonitored;

    private int resourceMonitored;

    private int period;

    private int toOperPeriod;

    private boolean thirdPartyDevice;

    /**
     * A null period to operate counts as none (0).
     */
    public void setToOperPeriod(Integer toOperPeriod) {
        this.toOperPeriod = toOperPeriod == null ? 0 : toOperPeriod;
    }

    /**
     * Whether the resource is monitored now (monitored state 1).
     */
    @JsonIgnore
    public boolean isMonitored() {
        return monitored == 1;
    }

    /**
     * The row of the monitor instance table (tbl_k4monitorinstance) for this resource.
     */
    public Map<String, Object> toDBMap() {
        Map<String, Object> row = new HashMap<>();
        row.put("uuid", uuid);
        row.put("dsrcResID", resId);
        row.put("resLongID", resLongID);
        row.put("showName", resName);
        row.put("resType", resType);
        row.put("remark", resRemark);
        row.put("resSource", resSource);
        row.put("neId", neId);
        row.put("devIP", neIp);
        row.put("devName", neName);
        row.put("devID", neUUID);
        row.put("productType", productType);
        row.put("subType", subType);
        row.put("description", description);
        row.put("dsrcID", dsrcID);
        row.put("ifIndex", ifIndex);
        row.put("ismonitored", monitored);
        row.put("thirdmonitored", thirdMonitored);
        row.put("monitored", resourceMonitored);
        // A new row of a resource whose monitoring just started holds the periods started, as an
        // update of a resource not monitored before does.
        row.put("period", resourceMonitored == 1 ? period | toOperPeriod : period);
        return row;
    }
}
