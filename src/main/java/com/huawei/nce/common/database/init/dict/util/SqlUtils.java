/*
 * Builds SQL fragments for a column definition. typeMapper appends length or precision to the
 * recorded type, and handleDefaultValue rewrites date-function and tinyint defaults for
 * AppEnv.DB_TYPE. dealColTypeArrayFlag adds or removes the array suffix, and handleColCheckCons
 * produces a check expression when a column's type differs from its base type. The methods are
 * static, independent of one another, and keep no state.
 */
package com.huawei.nce.common.database.init.dict.util;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.dict.Column;
import com.huawei.nce.common.database.init.dict.DataTypeMapping;

import java.util.Locale;

/**
 * SqlUtils
 */
public final class SqlUtils {
    /**
     * Fractional-second precisions that handleDefaultValue passes to the DataTypeMapping date
     * functions.
     */
    private static final int DATETIME_PRECISION_3 = 3;

    private static final int DATETIME_PRECISION_6 = 6;

    private SqlUtils() {
    }

    /**
     * MysqlToZenith typeMapper 数据类型映射
     *
     * @param column source Column
     * @return type String
     */
    public static String typeMapper(Column column) {
        String recordedType = column.getType();
        String actualType = recordedType;
        // The switch picks a branch from the lower-cased name, but the output keeps the recorded
        // casing; for example, NUMBER with precision 10 and scale 2 becomes NUMBER(10,2).
        switch (recordedType.toLowerCase(Locale.ENGLISH)) {
            case "numeric":
            case "decimal":
            case "number":
                // 若不为numeric(0,0)，则形如numeric(5,2)
                if (!(column.getPrecision() == 0 && column.getScale() == 0)) {
                    actualType = String.format(Locale.ROOT, actualType + "(%d,%d)",
                            column.getPrecision(),
                            column.getScale());
                }
                break;
            case "char":
            case "varchar":
            case "binary":
            case "varbinary":
                // Example: varchar with length 64 becomes varchar(64). Types that match no case
                // are returned unchanged.
                actualType = String.format(Locale.ROOT, actualType + "(%d)", column.getLength());
                break;
            case "nchar":
            case "nvarchar":
                // This matches only the exact lower-case value zenith. In that case the length is
                // counted in characters, so nvarchar with length 50 becomes varchar(50 char).
                if ("zenith".equals(AppEnv.DB_TYPE)) {
                    // nchar与nvarchar在zenith下为char与varchar
                    actualType = String.format(Locale.ROOT, actualType.substring(1) + "(%d char)",
                            column.getLength());
                } else {
                    actualType = String.format(Locale.ROOT, actualType + "(%d)", column.getLength());
                }
                break;
            default:
                break;
        }

        return actualType;
    }

    /**
     * handleDefaultValue 若列类型为含"时间"、且默认值中包含GETDATE/GETUTCDATE，则根据系统参数转为Current_Timestamp/
     * GETUTCDATE/GETUTCV2
     *
     * @param column source Column
     * @return default value String
     */
    public static String handleDefaultValue(Column column) {
        String retDefaultVal;
        // Branch order matters: the getutcdateV2 test must come before getutcdate because the
        // first text contains the second. Each date rewrite applies only when the type name
        // contains time, and the text match is case-sensitive.
        if (null != column.getDefaultValue()) {
            String type = column.getType();
            if (type.toLowerCase(Locale.ENGLISH).contains("time")
                    && column.getDefaultValue().trim().contains("getutcdateV2")) {
                // 列的精度默认是3，在datetime(6)下为6
                retDefaultVal = DataTypeMapping.getUTCDateFunctionV2(AppEnv.DB_TYPE,
                        "datetime(6)".equals(type) ? DATETIME_PRECISION_6 : DATETIME_PRECISION_3);
            } else if (type.toLowerCase(Locale.ENGLISH).contains("time")
                    && column.getDefaultValue().trim().contains("getutcdate")) {
                retDefaultVal = DataTypeMapping
                        .getUTCDateFunction(AppEnv.DB_TYPE,
                                "datetime(6)".equals(type) ? DATETIME_PRECISION_6 : DATETIME_PRECISION_3);
            } else if (type.toLowerCase(Locale.ENGLISH).contains("time")
                    && column.getDefaultValue().trim().contains("getdate")) {
                retDefaultVal = DataTypeMapping.getCurrentTimestampFunction(AppEnv.DB_TYPE,
                        "datetime(6)".equals(type) ? DATETIME_PRECISION_6 : DATETIME_PRECISION_3);
            } else if (type.toLowerCase(Locale.ENGLISH).contains("tinyint")
                    && "mysql".equalsIgnoreCase(AppEnv.DB_TYPE)) {
                // Only "true" in any case, or "1", maps to "1". Every other value maps to "0".
                retDefaultVal = "true".equalsIgnoreCase(column.getDefaultValue())
                        || "1".equals(column.getDefaultValue().trim()) ? "1" : "0";
            } else {
                // Any other default passes through unchanged, including a non-date default on a
                // time column; a null default stays null.
                retDefaultVal = column.getDefaultValue();
            }
        } else {
            retDefaultVal = null;
        }

        return retDefaultVal;
    }

    /**
     * 根据添加和删除的option来显示list类型
     *
     * @param colType    列type
     * @param colOptFlag 数组标志的操作，delete/add
     * @return 列最终的类型
     */
    public static String dealColTypeArrayFlag(String colType, String colOptFlag) {
        String columnType = colType;
        // With delete, the type is cut at the first [] only when it ends with [], so int[] becomes
        // int. With add, [] is appended without a check, so int[] becomes int[][]. Any other flag
        // returns the type unchanged.
        if ("delete".equalsIgnoreCase(colOptFlag) && colType.endsWith("[]")) {
            columnType = colType.substring(0, colType.indexOf("[]"));
        } else if ("add".equalsIgnoreCase(colOptFlag)) {
            columnType = colType + "[]";
        }
        return columnType;
    }

    /**
     * handle column check constraints, if the check constraints exist
     *
     * @param column source Column
     * @return column check constraints style "name is type", or null if the base type matches the type
     */
    public static String handleColCheckCons(Column column) {
        String colCheckCons = null;
        if (column.getBaseType() != null && !column.getBaseType().isEmpty()) {
            String baseType = column.getBaseType();
            String type = column.getType();
            // The comparison ignores case, so base type VARCHAR with type varchar gives null. Base
            // type varchar with type mytype on column c gives c is mytype.
            if (!baseType.isEmpty() && !baseType.equalsIgnoreCase(type)) {
                colCheckCons = String.format(Locale.ROOT, "%s is %s", column.getName(), column.getType());
            }
        }
        return colCheckCons;
    }
}
