/*
 * Checks a TLS peer's hostname against the subjectAltName entries of its leaf certificate only,
 * with no fallback to other certificate fields. Hosts that look like IP addresses are compared to
 * IP entries; others are lowercased and matched against DNS entries by matchesRule, which
 * normalises trailing dots and allows one leftmost wildcard label.
 */
package com.telrerel.yxg.network.net.hostname;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * 基于证书SubjectAltName的Hostname校验：<br/>
 * IP地址与证书中的IP条目比较（忽略大小写），域名与证书中的DNS条目比较，<br/>
 * DNS条目支持最左侧一级的通配符。通过IP连接时，由调用方传入请求原来的主机名
 */
public final class StrictHostnameVerifier implements HostnameVerifier {

    /**
     * Single shared instance; the constructor is private and the class holds no mutable state.
     */
    public static final StrictHostnameVerifier INSTANCE = new StrictHostnameVerifier();
    /**
     * Any string with a colon followed by hex digits, colons or dots, or made only of digits and
     * dots, counts as an IP, so "1234" takes the IP branch.
     */
    private static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private StrictHostnameVerifier() {
    }

    @Override
    public final boolean verify(String host, SSLSession session) {
        try {
            // Index 0 is the peer's own certificate; an unverified peer makes getPeerCertificates
            // throw SSLPeerUnverifiedException, an SSLException, which ends in false.
            X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];
            if (IP_ADDRESS_PATTERN.matcher(host).matches()) {
                // 7: iPAddress
                for (String ipAddress : getSubjectAltNames(cert, 7)) {
                    // IPs are compared as text, so two spellings of the same IPv6 address do not
                    // match.
                    if (host.equalsIgnoreCase(ipAddress)) {
                        return true;
                    }
                }
                return false;
            } else {
                host = host.toLowerCase(Locale.US);
                // 2: dNSName
                return matchesAny(host, getSubjectAltNames(cert, 2));
            }
        } catch (SSLException e) {
            return false;
        }
    }

    private static List<String> getSubjectAltNames(X509Certificate cert, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> altNames = cert.getSubjectAlternativeNames();
            if (altNames == null) {
                return Collections.emptyList();
            }
            for (List<?> piece : altNames) {
                Integer entryType;
                // Each entry is a list whose first item is the Integer type and second the value;
                // short, null or other-typed entries are skipped.
                if (piece != null && piece.size() >= 2 && (entryType = (Integer) piece.get(0)) != null && entryType == type) {
                    String value = (String) piece.get(1);
                    if (value != null) {
                        result.add(value);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            // No subjectAltName and a parse failure both give an empty list, so verify returns
            // false.
            return Collections.emptyList();
        }
    }

    private static boolean matchesAny(String host, List<String> patterns) {
        for (String pair : patterns) {
            if (matchesRule(host, pair)) {
                return true;
            }
        }
        return false;
    }

    private static String prepareHost(String host) {
        if (host != null && host.length() != 0 && !host.startsWith(".") && !host.endsWith("..")) {
            // Appends a trailing dot so "example.com" and "example.com." compare equal; empty,
            // leading-dot or "..”-ending names become "".
            return !host.endsWith(".") ? host + "." : host;
        } else {
            return "";
        }
    }

    private static boolean matchesRule(String host, String pair) {
        // Both names must be non-empty, must not start with a dot and must not end with "..",
        // otherwise the rule fails.
        if (host != null && host.length() != 0 && !host.startsWith(".") && !host.endsWith("..")) {
            if (pair != null && pair.length() != 0 && !pair.startsWith(".") && !pair.endsWith("..")) {
                host = prepareHost(host);
                pair = prepareHost(pair);
                pair = pair.toLowerCase(Locale.US);
                if (!pair.contains("*")) {
                    return host.equals(pair);
                } else if (pair.startsWith("*.") && pair.indexOf(42, 1) == -1) {
                    // The host must be at least as long as the pattern, and a bare "*." matches
                    // nothing.
                    if (host.length() >= pair.length() && !"*.".equals(pair)) {
                        pair = pair.substring(1);
                        if (!host.endsWith(pair)) {
                            return false;
                        } else {
                            int offset = host.length() - pair.length();
                            // The wildcard covers one label: for host "a.example.com." and suffix
                            // ".example.com." offset is 1 and no dot precedes it, so true; for
                            // "b.a.example.com." offset is 3 and a dot sits at index 1, so false.
                            return offset <= 0 || host.lastIndexOf('.', offset - 1) == -1;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
