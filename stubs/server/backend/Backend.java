// Stand-in for the app's backend, which can't be had here: the JDK's HTTP server on localhost answers the two
// addresses the app posts to (Constants.profileUrl and withdrawUrl) from the accounts that it reads from accounts.csv
// at its start and then keeps in memory.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    /** Points that convert into 1.00 of balance. */
    static final int POINTS_PER_UNIT = 1000;
    /** A check-in is due this long after the last one. */
    static final long CHECK_IN_EVERY = 60 * 60 * 1000L;

    private final Map<String, Map<String, String>> accounts = new LinkedHashMap<>();
    private final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);

    /** Starts on a free port with the accounts of accounts.csv and points the app's Constants at it. */
    public Backend() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/server/backend/accounts.csv"));
        String[] columns = lines.get(0).split(",");
        for (String line : lines.subList(1, lines.size())) {
            Map<String, String> account = new LinkedHashMap<>();
            String[] values = line.split(",", -1);
            for (int i = 0; i < columns.length; i++) {
                account.put(columns[i], values[i]);
            }
            accounts.put(account.get("email"), account);
        }
        server.createContext("/profile", exchange -> serve(exchange, this::profile));
        server.createContext("/withdraw", exchange -> serve(exchange, this::withdraw));
        server.start();
        System.setProperty("backend", "http://localhost:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void serve(HttpExchange exchange, Function<Map<String, String>, Map<String, Object>> handler) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field[1], UTF_8));
            }
        }
        StringBuilder json = new StringBuilder();
        for (Map.Entry<String, Object> field : handler.apply(form).entrySet()) {
            Object value = field.getValue();
            json.append(json.length() == 0 ? '{' : ',').append(quote(field.getKey())).append(':')
                    .append(value instanceof String ? quote((String) value) : value);
        }
        byte[] body = json.append('}').toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static Map<String, Object> result(boolean error, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", error);
        answer.put("message", message);
        return answer;
    }

    private Map<String, Object> profile(Map<String, String> form) {
        Map<String, String> account = signIn(form);
        if (account == null) {
            return result(true, "Wrong email or password");
        }
        Map<String, Object> answer = result(false, "");
        answer.putAll(account);
        answer.remove("password");
        answer.remove("checked_in");
        answer.put("checking", checkInDue(account) ? "Claim" : "Wait");
        return answer;
    }

    private Map<String, Object> withdraw(Map<String, String> form) {
        Map<String, String> account = signIn(form);
        if (account == null || !account.get("User_Stat").equals("1")) {
            return result(true, account == null ? "Wrong email or password" : "Account blocked");
        }
        long points = Long.parseLong(account.get("poin"));
        String way = form.getOrDefault("way", "");
        if (way.equals("checking") && checkInDue(account)) {
            account.put("poin", String.valueOf(points + Long.parseLong(form.get("points"))));
            account.put("checked_in", String.valueOf(System.currentTimeMillis()));
        } else if (way.equals("coinconvert") && points >= POINTS_PER_UNIT) {
            double balance = Double.parseDouble(account.get("bdt")) + (double) points / POINTS_PER_UNIT;
            account.put("bdt", String.format(Locale.ROOT, "%.2f", balance));
            account.put("poin", "0");
        } else {
            return result(true, "No check-in due, fewer than " + POINTS_PER_UNIT + " points to convert, or an unknown way");
        }
        return result(false, "Done");
    }

    private Map<String, String> signIn(Map<String, String> form) {
        Map<String, String> account = accounts.get(form.get("email"));
        return account != null && account.get("password").equals(form.get("password")) ? account : null;
    }

    private static boolean checkInDue(Map<String, String> account) {
        return System.currentTimeMillis() - Long.parseLong(account.get("checked_in")) >= CHECK_IN_EVERY;
    }
}
