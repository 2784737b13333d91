/*
 * Builds output file paths for CLI results and writes selected command outputs to files for
 * Crystal collection items. The constructor loads a command-to-file mapping from an XML classpath
 * resource, and buildInterceptorFileName looks up each message's command in it. The resulting path
 * is made from upload dir, task id, NE UUID, the mapped dir, system name and postfix, or is empty
 * when nothing applies. saveSpeCrystalFile routes a batch of messages by collect item name:
 * user-domain items go to one Usermac file and route-table items go to per-instance Fib files,
 * both under an NE-IP base path. All writes go through DefaultResultMgr.writeCliResult2Hfs.
 */
package com.huawei.nce.unic.output.interceptor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.unic.output.DefaultResultMgr;
import com.huawei.nce.unic.output.IInterceptor;
import com.huawei.nce.unic.output.model.CmdFileMappingCollection;
import com.huawei.nce.unic.output.model.CmdFileMappingObject;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.xml.XmlUtil;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Description: CrystalFileInterceptor
 * </p>
 */
public class CrystalFileInterceptor implements IInterceptor
{
    
    /**
     * LOGGER
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CrystalFileInterceptor.class);
    
    /**
     * crystal采集项-用户与mac地址对应关系
     */
    private static final String IP_USERDOMAIN_INFO = "IP_USERDOMAIN_INFO";
    
    /**
     * crystal采集项-fib表
     */
    private static final String IP_ROUTETABLEINFO = "IP_ROUTETABLEINFO";
    
    /**
     * Maximum number of trailing output characters that are logged; for a 2000-character output
     * only the last 512 (from index 1488) are logged, while a 100-character output is logged
     * whole.
     */
    private static final int LSCHARS = 512;
    
    /**
     * 所有命令映射
     */
    private CmdFileMappingCollection collection;
    
    /**
     * 构造方法，加载配置
     */
    public CrystalFileInterceptor()
    {
        // The mapping is read once per instance, so collection is filled before any file name is
        // built.
        loadConfig();
    }
    
    /**
     * build filename
     * 
     * @param collectResultExtendInfo CollectResultExtendInfo
     * @param msgData MsgData
     * @return String
     */
    @Override
    public String buildInterceptorFileName(CollectResultExtendInfo collectResultExtendInfo, MsgData msgData)
    {
        String cmd = msgData.getCmd();
        // Lookup is by exact command text against the cmd attributes indexed by
        // CmdFileMappingCollection.init.
        CmdFileMappingObject mapping = collection.getByCmd(cmd);
        if (mapping == null)
        {
            // An empty string means no file name applies to this command.
            return "";
        }
        
        String result = msgData.getCliMsg();
        if ((null == result) || (result.isEmpty()))
        {
            return "";
        }
        
        // Takes min(512, length): for length 300 it gives length 300 and start 0, and for length
        // 1000 it gives start 488.
        int length = (LSCHARS <= result.length()) ? LSCHARS : result.length();
        int start = result.length() - length;
        String lstChars = result.substring(start, result.length());
        // The tail is only logged; it plays no part in the returned path.
        LOGGER.info("{} statusIdentifier isUnrecognized lstChars: {}", "output-plugin-hfs:", lstChars);
        
        StringBuilder filepathBuilder = new StringBuilder();
        String dir = mapping.getDirname();
        String postfix = mapping.getPostfix();
        // Layout is
        // uploadDir/taskId/Router_and_Switch_Device_Data/collectdata/neUuid/IPCrystal/dir/sysName.postfix;
        // for example, dir "Fib", sysName "R1" and postfix "fib" end in .../IPCrystal/Fib/R1.fib.
        String fileName = filepathBuilder.append(collectResultExtendInfo.getFtpUploadDir())
            .append(File.separator)
            .append(collectResultExtendInfo.getTaskId())
            .append(File.separator)
            .append("Router_and_Switch_Device_Data/collectdata")
            .append(File.separator)
            .append(collectResultExtendInfo.getDeviceInfo().getNeUuid())
            .append(File.separator)
            .append("IPCrystal")
            .append(File.separator)
            .append(dir)
            .append(File.separator)
            .append(collectResultExtendInfo.getDeviceInfo().getSysName())
            .append(".")
            .append(postfix)
            .toString();
        LOGGER.info("{} buildInterceptorFileName: {}", "output-plugin-hfs:", fileName);
        return fileName;
    }

    /**
     * saveSpeCrystalFile
     *
     * @param collectResultExtendInfo CollectResultExtendInfo
     * @param msgDataList List<MsgData>
     */
    public void saveSpeCrystalFile(CollectResultExtendInfo collectResultExtendInfo, List<MsgData> msgDataList)
    {
        LOGGER.info("{} saveSpeCrystalFile", "output-plugin-hfs:");
        // A null info object makes the call do nothing.
        if (null != collectResultExtendInfo)
        {
            String collectItemName = collectResultExtendInfo.getCollectItem().getName();
            // The name comparison ignores case; the two checks are independent, but the constant
            // names differ, so at most one branch runs per call.
            if (IP_USERDOMAIN_INFO.equalsIgnoreCase(collectItemName))
            {
                StringBuilder pathBuilder = new StringBuilder();
                buildPathBuilder(collectResultExtendInfo, pathBuilder);
                saveUserMacFile(msgDataList, collectResultExtendInfo.getDeviceInfo().getSysName(), pathBuilder);
            }
            if (IP_ROUTETABLEINFO.equalsIgnoreCase(collectItemName))
            {
                StringBuilder pathBuilder = new StringBuilder();
                buildPathBuilder(collectResultExtendInfo, pathBuilder);
                saveFibFile(msgDataList, collectResultExtendInfo.getDeviceInfo().getSysName(), pathBuilder);
            }
        }
    }

