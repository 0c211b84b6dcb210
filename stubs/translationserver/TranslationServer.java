package translationserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Cloud Translation v2 server: answers language/translate/v2 on 127.0.0.1 with
 * {"data":{"translations":[{"translatedText":"…"}]}}. It translates word by word, Bengali to
 * English or English to Bengali, with the glossary.tsv beside it; a word it does not know passes
 * unchanged. A request without key or q gets HTTP 400 with {"error":{"errors":[{"message","reason"}]}}.
 */
public final class TranslationServer {
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}\\p{N}']+");

    private final Map<String, String> bengaliToEnglish = new HashMap<>();
    private final Map<String, String> englishToBengali = new HashMap<>();
    private final HttpServer server;

    public TranslationServer() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                TranslationServer.class.getResourceAsStream("glossary.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] pair = line.split("\t");
                if (pair.length == 2) {
                    bengaliToEnglish.put(pair[0], pair[1]);
                    englishToBengali.putIfAbsent(pair[1].toLowerCase(Locale.ROOT), pair[0]);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/language/translate/v2", this::handle);
        server.start();
    }

    /** The base URL to give the app's translateBaseUrl setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            // Only query-string parameters are read, and a repeated q keeps its last value, so
            // exactly one translation comes back; the Cloud Translation API also reads a
            // form-encoded POST body and returns one translation per q.
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject body = new JsonObject();
        int status = 200;
        // Any non-empty key is accepted, whereas the real service rejects keys it does not
        // recognise.
        if (params.getOrDefault("key", "").isEmpty()) {
            status = 400;
            body.add("error", error("The request is missing a valid API key.", "forbidden"));
        } else if (params.getOrDefault("q", "").isEmpty()) {
            status = 400;
            body.add("error", error("Required Text", "required"));
        } else {
            JsonObject translation = new JsonObject();
            translation.addProperty("translatedText", translate(params.get("q"), params.get("source"), params.get("target")));
            JsonArray translations = new JsonArray();
            translations.add(translation);
            JsonObject data = new JsonObject();
            data.add("translations", translations);
            body.add("data", data);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String message, String reason) {
        JsonObject entry = new JsonObject();
        entry.addProperty("message", message);
        entry.addProperty("reason", reason);
        JsonArray errors = new JsonArray();
        errors.add(entry);
        JsonObject error = new JsonObject();
        error.add("errors", errors);
        return error;
    }

    /** Replaces each known word of text; every other character stays as it is. */
    String translate(String text, String source, String target) {
        // Only the bn/en and en/bn pairs translate; any other pair, or a missing source, returns
        // the text unchanged, whereas the real service detects the source and handles other
        // languages.
        boolean toEnglish = "bn".equals(source) && "en".equals(target);
        boolean toBengali = "en".equals(source) && "bn".equals(target);
        StringBuffer out = new StringBuffer();
        Matcher word = WORD.matcher(text);
        while (word.find()) {
            String found = null;
            if (toEnglish) {
                found = bengaliToEnglish.get(word.group());
            } else if (toBengali) {
                found = englishToBengali.get(word.group().toLowerCase(Locale.ROOT));
            }
            // The result is not HTML-escaped, whereas the real service escapes its output by
            // default.
            word.appendReplacement(out, Matcher.quoteReplacement(found != null ? found : word.group()));
        }
        word.appendTail(out);
        return out.toString();
    }
}
