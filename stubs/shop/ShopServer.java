/*
 * Stand-in for the shop's web service and its login, which can't be had here: an HTTPS server on
 * 127.0.0.1:443 that answers both hosts the app names (the hosts file beside this one points them
 * at this machine). JDK only. Run from the project's root:
 *   java stubs/shop/ShopServer.java stubs/shop <PKCS12 keystore> <its password>
 * /calls/appcall2.asp?licence=L answers shops/L.json, or 404 for an unknown licence;
 * /modules/calls/uac.asp?...&licence=L&email=E&pass=P checks E and P against accounts.txt and
 * answers the login XML with a token it issues, or 0.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {

    public static void main(String[] args) throws Exception {
        Path folder = Path.of(args[0]);
        char[] password = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[1]))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/calls/appcall2.asp", exchange -> {
            String licence = query(exchange).getOrDefault("licence", "");
            Path shop = folder.resolve("shops").resolve(licence + ".json");
            if (licence.matches("\\w+") && Files.isRegularFile(shop)) {
                reply(exchange, 200, Files.readString(shop));
            } else {
                reply(exchange, 404, "unknown licence");
            }
        });
        server.createContext("/modules/calls/uac.asp", exchange -> {
            Map<String, String> q = query(exchange);
            String answer = "0";
            for (String line : Files.readAllLines(folder.resolve("accounts.txt"))) {
                String[] account = line.trim().split("\\s+");
                if (account.length == 3 && account[0].equals(q.get("licence"))
                        && account[1].equals(q.get("email")) && account[2].equals(q.get("pass"))) {
                    String token = UUID.randomUUID().toString();
                    answer = "<uac><details><email>" + account[1] + "</email><token>" + token
                            + "</token></details></uac>";
                }
            }
            reply(exchange, 200, answer);
        });
        server.start();
        System.out.println("ShopServer: listening on https://127.0.0.1:443");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
