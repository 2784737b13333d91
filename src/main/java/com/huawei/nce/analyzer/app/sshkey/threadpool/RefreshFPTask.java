/*
 * Fetches the SSH key fingerprint for one device address and stores it through ICommonParaService
 * as a single-item SSHKeyParam list. The first run for an address starts a Timer that calls setFPT
 * at once and then every 23 hours. A later run for an address already in the static ipList fetches
 * and stores immediately instead. The set is shared by all instances, so the check is per address,
 * not per task.
 */
package com.huawei.nce.analyzer.app.sshkey.threadpool;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.bean.SSHKeyParam;
import com.huawei.nce.analyzer.app.service.inf.ICommonParaService;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.TerminalAccessProtocolParam;
import com.puer.col.cbb.protocol.sshkey.RestSSHKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 刷新ssh key finger print
 *
 */
public class RefreshFPTask implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(FPTask.class);

    private String snmpId;

    private String user;

    private int port;

    private String ip;

    private String neId;

    private ICommonParaService paraService;

    /**
     * Holds the addresses that already have a Timer. run adds entries here but never removes them.
     */
    private static Set<String> ipList = new HashSet<String>();

    /**
     * A zero delay makes the first scheduled refresh run as soon as the Timer starts.
     */
    private static final long DELAY_TIME = 0L;

    /**
     * 82,800,000 ms divided by 3,600,000 ms per hour gives 23 hours between refreshes.
     */
    private static final long INTERVAL_TIME = 82800000L;

    /**
     * This TimerTask belongs to the instance and reads the fields each time it fires. Setter
     * changes made after scheduling therefore apply to the following refreshes.
     */
    private TimerTask fptTask = new TimerTask() {
        @Override
        public void run() {
            setFPT();
        }
    };

    /**
     * 构造方法，初始化任务
     *
     * @param param
     *            param
     * @param paraService
     *            paraService
     */
    public RefreshFPTask(TerminalAccessProtocolParam param, ICommonParaService paraService) {
        // The values are copied from param once, so later changes to param do not reach this task.
        this.neId = param.getNeId();
        this.snmpId = param.getId();
        this.user = param.getUserName();
        this.ip = param.getIp();
        this.port = param.getPort();
        this.paraService = paraService;
    }

    /**
     * 执行任务
     */
    @Override
    public void run() {
        // 判断该ip有没有定时器
        if (ipList.contains(ip)) {
            setFPT();
        }
        // 没有定时器则定时+立即执行
        else {
            // Creates one Timer per newly seen address, each with its own background thread.
            Timer timer = new Timer();
            timer.scheduleAtFixedRate(fptTask, DELAY_TIME, INTERVAL_TIME);
            // Later runs for this address take the immediate branch above instead of scheduling
            // again.
            ipList.add(ip);
        }
    }

    private void setFPT() {
        LOGGER.error("Start get FingerPrint, ip:{}", ip);
        // The returned value is stored as it is. The value is not checked before the update.
        String nesshkey = RestSSHKey.getSSHkeyFingerPrint(user, ip, port);
        LOGGER.error("End get FingerPrint, ip:{}", ip);
        SSHKeyParam sshParam = new SSHKeyParam();
        sshParam.setNeId(neId);
        sshParam.setNeSshKey(nesshkey);
        sshParam.setSnmpId(snmpId);
        List<SSHKeyParam> paraList = new ArrayList<SSHKeyParam>();
        paraList.add(sshParam);
        try {
            // Checked update failures are logged and not rethrown, so a Timer-driven refresh
            // returns normally and the next period still runs.
            paraService.updateSSHkey(paraList);
        } catch (ServiceException e) {
            LOGGER.error("ServiceException Update nesshkey failed.");
        } catch (IOException e) {
            LOGGER.error("IOException Update nesshkey failed.");
        }
    }

    /**
     * @return the snmpId
     */
    public String getSnmpId() {
        return snmpId;
    }

    /**
     * @return the user
     */
    public String getUser() {
        return user;
    }

    /**
     * @return the port
     */
    public int getPort() {
        return port;
    }

    /**
     * @return the ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * @return the neId
     */
    public String getNeId() {
        return neId;
    }

    /**
     * @return the paraService
     */
    public ICommonParaService getParaService() {
        return paraService;
    }

    /**
     * @return the fptTask
     */
    public TimerTask getFptTask() {
        return fptTask;
    }

    /**
     * @param snmpId
     *            the snmpId to set
     */
    public void setSnmpId(String snmpId) {
        this.snmpId = snmpId;
    }

    /**
     * @param user
     *            the user to set
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * @param port
     *            the port to set
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * @param ip
     *            the ip to set
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * @param neId
     *            the neId to set
     */
    public void setNeId(String neId) {
        this.neId = neId;
    }

    /**
     * @param paraService
     *            the paraService to set
     */
    public void setParaService(ICommonParaService paraService) {
        this.paraService = paraService;
    }

    /**
     * @param fptTask
     *            the fptTask to set
     */
    public void setFptTask(TimerTask fptTask) {
        // Replacing the task after run has scheduled it does not change what an already started
        // Timer calls.
        this.fptTask = fptTask;
    }

    /**
     * @return the ipList
     */
    public static Set<String> getIpList() {
        return ipList;
    }

    /**
     * @param ipList
     *            the ipList to set
     */
    public static void setIpList(Set<String> ipList) {
        // This replaces the shared set for every instance. An address missing from the new set
        // gets another Timer on its next run.
        RefreshFPTask.ipList = ipList;
    }
}
