/*
 * Provides the SNMP collector's shared helpers through a single enum instance. The dispatching
 * methods turn a request's raw Variable bindings into ordered name-to-value maps with TypeHelper
 * and IndexParser, and set them on the response as a list of rows. The process methods pass reply
 * PDUs to the SnmpResponseProcessor singleton. checkResponse decides whether a ResponseEvent is
 * usable and otherwise records an error code on the request's response. Further helpers build an
 * SnmpTarget from element parameters, clamp timeouts, create queues, maps and UDP transports, and
 * register or remove a USM; the only instance state is securityModelId, written by addUSM and read
 * by removeUSM.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.SnmpConfigInfo;
import com.huawei.nce.collector.snmp.core.SnmpTarget;
import com.huawei.nce.collector.snmp.model.SnmpCommonNEParam;
import com.huawei.nce.collector.snmp.util.SnmpIpUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang3.StringUtils;
import org.snmp4j.PDU;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * <p/>
 * <p> Here lists the common utility functions for snmp collector.
 * <p>
 */
public enum SnmpUtils
{
    /**
     * Sole value of the enum, so every caller shares one instance and the securityModelId it
     * holds.
     */
    INSTANCE;

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpUtils.class);

    /*
     * SNMP等待队列的容量
     */
    private static final int WAITING_QUEUE_CAPACITY = 100000000;

    /**
     * Security model ID returned by the most recent addUSM call; it stays null until addUSM runs,
     * so removeUSM does nothing before then, and a second addUSM overwrites it.
     */
    private Integer32 securityModelId;

    /**
     * 分发SNMP的GET方法得到的数据
     *
     * @param snmpRequest SNMP请求类
     * @param snmpResp    响应数据类，最终返回给前端的json数据
     */
    public void dispatchingGet(SnmpRequest snmpRequest, SnmpResponse snmpResp)
    {
        // The result is always a one-element list holding a single insertion-ordered map, the same
        // list-of-rows shape that dispatchingGetTable produces; with a null name2value that map
        // stays empty but is still set on the response.
        List<Map<String, Object>> onlyOneName2value4get = new LinkedList<>();

        Map<String, Object> newName2value4get = new LinkedHashMap<>();

        onlyOneName2value4get.add(newName2value4get);

        if (snmpRequest.getName2value() != null)
        {
            initName2Value(snmpRequest, newName2value4get);
        }
        LOGGER.debug("method dispatchingGet id{} - processed data", snmpRequest.getId());
        snmpResp.setRespData(onlyOneName2value4get);
    }

    /**
     * 分发SNMP的GET_TABLE方法得到的数据
     *
     * @param snmpRequest SNMP请求类
     * @param snmpResp    响应数据类，最终返回给前端的json数据
     */
    public void dispatchingGetTable(SnmpRequest snmpRequest, SnmpResponse snmpResp)
    {
        if (snmpRequest == null)
        {
            return;
        }
        List<Map<String, Object>> rows = new LinkedList<>();

        // Each index2row entry is one table row keyed by its OID index suffix; a new ordered map
        // is added to rows before it is filled, so row order follows the iteration order of
        // getIndex2row.
        for (Map.Entry<String, Map<String, Variable>> entry : snmpRequest.getIndex2row().entrySet())
        {
            Map<String, Object> newRow = new LinkedHashMap<>();

            rows.add(newRow);
            String indexSuffix = entry.getKey();
            Map<String, Variable> nonindexRow = entry.getValue();

            // A fresh parser is created for each row, and nextIndex is called once for each name
            // in getIndexList, in that list's order, with the type byte looked up for that name.
            IndexParser indexParser = new IndexParser(indexSuffix);

            // set index
            for (String index : snmpRequest.getIndexList())
            {
                LOGGER.debug("---------------------index={}", indexSuffix);
                LOGGER.debug("---------------------index={}", index);
                LOGGER.debug("---------------------getName2type index={}",
                        snmpRequest.getName2type() != null ? snmpRequest.getName2type().get(index) : null);

                // A missing name2type map, or a name with no entry in it, yields a null type,
                // which is still passed to TypeHelper.getTypeByte.
                String type = snmpRequest.getName2type() != null ? snmpRequest.getName2type().get(index) : null;

                newRow.put(index, indexParser.nextIndex(TypeHelper.getTypeByte(type)));
            }

            // set non-index
            for (Map.Entry<String, Variable> t : nonindexRow.entrySet())
            {
                // Same null-tolerant type lookup as for the index columns, written with Optional:
                // the type is null when name2type is absent or has no entry for the column.
                String dataType = Optional.ofNullable(snmpRequest.getName2type())
                        .map(name2Type -> name2Type.get(t.getKey()))
                        .orElse(null);
                Object value = TypeHelper.convertFromSnmp(t.getKey(), t.getValue(), TypeHelper.getTypeByte(dataType));
                newRow.put(t.getKey(), value);
            }

            // Written after the columns so the raw suffix is kept on every row under this reserved
            // key; a column with the same name is overwritten by it.
            newRow.put("__index_suffix__", indexSuffix);
        }
        LOGGER.debug("method dispatchingGetTable id{} - processed data", snmpRequest.getId());
        snmpResp.setRespData(rows);
    }

    /**
     * 分发SNMP的GET_NEXT方法得到的数据
     *
     * @param snmpRequest SNMP请求类
     * @param snmpResp    响应数据类，最终返回给前端的json数据
     */
    public void dispatchingGetNext(SnmpRequest snmpRequest, SnmpResponse snmpResp)
    {
        if (snmpRequest == null)
        {
            return;
        }
        List<Map<String, Object>> onlyOneName2value4getnext = new LinkedList<>();

        Map<String, Object> newName2value4getnext = new LinkedHashMap<>();

        onlyOneName2value4getnext.add(newName2value4getnext);

        if (snmpRequest.getName2value() != null)
        {
            initName2Value(snmpRequest, newName2value4getnext);

            // The suffix is read from the response's name2nextoid map under the reserved key;
            // index values are parsed only when that entry exists, otherwise the row holds just
            // the converted values.
            String indexSuffix = snmpResp.getName2nextoid().get("__index_suffix__");

            if (indexSuffix != null)
            {
                IndexParser indexParser = new IndexParser(indexSuffix);

                /* 设备有索引时，解析索引后缀并写入各索引的值 */
                for (String index : snmpRequest.getIndexList())
                {
                    String type = snmpRequest.getName2type() != null ? snmpRequest.getName2type().get(index) : null;

                    newName2value4getnext.put(index, indexParser.nextIndex(TypeHelper.getTypeByte(type)));
                }

                // The reserved key is moved out of name2nextoid and into the result row, so after
                // this call it appears only in the result.
                snmpResp.getName2nextoid().remove("__index_suffix__");
                newName2value4getnext.put("__index_suffix__", indexSuffix);
            }
        }
        LOGGER.debug("method dispatchingGetNext id{} - processed data", snmpRequest.getId());
        snmpResp.setRespData(onlyOneName2value4getnext);
    }

    /**
     * 处理SNMP的SET响应信息
     *
     * @param snmpRequest SNMP请求
     * @param response    SNMP响应
     */
    public void processSnmpSetResponse(SnmpRequest snmpRequest, PDU response)
    {
        // This method and the next four only forward to the SnmpResponseProcessor singleton; the
        // table variant also returns its boolean result.
        SnmpResponseProcessor snmpResponseProcessor = SnmpResponseProcessor.getInstance();
        snmpResponseProcessor.processSnmpSetResponse(snmpRequest, response);
    }

    /**
     * 处理SNMP的GET响应信息
     *
     * @param snmpRequest SNMP请求
     * @param response    SNMP响应
     */
    public void processGetResponse(SnmpRequest snmpRequest, PDU response)
    {
        SnmpResponseProcessor snmpResponseProcessor = SnmpResponseProcessor.getInstance();
        snmpResponseProcessor.processGetResponse(snmpRequest, response);
    }

    /**
     * 处理SNMP的GET_NEXT响应信息
     *
     * @param snmpRequest SNMP请求
     * @param response    SNMP响应
     */
    public void processGetNextResponse(SnmpRequest snmpRequest, PDU response)
    {
        SnmpResponseProcessor snmpResponseProcessor = SnmpResponseProcessor.getInstance();
        snmpResponseProcessor.processGetNextResponse(snmpRequest, response);
    }

    /**
     * 处理SNMP的GET_TABLE响应信息
     *
     * @param snmpRequest SNMP请求
     * @param response    SNMP响应
     * @return 处理结果
     */
    public boolean processSnmpGetTableResponse(SnmpRequest snmpRequest, PDU response)
    {
        SnmpResponseProcessor snmpResponseProcessor = SnmpResponseProcessor.getInstance();
        return snmpResponseProcessor.processSnmpGetTableResponse(snmpRequest, response);
    }

    /**
     * 处理SNMP的GET_TABLE-BY-ROW响应信息
     *
     * @param snmpRequest SNMP请求
     * @param response    PDU响应
     */
    public void processSnmpGetTableResponseByRow(SnmpRequest snmpRequest, PDU response)
    {
        SnmpResponseProcessor snmpResponseProcessor = SnmpResponseProcessor.getInstance();
        snmpResponseProcessor.processSnmpGetTableResponseByRow(snmpRequest, response);
    }

    /**
     * 检查SNMP是否响应成功
     * 利用状态码等信息区分超时/其他所有错误类型
     *
     * @param snmpRequest   SNMP请求
     * @param responseEvent 响应事件
     * @return 有无响应
     */
    public boolean checkResponse(SnmpRequest snmpRequest, ResponseEvent responseEvent)
    {
        // Checks run in a fixed order and the first failure decides: an earlier channel failure,
        // an event error (-1), a timeout (-2), a REPORT PDU (-3), a non-zero PDU error status,
        // then a reply from an address other than the target (-3). True is returned only when a
        // reply passes all of them.
        long snmpid = snmpRequest.getId();
        SnmpResponse snmpResp = snmpRequest.getSnmpResponse();

        // 上级方法通道出现异常
        if (-4 == snmpResp.getErrorIndex())
        {
            // An error index of -4 already on the response marks a failure reported by the
            // caller's channel; no new error is recorded, so that code is kept.
            LOGGER.warn("id{} - channel exception - {}", snmpid, snmpRequest);
            return false;
        }

        if (null != responseEvent.getError())
        {
            LOGGER.error("id{} - check responseEvent {} - {}",
                    snmpid,
                    responseEvent.getError(),
                    snmpRequest);

            LOGGER.error(String.valueOf(snmpid), responseEvent.getError());

            // 记录错误
            snmpResp.error(-1, -1, "resp event has error");
            return false;
        }

        // In SNMP4J a null response with no error means no reply arrived within the timeout and
        // retries.
        PDU response = responseEvent.getResponse();

        // 返回码：超时
        if (null == response)
        {
            LOGGER.debug("id{} - timeout - {}", snmpid, snmpRequest);

            snmpResp.error(-2, -2, "timeout");
            return false;
        }

        // 返回码：REPORT类型的PDU
        if (-88 == response.getType())
        {
            // -88 is the signed byte value of the REPORT PDU type; such replies carry report
            // variables instead of the requested data, so their bindings are logged.
            LOGGER.error("id{} - report PDU vbs={} - {}",
                    snmpid,
                    response.getVariableBindings(),
                    snmpRequest);
            snmpResp.error(-3, -3, "report");
            return false;
        }

        // 返回码：pdu错误
        if (0 != response.getErrorStatus())
        {
            LOGGER.error("id{} - check pdu ErrorStatus={}, ErrorStatusText={}, errIndex={} - {}",
                    snmpid, response.getErrorStatus(), response.getErrorStatusText(),
                    response.getErrorIndex(), snmpRequest);

            // The PDU error status is passed as both the status and the index, so the PDU's own
            // error index is kept only in the log.
            snmpResp.error(response.getErrorStatus(), response.getErrorStatus(), "resp has error");
            return false;
        }

        // 返回码：广播ip（非设备实际响应ip）
        Map<String, String> options = snmpRequest.getOptions();
        // Built in the same ip/port form that UdpAddress.toString produces, e.g. port 161 gives
        // the ip text followed by /161; both strings are normalised by SnmpIpUtil.format before
        // they are compared. A missing option becomes the text null, and the comparison then
        // fails.
        String dest = options.get("ip") + "/" + options.get("port");
        String format = responseEvent.getPeerAddress().toString();

        if (!SnmpIpUtil.format(dest).equals(SnmpIpUtil.format(format)))
        {
            LOGGER.error("id{} - broadcast address - {} <-- {}", snmpid, dest, responseEvent.getPeerAddress());
            snmpResp.error(-3, -3, "broadcast address");
            return false;
        }

        return true;
    }

    /**
     * 配置SNMP目标信息
     *
     * @param neparam 网元参数
     * @return SNMP目标类
     */
    public SnmpTarget getSnmpTarget(SnmpCommonNEParam neparam)
    {
        SnmpTarget snmpTarget = new SnmpTarget();

        snmpTarget.setTargetHost(neparam.getIp());
        snmpTarget.setTargetPort(Integer.parseInt(neparam.getSnmpParams().getPort()));
        snmpTarget.setTimeout(neparam.getSnmpParams().getTimeout());
        snmpTarget.setRetries(neparam.getSnmpParams().getRetries());

        String snmpVersion = neparam.getSnmpParams().getVersion();
        // Any version other than "3", compared without case, is configured with read and write
        // communities; only "3" takes the user-based path.
        snmpTarget.setSnmpVersion(snmpVersion);

        // SNMP V1/V2
        if (!snmpVersion.equalsIgnoreCase("3"))
        {
            snmpTarget.setCommunity(neparam.getSnmpParams().getReadCommunity());
            snmpTarget.setWriteCommunity(neparam.getSnmpParams().getWriteCommunity());
        }
        // SNMP V3
        else
        {
            snmpTarget.setPrincipal(neparam.getSnmpParams().getNeUser());

            int privProtocol = neparam.getSnmpParams().getEncryptProt();
            int authProtocol = neparam.getSnmpParams().getAuthProt();
            snmpTarget.setAuthProtocol(authProtocol);
            snmpTarget.setPrivProtocol(privProtocol);
            // The level starts at 0, becomes 1 when the auth protocol is not 20, and becomes 3
            // whenever the priv protocol is not 51, even without auth: auth 20 with priv 51 gives
            // 0, another auth with priv 51 gives 1, and any auth with another priv gives 3.
            snmpTarget.setSecurityLevel((byte) 0);

            // 20: 不认证
            if (authProtocol != 20)
            {
                snmpTarget.setAuthPassword(neparam.getSnmpParams().getAuthProtPwd());
                snmpTarget.setSecurityLevel((byte) 1);
            }
            // 51: 不加密
            if (privProtocol != 51)
            {
                snmpTarget.setPrivPassword(neparam.getSnmpParams().getEncryptProtPwd());
                snmpTarget.setSecurityLevel((byte) 3);
            }

            snmpTarget.setContextName(neparam.getSnmpParams().getEnvName());
            snmpTarget.setContextID(neparam.getSnmpParams().getEngineId());
        }
        return snmpTarget;
    }

    /**
     * 设置超时时间的上限，后续采集就都按此值对待
     *
     * @param seconds 传入的超时时间
     * @return <code>seconds</code>与阈值比较后的超时时间值
     */
    public int guardTimeout(int seconds)
    {
        // The maximum is read from SnmpConfigInfo and parsed on each call; e.g. with a configured
        // maximum of 60, 90 becomes 60 and 30 stays 30. Smaller values, including zero or
        // negatives, pass through unchanged, and a non-numeric setting throws
        // NumberFormatException.
        return seconds > Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpMaxTimeout()) ?
                Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpMaxTimeout())
                : seconds;
    }

    /**
     * add usm
     */
    public Integer32 addUSM()
    {
        // Creates a USM with a newly generated local engine ID and engine boots 0, registers it in
        // the process-wide SecurityModels registry, and keeps its ID for removeUSM.
        USM usm = new USM(SecurityProtocols.getInstance(),
                new OctetString(MPv3.createLocalEngineID()),
                0);

        SecurityModels.getInstance().addSecurityModel(usm);
        securityModelId = new Integer32(usm.getID());
        return securityModelId;
    }

    /**
     * remove usm
     */
    public void removeUSM()
    {
        // Removes the model registered under the stored ID; the field is not reset, so calling
        // again removes by the same ID.
        if (securityModelId != null)
        {
            SecurityModels.getInstance().removeSecurityModel(securityModelId);
        }
    }

    /**
     * 创建设备组映射
     *
     * @return 线程安全的设备IP列表字典
     */
    public ConcurrentMap<Integer, List<String>> newDevGroupMap()
    {
        return new ConcurrentHashMap<>();
    }

    /**
     * 创建设备信息映射
     *
     * @return 线程安全的设备信息字典
     */
    public ConcurrentMap<String, DevInfo> newDevInfoMap()
    {
        return new ConcurrentHashMap<>();
    }

    /**
     * 创建SNMP等待队列
     *
     * @return 阻塞队列
     */
    public BlockingQueue<SnmpRequest> createWaitingQueue()
    {
        // Bounded by WAITING_QUEUE_CAPACITY; once the queue is full, put blocks and offer returns
        // false.
        return new LinkedBlockingQueue<>(WAITING_QUEUE_CAPACITY);
    }

    /**
     * 创建等待SNMP调度队列
     *
     * @return 线程安全的双端队列
     */
    public Deque<SnmpRequest> createSnmpRequestDeque()
    {
        // Unbounded and non-blocking, and usable from several threads at both ends.
        return new ConcurrentLinkedDeque<>();
    }

    /**
     * 创建UDP TransportMapping
     *
     * @param ip   IP
     * @param port 端口
     * @return UDP TransportMapping
     */
    public TransportMapping<?> createTransportMapping(String ip, int port) throws IOException
    {
        // Resolves a host name or a literal address; an unknown host throws UnknownHostException,
        // which is a subclass of IOException.
        InetAddress localInetAddress = InetAddress.getByName(ip);
        DefaultUdpTransportMapping defaultUdpTransportMapping =
                new DefaultUdpTransportMapping(new UdpAddress(localInetAddress, port));

        if (StringUtils.startsWith(defaultUdpTransportMapping.getAddress().toString(), "0.0.0.0"))
        {
            defaultUdpTransportMapping.close();
            LOGGER.error("udp address is invalid.");
            throw new IOException("udp address is invalid.");
        }
        return defaultUdpTransportMapping;
    }

    /**
     * 获取Object的参数类型map
     *
     * @param stringMap 字符串类型map对象
     * @return 校验以后的map对象
     */
    public Map<String, Object> getMapObject(Map<String, String> stringMap)
    {
        // Null input gives null, not an empty map; otherwise the entries are copied into a new
        // HashMap, so the source map's order is not kept.
        if (null == stringMap)
        {
            LOGGER.warn("String map is null.");
            return null;
        }

        Map<String, Object> objectMap = new HashMap<>();
        objectMap.putAll(stringMap);
        return objectMap;
    }

    /**
     * snmp   name2value--->name2value
     */
    private void initName2Value(SnmpRequest snmpRequest, Map<String, Object> name2value)
    {
        if (snmpRequest == null)
        {
            return;
        }
        // Each value is converted by TypeHelper with the type byte for its name (a null type when
        // name2type is absent) and put into the caller's map in name2value's iteration order.
        for (Map.Entry<String, Variable> entry : snmpRequest.getName2value().entrySet())
        {
            String type =
                    snmpRequest.getName2type() != null ? snmpRequest.getName2type().get(entry.getKey()) : null;
            Object value = TypeHelper.convertFromSnmp(entry.getKey(), entry.getValue(), TypeHelper.getTypeByte(type));
            name2value.put(entry.getKey(), value);
        }
    }
}
