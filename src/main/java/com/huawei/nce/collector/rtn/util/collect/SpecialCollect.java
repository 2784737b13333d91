/*
 * Collects special trace files from network element boards. Command beans typed specialmml or
 * specialhfcp are gathered first, together with the board types they support. Then, for every
 * board id of those types in the cached :cfg-get-board data, the beans run in list order. Each
 * specialmml bean sends MML commands and sets the trace name that later specialhfcp beans use. A
 * specialhfcp bean lists a directory on each control board not marked Bad, uploads files matching
 * the upload patterns under a name built from the NE id, board id and trace name, and deletes them
 * from the board.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.cmd.CmdResultParser;
import com.huawei.nce.collector.rtn.constant.FilePathConst;
import com.huawei.nce.collector.rtn.constant.RegexConst;
import com.huawei.nce.collector.rtn.util.CacheUtil;
import com.huawei.nce.collector.rtn.util.CommonUtil;
import com.huawei.nce.collector.rtn.util.SendCmd;
import com.huawei.nce.collector.rtn.util.bean.CollectLogBean;
import com.huawei.nce.collector.rtn.util.csv.CommandInvolvedHandleUtil;
import com.huawei.nce.collector.rtn.util.csv.ReplaceStringUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class SpecialCollect {
    /**
     * Eleven file-name patterns. A listed file becomes an upload candidate only when at least one
     * of them is found in its name, and replaceFileNameReg checks the same list.
     */
    private static final List<Pattern> PATTERN_LIST = Arrays.asList(RegexConst.SPECIAL_FILE_REG1, RegexConst.SPECIAL_FILE_REG2,
    	RegexConst.SPECIAL_FILE_REG3, RegexConst.SPECIAL_FILE_REG4, RegexConst.SPECIAL_FILE_REG5, RegexConst.SPECIAL_FILE_REG6, RegexConst.SPECIAL_FILE_REG7,
		RegexConst.SPECIAL_FILE_REG8, RegexConst.SPECIAL_FILE_REG9, RegexConst.SPECIAL_FILE_REG10, RegexConst.SPECIAL_FILE_REG11);

    private SpecialCollect(){
    }

    /**
     * 处理specialmml和specialhfcp命令，单独处理
     * @param specialCmdList specialCmdList
     * @param boardTypeList boardTypeList
     * @param bean bean
     */
    public static boolean gatherSpecialCmdOrSupportBoardType(List<CmdCsvBean> specialCmdList, List<String> boardTypeList, CmdCsvBean bean){
        // Returns true when the bean is a special command and has been added to specialCmdList.
        // Other command types return false and leave both lists unchanged.
        if (StringUtils.equalsAny(bean.getCommandType(), "specialmml", "specialhfcp")) {
            specialCmdList.add(bean);
            // Control-board types are not added to boardTypeList, although the bean itself stays
            // in specialCmdList.
            if (StringUtils.equalsAny(bean.getBoardType(), "ControlBoard", "MainControlBoard")) {
                return true;
            }
            gatherSupportBoardType(bean.getBoardType(), boardTypeList);
            return true;
        }
        return false;
    }

    public static void gatherSupportBoardType(String boardTypes, List<String> boardTypeList){
        // Splits the value on '|' and appends only types not yet present, so boardTypeList keeps
        // first-seen order without duplicates; for example "A|B" then "B|C" gives [A, B, C].
        List<String> supportBoarTypeList = CommandInvolvedHandleUtil.handleDeviceTypeOrBoardType(boardTypes);
        for (String  boardType: supportBoarTypeList) {
            if (!boardTypeList.contains(boardType)){
                boardTypeList.add(boardType);
            }
        }
    }


    public static void specialCollect(IContext iContext, INeAgent iNeAgent, List<CmdCsvBean> specialCmdList, List<String> boardTypeList, Map<String, String> cacheData) {
        // The cached :cfg-get-board data is read as a map from board type to a comma-separated
        // list of board ids; for example "1,3" yields bids 1 and 3.
        Map<String, String> involvedData = CacheUtil.getInvolvedDataByCmd(iContext, ":cfg-get-board");
        String neId = iContext.getNeInfo().getPhyNeId();

        for (String boardType : boardTypeList) {
            // Board types with no cached ids are skipped, and a missing key counts as empty.
            if (StringUtils.isEmpty(involvedData.get(boardType))) {
                continue;
            }
            String[] boards = StringUtils.split(involvedData.get(boardType), ",");
            for (String bid : boards) {
                // A fresh map for each board id carries the NE id, board id and board type into
                // the command loop.
                Map<String, String> neDataMap = new HashMap<>();
                neDataMap.put("neId", neId);
                neDataMap.put("bid", bid);
                neDataMap.put("boardType", boardType);

                specialCmdScriptLoop(iNeAgent, cacheData, neDataMap, specialCmdList);
            }
        }
    }


    public static void specialCmdScriptLoop(INeAgent iNeAgent, Map<String, String> cacheData, Map<String, String> neDataMap, List<CmdCsvBean> specialCmdList) {
        // Both values live across beans, so list order matters: each specialmml bean decides
        // whether the specialhfcp beans after it run and which trace name they use.
        String trFileName = "";
        boolean upLoadflag = false;
        String neId = neDataMap.get("neId");
        String bid = neDataMap.get("bid");
        String boardType = neDataMap.get("boardType");
        for (CmdCsvBean bean : specialCmdList) {
            if (StringUtils.equals("specialmml", bean.getCommandType())) {
                // The flag is recomputed only at specialmml beans. When this board type is not
                // among the bean's '|'-separated types, that bean and every following specialhfcp
                // bean are skipped until the next specialmml bean clears the flag.
                upLoadflag = !CommandInvolvedHandleUtil.handleDeviceTypeOrBoardType(bean.getBoardType()).contains(boardType);
                if (upLoadflag) {
                    continue;
                }
            }
            // Reached by specialhfcp beans, which inherit the skip decision of the last specialmml
            // bean.
            if (upLoadflag) {
                continue;
            }

            String cmd = bean.getCommand();
            String newBid = bid;
            if (StringUtils.equals(bean.getCommandType(), "specialmml")) {
                //optp命令发送16进制数
                if (StringUtils.equals(cmd, ":optp")) {
                    // Only :optp gets the board id converted from decimal to hexadecimal; other
                    // commands and the later file names keep the original id.
                    newBid = CommonUtil.decimalTohexadecimal(newBid);
                }
                specialCollectSendMML(iNeAgent, cmd, bean.getParameter(), newBid);
                //此文件名作用于specialhfcp命令
                if (StringUtils.isNotEmpty(bean.getFileName())) {
                    // An empty file name leaves any name set by an earlier specialmml bean in
                    // place.
                    trFileName = bean.getFileName();
                }
            }

            // Without a trace name from an earlier specialmml bean, no file is collected for this
            // bean.
            if (StringUtils.equals(bean.getCommandType(), "specialhfcp") && StringUtils.isNotEmpty(trFileName)) {
                Map<String, String> specialDataMap = new HashMap<>();
                specialDataMap.put("cmd", cmd);
                // The original bid is used here, not the hexadecimal form sent with :optp.
                specialDataMap.put("bid", bid);

                specialDataMap.putAll(splitSavePathAndFileName(bid, boardType, neId, trFileName));

                startSpecialCollect(iNeAgent, cacheData, specialDataMap);

            }

        }
    }



    private static void specialCollectSendMML(INeAgent iNeAgent, String cmd, String parameter, String bid) {
        // Every '|' in the parameter becomes ',' before $tmp is replaced, so each resulting
        // parameter gets the board id.
        String newParam = CommandInvolvedHandleUtil.handleParameter(parameter);
        //截取后可能存在多个参数，仍需替换其中的tmp为bid,单个tmp也需要替换
        newParam = ReplaceStringUtil.repalceTempToTargetValue(newParam, bid, "$tmp");

        List<String> paramterList = new ArrayList<>();
        paramterList.add(newParam);
        // Each parameter string returned here is sent as its own "cmd:param" MML command.
        List<String> newParamterByPortNumber = ReplaceStringUtil.getNewParamterByPortNumber(paramterList);
        for (String paramer : newParamterByPortNumber) {
            String newCmd = cmd + ":" + paramer;
            sendCmdSuccess(iNeAgent, newCmd, 0);
        }
    }

    private static void sendCmdSuccess(INeAgent iNeAgent, String newCmd, int times) {
        // Retries recursively while the reply contains NSERR_BDRSP_BAD_PARA or
        // NSERR_BDRSP_CARRY_ERR. Starting from 0, the command is sent at most four times (times 0
        // to 3). A null reply or any other result ends the attempts, and nothing is reported to
        // the caller.
        ICmdResponse iCmdResponse = SendCmd.sendCmd(newCmd, "mml", iNeAgent);
        if (iCmdResponse != null && StringUtils.containsAny(iCmdResponse.getResult(), "NSERR_BDRSP_BAD_PARA", "NSERR_BDRSP_CARRY_ERR")) {
            if (times < 3) {
                sendCmdSuccess(iNeAgent, newCmd, times + 1);
            }
        }

    }

    private static Map<String, String> splitSavePathAndFileName(String bid, String boardType, String neId, String trFileName) {
        Map<String, String> specialDataMap = new HashMap<>();
        // Example: neId N1, bid 3, board type B and trace name T give savePath
        // HFCP_COLLECT_FILE_PATH + "3-B/" and file name "N1_3_RAM0_Q_BD3_T.TXT".
        String savePath = FilePathConst.HFCP_COLLECT_FILE_PATH + bid + "-" + boardType + "/";
        String fileName = neId
                + "_"
                + bid
                + "_"
                + "RAM0_Q_BD"
                + bid
                + "_"
                + trFileName
                + ".TXT";
        specialDataMap.put("fileName", fileName);
        specialDataMap.put("savePath", savePath);
        return specialDataMap;
    }

    /**
     * 解析specialhfcp命令
     *
     */
    public static void startSpecialCollect(INeAgent iNeAgent, Map<String, String> cacheData, Map<String, String> specialDataMap) {
        String cmd = specialDataMap.get("cmd");
        String bid = specialDataMap.get("bid");
        String fileName = specialDataMap.get("fileName");
        String savePath = specialDataMap.get("savePath");
        for (Map.Entry<String, String> data : cacheData.entrySet()) {
            String controlBoard = data.getKey();
            // Control boards whose cached value is Bad are skipped, and each remaining key is
            // listed and collected separately.
            if (StringUtils.equals(data.getValue(), "Bad")) {
                continue;
            }
            String showCmd = BlackBoxCommonUtil.spliceShowCmd(controlBoard, cmd);
            //显示对应日志
            String showLogResult = BlackBoxCommonUtil.showTargetDir(iNeAgent, showCmd);
            // An empty listing means there is nothing to collect from this board.
            if (StringUtils.isEmpty(showLogResult)) {
                continue;
            }
            specialCollectFile(fileName, new CollectLogBean(iNeAgent, showLogResult, cmd, controlBoard, bid, savePath));
        }
    }



    public static void specialCollectFile(String fileName, CollectLogBean collectLogBean) {
        INeAgent iNeAgent = collectLogBean.getINeAgent();
        String savePath = collectLogBean.getSavePath();
        String cmd = collectLogBean.getCmd();
        // The delete command is built once for the directory. For each file, every occurrence of
        // cmd in it is replaced with cmd/fileName.
        String deleteCmd = BlackBoxCommonUtil.spliceDeleteCmd(collectLogBean.getControlBoard(), cmd);
        String uploadLogPath = BlackBoxCommonUtil.spliceUploadLogPath(cmd);
        Map<String, String> logNameMap = CmdResultParser.parserShowDirResult(collectLogBean.getShowLogResult());
        for (Map.Entry<String, String> logName : logNameMap.entrySet()) {
            String targetDir = cmd + "/" + logName.getKey();
            String deleteLogCmd = StringUtils.replace(deleteCmd, cmd, targetDir);

            // Files matching either delete pattern are removed first, independently of the upload
            // check below.
            deleteUnnecessaryFile(iNeAgent, logName.getKey(), deleteLogCmd);

            // A file is handled only when it matches an upload pattern and checkeLogStatus accepts
            // it against a fresh listing of the directory.
            if (isUploadFile(logName.getKey()) && BlackBoxCommonUtil.checkeLogStatus(logName.getKey(), collectLogBean.getINeAgent(), BlackBoxCommonUtil.spliceShowCmd(collectLogBean.getControlBoard(), cmd)) ) {
                String newUploadLogPath = uploadLogPath + logName.getKey();
                // A target name containing DELFILE means matching files are only deleted.
                // Otherwise each file is uploaded under the rewritten name and then deleted from
                // the board.
                if (!StringUtils.contains(fileName, "DELFILE")) {
                    BlackBoxCommonUtil.uploadLog(iNeAgent, newUploadLogPath, savePath, replaceFileNameReg(fileName, logName.getKey()));
                    BlackBoxCommonUtil.deleteLog(iNeAgent, deleteLogCmd);
                } else {
                    BlackBoxCommonUtil.deleteLog(iNeAgent, deleteLogCmd);
                }
            }
        }
    }

    private static void deleteUnnecessaryFile(INeAgent iNeAgent, String fileName, String deleteLogCmd){
        if (RegexConst.SPECIAL_DELETE_FILE_REG1.matcher(fileName).find() || RegexConst.SPECIAL_DELETE_FILE_REG3.matcher(fileName).find()) {
            BlackBoxCommonUtil.deleteLog(iNeAgent, deleteLogCmd);
        }
    }

    private static boolean isUploadFile(String upLoadFileName){
        // Returns true as soon as any pattern is found anywhere in the name, and false when none
        // is.
        for (Pattern pattern : PATTERN_LIST) {
            if (pattern.matcher(upLoadFileName).find()) {
                return true;
            }
        }
        return false;
    }

    private static String replaceFileNameReg(String tmpFileName, String uploadFileName){
        for (Pattern pattern : PATTERN_LIST) {
            if (pattern.matcher(uploadFileName).find()) {
                // The part before the first '.' replaces every match of
                // SPECIAL_REPLACE_FILE_NAME_REG5 in the template; for example, upload name
                // "abc.log" inserts "abc".
                String[] trigFileNames = StringUtils.split(uploadFileName, ".");
                tmpFileName = RegexConst.SPECIAL_REPLACE_FILE_NAME_REG5.matcher(tmpFileName).replaceAll(trigFileNames[0]);
                return tmpFileName;
            }
        }
      // No pattern matched, so the template is returned unchanged.
      return tmpFileName;
    }

}
