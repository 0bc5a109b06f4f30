package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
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
    }

    private final Backend backend;
    private final Map<String, Wallet> wallets = new HashMap<>();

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
    }

    /** The rider's wallet, made empty and closed on first use. */
    public synchronized Wallet of(String riderId) {
        return wallets.computeIfAbsent(riderId, id -> new Wallet());
    }
}
