/*
 * Resolves stored property and table names for an object type and solution.
 */
package com.huawei.nce.analyzer.commoninterface.tinyf;

public interface IPropertyMapping {

    String getPmPropertyName(String mTypeObj, String solution, String propertyName);

    String getPmTableName(String mTypeObj, String solution);
}
