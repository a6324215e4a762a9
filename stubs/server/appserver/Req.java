/*
 * Part of the app-server stand-in (see StubServer): one HTTP request read in full, with its
 * parameters looked up in the query, a urlencoded form, multipart text parts, a JSON object body
 * and, last, the request headers. Multipart file parts are kept as Part.
 */
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {

    /** One multipart part: a text field when filename is null, else an uploaded file. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    final String method;
    final String path;
    final String host;
    final byte[] body;
    private final HttpExchange exchange;
    private final Map<String, String> params = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();

    private Req(HttpExchange ex, byte[] body) {
        this.exchange = ex;
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getPath();
        String h = ex.getRequestHeaders().getFirst("Host");
        this.host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
        this.body = body;
        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        String type = contentType().toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(text());
        } else if (type.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (type.contains("json") && body.length > 0) {
            JsonElement el = JsonParser.parseString(text());
            if (el.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) el).entrySet()) {
                    JsonElement v = e.getValue();
                    params.putIfAbsent(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(out);
        return new Req(ex, out.toByteArray());
    }

    String contentType() {
        String t = exchange.getRequestHeaders().getFirst("Content-Type");
        return t == null ? "" : t;
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Query, form, multipart text or JSON field; else a request header of the same name. */
    String param(String name) {
        String v = params.get(name);
        return v != null ? v : exchange.getRequestHeaders().getFirst(name);
    }

    /** The token of an "Authorization: Bearer ..." header, or null. */
    String bearer() {
        String a = exchange.getRequestHeaders().getFirst("Authorization");
        return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
    }

    Part firstFile() {
        return files.isEmpty() ? null : files.get(0);
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType().substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the next boundary
            part.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            if (part.filename == null && part.name != null) {
                params.putIfAbsent(part.name, new String(part.data, StandardCharsets.UTF_8));
            } else {
                files.add(part);
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
