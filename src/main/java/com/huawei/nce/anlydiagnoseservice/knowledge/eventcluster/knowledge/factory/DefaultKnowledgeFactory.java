/*
 * Supplies the knowledge store used by the default loader: each call to getKnowledge builds a new
 * TelComEventKnowledge around a new DefaultTopoService, so two calls never return the same
 * instance.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.factory;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.DefaultTopoService;

public class DefaultKnowledgeFactory implements KnowledgeFactory {
    @Override
    public TelComEventKnowledge getKnowledge() {
        return new TelComEventKnowledge(new DefaultTopoService());
    }
}
