package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The cards the ride code is for: the card types (content.json), the staff card of the riders on
 * the staff roster (content.json: face check, binding, photo), vouchers, the wallet rule and the
 * ride code itself. read() is a bus reader's side: it takes a ride code, charges the ride and
 * pushes the result to the rider's phone.
 */
public class Cards {

    /** A rider's staff card. status: -1 not on the roster, 0 not opened, 1 opened, 2 under review. */
    public static class Employee {
        public int status;
        public String name = "";
        public String no = "";
        public String photoUrl = "";
        public String bindDate = "";
        public String expireDate = "";
        public int rideCount;
    }

    /** An issued ride code. */
    private static class Code {
        final Riders.Rider rider;
        final int cardType;

        Code(Riders.Rider rider, int cardType) {
            this.rider = rider;
            this.cardType = cardType;
        }
    }

    private final Backend backend;
    private final Map<String, Employee> employees = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    /** The code each rider may ride with: the last one issued and not yet used. */
    private final Map<String, String> valid = new HashMap<>();
    private final Random random = new Random();

    Cards(Backend backend) {
        this.backend = backend;
        backend.on("PassengerMyWalletCardType", request -> {
            Riders.Rider rider = backend.rider(request);
            JSONArray cards = new JSONArray();
            for (Object type : backend.content.getJSONArray("cardTypes")) {
                JSONObject card = new JSONObject((JSONObject) type);
                int cardType = card.getIntValue("cardType");
                card.put("status", cardType == 1 ? (backend.wallets.of(rider.id).open ? 1 : 0)
                        : cardType == 201 ? employee(rider).status : 0);
                cards.add(card);
            }
            JSONObject results = new JSONObject();
            results.put("cards", cards);
            return results;
        });
        backend.on("PassengerEmployeeGet", request -> {
            Employee employee = employee(backend.rider(request));
            JSONObject results = new JSONObject();
            results.put("status", employee.status);
            results.put("employeeName", employee.name);
            results.put("employeeNo", employee.no);
            results.put("photoUrl", employee.photoUrl);
            results.put("rideCount", employee.rideCount);
            results.put("bindDate", employee.bindDate);
            results.put("expireDate", employee.expireDate);
            return results;
        });
        backend.on("PassengerEmployeeMatch", request -> {
            if (employee(backend.rider(request)).status == -1) {
                throw new Backend.Refusal("您不在职工名单中");
            }
            if (!uploaded(request.datas().getString("image"))) {
                throw new Backend.Refusal("未检测到人脸，请重新拍摄");
            }
            return null;
        });
        backend.on("PassengerEmployeeBind", request -> {
            Riders.Rider rider = backend.rider(request);
            JSONObject datas = request.datas();
            JSONObject staff = roster(rider);
            if (staff == null || !staff.getString("employeeName").equals(datas.getString("employeeName"))
                    || !staff.getString("employeeNo").equals(datas.getString("employeeNo"))
                    || !staff.getString("idCode").equalsIgnoreCase(datas.getString("idCode"))) {
                throw new Backend.Refusal("员工信息不匹配");
            }
            Employee employee = employee(rider);
            employee.name = staff.getString("employeeName");
            employee.no = staff.getString("employeeNo");
            return null;
        });
        backend.on("PassengerEmployeeBindPhoto", request -> {
            Employee employee = employee(backend.rider(request));
            if (employee.no.isEmpty() || !employee.no.equals(request.datas().getString("employeeNo"))) {
                throw new Backend.Refusal("请先绑定员工信息");
            }
            if (!uploaded(request.datas().getString("photoUrl"))) {
                throw new Backend.Refusal("请上传人脸照片");
            }
            Calendar expire = Calendar.getInstance();
            employee.bindDate = new SimpleDateFormat("yyyy-MM-dd").format(expire.getTime());
            expire.add(Calendar.YEAR, 1);
            employee.expireDate = new SimpleDateFormat("yyyy-MM-dd").format(expire.getTime());
            employee.photoUrl = request.datas().getString("photoUrl");
            employee.status = 2;
            return null;
        });
        backend.on("MarketingGetVoucher", request -> {
            JSONArray vouchers = new JSONArray();
            for (double amount : backend.wallets.of(backend.rider(request).id).vouchers) {
                JSONObject voucher = new JSONObject();
                voucher.put("amount", amount);
                vouchers.add(voucher);
            }
            JSONObject results = new JSONObject();
            results.put("voucherList", vouchers);
            return results;
        });
        backend.on("CommonRuleData", request -> {
            String rule = backend.content.getJSONObject("rules").getString(request.datas().getString("ruleType"));
            if (rule == null) {
                throw new Backend.Refusal("没有该规则");
            }
            JSONObject results = new JSONObject();
            results.put("value", rule);
            return results;
        });
        backend.on("GainQrcode", request -> {
            Riders.Rider rider = backend.rider(request);
            int cardType = request.datas().getIntValue("cardType");
            if (cardType == 1) {
                Wallets.Wallet wallet = backend.wallets.of(rider.id);
                if (!wallet.open) {
                    throw new Backend.Refusal("未开通电子公交卡");
                }
                if (wallet.amount < fare()) {
                    throw new Backend.Refusal(30072, "余额不足");
                }
            } else if (cardType != 201 || employee(rider).status != 1) {
                throw new Backend.Refusal("未开通该卡");
            }
            String code = String.format("QJ%d%s%012X", cardType, rider.id, random.nextLong() & 0xFFFFFFFFFFFFL);
            codes.put(code, new Code(rider, cardType));
            valid.put(rider.id, code);
            JSONObject results = new JSONObject();
            results.put("endedata", code);
            return results;
        });
    }

