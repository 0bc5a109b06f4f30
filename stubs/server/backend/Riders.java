package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in's riders, by id.
 */
public class Riders {

    public static class Rider {
        public final String id;
        public String mobile;
        public String name;
        public String avatar;
        public int gender = 1;
        /** Whether ads are blocked for this rider (CommonBlockList). */
        public boolean adBlack;

        Rider(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            this.name = "用户" + mobile.substring(mobile.length() - 4);
            this.avatar = "";
        }
    }

    private final Map<String, Rider> riders = new LinkedHashMap<>();
    private int nextId = 1000;

    Riders(Backend backend) {
        backend.on("CommonBlockList", request -> {
            Rider rider = byMobile(request.datas().getString("loginId"));
            JSONObject results = new JSONObject();
            results.put("respCode", rider != null && rider.adBlack ? 1 : 0);
            return results;
        });
    }

    /** A new rider with this mobile, as a first login makes one. */
    public synchronized Rider add(String mobile) {
        Rider rider = new Rider(String.valueOf(++nextId), mobile);
        riders.put(rider.id, rider);
        return rider;
    }

    public synchronized Rider byId(String id) {
        return id == null ? null : riders.get(id);
    }

    public synchronized Rider byMobile(String mobile) {
        for (Rider rider : riders.values()) {
            if (rider.mobile.equals(mobile)) {
                return rider;
            }
        }
        return null;
    }
}
