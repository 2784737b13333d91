/*
 * Lists search outcomes, and each one carries a fixed integer error code.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

public enum MOEnumSearchResult {
         NA(0),
         
         SUCCESS(1),
         CREATE_FAIL(2),
         UPDATE_FAIL(3),
         SEARCH_FAIL(4),
         PROVER_ERROR(5),
         PROSUBTYPE_ERROR(6),
         PROTYPE_ERROR(7),
         MANUFAC_ERROR(8),
         OSVER_ERROR(9),
         PARSEMIB_FAIL(10),
         NO_LICENSE(11),
         DEV_UNREACHABLE(12),
         DEV_PARAM_ERROR(13),
         DEV_PARAM_ERROR_OR_NEW_DEV(14),
         CO_DEPLOYMENT_NOT_SUPPORT_ACCESS_DEVICE(15),
         ;
         /**
          * The lookup uses this code, not the ordinal, so reordering the constants does not change
          * which code maps to which constant.
          */
         private int errCode;
         public static MOEnumSearchResult valueOf(int value)
         {
        	 // Scans all the constants in order for a matching code: valueOf(12) gives
        	 // DEV_UNREACHABLE, and valueOf(16) matches nothing and returns null.
        	 for (MOEnumSearchResult searchResult : values()) {
				if (searchResult.getErrCode() == value) {
					return searchResult;
				}
			}
             return null;

         }
         
         MOEnumSearchResult(int value)
         {
        	 this.errCode = value;
         }
         
         public int getErrCode() {
        	 return errCode;
         }
}
