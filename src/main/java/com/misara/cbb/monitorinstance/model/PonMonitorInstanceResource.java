package com.misara.cbb.monitorinstance.model;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A PON resource (port, UNI, ONU, VLAN, CP) to monitor, with its NE and its instance state;
 * toDBMap gives its row of the PON monitor instance table.
 */
@Data
@NoArgsConstructor
public class PonMonitorInstanceResource {
    private String uuid;

    private String resID;

    private long resLongID;

    private String resName;

    private String resType;

    private String collectType;

    private String indicators;

    private String dsrcID;

    private String ifIndex;

    private String formatSource;

    private String formatSource0x;

    private String onuType;

    private String description;

    private Long neId;

    private String neIP;

    private String neName;

    private int period;

    private int status;

    /**
     * The row of the PON monitor instance table (tbl_pm_poninstance) for this resource: the resource and
     * collect types as their ids.
     */
    public Map<String, Object> toDBMap() {
        Map<String, Object> row = new HashMap<>();
        row.put("resUuid", uuid);
        row.put("dsrcResId", resID);
        row.put("resLongID", resLongID);
        row.put("showName", resName);
        row.put("resType", resType == null ? null : EnumPonInstanceType.valueOf(resType).getResType());
        row.put("collectType", collectType == null ? null : EnumPonInstanceCollectType.valueOf(collectType).getValue());
        row.put("indicators", indicators);
        row.put("dsrcID", dsrcID);
        row.put("mibIndex", ifIndex);
        row.put("formatSource", formatSource);
        row.put("formatSource0x", formatSource0x);
        row.put("onuType", onuType);
        row.put("neId", neId);
        row.put("neIp", neIP);
        row.put("neName", neName);
        row.put("period", period);
        row.put("status", status);
        return row;
    }
}
