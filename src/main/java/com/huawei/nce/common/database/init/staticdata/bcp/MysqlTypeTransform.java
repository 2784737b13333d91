/*
 * Maps each supported MySQL column type to a parser that turns one text field of a BCP row into a
 * typed JDBC parameter. Each constant carries three values: the lower-case type name used in log
 * messages, an int SQL type code that InsertStateHandler passes to setNull for empty fields, and a
 * target Java type name. When that target name is "String", InsertStateHandler lets
 * whitespace-only values through. setValue reads bcpColumn[index - 1] and binds it at the 1-based
 * index; numeric, date and binary constants trim the text first, while character constants bind it
 * unchanged.
 */
package com.huawei.nce.common.database.init.staticdata.bcp;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.sql.rowset.serial.SerialBlob;

public enum MysqlTypeTransform {

    /**
     * Trims, then parses as a long, e.g. " 42 " binds 42L. Text such as "4.0", or a value outside
     * the long range, throws NumberFormatException.
     */
    INT("int", 4, "long") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setLong(index, Long.parseLong(bcpColumn[index -1].trim()));
        }
    },
    BIGINT("bigint", -5, "long") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setLong(index, Long.parseLong(bcpColumn[index -1].trim()));
        }
    },
    /**
     * SMALLINT, TINYINT and BIT all parse with Integer.parseInt, so any int-range text such as
     * "300" is accepted here; no range narrower than int is checked.
     */
    SMALLINT("smallint", 4, "int") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setInt(index, Integer.parseInt(bcpColumn[index -1].trim()));
        }
    },
    TINYINT("tinyint", 4, "int") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setInt(index, Integer.parseInt(bcpColumn[index -1].trim()));
        }
    },
    BIT("bit", 4, "int") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setInt(index, Integer.parseInt(bcpColumn[index -1].trim()));
        }
    },
    /**
     * Double.parseDouble accepts forms such as "1e3" (1000.0), "NaN" and "Infinity".
     */
    FLOAT("float", 8, "double") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setDouble(index, Double.parseDouble(bcpColumn[index - 1].trim()));
        }
    },
    DOUBLE("double", 8, "double") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setDouble(index, Double.parseDouble(bcpColumn[index - 1].trim()));
        }
    },
    /**
     * BigDecimal keeps the written scale, so "1.50" binds with scale 2; exponent forms such as
     * "1E+2" are accepted too.
     */
    DECIMAL("decimal", 3, "BigDecimal") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setBigDecimal(index, new BigDecimal(bcpColumn[index - 1].trim()));
        }
    },
    NUMERIC("numeric", 3, "BigDecimal") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setBigDecimal(index, new BigDecimal(bcpColumn[index - 1].trim()));
        }
    },
    /**
     * Character types bind the raw field without trimming, so leading and trailing spaces are
     * stored as written. They are also the constants whose toTypeName is "String".
     */
    CHAR("char", 1, "String") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setString(index, bcpColumn[index - 1]);
        }
    },
    NCHAR("nchar", 1, "String") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setString(index, bcpColumn[index - 1]);
        }
    },
    VARCHAR("varchar", 12, "String") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setString(index, bcpColumn[index - 1]);
        }
    },
    NVARCHAR("nvarchar", 12, "String") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setString(index, bcpColumn[index - 1]);
        }
    },
    LONGTEXT("longtext", 12, "String") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setString(index, bcpColumn[index -1]);
        }
    },
    /**
     * After trimming, Timestamp.valueOf needs the form yyyy-[m]m-[d]d hh:mm:ss[.f...]; a date
     * without a time part throws IllegalArgumentException.
     */
    DATETIME("datetime", 91, "Timestamp") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setTimestamp(index, Timestamp.valueOf(bcpColumn[index - 1].trim()));
        }
    },
    /**
     * The bytes are the UTF-8 encoding of the trimmed text, not a decoding of it. "AB" binds the
     * two bytes of those characters, and each non-ASCII character becomes two to four bytes.
     */
    BINARY("binary", -2, "byte[]") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setBytes(index, bcpColumn[index - 1].trim().getBytes(StandardCharsets.UTF_8));
        }
    },
    VARBINARY("varbinary", -3, "byte[]") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setBytes(index, bcpColumn[index - 1].trim().getBytes(StandardCharsets.UTF_8));
        }
    },
    /**
     * Uses the same UTF-8 bytes as BINARY, wrapped in a SerialBlob for setBlob.
     */
    LONGBLOB("longblob", 2004, "Blob") {
        @Override
        public void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException {
            preparedStatement.setBlob(index, new SerialBlob(bcpColumn[index - 1].trim().getBytes(StandardCharsets.UTF_8)));
        }
    };

    private String typeName;

    /**
     * SQL type code passed to PreparedStatement.setNull when the field is empty.
     */
    private int type;

    /**
     * InsertStateHandler compares this with "String" to decide whether a whitespace-only field is
     * allowed.
     */
    private String toTypeName;

    MysqlTypeTransform(String typeName, int type, String toTypeName) {
        this.typeName = typeName;
        this.type = type;
        this.toTypeName = toTypeName;
    }

    /**
     * Every constant implements this. Callers must handle empty and whitespace-only fields first,
     * because the trimming parsers would throw on them.
     */
    public abstract void setValue(PreparedStatement preparedStatement, int index, String[] bcpColumn) throws SQLException;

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
