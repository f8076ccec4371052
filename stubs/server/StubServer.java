/*
 * Stand-in for the app's current-affairs API and theory page images: a small server on the JDK's
 * HTTP server that answers from its own data file (data.txt beside this file). It is not the real
 * service; it computes each answer from the data file and the query.
 *
 * Run: java stubs/server/StubServer.java [port] [data file]   (defaults: 8080, stubs/server/data.txt)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves a pipe-separated data file over the JDK HTTP server on loopback: the constructor sorts
 * its lines by kind into row lists and a page-count map keyed "seg/chapter", and throws
 * IOException on an unknown kind. handle strips the shared prefix, decodes the query and
 * dispatches by file name to builders that keep rows whose stored text equals the
 * integer-normalised parameter (07 matches a stored 7) and write JSON arrays by hand. Other paths
 * of the form seg/chapter/page.jpg, with a page from 1 to the stored count, get a generated
 * solid-colour JPEG; anything else gets 404. A missing or non-numeric parameter gives 400.
 */
public class StubServer {
    private static final String BASE = "/Current_Affairs/api/";
    private static final Pattern PAGE = Pattern.compile("(\\d+)/(\\d+)/(\\d+)\\.jpg");

    private final List<String[]> years = new ArrayList<>();
    private final List<String[]> months = new ArrayList<>();
    private final List<String[]> days = new ArrayList<>();
    private final List<String[]> questions = new ArrayList<>();
    private final Map<String, Integer> pages = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data.txt");
        StubServer stub = new StubServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, stub::handle);
        server.start();
        System.out.println("Stand-in server on http://127.0.0.1:" + port + BASE);
    }

    /** Lines: "year|id|name", "month|id|year id|name", "day|month id|year id|day",
     *  "question|level|category|subcategory|question|a|b|c|d|answer|note", "pages|seg|chapter|count". */
    StubServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "year": years.add(f); break;
                case "month": months.add(f); break;
                case "day": days.add(f); break;
                case "question": questions.add(f); break;
                case "pages": pages.put(f[1] + "/" + f[2], Integer.parseInt(f[3])); break;
                default: throw new IOException("unknown line: " + line);
            }
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE.length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            switch (path) {
                case "get_years.php": json(exchange, years(), 200); return;
                case "get_months.php": json(exchange, months(query.get("maincat_id")), 200); return;
                case "get_days.php": json(exchange, days(query.get("month_id"), query.get("year_id")), 200); return;
                case "get_questions.php":
                    json(exchange, questions(query.get("level"), query.get("category"), query.get("subcategory")), 200);
                    return;
                default:
                    Matcher m = PAGE.matcher(path);
                    Integer count = m.matches() ? pages.get(m.group(1) + "/" + m.group(2)) : null;
                    if (count != null && Integer.parseInt(m.group(3)) >= 1 && Integer.parseInt(m.group(3)) <= count) {
                        send(exchange, 200, "image/jpeg", page(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
                    } else {
                        json(exchange, "{\"error\":\"not found\"}", 404);
                    }
            }
        } catch (NumberFormatException e) {
            json(exchange, "{\"error\":\"bad query\"}", 400);
        }
    }

    String years() {
        List<String> out = new ArrayList<>();
        for (String[] y : years) out.add("{\"id\":" + Integer.parseInt(y[1]) + ",\"name\":" + str(y[2]) + "}");
        return "[" + String.join(",", out) + "]";
    }

    String months(String yearId) {
        List<String> out = new ArrayList<>();
        for (String[] m : months) {
            if (m[2].equals(String.valueOf(Integer.parseInt(yearId)))) {
                out.add("{\"id\":" + Integer.parseInt(m[1]) + ",\"name\":" + str(m[3]) + "}");
            }
        }
        return "[" + String.join(",", out) + "]";
    }

    String days(String monthId, String yearId) {
        List<String> out = new ArrayList<>();
        for (String[] d : days) {
            if (d[1].equals(String.valueOf(Integer.parseInt(monthId))) && d[2].equals(String.valueOf(Integer.parseInt(yearId)))) {
                out.add(String.valueOf(Integer.parseInt(d[3])));
            }
        }
        return "[" + String.join(",", out) + "]";
    }

    String questions(String level, String category, String subcategory) {
        String key = Integer.parseInt(level) + "|" + Integer.parseInt(category) + "|" + Integer.parseInt(subcategory);
        String[] names = {"question", "optiona", "optionb", "optionc", "optiond", "answer", "note"};
        List<String> out = new ArrayList<>();
        for (String[] q : questions) {
            if ((q[1] + "|" + q[2] + "|" + q[3]).equals(key)) {
                List<String> fields = new ArrayList<>();
                for (int i = 0; i < names.length; i++) fields.add("\"" + names[i] + "\":" + str(q[4 + i]));
                out.add("{" + String.join(",", fields) + "}");
            }
        }
        return "[" + String.join(",", out) + "]";
    }

    /** A plain placeholder page: one solid colour per category, chapter and page. */
    static byte[] page(int seg, int chapter, int number) throws IOException {
        BufferedImage image = new BufferedImage(360, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(((seg * 31 + chapter) * 31 + number) * 0.618034f % 1f, 0.35f, 0.95f));
        g.fillRect(0, 0, 360, 480);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\');
            b.append(c);
        }
        return b.append('"').toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static void json(HttpExchange exchange, String body, int status) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
