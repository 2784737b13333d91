// Stand-in for the unified collector engine's command channel to an NE (outside code): commands of
// a built-in plugin go to the HW transport connector service of this program
// (/rest/uniconnectorhwtransservice/v1/connection) over HTTP to the program's own REST host
// (settings nce.rest.host, nce.rest.port). The channel's connection is opened on the first command
// with the NE's CLI login that the collector manager keeps (/rest/unicollectmanagerservice/v3/ne/protocol).
// MML, EQX and CLI commands run over an SSH session, file commands (HFCP, HFTP, SFTP) over SFTP.
package com.huawei.nce.collector.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectorCommandSender implements IngestionCommandSender {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private final EnumProtocol protocol;

    private final String neUuid;

    private final String neIp;

    private String connectionId;

    public ConnectorCommandSender(EnumProtocol protocol, String neUuid, String neIp) {
        this.protocol = protocol;
        this.neUuid = neUuid;
        this.neIp = neIp;
    }

    @Override
    public EnumProtocol getProtocolType() {
        return protocol;
    }

    private String connectorProtocol() {
        return protocol == EnumProtocol.HFCP || protocol == EnumProtocol.SFTP || protocol == EnumProtocol.HFTP ? "SFTP"
            : "SSH";
    }

    @Override
    public synchronized CmdResponse syncSendCommand(String input) {
        ObjectNode command = MAPPER.createObjectNode();
        command.put("command", input);
        command.put("protocol", connectorProtocol());
        JsonNode answer = call("POST", "/uniconnectorhwtransservice/v1/connection/" + connection() + "/commands",
            command);
        checkStatus(answer);
        String hfsPath = answer.path("tempFilePath").isTextual() ? answer.get("tempFilePath").asText() : null;
        String echo = answer.path("result").asText("");
        if ("SSH".equals(connectorProtocol())) {
            // the MML channel hands answers on with lines ended by CRLF, as the NE sends them
            echo = echo.replaceAll("\r?\n", "\r\n");
        }
        return new CmdResponse(echo, hfsPath,
            answer.path("collectTime").asLong(System.currentTimeMillis()));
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

    /**
     * The commands run one after the other in the background; each result comes to the callback.
     */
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
        }, "connector-async-sender");
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Closes the channel's connection at the connector
     */
    public synchronized void close() {
        if (connectionId != null) {
            try {
                call("DELETE", "/uniconnectorhwtransservice/v1/connection/" + connectionId, null);
            } catch (IngestConnectionException e) {
                // the connection is gone already
            }
            connectionId = null;
        }
    }

    private String connection() {
        if (connectionId == null) {
            JsonNode login = call("GET", "/unicollectmanagerservice/v3/ne/protocol/" + neUuid, null).path("cli");
            if (!login.isObject()) {
                throw new IngestConnectionException("101", "no CLI login of NE " + neUuid);
            }
            ObjectNode args = MAPPER.createObjectNode();
            args.putObject("neConnectionArgs").put("uuid", neUuid).put("ip", neIp);
            args.set("protocolParam", login);
            args.put("protocolType", connectorProtocol());
            JsonNode answer = call("POST", "/uniconnectorhwtransservice/v1/connection/custom", args);
            checkStatus(answer);
            connectionId = answer.path("result").asText();
        }
        return connectionId;
    }

    private static void checkStatus(JsonNode answer) {
        if (!answer.path("status").asBoolean(false)) {
            throw new IngestConnectionException(answer.path("errorCode").asText("1"),
                answer.path("errorMsg").asText("connector refused the command"));
        }
    }

    static JsonNode call(String method, String path, JsonNode body) {
        String url = "http://" + RestServer.hostSetting() + ":" + RestServer.portSetting() + "/rest" + path;
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofMinutes(30))
                .header("Content-Type", "application/json").header("Accept", "application/json");
            request.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
                : HttpRequest.BodyPublishers.ofString(MAPPER.writeValueAsString(body), StandardCharsets.UTF_8));
            HttpResponse<String> response = CLIENT.send(request.build(),
                HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            if (response.statusCode() / 100 != 2) {
                throw new IngestConnectionException(String.valueOf(response.statusCode()),
                    method + " " + path + " answered " + response.statusCode() + ": " + response.body());
            }
            return response.body() == null || response.body().isEmpty() ? MAPPER.createObjectNode()
                : MAPPER.readTree(response.body());
        } catch (IOException e) {
            throw new IngestConnectionException("103", method + " " + path + " failed: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IngestConnectionException("103", method + " " + path + " interrupted");
        }
    }
}
