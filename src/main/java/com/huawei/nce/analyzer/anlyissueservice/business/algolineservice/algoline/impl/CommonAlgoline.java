/*
 * Runs an ordered chain of named AlgorithmHandler steps over one shared AnalysisDataCarrier. Each
 * step is wrapped in a CommonHandlerContext node of a doubly linked list bounded by the fixed head
 * and tail contexts, which the constructor links to each other. addHead and addTail splice nodes
 * next to those ends and return this for chaining. doCalculate starts at head and keeps calling
 * whichever context each call returns until one returns null.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.Algoline;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.AlgorithmHandlerContext;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.TemplateHandlerContext;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.impl.CommonHandlerContext;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.impl.HeadHandlerContext;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.impl.TailHandlerContext;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;

/**
 * 算法链类，该类是一个线程不安全类，所以在多个线程中调用时，需要对该算法链解构实例化处理
 */
public class CommonAlgoline implements Algoline {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CommonAlgoline.class);

    /**
     * Fixed front end of the list, set once in the constructor; addHead always inserts right after
     * it.
     */
    final TemplateHandlerContext head;

    final TemplateHandlerContext tail;

    public CommonAlgoline() {
        head = new HeadHandlerContext();
        tail = new TailHandlerContext();
        head.setNextContext(tail);
        tail.setPrevContext(head);
    }

    /**
     * 在算法链中前最前面插入算法处理步骤
     *
     * @param algorithmName 算法处理步骤的处理名称
     * @param handler       算法处理步骤的具体处理类
     * @return 插入新的处理步骤的算法链
     */
    @Override
    public Algoline addHead(String algorithmName, AlgorithmHandler handler) {
        CommonHandlerContext newContext = new CommonHandlerContext(algorithmName, handler);
        // Current first node, or tail when the chain is empty. Inserting before it puts later
        // addHead calls in front of earlier ones: addTail(A), addTail(B), addHead(C) links C, A,
        // B.
        TemplateHandlerContext nextContext = head.getNextContext();

        newContext.setPrevContext(head);
        newContext.setNextContext(nextContext);

        head.setNextContext(newContext);
        nextContext.setPrevContext(newContext);
        return this;
    }

    /**
     * 进行算法链中的处理计算
     *
     * @param dataCarrier 需要处理的数据大容量存放器
     * @return 当前算法链
     */
    @Override
    public Algoline doCalculate(AnalysisDataCarrier dataCarrier) {
        // Stays null until head returns, so null in the catch means head failed. Otherwise it is
        // the context whose doCalculate threw, because the throwing assignment never completes.
        AlgorithmHandlerContext middleContext = null;
        try {
            middleContext = head.doCalculate(dataCarrier);
            while (middleContext != null) {
                middleContext = middleContext.doCalculate(dataCarrier);
            }
        } catch (AlgorithmHandlerException e) {
            if (middleContext == null) {
                LOGGER.error("execute algorithm failed, algorithm is null, msg is : {}", e.getMessage());
            } else {
                LOGGER.error("execute algorithm failed, algorithm is {}, msg is : {}",
                        middleContext.getAlgorithmName(), e.getMessage());
            }
        }
        return this;
    }

    /**
     * 在算法链中后面插入算法处理步骤
     *
     * @param algorithmName 算法处理步骤的处理名称
     * @param handler       算法处理步骤的具体处理类
     * @return 插入新的处理步骤的算法链
     */
    @Override
    public Algoline addTail(String algorithmName, AlgorithmHandler handler) {
        TemplateHandlerContext newContext = new CommonHandlerContext(algorithmName, handler);
        // Inserting before tail keeps addTail steps in call order.
        TemplateHandlerContext prevContext = tail.getPrevContext();

        newContext.setNextContext(tail);
        newContext.setPrevContext(prevContext);

        prevContext.setNextContext(newContext);
        tail.setPrevContext(newContext);
        return this;
    }
}
