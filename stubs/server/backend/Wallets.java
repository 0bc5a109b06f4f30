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
        /**
         * The card's deposit, refunded on closing: the way it was paid within a year of opening,
         * after that (expired) to a bank card the rider names.
         */
        public double deposit;
        public long openedAt = System.currentTimeMillis();
        /** The closing whose deposit waits for the bank card, once the account is closed so. */
        public Closing closing;
    }

    /** A closing that refunds the deposit to a bank card; status 1 refunded, 0 being processed. */
    public static class Closing {
        public final double amount;
        public String name = "";
        public String bankName = "";
        public String cardNo = "";
        public String createDate = "";
        public int status;

        Closing(double amount) {
            this.amount = amount;
        }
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
        public boolean withdrawn;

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
        backend.on("PassengerMyWalletDetail", request -> {
            JSONObject datas = request.datas();
            int page = Math.max(datas.getIntValue("page"), 1);
            int row = datas.getIntValue("row");
            boolean money = datas.getIntValue("type") == 2;
            List<Detail> details = new ArrayList<>();
            for (Detail detail : of(backend.rider(request).id).details) {
                if ((detail.tag == 0 || detail.tag == 3) == money) {
                    details.add(0, detail);
                }
            }
            JSONObject results = new JSONObject();
            results.put("page", page);
            results.put("row", row);
            results.put("walletDetails", details.subList(Math.min((page - 1) * row, details.size()), Math.min(page * row, details.size())));
            return results;
        });
        backend.on("PassengerTransferOrderList", request -> {
            Wallet wallet = of(backend.rider(request).id);
            JSONArray transfers = new JSONArray();
            for (Order order : wallet.orders) {
                if (withdrawable(wallet, order)) {
                    JSONObject transfer = new JSONObject();
                    transfer.put("orderNumber", order.number);
                    transfer.put("orderAmount", order.amount);
                    transfer.put("transferAmount", Math.min(order.amount, wallet.amount));
                    transfers.add(transfer);
                }
            }
            JSONObject results = new JSONObject();
            results.put("transfers", transfers);
            return results;
        });
        backend.on("PassengerTransferOrder", request -> {
            Wallet wallet = of(backend.rider(request).id);
            Order order = order(request);
            if (!withdrawable(wallet, order)) {
                throw new Backend.Refusal("该笔充值不可提现");
            }
            if (order.amount != request.datas().getDoubleValue("amount")) {
                throw new Backend.Refusal("提现金额不正确");
            }
            double amount = Math.min(order.amount, wallet.amount);
            order.withdrawn = true;
            wallet.amount -= amount;
            wallet.transferingAmount += amount;
            wallet.details.add(new Detail(Backend.now(), Backend.now(), "提现", -amount, 3));
            return null;
        });
        backend.on("PassengerWalletLogout", request -> {
            Wallet wallet = of(backend.rider(request).id);
            if (!wallet.open) {
                throw new Backend.Refusal("您还未开通电子公交卡");
            }
            if (wallet.amount > 0 || wallet.transferingAmount > 0) {
                throw new Backend.Refusal("卡内还有余额,请提现后再销户");
            }
            boolean expire = wallet.deposit > 0 && System.currentTimeMillis() - wallet.openedAt > 365L * 24 * 3600 * 1000;
            wallet.closing = expire ? new Closing(wallet.deposit) : null;
            wallet.deposit = 0;
            wallet.open = false;
            JSONObject results = new JSONObject();
            results.put("isExpire", expire ? 1 : 0);
            return results;
        });
        backend.on("PassengerWalletLogoutBank", request -> {
            Closing closing = closing(request);
            JSONObject datas = request.datas();
            if (datas.getString("name") == null || datas.getString("bankName") == null || datas.getString("bankCardNo") == null) {
                throw new Backend.Refusal("请填写完整的银行卡信息");
            }
            closing.name = datas.getString("name");
            closing.bankName = datas.getString("bankName");
            closing.cardNo = datas.getString("bankCardNo");
            closing.createDate = Backend.now();
            JSONObject results = new JSONObject();
            results.put("status", closing.status);
            return results;
        });
        backend.on("PassengerWalletLogoutInfo", request -> {
            Closing closing = closing(request);
            JSONObject results = new JSONObject();
            results.put("amount", String.format("%.2f", closing.amount));
            results.put("name", closing.name);
            results.put("bankName", closing.bankName);
            results.put("cardNo", closing.cardNo);
            results.put("createDate", closing.createDate);
            results.put("status", closing.status);
            return results;
        });
    }

    /** A paid recharge not yet withdrawn, while the wallet holds money. */
    private static boolean withdrawable(Wallet wallet, Order order) {
        return order.paid && !order.withdrawn && wallet.amount > 0;
    }

    /** The requesting rider's closing that refunds to a bank card. */
    private Closing closing(Backend.Request request) throws Backend.Refusal {
        Closing closing = of(backend.rider(request).id).closing;
        if (closing == null) {
            throw new Backend.Refusal("没有销户申请");
        }
        return closing;
    }


    /**
     * The payment service's notice that an order is paid: the balance rises by its amount and a
     * recharge record appears.
     */
    public void paid(String orderNumber) {
        synchronized (backend) {
            for (Wallet wallet : wallets.values()) {
                for (Order order : wallet.orders) {
                    if (order.number.equals(orderNumber) && !order.paid) {
                        order.paid = true;
                        wallet.amount += order.amount;
                        wallet.details.add(new Detail(Backend.now(), Backend.now(), "充值", order.amount, 0));
                    }
                }
            }
        }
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
        wallet.openedAt = System.currentTimeMillis();
        return wallet;
    }

    /** The rider's wallet, made empty and closed on first use. */
    public synchronized Wallet of(String riderId) {
        return wallets.computeIfAbsent(riderId, id -> new Wallet());
    }
}
