// Part of the backend stand-in for this app's HTTP API and TCP machine channel (the real backend
// can't be had here): the general area — device reports, the home banner, the app version,
// the help center, the promotion popup and screen-time reports.
package com.galralin.cartwash.server;

import static com.galralin.cartwash.server.BackendServer.fail;
import static com.galralin.cartwash.server.BackendServer.obj;
import static com.galralin.cartwash.server.BackendServer.ok;
import static com.galralin.cartwash.server.Store.time;

import com.galralin.cartwash.server.BackendServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves the general endpoints on the server passed to register. Device and screen-time reports
 * are appended to store.reports. The home banner fills the seed's {city} and {open} placeholders:
 * an empty or 未知 city becomes 附近, and open is the count of open stations. The help, version and
 * popup replies come from the seed and Store fields, and the package size is measured by building
 * it with Pages.apk.
 */
class InfoApi {
    private final Store store;

    InfoApi(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.open("appapi/api/postSystemInfo", r -> {
            store.reports.add(Map.of("system_model", r.s("system_model"), "system_version", r.s("system_version"),
                    "app_version", r.s("app_version"), "network", r.s("network"), "address", r.s("address"),
                    "user_id", r.s("user_id"), "add_time", time(System.currentTimeMillis())));
            return ok("上报成功", null);
        });
        s.open("appapi/api/getHomeWarn", r -> {
            String city = r.s("city");
            int open = 0;
            for (Store.Station st : store.stations) {
                open += st.open() ? 1 : 0;
            }
            String text = store.seed.warn_text.replace("{city}", city.isEmpty() || city.equals("未知") ? "附近" : city)
                    .replace("{open}", String.valueOf(open));
            return obj("code", "0", "msg", text, "font_color", store.seed.font_color, "back_color", store.seed.back_color,
                    "jumpId", store.seed.jumpId, "kfphone", store.seed.kfphone, "active_start", store.seed.active_start,
                    "imageUrl", r.url(store.seed.activity_image));
        });
        s.open("appapi/api/getAppUpdate", r -> {
            int code = store.appVersionCode;
            byte[] apk = Pages.apk(code, store.appVersionName);
            return ok("获取成功", obj("versionCode", String.valueOf(code), "versionName", store.appVersionName,
                    "apkurl", r.url("download/cartwash-" + code + ".apk"), "apksize", String.format("%.2fKB", apk.length / 1024.0),
                    "apkDescription", store.seed.app_description, "forcedUpgrade", String.valueOf(store.appForcedUpgrade)));
        });
        s.open("appapi/api/getHelpCategory", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.HelpCategory c : store.seed.help) {
                l.add(obj("id", c.id, "title", c.title, "link", ""));
            }
            return ok("获取成功", l);
        });
        s.open("appapi/api/getHelpList", r -> {
            int id = r.i("category_id", 0);
            for (Store.HelpCategory c : store.seed.help) {
                if (c.id == id) {
                    List<Object> l = new ArrayList<>();
                    for (Store.Named a : c.articles) {
                        l.add(obj("id", a.id, "title", a.title, "link", r.url("appapi/api/getHelp/article_id/" + a.id)));
                    }
                    return ok("获取成功", l);
                }
            }
            throw fail("该分类不存在");
        });
        s.user("appapi/api/getActivityDialog", r -> {
            if (!store.activityPopup) {
                throw new Fail("1", "暂无活动");
            }
            return ok("获取成功", obj("type", store.seed.popup_type, "img", store.seed.popup_img, "path", store.seed.popup_path,
                    "count_down", store.seed.popup_count_down));
        });
        s.user("appapi/api/postShowTime", r -> {
            store.reports.add(Map.of("user_id", r.user.id, "order_no", r.s("order_no"), "page_name", r.s("page_name"),
                    "duration", r.s("duration"), "start_time", r.s("start_time")));
            return ok("记录成功", null);
        });
    }
}
