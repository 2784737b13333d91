/*
 * Carries one built query: the SQL text with '?' placeholders and the values that bind them in
 * order. AbstractDruidRepository fills it, and the values are read back when the request is
 * posted.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.query;

import java.util.List;

public class DruidQueryParam {
    private String druidSql;
    
    private List<Object> druidSqlParams;
    
    public String getDruidSql() {
        return druidSql;
    }
    
    public List<Object> getDruidSqlParams() {
        return druidSqlParams;
    }
    
    public void setDruidSql(String druidSql) {
        this.druidSql = druidSql;
    }
    
    public void setDruidSqlParams(List<Object> druidSqlParams) {
        this.druidSqlParams = druidSqlParams;
    }
}
