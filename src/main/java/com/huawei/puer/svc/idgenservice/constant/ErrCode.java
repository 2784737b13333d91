/*
 * Lists the service error codes, each holding a numeric string that ErrCodeMsgMgr uses as the key
 * for its message text.
 */
package com.huawei.puer.svc.idgenservice.constant;

public enum  ErrCode {
    /**
     * exid输入长度错误
     */
    INVALID_EXID_LEN("1000008"),
    /**
     * uuid不存在
     */
    UUID_NOT_EXIST("1000009"),

    /**
     * 新增非法ID错误addid
     */
    GEN_ID_INSERT_ERR("1000010"),

    /**
     * 更新错误
     */
    UPDATE_EXID_ERR("1000011"),

    /**
     * 更新ID不存在
     */
    UPDATE_EXID_NOT_EXIST("1000012"),
    /**
     * 批量操作ID数量错误 =1 <2000
     */
    INVALID_BATCH_SIZE("1000013"),
    /**
     *连接ID中心错误
     */
    CONNECT_IDCENTER_FAILED("1000019"),
    /**
     * 参数错误
     */
    PARAM_ERROR("1000020");
    ;
    /**
     * The code string given to callers and used as the message map key; it is fixed when the
     * constant is built.
     */
    private String errCode;

    ErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
