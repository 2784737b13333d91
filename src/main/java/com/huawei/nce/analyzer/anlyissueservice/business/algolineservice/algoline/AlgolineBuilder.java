/*
 * Fluent builder that wraps a single CommonAlgoline, created in the constructor, and lets handlers
 * be appended only at the tail.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.impl.CommonAlgoline;

public final class AlgolineBuilder {

    private final Algoline algoline;

    public static AlgolineBuilder builder() {
        return new AlgolineBuilder();
    }

    private AlgolineBuilder() {
        algoline = new CommonAlgoline();
    }

    public AlgolineBuilder addTail(String aName, AlgorithmHandler handler){
        algoline.addTail(aName, handler);
        return this;
    }

    /**
     * Returns the same instance every time, so a later addTail on this builder still changes a
     * line that was already returned.
     */
    public Algoline buildAlgoline() {
        return algoline;
    }
}
