package com.huawei.nce.analyzer.tinyf.evaluator;

import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

/**
* TinyF公式解析器，负责完成公式的语法解析与计算.
*/
public interface TinyFEvaluator {

    /**
     * 执行前的准备工作，比如解析查询条件.
     *
     * @param context 执行时上下文
     * @return 执行时上下文
     */
    TinyFContext preEvaluate(TinyFContext context);

    /**
     * 执行公式，语法分析.
     *
     * @param context 执行时上下文
     * @return 执行时上下文
     */
    TinyFContext evaluate(TinyFContext context);

    /**
     * 执行后的处理，比如组装TQL SQL语句
     *
     * @param context 执行时上下文
     * @return 执行时上下文
     */
    TinyFContext postEvaluate(TinyFContext context);
}
