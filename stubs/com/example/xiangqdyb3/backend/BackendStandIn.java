package com.example.xiangqdyb3.backend;

import com.example.xiangqdyb3.main.information.bean.Json;
import com.example.xiangqdyb3.net.CallUrls;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own backend server, which can't be had here: an HTTP server on this
 * machine, at CallUrls.HOST, that computes each reply from its data and the request's form
 * parameters. Its loan products are Json.testJson (their logos moved to this server), its articles
 * Json.jsons; banks and credit cards are its own small lists below. Image paths get a plain
 * placeholder PNG, page paths a plain HTML page.
 */
public class BackendStandIn {
    static final int PAGE_SIZE = 10;
    private static final String CONSULT_SERVICE = "service=Consult.getList";

    /** Whether the new-user campaign (the third extend entry of the home reply) is running. */
    public static volatile boolean newUserCampaign = true;

    //银行：名称，优点
    private static final String[][] BANKS = {
            {"招商银行", "网申快至3分钟"}, {"浦发银行", "新户首刷有礼"},
            {"中信银行", "周三9元看电影"}, {"广发银行", "境外消费返现"}};
    //信用卡：名称，优点，标签
    private static final String[][] CARDS = {
            {"招商银行YOUNG卡", "年轻人的第一张信用卡", "免年费,取现免手续费"},
            {"浦发银行梦卡", "多种卡面任你选", "免年费,积分兑换"},
            {"中信银行i白金卡", "白金权益低门槛", "高额度,机场贵宾厅"}};
    private static final int[] applyCounts = {1203, 865, 432};

