/*
 * Holds one relation between a source and a destination resource, and converts it between the
 * InvRelationModel form and a flat record form. The static factories create, createForRelDel and
 * buildFromCsv fill it from a relation model or a column map. convert turns it back into a
 * relation model, and build adds status and timing values afterwards. The destination type is
 * stored as a numeric id for ANLY-owned types and as the type name for DM-owned ones, and convert
 * depends on that split.
 */
package com.huawei.nce.analyzer.inv.db;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class AnlyRelModelPojo {
    private static final OssLog LOGGER = OssLogFactory.getLogger(AnlyRelModelPojo.class);

    private String keyId;
    private long srcUuid;
    /**
     * Holds a Number (the resource type id) when the destination type is owned by ANLY and a
     * String name when it is owned by DM; convert casts to match the owner it is given, so the two
     * must agree or a ClassCastException is thrown.
     */
    private Object dstResType;
    private long dstUuid;
    private String serviceType;
    private String srcResId;
    private String dstResId;
    private String relation;
    /**
     * Defaults to 1, so buildFromCsv keeps 1 when the map has no DSRCID entry.
     */
    private int dSrcId = 1;

    /**
     * These four are filled together by build; the factories leave them at 0.
     */
    private int status;
    private long beginTime;
    private long endTime;
    private long updateTime;

    public AnlyRelModelPojo() {

    }

    /**
     * Strict copy: a non-numeric srcUuid or dstUuid makes Long.parseLong throw
     * NumberFormatException, and an owner other than ANLY or DM throws IllegalArgumentException.
     * For ANLY owners the type name is turned into its id through ModelMgrUtil, while DM names are
     * stored as they are.
     */
    public static AnlyRelModelPojo create(InvRelationModel srcModel) {
        AnlyRelModelPojo pojo = new AnlyRelModelPojo();
        pojo.srcUuid = Long.parseLong(srcModel.getSrcUuid());
        if (srcModel.getDstResType().getOwner() == InvModelSource.ANLY) {
            pojo.dstResType = ModelMgrUtil.INSTANCE.getResTypeID(srcModel.getDstResType().getResType());
        } else if (srcModel.getDstResType().getOwner() == InvModelSource.DM) {
            pojo.dstResType = srcModel.getDstResType().getResType();
        } else {
            throw new IllegalArgumentException("Not support non anly model: " + srcModel.getDstResType());
        }

        pojo.dstUuid = Long.parseLong(srcModel.getDstUuid());
        pojo.serviceType = srcModel.getServiceType();
        pojo.relation = srcModel.getRelation();
        pojo.srcResId = srcModel.getSrcResId();
        pojo.dstResId = srcModel.getDstResId();
        pojo.dSrcId = srcModel.getDSrcId();

        return pojo;
    }

    /**
     * Lenient variant used for deletes: a non-numeric uuid is only logged, the field stays 0 and
     * the object is still built. A null destination type or an unsupported owner still throws.
     */
    public static AnlyRelModelPojo createForRelDel(InvRelationModel srcModel) {

        AnlyRelModelPojo pojo = new AnlyRelModelPojo();
        try {
            pojo.srcUuid = Long.parseLong(srcModel.getSrcUuid());
        } catch (NumberFormatException e) {
            LOGGER.error("srcUuid is not valid, serviceType: {}, value: {}.",
                srcModel.getServiceType(), srcModel.getSrcUuid());
        }

        if (srcModel.getDstResType() == null) {
            throw new IllegalArgumentException("Dst ResType is null!");
        }

        if (srcModel.getDstResType().getOwner() == InvModelSource.ANLY) {
            pojo.dstResType = ModelMgrUtil.INSTANCE.getResTypeID(srcModel.getDstResType().getResType());
        } else if (srcModel.getDstResType().getOwner() == InvModelSource.DM) {
            pojo.dstResType = srcModel.getDstResType().getResType();
        } else {
            throw new IllegalArgumentException("Not support non anly model: " + srcModel.getDstResType());
        }

        try {
            pojo.dstUuid = Long.parseLong(srcModel.getDstUuid());
        } catch (NumberFormatException e) {
            LOGGER.error("dstUuid is not valid, serviceType: {}, value: {}.",
                srcModel.getServiceType(), srcModel.getDstUuid());
        }
        pojo.serviceType = srcModel.getServiceType();
        pojo.relation = srcModel.getRelation();
        pojo.srcResId = srcModel.getSrcResId();
        pojo.dstResId = srcModel.getDstResId();
        pojo.dSrcId = srcModel.getDSrcId();

        return pojo;

    }

    /**
     * resType is the source type, and its owner also decides how dstResType is read: for ANLY the
     * stored id is mapped back to a type name, and for DM the stored value must already be a
     * String. Example: owner ANLY with dstResType 12 gives an ANLY InvResType named by what
     * ModelMgrUtil returns for 12. Uuids come back as decimal strings, so 1001L becomes "1001".
     */
    public InvRelationModel convert(InvResType resType) {
        InvResType dstResType;
        if (resType.getOwner() == InvModelSource.ANLY) {
            String type = ModelMgrUtil.INSTANCE.getResType(((Number) this.dstResType).intValue());
            dstResType = new InvResType(InvModelSource.ANLY, type);
        } else if (resType.getOwner() == InvModelSource.DM) {
            dstResType = new InvResType(InvModelSource.DM, (String) this.dstResType);
        } else {
            throw new IllegalArgumentException("Not support non anly model: " + resType);
        }
        return new InvRelationModel(resType, String.valueOf(this.srcUuid), dstResType,
                String.valueOf(this.dstUuid), this.srcResId, this.dstResId)
                .buildDSrcId(this.dSrcId)
                .buildRelation(this.relation);
    }

    /**
     * Reads upper-case column keys, and numeric values may arrive as a Number or a String: DSRCID
     * "3" or 3L both give 3, and SRC_UUID "1001" gives 1001L. A missing SRC_UUID or DST_UUID
     * reaches Long.parseLong(null) and throws NumberFormatException. DST_RESTYPE keeps a Number as
     * an int id and a String as a name.
     */
    public static AnlyRelModelPojo buildFromCsv(Map<String, Object> dataMap) {
        AnlyRelModelPojo aRelModelPojo = new AnlyRelModelPojo();
        aRelModelPojo.serviceType = (String) dataMap.get("SERVICETYPE");
        aRelModelPojo.relation = (String) dataMap.get("RELATION");
        Object dcnIdTemp = dataMap.get("DSRCID");
        if (dcnIdTemp != null) {
            aRelModelPojo.dSrcId = dcnIdTemp instanceof Number
                    ? ((Number) dcnIdTemp).intValue()
                    : Integer.parseInt((String) dcnIdTemp);
        }

        Object srcUuidTemp = dataMap.get("SRC_UUID");
        aRelModelPojo.srcUuid = srcUuidTemp instanceof Number
                ? ((Number) srcUuidTemp).longValue()
                : Long.parseLong((String) srcUuidTemp);

        Object dstUuidTemp = dataMap.get("DST_UUID");
        aRelModelPojo.dstUuid = dstUuidTemp instanceof Number
                ? ((Number) dstUuidTemp).longValue()
                : Long.parseLong((String) dstUuidTemp);

        Object dstResType = dataMap.get("DST_RESTYPE");
        aRelModelPojo.dstResType = dstResType instanceof Number
                ? ((Number) dstResType).intValue()
                : (String) dstResType;

        aRelModelPojo.srcResId = (String) dataMap.get("SRCRESID");

        aRelModelPojo.dstResId = (String) dataMap.get("DSTRESID");
        return aRelModelPojo;
    }

    /**
     * The argument order puts updateTime before endTime; returns this so the call can be chained
     * after a factory.
     */
    public AnlyRelModelPojo build(int status, long beginTime, long updateTime, long endTime) {
        this.status = status;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.updateTime = updateTime;
        return this;
    }
}
