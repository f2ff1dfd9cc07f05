// Part of the backend stand-in for this app's HTTP API and TCP machine channel (the real backend
// can't be had here): what it serves besides the API — HTML pages (help articles, message details,
// the wash tutorial and the other fixed pages of seed.json, shared vouchers), PNG images drawn in
// code (markers, icons, order photos, write-off codes), uploaded pictures, and the update package.
package com.galralin.cartwash.server;

import com.galralin.cartwash.server.BackendServer.Raw;
import com.galralin.cartwash.server.BackendServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Pages {
    private final Store store;

    Pages(Store store) {
        this.store = store;
    }

    Raw serve(Req r) {
        String p = r.path;
        synchronized (store) {
            if (p.startsWith("img/upload/")) {
                Store.Upload u = store.files.get(p.substring(11));
                return u == null ? notFound() : new Raw(200, u.contentType, u.bytes);
            }
            if (p.startsWith("img/") || p.startsWith("public/img/")) {
                return new Raw(200, "image/png", image(p));
            }
            if (p.startsWith("download/") && p.endsWith(".apk")) {
                return new Raw(200, "application/vnd.android.package-archive", apk(store.appVersionCode, store.appVersionName));
            }
            if (p.startsWith("appapi/api/getHelp/article_id/") || p.startsWith("page/help/")) {
                String id = p.substring(p.lastIndexOf('/') + 1);
                for (Store.HelpCategory c : store.seed.help) {
                    for (Store.Named a : c.articles) {
                        if (String.valueOf(a.id).equals(id)) {
                            return html(a.title, a.body);
                        }
                    }
                }
                return notFound();
            }
            if (p.startsWith("page/message/")) {
                String id = p.substring(13);
                for (Store.User u : store.users.values()) {
                    for (Store.Message m : u.messages) {
                        if (String.valueOf(m.id).equals(id)) {
                            m.is_read = 1;
                            return html(m.title, "<p>" + esc(m.content) + "</p><p style=\"color:#999\">" + m.add_time + "</p>");
                        }
                    }
                }
                return notFound();
            }
            if (p.equals("appapi/api/show_voucher")) {
                Store.User u = store.users.get(r.s("user_id"));
                for (Store.Coupon c : u == null ? java.util.List.<Store.Coupon>of() : u.coupons) {
                    if (String.valueOf(c.id).equals(r.s("user_coupon_id"))) {
                        return html(c.tpl.title, "<p>" + esc(u.nickname) + "分享给您一张" + esc(c.tpl.title) + "，价值"
                                + c.tpl.money + "元。</p><p>" + esc(c.tpl.content) + "</p><p>有效期至" + Store.time(c.endTime) + "</p>");
                    }
                }
                return notFound();
            }
            Store.Named page = store.seed.pages.get(p);
            if (page == null && p.startsWith("appapi/")) {
                return new Raw(200, "application/json; charset=utf-8",
                        BackendServer.GSON.toJson(BackendServer.reply("404", "接口不存在")).getBytes(StandardCharsets.UTF_8));
            }
            return page == null ? notFound() : html(page.title, page.body);
        }
    }

    private static Raw notFound() {
        Raw page = html("页面不存在", "<p>您访问的页面不存在。</p>");
        return new Raw(404, page.type, page.body);
    }

    static Raw html(String title, String body) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The picture's type from its first bytes (uploads keep whatever the app sent). */
    static String imageType(byte[] b, String declared) {
        if (b.length > 3 && (b[0] & 255) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 255) == 0xFF && (b[1] & 255) == 0xD8) {
            return "image/jpeg";
        }
        return declared != null && declared.startsWith("image/") ? declared : "image/jpeg";
    }

    /** A picture for an image path: its kind sets the size and drawing, its name the colour. */
    static byte[] image(String path) {
        int hue = path.hashCode() & 0x7fffffff;
        int r0 = 0x30 + hue % 160, g0 = 0x30 + hue / 160 % 160, b0 = 0x30 + hue / 25600 % 160;
        if (path.startsWith("img/marker/")) {
            int fill = path.contains("closed") ? 0x9E9E9E : 0x1E88E5;
            return png(48, 48, (x, y) -> {
                int dx = x - 24, dy = y - 20, d = dx * dx + dy * dy;
                boolean tip = y > 30 && Math.abs(dx) < (46 - y) * 0.8;
                return d < 100 ? 0xFFFFFF : d < 324 || tip ? fill : 0xFFFFFF;
            });
        }
        if (path.startsWith("img/code/")) {
            String code = path.substring(9).replace(".png", "");
            return png(300, 120, (x, y) -> {
                if (x < 20 || x >= 280 || y < 15 || y >= 105) {
                    return 0xFFFFFF;
                }
                int bar = (x - 20) / 4;
                char c = code.charAt(bar % code.length());
                return ((c + bar / code.length()) >> (bar % 3)) % 2 == 0 ? 0x000000 : 0xFFFFFF;
            });
        }
        int w = 64, h = 64;
        if (path.startsWith("img/order/") || path.startsWith("img/monitor/") || path.startsWith("public/img/")) {
            w = 320;
            h = 240;
        } else if (path.startsWith("img/activity/")) {
            w = 360;
            h = 120;
        }
        int height = h;
        return png(w, h, (x, y) -> {
            int shade = 255 - 100 * y / height - ((x / 16 + y / 16) % 2) * 20;
            return (r0 * shade / 255) << 16 | (g0 * shade / 255) << 8 | b0 * shade / 255;
        });
    }

    /** A minimal PNG encoder: 8-bit RGB, no filtering. */
    static byte[] png(int w, int h, IntBinaryOperator rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = rgb.applyAsInt(x, y);
                        z.write(c >> 16 & 255);
                        z.write(c >> 8 & 255);
                        z.write(c & 255);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(head);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", head.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** The update package the version check points at: a zip naming the version. */
    static byte[] apk(int versionCode, String versionName) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                // The archive holds only META-INF/version.txt, with no AndroidManifest.xml or
                // code. Android's package installer therefore cannot install it, even though it is
                // served with the APK content type; only the version lines inside it can be read.
                z.putNextEntry(new ZipEntry("META-INF/version.txt"));
                z.write(("versionCode=" + versionCode + "\nversionName=" + versionName + "\n").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
