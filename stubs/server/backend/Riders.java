package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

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

        /** What the app reads of a rider at login and in settings. */
        JSONObject details() {
            JSONObject details = new JSONObject();
            details.put("passengerId", id);
            details.put("passengerName", name);
            details.put("imgUrl", avatar);
            details.put("gender", gender);
            return details;
        }
    }

    private final Map<String, Rider> riders = new LinkedHashMap<>();
    /** The SMS gateway's side: the code last sent to each number. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    Riders(Backend backend) {
        backend.on("CommonSmsCodeGain", request -> {
            String mobile = request.datas().getString("registTel");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new Backend.Refusal("手机号码格式不正确");
            }
            smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        backend.on("PassengerQuickLogin", request -> {
            String mobile = request.datas().getString("loginId");
            checkCode(mobile, request.datas().getString("checkCode"));
            Rider rider = byMobile(mobile);
            if (rider == null) {
                rider = add(mobile);
            }
            return rider.details();
        });
        backend.on("PassengerLoginAlterCheck", request -> {
            checkCode(backend.rider(request).mobile, request.datas().getString("checkCode"));
            return null;
        });
        backend.on("PassengerLoginAlter", request -> {
            Rider rider = backend.rider(request);
            String mobile = request.datas().getString("newLoginId");
            if (byMobile(mobile) != null) {
                throw new Backend.Refusal("该手机号码已被绑定");
            }
            checkCode(mobile, request.datas().getString("checkCode"));
            rider.mobile = mobile;
            return null;
        });
        backend.on("PassengerLogout", request -> {
            Rider rider = backend.rider(request);
            checkCode(rider.mobile, request.datas().getString("checkCode"));
            remove(rider);
            return null;
        });
        backend.on("PassengerDetailGet", request -> backend.rider(request).details());
        backend.on("PassengerDetailUpdate", request -> {
            Rider rider = backend.rider(request);
            rider.name = request.datas().getString("passengerName");
            rider.gender = request.datas().getIntValue("gender");
            return null;
        });
        backend.on("PassengerAlterImg", request -> {
            backend.rider(request).avatar = request.datas().getString("imgUrl");
            return null;
        });
        backend.on("CommonBlockList", request -> {
            Rider rider = byMobile(request.datas().getString("loginId"));
            JSONObject results = new JSONObject();
            results.put("respCode", rider != null && rider.adBlack ? 1 : 0);
            return results;
        });
    }

    /** The code the SMS gateway last sent to this number, as the rider's phone shows it. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Takes the code last sent to the number; any other code, or one already used, fails. */
    void checkCode(String mobile, String code) throws Backend.Refusal {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new Backend.Refusal("验证码错误或已失效");
        }
        smsCodes.remove(mobile);
    }

    /** A new rider with this mobile, as a first login makes one. */
    public synchronized Rider add(String mobile) {
        Rider rider = new Rider(String.valueOf(++nextId), mobile);
        riders.put(rider.id, rider);
        return rider;
    }

    synchronized void remove(Rider rider) {
        riders.remove(rider.id);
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
