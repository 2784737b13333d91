/*
 * Lists the kinds of periodically collected data. Each constant carries a display string that
 * toString returns instead of the constant name, so DOMAINUSERS prints as DomainUsers.
 */
package com.huawei.unic.ip.model;

public enum DataType {

    TRAFFIC("Traffic"), 
    
    ONLINE("Online"),
    
    IPPOOL("Ippool"), 
    
    CGN("Cgn"),
    
    CPU("Cpu"),
    
    TIME("Time"),
    
    DOMAINUSERS("DomainUsers");
    
    private String value;
    
    private DataType(final String string) {
        this.value = string;
    }
    
    @Override
    public String toString() {
        return this.value;
    }
}
