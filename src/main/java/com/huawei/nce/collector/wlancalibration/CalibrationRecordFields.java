/*
 * Defines the item fields allowed in each calibration record type, mapping a record type id and an
 * item key to the protobuf item id and wire type used to encode the value. Constants are grouped
 * by record, with the record id as second argument and item ids numbered within each record. A
 * static block indexes every constant by record id plus field name. findField, which
 * CalibrationProtoBuilder calls for each item, reads that index and returns null for an unknown
 * pair.
 */
package com.huawei.nce.collector.wlancalibration;

import com.google.protobuf.WireFormat;

import java.util.HashMap;
import java.util.Map;

enum CalibrationRecordFields
{
    /**
     * Topology Info
     */
    TOPOLOGYINFO_PAIRMACA("Topology Info", 1, "pairMacA", 1, WireFormat.FieldType.BYTES),

    /**
     * Copies the first constant's recordName. This works because constants are constructed in
     * declaration order, so TOPOLOGYINFO_PAIRMACA already exists.
     */
    TOPOLOGYINFO_PAIRMACARADIO(TOPOLOGYINFO_PAIRMACA.recordName, 1, "pairMacARadio", 2, WireFormat.FieldType.INT32),

    TOPOLOGYINFO_PAIRMACB(TOPOLOGYINFO_PAIRMACA.recordName, 1, "pairMacB", 3, WireFormat.FieldType.BYTES),

    TOPOLOGYINFO_PAIRMACBRADIO(TOPOLOGYINFO_PAIRMACA.recordName, 1, "pairMacBRadio", 4, WireFormat.FieldType.INT32),

    TOPOLOGYINFO_PATHLOSS(TOPOLOGYINFO_PAIRMACA.recordName, 1, "pathloss", 5, WireFormat.FieldType.INT32),

    TOPOLOGYINFO_ENDFLAG(TOPOLOGYINFO_PAIRMACA.recordName, 1,
        CalibrationProtoConstants.ENDFLAG, 6, WireFormat.FieldType.INT32),

    /**
     * Group Info
     */
    GROUPINFO_GROUPID("Group Info", 2, "groupId", 1, WireFormat.FieldType.INT32),

    /**
     * One item name may appear under several records, as "apMacs" does here and in record 6. The
     * record id prefix keeps their keys apart: "2apMacs" and "6apMacs".
     */
    GROUPINFO_APMACS("Group Info", 2, "apMacs", 2, WireFormat.FieldType.STRING),

    GROUPINFO_ENDFLAG("Group Info", 2,
        CalibrationProtoConstants.ENDFLAG, 3, WireFormat.FieldType.INT32),

    /**
     * Load Info
     */
    LOADINFO_APMAC("Load Info", 3, CalibrationProtoConstants.APMAC, 1, WireFormat.FieldType.BYTES),

    LOADINFO_APRADIO(LOADINFO_APMAC.recordName, 3,
        CalibrationProtoConstants.APRADIO, 2, WireFormat.FieldType.INT32),

    LOADINFO_LOAD(LOADINFO_APMAC.recordName, 3, "load", 3, WireFormat.FieldType.INT32),

    LOADINFO_BANDWIDTH(LOADINFO_APMAC.recordName, 3, "bandwidth", 4, WireFormat.FieldType.INT32),

    LOADINFO_ENDFLAG(LOADINFO_APMAC.recordName, 3,
        CalibrationProtoConstants.ENDFLAG, 5, WireFormat.FieldType.INT32),

    /**
     * Rogue Interference
     */
    ROGUEINTERFERENCE_APMAC("Rogue Interference", 4,
        CalibrationProtoConstants.APMAC, 1, WireFormat.FieldType.BYTES),

    ROGUEINTERFERENCE_CHANNEL(ROGUEINTERFERENCE_APMAC.recordName, 4, "channel", 2, WireFormat.FieldType.INT32),

    ROGUEINTERFERENCE_INTERFEREEVAL(ROGUEINTERFERENCE_APMAC.recordName, 4,
        "interfereEval", 3, WireFormat.FieldType.INT32),

