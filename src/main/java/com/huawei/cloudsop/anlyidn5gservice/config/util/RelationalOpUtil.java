/*
 * Translates filter expression operators into relational operator names and tells which operators
 * are ordering comparisons. Both tables are filled once in the static initializer and only read
 * afterwards. InventoryFilterChecker uses isComparableOp to restrict ordering operators to
 * comparable properties.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.util;

import com.huawei.cloudsop.anlyidn5gservice.config.constants.RelationalOp;
import com.huawei.cloudsop.anlyidn5gservice.model.FilterExpression;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps filter expression ops to relational ops.
 */
public class RelationalOpUtil {
    /**
     * EQUAL and EQ both map to the equality op, and NEQUAL and NEQ both map to the inequality op,
     * so either spelling gives the same result.
     */
    private static final Map<FilterExpression.ExpressionOpEnum, RelationalOp> OPENUM_TO_RELATIONOP = new HashMap<>();

    /**
     * Holds only the four ordering operators GT, LT, GE and LE; equality, inequality and LIKE are
     * not comparable.
     */
    private static final Set<FilterExpression.ExpressionOpEnum> COMPARABLE_OP = new HashSet<>();
    static {
        OPENUM_TO_RELATIONOP.put(FilterExpression.ExpressionOpEnum.EQUAL, RelationalOp.EQUAL);
        OPENUM_TO_RELATIONOP.put(FilterExpression.ExpressionOpEnum.NEQUAL, RelationalOp.NEQUAL);
        OPENUM_TO_RELATIONOP.put(FilterExpression.ExpressionOpEnum.EQ, RelationalOp.EQUAL);
        OPENUM_TO_RELATIONOP.put(FilterExpression.ExpressionOpEnum.NEQ, RelationalOp.NEQUAL);
        OPENUM_TO_RELATIONOP.put(FilterExpression.ExpressionOpEnum.LIKE, RelationalOp.LIKE);
        OPENUM_TO_RELATIONOP.put(FilterExpression.ExpressionOpEnum.GT, RelationalOp.GT);
        OPENUM_TO_RELATIONOP.put(FilterExpression.ExpressionOpEnum.LT, RelationalOp.LT);
        OPENUM_TO_RELATIONOP.put(FilterExpression.ExpressionOpEnum.GE, RelationalOp.GE);
        OPENUM_TO_RELATIONOP.put(FilterExpression.ExpressionOpEnum.LE, RelationalOp.LE);
        COMPARABLE_OP.add(FilterExpression.ExpressionOpEnum.GT);
        COMPARABLE_OP.add(FilterExpression.ExpressionOpEnum.LT);
        COMPARABLE_OP.add(FilterExpression.ExpressionOpEnum.GE);
        COMPARABLE_OP.add(FilterExpression.ExpressionOpEnum.LE);
    }

    public static boolean isComparableOp(FilterExpression.ExpressionOpEnum opEnum) {
        if (opEnum == null) {
            return false;
        }
        return COMPARABLE_OP.contains(opEnum);
    }

    /**
     * Falls back to EQUAL's name for null and for any operator missing from the table, so a
     * missing entry never yields a null op.
     */
    public static String build(FilterExpression.ExpressionOpEnum opEnum) {
        if (opEnum == null) {
            return RelationalOp.EQUAL.getName();
        }
        RelationalOp op = OPENUM_TO_RELATIONOP.getOrDefault(opEnum, RelationalOp.EQUAL);
        return op.getName();
    }
}
