/*
 * Stand-in for the transport element manager's collect services (outside code: the server that
 * manages the NEs), served by this program's REST host. It keeps what it is told of its NEs (an NE
 * by its physical id, phyID = extended id * 65536 + basic id, written "extended-basic" in names):
 *   PUT  /rest/emlpubservice/v1/collect/scripts/{phyID}           the NE's configuration script (lines)
 *   PUT  /rest/emlperfservice/v1/collect/hisdata/{phyID}/{slotID}  history performance records of a
 *                                                                  board (slotID = frame * 65536 + slot)
 * and answers the export calls of a collector from that, writing the export files into the public
 * area of HFS, where the file server keeps them:
 *   POST /rest/emlpubservice/v1/collect/startScriptExportTask {phyIDList, parentSubnetIDList, userID}:
 *        hfs_public/script/ScriptExport_{time}_{taskID}/{extended-basic}.txt for each NE it was told the
 *        script of; {retCode 0, taskID, misID}, retCode 1 when it holds none of them
 *   POST /rest/emlpubservice/v1/collect/getScriptTaskProgress {taskID, misID}: {retCode, percent,
 *        exportFilePath}
 *   GET  /rest/emlpubservice/v1/collect/getLatestScriptPath: {lastetExportFilePath} of the last
 *        export ("" before any)
 *   POST /rest/emlperfservice/v1/collect/queryhisdata {cpList [{phyID, slotID, cpType}], customPath, ...}:
 *        hfs_public/trans/perf/dump/PerfLog/Custom/{customPath}/{extended-basic}.txt with the records
 *        of the listed boards of each NE; {retCode 0, taskID, misID}, retCode 1 for no board
 *   POST /rest/emlperfservice/v1/collect/getPerfTaskProgress {taskID, misID}: {retCode, percent,
 *        pfmFileExist (1 when a file was written)}
 * An export is made when it is started, so its progress is 100 from then on; an unknown task is
 * answered retCode 1.
 */
package com.huawei.eml.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.nce.hfs.api.HFSFile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.stereotype.Component;

@Component
@Path("/rest")
public class ElementManagerCollectService {
    private static final String SCRIPT_DIR = "hfs_public/script/";

    private static final String PERF_DIR = "hfs_public/trans/perf/dump/PerfLog/Custom/";

    private static final int ID_FACTOR = 65536;

    private final Map<Integer, List<String>> scripts = new ConcurrentHashMap<>();

    private final Map<String, List<String>> hisdata = new ConcurrentHashMap<>();

    private final Map<Integer, Map<String, Object>> tasks = new ConcurrentHashMap<>();

    private final AtomicInteger taskIds = new AtomicInteger();

    private volatile String latestScriptPath = "";

    @PUT
    @Path("/emlpubservice/v1/collect/scripts/{phyID}")
    public Map<String, Object> tellScript(@PathParam("phyID") String phyId, List<String> lines)
        throws ServiceException {
        scripts.put(number(phyId), lines == null ? new ArrayList<>() : new ArrayList<>(lines));
        return result(0);
    }

    @PUT
    @Path("/emlperfservice/v1/collect/hisdata/{phyID}/{slotID}")
    public Map<String, Object> tellHisdata(@PathParam("phyID") String phyId, @PathParam("slotID") String slotId,
        List<String> records) throws ServiceException {
        hisdata.put(number(phyId) + "/" + number(slotId), records == null ? new ArrayList<>() : new ArrayList<>(records));
        return result(0);
    }

    @POST
    @Path("/emlpubservice/v1/collect/startScriptExportTask")
    public synchronized Map<String, Object> startScriptExportTask(Map<String, Object> body) throws ServiceException {
        int taskId = taskIds.incrementAndGet();
        String exportPath = "ScriptExport_" + System.currentTimeMillis() + "_" + taskId;
        int written = 0;
        for (Object phyId : list(body, "phyIDList")) {
            List<String> script = scripts.get(number(String.valueOf(phyId)));
            if (script != null) {
                write(SCRIPT_DIR + exportPath + "/" + neName(number(String.valueOf(phyId))) + ".txt", script);
                written++;
            }
        }
        if (written == 0) {
            return result(1);
        }
        latestScriptPath = exportPath;
        Map<String, Object> task = result(0);
        task.put("percent", 100);
        task.put("exportFilePath", exportPath);
        return started(taskId, task);
    }

