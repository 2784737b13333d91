/*
 * Checks address literals and probes reachability through a shared singleton. isValidIpAddr uses
 * only regular expressions and does no lookup. ping resolves the address, then tries up to count
 * times, stops at the first success, and logs and returns false on resolution or I/O errors.
 */
package com.huawei.nce.collector.snmp.business;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

/**
 * 设备可达性探测：地址格式校验与 ping（ICMP，无权限时 JDK 退回到 TCP echo 端口）
 */
public final class IcmpPingBusiness {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IcmpPingBusiness.class);

    private static final IcmpPingBusiness INSTANCE = new IcmpPingBusiness();

    private static final Pattern IPV4 =
        Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)$");

    /**
     * This pattern checks only the character set and a length of 2 to 45; the colon requirement is
     * tested separately.
     */
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:.]{2,45}$");

    private IcmpPingBusiness() {
    }

    public static IcmpPingBusiness getInstance() {
        return INSTANCE;
    }

    /**
     * 是否为 IPv4 点分地址或 IPv6 地址（只含十六进制数字、冒号和点，且至少一个冒号）
     *
     * @param ip 地址
     * @return 合法返回 true
     */
    public boolean isValidIpAddr(String ip) {
        if (ip == null) {
            return false;
        }
        if (IPV4.matcher(ip).matches()) {
            return true;
        }
        // "1.2.3" fails the IPv4 pattern and has no colon, so it is rejected; "::1" is accepted.
        return ip.indexOf(':') >= 0 && IPV6.matcher(ip).matches();
    }

    /**
     * ping 一个地址，任一次可达即为成功
     *
     * @param ip 地址
     * @param count 次数
     * @param timeoutMillis 每次超时，毫秒
     * @return 可达返回 true
     */
    public boolean ping(String ip, int count, int timeoutMillis) {
        try {
            // Host names are resolved as well, which can mean a DNS lookup; literal addresses are
            // parsed directly.
            InetAddress address = InetAddress.getByName(ip);
            // A count of zero or less returns false without probing, and the worst-case wait is
            // count times timeoutMillis.
            for (int i = 0; i < count; i++) {
                // A negative timeout makes isReachable throw IllegalArgumentException, which is
                // not caught here.
                if (address.isReachable(timeoutMillis)) {
                    return true;
                }
            }
        } catch (UnknownHostException e) {
            LOGGER.error("unknown host {}", ip);
        } catch (IOException e) {
            LOGGER.error("ping {} failed", ip);
        }
        return false;
    }
}
