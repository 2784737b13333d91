/*
 * A query filter wrapping exactly one QueryExpression; Lombok's @NonNull makes its constructor
 * reject null with NullPointerException.
 */
package com.huawei.nce.anlymodellib.domainservice.query;

import com.huawei.nce.anlymodellib.support.query.QueryExpression;
import com.huawei.nce.anlymodellib.support.query.QueryFilter;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;

@AllArgsConstructor
public class SingleExpressionFilter implements QueryFilter {
    @Getter
    @NonNull
    private QueryExpression queryExpression;
}
