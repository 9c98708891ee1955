package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: an HTTP server on loopback that holds
 * the persons given to it and answers PersonService's two requests by lookup. A request whose
 * "token" header belongs to no person is refused with 401.
 */
public class PersonBackend {
    private final HttpServer server;
    private final Map<String, String> personIdByToken = new HashMap<>();
    private final Map<String, Object> accountsByPersonId = new HashMap<>();
    private final Map<String, Object> completeByPersonId = new HashMap<>();

    public PersonBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/person/accounts", exchange ->
                answer(exchange, accountsByPersonId, personIdByToken.get(token(exchange))));
        server.createContext("/person/find", exchange ->
                answer(exchange, completeByPersonId, queryParameter(exchange, "personID")));
        server.start();
    }

    public synchronized void addPerson(String token, String personId, Object accounts, Object complete) {
        personIdByToken.put(token, personId);
        accountsByPersonId.put(personId, accounts);
        completeByPersonId.put(personId, complete);
    }

    public void stop() {
        server.stop(0);
    }

    private static String token(HttpExchange exchange) {
        return exchange.getRequestHeaders().getFirst("token");
    }

    private static String queryParameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private synchronized void answer(HttpExchange exchange, Map<String, Object> records, String personId) throws IOException {
        Object record = records.get(personId);
        int status = !personIdByToken.containsKey(token(exchange)) ? 401 : record == null ? 404 : 200;
        byte[] body = status == 200 ? new Gson().toJson(record).getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
