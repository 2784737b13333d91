/*
 * Singleton that holds the message text for the error codes, keyed by code string and filled once
 * in the private constructor. throwServiceException turns an ErrCode into a ServiceException with
 * HTTP status 400, carrying the message as its only argument. The two getErrMsgStr overloads look
 * up the same map, by raw string or by enum constant.
 */
package com.huawei.puer.svc.idgenservice.constant;

import com.huawei.bsp.remoteservice.exception.ExceptionArgs;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.HashMap;
import java.util.Map;

public final class ErrCodeMsgMgr {
    private static final ErrCodeMsgMgr INSTANCE = new ErrCodeMsgMgr();
    /**
     * HTTP 400 Bad Request, the status used for every exception thrown here.
     */
    private static final int BAD_REQUEST = 400;

    /**
     * Written only in the constructor and only read afterward.
     */
    private final Map<String, String> errMSG = new HashMap<String, String>();

    private ErrCodeMsgMgr() {
        errMSG.put(ErrCode.INVALID_EXID_LEN.getErrCode(), "Invalid exid length, max is:255");
        errMSG.put(ErrCode.UUID_NOT_EXIST.getErrCode(), "request id not exist");
        errMSG.put(ErrCode.GEN_ID_INSERT_ERR.getErrCode(), "new add exid to db error");
        errMSG.put(ErrCode.UPDATE_EXID_ERR.getErrCode(), "update id to db error");
        errMSG.put(ErrCode.INVALID_BATCH_SIZE.getErrCode(), "invalid ids in a package, max is:2000, min is:1");
        errMSG.put(ErrCode.UPDATE_EXID_NOT_EXIST.getErrCode(), "some exid to update is not exist");
        errMSG.put(ErrCode.PARAM_ERROR.getErrCode(), "param error");
    }

    /**
     * Never returns normally; a code with no map entry gets a null message argument.
     */
    public void throwServiceException(ErrCode errCode) throws ServiceException {
        throw new ServiceException(errCode.getErrCode(), BAD_REQUEST,
                new ExceptionArgs(new String[] { errMSG.get(errCode.getErrCode()) }, null, null, null));
    }

    /**
     * Takes a raw code string; a key not in the map returns null.
     */
    public String getErrMsgStr(String errMsgKey) {
        return errMSG.get(errMsgKey);
    }

    public String getErrMsgStr(ErrCode errMsgKey) {
        return errMSG.get(errMsgKey.getErrCode());
    }

    public static ErrCodeMsgMgr getInstance() {
        return INSTANCE;
    }
}
