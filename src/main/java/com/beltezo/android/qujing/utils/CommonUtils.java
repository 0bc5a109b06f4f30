package com.beltezo.android.qujing.utils;

import android.net.Uri;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.Collections;

public class CommonUtils {

    /**
     * An amount with two decimals: 10 gives "10.00".
     */
    public static String doubleToString(double num) {
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * The device's own IPv4 address on its network, as payment orders ask for it.
     */
    public static String getPsdnIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }
        return "";
    }

    /**
     * Whether both addresses name the same host; an address without a host matches none.
     */
    public static boolean isSameHost(String address, String other) {
        String host = Uri.parse(address).getHost();
        return host != null && host.equals(Uri.parse(other).getHost());
    }
}
