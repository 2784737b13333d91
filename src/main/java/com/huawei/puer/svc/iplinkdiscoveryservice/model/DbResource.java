package com.huawei.puer.svc.iplinkdiscoveryservice.model;

/**
 * This interface is use for resource abstract, it define the abstract methods for database resources. 
 */
public interface DbResource extends HasUuid{
    
    /**
     * 
     * Get database collection name
     * 
     * @return collection name
     */
    public String getResourceName();
    
}
