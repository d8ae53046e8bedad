package stubs.server;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the local stand-in server: one remote service. A service routes its calls by method and path pattern
 * ({@code /v0.1/goods/{id}}) to its handlers and answers JSON; errors carry the JSON body the clients read
 * ({@code {"code": "...", "message": "..."}}).
 */
public abstract class Service {
    public static final ObjectMapper JSON = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private final List<Object[]> routes = new ArrayList<>();

    /** Adds a route; {name} in the pattern matches one path segment, read with {@link Request#param}. */
    protected void on(String method, String pattern, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([^}]+)}").matcher(pattern);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        routes.add(new Object[]{method, Pattern.compile(regex.toString()), names, handler});
    }

    @SuppressWarnings("unchecked")
    public Response handle(Request request) {
        boolean pathKnown = false;
        for (Object[] r : routes) {
            Matcher m = ((Pattern) r[1]).matcher(request.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!r[0].equals(request.method)) {
                continue;
            }
            List<String> names = (List<String>) r[2];
            for (int i = 0; i < names.size(); i++) {
                request.params.put(names.get(i), decode(m.group(i + 1)));
            }
            try {
                synchronized (this) {
                    return ((Handler) r[3]).handle(request);
                }
            } catch (IOException e) {
                return error(400, "SYS/INVALID_ARGUMENT", String.valueOf(e.getMessage()));
            } catch (Exception e) {
                return error(500, "SYS/INTERNAL_SERVER_ERROR", String.valueOf(e));
            }
        }
        return pathKnown ? error(405, "SYS/METHOD_NOT_ALLOWED", request.method + " " + request.path)
                : error(404, "SYS/NOT_FOUND", request.path);
    }

    /** Reads a seed file of stubs/server/data (on the class path under server/). */
    protected static <T> T seed(String file, TypeReference<T> type) {
        try (InputStream in = Service.class.getClassLoader().getResourceAsStream("server/" + file)) {
            if (in == null) {
                throw new IllegalStateException("no seed file " + file);
            }
            return JSON.readValue(in, type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Response json(int status, Object body) {
        try {
            return new Response(status, "application/json; charset=utf-8", body == null ? "" : JSON.writeValueAsString(body));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Response ok(Object body) {
        return json(200, body);
    }

    public static Response error(int status, String code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        return json(status, body);
    }

    /** A path segment: "+" stays itself. */
    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** A query part: "+" is a space. */
    static String decodeQuery(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** One call: method, path below the host, query, body and headers. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;
        private final Headers headers;

        Request(String method, String path, String rawQuery, String body, Headers headers) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.headers = headers;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    query.put(decodeQuery(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decodeQuery(pair.substring(eq + 1)));
                }
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers == null ? null : headers.getFirst(name);
        }

        /** The signed-in caller, from the header "Authorization: DEBUG userid=<uid>"; 0 for none. */
        public long caller() {
            String auth = header("Authorization");
            return auth == null || !auth.startsWith("DEBUG userid=") ? 0 : Long.parseLong(auth.substring("DEBUG userid=".length()).trim());
        }

        /** The query value as a number, or the default when absent or not a number. */
        public long queryLong(String name, long defaultValue) {
            try {
                return Long.parseLong(query.get(name));
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }

        public <T> T body(Class<T> type) throws IOException {
            return JSON.readValue(body, type);
        }

        public Map<String, Object> bodyMap() throws IOException {
            return body == null || body.isEmpty() ? new LinkedHashMap<>() : JSON.readValue(body, new TypeReference<Map<String, Object>>() {
            });
        }
    }

    public static class Response {
        public final int status;
        public final String contentType;
        public final String body;

        public Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
