/*
 * Starts an error-pick run on the network element and loads each file it reports. run builds the
 * start-pick command from the selected boards, sends it with a long timeout, and expects the reply
 * to be a JSON array of file paths. getFileName turns that reply into a list. Each path is then
 * fetched through OneButtonCollectSrv, and its content is handed to sendCmdSrv.loadHfsPath under
 * the path's last segment.
 */
package com.huawei.nce.ptnuspfault.collect.collectscript.usp;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.connector.model.ConnectorHttpResponse;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnuspfault.collect.bean.ErrorCodeEnum;
import com.huawei.nce.ptnuspfault.collect.bean.NeInfoBean;
import com.huawei.nce.ptnuspfault.collect.collectscript.PersonaliseCollect;
import com.huawei.nce.ptnuspfault.collect.exception.ScriptExecuteException;
import com.huawei.nce.ptnuspfault.collect.service.OneButtonCollectSrv;
import com.huawei.nce.ptnuspfault.collect.service.SendCmdSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 一键采集：启动错误抓取并加载生成的文件
 */
public class OneButtonCollect implements PersonaliseCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OneButtonCollect.class);

    /**
     * Timeout applied only to the start-pick command through its CommandConfig.
     */
    private static final long ERRPICK_TIMEOUT = 3600;

    @Override
    public void run(NeInfoBean neInfoBean, SendCmdSrv sendCmdSrv) {
        CommandConfig commandConfig = new CommandConfig();
        commandConfig.setTimeout(ERRPICK_TIMEOUT);
        commandConfig.setCacheValidTime(0L);

        List<ResourceEntity> selectBoardList = neInfoBean.getSelectBoardList();
        // Default command, used when no board is selected or none of the selected entries is an
        // NeBoardResource.
        String errorPicCmd = ":errpick-start-pick:0,1,1,0,1,0;";
        if(!CollectionUtil.isEmpty(selectBoardList)) {
            // Only NeBoardResource entries add a bid, and the count in the command is the number of
            // bids. For example, bids 3 and 5 give ":errpick-start-pick:0,1,1,0,2,3,5;".
            List<String> bids = selectBoardList.stream()
                    .filter(item -> item instanceof NeBoardResource)
                    .map(item ->((NeBoardResource)item).getBid())
                    .collect(Collectors.toList());
            if (!bids.isEmpty()) {
                errorPicCmd = String.format(Locale.ENGLISH, ":errpick-start-pick:0,1,1,0,%d,%s;",
                        bids.size(), String.join(",", bids));
            }
        }

        // An empty reply is fatal: PTN_USP_SEND_COMMAND_ERR is thrown before any file is fetched.
        String cmdResult = sendCmdSrv.sendCmd(errorPicCmd, commandConfig);
        if (StringUtils.isEmpty(cmdResult)) {
            LOGGER.error("{} OneButtonCollect error: cmdResult is empty", neInfoBean.getLogTag());
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_SEND_COMMAND_ERR);
        }

        List<String> fileList = getFileName(cmdResult);

        // The first group is greedy, so group 1 is the text after the last slash. For example,
        // "/a/b/pick.tar" gives "pick.tar". A path with no slash after its first character, or
        // with nothing after its last slash, does not match.
        Pattern pFileName = Pattern.compile(".+/(.+)$");
        for (String file : fileList) {
            LOGGER.info("{} Start to get hfsPath===>>>{}", neInfoBean.getLogTag(), file);
            Matcher mFileName = pFileName.matcher(file);
            if (mFileName.find()) {
                String fileName = mFileName.group(1);
                try {
                    // A null response, an empty result or a ScriptExecuteException skips only this
                    // file. The remaining paths are still processed.
                    ConnectorHttpResponse fileContentResponse = OneButtonCollectSrv.getFileContent(neInfoBean, file);
                    if (fileContentResponse == null || StringUtils.isEmpty(fileContentResponse.getResult())) {
                        LOGGER.error("{} Get HFSPath error:{}", neInfoBean.getLogTag(), file);
                        // not return
                        continue;
                    }
                    sendCmdSrv.loadHfsPath(fileName, fileContentResponse.getResult());
                } catch (ScriptExecuteException e) {
                    LOGGER.error("{} Get HFSPath error:{}", neInfoBean.getLogTag(), file);
                    // not return
                    continue;
                }
            } else {
                LOGGER.error("{} Invalid path :{}", neInfoBean.getLogTag(), file);
                // A non-matching path ends the loop, so any later paths are neither fetched nor
                // loaded.
                break;
            }
        }
    }

    /**
     * Parses the reply as a JSON array of strings and copies it into a new ArrayList. A parse
     * failure is logged and rethrown as PTN_USP_RESTFUL_ERR.
     */
    private List<String> getFileName(String cmdResult) {
        List<String> fileNames = null;
        try {
            fileNames = new ArrayList<>((Collection<String>) JsonUtil.unMarshal(cmdResult, new ListTypeReference()));
        } catch (IOException e) {
            String errorMessage = "file names JSON parse failed";
            LOGGER.error(errorMessage, e);
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_RESTFUL_ERR);
        }
        return fileNames;
    }

    /**
     * Subclass that keeps the List<String> element type at runtime so JsonUtil can deserialize
     * into it.
     */
    static class ListTypeReference extends TypeReference<List<String>> {

    }

}
