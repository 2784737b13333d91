// Stand-in for the service-quality platform's SQL printer (com.huawei.sqm.platform): the SQL that
// a MyBatis statement would run for the given parameters, with the values it would bind.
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
        return boundSql.getSql().replaceAll("\\s+", " ").trim() + " ; parameters: " + values;
    }
}
