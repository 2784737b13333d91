/*
 * Collects shared int result codes, most followed by a block comment that restates the hex value
 * in decimal, for example 0x41012108 = 1090593032. As interface fields they are implicitly public
 * static final compile-time constants, so they can serve as switch case labels, and callers keep
 * an old value until they are recompiled. U2000_SUCCESS is 0 and every other code here is a
 * positive nonzero int, so success is told apart by equality with that one constant.
 */
package com.huawei.network.consts.errcode;

public interface CommonErrCode
{
    /*Dump file can't be able to access*/
    public static final int DUMP_PATH_NOT_EXIST = 0x475;
    
    /*Dump file can't be able to access*/
    public static final int DUMP_PATH_READ_ONLY = 0x476;
    
    /**
     * Nothing checks that a hex value and its decimal comment agree, so editing one means editing
     * the other by hand.
     */
    public static final int TE_ERR_CFG_NENAME_NOTNULL = 0x41012108;/*1090593032*/
    
    public static final int TE_ERR_OPERATION_CANCEL                  = 0x410128dc;/*1090595036*/
    
    public static final int TE_ERR_IF_NOT_SUPPORTED                  = 0x41017004;/*1090613252*/
    
    /**
     *Get script file list failed
     */
    public static final int TE_ERR_GET_SCRIPT_FILELIST               = 0x41017302;/*1090614018*/
    
    /**
     * The export and import partial-failure codes take adjacent values, 0x41017303 and 0x41017304.
     */
    public static final int TE_ERR_EXPORT_NOTALL_SUCCEED             = 0x41017303;/*1090614019*/
    public static final int TE_ERR_IMPORT_NOTALL_SUCCEED             = 0x41017304;/*1090614020*/
    public static final int TE_ERR_OPEN_SCRIPT_FILE                  = 0x41017305;/*1090614021*/
    public static final int TE_ERR_ANALYSE_COMMAND                   = 0x41017307;/*1090614023*/

    /**
     * Send command failed through ASNInterface
     */
    public static final int TE_ERR_SEND_ASN_INTERFACE                = 0x4101730a;/*1090614026*/

    public static final int TE_ERR_OCCUR_TOO_MANY                    = 0x41017320;/*1090614048*/
    
    /**
     *Laod script file format failed
     */
    public static final int TE_ERR_SCRIPT_FORMAT_FILE_NOT_LOAD       = 0x41017332;/*1090614066*/

    /**
     *Device type not support
     */
    public static final int TE_ERR_XMLST_NOT_SUPPORT_TYPE            = 0x41017334;/*1090614068*/
    public static final int TE_ERR_XMLST_NOT_HAVE_ITEM               = 0x41017335;/*1090614069*/

    /**
     *Can not find the relevant XMLST interface
     */
    public static final int TE_ERR_XMLST_IF_NOT_REGISTER             = 0x41017336;/*1090614070*/

    /**
     *Open STXML file failed:
     */
    public static final int TE_ERR_XMLST_OPEN_FILE                   = 0x41017338;/*1090614072*/

    /**
    该错误码可以用于对外提供的数据格式（文件）无法解析
    */
    public static final int TE_ERR_FILE_ERROR                        = 0x4101f008;/*1090646024*/
    /**
     *The file already used by other operator, please try later
     */
    public static final int TE_ERR_UTIL_MUTEX_OPERATION              = 0x4101f012;/*1090646034*/
    /**
     * OPERERROR_FAILED at 0x42008120 and PART_SUCCESS at 0x42008121 are adjacent, so partial
     * success is its own nonzero code, not success.
     */
    public static final int TE_ERR_OPERERROR_FAILED                  = 0x42008120;/*1107329312*/

    /**
     NMS对外提供的返回值，NMS表示部分成功
     */
    public static final int TE_ERR_OPERERROR_PART_SUCCESS            = 0x42008121;/*1107329313*/
    
    public static final int TE_ERR_NOT_ALL_NE_SUCCEED                = 0x4200812f;/*1107329327*/
    public static final int TE_ERR_WRITE_FILE_FAILED                 = 0x42008134;/*1107329332*/
    public static final int NO_RIGHT                                 = 0x42008137;/*1107329335*/
    public static final int TE_ERR_BREAK_BY_USER                     = 0x42008271;/*1107329649*/
    
    /**
     * This is the only zero value in the interface; success should be tested by comparing with
     * this constant.
     */
    public static final int U2000_SUCCESS                            = 0x0;/*0*/
    public static final int TE_ERR_NE_COPYING_FILE_OPT_15M_LATER     = 0x410177bf;/*1090615231*/
    public static final int TE_ERR_IF_TP_FUNC_NOT_OPEN               = 0x410177f1;/*1090615281*/
    public static final int TE_ERR_IF_GET_SERVICELINK_FAIL           = 0x410177fd;/*1090615293*/
    public static final int TE_ERR_IF_GET_QOSLINK_FAIL                   = 0x410177fe;/*1090615294*/
    public static final int TE_ERR_IF_GET_ERPSID_FAIL                    = 0x41017817;/*1090615319*/
    
    public static final int TE_ERR_EXPORT_KEY_LIB                    = 0x420050a5;/*1107316901*/

    public static final int TE_ERR_PTN_NOT_SUPPORTED                 = 0x41017878;/*1090615416*/
    
    /**
     * The eleven TE_HFCP codes run without a gap from 0x41017898 to 0x410178a2.
     */
    public static final int TE_HFCP_ERROR_HEAD_CHECKERR              = 0x41017898;/*1090615448*/
    public static final int TE_HFCP_ERROR_BODY_CHECKERR              = 0x41017899;/*1090615449*/
    public static final int TE_HFCP_ERROR_FILE_DOWNLOADING           = 0x4101789a;/*1090615450*/
    public static final int TE_HFCP_ERROR_FILE_UPLOADING             = 0x4101789b;/*1090615451*/
    public static final int TE_HFCP_ERROR_FILE_OPEN                  = 0x4101789c;/*1090615452*/
    public static final int TE_HFCP_ERROR_FILE_WRITE                 = 0x4101789d;/*1090615453*/
    public static final int TE_HFCP_ERROR_FILE_READ                  = 0x4101789e;/*1090615454*/
    public static final int TE_HFCP_ERROR_FILE_CLOSE                 = 0x4101789f;/*1090615455*/
    public static final int TE_HFCP_ERROR_DOWNLOAD_STATUS            = 0x410178a0;/*1090615456*/
    public static final int TE_HFCP_ERROR_UPLOAD_STATUS              = 0x410178a1;/*1090615457*/
    public static final int TE_HFCP_ERROR_PACKNO                     = 0x410178a2;/*1090615458*/
    
    /**
     * 0x4111a316 lies outside the 0x4101xxxx and 0x4200xxxx ranges used by the codes above.
     */
    public static final int TE_ERR_MUTEXOPER_SEARCH_TRAIL_SOURCE     = 0x4111a316;/*1091674902*/
}