    private static HttpServer server;
    private static String base;
    private static List<JsonObject> products;
    /** The loan categories: the products' tags, in the order they first appear, numbered from 1. */
    private static List<String> tags;

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI host = URI.create(CallUrls.HOST);
        base = CallUrls.HOST;
        products = new ArrayList<>();
        String data = Json.testJson.replace("http://203.0.113.10/", base);
        for (JsonElement product : JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("list")) {
            products.add(product.getAsJsonObject());
        }
        LinkedHashSet<String> distinctTags = new LinkedHashSet<>();
        for (JsonObject product : products) {
            distinctTags.add(field(product, "tag"));
        }
        tags = new ArrayList<>(distinctTags);
        server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = readForm(exchange.getRequestBody());
        Object reply;
        switch (path) {
            case "/newHome":
                reply = newHome();
                break;
            case "/getBankList":
                reply = map("data", map("ad", banks(), "list", cards()));
                break;
            case "/applyCreditCard":
                reply = apply(params.get("id"));
                break;
            case "/consult":
                reply = consult(params.get("sign"));
                break;
            case "/indexData":
                reply = map("data", map("classify", classify()));
                break;
            case "/hotListNew":
                reply = page(products, params.get("page"));
                break;
            case "/getListNew":
                reply = page(productsOfClass(params.get("classify_id")), params.get("page"));
                break;
            case "/productDetail":
                reply = map("data", product(params.get("id")));
                break;
            default:
                if (path.endsWith(".png")) {
                    send(exchange, 200, "image/png", placeholderImage(path));
                } else if (path.startsWith("/page/")) {
                    send(exchange, 200, "text/html; charset=utf-8",
                            ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
                return;
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> readForm(InputStream body) throws IOException {
        Map<String, String> params = new HashMap<>();
        Scanner scanner = new Scanner(body, "UTF-8").useDelimiter("\\A");
        String form = scanner.hasNext() ? scanner.next() : "";
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String field(JsonObject product, String name) {
        return product.get(name).getAsString().trim();
    }

    private static List<Object> classify() {
        List<Object> classify = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            classify.add(map("id", String.valueOf(i + 1), "name", tags.get(i), "logo", base + "img/classify" + (i + 1) + ".png"));
        }
        return classify;
    }

    private static List<JsonObject> productsOfClass(String classifyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : products) {
            if (String.valueOf(tags.indexOf(field(product, "tag")) + 1).equals(classifyId)) {
                found.add(product);
            }
        }
        return found;
    }

    private static JsonObject product(String id) {
        for (JsonObject product : products) {
            if (field(product, "id").equals(id)) {
                return product;
            }
        }
        return null;
    }

    /** Page pageText (from 1) of list; total is the number of pages. */
    private static Object page(List<JsonObject> list, String pageText) {
        int page = pageText == null ? 1 : Integer.parseInt(pageText);
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        int total = (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return map("data", map("total", total, "list", list.subList(from, Math.min(list.size(), from + PAGE_SIZE))));
    }

    private static List<JsonObject> hotProducts() {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject product : products) {
            if ("1".equals(field(product, "is_hot"))) {
                hot.add(product);
            }
        }
        return hot;
    }

    private static Object newHome() {
        List<JsonObject> hot = hotProducts();
        List<Object> types = new ArrayList<>();
        types.add(map("id", "0", "name", "热门"));
        List<Object> groups = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            String id = String.valueOf(i + 1);
            String name = tags.get(i);
            if (types.size() < 4) {
                types.add(map("id", id, "name", name));
            }
            List<Object> rows = new ArrayList<>();
            List<JsonObject> ofClass = productsOfClass(id);
            for (JsonObject product : ofClass.subList(0, Math.min(3, ofClass.size()))) {
                rows.add(map("id", field(product, "id"), "title", field(product, "name"),
                        "subTitle", "申请人数：" + field(product, "app_amount"), "productImage", field(product, "logo"),
                        "passing", Integer.parseInt(field(product, "app_amount")) >= 100 ? "通过率高" : "通过率一般"));
            }
            groups.add(map("is_start", 1, "id", id, "title", name, "list", rows));
        }
        List<Object> banner = Arrays.<Object>asList(
                map("imageUrl", base + "img/banner1.png", "linkState", "0", "linkUrl", base + "page/banner1"),
                map("imageUrl", base + "img/banner2.png", "linkState", "1", "linkUrl", field(hot.get(1), "id")));
        List<Object> extend = Arrays.<Object>asList(
                map("is_start", 1, "title", "攻略", "linkStart", "0", "linkUrl", base + "page/strategy"),
                map("is_start", 1, "title", "信用卡", "list", cards()),
                map("is_start", newUserCampaign ? 1 : 0, "title", "新手专享", "linkStart", "0", "linkUrl", base + "page/newuser"));
        return map("data", map(
                "hotProduct", map("is_start", 1, "id", field(hot.get(0), "id")),
                "prod_class", map("is_start", 1, "list", types),
                "banner", map("is_start", 1, "list", banner),
                "classList", map("is_start", 1, "list", groups),
                "extend", extend));
    }

    private static List<Object> banks() {
        List<Object> banks = new ArrayList<>();
        for (int i = 0; i < BANKS.length; i++) {
            banks.add(map("image", base + "img/bank" + (i + 1) + ".png", "title", BANKS[i][0],
                    "subTitle", BANKS[i][1], "linkUrl", base + "page/bank" + (i + 1)));
        }
        return banks;
    }

    private static synchronized List<Object> cards() {
        List<Object> cards = new ArrayList<>();
        for (int i = 0; i < CARDS.length; i++) {
            cards.add(map("id", i + 1, "title", CARDS[i][0], "subTitle", CARDS[i][1],
                    "image", base + "img/card" + (i + 1) + ".png", "linkUrl", base + "page/card" + (i + 1),
                    "extend_field", map("apply", applyCounts[i], "type_class", Arrays.asList(CARDS[i][2].split(",")))));
        }
        return cards;
    }

    private static synchronized Object apply(String id) {
        int index = id == null ? -1 : Integer.parseInt(id) - 1;
        if (index < 0 || index >= applyCounts.length) {
            return map("ret", 404, "msg", "no such card");
        }
        applyCounts[index]++;
        return map("ret", 200, "msg", "ok");
    }

    private static Object consult(String sign) {
        if (!md5(CONSULT_SERVICE).equals(sign)) {
            return map("ret", 401, "msg", "sign error");
        }
        List<Object> list = new ArrayList<>();
        int number = 1;
        for (JsonElement article : JsonParser.parseString(Json.jsons).getAsJsonObject().getAsJsonArray("list")) {
            JsonObject item = article.getAsJsonObject();
            item.addProperty("url", base + "page/article" + number++);
            list.add(item);
        }
        return map("ret", 200, "data", map("list", list));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 64 x 64 PNG of one colour, taken from the path so that different images look different. */
    private static byte[] placeholderImage(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
