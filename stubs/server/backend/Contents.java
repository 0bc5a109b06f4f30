package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app shows from content.json: the splash, banners by type, news, notices, lost-and-found,
 * travel info and the hot-news address. Image paths there are relative to the stand-in's own URL.
 */
public class Contents {

    private final Backend backend;
    /** The reads of each news item, by its id. */
    public final Map<String, Integer> reads = new HashMap<>();

    Contents(Backend backend) {
        this.backend = backend;
        backend.on("CommonStartup", request -> {
            JSONObject splash = backend.content.getJSONObject("splash");
            JSONObject results = new JSONObject();
            if (splash == null) {
                results.put("imgUrl", "");
            } else {
                results.put("imgUrl", backend.url() + splash.getString("imgUrl"));
                results.put("clickUrl", splash.getString("clickUrl"));
                results.put("displaySeconds", splash.getIntValue("displaySeconds"));
            }
            return results;
        });
        backend.on("CommonGetBannerImg", request -> {
            int type = request.datas().getIntValue("type");
            JSONObject banners = backend.content.getJSONObject("banners");
            JSONObject results = new JSONObject();
            results.put("type", type);
            results.put("bannerList", pictured(banners == null ? null : banners.getJSONArray(String.valueOf(type))));
            return results;
        });
        backend.on("CommonService", request -> {
            JSONObject results = new JSONObject();
            results.put("announcementList", pictured(backend.content.getJSONArray("notices")));
            results.put("lostList", pictured(backend.content.getJSONArray("lost")));
            results.put("infoList", pictured(backend.content.getJSONArray("travel")));
            return results;
        });
        backend.on("CommonInformationGain", request -> {
            JSONArray news = pictured(backend.content.getJSONArray("news"));
            int row = request.datas().getIntValue("row");
            int from = Math.max(0, Math.min(news.size(), (request.datas().getIntValue("page") - 1) * row));
            JSONObject results = new JSONObject();
            results.put("information", new JSONArray(news.subList(from, Math.min(news.size(), from + row))));
            return results;
        });
        backend.on("CommonInformationRead", request -> {
            reads.merge(request.datas().getString("id"), 1, Integer::sum);
            return null;
        });
        backend.on("CommonHotInfo", request -> {
            String url = backend.content.getString("hotNewsUrl");
            if (url == null) {
                throw new Backend.Refusal("暂无热点资讯");
            }
            JSONObject results = new JSONObject();
            results.put("infoUrl", url);
            return results;
        });
    }

    /** Copies of the items (none when absent) whose picture paths, one or a list, are URLs here. */
    private JSONArray pictured(JSONArray items) {
        JSONArray copies = new JSONArray();
        for (Object item : items == null ? new JSONArray() : items) {
            JSONObject copy = ((JSONObject) item).clone();
            Object path = copy.get("imgUrl");
            if (path instanceof JSONArray) {
                JSONArray urls = new JSONArray();
                for (Object one : (JSONArray) path) {
                    urls.add(backend.url() + one);
                }
                copy.put("imgUrl", urls);
            } else if (path != null) {
                copy.put("imgUrl", backend.url() + path);
            }
            copies.add(copy);
        }
        return copies;
    }
}
