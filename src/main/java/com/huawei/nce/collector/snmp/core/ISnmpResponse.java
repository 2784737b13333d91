/*
 * Describes the outcome of one SNMP request: a success flag, the request id, an error code and
 * index, error text, the returned rows and a name-to-next-OID map. Its codes fall into negative
 * local failures, standard SNMP error-status values 0 to 18, and exception values 128 to 130.
 */
package com.huawei.nce.collector.snmp.core;

import java.util.List;
import java.util.Map;

public interface ISnmpResponse {
    String INDEX_SUFFIX = "__index_suffix__";
    /**
     * These equal the V2 codes 128 to 130 in OptionsConstant.ERROR_MSG, so such a code can be
     * looked up there for its message.
     */
    int NO_SUCH_OBJECT = 128;
    int NO_SUCH_INSTANCE = 129;
    int END_OF_MIB_VIEW = 130;

    // 特殊错误码 Start
    int PUBNET_ENV = -6;
    int BUSY = -7;
    int CANCELED = -5;
    int IO_EXCEPTION = -4;
    int PARA_ERROR = -3;
    int TIMEOUT = -2;
    int FAIL = -1;

    // 特殊错误码 End
    // SNMP V3 错误码 Start
    int NOERROR = 0;
    int TOO_BIG = 1;
    int NO_SUCH_NAME = 2;
    int BAD_VALUE = 3;
    int READ_ONLY = 4;
    int GEN_ERR = 5;
    int NO_ACCESS = 6;
    int WRONG_TYPE = 7;
    int WRONG_LENGTH = 8;
    int WRONG_ENCODING = 9;
    int WRONG_VALUE = 10;
    int NO_CREATION = 11;
    int INCONSISTENT_VALUE = 12;
    int RESOURCE_UNAVAILABLE = 13;
    int COMMIT_FAILED = 14;
    int UNDO_FAILED = 15;
    int AUTHORIZATION_ERROR = 16;
    int NOT_WRITABLE = 17;
    int INCONSISTENT_NAME = 18;
    // SNMP V3 错误码 End

    boolean isSuccess();

    long getId();

    int getErrorIndex();

    int getOriginalCode();

    String getErrorInfo();

    List<Map<String, Object>> getRespData();

    Map<String, String> getName2nextoid();
}
