// Stand-in for the contribution endpoint (not reachable from here): a JDK HTTP server on this machine.
package endpoint;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the contribution endpoint that util.ContributePostTask posts a contributed word to
 * (the "myPref" preference "contributeUrl"). A JDK HTTP server on this machine: it keeps the form
 * fields of each post it receives and answers OK.
 */
public final class ContributeEndpoint {

    private static HttpServer server;
    private static final List<Map<String, String>> received = new CopyOnWriteArrayList<Map<String, String>>();

    /** Starts the server on a free local port, once, and returns the address to post to. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/contribute", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    InputStream in = exchange.getRequestBody();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    Map<String, String> form = new LinkedHashMap<String, String>();
                    for (String pair : body.toString("UTF-8").split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                        }
                    }
                    received.add(form);
                    byte[] ok = "OK".getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, ok.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(ok);
                    out.close();
                }
            });
            server.start();
        }
        return "http://localhost:" + server.getAddress().getPort() + "/contribute";
    }

    /** The form fields of each post received so far, oldest first. */
    public static List<Map<String, String>> received() {
        return received;
    }
}
