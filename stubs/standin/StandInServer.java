// Stand-in server for the app's .example hosts and NTP time servers (not the real servers): answers on this machine.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One HTTPS server on 127.0.0.1:443 for every .example host the app calls, and the NTP responder
 * on 127.0.0.1:123. The app is pointed here by settings, not code: jdk.net.hosts.file
 * (stubs/standin/hosts) maps the hosts to 127.0.0.1, and the certificate the build makes
 * (target/standin/keystore.p12) is trusted through javax.net.ssl.trustStore.
 *
 * Every request is recorded (requests(), clear()) and printed, one line each with its body.
 */
public final class StandInServer {
    /** Set by a test only: purchases are then verified as paid. By default every order is unpaid. */
    public static volatile boolean paid = false;
    /** Set by a test only: purchase result requests are answered pending (status 100). */
    public static volatile boolean pending = false;
    /** Set by a test only: the tracker uploads then fail (500). By default they are taken. */
    public static volatile boolean failUploads = false;
    /** Set by a test only: the directory the data files are read from; null reads those given at start. */
    public static volatile Path data = null;

    private static StandInServer shared;

    /** A path prefix on a set of hosts, and its answer. */
    private record Route(Set<String> hosts, String prefix, Function<Request, Answers.Answer> answer) {
    }

    private final String keystore;
    private final char[] password;
    private final List<Route> routes;
    private final List<Request> requests = new ArrayList<>();
    private HttpsServer server;
    private ExecutorService executor;
    private NtpResponder ntp;

    /**
     * keystore: the PKCS12 key store the build makes; dataDir: the directory of the data files
     * (config.json, experiments.json, tracker-config.json, geo.json, gdpr.html).
     */
    public StandInServer(String keystore, String password, String dataDir) {
        this.keystore = keystore;
        this.password = password.toCharArray();
        Answers answers = new Answers(Path.of(dataDir));
        Set<String> trackerConfig = Set.of("config.service.example", "config.tracker-cn.example");
        Set<String> tracks = Set.of(
                "log5.tracker.example", "log5.tracker-cn.example", "log3.tracker.example",
                "e5log1.tracker-global.example", "e5log2.tracker-global.example", "e5log3.tracker-global.example",
                "e5log1.tracker-cn.example", "e5log2.tracker-cn.example", "e5log3.tracker-cn.example",
                "e3log1.tracker-global.example", "e3log2.tracker-global.example", "e3log3.tracker-global.example",
                "e5log1.logs-cn.example", "e5log2.logs-cn.example", "e5log3.logs-cn.example",
                "e3log1.logs.example", "e3log2.logs.example", "e3log3.logs.example");
        Set<String> iap = Set.of("iap.example");
        Set<String> cloudSave = Set.of("api.cloudsave-global.example", "api.cloudsave-cn.example");
        CloudSave accounts = new CloudSave();
        // The one dispatch table: the first route whose host set holds the Host header and whose
        // prefix starts the path answers; no route answers 404.
        this.routes = List.of(
                new Route(trackerConfig, "/sapi/v5/1/", answers::fid),
                new Route(trackerConfig, "/sapi/v5/config/", answers::trackerConfig),
                new Route(tracks, "/track/", answers::uploaded),
                new Route(Set.of("remote.example", "remote-cn.example"), "/config/v1/", answers::remoteConfig),
                new Route(Set.of("config.example", "config-cn.example"), "/param/v1/", answers::remoteConfig),
                new Route(Set.of("abconfig.example", "cn.abconfig.example"), "/abtest/v1/", answers::experiments),
                new Route(iap, "/iap/purchase/google/submit", answers::purchaseSubmit),
                new Route(iap, "/iap/subscribe/google/submit", answers::purchaseSubmit),
                new Route(iap, "/iap/purchase/google/result", answers::purchaseResult),
                new Route(iap, "/iap/subscribe/google/result", answers::purchaseResult),
                new Route(Set.of("spatial.vendor.example", "spatial.vendor-cn.example", "geo-service.example"), "/getgeo", answers::geo),
                new Route(Set.of("img.cfg.app.example"), "/res/gdpr/", answers::gdprPage),
                new Route(cloudSave, "/v2/devicereg", accounts::deviceReg),
                new Route(cloudSave, "/v2/socialreg", accounts::socialReg),
                new Route(cloudSave, "/v2/login", accounts::login),
                new Route(cloudSave, "/v2/deluser", accounts::deleteUser),
                new Route(cloudSave, "/v2/update", accounts::update),
                new Route(cloudSave, "/v2/getver", accounts::version),
                new Route(cloudSave, "/v2/fetch", accounts::fetch));
    }

