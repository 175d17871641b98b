// Stand-in for the app's back-end (which can't be had): form, JSON and push calls over HTTP, plus an MQTT broker.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    static final Gson GSON = new Gson();
    private static final String KEY = "WelbelixShopAss1";
    private static final String IV = "ShopAssistant_IV";

    private static HttpServer http;
    private static Server broker;
    private static State state;
    private static Calls calls;

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server on " + address() + ", MQTT on port " + mqttPort());
    }

    /** Loads stubs/data.json afresh, starts the broker and the HTTP server. */
    private static int mqttPort;
    private static final Set<String> subscribed = ConcurrentHashMap.newKeySet();

    /** Whether the app with this client id has subscribed to its topic 1/clientId. */
    public static boolean subscribed(String clientId) {
        return subscribed.contains("1/" + clientId);
    }

    public static synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        URI server = URI.create(address());
        state = State.load(new File(System.getProperty("stubs.dir", "stubs"), "data.json"));
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        Properties p = new Properties();
        p.setProperty("host", loopback);
        p.setProperty("port", System.getProperty("shopass.mqtt.port", String.valueOf(freePort())));
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(p);
        subscribed.clear();
        broker.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "stubserver";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscribed.add(msg.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
        mqttPort = Integer.parseInt(p.getProperty("port"));
        awaitBroker(loopback);
        calls = new Calls(state, server.getHost(), mqttPort);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getPort()), 0);
        http.createContext("/", StubServer::handle);
        http.start();
    }

    /** Moquette binds its port in the background: wait until it takes connections. */
    private static void awaitBroker(String host) throws IOException {
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket(host, mqttPort)) {
                return;
            } catch (IOException notYet) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
        throw new IOException("MQTT broker did not start on port " + mqttPort);
    }

    /** Moquette reports the port it was given, so a free one is picked here rather than 0. */
    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            broker.stopServer();
            http = null;
            broker = null;
        }
    }

    /** The address the app is pointed at (its core/Config.SERVER). */
    public static String address() {
        return System.getProperty("shopass.server", "http://localhost:8480");
    }

    public static int mqttPort() {
        return mqttPort;
    }

    public static State state() {
        return state;
    }

    /** Sends payload (an AndroidMessage as JSON) on topic 1/clientId, the topic the app subscribes. */
    public static void publish(String clientId, String payload) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName("1/" + clientId).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8))
                .build(), "stubserver");
    }

    /**
     * The payer side: pays the waiting QR-code bill payId (the AID the app got; or a bill whose amount the cashier confirmed for
     * the payer's own app), which then reads as paid and pushes type 11 to the app.
     */
    public static void payQr(String payId) {
        calls.payments.payQr(payId);
    }

    /** The customer side: asks to pay desk deskId's order by way payType (0 at the counter, 1, 2 a QR code, 3, 4 in their own app); returns the bill's AID. */
    public static String applyPay(String deskId, int payType) {
        return calls.payments.applyPay(deskId, payType);
    }

    /** The phone's side: the verification code last sent to this phone (null if none is waiting). */
    public static String sentCode(String phone) {
        return state.Codes.get(phone);
    }

    /** The customer side: orders amount of the menu dish dishId for delivery from restaurant restId, which is pushed to its accounts (type 2, and 9 once accepted); null while the restaurant pauses ordering. */
    public static State.Delivery placeDelivery(String restId, String name, String phone, String address, String dishId, int amount) {
        return calls.takeout.placeDelivery(restId, name, phone, address, dishId, amount);
    }

    /** The customer side: pre-orders amount of dishName at price from restaurant restId, pushed to its accounts (type 102, and 101 to print unless the restaurant prints by plugin). */
    public static State.TpOrder placePreOrder(String restId, String phone, String dishName, double price, int amount) {
        return calls.takeout.placePreOrder(restId, phone, dishName, price, amount);
    }

    /** The platform side: a third-party take-out order in the kitchen or on its way reaches the customer, and is done. */
    public static void takeoutDelivered(String restId, String orderId) {
        calls.takeout.delivered(restId, orderId);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Headers h = ex.getRequestHeaders();
        byte[] picture = state.Pictures.get(path);
        if (picture != null) {
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, picture.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(picture);
            }
            return;
        }
        int status = 200;
        String reply;
        try {
            String body = read(ex.getRequestBody());
            if (path.equals("/ManagerAssistant/Android")) {
                JsonObject model = new JsonParser().parse(decrypt(form(body).get("param"))).getAsJsonObject();
                JsonObject data = model.has("Data") && model.get("Data").isJsonObject() ? model.getAsJsonObject("Data") : new JsonObject();
                reply = answer(calls.form, text(model.get("Method")), new Calls.Req(data, h, text(model.get("UserID"))), true);
            } else if (path.startsWith("/UploadAppImage/")) {
                reply = answer(calls.upload, path, new Calls.Req(GSON.toJsonTree(form(body)).getAsJsonObject(), h, h.getFirst("UserId")), true);
            } else if (path.equals("/Visitor")) {
                Map<String, String> f = form(body);
                reply = answer(calls.push, f.get("ActionName"), new Calls.Req(GSON.toJsonTree(f).getAsJsonObject(), h, h.getFirst("UserId")), false);
            } else {
                JsonElement json = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
                JsonObject obj = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
                reply = answer(calls.json, path, new Calls.Req(obj, h, h.getFirst("UserId")), false);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            status = 500;
            reply = "stub server: " + e;
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Wraps a call's result in DataResult (form) or HttpsDataResult (JSON, push); a null result leaves Data out. */
    private static String answer(Map<String, Calls.Call> table, String name, Calls.Req req, boolean formStyle) {
        Calls.Call call = table.get(name);
        int code = formStyle ? 1 : 200;
        JsonElement data;
        try {
            if (call == null) {
                System.err.println("stub server: no handler for " + (formStyle ? "form Method " : "") + name);
                throw new Calls.Fail(404, "stub server has no handler for " + name);
            }
            Object result = call.run(req);
            data = result == null ? null : GSON.toJsonTree(result);
        } catch (Calls.Fail f) {
            code = formStyle ? 0 : f.code;
            req.msg = f.getMessage();
            data = formStyle ? new JsonPrimitive("") : null;
        }
        JsonObject out = new JsonObject();
        if (formStyle) {
            out.addProperty("Flag", code);
        } else {
            out.addProperty("Code", code);
            out.addProperty("Subcode", 0);
        }
        out.addProperty("Msg", req.msg);
        if (data != null) {
            out.add("Data", data);
        }
        return out.toString();
    }

    static String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("param does not decrypt", e);
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
