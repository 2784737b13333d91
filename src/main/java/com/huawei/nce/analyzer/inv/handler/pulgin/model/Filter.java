/*
 * Compiles one SpEL expression once and evaluates it against a context that is reused on every
 * call. match binds #data, and matchByResType binds #data and #resType, before evaluating. A null
 * result, a non-Boolean result or any evaluation error yields false. Because the context is
 * shared, a #resType set by matchByResType is still bound during later match calls.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.model;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.util.StrUtil;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.Map;

import org.springframework.expression.EvaluationContext;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

public class Filter {

    public static final OssLog LOGGER = OssLogFactory.getLogger(Filter.class);

    private static final String TRUE = "true";

    private Expression exp;

    private EvaluationContext spelContext;

    public Filter(String spEL) {
        if (StrUtil.isEmpty(spEL)) {
            // true for no condition filter
            spEL = TRUE;
        }

        ExpressionParser spELParser = new SpelExpressionParser();
        spelContext = new StandardEvaluationContext();
        // A malformed expression fails here, in the constructor, rather than at match time.
        exp = spELParser.parseExpression(spEL);
    }

    public boolean match(Object data) {
        spelContext.setVariable("data", data);
        try {
            Object value = exp.getValue(spelContext);
            // A non-Boolean value makes the cast throw, which the catch below turns into false.
            return value != null && (Boolean) value;
        } catch (Exception e) {
            LOGGER.debug("Fail to execute SpEL({}), the reason is {}", exp.getExpressionString(), e.getMessage());
            return false;
        }
    }

    public boolean matchByResType(InvResType resType, Map<String, Object> data) {
        spelContext.setVariable("data", data);
        spelContext.setVariable("resType", resType);
        try {
            Object value = exp.getValue(spelContext);
            return value != null && (Boolean) value;
        } catch (Exception e) {
            // Failures here are logged at error level, while match logs the same failure only at
            // debug.
            LOGGER.error("Fail to execute SpEL({}), the reason is {}", exp.getExpressionString(), e.getMessage());
            return false;
        }
    }


    /*getter and setter*/
    public Expression getExp() {
        return exp;
    }

    public EvaluationContext getSpelContext() {
        return spelContext;
    }

    public void setExp(Expression exp) {
        this.exp = exp;
    }

    public void setSpelContext(EvaluationContext spelContext) {
        this.spelContext = spelContext;
    }
}