    @POST
    @Path("/emlpubservice/v1/collect/getScriptTaskProgress")
    public Map<String, Object> getScriptTaskProgress(Map<String, Object> body) {
        return progress(body);
    }

    @GET
    @Path("/emlpubservice/v1/collect/getLatestScriptPath")
    public Map<String, Object> getLatestScriptPath() {
        Map<String, Object> answer = result(0);
        answer.put("lastetExportFilePath", latestScriptPath);
        return answer;
    }

    @POST
    @Path("/emlperfservice/v1/collect/queryhisdata")
    public synchronized Map<String, Object> queryHisdata(Map<String, Object> body) throws ServiceException {
        Object customPath = body == null ? null : body.get("customPath");
        Collection<?> boards = list(body, "cpList");
        if (customPath == null || boards.isEmpty()) {
            return result(1);
        }
        Map<Integer, List<String>> files = new TreeMap<>();
        for (Object item : boards) {
            Map<?, ?> board = item instanceof Map ? (Map<?, ?>) item : null;
            if (board == null) {
                throw new ServiceException("bad board " + item, 400);
            }
            int phyId = number(String.valueOf(board.get("phyID")));
            List<String> records = hisdata.get(phyId + "/" + number(String.valueOf(board.get("slotID"))));
            if (records != null) {
                files.computeIfAbsent(phyId, k -> new ArrayList<>()).addAll(records);
            }
        }
        for (Map.Entry<Integer, List<String>> file : files.entrySet()) {
            write(PERF_DIR + customPath + "/" + neName(file.getKey()) + ".txt", file.getValue());
        }
        Map<String, Object> task = result(0);
        task.put("percent", 100);
        task.put("pfmFileExist", files.isEmpty() ? 0 : 1);
        return started(taskIds.incrementAndGet(), task);
    }

    @POST
    @Path("/emlperfservice/v1/collect/getPerfTaskProgress")
    public Map<String, Object> getPerfTaskProgress(Map<String, Object> body) {
        return progress(body);
    }

    private Map<String, Object> started(int taskId, Map<String, Object> task) {
        tasks.put(taskId, task);
        Map<String, Object> answer = result(0);
        answer.put("taskID", taskId);
        answer.put("misID", taskId);
        return answer;
    }

    private Map<String, Object> progress(Map<String, Object> body) {
        Object taskId = body == null ? null : body.get("taskID");
        Map<String, Object> task = taskId instanceof Number ? tasks.get(((Number) taskId).intValue()) : null;
        if (task == null) {
            Map<String, Object> unknown = result(1);
            unknown.put("percent", 0);
            unknown.put("pfmFileExist", 0);
            return unknown;
        }
        return new LinkedHashMap<>(task);
    }

    private static void write(String hfsPath, List<String> lines) throws ServiceException {
        HFSFile file = new HFSFile(hfsPath);
        try {
            Files.createDirectories(file.toPath().getParent());
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ServiceException("export file " + hfsPath + " not written: " + e.getMessage(), 500);
        }
    }

    /**
     * An NE's id as the element manager writes it in file names: "extended-basic"
     */
    private static String neName(int phyId) {
        return phyId / ID_FACTOR + "-" + phyId % ID_FACTOR;
    }

    private static Collection<?> list(Map<String, Object> body, String name) {
        Object value = body == null ? null : body.get(name);
        return value instanceof Collection ? (Collection<?>) value : new ArrayList<>();
    }

    private static int number(String value) throws ServiceException {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ServiceException("bad id " + value, 400);
        }
    }

    private static Map<String, Object> result(int retCode) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("retCode", retCode);
        return result;
    }
}
