/*
 * Turns a flat map of connection settings into a protocol parameter object and registers it on a
 * CommParam. Both transCommParam overloads read "protocol" as a string and dispatch on it. "0",
 * and in the commId overload also "3", builds an SSHParam added as SSHV2; "1" builds a TelParam
 * added as TELNET; any other value is logged and nothing is added. The builders copy only keys
 * that are present and parse port and the super-mode integers from their string form. They take
 * the host from ip_addr unless it is blank or the text "null", otherwise from the CommParam's
 * manage IP. Nothing is stored on the instance.
 */
package com.huawei.nce.anly.collector.run.util.mss;

import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.modelsupt.model.ProtocolType;
import com.puer.col.cbb.protocol.restproxy.ssh.model.SSHParam;
import com.puer.col.cbb.protocol.restproxy.telnet.model.TelParam;
import com.puer.col.cbb.protocol.sshkey.RestSSHKey;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSSProcessParam {
    public static final int STATUS_OK = 200;
    //protocol field begin
    private static final String IPADDRESS = "ip_addr";
    private static final String COMMONPARA_PROTOCOL = "protocol";
    private static final String COMMONPARA_VERSION = "version";
    private static final String COMMONPARA_PORT = "port_number";
    private static final String COMMONPARA_USER = "user_name";
    private static final String COMMONPARA_PD = "password";

    /**
     * Codes are compared as strings after toString(), so an Integer 0 and the string "0" both
     * select SSH.
     */
    private static final String COMMONPARA_PROTOCOL_SSH = "0";
    private static final String COMMONPARA_PROTOCOL_TELNET = "1";
    private static final String COMMONPARA_PROTOCOL_NETCONF = "3";

    private static final String COMMONPARA_USERSSHKEY = "usersshkey";
    private static final String COMMONPARA_ENABLE_SUPER = "enable_super";
    private static final String COMMONPARA_SUPER_LEVEL = "super_level";
    private static final String COMMONPARA_SUPER_KEY = "super_password";
    private static final String COMMONPARA_SUPER_OPERATE = "super_operate";
    //protocol field end

    private static final Logger LOGGER = LoggerFactory.getLogger(MSSProcessParam.class);

    public void transCommParam(String commId, Map<String, Object> commInfoMap,
                                      CommParam commParam) {
        // Without a protocol key the method returns and commParam is left unchanged.
        if (!commInfoMap.containsKey(COMMONPARA_PROTOCOL)) {
            LOGGER.error("commId {} has no protocol or protocol-version", commId);
            return;
        }
        String protocol = commInfoMap.get(COMMONPARA_PROTOCOL).toString();
        // This overload routes the NETCONF code "3" through the SSH builder as well.
        if (protocol.equals(COMMONPARA_PROTOCOL_SSH) || protocol.equals(COMMONPARA_PROTOCOL_NETCONF)) {
            transSSHParam(commInfoMap, commParam);
        } else if (protocol.equals(COMMONPARA_PROTOCOL_TELNET)) {
            transTelnetParam(commInfoMap, commParam);
        } else {
            LOGGER.error("commId {} 's protocol {} cannot trans to commParam", commId, protocol);
        }
    }

    /**
     * Unlike the commId overload, this one logs by manage IP and does not accept "3", which falls
     * into the error branch.
     */
    public void transCommParam(Map<String, Object> commInfoMap, CommParam commParam) {
        if (!commInfoMap.containsKey(COMMONPARA_PROTOCOL)) {
            LOGGER.error("ne ip {} has no protocol or protocol-version", commParam.getManageIp());
            return;
        }
        String protocol = commInfoMap.get(COMMONPARA_PROTOCOL).toString();
        if (protocol.equals(COMMONPARA_PROTOCOL_SSH)) {
            transSSHParam(commInfoMap, commParam);
        } else if (protocol.equals(COMMONPARA_PROTOCOL_TELNET)) {
            transTelnetParam(commInfoMap, commParam);
        } else {
            LOGGER.error("ne ip {} 's protocol {} cannot trans to commParam", commParam.getManageIp(), protocol);
        }
    }

    /**
     * Absent keys keep the defaults port 0 and empty strings, and those defaults go into both the
     * fingerprint lookup and the SSHParam constructor.
     */
    private void transSSHParam(Map<String, Object> commInfoMap, CommParam commParam) {
        int port = 0;
        String hostIp = "";
        String username = "";
        String pass = "";
        String userSshKey = "";
        if (commInfoMap.containsKey(COMMONPARA_PORT)) {
            // parseInt throws NumberFormatException for a non-numeric value such as "22a"; it is
            // not caught here and reaches the caller.
            port = Integer.parseInt(commInfoMap.get(COMMONPARA_PORT).toString());
        }
        if (commInfoMap.containsKey(COMMONPARA_USER)) {
            username = commInfoMap.get(COMMONPARA_USER).toString();
        }
        // The host is resolved before the fingerprint lookup because that lookup is keyed on user,
        // host and port.
        hostIp = transHostIP(commInfoMap, commParam);
        if (commInfoMap.containsKey(COMMONPARA_PD)) {
            pass = commInfoMap.get(COMMONPARA_PD).toString();
        }
        if (commInfoMap.containsKey(COMMONPARA_USERSSHKEY)) {
            userSshKey = commInfoMap.get(COMMONPARA_USERSSHKEY).toString();
        }
        String nesshkey = RestSSHKey.getSSHkeyFingerPrint(username, hostIp, port);
        SSHParam param = new SSHParam(hostIp, username, pass, port, nesshkey, userSshKey);
        // Super-mode fields are set through setters after construction, since the constructor does
        // not take them.
        transSSHSuperParam(commInfoMap, param);

        commParam.addProtElement(ProtocolType.SSHV2, param);
    }

    /**
     * Fields whose keys are absent keep whatever TelParam's no-arg constructor set.
     */
    private void transTelnetParam(Map<String, Object> commInfoMap, CommParam commParam) {
        TelParam param = new TelParam();
        if (commInfoMap.containsKey(COMMONPARA_PORT)) {
            param.setPort(Integer.parseInt(commInfoMap.get(COMMONPARA_PORT).toString()));
        }
        if (commInfoMap.containsKey(COMMONPARA_USER)) {
            param.setUserName(commInfoMap.get(COMMONPARA_USER).toString());
        }
        param.setHostIP(transHostIP(commInfoMap, commParam));
        if (commInfoMap.containsKey(COMMONPARA_PD)) {
            param.setPaswd(commInfoMap.get(COMMONPARA_PD).toString());
        }
        transSuperParam(commInfoMap, param);

        commParam.addProtElement(ProtocolType.TELNET, param);
    }

    /**
     * enable_super, super_level and super_operate are parsed as ints and super_password is copied
     * as text; each is set only when its key is present.
     */
    private void transSSHSuperParam(Map<String, Object> commInfoMap, SSHParam param) {
        if (commInfoMap.containsKey(COMMONPARA_ENABLE_SUPER)) {
            param.setEnableSuper(Integer.parseInt(commInfoMap.get(COMMONPARA_ENABLE_SUPER).toString()));
        }
        if (commInfoMap.containsKey(COMMONPARA_SUPER_LEVEL)) {
            param.setSuperLevel(Integer.parseInt(commInfoMap.get(COMMONPARA_SUPER_LEVEL).toString()));
        }
        if (commInfoMap.containsKey(COMMONPARA_SUPER_KEY)) {
            param.setSuperPassword(commInfoMap.get(COMMONPARA_SUPER_KEY).toString());
        }
        if (commInfoMap.containsKey(COMMONPARA_SUPER_OPERATE)) {
            param.setSuperOperate(Integer.parseInt(commInfoMap.get(COMMONPARA_SUPER_OPERATE).toString()));
        }
    }

    /**
     * Applies the same four keys to a TelParam; keep it in step with transSSHSuperParam when keys
     * change.
     */
    private void transSuperParam(Map<String, Object> commInfoMap, TelParam param) {
        if (commInfoMap.containsKey(COMMONPARA_ENABLE_SUPER)) {
            param.setEnableSuper(Integer.parseInt(commInfoMap.get(COMMONPARA_ENABLE_SUPER).toString()));
        }
        if (commInfoMap.containsKey(COMMONPARA_SUPER_LEVEL)) {
            param.setSuperLevel(Integer.parseInt(commInfoMap.get(COMMONPARA_SUPER_LEVEL).toString()));
        }
        if (commInfoMap.containsKey(COMMONPARA_SUPER_KEY)) {
            param.setSuperPassword(commInfoMap.get(COMMONPARA_SUPER_KEY).toString());
        }
        if (commInfoMap.containsKey(COMMONPARA_SUPER_OPERATE)) {
            param.setSuperOperate(Integer.parseInt(commInfoMap.get(COMMONPARA_SUPER_OPERATE).toString()));
        }
    }

    /**
     * A present, non-null ip_addr is used unless its text is empty or exactly "null"; every other
     * case returns commParam.getManageIp().
     */
    private String transHostIP(Map<String, Object> commInfoMap, CommParam commParam) {
        if (commInfoMap.containsKey(IPADDRESS) && null != commInfoMap.get(IPADDRESS)) {
            String hostIP = commInfoMap.get(IPADDRESS).toString();
            if (!hostIP.isEmpty() && !StringUtils.equals(hostIP, "null")) {
                return hostIP;
            }
        }

        return commParam.getManageIp();
    }
}
