/*
 * Maps integer interface operational-state codes to UP (1), DOWN (0) and UNKNOW (-1), and maps
 * those constants back to display text.
 */
package com.huawei.unic.ip.model;

public enum EnumIfOperStatus  { 
    UP(1), DOWN(0), UNKNOW(-1); 
    private int value = 0; 
       
    private EnumIfOperStatus(int value) {
        this.value = value; 
    } 
    
    /**
     * Any integer other than 1 or 0 maps to UNKNOW, so both 2 and -5 give UNKNOW.
     */
    public static EnumIfOperStatus getValue(int value) { 
        if (UP.value == value) {
            return UP;
        } else if (DOWN.value == value) {
            return DOWN;
        } else {
            return UNKNOW;
        }
    } 
    
    /**
     * Finds the text by comparing this constant's stored code with the codes of UP and DOWN, and
     * falls back to "UNKNOW".
     */
    public String getValue() { 
        if (UP.value == value) {
            return "UP";
        } else if (DOWN.value == value) {
            return "DOWN";
        } else {
            return "UNKNOW";
        }
    } 
    
    @Override 
    public String toString() { 
        if (UP.value == this.value) {
            return "UP"; 
        } else {
            return "DOWN"; 
        }
    } 
}
