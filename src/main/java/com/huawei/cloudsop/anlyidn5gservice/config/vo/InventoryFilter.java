/*
 * Holds inventory filter expressions and the operator that joins them; Lombok @Data skips these
 * hand-written accessors.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.vo;

import com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto.FilterExpression;

import java.util.List;

import lombok.Data;

@Data
public class InventoryFilter {

    private List<FilterExpression> filterExpressions;

    /**
     * Joining operator for the expressions; InventoryFilterFactory sets only "AND" or "OR".
     */
    private String op;

    /**
     * @return filterExpressions
     */
    public List<FilterExpression> getFilterExpressions() {
        return this.filterExpressions;
    }

    /**
     * @return op
     */
    public String getOp() {
        return this.op;
    }

    /**
     * @param filterExpressions filterExpressions
     */
    public void setFilterExpressions(List<FilterExpression> filterExpressions) {
        this.filterExpressions = filterExpressions;
    }

    /**
     * @param op op
     */
    public void setOp(String op) {
        this.op = op;
    }
}
