// Stand-in for the app's own server, which can't be had here. It answers the app's Volley POSTs
// (service_available, get_info, registration, aboutus) from what it holds and what it is sent.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class ReplacementServer {

    /** The only installer the licence check accepts (Google Play). */
    public static final String PLAY_INSTALLER = "com.android.vending";

    private static final String NOT_AUTHENTICATED = "User not authenticated";
    private static final String[] REGISTER_REQUIRED = {"firstname", "lastname", "email", "gender", "country", "profession"};

    // What the server holds (set by tests or main)
    private boolean maintenance;
    private String latestVersion = "1.0";
    private boolean mandatory = false;
    private final Set<String> suspended = new HashSet<String>();
    private final Set<String> premium = new HashSet<String>();
    private final TreeMap<Integer, JSONObject> ads = new TreeMap<Integer, JSONObject>();
    private final List<JSONObject> notifications = new ArrayList<JSONObject>();
    private final LinkedHashMap<String, Integer> iapItems = new LinkedHashMap<String, Integer>();
    private String purchaseIap = "premium", coffeeIap = "coffee", sandwichIap = "sandwich", mealIap = "meal";
    private String coffeePrice = "$1", sandwichPrice = "$3", mealPrice = "$5";
    private boolean admobFull = false, admobSkill = false, admobNative = false;
    private String pp = "<p>Privacy policy</p>";
    private String toc = "<p>Terms of use</p>";
    private String aboutUs = "<p>Short Cases in Surgery</p>";

    // What the server stored from requests
    private final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
    private final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
    private final Map<String, String> tokens = new LinkedHashMap<String, String>();
    private final Map<String, Integer> adCounts = new TreeMap<String, Integer>();

    private HttpServer http;
    private String basePath = "/";
    private PrintStream log;

    public ReplacementServer() {
        iapItems.put(purchaseIap, 0);
        iapItems.put(coffeeIap, 0);
        iapItems.put(sandwichIap, 0);
        iapItems.put(mealIap, 0);
    }

    // ---- life cycle ----

    /** Serves on 127.0.0.1:port (0 picks a free port, see getPort()). */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Path the four URLs sit under, e.g. "/" or "/api/" (as in the scs.server address). */
    public synchronized void setBasePath(String path) {
        basePath = path.endsWith("/") ? path : path + "/";
    }

    /** One line per request (tag and reply) goes here; null for none. */
    public synchronized void setLog(PrintStream out) {
        log = out;
    }

    // ---- held settings ----

    public synchronized void setMaintenance(boolean on) { maintenance = on; }

    public synchronized void setLatestVersion(String version, boolean isMandatory) {
        latestVersion = version;
        mandatory = isMandatory;
    }

    public synchronized void setSuspended(String email, boolean isSuspended) {
        if (isSuspended) suspended.add(email); else suspended.remove(email);
    }

    /** For tests only: GET_ALLINFO answers premium for this user. No request makes a user premium. */
    public synchronized void setPremium(String email, boolean isPremium) {
        if (isPremium) premium.add(email); else premium.remove(email);
    }

    /** Ad for a page (1 = launch ad, 2 = bottom banner); imageurl "NA" means none. */
    public synchronized void setAd(int pageId, String imageurl, String navurl, String actionType, int timeout) {
        JSONObject ad = new JSONObject();
        try {
            ad.put("page_id", pageId).put("imageurl", imageurl).put("navurl", navurl)
                    .put("action_type", actionType).put("timeout", timeout);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        ads.put(pageId, ad);
    }

    public synchronized void removeAd(int pageId) { ads.remove(pageId); }

    public synchronized void clearAds() { ads.clear(); }

    /** A notification sent with every GET_ALLINFO; an empty link means no tap action. */
    public synchronized void addNotification(int notiId, String title, String description, String link) {
        JSONObject n = new JSONObject();
        try {
            n.put("noti_id", notiId).put("title", title).put("description", description).put("link", link);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        notifications.add(n);
    }

    public synchronized void clearNotifications() { notifications.clear(); }

    /** An SKU sold (GET_BASICINFO iapLst), in the order added. */
    public synchronized void setIapItem(String name, int discount) { iapItems.put(name, discount); }

    public synchronized void clearIapItems() { iapItems.clear(); }

    /** SKU names sent to non-premium users. */
    public synchronized void setIapNames(String purchaseSku, String coffee, String sandwich, String meal) {
        purchaseIap = purchaseSku;
        coffeeIap = coffee;
        sandwichIap = sandwich;
        mealIap = meal;
    }

    public synchronized void setIapPrices(String coffee, String sandwich, String meal) {
        coffeePrice = coffee;
        sandwichPrice = sandwich;
        mealPrice = meal;
    }

    public synchronized void setAdmob(boolean full, boolean skill, boolean nativeAds) {
        admobFull = full;
        admobSkill = skill;
        admobNative = nativeAds;
    }

    public synchronized void setPrivacyPolicy(String html) { pp = html; }

    public synchronized void setTermsOfUse(String html) { toc = html; }

    public synchronized void setAboutUs(String html) { aboutUs = html; }

    // ---- what was stored (copies) ----

    /** email → all REGISTER params plus "hash". */
    public synchronized Map<String, Map<String, String>> getUsers() {
        Map<String, Map<String, String>> copy = new LinkedHashMap<String, Map<String, String>>();
        for (Map.Entry<String, Map<String, String>> e : users.entrySet())
            copy.put(e.getKey(), Collections.unmodifiableMap(new LinkedHashMap<String, String>(e.getValue())));
        return Collections.unmodifiableMap(copy);
    }

    public synchronized String getHash(String email) {
        Map<String, String> u = users.get(email);
        return u == null ? null : u.get("hash");
    }

    /** Each entry: email, feedback. */
    public synchronized List<Map<String, String>> getFeedback() { return copyList(feedback); }

    /** email → last firebase token (from REGISTER or UPDATE_TOKEN). */
    public synchronized Map<String, String> getTokens() {
        return Collections.unmodifiableMap(new LinkedHashMap<String, String>(tokens));
    }

    /**
     * Counters keyed "TAG|ad_unit|comment" (comment "" when not sent), e.g.
     * "ADVERTISEMENT_IMPRESSION|3|CASE_FRAG"; GET_BASICINFO's AdMob counters add up under
     * "ADMOB|loadAdz" etc.
     */
    public synchronized Map<String, Integer> getAdCounts() {
        return Collections.unmodifiableMap(new TreeMap<String, Integer>(adCounts));
    }

    public synchronized int getAdCount(String tag, String adUnit, String comment) {
        Integer n = adCounts.get(tag + "|" + adUnit + "|" + (comment == null ? "" : comment));
        return n == null ? 0 : n;
    }

    private static List<Map<String, String>> copyList(List<Map<String, String>> list) {
        List<Map<String, String>> copy = new ArrayList<Map<String, String>>();
        for (Map<String, String> m : list)
            copy.add(Collections.unmodifiableMap(new LinkedHashMap<String, String>(m)));
        return Collections.unmodifiableList(copy);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String reply;
        String tag = "";
        try {
            Map<String, String> p = parseForm(ex.getRequestBody());
            tag = p.containsKey("tag") ? p.get("tag") : "";
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                String name = path.startsWith(basePath) ? path.substring(basePath.length()) : "";
                if (!"POST".equals(ex.getRequestMethod())) {
                    reply = fail("error_msg", "POST only").toString();
                } else {
                    reply = answer(name, tag, p).toString();
                }
                if (log != null) log.println(path + " " + (tag.isEmpty() ? "(no tag)" : tag) + " -> " + reply);
            }
        } catch (Exception e) {
            reply = "{\"success\":false,\"error_msg\":\"Server error\"}";
            if (log != null) log.println(tag + " -> " + e);
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        Map<String, String> p = new LinkedHashMap<String, String>();
        String s = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return p;
    }

    private JSONObject answer(String path, String tag, Map<String, String> p) throws JSONException {
        if (path.equals("service_available")) {
            // SERVER_UP from splash and the untagged check from secured_activity
            return new JSONObject().put("success", !maintenance);
        }
        if (path.equals("aboutus")) {
            return new JSONObject().put("success", true).put("info", aboutUs);
        }
        if (path.equals("registration")) {
            if (tag.equals("REGISTER")) return register(p);
            if (tag.equals("GET_ADVERTISEMENTS")) return new JSONObject().put("success", true).put("adzLst", adzLst());
            return fail("info", "Unknown request");
        }
        if (!path.equals("get_info")) {
            return fail("error_msg", "Unknown path");
        }
        Map<String, String> user = authenticate(p);
        if (user == null) {
            return fail("error_msg", NOT_AUTHENTICATED);
        }
        String email = p.get("email");
        if (tag.equals("GET_BASICINFO")) return basicInfo(email, p);
        if (tag.equals("GET_ALLINFO")) return allInfo(email, p);
        if (tag.equals("FEEDBACK")) {
            String text = get(p, "feedback");
            if (text.trim().isEmpty()) return fail("error_msg", "Please enter your feedback.");
            Map<String, String> f = new LinkedHashMap<String, String>();
            f.put("email", email);
            f.put("feedback", text);
            feedback.add(f);
            return new JSONObject().put("success", true).put("info", "Thank you for your feedback.");
        }
        if (tag.equals("REGISTER_PURCHASE")) {
            // The real server checks a purchase with the store; this one can't, so it registers none.
            return fail("error_msg", "The purchase can't be verified with the store.");
        }
        if (tag.equals("UPDATE_TOKEN")) {
            if (get(p, "firebase_token").isEmpty()) return fail("error_msg", "No token given");
            tokens.put(email, p.get("firebase_token"));
            return new JSONObject().put("success", true);
        }
        if (tag.equals("ADVERTISEMENT_IMPRESSION") || tag.equals("ADVERTISEMENT_CLICK")) {
            count(tag + "|" + get(p, "ad_unit") + "|" + get(p, "comment"), 1);
            return new JSONObject().put("success", true);
        }
        return fail("error_msg", "Unknown request");
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        for (String k : REGISTER_REQUIRED) {
            if (get(p, k).trim().isEmpty()) return fail("info", "Missing " + k + ".");
        }
        Map<String, String> user = new LinkedHashMap<String, String>(p);
        user.remove("tag");
        String hash = UUID.randomUUID().toString().replace("-", "");
        user.put("hash", hash);
        users.put(p.get("email"), user);
        if (!get(p, "firebase_token").isEmpty()) tokens.put(p.get("email"), p.get("firebase_token"));
        return new JSONObject().put("success", true).put("hash", hash);
    }

    private JSONObject basicInfo(String email, Map<String, String> p) throws JSONException {
        String[] counters = {"loadAdz", "fail0Adz", "fail1Adz", "fail2Adz", "fail3Adz", "openAdz", "closedAdz"};
        for (String c : counters) count("ADMOB|" + c, toInt(get(p, c)));

        // Licence check: only a Play Store install passes.
        boolean validInstaller = PLAY_INSTALLER.equals(p.get("installer"));
        boolean valid = !suspended.contains(email);
        JSONObject r = new JSONObject().put("success", true).put("valid_installer", validInstaller).put("valid", valid);
        if (!validInstaller || !valid) return r;
        putUpdate(r, p);
        JSONArray iap = new JSONArray();
        for (Map.Entry<String, Integer> e : iapItems.entrySet())
            iap.put(new JSONObject().put("name", e.getKey()).put("discount", e.getValue()));
        return r.put("iapLst", iap);
    }

    private JSONObject allInfo(String email, Map<String, String> p) throws JSONException {
        boolean valid = !suspended.contains(email);
        JSONObject r = new JSONObject().put("success", true).put("valid", valid);
        if (!valid) return r;
        r.put("pp", pp).put("toc", toc);
        r.put("admobfull", admobFull).put("admobSkill", admobSkill).put("admobNative", admobNative);
        putUpdate(r, p);
        String sku = get(p, "sku");
        // purchased: the app reports an owned SKU with this request
        r.put("purchased", !sku.isEmpty() && !sku.equals("null"));
        r.put("premium", premium.contains(email));
        JSONArray notificationList = new JSONArray();
        for (JSONObject n : notifications) notificationList.put(n);
        r.put("notificationLst", notificationList);
        r.put("purchase_iap", purchaseIap).put("coffee_iap", coffeeIap).put("sandwich_iap", sandwichIap)
                .put("meal_iap", mealIap).put("coffee_price", coffeePrice).put("sandwich_price", sandwichPrice)
                .put("meal_price", mealPrice);

        JSONArray adz = adzLst();
        int serverAdzHash = nonZero(adz.toString().hashCode());
        int serverHash = nonZero((pp + "\u0000" + toc + "\u0000" + adz + "\u0000" + notificationList).hashCode());
        boolean adzSync = toInt(get(p, "client_adz_hash")) != serverAdzHash;
        // The app reads adz_sync only when sync is true, so a client whose ad image failed to
        // download (ad hash left behind) is told to sync as well.
        boolean sync = toInt(get(p, "client_hash")) != serverHash || adzSync;
        r.put("sync", sync).put("adz_sync", adzSync).put("adzLst", adz)
                .put("server_adz_hash", serverAdzHash).put("server_hash", serverHash);
        return r;
    }

    /** update/version/mandatory: the app's version against the latest; skip_update=1 drops an optional update. */
    private void putUpdate(JSONObject r, Map<String, String> p) throws JSONException {
        boolean newer = compareVersions(get(p, "version"), latestVersion) < 0;
        boolean skip = "1".equals(p.get("skip_update"));
        r.put("update", newer && (mandatory || !skip));
        r.put("version", latestVersion);
        r.put("mandatory", mandatory ? 1 : 0);
    }

    private JSONArray adzLst() {
        JSONArray a = new JSONArray();
        for (JSONObject ad : ads.values()) a.put(ad);
        return a;
    }

    private Map<String, String> authenticate(Map<String, String> p) {
        Map<String, String> u = users.get(get(p, "email"));
        if (u == null || get(p, "hash").isEmpty() || !u.get("hash").equals(p.get("hash"))) return null;
        return u;
    }

    private void count(String key, int n) {
        Integer old = adCounts.get(key);
        adCounts.put(key, (old == null ? 0 : old) + n);
    }

    private static JSONObject fail(String key, String msg) throws JSONException {
        return new JSONObject().put("success", false).put(key, msg);
    }

    private static String get(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int nonZero(int h) {
        // 0 is the app's "never synced" value
        return h == 0 ? 1 : h;
    }

    /** Compares dotted versions by their numbers ("1.10" > "1.9"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String u = i < x.length ? x[i].replaceFirst("^0+", "") : "";
            String v = i < y.length ? y[i].replaceFirst("^0+", "") : "";
            int c = u.length() != v.length() ? u.length() - v.length() : u.compareTo(v);
            if (c != 0) return c < 0 ? -1 : 1;
        }
        return 0;
    }

    /** Serves on the port (and path) of System property scs.server until killed; arg "maintenance" starts in maintenance. */
    public static void main(String[] args) throws IOException {
        URI uri = URI.create(System.getProperty("scs.server", "http://127.0.0.1:8080/"));
        int port = uri.getPort() > 0 ? uri.getPort() : 80;
        ReplacementServer s = new ReplacementServer();
        for (String a : args) if (a.equals("maintenance")) s.setMaintenance(true);
        s.setBasePath(uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath());
        s.setLog(System.out);
        s.start(port);
        System.out.println("ReplacementServer on 127.0.0.1:" + s.getPort() + s.basePath
                + (s.maintenance ? " (maintenance)" : ""));
    }
}
