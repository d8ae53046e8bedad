package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The local stand-in server for the remote services the app calls (they can't be had). It listens on 127.0.0.1
 * on a free port and serves every service under the name of its host: the framework stand-in points
 * {@code https://<host>.example/<path>} at {@code <base>/<host>.example/<path>}. Each service keeps its state in
 * memory, seeded from the data files in stubs/server/data and changed by the calls.
 */
public final class LocalServer {
    private static HttpServer server;
    private static String base;
    private static final Map<String, Service> services = new LinkedHashMap<>();

    private LocalServer() {
    }

    /** Starts the server once per process, gives every service its seed state again, and returns the base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("local server can't listen", e);
            }
            server.createContext("/", LocalServer::dispatch);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        }
        reset();
        return base;
    }

    /** The services, by the host name they stand in for, each with its seed state. */
    public static synchronized void reset() {
        services.clear();
        services.put("aqapi.portal.example", new UserCenterService());
        services.put("schedule.platform.example", new ScheduleService());
        services.put("imemotion.portal.example", new EmotionMallService());
        services.put("vip.portal.example", new VipService());
        services.put("dynamic.platform.example", new ReminderService());
        services.put("pack2.platform.example", new BackpackService());
        AuctionService auction = new AuctionService();
        services.put("auction-server.platform.example", auction);
        services.put("trade.platform.example", new TradeService(auction));
        services.put("im-broadcasts.platform.example", new LiveService());
        services.put("trading.portal.example", services.get("trade.platform.example"));
    }

    /** The service that stands in for the host, for tests that look at its state. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Service> T service(String host) {
        return (T) services.get(host);
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        Service.Response response;
        try {
            String path = exchange.getRequestURI().getRawPath();
            int slash = path.indexOf('/', 1);
            String host = slash < 0 ? path.substring(1) : path.substring(1, slash);
            Service service;
            synchronized (LocalServer.class) {
                service = services.get(host);
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            Service.Request request = new Service.Request(exchange.getRequestMethod(),
                    slash < 0 ? "/" : path.substring(slash), exchange.getRequestURI().getRawQuery(),
                    new String(body, StandardCharsets.UTF_8), exchange.getRequestHeaders());
            response = service == null ? Service.error(404, "SYS/NOT_FOUND", "no service " + host) : service.handle(request);
        } catch (RuntimeException e) {
            response = Service.error(500, "SYS/INTERNAL_SERVER_ERROR", String.valueOf(e));
        }
        byte[] out = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
