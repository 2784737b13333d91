/*
 * Gathers one network element's identity, patch level and board data once, at construction, from
 * the collect context and a SendCmdSrv; every field is final and is read back through plain
 * getters. The patch and board details are derived through NeBaseInfoUtil using the command
 * service, so the SendCmdSrv has to be built before this bean. toString gives a one-line summary
 * for logs that flattens the board map.
 */
package com.huawei.nce.ptnuspfault.collect.bean;

import com.huawei.nce.ptnuspfault.collect.service.SendCmdSrv;
import com.huawei.nce.ptnuspfault.collect.util.NeBaseInfoUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NeInfoBean {

    /**
     * 网元IP
     */
    private final String ip;

    /**
     * 网元UUID
     */
    private final String uuid;

    /**
     * 网元名称
     */
    private final String neName;

    /**
     * 网元型号
     */
    private final String type;

    /**
     * 网元版本
     */
    private final String version;

    /**
     * 网元补丁
     */
    private final String patch;

    /**
     * 网元groupId
     */
    private final String groupId;

    /**
     * log打印的前缀
     */
    private final String logTag;

    /**
     * 选中的单板
     */
    private final List<ResourceEntity> selectBoardList;

    /**
     * 当前网元的单板信息
     */
    private final Map<String, List<String>> boardInfo;

    /**
     * Assignment order matters: selectBoardList is filled from the context's BOARD resources
     * first, because it is then handed to NeBaseInfoUtil to build boardInfo.
     */
    public NeInfoBean(IContext context, SendCmdSrv sendCmdSrv) {
        this.ip = context.getNeInfo().getIp();
        this.uuid = context.getNeInfo().getUuid();
        this.neName = context.getNeInfo().getSysname();
        this.type = NeBaseInfoUtil.formatNeType(context.getNeInfo().getProductType());
        this.version = context.getNeInfo().getProductVersion();
        this.patch = NeBaseInfoUtil.getNePatch(sendCmdSrv);
        this.groupId = context.getNeInfo().getGroupId();
        this.selectBoardList = context.getResources(EnumResourceType.BOARD);
        this.boardInfo = NeBaseInfoUtil.getBoardInfo(selectBoardList, sendCmdSrv);

        // Prefix for log lines: an IP x yields the tag [x].
        this.logTag = '[' + ip + ']';
    }

    @Override
    public String toString() {
        // An empty board map takes the early return with a literal "boardInfo={}", which also
        // keeps the first i.next() below from running on an empty iterator.
        Iterator<Map.Entry<String, List<String>>> i = boardInfo.entrySet().iterator();
        if (! i.hasNext()) {
            return "NeInfoBean{"
                    + "ip='" + ip + "'"
                    + ", neName='" + neName + "'"
                    + ", type='" + type + "'"
                    + ", version='" + version + "'"
                    + ", patch='" + patch + "'"
                    + ", boardInfo={}}";
        }
        StringBuilder boardInfoSb = new StringBuilder();
        boardInfoSb.append('{');
        // Each list element becomes its own "key=value, " pair, so a key with values A and B
        // prints as "k=A, k=B, " and a key with an empty list prints nothing; the trailing ", "
        // stays before the closing brace, and the loop ends once the iterator is exhausted.
        for (;;) {
            Map.Entry<String, List<String>> e = i.next();
            String key = e.getKey();
            List<String> value = e.getValue();
            for (String str : value) {
                boardInfoSb.append(key);
                boardInfoSb.append('=');
                boardInfoSb.append(str);
                boardInfoSb.append(", ");
            }
            if (! i.hasNext()) {
                boardInfoSb.append('}');
                break;
            }
        }
        // uuid, groupId, logTag and selectBoardList are left out of this summary.
        return "NeInfoBean{"
                + "ip='" + ip + '\''
                + ", neName='" + neName + '\''
                + ", type='" + type + '\''
                + ", version='" + version + '\''
                + ", patch='" + patch + '\''
                + ", boardInfo=" + boardInfoSb.toString()
                + '}';
    }

    public String getIp() {
        return ip;
    }

    public String getUuid() {
        return uuid;
    }

    public String getNeName() {
        return neName;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getPatch() {
        return patch;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLogTag() {
        return logTag;
    }

    public List<ResourceEntity> getSelectBoardList() {
        return selectBoardList;
    }

    /**
     * Returns the map held by this bean itself, so changes made by a caller show up in later reads
     * and in toString.
     */
    public Map<String, List<String>> getBoardInfo() {
        return boardInfo;
    }
}