    ROGUEINTERFERENCE_ENDFLAG(ROGUEINTERFERENCE_APMAC.recordName, 4,
        CalibrationProtoConstants.ENDFLAG, 4, WireFormat.FieldType.INT32),

    /**
     * Edge AP
     */

    EDGEAP_APMAC("Edge AP", 5, CalibrationProtoConstants.APMAC, 1, WireFormat.FieldType.BYTES),

    EDGEAP_APRADIO(EDGEAP_APMAC.recordName, 5,
        CalibrationProtoConstants.APRADIO, 2, WireFormat.FieldType.INT32),

    EDGEAP_ACTIVE(EDGEAP_APMAC.recordName, 5, "active", 3, WireFormat.FieldType.INT32),

    EDGEAP_POWERDETECT(EDGEAP_APMAC.recordName, 5, "powerDetect", 4, WireFormat.FieldType.INT32),

    EDGEAP_NOMADICSTANUM(EDGEAP_APMAC.recordName, 5, "nomadicStaNum", 5, WireFormat.FieldType.INT32),

    EDGEAP_POWER(EDGEAP_APMAC.recordName, 5, "power", 6, WireFormat.FieldType.INT32),

    EDGEAP_CCA(EDGEAP_APMAC.recordName, 5, "cca", 7, WireFormat.FieldType.INT32),

    EDGEAP_THRESHOLDRSSI(EDGEAP_APMAC.recordName, 5, "thresholdRssi", 8, WireFormat.FieldType.INT32),

    EDGEAP_BASERATE(EDGEAP_APMAC.recordName, 5, "baseRate", 9, WireFormat.FieldType.INT32),

    EDGEAP_ENDFLAG(EDGEAP_APMAC.recordName, 5,
        CalibrationProtoConstants.ENDFLAG, 10, WireFormat.FieldType.INT32),


    /**
     * Request Analysis Result
     */
    REQUESTANALYSIS_TYPE("Request Analysis Result", 6, "type", 1, WireFormat.FieldType.INT32),

    REQUESTANALYSIS_LEADERMAC(REQUESTANALYSIS_TYPE.recordName, 6, "leaderMac", 2, WireFormat.FieldType.BYTES),

    REQUESTANALYSIS_TIME(REQUESTANALYSIS_TYPE.recordName, 6, "time", 3, WireFormat.FieldType.INT64),

    REQUESTANALYSIS_APMACS(REQUESTANALYSIS_TYPE.recordName, 6, "apMacs", 4, WireFormat.FieldType.STRING),

    REQUESTANALYSIS_ENDFLAG(REQUESTANALYSIS_TYPE.recordName, 6,
        CalibrationProtoConstants.ENDFLAG, 5, WireFormat.FieldType.INT32),

    /**
     * Item ids need not follow declaration order, since lookup goes by name. grpSize gets id 6,
     * after endFlag's 5.
     */
    REQUESTANALYSIS_GRPSIZE(REQUESTANALYSIS_TYPE.recordName, 6, "grpSize", 6, WireFormat.FieldType.INT32),

    /**
     * Report Calibrate Result
     */
    REPORTCALIBRATERESULT_SCOPE("Report Calibrate Result", 7, "scope", 1, WireFormat.FieldType.INT32),

    REPORTCALIBRATERESULT_ID(REPORTCALIBRATERESULT_SCOPE.recordName, 7, "id", 2, WireFormat.FieldType.STRING),

    REPORTCALIBRATERESULT_TIME(REPORTCALIBRATERESULT_SCOPE.recordName, 7, "time", 3, WireFormat.FieldType.INT64),

    REPORTCALIBRATERESULT_REASON(REPORTCALIBRATERESULT_SCOPE.recordName, 7, "reason", 4, WireFormat.FieldType.INT32),

    REPORTCALIBRATERESULT_ENDFLAG(REPORTCALIBRATERESULT_SCOPE.recordName, 7,
        CalibrationProtoConstants.ENDFLAG, 5, WireFormat.FieldType.INT32),