    /**
     * The server of this JVM, made and started on the first call from the system properties
     * standin.keystore (default target/standin/keystore.p12), standin.storepass (default
     * "standin") and standin.data (default stubs/standin).
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            StandInServer created = new StandInServer(
                    System.getProperty("standin.keystore", "target/standin/keystore.p12"),
                    System.getProperty("standin.storepass", "standin"),
                    System.getProperty("standin.data", "stubs/standin"));
            created.start();
            shared = created;
        }
        return shared;
    }

    /** Binds 127.0.0.1:443 (HTTPS) and 127.0.0.1:123 (NTP); does nothing when already started. */
    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        SSLContext ssl;
        try (InputStream in = new FileInputStream(keystore)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            // The JDK's TLS sets up its tables on first use, which fails once Robolectric has
            // installed Conscrypt; so it is used once here, or Conscrypt's TLS is taken when that is
            // installed already.
            ssl = java.security.Security.getProvider("Conscrypt") != null
                    ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            ssl.createSSLEngine();
        } catch (GeneralSecurityException e) {
            throw new IOException("stand-in key store " + keystore + ": " + e, e);
        }
        // The loopback address the hosts file maps the app's hosts to (-Dstandin.address).
        InetAddress local = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
        HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "standin-https");
            thread.setDaemon(true);
            return thread;
        });
        https.setExecutor(executor);
        // The server's dispatcher thread takes the daemon flag of the thread that starts it; a
        // daemon starter keeps the server from holding the JVM open.
        Thread starter = new Thread(https::start, "standin-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        try {
            ntp = new NtpResponder(local, 123);
        } catch (IOException e) {
            https.stop(0);
            executor.shutdownNow();
            throw e;
        }
        server = https;
        System.out.println("[standin] listening on " + local.getHostAddress() + ":443 (HTTPS) and :123 (NTP)");
    }

    public synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        ntp.stop();
        server = null;
        synchronized (StandInServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /** The requests received so far, oldest first (a copy). */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clear() {
        synchronized (requests) {
            requests.clear();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(exchange.getRequestHeaders());
            byte[] body = exchange.getRequestBody().readAllBytes();
            Request request = new Request(host, exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), headers, body,
                    exchange.getRemoteAddress().getAddress().getHostAddress());
            synchronized (requests) {
                requests.add(request);
            }

            Answers.Answer answer = null;
            for (Route route : routes) {
                if (route.hosts().contains(host) && request.path.startsWith(route.prefix())) {
                    answer = route.answer().apply(request);
                    break;
                }
            }
            if (answer == null) {
                answer = new Answers.Answer(404, "not found");
            }
            print(request, answer);

            byte[] bytes = answer.bytes() != null ? answer.bytes() : answer.body().getBytes(StandardCharsets.UTF_8);
            boolean json = answer.body().startsWith("{") || answer.body().startsWith("[");
            String type = answer.bytes() != null ? "application/x-protobuf"
                    : (json ? "application/json" : answer.body().startsWith("<") ? "text/html" : "text/plain") + "; charset=utf-8";
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(answer.code(), bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (RuntimeException e) {
            System.out.println("[standin] error answering " + exchange.getRequestURI() + ": " + e);
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void print(Request request, Answers.Answer answer) {
        StringBuilder line = new StringBuilder("[standin] ").append(request)
                .append(" -> ").append(answer.code()).append(' ').append(answer.body());
        if (request.body.length > 0) {
            String text = request.text();
            line.append("\n[standin]   body: ").append(text != null ? text : "(" + request.body.length + " bytes, not text)");
            String payload = request.payload();
            if (payload != null) {
                line.append("\n[standin]   payload: ").append(payload);
            }
        }
        System.out.println(line);
    }
}
