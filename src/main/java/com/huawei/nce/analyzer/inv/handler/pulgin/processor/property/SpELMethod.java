/*
 * Evaluates a Spring Expression Language expression, parsed once at construction, against each
 * record. Each call exposes the record map as #data and the resource type as #resType in a fresh
 * evaluation context.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.processor.property;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.huawei.nce.analyzer.inv.util.StrUtil;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.Map;

import org.springframework.expression.EvaluationContext;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

/**
 * Execute the SpEL.
 *
 */

public class SpELMethod implements IMethod {
    protected static final OssLog LOGGER = OssLogFactory.getLogger(SpELMethod.class);
    private Expression exp;

    public SpELMethod(String spEL) {
        ExpressionParser spELParser = new SpelExpressionParser();
        // Because parsing happens here, a malformed expression fails when the method is built,
        // with Spring's unchecked ParseException rather than MisaRaException.
        exp = spELParser.parseExpression(spEL);
    }

    /**
     * Invoke method.
     *
     * @return value of the property got
     */
    @Override
    public Object invoke(InvResType resType, Map<String, Object> data) throws MisaRaException {
        try {
            // A new context per call keeps one record's variables out of the next. It has no root
            // object, so expressions must name #data or #resType; for example "#data['T.x']"
            // returns that map entry.
            EvaluationContext spelContext = new StandardEvaluationContext();
            spelContext.setVariable("data", data);
            spelContext.setVariable("resType", resType);
            return exp.getValue(spelContext);
        } catch (Exception e) {
            // Any evaluation failure becomes MisaRaException with the expression text and
            // message. The original exception is not attached as cause.
            throw new MisaRaException(StrUtil.format(
                "Fail to execute SpEL({}), the reason is {}",
                exp.getExpressionString(), e.getMessage()));
        }
    }
}
