package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's backend, which can't be had: a JDK-only HTTP server on 127.0.0.1 that
 * answers each route the app calls from the JSON files in data/, filtering and paging by the
 * request's fields. A route is the request path, or for a post to the root its "r" field.
 * Pictures: "pic/RRGGBB.png" or "pic/RRGGBB-WxH.png" is a solid-colour PNG (100x100 unless sized);
 * a string "pic/..." in an answer becomes the full URL of that picture on this server.
 * Run: java stubs/api-server/ApiServer.java PORT [DATA_DIR]
 */
public class ApiServer {

    /** Answers one route with the whole response body. */
    interface Route {
        Object answer(Map<String, String> fields) throws IOException;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Path data;
    private final HttpServer server;
    private final List<Object> shareRecords;

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/api-server/data");
        ApiServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("api server on http://127.0.0.1:" + server.port() + "/");
    }

    public static ApiServer start(int port, Path data) throws IOException {
        return new ApiServer(port, data);
    }

    @SuppressWarnings("unchecked")
    private ApiServer(int port, Path data) throws IOException {
        this.data = data;
        Map<String, Object> share = (Map<String, Object>) read("share.json");
        shareRecords = new ArrayList<>((List<Object>) share.get("records"));
        routes.put("share/config", f -> ok(share.get("config")));
        routes.put("share/statistics", f -> ok(new LinkedHashMap<>()));
        routes.put("share/history", f -> ok(Map.of("list", page(
                filter(filter(shareRecords, "status", blankIfAll(f.get("status")), false), "date", f.get("date"), true), f))));
        routes.put("details/save-goods-share-img", f -> {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("goodsid", f.get("goodsid"));
            record.put("text", f.get("id"));
            record.put("imgs", f.get("imgs"));
            record.put("type", f.get("type"));
            record.put("has_quan", f.get("has_quan"));
            record.put("status", "");
            record.put("date", LocalDate.now().toString());
            synchronized (shareRecords) {
                shareRecords.add(0, record);
            }
            return ok(new LinkedHashMap<>());
        });
        Map<String, Object> comments = (Map<String, Object>) read("comments.json");
        routes.put("goods/comments", f -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("keywords", filter((List<Object>) comments.get("keywords"), "goodsid", f.get("goodsid"), false));
            answer.put("comments", filter((List<Object>) comments.get("comments"), "goodsid", f.get("goodsid"), false));
            return ok(answer);
        });
        routes.put("goods/questions", f -> ok(filter((List<Object>) comments.get("questions"), "goodsid", f.get("goodsid"), false)));
        List<Object> goods = (List<Object>) ((Map<String, Object>) read("goods.json")).get("goods");
        List<Object> details = (List<Object>) ((Map<String, Object>) read("goods_detail.json")).get("details");
        routes.put("goods/detail", f -> {
            String id = f.getOrDefault("id", "");
            List<Object> found = id.isEmpty() ? List.of() : filter(details, "id", id, false);
            if (found.isEmpty()) {
                return ok(null);
            }
            Map<String, Object> detail = new LinkedHashMap<>((Map<String, Object>) found.get(0));
            // The share fields: the goods row's, then the detail's own (link, price texts, end time).
            Map<String, Object> goodsShare = new LinkedHashMap<>((Map<String, Object>) filter(goods, "id", id, false).get(0));
            goodsShare.putAll((Map<String, Object>) detail.remove("share"));
            detail.put("share", goodsShare);
            List<Object> hot = new ArrayList<>();
            for (Object hotId : (List<Object>) detail.remove("hot")) {
                hot.addAll(filter(goods, "id", String.valueOf(hotId), false));
            }
            detail.put("goodsList", hot);
            detail.put("commentIntro", commentIntro(comments, id));
            return ok(detail);
        });
        Map<String, Object> home = (Map<String, Object>) read("home.json");
        Map<String, Object> user = (Map<String, Object>) home.get("user");
        routes.put("home/pages", f -> ok(home.get("pages")));
        routes.put("search/hot-words", f -> ok(home.get("hotWords")));
        routes.put("user/sign-state", f -> ok(user.get("signed")));
        routes.put("user/message-state", f -> ok(user.get("unread")));
        routes.put("home/float", f -> ok(home.get("float")));
        routes.put("home/goods", f -> ok(page(homeGoods((List<Object>) home.get("goods"), f), f)));
        // Rush-buy rounds: today's (day 0) and tomorrow's; the current one is today's last begun by now.
        Map<String, Object> ddq = (Map<String, Object>) read("ddq.json");
        List<Object> ddqRounds = (List<Object>) ddq.get("rounds");
        List<Object> ddqGoods = new ArrayList<>(goods);
        ddqGoods.addAll((List<Object>) ddq.get("goods"));
        routes.put("ddq/rounds", f -> {
            String now = LocalTime.now().toString().substring(0, 5);
            String current = "";
            for (Object round : filter(ddqRounds, "day", "0", false)) {
                if (String.valueOf(((Map<String, Object>) round).get("time")).compareTo(now) <= 0) {
                    current = String.valueOf(((Map<String, Object>) round).get("round_show"));
                }
            }
            List<Object> list = new ArrayList<>();
            for (Object item : ddqRounds) {
                Map<String, Object> round = (Map<String, Object>) item;
                boolean later = !"0".equals(String.valueOf(round.get("day"))) || String.valueOf(round.get("time")).compareTo(now) > 0;
                list.add(Map.of("round_show", round.get("round_show"),
                        "status", later ? "即将开始" : current.equals(round.get("round_show")) ? "抢购中" : "已开抢"));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("current_round", current);
            answer.put("is_started", current.isEmpty() ? 0 : 1);
            answer.put("list", list);
            return ok(answer);
        });
        routes.put("ddq/goods", f -> {
            List<Object> rows = new ArrayList<>();
            for (Object round : filter(ddqRounds, "round_show", f.getOrDefault("round_show", "-"), false)) {
                for (Object id : (List<Object>) ((Map<String, Object>) round).get("goods")) {
                    rows.addAll(filter(ddqGoods, "id", String.valueOf(id), false));
                }
            }
            return ok(page(rows, f));
        });
        Map<String, Object> categories = (Map<String, Object>) read("categories.json");
        routes.put("list/cates", f -> Map.of("status", categories.get("status"), "data", categories.get("categories")));
        // The signed-in user's favourites; a delete removes the rows of the given ids ("ids": comma-separated).
        List<Object> favourites = new ArrayList<>((List<Object>) ((Map<String, Object>) read("favourites.json")).get("favourites"));
        routes.put("collect/list", f -> ok(filter(favourites, "invalid", f.get("invalid"), false)));
        routes.put("collect/delete", f -> {
            List<String> ids = List.of(f.getOrDefault("ids", "").split(","));
            synchronized (favourites) {
                favourites.removeIf(row -> ids.contains(String.valueOf(((Map<String, Object>) row).get("id"))));
            }
            return ok(new LinkedHashMap<>());
        });
        Map<String, Object> nine = (Map<String, Object>) read("nine.json");
        List<Object> nineGoods = (List<Object>) nine.get("goods");
        routes.put("nine/index", f -> ok(Map.of("navigations", nine.get("navigations"), "categories", nine.get("categories"))));
        routes.put("nine/goods", f -> ok(page(filter(nineGoods, "cid", f.get("cid"), false), f)));
        routes.put("nine/gather", f -> ok(page(filter(nineGoods, "tag", f.get("tag"), false), f)));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/column", exchange -> column(exchange, (List<Object>) home.get("columns")));
        server.start();
    }