    /** The rider's staff card; riders on the roster start with one not yet opened. */
    public synchronized Employee employee(Riders.Rider rider) {
        return employees.computeIfAbsent(rider.id, id -> {
            Employee employee = new Employee();
            employee.status = roster(rider) == null ? -1 : 0;
            return employee;
        });
    }

    /**
     * A bus reader takes the ride code: the rider's valid code pays the fare, less a voucher, from
     * the wallet (a staff card counts the ride), records it as a consumption and pushes the
     * result {code, amount, basePrice, voucherAmount} to the rider's phone (code 1000 paid, 1001
     * code not valid, 1004 balance too low). Returns the result, or null for a code never issued.
     */
    public JSONObject read(String payload) {
        JSONObject result = new JSONObject();
        Riders.Rider rider;
        synchronized (backend) {
            Code code = codes.get(payload);
            if (code == null) {
                return null;
            }
            rider = code.rider;
            double fare = fare();
            double voucher = 0;
            Wallets.Wallet wallet = backend.wallets.of(rider.id);
            if (code.cardType == 1 && !wallet.vouchers.isEmpty()) {
                voucher = Math.min(fare, wallet.vouchers.get(0));
            }
            double amount = code.cardType == 1 ? fare - voucher : 0;
            result.put("basePrice", money(fare));
            result.put("voucherAmount", money(voucher));
            result.put("amount", money(amount));
            if (!payload.equals(valid.get(rider.id))) {
                result.put("code", "1001");
            } else if (wallet.amount < amount) {
                result.put("code", "1004");
            } else {
                valid.remove(rider.id);
                if (code.cardType == 1) {
                    wallet.amount -= amount;
                    if (voucher > 0) {
                        wallet.vouchers.remove(0);
                    }
                    String now = Backend.now();
                    wallet.details.add(new Wallets.Detail(now, now, "公交乘车", -amount, 1));
                } else {
                    employee(rider).rideCount++;
                }
                result.put("code", "1000");
            }
        }
        backend.push.accept(rider.mobile, result.toJSONString());
        return result;
    }

    private double fare() {
        return backend.content.getDoubleValue("fare");
    }

    private static String money(double yuan) {
        return String.format("%.2f", yuan);
    }

    /** The rider's entry on the staff roster, found by mobile. */
    private JSONObject roster(Riders.Rider rider) {
        for (Object staff : backend.content.getJSONArray("employees")) {
            if (rider.mobile.equals(((JSONObject) staff).getString("mobile"))) {
                return (JSONObject) staff;
            }
        }
        return null;
    }

    /** Whether url names a picture uploaded to the stand-in. */
    private boolean uploaded(String url) {
        return url != null && url.startsWith(backend.url() + "files/")
                && backend.files.containsKey(url.substring((backend.url() + "files/").length()));
    }
}
