/*
 * Contract for deciding whether one network element relates to another and for exposing the item
 * that proved it. Implementations such as MacContainsRelation set that item inside isRelated, so
 * callers read getRelatedKey after isRelated returns true.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;

public abstract interface Relation
{
    /**
     * @param root 
     * @param child 
     * @param reversed
     * @return
     * @throws ServiceException 
     * @throws InterruptedException 
     * @throws LLCException 
     */
    abstract boolean isRelated(NetworkElement root, NetworkElement child, boolean reversed)
        throws ServiceException, InterruptedException, LLCException;

    abstract RelationItem getRelatedKey();
}