    /** A goods' comment intro from the comments data: its total, first comment and keywords; null without comments. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> commentIntro(Map<String, Object> comments, String goodsId) {
        List<Object> rows = filter((List<Object>) comments.get("comments"), "goodsid", goodsId, false);
        if (rows.isEmpty()) {
            return null;
        }
        Map<String, Object> first = (Map<String, Object>) rows.get(0);
        List<Object> totals = filter((List<Object>) comments.get("totals"), "goodsid", goodsId, false);
        Map<String, Object> intro = new LinkedHashMap<>();
        intro.put("totalCount", totals.isEmpty() ? rows.size() : ((Map<String, Object>) totals.get(0)).get("total"));
        intro.put("name", first.get("nick"));
        intro.put("hotComment", first.get("content"));
        intro.put("keywords", filter((List<Object>) comments.get("keywords"), "goodsid", goodsId, false));
        return intro;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        parseFields(exchange.getRequestURI().getRawQuery(), fields);
        parseFields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);
        String route = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        if (route.isEmpty()) {
            route = fields.getOrDefault("r", "");
        }
        Route handler = routes.get(route);
        byte[] body;
        int status = 200;
        if (route.startsWith("pic/") && (body = png(route)) != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (handler == null) {
            status = 404;
            body = ("no route " + route).getBytes(StandardCharsets.UTF_8);
        } else {
            body = Json.write(handler.answer(fields)).replace("\"pic/", "\"http://127.0.0.1:" + port() + "/pic/")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The goods of category "cid" (all for none), by "order" (sales: most first; price: lowest first), goods "top" first. */
    @SuppressWarnings("unchecked")
    static List<Object> homeGoods(List<Object> goods, Map<String, String> f) {
        List<Object> rows = filter(goods, "cid", f.get("cid"), false);
        String order = f.getOrDefault("order", "");
        if (!order.isEmpty()) {
            rows.sort(Comparator.comparingDouble(row -> Double.parseDouble(String.valueOf(((Map<String, Object>) row).get(order)))));
            if (order.equals("sales")) {
                Collections.reverse(rows);
            }
        }
        String top = f.getOrDefault("top", "");
        rows.sort(Comparator.comparing(row -> !top.equals(((Map<String, Object>) row).get("id"))));
        return rows;
    }

