/*
 * Maps the integer flags 0 and 1 to FALSE and TRUE.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

public enum MOEnumSearchStatus {

         FALSE, TRUE;
         
         /**
          * Any value other than 0 or 1 returns null, so callers should check for null.
          */
         public static MOEnumSearchStatus valueOf(int i)
         {
        	 switch(i) {
        	 case 0: return FALSE;
        	 case 1: return TRUE;
        	 }
             return null;

         }
}
