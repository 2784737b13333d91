/*
 * Holds three fixed, read-only lists of column names: one for alarms, one for network element
 * inventory and one for card inventory. Each list is built once in the static initializer from a
 * local array and wrapped with Collections.unmodifiableList. Callers therefore get one fixed order
 * of names that they cannot add to, remove from or overwrite. The class is final and cannot be
 * instantiated, so the lists are reached only through the static fields.
 */
package com.huawei.nce.ipcollect.plugin.output.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * HFS环境定时采集数据列名常量
 */
public final class ColumnConstant {
    /**
     * Alarm column names, in exactly the order of alarmArray.
     */
    public static final List<String> ALARM_COLUMNS;

    /**
     * Network element inventory column names, in the order of neArray.
     */
    public static final List<String> INVENTORY_NE_COLUMNS;

    /**
     * Card inventory column names, in the order of cardArray.
     */
    public static final List<String> INVENTORY_CARD_COLUMNS;

    /**
     * The private constructor blocks instances; only the static fields are meant to be used.
     */
    private ColumnConstant() {}

    static {
        // Names are case-sensitive strings kept exactly as written, such as common_esn and ackUtc;
        // changing the spelling or order changes what every reader of ALARM_COLUMNS sees.
        String[] alarmArray = {"AlarmDispatch", "FBType", "PsnName", "SlotInfo", "TrailDomain", "TrailID",
            "TrailLevel", "TrailName", "ackDst", "ackUser", "ackUtc", "acked", "additionalInformation", "address",
            "affectedService", "aggrCount", "aggrGroupId", "aggrRootCsn", "aggrStatus", "alarmDurationTime",
            "alarmGroupId", "alarmId", "alarmName", "arriveUtc", "azoneId", "azoneName", "backedupOnSource",
            "backupStatus", "category", "changeFlag", "ckSource", "clearArriveUtc", "clearCategory", "clearDst",
            "clearMatchStrategy", "clearTime", "clearType", "clearUser", "clearUtc", "cleared", "comment",
            "commentUser", "commentUtc", "common_esn", "corrGroupId", "count", "csn", "dcId", "dcName", "deviceTypeId",
            "domain", "domainSubnetId", "endUtc", "eventType", "fibername", "fiberuuid", "firstOccurDst",
            "firstOccurTime", "firstOccurUtc", "forwardType", "identifier", "invalidated", "latestOccurDst",
            "latestOccurTime", "latestOccurUtc", "linkname", "linktype", "linkuuid", "locParseFlag", "logicalRegionId",
            "logicalRegionName", "manufacturer", "matchKey", "meCategory", "meDn", "meName", "meType", "mergeGroupId",
            "mergeKey", "merged", "moDn", "moc", "modifyDbUtc", "moi", "nativeMeDn", "nativeMoDn", "nativeMoName",
            "newlyVersion", "occurDst", "occurTime", "occurUtc", "originSystem", "originSystemId", "originSystemName",
            "originSystemType", "ownerUID", "probableCause", "productName", "reasonId", "region", "regionId",
            "reportNorth", "resGroupId", "resPoolId", "resPoolName", "rootCsn", "ruleName", "serviceAffectedType",
            "severity", "shardId", "specialAlarmStatus", "subCsn", "subRootCsn", "svcGroupId", "tenant", "tenantId",
            "thresholdInfo", "toggleCount", "toggleStatus", "userData", "vdcId", "vdcName", "version", "workOrderId",
            "workOrderSender", "workOrderStatus", "workOrderUtc"};

        // Arrays.asList gives a fixed-size list backed by the array, and the unmodifiable wrapper
        // also rejects set; because alarmArray is local, nothing else can change the array
        // underneath.
        ALARM_COLUMNS = Collections.unmodifiableList(Arrays.asList(alarmArray));

        // Prefixes such as IP., Qx. and SNMP. are part of each name; the dot is a plain character,
        // not a separator.
        String[] neArray = new String[] {"IP.asNumber", "IP.bgpRouterId", "IP.devLsrId", "IP.teIpv6RouterId",
            "Qx.isGateway", "Qx.physicalId", "Qx.strPhyNeId", "SNMP.devSysName", "SNMP.sysOID", "adminState",
            "class_Id", "class_Name", "commuState", "container", "createTime", "detailDevType", "detailDevTypeName",
            "equivalentNum", "fiberCount", "hardVersion", "ipAddress", "isVNF", "isVirtual", "last_Modified",
            "location", "mac", "manufacturer", "name", "nativeId", "ownerId", "platformVersion", "preConfig",
            "productName", "refParentSubnet", "refParentSubnetNativeId", "regionId", "resId", "sn", "startupTime",
            "typeId", "version"};
        INVENTORY_NE_COLUMNS = Collections.unmodifiableList(Arrays.asList(neArray));

        // Several names also appear in the NE list, such as adminState and sn, but each list is
        // separate and has its own order.
        String[] cardArray = new String[] {"adminState", "barcode", "bom", "cardType", "class_Id", "class_Name",
            "createTime", "description", "frameId", "frameNativeId", "hardVersion", "isDaughterCard", "issueNumber",
            "last_Modified", "manufactureDate", "manufacturer", "name", "nativeId", "neNativeId", "ownerId",
            "partNumber", "productName", "protectionRole", "refParentFrame", "refParentNE", "regionId", "resId",
            "resourceFulfillmentState", "slotId", "slotNativeId", "sn", "softVersion", "sortIndex", "workMode"};
        INVENTORY_CARD_COLUMNS = Collections.unmodifiableList(Arrays.asList(cardArray));
    }
}
