/*
 * syncLvsConfig checks the APP_CONF_FILE and APP_NAME environment values and the settings. It then
 * rewrites the JSON configuration file with the settings under processes, the application's entry,
 * LVS_SBI_1, and reloads LvsIpConvergenceMgr. Every failure returns a ResResult with an error code
 * instead of throwing. checkHeartBeat parses the port and reports whether a TCP connect to it on
 * the loopback address succeeds within one second. The only fields are constants, so calls share
 * no state.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentLVSServiceDelegate;
import com.huawei.nce.collector.agent.services.model.ResResult;
import com.huawei.nce.collector.agent.services.model.Settings;
import com.huawei.nce.collector.common.lvs.LvsIpConvergenceMgr;
import com.huawei.nce.collector.common.util.EnvsUtil;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * The agent behind LVS: the LVS settings of its node (south-bound base address and the virtual
 * addresses by served network) are written into the node's application configuration
 * (APP_CONF_FILE, process of APP_NAME, LVS_SBI_1) and the IP convergence is reloaded from there; the
 * LVS heartbeat asks whether something of the agent listens on a port of this node.
 */
@Component
public class AgentLVSServiceDelegateImpl implements AgentLVSServiceDelegate {
    private static final String LVS_SBI_1 = "LVS_SBI_1";

    /**
     * Milliseconds: a port that neither accepts nor refuses within one second counts as dead.
     */
    private static final int CONNECT_TIMEOUT = 1000;

    @Override
    public ResResult syncLvsConfig(HttpContext context, Settings settings) throws ServiceException {
        ResResult result = new ResResult();
        String confFile = EnvsUtil.getInstance().getEnv("APP_CONF_FILE");
        String appName = EnvsUtil.getInstance().getEnv("APP_NAME");
        // Both environment values must be non-blank: the file says where to write and the name
        // says which process entry to use.
        if (StringUtils.isAnyBlank(confFile, appName)) {
            result.setErrorCode("unicollectagent.lvs.noAppConfig");
            result.setErrorMsg("APP_CONF_FILE and APP_NAME name no application configuration of this node");
            return result;
        }
        // Only the south-bound base address is required; the other settings fields are written as
        // they are.
        if (settings == null || StringUtils.isBlank(settings.getIp())) {
            result.setErrorCode("unicollectagent.lvs.paramsWrong");
            result.setErrorMsg("the settings need the south-bound base address");
            return result;
        }
        try {
            File file = new File(confFile);
            // A missing file starts from an empty object, so the first sync creates the file
            // holding just this process entry.
            JsonNode root = file.exists() ? ManagerClient.MAPPER.readTree(file)
                : ManagerClient.MAPPER.createObjectNode();
            // An existing processes object is reused; a processes value that is not an object is
            // replaced by a new one. A root that is not an object makes the cast throw
            // ClassCastException, which the catch turns into writeFailed with the file untouched.
            ObjectNode processes = root.isObject() && root.path("processes").isObject()
                ? (ObjectNode) root.get("processes") : ((ObjectNode) root).putObject("processes");
            // Lower-cased with the English locale, so the entry name does not depend on the
            // default locale of the JVM.
            ObjectNode process = process(processes, appName.toLowerCase(Locale.ENGLISH));
            // Replaces any earlier LVS_SBI_1 entry as a whole with the settings turned into JSON
            // by the mapper; other keys of the process entry are kept.
            process.set(LVS_SBI_1, ManagerClient.MAPPER.valueToTree(settings));
            // The whole tree is written back pretty-printed, so keys outside this process entry
            // are kept as they were read.
            ManagerClient.MAPPER.writerWithDefaultPrettyPrinter().writeValue(file, root);
        } catch (IOException | ClassCastException e) {
            result.setErrorCode("unicollectagent.lvs.writeFailed");
            result.setErrorMsg("application configuration not written: " + e.getMessage());
            return result;
        }
        // Runs only after the file has been written, so the reload picks up the new LVS_SBI_1
        // entry.
        LvsIpConvergenceMgr.getInstance().reload();
        result.setStatus(Boolean.TRUE);
        result.setErrorCode("unicollectagent.lvs.success");
        // The message reports the convergence state and virtual addresses as they are after the
        // reload.
        result.setErrorMsg("ip convergence " + LvsIpConvergenceMgr.getInstance().isIpConvergence() + ", vips "
            + LvsIpConvergenceMgr.getInstance().getLvsVips());
        return result;
    }

    @Override
    public ResResult checkHeartBeat(HttpContext context, String port) throws ServiceException {
        ResResult result = new ResResult();
        int portNumber;
        try {
            // Text that is not an integer, such as "80a", is reported as a parameter error rather
            // than as a dead port.
            portNumber = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            result.setErrorCode("unicollectagent.lvs.paramsWrong");
            result.setErrorMsg("invalid port " + port);
            return result;
        }
        // try-with-resources closes the probe socket whether or not the connect succeeds.
        try (Socket socket = new Socket()) {
            // Only the loopback address is probed, so this checks for a listener on this node and
            // never on a remote host.
            socket.connect(new InetSocketAddress("127.0.0.1", portNumber), CONNECT_TIMEOUT);
            result.setStatus(Boolean.TRUE);
            result.setErrorCode("unicollectagent.lvs.alive");
            result.setErrorMsg("port " + portNumber + " is listening");
        } catch (IOException | IllegalArgumentException e) {
            result.setErrorCode("unicollectagent.lvs.dead");
            result.setErrorMsg("port " + portNumber + " is not listening");
        }
        return result;
    }

    /**
     * The process entry of the application: the first whose name starts with the application's name
     * (as the convergence manager looks it up), else a new one under that name
     */
    private static ObjectNode process(ObjectNode processes, String appName) {
        // Entries are checked in the order they were read, and the first name with the prefix
        // wins. Example: app "collector" matches "collector-1" before "collector-2" when it comes
        // first, and it would match "collectorx" as well.
        Iterator<String> names = processes.fieldNames();
        while (names.hasNext()) {
            String name = names.next();
            // An entry whose name matches but whose value is not an object is skipped.
            if (name.startsWith(appName) && processes.get(name).isObject()) {
                return (ObjectNode) processes.get(name);
            }
        }
        // With no match, a new entry is added under exactly the lower-cased application name.
        return processes.putObject(appName);
    }
}
