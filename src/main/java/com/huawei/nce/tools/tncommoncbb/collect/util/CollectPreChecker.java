/*
 * Runs checks before collection that write the failure reason into the ScriptResponse and return
 * false on the first failure. The user-authorization path first confirms the command result is
 * usable. It then searches the reply text for a missing-rights message and a
 * forced-password-change message. Last, it parses the user table in the reply to confirm the
 * logged-in user is in the most privileged group listed. A separate check confirms that the
 * context, its NE info, the NE agent and the util object are all non-null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述 采集前置检查工具类
 */
public final class CollectPreChecker {
    private CollectPreChecker() {
    }

    /**
     * 判断用户在当前NE上是否有权限
     *
     * @param scriptResponse 脚本返回结果
     * @param cmdResponse 命令响应结果
     * @return 用户是否有权限 true:有 false：没有
     */
    public static boolean isUserAuthorized(ScriptResponse scriptResponse, ICmdResponse cmdResponse) {
        if (!cmdResponse.isStatus()) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("WDM_I18N_SEND_CMD_FAILED");
            return false;
        }

        return checkUserRight(scriptResponse, cmdResponse.getResult());
    }

    /**
     * 判断用户在当前NE上是否有权限
     *
     * @param scriptResponse 脚本返回结果
     * @param cmdResult 命令响应结果
     * @return 用户是否有权限 true:有 false：没有
     */
    public static boolean isUserAuthorized(ScriptResponse scriptResponse, CmdResult cmdResult) {
        if (!CmdResultMatchUtil.isCmdResultValid(cmdResult)) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("WDM_I18N_SEND_CMD_FAILED");
            return false;
        }

        return checkUserRight(scriptResponse, cmdResult.getResult());
    }

    private static boolean checkUserRight(ScriptResponse scriptResponse, String cmdResult) {
        // 下发命令的用户是否有权限
        if (StringUtils.containsIgnoreCase(cmdResult, "Sorry but you do not have rights")) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("WDM_I18N_INSUFFICIENT_PERMISSION");
            return false;
        }

        // 判断用户密码是否需要立即修改
        if (StringUtils.containsIgnoreCase(cmdResult, "modify password immediately")) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("WDM_I18N_MODIFY_INFO");
            return false;
        }

        // 登录用户是否具有最高权限
        if (!isHighestUserLevel(cmdResult)) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("WDM_I18N_NOT_HIGHEST_RIGHT");
            return false;
        }

        return true;
    }

    private static boolean isHighestUserLevel(String result) {
        // Only the USER-NAME and GROUP columns of the reply table are read.
        List<Map<String, String>> userInfos = new MmlTableResultHandler().parseSingleResult(result, Arrays.asList("USER-NAME", "GROUP"));
        String curUserName = getCurUserName(result);
        // Starts at the least privileged level number (5) and moves down to the smallest known
        // level found among the listed users.
        int highestLevel = UserLevelEnum.getLowestLevelNum();
        int curUserLevel = 0;
        for (Map<String, String> userInfo : userInfos) {
            String existUserName = MapUtils.getString(userInfo, "USER-NAME", "");
            String group = MapUtils.getString(userInfo, "GROUP", "");
            int levelNum = UserLevelEnum.getLevelNumByName(group);
            // If several rows carry the current user name, the last one decides its level.
            if (StringUtils.equals(existUserName, curUserName)) {
                curUserLevel = levelNum;
            }

            // Groups not in the enum map to -1 and do not affect the highest level.
            if (levelNum > 0 && levelNum < highestLevel) {
                highestLevel = levelNum;
            }
        }

        // True only when the current user has a known group equal to the most privileged level
        // present. For example, users in "admin" (2) and "maint" (3) with the current user in
        // "maint" give 3 against 2, so false. A user not found stays at 0, so the result is false.
        return curUserLevel > 0 && curUserLevel == highestLevel;
    }

    private static String getCurUserName(String result) {
        // The current user name is taken from group 1 of RegexConst.LAST_LINE_PATTERN matched
        // against the reply. If it does not match, the name is "", which matches only rows whose
        // USER-NAME is empty or missing.
        Matcher lastLineMatcher = RegexConst.LAST_LINE_PATTERN.matcher(result);
        if (lastLineMatcher.find()) {
            return lastLineMatcher.group(1).trim();
        }

        return "";
    }

    /**
     * 判断参数是否合法
     *
     * @param iContext 采集上下文
     * @param iNeAgent NE操作对象
     * @param iUtil 输出结果上报对象
     * @return 参数是否合法 true:合法 false:非法
     */
    public static boolean isParamValidate(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        if (iContext == null || iContext.getNeInfo() == null) {
            return false;
        }
        return !(iNeAgent == null || iUtil == null);
    }

    /**
     * A lower number means more privilege: "super" is 1 and "every" is 5. Name lookup is
     * case-sensitive, and any name not listed falls back to -1.
     */
    private enum UserLevelEnum {
        SUPER("super", 1),
        ADMIN("admin", 2),
        MAINT("maint", 3),
        OPER("oper", 4),
        EVERY("every", 5),
        UKONW("unknow", -1);

        private String levelName;
        private int levelNum;

        UserLevelEnum(String levelName, int levelNum) {
            this.levelName = levelName;
            this.levelNum = levelNum;
        }

        private static int getLevelNumByName(String levelName) {
            for (UserLevelEnum userLevel : values()) {
                if (StringUtils.equals(userLevel.getLevelName(), levelName)) {
                    return userLevel.getLevelNum();
                }
            }

            return UKONW.getLevelNum();
        }

        /**
         * Returns the largest level number among the constants, which is the least privileged
         * level, 5.
         */
        private static int getLowestLevelNum() {
            int maxLevelNum = 0;
            for (UserLevelEnum userLevel : values()) {
                int levelNum = userLevel.getLevelNum();
                if (levelNum > maxLevelNum) {
                    maxLevelNum = levelNum;
                }
            }

            return maxLevelNum;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getLevelNum() {
            return levelNum;
        }
    }
}
