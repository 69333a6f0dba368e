// Part of the stand-in shop server (see ShopServer): the picture galleries.
package shopserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The galleries the app shows (home ads and banners), held per position code, the string
 * getGallery and getLauncher send to "portal/index/infoAll". A picture's file is served, as the
 * shop keeps its files apart from its API, by a small file host on loopback: "/files/{bannerId}.png",
 * a PNG of the picture's size in its colour.
 */
class GalleryCalls {

    /**
     * One picture: its size, colour and click target (the JSON ADShowDialog reads).
     */
    static class Picture {
        final int bannerId;
        final int width;
        final int height;
        final int rgb;
        final String type;
        final String url;
        final String android;

        Picture(int bannerId, int width, int height, int rgb, String type, String url, String android) {
            this.bannerId = bannerId;
            this.width = width;
            this.height = height;
            this.rgb = rgb;
            this.type = type;
            this.url = url;
            this.android = android;
        }
    }

    private static final Map<String, List<Picture>> galleries = new LinkedHashMap<>();
    private static final Map<Integer, Picture> pictures = new LinkedHashMap<>();
    private static String fileHost;

    static void register(ShopServer server) throws IOException {
        hold("APP",
                new Picture(101, 600, 1000, 0x2E7D32, "webinapp", "https://www.shop.example/h5/pages/news/index", ""),
                new Picture(102, 1125, 675, 0xF57C00, "app", "", "com.brivara.cmmall.app.MainActivity"));
        // The chain's pages (CMChainActivity), full screen.
        hold("CM-CHAIN-APP", new Picture(201, 750, 1334, 0x1565C0, "", "", ""), new Picture(202, 750, 1334, 0x6D4C41, "", "", ""));
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/files/", GalleryCalls::serveFile);
        files.start();
        fileHost = "http://127.0.0.1:" + files.getAddress().getPort() + "/files/";
        server.on("portal/index/infoAll", call -> gallery(call.string()));
    }

    private static void hold(String code, Picture... list) {
        galleries.put(code, new ArrayList<>(Arrays.asList(list)));
        for (Picture picture : list) {
            pictures.put(picture.bannerId, picture);
        }
    }

    /**
     * The pictures of that position, in order; none for a position the server doesn't know.
     */
    private static List<JsonObject> gallery(String code) {
        List<JsonObject> answer = new ArrayList<>();
        for (Picture picture : galleries.getOrDefault(code, new ArrayList<>())) {
            JsonObject target = new JsonObject();
            target.addProperty("type", picture.type);
            target.addProperty("url", picture.url);
            target.addProperty("android", picture.android);
            JsonObject bean = new JsonObject();
            bean.addProperty("bannerId", picture.bannerId);
            bean.addProperty("filePath", fileHost + picture.bannerId + ".png");
            bean.addProperty("url", target.toString());
            answer.add(bean);
        }
        return answer;
    }

    private static void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Picture picture = null;
        if (name.matches("\\d+\\.png")) {
            picture = pictures.get(Integer.parseInt(name.substring(0, name.length() - 4)));
        }
        byte[] body = picture == null ? new byte[0] : png(picture.width, picture.height, picture.rgb);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(picture == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A solid RGB PNG of that size.
     */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) {
                deflate.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String kind, byte[] data) throws IOException {
        byte[] type = kind.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(type);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
