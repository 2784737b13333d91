/*
 * Pairs each SNMP privacy protocol constant's input code with an output code, and
 * convetPuerPriProValue translates one code into the other by scanning the constants in order.
 */
package com.huawei.nce.model;

public enum EnumSNMPPrivProtoColMap
{
    NA(0, 1), NONE(1, 1), DES3(2, 3), AES128(3, 4), AES192(4, 20), AES256(5, 21), DES56(6, 2);
    
    private int iPuerVal;
    
    private int iHtiplVal;
    
    /**
     * Example: input 3 matches AES128 and returns 4, while an unknown input such as 9 matches
     * nothing and returns NA's output, 1.
     */
    public static int convetPuerPriProValue(int iPuerVal)
    {
        int defVal = NA.iHtiplVal;
        for (EnumSNMPPrivProtoColMap enumVal : EnumSNMPPrivProtoColMap.values())
        {
            if (enumVal.iPuerVal == iPuerVal)
            {
                defVal = enumVal.iHtiplVal;
                break;
            }
        }
        return defVal;
    }
    
    public int getIHtipVal()
    {
        return iHtiplVal;
    }
    
    private EnumSNMPPrivProtoColMap(int iPuerVal, int iHtiplVal)
    {
        this.iPuerVal = iPuerVal;
        this.iHtiplVal = iHtiplVal;
    }

}