    /**
     * Shared base path for both saved kinds; unlike buildInterceptorFileName it uses the NE IP
     * rather than the NE UUID as the device folder. It appends into the caller's builder instead
     * of returning a new string.
     */
    private void buildPathBuilder(CollectResultExtendInfo collectResultExtendInfo, StringBuilder pathBuilder)
    {
        pathBuilder.append(collectResultExtendInfo.getFtpUploadDir())
                .append(File.separator)
                .append(collectResultExtendInfo.getTaskId())
                .append(File.separator)
                .append("Router_and_Switch_Device_Data/collectdata")
                .append(File.separator)
                .append(collectResultExtendInfo.getDeviceInfo().getNeIp())
                .append(File.separator)
                .append("IPCrystal");
    }

    /**
     * save usermac File
     *
     * @param msgDataList List<MsgData>
     * @param deviceName String
     * @param pathBuilder StringBuilder
     */
    private void saveUserMacFile(List<MsgData> msgDataList, String deviceName, StringBuilder pathBuilder)
    {
        // The base path has no extension yet; ".usermac" is added per write.
        String usermacPath = pathBuilder.toString()
                + File.separator
                + "Usermac"
                + File.separator
                + deviceName;
        for (MsgData msgData : msgDataList)
        {
            String cmd = msgData.getCmd();
            LOGGER.info("save Usermac cmd is : {}", cmd);
            // Messages with a null or empty command are skipped with a warning.
            if (StringUtils.isEmpty(cmd))
            {
                LOGGER.warn("{} save IP_USERDOMAIN_INFO cmd is null.", "output-plugin-hfs:");
                continue;
            }
            // Requires "display access-user domain" followed by whitespace and a non-space token
            // anywhere in the command. Every matching message targets the same .usermac path.
            Pattern pattern = Pattern.compile("(display access-user domain)\\s+(\\S+)");
            Matcher matcher = pattern.matcher(cmd);
            if(matcher.find())
            {
                DefaultResultMgr.writeCliResult2Hfs(msgData, usermacPath + ".usermac");
            }

        }
    }

    /**
     * save fib File
     * @param msgDataList List<MsgData>
     * @param deviceName String
     * @param pathBuilder StringBuilder
     */
    private void saveFibFile(List<MsgData> msgDataList, String deviceName, StringBuilder pathBuilder)
    {
        String fibPath = pathBuilder.toString()
                + File.separator
                + "Fib"
                + File.separator
                + deviceName;
        for(MsgData msgData : msgDataList)
        {
            // Unlike saveUserMacFile, the patterns below are matched against the CLI output text,
            // not the command.
            String cmdData = msgData.getCliMsg();
            //display ip vpn-instance 和 show ip vrf命令的结果不保存
            if(null == cmdData || "display ip vpn-instance".equals(msgData.getCmd()) || "show ip vrf".equals(msgData.getCmd()))
            {
                continue ;
            }
            // Group 2 is the token after the command and becomes a file suffix; output containing
            // "display fib vpn-instance vpnA" is written to fibPath_vpnA.fib.
            Pattern pattern = Pattern.compile("(display fib vpn-instance|show ip route vrf)\\s+(\\S+)");
            Pattern patternSlot = Pattern.compile("(display fib slot \\d+ vpn-instance)\\s+(\\S+)");
            Matcher matcher = pattern.matcher(cmdData);
            Matcher matcherSlot = patternSlot.matcher(cmdData);
            // The first pattern is tried before the slot form; "display fib slot 1 vpn-instance x"
            // fails the first pattern because the words are not contiguous, and then falls to the
            // second.
            if(matcher.find())
            {
                DefaultResultMgr.writeCliResult2Hfs(msgData, fibPath + "_" + matcher.group(2) + ".fib");
            }
            else if(matcherSlot.find())
            {
                DefaultResultMgr.writeCliResult2Hfs(msgData, fibPath + "_" + matcherSlot.group(2) + ".fib");
            } else
            {
                // Output matching neither pattern goes to the plain device file fibPath.fib.
                DefaultResultMgr.writeCliResult2Hfs(msgData, fibPath + ".fib");
            }
        }
    }

    private void loadConfig()
    {
        LOGGER.info("{} loadConfig", "output-plugin-hfs:");
        // If loadXml returns null, init is skipped and collection stays null; otherwise init must
        // run before getByCmd can find anything.
        collection = XmlUtil.loadXml(CmdFileMappingCollection.class,
            getClass().getClassLoader().getResourceAsStream("interceptor/CrystalCmdFileMap.xml"));
        
        if (null != collection)
        {
            collection.init();
        }
    }
}
