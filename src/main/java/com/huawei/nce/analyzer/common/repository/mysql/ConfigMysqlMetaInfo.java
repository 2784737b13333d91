/*
 * Builds a relational table definition from config metadata. The constructor forms the table name
 * from the lower-cased config name and turns each config property into a column definition, which
 * getTableString joins into a create-if-absent statement. Column definitions and column names are
 * built in the same loop, so both lists follow the iteration order of the property map.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import com.huawei.nce.analyzer.common.model.metadata.ConfigMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ConfigPropertyInfo;
import com.huawei.nce.analyzer.util.AnlyStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConfigMysqlMetaInfo {
    private final String tableName;
    private List<String> columnProperties;
    private List<String> columnNames;

    public ConfigMysqlMetaInfo(ConfigMetaInfo configMetaInfo) {
        tableName = "tbl_domain_config_" + AnlyStringUtils.lowerCase(configMetaInfo.getConfigName());
        setColumnProperties(configMetaInfo.getConfigPropertyInfos());
    }

    private void setColumnProperties(Map<String, ConfigPropertyInfo> propertyInfos) {
        List<String> columnProperties = new ArrayList<>(10);
        List<String> columnNames = new ArrayList<>(10);
        if (null == propertyInfos) {
            return;
        }
        for (ConfigPropertyInfo configPropertyInfo : propertyInfos.values()) {
            String name = configPropertyInfo.getName();
            // A property named exactly id becomes an auto-increment integer column, and its length
            // and precision are not used.
            if (name.equals("id")) {
                columnProperties.add("id INTEGER AUTO_INCREMENT not null");
                columnNames.add(name);
            } else {
                String length = String.valueOf(configPropertyInfo.getLength());
                String precision = String.valueOf(configPropertyInfo.getPrecision());
                columnProperties.add(getColumnDefinition(configPropertyInfo.getType(), name, length, precision));
                columnNames.add(name);
            }
        }
        // The primary key clause is appended after all columns, so it is always the last element
        // joined into the create statement.
        columnProperties.add("PRIMARY KEY(id)");
        this.columnProperties = columnProperties;
        this.columnNames = columnNames;
    }

    public String getTableString() {
        String tableStr = "create table if not exists %s (%s)";
        // Column definitions are joined by commas with no spaces inside the parentheses.
        return String.format(Locale.ENGLISH, tableStr, tableName, String.join(",", columnProperties));
    }

    /**
     * Picks a template by the simple class name of the property type, and any name not matched,
     * including Set and Enum, gets the string template. For example, a Float property rate with
     * length 10 and precision 2 gives rate NUMBER (10,2) null.
     */
    private String getColumnDefinition(Class<?> propertyType, String propertyName, String length, String precision) {
        String stringTmpl = "%s NVARCHAR2 (%s) null";
        String booleanTmpl = "%s BOOLEAN null";
        String doubleTmpl = "%s NUMBER (%s,%s) null";
        String intTmpl = "%s NVARCHAR2 (%s) null";
        String propertyTypeName = propertyType.getSimpleName();
        switch (propertyTypeName) {
            case "Integer":
                return String.format(Locale.ENGLISH, intTmpl, propertyName, length);
            case "Float":
            case "double":
                return String.format(Locale.ENGLISH, doubleTmpl, propertyName, length, precision);
            case "Boolean":
                return String.format(Locale.ENGLISH, booleanTmpl, propertyName);
            case "Set":
            case "Enum":
            default:
                return String.format(Locale.ENGLISH, stringTmpl, propertyName, length);
        }
    }

    public String getTableName() {
        return tableName;
    }

    public List<String> getColumnProperties() {
        return columnProperties;
    }

    public List<String> getColumnNames() {
        return columnNames;
    }
}