    REPORTCALIBRATERESULT_APMAC(REPORTCALIBRATERESULT_SCOPE.recordName, 7,
        CalibrationProtoConstants.APMAC, 6, WireFormat.FieldType.BYTES),

    REPORTCALIBRATERESULT_APRADIO(REPORTCALIBRATERESULT_SCOPE.recordName, 7,
        CalibrationProtoConstants.APRADIO, 7, WireFormat.FieldType.INT32),

    REPORTCALIBRATERESULT_GROUP(REPORTCALIBRATERESULT_SCOPE.recordName, 7, "group", 8, WireFormat.FieldType.STRING),

    REPORTCALIBRATERESULT_MODE(REPORTCALIBRATERESULT_SCOPE.recordName, 7, "mode", 9, WireFormat.FieldType.INT32),

    REPORTCALIBRATERESULT_TYPE(REPORTCALIBRATERESULT_SCOPE.recordName, 7, "type", 10, WireFormat.FieldType.INT32),

    REPORTCALIBRATERESULT_BEFORE(REPORTCALIBRATERESULT_SCOPE.recordName, 7, "before", 11, WireFormat.FieldType.INT32),

    REPORTCALIBRATERESULT_AFTER(REPORTCALIBRATERESULT_SCOPE.recordName, 7, "after", 12, WireFormat.FieldType.INT32),

    /**
     * Deteriorated AP
     */
    DETERIORATEDAP_APMAC("Deteriorated AP", 8, CalibrationProtoConstants.APMAC, 1, WireFormat.FieldType.BYTES),

    DETERIORATEDAP_APRADIO(DETERIORATEDAP_APMAC.recordName, 8,
        CalibrationProtoConstants.APRADIO, 2, WireFormat.FieldType.INT32),

    DETERIORATEDAP_ID(DETERIORATEDAP_APMAC.recordName, 8, "id", 3, WireFormat.FieldType.STRING);

    // key为recordTypeId + itemFieldName
    private static final Map<String, CalibrationRecordFields> CACHE_MAPS = new HashMap<>();

    /**
     * The map is filled here rather than in the constructor because enum constants are built
     * before this static field is initialized, so it would still be null inside the constructor. A
     * duplicate key would let the later constant replace the earlier one.
     */
    static
    {
        for (CalibrationRecordFields field : CalibrationRecordFields.values())
        {
            String key = field.getRecordId() + field.getItemFieldName();
            CACHE_MAPS.put(key, field);
        }
    }

    /**
     * Only returned by its getter; lookups use recordId and itemFieldName alone.
     */
    private String recordName;

    private int recordId;

    private String itemFieldName;

    /**
     * Written into the item id of each ItemMessage.
     */
    private int itemFieldId;

    /**
     * Selects which ItemMessage value setter the builder uses; STRING, BYTES, INT32 and INT64 are
     * the only types it handles.
     */
    private WireFormat.FieldType itemFieldType;

    CalibrationRecordFields(String recordName, int recordId,
        String fieldName, int fieldId, WireFormat.FieldType itemFieldType)
    {
        this.recordName = recordName;
        this.recordId = recordId;
        this.itemFieldName = fieldName;
        this.itemFieldId = fieldId;
        this.itemFieldType = itemFieldType;
    }

    /**
     * 取对应的校准记录字段
     * @param recordTypeId 校准记录的类型
     * @param fieldName 字段名称
     * @return 匹配的字段
     */
    public static CalibrationRecordFields findField(int recordTypeId, String fieldName)
    {
        // recordTypeId is the record type of a CalibrationTacticsParam, so it must match a
        // recordId declared above.
        String key = recordTypeId + fieldName;
        return CACHE_MAPS.get(key);
    }

    public String getRecordName()
    {
        return recordName;
    }

    public int getRecordId()
    {
        return recordId;
    }

    public String getItemFieldName()
    {
        return itemFieldName;
    }

    public int getItemFieldId()
    {
        return itemFieldId;
    }

    public WireFormat.FieldType getItemFieldType()
    {
        return itemFieldType;
    }
}
