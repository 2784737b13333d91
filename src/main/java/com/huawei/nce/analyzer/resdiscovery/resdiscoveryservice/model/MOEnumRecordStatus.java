/*
 * Lists the states of a search record and turns the integer codes 0 to 3 into them.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

public enum MOEnumRecordStatus {


         NA, INPROGRESS, COMPLETED, INTERRUPT;
         /**
          * 0 gives NA, 1 INPROGRESS, 2 COMPLETED and 3 INTERRUPT; any other int gives null rather
          * than an exception.
          */
         public static MOEnumRecordStatus valueOf(int i)
         {
        	 switch(i) {
        	 case 0: return NA;
        	 case 1: return INPROGRESS;
        	 case 2: return COMPLETED;
        	 case 3: return INTERRUPT;
        	 }
             return null;

         }
}
