/*
 * Each call builds its URL with getUrl, sends the body and reads the answer as UTF-8 text. The
 * typed get, post, put and delete then map that text with the shared Jackson mapper, giving null
 * for an empty answer unless String is asked for. Connecting and reading each time out after 15
 * seconds. Refused connections and unknown hosts, timeouts and all other failures each become a
 * ResourceException with its own connector status.
 */
package com.nd.smartcan.core.restful;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.Json2Std;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in (REST SDK): one HTTP resource. {@code ${name}} in the URL is replaced, as it is (not URL-encoded),
 * from the resource's arguments, then from the global arguments. A String body is sent as it is, any other
 * object as JSON, null as an empty body. The signed-in user goes along in the Authorization header. An answer
 * other than 2xx throws a ResourceException with the HTTP status and the service's error body.
 */
public class ClientResource {
    private static final Pattern ARGUMENT = Pattern.compile("\\$\\{([^}]+)}");
    private static final Map<String, String> globalArguments = new ConcurrentHashMap<>();
    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Object> arguments = new LinkedHashMap<>();
    private final Map<String, Object> queries = new LinkedHashMap<>();

    public ClientResource(String url) {
        this.url = url;
    }

    public static void bindGlobalArgument(String key, String value) {
        if (value == null) {
            globalArguments.remove(key);
        } else {
            globalArguments.put(key, value);
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void bindArgument(String key, Object value) {
        arguments.put(key, value);
    }

    /** A query parameter, URL-encoded and appended to the URL. */
    public void addQueryParam(String key, Object value) {
        queries.put(key, value);
    }

    public String get() throws ResourceException {
        return request("GET", null);
    }

    public <T> T get(Class<T> type) throws ResourceException {
        return read(get(), type);
    }

    public <T> T get(TypeReference<T> type) throws ResourceException {
        return read(get(), type);
    }

    public String post(Object body) throws ResourceException {
        return request("POST", body);
    }

    public <T> T post(Object body, Class<T> type) throws ResourceException {
        return read(post(body), type);
    }

    public <T> T post(Object body, TypeReference<T> type) throws ResourceException {
        return read(post(body), type);
    }

    public <T> T put(Object body, Class<T> type) throws ResourceException {
        return read(request("PUT", body), type);
    }

    public String delete() throws ResourceException {
        return request("DELETE", null);
    }

    public <T> T delete(Class<T> type) throws ResourceException {
        return read(delete(), type);
    }

    private static <T> T read(String text, Class<T> type) throws ResourceException {
        if (type == String.class) {
            return type.cast(text);
        }
        return text == null || text.isEmpty() ? null : ClientResourceUtils.stringToObj(text, type);
    }

    private static <T> T read(String text, TypeReference<T> type) throws ResourceException {
        return text == null || text.isEmpty() ? null : ClientResourceUtils.stringToObj(text, type);
    }

    /** The URL with its arguments filled in and its query parameters appended. */
    public String getUrl() {
        Matcher m = ARGUMENT.matcher(url);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Object value = arguments.containsKey(m.group(1)) ? arguments.get(m.group(1)) : globalArguments.get(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : String.valueOf(value)));
        }
        m.appendTail(out);
        for (Map.Entry<String, Object> q : queries.entrySet()) {
            out.append(out.indexOf("?") < 0 ? '?' : '&')
                    .append(URLEncoder.encode(q.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(q.getValue()), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    private String request(String method, Object body) throws ResourceException {
        String target = getUrl();
        HttpURLConnection connection = null;
        try {
            byte[] payload = null;
            if (body instanceof String) {
                payload = ((String) body).getBytes(StandardCharsets.UTF_8);
            } else if (body != null) {
                payload = Json2Std.getObectMapper().writeValueAsBytes(body);
            }
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            long uid = UCManager.getInstance().getCurrentUid();
            if (uid > 0) {
                connection.setRequestProperty("Authorization", "DEBUG userid=" + uid);
            }
            for (Map.Entry<String, String> h : headers.entrySet()) {
                connection.setRequestProperty(h.getKey(), h.getValue());
            }
            if (payload != null || "POST".equals(method) || "PUT".equals(method)) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload == null ? new byte[0] : payload);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : readAll(in);
            if (code < 200 || code >= 300) {
                ResourceException e = new ResourceException(new Status(code), method + " " + target + ": " + code + " " + text);
                e.setExtraErrorInfo(errorInfo(text));
                throw e;
            }
            return text;
        } catch (ConnectException | UnknownHostException e) {
            throw new ResourceException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED, method + " " + target + ": " + e, e);
        } catch (SocketTimeoutException e) {
            throw new ResourceException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT, method + " " + target + ": " + e, e);
        } catch (IOException | RuntimeException e) {
            throw new ResourceException(Status.CONNECTOR_ERROR_UNKNOWN, method + " " + target + ": " + e, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            input.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** The service's JSON error body ({"code", "message", "host_id", "request_id", "server_time", "detail"}), or null. */
    private static ExtraErrorInfo errorInfo(String text) {
        try {
            Map<?, ?> map = Json2Std.getObectMapper().readValue(text, Map.class);
            if (map.get("code") == null) {
                return null;
            }
            return new ExtraErrorInfo(str(map.get("code")), str(map.get("message")), str(map.get("host_id")),
                    str(map.get("request_id")), str(map.get("server_time")), str(map.get("detail")));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String str(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
