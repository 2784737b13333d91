package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.PhyBdInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers that locate the SCC slot of a network element. An empty string means the slot
 * could not be determined.
 */
public final class NeSccCmd {

    private NeSccCmd() {
    }

    /**
     * get current scc slot on network element
     *
     * @param iNeAgent   : send command to network element
     * @param allPhyboards : all physical board info of network element
     * @return sccSlot   : sccSlot
     * @throws PipelineTaskRunException . PipelineTaskRunException
     */
    public static String getSccSlot(INeAgent iNeAgent, List<PhyBdInfo> allPhyboards) throws PipelineTaskRunException {
        // Three sources are tried in order: the work query, the scc id query, then a scan of the
        // board list. Only whether the reply text matches decides; the command status is not
        // checked.
        String cmd = ":hsc-get-work";
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, cmd);
        String sccSlot = "";
        // The digits must be followed by whitespace. For example "Work slot: 7 " gives "7", but a
        // number at the very end of the reply with nothing after it does not match.
        Pattern sccSlotRegex = Pattern.compile("Work.+?:\\s*(\\d+)\\s", Pattern.CASE_INSENSITIVE);
        String cmdResult = cmdRst.getCmdOprData();
        Matcher matcher = sccSlotRegex.matcher(cmdResult);
        if (matcher.find()) {
            sccSlot = matcher.group(1);
        } else {
            // fall back to the scc id command
            String monCmd = ":mon-get-sccid";
            ModuleCmdResult monCmdRst = SendCmd.sendHostCmd(iNeAgent, monCmd);
            Pattern monRegex = Pattern.compile("SCCID\\s+Bid\\s+(\\d+)\\s", Pattern.CASE_INSENSITIVE);
            String monResult = monCmdRst.getCmdOprData();
            Matcher monMatcher = monRegex.matcher(monResult);
            if (monMatcher.find()) {
                sccSlot = monMatcher.group(1);
            }
        }

        // The board scan runs only when neither query yielded a slot.
        if (StringUtils.isEmpty(sccSlot)) {
            // according to board type, scc type contains: CTU SCC N1CU
            int sccSum = 0;
            for (PhyBdInfo phybd : allPhyboards) {
                String bdType = phybd.getBdType();
                // At least one word character must come before the keyword. So "TNF1SCC" matches,
                // while a type of exactly "SCC" does not.
                if (bdType.toUpperCase(Locale.ENGLISH).matches("\\w+(SCC|CTU|N1CU)\\w*")) {
                    sccSlot = phybd.getDecBid();
                    sccSum++;
                }
            }
            // More than one candidate board is ambiguous, so empty is returned. Exactly one
            // candidate gives its decimal board id.
            if (sccSum > 1) {
                sccSlot = "";
            }
        }
        return sccSlot;
    }

    /**
     * get scc slot On slave rack of network element
     *
     * @param iNeAgent   : send command to network element
     * @param neInfo     : network element board info
     * @param shelfID    : shelf id in dec
     * @return subSccSlot : slave scc slot
     * @throws PipelineTaskRunException : PipelineTaskRunException
     */
    public static String getSubSccSlot(INeAgent iNeAgent, NeInfo neInfo, String shelfID) throws PipelineTaskRunException {
        String subSccSlot;
        // Boards on a slave shelf have ids of the form "shelf-slot", for example "2-5" on shelf 2.
        // Only ids with the given shelf and an SCC-like type count.
        List<String> subSccSlotList = neInfo.getPhyBdInfoList().stream()
                .filter(bdinfo -> StringUtils.contains(bdinfo.getDecBid(), "-")
                        && StringUtils.equals(bdinfo.getDecBid().split("-")[0], shelfID)
                        && bdinfo.getBdType().toUpperCase(Locale.ENGLISH).matches("\\w+(SCC|CTU|N1CU)\\w*"))
                .map(PhyBdInfo::getDecBid).collect(Collectors.toList());
        // With two or more candidates the NE is asked which one is working. With one, it is used
        // directly. With none, the result is empty.
        if (subSccSlotList.size() > 1) {
            subSccSlot = getSlaveSccSlot(iNeAgent, neInfo, shelfID);
        } else if (subSccSlotList.size() == 1) {
            subSccSlot = subSccSlotList.get(0);
        } else {
            subSccSlot = "";
        }

        return subSccSlot;
    }

    /**
     * get slave scc slot
     *
     * @param iNeAgent     send command to network element
     * @param neInfo       network element board info
     * @param shelfID      shelf id of network element
     * @return subSccSlot : slave scc slot
     * @throws PipelineTaskRunException : PipelineTaskRunException
     */
    public static String getSlaveSccSlot(INeAgent iNeAgent, NeInfo neInfo, String shelfID) throws PipelineTaskRunException {
        String subSccSlot = "";
        String sccCmd;
        String pgId;
        // The source of the PG id depends on the NE type: 908 types ask the NE, 1800/1832 types
        // derive it from the shelf, and all others get an empty result.
        if (neInfo.getNeType().matches("\\w+(908)\\w*")) {
            pgId = getPgId(iNeAgent, shelfID);
            if (StringUtils.isEmpty(pgId)) {
                return subSccSlot;
            }
        } else if (neInfo.getNeType().matches("\\w+(1800|1832)\\w*")) {
            // For example, shelf "2" gives PG id "5". A non-numeric shelfID throws
            // NumberFormatException.
            pgId = Integer.toString(Integer.parseInt(shelfID) * 2 + 1);
        } else {
            return subSccSlot;
        }

        sccCmd = ":cfg-get-dpsstate:" + pgId;
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, sccCmd);
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        // Takes the first "n-n" column after the PG id. For example "5  2-3  2-4" gives "2-3". The
        // first matching line wins.
        Pattern sccSlotRegex = Pattern.compile(pgId + "\\s+(\\d+-\\d+)\\s+\\d+-\\d+", Pattern.CASE_INSENSITIVE);
        for (String result : cmdResultList) {
            String newResult = result.trim();
            Matcher matcher = sccSlotRegex.matcher(newResult);
            if (matcher.find()) {
                subSccSlot = matcher.group(1);
                break;
            }
        }

        return subSccSlot;
    }

    public static String getPgId(INeAgent iNeAgent, String shelfID) throws PipelineTaskRunException {
        String pgId = "";
        String pgIdCmd;
        // Queries the PG list with argument 0. The first line whose second column starts with the
        // shelf gives the PG id from the first column. For example "3  2-1  2-2 x" for shelf "2"
        // gives "3".
        pgIdCmd = ":cfg-get-dpspg:0";
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, pgIdCmd);
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        Pattern sccSlotRegex = Pattern.compile("(\\d+)\\s+" + shelfID + "-\\d+\\s+\\d+-\\d+.+",
                Pattern.CASE_INSENSITIVE);
        for (String result : cmdResultList) {
            String newResult = result.trim();
            Matcher matcher = sccSlotRegex.matcher(newResult);
            if (matcher.find()) {
                pgId = matcher.group(1);
                break;
            }
        }
        return pgId;
    }
}
