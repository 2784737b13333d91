// Stand-in for the service-quality platform's SQL printer (com.huawei.sqm.platform): the SQL that
// a MyBatis statement would run for the given parameters, with the values it would bind written
// into it as SQL literals, so the text can be logged or run as it is.
package com.huawei.sqm.platform;

import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;

import java.util.ArrayList;
import java.util.List;

public final class SQLPrinter {
    private SQLPrinter() {
    }

    public static String getNamespaceSql(SqlSession session, String statementId, Object parameter) {
        if (session == null || statementId == null) {
            return "";
        }
        Configuration configuration = session.getConfiguration();
        if (!configuration.hasStatement(statementId)) {
            registerMapper(configuration, statementId);
        }
        if (!configuration.hasStatement(statementId)) {
            return "no statement " + statementId;
        }
        MappedStatement statement = configuration.getMappedStatement(statementId);
        BoundSql boundSql = statement.getBoundSql(parameter);
        List<Object> values = new ArrayList<>();
        MetaObject meta = parameter == null ? null : configuration.newMetaObject(parameter);
        for (ParameterMapping mapping : boundSql.getParameterMappings()) {
            String property = mapping.getProperty();
            if (boundSql.hasAdditionalParameter(property)) {
                values.add(boundSql.getAdditionalParameter(property));
            } else if (parameter == null) {
                values.add(null);
            } else if (configuration.getTypeHandlerRegistry().hasTypeHandler(parameter.getClass())) {
                values.add(parameter);
            } else {
                values.add(meta.hasGetter(property) ? meta.getValue(property) : null);
            }
        }
        return inline(boundSql.getSql().replaceAll("\\s+", " ").trim(), values);
    }

    /**
     * A statement of a mapper interface that no one has asked for yet is not known; the mapper
     * (its annotations and its XML next to it) is registered first, as getting the mapper would.
     */
    private static void registerMapper(Configuration configuration, String statementId) {
        int dot = statementId.lastIndexOf('.');
        if (dot <= 0) {
            return;
        }
        try {
            Class<?> mapper = Class.forName(statementId.substring(0, dot));
            synchronized (configuration) {
                if (mapper.isInterface() && !configuration.hasMapper(mapper)) {
                    configuration.addMapper(mapper);
                }
            }
        } catch (ClassNotFoundException | RuntimeException e) {
            // not a mapper interface: the statement stays unknown
        }
    }

    /**
     * The SQL with each "?" placeholder replaced, in order, by its value written as a SQL literal:
     * NULL, a number or boolean as is, anything else as a quoted string with quotes doubled and
     * backslashes escaped. A "?" inside a quoted literal of the SQL text is left alone.
     */
    private static String inline(String sql, List<Object> values) {
        StringBuilder out = new StringBuilder(sql.length() + values.size() * 8);
        int next = 0;
        char quote = 0;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                }
                out.append(c);
            } else if (c == '\'' || c == '"' || c == '`') {
                quote = c;
                out.append(c);
            } else if (c == '?' && next < values.size()) {
                out.append(literal(values.get(next++)));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String literal(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return "'" + value.toString().replace("\\", "\\\\").replace("'", "''") + "'";
    }
}
