/*
 * Adds the keys a network-element attribute editor uses on top of the inherited LABEL, PARENT_PATH
 * and MEMO keys.
 */
package com.beldatra.external.eam.client.interaction.objectmaintain;

/**
 * 网元属性编辑基础接口
 * 
 * 
 */
public interface INeAttribute extends IEamObjectAttribute {

    public static final String VERSION = "VERSION";
    
    public static final String TIMEZONE = "TIMEZONE";
    
    public static final String PST = "PST";	
    
    public static final String SST = "SST";	
    
    public static final String IP = "IP";
}
