package com.huawei.nce.rtnfault;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.common.ssh.session.CliSession;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * An OptiX RTN 950 microwave NE for the RTN collection tests, reached at the SSH device peer: boards
 * ISU2 (slot 1), IF1 (slots 3 and 5) and the two CSHU control boards (slots 7 and 8), and the MML
 * answers of the queries in the RTN collect items. MML answers reach the plugins the way the MML
 * connector hands them on, lines ended by CRLF.
 */
public final class RtnNe {
    public static final String PRODUCT_TYPE = "OptiX RTN 950";

    /**
     * The last line of an MML answer: the NE's prompt with the logged-in user.
     */
    public static final String MML_END = "#0-9:admin [127.0.0.1][2024-05-06 10:30:00+08:00]>";

    private RtnNe() {
    }

    public static void answers(SshDevicePeer peer) {
        peer.answer(":cfg-get-board",
            "BID   BDTYPE   STATE",
            "1     ISU2     Normal",
            "3     IF1      Normal",
            "5     IF1      Normal",
            "7     CSHU     Normal",
            "8     CSHU     Normal",
            "Total records: 5");
        peer.answer(":hsc-get-work",
            "MASTER  STATE   SLAVE   STATE   SWITCH",
            "  7     Good    8       Good    Enable");
        peer.answer(":alm-get-curdata",
            "ALMID  BID  LEVEL     NAME",
            "101    3    critical  MW_LOF",
            "Total records: 1");
        peer.answer(":alm-get-hisdata",
            "ALMID  BID  LEVEL  NAME      CLEARED",
            "88     5    major  MW_RDI    2024-05-05 08:00:00",
            "Total records: 1");
        peer.answer(":alm-get-hisdata-ext", "ALMID  BID", "Total records: 0");
        peer.answer(":cfg-get-bdinfo:1", "BoardType=SL91ISU2", "BarCode=0301A1");
        peer.answer(":cfg-get-bdinfo:3", "BoardType=SL91IF1", "BarCode=0520B3");
        peer.answer(":cfg-get-bdinfo:5", "BoardType=SL91IF1", "BarCode=0520B5");
        peer.answer(":mon-get-list:7", "MON-ID  STATE", "1       running", "Total records: 1");
        peer.answer(":mon-get-list:8", "MON-ID  STATE", "2       running", "Total records: 1");
        peer.answer(":cfg-get-ethport",
            "PORT   NAME       STATE",
            "1      ge-1/0/1   up",
            "2      ge-1/0/2   down",
            "Total records: 2",
            MML_END);
        peer.answer(":eth-get-portstat:1", "PORT  RX-PKTS  TX-PKTS", "1     1024     2048");
        peer.answer(":eth-get-portstat:2", "PORT  RX-PKTS  TX-PKTS", "2     0        0");
        peer.answer(":sftm-show-dir:7,\"ofs1/log\"", dir("ofs1/log", "05-06-2024  10:30  AM  13  bb0.log",
            "05-06-2024  10:31  AM  <DIR>  old", "05-06-2024  10:32  AM  21  ims.log"));
        peer.answer(":sftm-show-dir:8,\"ofs1/log\"", dir("ofs1/log"));
        peer.answer(":cfg-get-temperature", "BID  TEMPERATURE", "7    41", "8    43", "Total records: 2");
    }

    /**
     * An answer of sftm-show-dir: four lines ahead of the listing and two after it (the prompt
     * closes the answer).
     */
    static String[] dir(String path, String... entries) {
        List<String> lines = new ArrayList<>();
        Collections.addAll(lines, "Start interact.", "", "show-dir result:     [7]" + path, "      Dir   2024-05-06   10:40:00");
        Collections.addAll(lines, entries);
        Collections.addAll(lines, "", "End interact.");
        return lines.toArray(new String[0]);
    }

    /**
     * The command channels of the NE: MML over an SSH session to the peer (answers with CRLF line
     * ends), and the other given protocols as the harness builds them.
     *
     * @return the channels; close them with {@link TnCollectHarness#close(Map)} on {@link #sessions}
     */
    public static Map<EnumProtocol, CommandSender> senders(SshDevicePeer peer, Map<EnumProtocol, CommandSender> sessions,
        EnumProtocol... protocols) throws Exception {
        return senders(peer, TnCollectHarness.connect(peer), sessions, protocols);
    }

    /**
     * The same channels over a session already logged in to the peer, which the caller closes.
     */
    public static Map<EnumProtocol, CommandSender> senders(SshDevicePeer peer, CliSession session,
        Map<EnumProtocol, CommandSender> sessions, EnumProtocol... protocols) {
        List<EnumProtocol> all = new ArrayList<>();
        all.add(EnumProtocol.MML);
        Collections.addAll(all, protocols);
        sessions.putAll(TnCollectHarness.senders(peer, session, all.toArray(new EnumProtocol[0])));
        Map<EnumProtocol, CommandSender> senders = new EnumMap<>(sessions);
        senders.put(EnumProtocol.MML, new CrlfSender((IngestionCommandSender) sessions.get(EnumProtocol.MML)));
        return senders;
    }

    /**
     * The MML connector's channel: each answer's lines end with CRLF.
     */
    static final class CrlfSender implements IngestionCommandSender {
        private final IngestionCommandSender session;

        CrlfSender(IngestionCommandSender session) {
            this.session = session;
        }

        @Override
        public EnumProtocol getProtocolType() {
            return EnumProtocol.MML;
        }

        @Override
        public CmdResponse syncSendCommand(String input) {
            CmdResponse answer = session.syncSendCommand(input);
            return new CmdResponse(answer.getCliResult().replace("\n", "\r\n"), answer.getHfsFilePath(),
                answer.getCollectTime());
        }

        @Override
        public CmdResponse syncSendCommand(String input, IngestionCommandConfig config) {
            return syncSendCommand(input);
        }

        @Override
        public void asyncSendCommand(String input, SendCommandCallback callback) {
            asyncSendCommand(Collections.singletonList(input), null, callback);
        }

        @Override
        public void asyncSendCommand(String input, IngestionCommandConfig config, SendCommandCallback callback) {
            asyncSendCommand(Collections.singletonList(input), config, callback);
        }

        @Override
        public void asyncSendCommand(List<String> input, IngestionCommandConfig config, SendCommandCallback callback) {
            List<String> commands = new ArrayList<>(input);
            Thread worker = new Thread(() -> {
                for (String command : commands) {
                    try {
                        callback.onSuccess(command, syncSendCommand(command));
                    } catch (IngestConnectionException e) {
                        callback.onFailed(command, null, e.getErrorCode(), e.getMessage());
                    }
                }
            }, "rtn-async-sender");
            worker.setDaemon(true);
            worker.start();
        }
    }
}
