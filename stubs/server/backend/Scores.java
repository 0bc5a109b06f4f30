package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The points centre: the points each phone has, added scene by scene, and the tasks each rider has
 * done. The points page itself is an outside page.
 */
public class Scores {

    /** The points a scene adds. */
    private static final Map<String, Integer> SCENES = new HashMap<>();

    static {
        SCENES.put("OPEN_APP", 1);
        SCENES.put("OPEN_MALL", 5);
        SCENES.put("WATCH_INFO", 2);
        SCENES.put("SEARCH_BUS", 2);
        SCENES.put("QRCODE_PAY_BUS", 10);
    }

    /** Points by phone. */
    public final Map<String, Integer> points = new HashMap<>();
    /** Scenes of the tasks done, by rider id. */
    public final Map<String, Set<String>> tasks = new HashMap<>();

    Scores(Backend backend) {
        backend.on("MkScoreH5", request -> {
            JSONObject results = new JSONObject();
            results.put("scoreH5Url", "https://score.example/h5/index.html?phone=" + phone(backend, request));
            return results;
        });
        backend.on("MkScoreAdd", request -> {
            Integer add = SCENES.get(request.datas().getString("scene"));
            if (add == null) {
                throw new Backend.Refusal("未知的场景");
            }
            JSONObject results = new JSONObject();
            results.put("score", points.merge(phone(backend, request), add, Integer::sum));
            return results;
        });
        backend.on("MkScoreTaskCompleteV2", request -> {
            tasks.computeIfAbsent(backend.rider(request).id, id -> new HashSet<>()).add(request.datas().getString("scene"));
            return null;
        });
    }

    /** The request's phone, which must be its rider's. */
    private static String phone(Backend backend, Backend.Request request) throws Backend.Refusal {
        String phone = request.datas().getString("phone");
        if (!backend.rider(request).mobile.equals(phone)) {
            throw new Backend.Refusal("手机号与账号不符");
        }
        return phone;
    }
}
