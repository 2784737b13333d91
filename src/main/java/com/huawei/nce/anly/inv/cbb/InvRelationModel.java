/*
 * Holds one relationship record between a source and a destination resource. The record carries
 * its type, its ids, a data source id and free-form extra properties. Instances come from one of
 * two factory paths: buildFromCsv reads fixed upper-case keys, and buildFromRss maps known
 * camel-case keys and sends every other key into extraInfo. The public constructor sets only the
 * two endpoints' types and ids. The fluent build methods then change fields in place and return
 * the same instance, so calls can be chained. Lombok equality and hashing cover every field,
 * including dSrcId and the extraInfo contents.
 */
package com.huawei.nce.anly.inv.cbb;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

/**
 * InvRelationModel，定义这种关系类型（实质也是资源），来源，资源id等信息
 */
@Getter
@EqualsAndHashCode
public class InvRelationModel {

    /**
     * 关系类型实例Id
     */
    private String relationUuid;

    /**
     * 关系类型
     */
    private String relationType;

    /**
     * 关系类型名称
     */
    private String relationName;

    /**
     * 源资源类型
     */
    private InvResType srcResType;

    /**
     * 源资源id
     */
    private String srcUuid;

    /**
     * 终端资源类型
     */
    private InvResType dstResType;

    /**
     * 终端资源id
     */
    private String dstUuid;

    /**
     * 所属业务类型
     */
    private String serviceType;

    /**
     * 关系明细
     */
    private String relation;

    /**
     * 数据源ID
     *
     * 默认是1
     */
    private int dSrcId = 1;

    /**
     * 源资源id
     *
     * 一般是唯一资源Id，例如UUID
     */
    private String srcResId;

    /**
     * 终端资源id
     *
     * 一般是唯一资源Id，例如UUID
     */
    private String dstResId;

    /**
     * 扩展属性
     */
    private Map<String, Object> extraInfo;

    /**
     * Used only by the two factory methods, which fill fields directly; dSrcId keeps its default
     * of 1 unless a factory sets it.
     */
    private InvRelationModel() {
    }

    /**
     * Leaves relationUuid, relationType, relationName, serviceType, relation and extraInfo null,
     * and dSrcId at 1.
     */
    public InvRelationModel(InvResType srcResType, String srcUuid, InvResType dstResType, String dstUuid,
                            String srcResId, String dstResId) {
        this.srcResType = srcResType;
        this.srcUuid = srcUuid;
        this.dstResType = dstResType;
        this.dstUuid = dstUuid;
        this.srcResId = srcResId;
        this.dstResId = dstResId;
    }

    /**
     * buildFromCsv
     *
     * @param propMap propMap
     * @return InvRelationModel
     */
    public static InvRelationModel buildFromCsv(Map<String, ?> propMap) {
        // A key missing from propMap gives a null field, because getString maps null to null;
        // srcResType is never set on this path and stays null unless buildSrcResType is called.
        InvRelationModel model = new InvRelationModel();
        model.serviceType = getString(propMap.get("SERVICETYPE"));
        model.relation = getString(propMap.get("RELATION"));

        // The default of 1 is overridden only when DSRCID is present and non-null; for example,
        // the text "7" becomes 7 through getInteger.
        Object dSrcObj = propMap.get("DSRCID");
        if (dSrcObj != null) {
            model.dSrcId = getInteger(dSrcObj);
        }
        model.srcUuid = getString(propMap.get("SRC_UUID"));
        model.dstUuid = getString(propMap.get("DST_UUID"));

        // DST_RESTYPE传入可设置为string或InvResType
        Object dstResType = propMap.get("DST_RESTYPE");
        // An absent or null DST_RESTYPE leaves the type null without error.
        if (dstResType == null) {
            model.dstResType = null;
        } else if (dstResType instanceof InvResType) {
            model.dstResType = (InvResType) dstResType;
        } else if (dstResType instanceof String) {
            // StringUtils.split with a char separator drops empty tokens, so "a..b" gives two
            // parts and an empty string gives zero parts, which reaches the exception branch.
            // "PORT" gives one part and owner ANLY, while "X.PORT" gives two parts, passed as
            // owner text and name.
            String[] args = StringUtils.split((String) dstResType, '.');
            if (args.length == 1) {
                model.dstResType = new InvResType(InvModelSource.ANLY, args[0]);
            } else if (args.length == 2) {
                model.dstResType = new InvResType(args[0], args[1]);
            } else {
                throw new IllegalArgumentException(
                        "DstResType string value is not correct: " + dstResType);
            }
        } else {
            // Any type other than InvResType or String, such as an Integer, is rejected.
            throw new IllegalArgumentException(
                    "DstResType class type is not correct: " + dstResType.getClass().getName());
        }
        model.srcResId = getString(propMap.get("SRCRESID"));
        model.dstResId = getString(propMap.get("DSTRESID"));
        return model;
    }

