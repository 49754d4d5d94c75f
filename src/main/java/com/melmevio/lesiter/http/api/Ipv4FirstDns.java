/*
 * Resolves host names through the system resolver and reorders the result so IPv4 addresses come
 * before IPv6 ones, letting OkHttp try IPv4 first.
 */
package com.melmevio.lesiter.http.api;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class Ipv4FirstDns implements Dns {
    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        if (host == null) throw new UnknownHostException("hostname == null");

        try {
            List<InetAddress> result = new ArrayList<>();
            InetAddress[] addresses = InetAddress.getAllByName(host);

            for (InetAddress addr : addresses) {
                // 把 IPv4 放到列表最前面
                if (addr instanceof Inet4Address) {
                    // Inserting at index 0 reverses the order of the IPv4 addresses: resolver
                    // order A, B, C6 becomes B, A, C6, while IPv6 addresses keep their order.
                    result.add(0, addr);
                } else {
                    result.add(addr);
                }
            }
            return result;
        } catch (NullPointerException e) {
            UnknownHostException ue = new UnknownHostException("Broken system behaviour");
            ue.initCause(e);
            throw ue;
        }
    }
}