    /** A home web column's page, column?id=N: an HTML page of that column's title and text. */
    @SuppressWarnings("unchecked")
    private static void column(HttpExchange exchange, List<Object> columns) throws IOException {
        Map<String, String> fields = new HashMap<>();
        parseFields(exchange.getRequestURI().getRawQuery(), fields);
        List<Object> found = filter(columns, "id", fields.getOrDefault("id", "-"), false);
        Map<String, Object> column = found.isEmpty() ? Map.of("title", "no such column", "text", "") : (Map<String, Object>) found.get(0);
        byte[] body = ("<html><body><h2>" + column.get("title") + "</h2><p>" + column.get("text") + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(found.isEmpty() ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseFields(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The solid-colour PNG a "pic/RRGGBB[-WxH].png" path names, or null for another path. */
    static byte[] png(String path) throws IOException {
        Matcher m = Pattern.compile("pic/([0-9a-fA-F]{6})(?:-(\\d{1,4})x(\\d{1,4}))?\\.png").matcher(path);
        if (!m.matches()) {
            return null;
        }
        int rgb = Integer.parseInt(m.group(1), 16);
        int width = m.group(2) == null ? 100 : Integer.parseInt(m.group(2));
        int height = m.group(3) == null ? 100 : Integer.parseInt(m.group(3));
        byte[] row = new byte[1 + 3 * width];
        for (int x = 0; x < width; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    Object read(String file) throws IOException {
        return Json.parse(new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8));
    }

    static Map<String, Object> ok(Object payload) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 0);
        result.put("msg", "ok");
        result.put("data", payload);
        return result;
    }

    static String blankIfAll(String status) {
        return "ALL".equals(status) ? "" : status;
    }

    /** The rows whose field is (or, with prefix, starts with) the wanted value; all rows when it is empty. */
    @SuppressWarnings("unchecked")
    static List<Object> filter(List<Object> rows, String field, String wanted, boolean prefix) {
        List<Object> kept = new ArrayList<>();
        synchronized (rows) {
            for (Object row : rows) {
                String value = String.valueOf(((Map<String, Object>) row).get(field));
                if (wanted == null || wanted.isEmpty() || (prefix ? value.startsWith(wanted) : value.equals(wanted))) {
                    kept.add(row);
                }
            }
        }
        return kept;
    }

    /** Page pageNo (from 1) of pageSize rows. */
    static List<Object> page(List<Object> rows, Map<String, String> fields) {
        int pageNo = Math.max(1, Integer.parseInt(fields.getOrDefault("pageNo", "1")));
        int pageSize = Integer.parseInt(fields.getOrDefault("pageSize", "10"));
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** Just enough JSON for the data files and the answers: objects, arrays, strings, numbers, literals. */
    static final class Json {
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.at != text.length()) {
                throw new IllegalArgumentException("trailing text at " + json.at);
            }
            return value;
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private Object value() {
            space();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                space();
                if (text.charAt(at) == '}') {
                    at++;
                    return map;
                }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                } while (text.charAt(at++) == ',');
                if (text.charAt(at - 1) != '}') {
                    throw new IllegalArgumentException("expected } at " + at);
                }
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                space();
                if (text.charAt(at) == ']') {
                    at++;
                    return list;
                }
                do {
                    list.add(value());
                    space();
                } while (text.charAt(at++) == ',');
                if (text.charAt(at - 1) != ']') {
                    throw new IllegalArgumentException("expected ] at " + at);
                }
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String number = text.substring(start, at);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("unexpected " + c + " at " + at);
            }
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private void expect(char c) {
            if (text.charAt(at++) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + (at - 1));
            }
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            char c;
            while ((c = text.charAt(at++)) != '"') {
                if (c == '\\') {
                    c = text.charAt(at++);
                    switch (c) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                        default: out.append(c);
                    }
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    out.append(sep);
                    write(String.valueOf(e.getKey()), out);
                    out.append(':');
                    write(e.getValue(), out);
                    sep = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String sep = "";
                for (Object item : (List<?>) value) {
                    out.append(sep);
                    write(item, out);
                    sep = ",";
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }
}
