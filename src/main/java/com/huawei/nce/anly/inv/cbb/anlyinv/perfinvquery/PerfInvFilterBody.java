/*
 * Holds one filter term parsed from a column expression, with either a single value or a value
 * list, for PerfInvQueryCommon.convertFilterToExpr to turn into an expression. Both constructors
 * parse the column text the same way through setFiledValue and differ only in which value field
 * they fill; the other stays null.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class PerfInvFilterBody {
    private String criteriaFlag;
    private String tableAsName;
    private String columName;
    private String operator;
    private String columnValue;
    private List<String> inColumnValue;
    private String aggFun;

    public PerfInvFilterBody(String criteriaFlag, String columName, String operator, String columnValue) {
        setFiledValue(criteriaFlag, columName, operator);

        this.columnValue = columnValue;
    }

    public PerfInvFilterBody(String criteriaFlag, String columName, String operator, List<String> inColumnValue) {
        setFiledValue(criteriaFlag, columName, operator);

        this.inColumnValue = inColumnValue;
    }

    /**
     * Recognises an aggregate call by the upper-cased word before '(', keeps the function name as
     * written, and takes the text between the first '(' and the final character as the field, so
     * the name must end with ')'. The field then splits on dots: "max( t.val )" gives aggFun max,
     * tableAsName t, columName val; "col" leaves tableAsName null, and "a.b.c" keeps only a and b.
     * An empty name sets only the flag and operator.
     */
    private void setFiledValue(String flag, String name, String oper) {
        criteriaFlag = flag;
        operator = oper;
        if (StringUtils.isEmpty(name)) {
            return;
        }
        String filedName = name;
        String item = name.split("\\(")[0].trim().toUpperCase(Locale.ENGLISH);
        if (PerfInvQueryCommon.AGGFUNCTIONLIST.contains(item)) {
            aggFun = name.substring(0, name.indexOf('(')).trim();
            filedName = name.substring(name.indexOf('(') + 1, name.length() - 1);
        }

        String[] array = filedName.trim().split("\\.");
        columName = array[0].trim();
        if (array.length > 1) {
            tableAsName = array[0].trim();
            columName = array[1].trim();
        }
    }

    public String getCriteriaFlag() {
        return criteriaFlag;
    }

    public String getTableAsName() {
        return tableAsName;
    }

    public String getColumName() {
        return columName;
    }

    public String getOperator() {
        return operator;
    }

    public String getColumnValue() {
        return columnValue;
    }

    public List<String> getInColumnValue() {
        return inColumnValue;
    }

    public String getAggFun() {
        return aggFun;
    }

    public void setCriteriaFlag(String criteriaFlag) {
        this.criteriaFlag = criteriaFlag;
    }

    public void setTableAsName(String tableAsName) {
        this.tableAsName = tableAsName;
    }

    public void setColumName(String columName) {
        this.columName = columName;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    public void setInColumnValue(List<String> inColumnValue) {
        this.inColumnValue = inColumnValue;
    }

    public void setAggFun(String aggFun) {
        this.aggFun = aggFun;
    }
}
