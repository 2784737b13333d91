/*
 * Maps each column type name found in bcp data (the lowercase key returned by getTypeName) to a
 * java.sql.Types code, a target Java type label, and a setValue method that parses one text field
 * and binds it onto a PreparedStatement. setValue takes a 1-based parameter index i and reads
 * bcpColumn[i - 1], so the array order must match the statement's parameter order. Numeric,
 * timestamp, binary and blob variants trim the field before converting, while the char and varchar
 * variants bind the text exactly as given, padding included. A field that cannot be parsed raises
 * an unchecked NumberFormatException or IllegalArgumentException, not the declared SQLException.
 */
package com.huawei.nce.common.database.init.staticdata.bcp;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import javax.sql.rowset.serial.SerialBlob;

/**
 * zenith类型转换
 */
public enum ZenithTypeTransform {
    /**
     * 长整数类型
     */
    BINARY_BIGINT("binary_bigint", Types.BIGINT, "long") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // The field is trimmed and then parsed, so " 42 " binds 42; empty or non-numeric text
            // throws NumberFormatException.
            preparedStatement.setLong(i, Long.parseLong(bcpColumn[i - 1].trim()));
        }
    },

    /**
     * 无符号32位整数
     */
    BINARY_UINT32("binary_uint32", Types.BIGINT, "long") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // The parse is the same as BINARY_BIGINT, and a long holds the full unsigned 32-bit
            // range up to 4294967295.
            preparedStatement.setLong(i, Long.parseLong(bcpColumn[i - 1].trim()));
        }
    },

    /**
     * 整数类型
     */
    BINARY_INTEGER("binary_integer", Types.INTEGER, "long") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // The field is parsed as a long, so text outside int range such as 3000000000 still
            // parses at this step.
            preparedStatement.setLong(i, Long.parseLong(bcpColumn[i - 1].trim()));
        }
    },

    /**
     * 双精度浮点类型
     */
    BINARY_DOUBLE("binary_double", Types.DOUBLE, "double") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // Double.parseDouble also accepts exponent and special forms, so "1e3" binds 1000.0
            // and "NaN" binds NaN.
            preparedStatement.setDouble(i, Double.parseDouble(bcpColumn[i - 1].trim()));
        }
    },

    /**
     *  实数类型
     */
    REAL("real", Types.DOUBLE, "double") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            preparedStatement.setDouble(i, Double.parseDouble(bcpColumn[i - 1].trim()));
        }
    },

    /**
     * 数值类型
     */
    NUMBER("number", Types.DECIMAL, "BigDecimal") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // BigDecimal keeps the exact digits and scale of the text, so "1.50" binds with scale
            // 2 rather than as 1.5.
            preparedStatement.setBigDecimal(i, new BigDecimal(bcpColumn[i - 1].trim()));
        }
    },

    /**
     * 字符
     */
    CHAR("char", Types.VARCHAR, "String") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // The field is not trimmed, so leading or trailing spaces in the bcp field are stored
            // as part of the value.
            preparedStatement.setString(i, bcpColumn[i - 1]);
        }
    },

    /**
     * NCHAR字符串
     */
    NCHAR("nchar", Types.VARCHAR, "String") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            preparedStatement.setString(i, bcpColumn[i - 1]);
        }
    },

    /**
     * 变长字符串
     */
    VARCHAR("varchar", Types.VARCHAR, "String") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            preparedStatement.setString(i, bcpColumn[i - 1]);
        }
    },

    /**
     * NVARCHAR变长字符串
     */
    NVARCHAR("nvarchar", Types.VARCHAR, "String") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            preparedStatement.setString(i, bcpColumn[i - 1]);
        }
    },

    /**
     * 变长字符串
     */
    VARCHAR2("varchar2", Types.VARCHAR, "String") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            preparedStatement.setString(i, bcpColumn[i - 1]);
        }
    },

    /**
     * CLOB字符串
     */
    CLOB("clob", Types.VARCHAR, "String") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            preparedStatement.setString(i, bcpColumn[i - 1]);
        }
    },

    /**
     * timestamp类型
     */
    TIMESTAMP("timestamp", Types.DATE, "Timestamp") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // Timestamp.valueOf needs the JDBC escape form yyyy-mm-dd hh:mm:ss[.fffffffff]; a date
            // without a time part throws IllegalArgumentException.
            preparedStatement.setTimestamp(i, Timestamp.valueOf(bcpColumn[i - 1].trim()));
        }
    },

    /**
     * 二进制类型
     */
    BINARY("binary", Types.BINARY, "byte[]") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // The bytes are the UTF-8 encoding of the trimmed text, not a decoding of it, so the
            // two-character text AB yields two bytes.
            preparedStatement.setBytes(i, bcpColumn[i - 1].trim().getBytes(StandardCharsets.UTF_8));
        }
    },

    /**
     * 变长二进制类型
     */
    VARBINARY("varbinary", Types.BINARY, "byte[]") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            preparedStatement.setBytes(i, bcpColumn[i - 1].trim().getBytes(StandardCharsets.UTF_8));
        }
    },

    /**
     * blob类型
     */
    BLOB("blob", Types.BLOB, "Blob") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // The UTF-8 bytes of the trimmed text are wrapped in an in-memory SerialBlob before
            // binding, unlike BINARY, which binds the raw byte array.
            preparedStatement.setBlob(i, new SerialBlob(bcpColumn[i - 1].trim().getBytes(StandardCharsets.UTF_8)));
        }
    },

    /**
     * blob类型
     */
    LONGBLOB("longblob", Types.BLOB, "Blob") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            preparedStatement.setBlob(i, new SerialBlob(bcpColumn[i - 1].trim().getBytes(StandardCharsets.UTF_8)));
        }
    },

    /**
     * image类型
     */
    IMAGE("image", Types.BLOB, "byte[]") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            preparedStatement.setBytes(i, bcpColumn[i - 1].trim().getBytes(StandardCharsets.UTF_8));
        }
    },

    /**
     * boolean类型
     */
    BOOLEAN("boolean", Types.BOOLEAN, "boolean") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // Boolean.parseBoolean returns true only for "true" in any letter case and never
            // throws; the field is not trimmed, so " true" binds false.
            preparedStatement.setBoolean(i, Boolean.parseBoolean(bcpColumn[i - 1]));
        }
    },

    /**
     * TIMESTAMP_TZ 类型
     */
    TIMESTAMP_TZ("timestamp_tz", Types.DATE, "String") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // The trimmed text is bound as a string, so any conversion to a timestamp with zone is
            // done on the database side.
            preparedStatement.setString(i, bcpColumn[i - 1].trim());
        }
    },

    /**
     * DATE 类型
     */
    DATE("date", Types.DATE, "String") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // As with TIMESTAMP_TZ, the trimmed date text is bound as a string instead of being
            // parsed in Java.
            preparedStatement.setString(i, bcpColumn[i - 1].trim());
        }
    },

    /**
     * BINARY_INTEGERS 类型
     */
    BINARY_INTEGERS("binary_integer[]", Types.ARRAY, "String") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // The array value is passed as its trimmed textual literal; no Java array is built.
            preparedStatement.setString(i, bcpColumn[i - 1].trim());
        }
    },

    /**
     * VARCHARS 类型
     */
    VARCHARS("varchar[]", Types.ARRAY, "String") {
        public void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException {
            // The array value is passed as its trimmed text, as for BINARY_INTEGERS.
            preparedStatement.setString(i, bcpColumn[i - 1].trim());
        }
    };

    /**
     * The lowercase type name as it appears in the bcp type description, which serves as this
     * constant's lookup key.
     */
    private String typeName;
    /**
     * The java.sql.Types code associated with this type, returned by getType.
     */
    private int type;
    /**
     * A label for the Java type the value is converted to, such as long, BigDecimal or byte[].
     */
    private String toTypeName;

    ZenithTypeTransform(String typeName, int type, String toTypeName) {
        this.typeName = typeName;
        this.type = type;
        this.toTypeName = toTypeName;
    }

    /**
     * Each constant implements this method to convert bcpColumn[i - 1] and set it as parameter i;
     * the caller owns the statement and executes it.
     */
    public abstract void setValue(PreparedStatement preparedStatement, int i, String[] bcpColumn) throws SQLException;

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }

    public String getToTypeName() {
        return toTypeName;
    }
}
