/*
 * Stand-in for the collector building block's TelnetProtocolCache (outside code): keeps open Telnet
 * CLI sessions to devices under random keys and runs commands on them, over Apache Commons Net,
 * against the host in the caller's TelParam. Login answers the user and password prompts; a
 * refused login fails with the message USER_OR_PWD_ERROR. With enableSuper = 1 the session then
 * enters the super level ("super <level>" answered with the super password). A reply ends at the
 * CLI prompt (a last line ending in >, #, ] or $) or, when given, at the caller's regular
 * expression; "---- More ----" pages are turned. Settings: nce.col.telnet.timeout (milliseconds,
 * default 30000), nce.col.session.idle.seconds (idle sessions are closed, default 600).
 */
package com.puer.col.cbb.protocol.telnet.impl;

import com.huawei.bsp.deploy.util.SystemUtil;
import com.puer.col.cbb.protocol.CredentialUtil;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.telnet.model.TelParam;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.telnet.TelnetClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TelnetProtocolCache {
    public static final String USER_OR_PWD_ERROR = "USER_OR_PWD_ERROR";

    public static final int LOGIN_REFUSED = 5;

    private static final Logger LOGGER = LoggerFactory.getLogger(TelnetProtocolCache.class);

    private static final Pattern PROMPT = Pattern.compile("[>#\\]$]\\s*$");

    private static final Pattern USER_PROMPT = Pattern.compile("(?i)(user\\s*name|login)\\s*:\\s*$");

    private static final Pattern PASSWORD_PROMPT = Pattern.compile("(?i)password\\s*:\\s*$");

    private static final Pattern MORE = Pattern.compile("(?i)-+\\s*more\\s*-+\\s*$");

    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();

    private TelnetProtocolCache() {
    }

    private static final class Session {
        final TelnetClient client = new TelnetClient();

        final String host;

        InputStream in;

        OutputStream out;

        volatile long lastUsed = System.currentTimeMillis();

        Session(String host) {
            this.host = host;
        }

        void write(String line) throws IOException {
            out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        /**
         * Reads until one of the patterns matches the end of what came in; answers the text and
         * the index of the pattern that matched.
         */
        Object[] readUntil(long timeout, Pattern... ends) throws CommException {
            StringBuilder buf = new StringBuilder();
            long deadline = System.currentTimeMillis() + timeout;
            byte[] chunk = new byte[4096];
            while (System.currentTimeMillis() < deadline) {
                int n;
                try {
                    n = in.read(chunk);
                } catch (SocketTimeoutException e) {
                    continue;
                } catch (IOException e) {
                    throw new CommException(CommException.CONNECT_FAILED, "telnet read from " + host + " failed", e);
                }
                if (n < 0) {
                    throw new CommException(CommException.CONNECT_FAILED, "telnet connection to " + host + " closed");
                }
                buf.append(new String(chunk, 0, n, StandardCharsets.UTF_8));
                String tail = buf.length() > 512 ? buf.substring(buf.length() - 512) : buf.toString();
                Matcher more = MORE.matcher(tail);
                if (more.find()) {
                    buf.setLength(buf.length() - (tail.length() - more.start()));
                    try {
                        out.write(' ');
                        out.flush();
                    } catch (IOException e) {
                        throw new CommException(CommException.CONNECT_FAILED, "telnet write to " + host + " failed", e);
                    }
                    continue;
                }
                for (int i = 0; i < ends.length; i++) {
                    if (ends[i].matcher(tail).find()) {
                        return new Object[] {buf.toString(), i};
                    }
                }
            }
            throw new CommException(CommException.TIMEOUT, "telnet reply from " + host + " timed out");
        }

        void close() {
            try {
                client.disconnect();
            } catch (IOException e) {
                LOGGER.warn("closing telnet session to {} failed: {}", host, e.getMessage());
            }
        }
    }

    private static long timeout() {
        return Long.parseLong(SystemUtil.getSetting("nce.col.telnet.timeout", "NCE_COL_TELNET_TIMEOUT", "30000"));
    }

    public static String addProtocol(TelParam param) throws CommException {
        if (param == null || param.getHostIP() == null || param.getHostIP().isEmpty() || param.getPort() <= 0
            || param.getPort() > 65535) {
            throw new CommException(CommException.CONNECT_FAILED, "telnet host or port is invalid");
        }
        sweep();
        Session session = new Session(param.getHostIP());
        try {
            session.client.setConnectTimeout((int) timeout());
            session.client.connect(param.getHostIP(), param.getPort());
            session.client.setSoTimeout(500);
            session.in = session.client.getInputStream();
            session.out = session.client.getOutputStream();
            login(session, param);
        } catch (IOException e) {
            session.close();
            throw new CommException(CommException.CONNECT_FAILED,
                "telnet connection to " + param.getHostIP() + ":" + param.getPort() + " failed: " + e.getMessage(), e);
        } catch (CommException e) {
            session.close();
            throw e;
        }
        String key = UUID.randomUUID().toString();
        SESSIONS.put(key, session);
        return key;
    }

    private static void login(Session session, TelParam param) throws IOException, CommException {
        long timeout = timeout();
        boolean userSent = false;
        boolean passwordSent = false;
        while (true) {
            Object[] got = session.readUntil(timeout, USER_PROMPT, PASSWORD_PROMPT, PROMPT);
            int which = (Integer) got[1];
            if (which == 2) {
                break;
            }
            if (which == 0) {
                if (userSent) {
                    throw new CommException(LOGIN_REFUSED, USER_OR_PWD_ERROR);
                }
                session.write(param.getUserName() == null ? "" : param.getUserName());
                userSent = true;
            } else {
                if (passwordSent) {
                    throw new CommException(LOGIN_REFUSED, USER_OR_PWD_ERROR);
                }
                session.write(param.getPaswd() == null ? "" : CredentialUtil.plain(param.getPaswd()));
                passwordSent = true;
            }
        }
        if (param.getEnableSuper() == 1) {
            session.write(param.getSuperLevel() > 0 ? "super " + param.getSuperLevel() : "super");
            Object[] got = session.readUntil(timeout, PASSWORD_PROMPT, PROMPT);
            if ((Integer) got[1] == 0) {
                session.write(param.getSuperPassword() == null ? "" : CredentialUtil.plain(param.getSuperPassword()));
                Object[] after = session.readUntil(timeout, PASSWORD_PROMPT, PROMPT);
                if ((Integer) after[1] == 0) {
                    throw new CommException(LOGIN_REFUSED, USER_OR_PWD_ERROR);
                }
            }
        }
    }

    /**
     * Sends one command line and answers the reply without the echoed command and the closing
     * prompt line. repEx, when given, is the regular expression that ends the reply.
     */
    public static String execCmdLine(String telnetKey, String cmd, String repEx, boolean needLogCmd)
        throws CommException {
        Session session = telnetKey == null ? null : SESSIONS.get(telnetKey);
        if (session == null) {
            throw new CommException(CommException.SESSION_NOT_FOUND, "no telnet session for key " + telnetKey);
        }
        session.lastUsed = System.currentTimeMillis();
        LOGGER.debug("telnet {} cmd={}", session.host, needLogCmd ? cmd : "NO_LOG_CMD");
        Pattern end = repEx == null || repEx.isEmpty() ? PROMPT : Pattern.compile(repEx);
        synchronized (session) {
            try {
                session.write(cmd);
            } catch (IOException e) {
                throw new CommException(CommException.CONNECT_FAILED, "telnet write to " + session.host + " failed", e);
            }
            String reply = (String) session.readUntil(timeout(), end)[0];
            return trim(reply, cmd, end == PROMPT);
        }
    }

    private static String trim(String reply, String cmd, boolean dropPrompt) {
        String text = reply.replace("\r", "");
        int first = text.indexOf('\n');
        if (first >= 0 && text.substring(0, first).trim().endsWith(cmd.trim())) {
            text = text.substring(first + 1);
        }
        if (dropPrompt) {
            int last = text.lastIndexOf('\n');
            text = last >= 0 ? text.substring(0, last) : "";
        }
        return text;
    }

    /**
     * Closes and forgets the session; an unknown key is ignored.
     */
    public static void removeProtocol(String telnetKey) {
        Session session = telnetKey == null ? null : SESSIONS.remove(telnetKey);
        if (session != null) {
            session.close();
        }
    }

    private static void sweep() {
        long idle = Long.parseLong(SystemUtil.getSetting("nce.col.session.idle.seconds",
            "NCE_COL_SESSION_IDLE_SECONDS", "600")) * 1000L;
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Session>> it = SESSIONS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Session> e = it.next();
            if (now - e.getValue().lastUsed > idle) {
                it.remove();
                e.getValue().close();
            }
        }
    }
}
