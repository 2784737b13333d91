// Stand-in for the service-quality building blocks' alarm record (com.sqm.cbb.alarm): one alarm as
// sent to the alarm receiver.
package com.sqm.cbb.alarm;

import lombok.Data;

@Data
public class AlarmRecord {
    private String alarmId;

    private String alarmGroupId;

    private String alarmName;

    private int severity;

    private int eventType;

    private int category;

    private int cleared;

    private long clearTime;

    private int clearCategory;

    private long occurUtc;

    private String probableCause;

    private String additionalInformation;

    private String affectedService;

    private int serviceAffectedType;

    private String matchKey;

    private String mergeKey;

    private String moi;

    private String originSystem;

    private String originSystemType;

    private String originSystemName;

    private String manufacturer;

    private String productName;

    private String meCategory;

    private String meType;

    private String meName;

    private String meDn;

    private String nativeMeDn;

    private String nativeMoDn;

    private String nativeMoName;

    private String address;

    private String region;

    private String tenant;

    private String tenantId;

    private String dcId;

    private String dcName;

    private Long azoneId;

    private String azoneName;

    private Long logicalRegionId;

    private String logicalRegionName;

    private Long resPoolId;

    private String resPoolName;

    private String vdcId;

    private String vdcName;
}
