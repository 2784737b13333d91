/*
 * Static helpers that read a device collection model's property list and use only the first
 * message adapter's message of each property. Two methods gather request strings after parameter
 * substitution through CmdParamsUtil; they differ only in how they handle a request whose
 * substitution returns null. The other methods map property names to message definitions, find the
 * first usable message, or scan reply rows for one command's value. No state is kept, so the
 * methods can be called in any order.
 */
package com.huawei.nce.anly.collector.interaction.collectors.cmd;

import com.huawei.nce.anly.collector.interaction.util.CmdParamsUtil;
import com.huawei.nce.anly.collector.modelsupt.model.DevCollectModel;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Message;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Property;
import com.puer.col.cbb.protocol.bigdata.BigDataIteration;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CommandBuilder {
    /**
     * The private constructor stops instantiation, because every member is static.
     */
    private CommandBuilder() {
    }

    /**
     * Returns an empty set, never null, when the model or its property list is null. The HashSet
     * merges duplicate requests and keeps no order.
     */
    public static Set<String> extractAllCmds(DevCollectModel devModel, Map<String, Object> params) {
        Set<String> cmdsSet = new HashSet<String>();
        if (null == devModel || null == devModel.getPropertyList()) {
            return cmdsSet;
        }
        for (Property pro : devModel.getPropertyList()) {
            String cmd = "";

            // Properties with no adapter, an empty adapter list or a null first message are
            // skipped, and so are blank requests below.
            if (pro.getMessageAdapter() == null || pro.getMessageAdapter().isEmpty()
                || null == pro.getMessageAdapter().get(0).getMessage()) {
                continue;
            }
            cmd = pro.getMessageAdapter().get(0).getMessage().getRequest();
            if (null == cmd || cmd.isEmpty()) {
                continue;
            }
            // The raw request is kept so that it can be added when substitution gives null. The
            // set then holds every request, filled or not, and callers can subtract the executed
            // ones to find those left unrun.
            String temp = cmd;
            cmd = CmdParamsUtil.cmdAfferentParam(cmd, params);
            if (null == cmd) {
                cmdsSet.add(temp);
                continue;
            }
            cmdsSet.add(cmd);
        }
        return cmdsSet;
    }

    /**
     * Consumes the iteration. It advances bdi until the first non-null row that has cmd as a key
     * and returns that row's value, so rows already read are not seen again. It returns null on an
     * empty iteration, a blank cmd or no match.
     */
    public static String extractCmdResult(String cmd, BigDataIteration<Map<String, String>> bdi) {
        if (bdi.isEmpty() || null == cmd || cmd.isEmpty()) {
            return null;
        }
        while (bdi.hasNext()) {
            Map<String, String> eachRow = bdi.next();
            if (null == eachRow) {
                continue;
            }
            if (eachRow.containsKey(cmd)) {
                return eachRow.get(cmd);
            }
        }
        return null;
    }

    /**
     * Same walk as extractAllCmds, but a request whose substitution returns null is dropped. The
     * result holds only commands that can be sent now.
     */
    public static Set<String> extractCmds(DevCollectModel devCollectModel, Map<String, Object> params) {
        Set<String> cmdsSet = new HashSet<String>();
        if (null == devCollectModel || null == devCollectModel.getPropertyList()) {
            return cmdsSet;
        }
        for (Property pro : devCollectModel.getPropertyList()) {
            String cmd = "";
            if (pro.getMessageAdapter() == null || pro.getMessageAdapter().isEmpty()
                || null == pro.getMessageAdapter().get(0).getMessage()) {
                continue;
            }
            cmd = pro.getMessageAdapter().get(0).getMessage().getRequest();
            if (null == cmd || cmd.isEmpty()) {
                continue;
            }
            cmd = CmdParamsUtil.cmdAfferentParam(cmd, params);
            if (null == cmd) {
                continue;
            }
            cmdsSet.add(cmd);
        }
        return cmdsSet;
    }

    /**
     * Returns null rather than an empty map when there are no properties. Otherwise it returns one
     * entry, keyed by the model name, whose LinkedHashMap keeps property order. A property with no
     * adapter still gets a key, mapped to null, and a repeated property name keeps its first
     * position but takes the later message.
     */
    public static Map<String, Map<String, Message>> extractProp2Msg(DevCollectModel devCollectModel) {
        if (null == devCollectModel || null == devCollectModel.getPropertyList() || devCollectModel.getPropertyList().isEmpty()) {
            return null;
        }
        Map<String, Map<String, Message>> prop2msg = new LinkedHashMap<String, Map<String, Message>>();
        Map<String, Message> propmap = new LinkedHashMap<String, Message>();
        for (Property prop : devCollectModel.getPropertyList()) {
            if (null == prop.getMessageAdapter() || prop.getMessageAdapter().isEmpty()) {
                propmap.put(prop.getName(), null);
            } else {
                Message msgdef = prop.getMessageAdapter().get(0).getMessage();
                propmap.put(prop.getName(), msgdef);
            }
        }
        prop2msg.put(devCollectModel.getName(), propmap);
        return prop2msg;
    }

    /**
     * Returns the first property's first-adapter message that is non-null, or null if none exists.
     */
    public static Message extractMsgDef(DevCollectModel devCollectModel) {
        if (null == devCollectModel || null == devCollectModel.getPropertyList() || devCollectModel.getPropertyList().isEmpty()) {
            return null;
        }
        for (Property prop : devCollectModel.getPropertyList()) {

            if (null == prop.getMessageAdapter() || prop.getMessageAdapter().isEmpty()) {
                continue;
            }
            Message msgdef = prop.getMessageAdapter().get(0).getMessage();
            // 如果message为空，则继续获取下一个message
            if (null == msgdef) {
                continue;
            }

            return msgdef;
        }
        return null;
    }

}
