package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * What the app shows from content.json: the splash, and later banners, news and notices. Image
 * paths there are relative to the stand-in's own URL.
 */
class Contents {

    Contents(Backend backend) {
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
    }
}