    /**
     * An Integer passes through unchanged, and any other value is parsed from its toString. A Long
     * 5 gives "5" and then 5, while a Double 5.0 gives "5.0", which makes Integer.valueOf throw
     * NumberFormatException.
     */
    private static Integer getInteger(Object obj) {
        return obj instanceof Integer ? (Integer) obj : Integer.valueOf(obj.toString());
    }

    /**
     * buildFromRss
     *
     * @param propMap propMap
     * @return InvRelationModel
     */
    public static InvRelationModel buildFromRss(Map<String, Object> propMap) {
        // Each entry is matched by exact key name. srcUuid, dstUuid, serviceType and relation are
        // never set on this path, and dSrcId stays 1.
        InvRelationModel model = new InvRelationModel();
        propMap.forEach((key, value) -> {
            switch (key) {
                case "relationId":
                    model.relationUuid = getString(value);
                    break;
                case "category":
                    model.relationType = getString(value);
                    break;
                case "relationName":
                    model.relationName = getString(value);
                    break;
                case "sourceInstanceType":
                    String srcType = getString(value);
                    // A null type name leaves the type null; otherwise the name is tied to the RSS
                    // owner.
                    model.srcResType = srcType == null ? null : new InvResType(InvModelSource.RSS, srcType);
                    break;
                case "sourceInstanceId":
                    model.srcResId = getString(value);
                    break;
                case "targetInstanceType":
                    String dstType = getString(value);
                    model.dstResType = dstType == null ? null : new InvResType(InvModelSource.RSS, dstType);
                    break;
                case "targetInstanceId":
                    model.dstResId = getString(value);
                    break;
                default:
                    // Every unmatched key, even one with a null value, lands in extraInfo. A map
                    // holding only known keys therefore leaves extraInfo null.
                    model.buildExtraInfo(key, value);
                    break;
            }
        });
        return model;
    }

    /**
     * Reads the "relation_Name" key, which differs from the "relationName" key that buildFromRss
     * matches, and builds no model.
     */
    public static String getRssRelName(Map<String, Object> propMap) {
        return getString(propMap.get("relation_Name"));
    }

    private static String getString(Object obj) {
        return obj == null ? null : obj.toString();
    }

    /**
     * buildDSrcId
     *
     * @param dSrcId dSrcId
     * @return InvRelationModel
     */
    public InvRelationModel buildDSrcId(int dSrcId) {
        // Unlike buildFromCsv, this overrides dSrcId unconditionally, including with zero or
        // negative values.
        this.dSrcId = dSrcId;
        return this;
    }

    /**
     * buildSrcResType
     *
     * @param srcResType srcResType
     * @return InvRelationModel
     */
    public InvRelationModel buildSrcResType(InvResType srcResType) {
        this.srcResType = srcResType;
        return this;
    }

    /**
     * buildRelation
     *
     * @param relation relation
     * @return InvRelationModel
     */
    public InvRelationModel buildRelation(String relation) {
        this.relation = relation;
        return this;
    }

    /**
     * buildExtraInfo
     *
     * @param key key
     * @param value value
     * @return InvRelationModel
     */
    public InvRelationModel buildExtraInfo(String key, Object value) {
        // The map is created lazily on first use. put replaces the value of an existing key, and
        // HashMap accepts null keys and values.
        if (this.extraInfo == null) {
            this.extraInfo = new HashMap<>();
        }
        this.extraInfo.put(key, value);
        return this;
    }
}
