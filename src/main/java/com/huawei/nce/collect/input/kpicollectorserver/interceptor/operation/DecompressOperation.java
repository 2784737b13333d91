/*
 * Takes the Base64 text in an event's "detail" header, inflates it as a zlib stream, splits the
 * result into lines and turns each long enough line into a new event that copies the input's
 * headers. executeOperation drives the flow: decode, then unzipSyslogContent, then
 * parseSyslogContent, then append to the caller's list. A read failure during inflation yields an
 * empty byte array, which produces no events, so the caller gets nothing added rather than an
 * exception.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.operation;

import com.huawei.nce.collector.BasicEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.InflaterInputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Event;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述：
 *    数据集解压操作
 */
public class DecompressOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(DecompressOperation.class);

    /**
     * Chunk size for each read from the inflater; the output stream grows as needed, so this
     * limits only the size of each read, not the payload.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024;

    /**
     * Lines of five characters or fewer are dropped, so a line needs at least six characters to
     * become an event.
     */
    private static final int MIN_LOG_LENGTH = 5;

    private static final int DEFAULT_BUFFER_OFFSET = 0;

    private boolean compress;

    /**
     * A missing or empty "detail" header returns without touching outEventList; malformed Base64
     * makes the decoder throw IllegalArgumentException, which is not caught here.
     */
    public void executeOperation(Event inEvent, List<Event> outEventList) {
        String syslogItem = inEvent.getHeaders().get("detail");
        if (StringUtils.isEmpty(syslogItem)) {
            LOGGER.warn("Syslog item message is empty, return");
            return;
        }

        byte[] syslogContent = unzipSyslogContent(Base64.getDecoder().decode(syslogItem));
        outEventList.addAll(parseSyslogContent(syslogContent, inEvent));
    }

    // 解压缩syslog数据集
    private byte[] unzipSyslogContent(byte[] syslogContent) {
        // Stays empty if reading fails, because toByteArray is never reached, so bytes inflated
        // before the failure are discarded.
        byte[] content = new byte[0];
        ByteArrayInputStream inputStream = new ByteArrayInputStream(syslogContent);
        InflaterInputStream inflaterInputStream = new InflaterInputStream(inputStream);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            int num;

            // Reads until the inflater reports -1 at end of stream, writing only the num bytes
            // actually filled in each pass.
            while (true) {
                num = inflaterInputStream.read(buffer, DEFAULT_BUFFER_OFFSET, DEFAULT_BUFFER_SIZE);
                if (num == -1) {
                    break;
                }
                outputStream.write(buffer, DEFAULT_BUFFER_OFFSET, num);
            }

            content = outputStream.toByteArray();
            outputStream.flush();

        } catch (IOException e) {
            LOGGER.error("Parse syslog gzip data error: ", e);
        } finally {
            // Each stream is closed separately so that a failure closing one still lets the others
            // close.
            closeStream(outputStream);
            closeStream(inflaterInputStream);
            closeStream(inputStream);
        }
        return content;
    }

    // 将syslog数据进行处理，并组装成Event对象
    private List<Event> parseSyslogContent(byte[] content, Event inEvent) {
        final List<Event> outEventList = new ArrayList<>();
        String logContent = new String(content, StandardCharsets.UTF_8);
        // Splitting on the platform line separator means that on a system whose separator is "\n",
        // a payload joined with "\r\n" keeps the "\r" on each line; split also drops trailing
        // empty strings.
        String[] logs = logContent.split(System.lineSeparator());

        for (String log : logs) {
            // 丢掉无意义的事件
            if (log.length() > MIN_LOG_LENGTH) {
                Event event = new BasicEvent();
                // Every line event starts from a full copy of the source headers, and only
                // "detail" is then replaced with the line.
                event.getHeaders().putAll(inEvent.getHeaders());
                // Drops the line's final character, e.g. "abcdefg" becomes "abcdef".
                String unitLog = log.substring(DEFAULT_BUFFER_OFFSET, log.length() - 1);
                event.getHeaders().put("detail", unitLog);
                outEventList.add(event);
            }
        }
        return outEventList;
    }

    private void closeStream(Closeable stream) {
        try {
            stream.close();
        } catch (IOException e) {
            LOGGER.error("Close zip input stream error", e);
        }
    }

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }
}
