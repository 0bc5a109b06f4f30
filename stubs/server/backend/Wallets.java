package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The riders' card wallets: balances in yuan.
 */
public class Wallets {

    public static class Wallet {
        public boolean open;
        public String realName = "";
        public String icId = "";
        public double amount;
        public double transferingAmount;
        /** Recharge orders, oldest first. */
        public final List<Order> orders = new ArrayList<>();
        /** The wallet's records, oldest first. */
        public final List<Detail> details = new ArrayList<>();
        /** Bus vouchers' amounts; a ride uses the first. */
        public final List<Double> vouchers = new ArrayList<>();
    }

    /** A wallet record, as the records list shows it; tag 0 recharge, 1 used, 2 refund, 3 withdraw. */
    public static class Detail {
        public final String createDate;
        public final String orderDate;
        public final String name;
        public final double addAmount;
        public final int tag;

        public Detail(String createDate, String orderDate, String name, double addAmount, int tag) {
            this.createDate = createDate;
            this.orderDate = orderDate;
            this.name = name;
            this.addAmount = addAmount;
            this.tag = tag;
        }
    }

    /** A recharge order; the payment side marks it paid. */
    public static class Order {
        public final String number;
        public final double amount;
        public boolean paid;

        public Order(String number, double amount) {
            this.number = number;
            this.amount = amount;
        }
    }

    private final Backend backend;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private int nextOrder = 1;

    Wallets(Backend backend) {
        this.backend = backend;
        backend.on("PassengerMyWallet", request -> {
            Wallet wallet = of(backend.rider(request).id);
            JSONObject results = new JSONObject();
            results.put("realName", wallet.realName);
            results.put("icId", wallet.icId);
            results.put("walletAmount", wallet.amount);
            results.put("walletImg", backend.url() + "files/card.png");
            results.put("transferingAmount", wallet.transferingAmount);
            results.put("walletDetails", new JSONArray());
            results.put("isOpen", wallet.open ? 1 : 0);
            return results;
        });
        backend.on("PassengerMyWalletRecharge", request -> {
            double amount = request.datas().getDoubleValue("amount");
            if (amount <= 0) {
                throw new Backend.Refusal("充值金额不正确");
            }
            Order order = new Order(String.format("R%08d", nextOrder++), amount);
            of(backend.rider(request).id).orders.add(order);
            JSONObject results = new JSONObject();
            results.put("orderNumber", order.number);
            return results;
        });
        backend.on("AlipayUnifiedOrder", request -> {
            Order order = order(request);
            JSONObject results = new JSONObject();
            results.put("orderNumber", order.number);
            results.put("alipayUnifiedorderResponseData", "out_trade_no=" + order.number + "&total_amount=" + order.amount
                    + "&subject=" + order.number);
            return results;
        });
        backend.on("WxpayUnifiedOrder", request -> {
            Order order = order(request);
            JSONObject results = new JSONObject();
            results.put("orderNumber", order.number);
            results.put("appid", "wxstandin");
            results.put("mch_id", "1900000001");
            results.put("prepay_id", "wx" + order.number);
            results.put("package_val", "Sign=WXPay");
            results.put("pay_nonce_str", Integer.toHexString(order.hashCode()));
            results.put("pay_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            results.put("pay_sign", Integer.toHexString(results.toJSONString().hashCode()).toUpperCase());
            return results;
        });
    }

    /** The requesting rider's order with the request's orderNumber. */
    private Order order(Backend.Request request) throws Backend.Refusal {
        String number = request.datas().getString("orderNumber");
        for (Order order : of(backend.rider(request).id).orders) {
            if (order.number.equals(number)) {
                return order;
            }
        }
        throw new Backend.Refusal("订单不存在");
    }

    /**
     * The opening page's side (an outside H5 page): opens the rider's wallet in the rider's name
     * with a card number.
     */
    public synchronized Wallet open(String riderId, String realName, String icId) {
        Wallet wallet = of(riderId);
        wallet.open = true;
        wallet.realName = realName;
        wallet.icId = icId;
        return wallet;
    }

    /** The rider's wallet, made empty and closed on first use. */
    public synchronized Wallet of(String riderId) {
        return wallets.computeIfAbsent(riderId, id -> new Wallet());
    }
}
