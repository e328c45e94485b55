/*
 * Stand-in for the app's server (the real one cannot be had here). A plain in-process HTTP server
 * (the JDK's com.sun.net.httpserver) on 127.0.0.1 and a free port that answers the app's 32 calls
 * in its own protocol: POST <base>/<method> with {"sign":…,"data":AES(json)}, answered with
 * {"code","msg","data":AES(inner json)}, the inner json being {"code","msg","data":…}. Every
 * reply is computed from the request and what the server has stored: the accounts that signUp
 * made, their credits, daily counters, invites, distribution pools, call records, feedback,
 * notices, the friends' wheel wins, the call rates of rates.csv (beside this file) and the ad
 * settings. Point the app at it with System.setProperty("happycall.server", server.start()).
 * start() also takes the calling network's report of each ended call (from the SIP stand-in in
 * this JVM) and charges the call then.
 */
package com.cyvetia.happycall.standin;

import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.util.AesUtils;
import com.garterio.webrtc2sip.common.WebRtc2SipInterface;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class StandInServer {

    // Credits and limits of every account (sent in LoginBean where the app reads them).
    static final int SIGN_UP_POINTS = 100, INVITE_POINTS = 1000, VIDEO_POINTS = 20, PICK_POINTS = 10,
            SCORE_POINTS = 100, BIND_PHONE_POINTS = 1000, EXTRA5_POINTS = 50, EXTRA10_POINTS = 100;
    static final int MAX_WHEELS = 10, WHEEL_INTERVAL = 30, MAX_VIDEOS = 5, VIDEO_INTERVAL = 60,
            MAX_CLICKS = 15, MAX_PICKS = 5, PICK_INTERVAL = 30, MAX_RATE = 50, LEAVE_ADS_FREQUENCY = 3;
    static final int[] PRIZES = {5, 10, 20, 50, 100, 2, 200, 500};
    static final int[] PRIZE_WEIGHTS = {30, 25, 15, 8, 4, 15, 2, 1};
    static final int[] CHECK_IN_HOURS = {0, 4, 12, 16, 20};
    static final int[] CHECK_IN_POINTS = {10, 10, 20, 20, 30};
    static final int[] NEW_USER_POINTS = {50, 60, 70, 80, 100};
    // Distribution levels: from `count` invites on, an inviter gets `rate` of what each friend earns.
    static final int[] LEVEL_COUNTS = {1, 5, 20};
    static final double[] LEVEL_RATES = {0.05, 0.1, 0.2};
    static final String[] PLACEMENTS = {"startAds", "videoAds", "closeAds", "wheelAds", "keyboardAds",
            "keyboardAds2", "accountAds", "leaveCheckInAds", "leaveWheelAds", "closeVoiceQualtityAds",
            "voiceQualtityAds", "closeWheelPointAds", "wheelAds2", "leaveWheelAds2", "leaveCheckInAds2"};

    public static class Account {
        public String uuid, sip, password, deviceId, inviteCode, iso, phone = "", fcmToken;
        public Account inviter;
        public int credits, isDisplayNumber = 1, inviteCount, inviteEarned, pushBonus, lastRate;
        public int dailyWheels, dailyVideos, dailyClicks, dailyPicks;
        public boolean scored, phoneBonusGiven;
        public final Set<Integer> checkedHours = new HashSet<>();
        public final Set<String> extraClaimed = new HashSet<>();
        public final boolean[] newUserDays = new boolean[NEW_USER_POINTS.length];
        public final List<JSONObject> invites = new ArrayList<>();
        public final List<String[]> feedback = new ArrayList<>(); // {content, reply, delivered}
        public final Map<String, int[]> pools = new LinkedHashMap<>(); // friend sip -> {pool, all-time}
        public final List<JSONObject> friendWins = new ArrayList<>(); // {friendSip, points: the pool's share}
        public String installTime, lastPhone;
        LocalDate day = LocalDate.now();

        void rollDay() {
            if (!LocalDate.now().equals(day)) {
                day = LocalDate.now();
                dailyWheels = dailyVideos = dailyClicks = dailyPicks = 0;
                checkedHours.clear();
                extraClaimed.clear();
            }
        }
    }

    static class Cdr {
        String sip, phone, qualityCode, qualityText;
        int rate, seconds = -1, fee;
        boolean charged;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Cdr> cdrs = new LinkedHashMap<>();
    private final List<String[]> rates = new ArrayList<>(); // {iso, prefix, rate, rate2, name, top}
    private final List<String> notices = new ArrayList<>();
    private final Map<String, Integer> adStatus = new LinkedHashMap<>();
    private final Random random = new Random();
    private String latestVersion;
    private int minVersion;
    private HttpServer server;

    public StandInServer() {
        for (String p : PLACEMENTS) {
            adStatus.put(p, 1);
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("rates.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rates.add(line.split(","));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on 127.0.0.1 and a free port; returns the base URL, e.g. http://127.0.0.1:PORT/api/. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
        WebRtc2SipInterface.setOnCallEndedListener(this::endCall);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    // Hooks for tests and the start command.

    public synchronized Account account(String sip) {
        return accounts.get(sip);
    }

    /** The push service sent the account a push with `points` bonus credits, which getDistriCredits (push) claims. */
    public synchronized void grantPushBonus(String sip, int points) {
        accounts.get(sip).pushBonus += points;
    }

    public synchronized void setLatestVersion(String version) {
        latestVersion = version;
    }

    public synchronized void setMinVersion(int versionCode) {
        minVersion = versionCode;
    }

    public synchronized void addNotice(String content) {
        notices.add(content);
    }

    /** Answers the account's oldest feedback that has no reply yet. */
    public synchronized void addReply(String sip, String reply) {
        for (String[] f : accounts.get(sip).feedback) {
            if (f[1] == null) {
                f[1] = reply;
                return;
            }
        }
    }

    public synchronized void setAdStatus(String placement, int status) {
        adStatus.put(placement, status);
    }

    /** The quality code submitVoiceQuality stored for the call in roomId, or null. */
    public synchronized String quality(String roomId) {
        Cdr cdr = cdrs.get(roomId);
        return cdr == null ? null : cdr.qualityCode;
    }

    /** The calling network reports a call's length; the call is charged then (or at createCdr, if that comes later). */
    synchronized void endCall(String roomId, int seconds) {
        Cdr cdr = cdrs.computeIfAbsent(roomId, k -> new Cdr());
        cdr.seconds = seconds;
        charge(cdr);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring("/api/".length());
        int status = 200;
        byte[] out;
        try {
            JSONObject body = new JSONObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            JSONObject req = new JSONObject(AesUtils.decrypt(body.getString("data"), Myconstants.SECRET_KEY, Myconstants.VECTOR));
            JSONObject inner;
            synchronized (this) {
                inner = answer(method, req);
            }
            if (inner == null) {
                status = 404;
                out = new byte[0];
            } else {
                out = new JSONObject().put("code", inner.getInt("code")).put("msg", inner.getString("msg"))
                        .put("data", AesUtils.encrypt(inner.toString(), Myconstants.SECRET_KEY, Myconstants.VECTOR))
                        .toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 400;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String method, JSONObject req) throws Exception {
        switch (method) {
            case "signUp":
                return ok(login(signUp(req)));
            case "fetchAd":
                return reply(-1, "No house ad for " + req.optString("adPlaceId"), null);
            case "checkNewVersion":
                return ok(new JSONObject().put("hasNewVersion", latestVersion != null
                        && compareVersions(req.optString("version"), latestVersion) < 0));
        }
        Account a = accounts.get(req.optString("sip"));
        if (a == null || !a.uuid.equals(req.optString("uuid"))) {
            return reply(-10002, "User does not exist", null);
        }
        if (!a.password.equals(req.optString("password"))) {
            return reply(-10003, "Illegal user", null);
        }
        a.rollDay();
        switch (method) {
            case "loginIn":
                a.deviceId = req.optString("deviceId", a.deviceId);
                return ok(login(a));
            case "getAdParams":
                return ok(adParams());
            case "clickAd":
                a.dailyClicks++;
                return ok(points(a, 0));
            case "playWheel": {
                if (a.dailyWheels >= MAX_WHEELS) {
                    return refuse(a, "All the spins of the day have been used up");
                }
                a.dailyWheels++;
                int prize = drawPrize();
                int share = earn(a, prize);
                if (share > 0) {
                    a.inviter.friendWins.add(new JSONObject().put("friendSip", a.sip).put("points", share));
                }
                return ok(points(a, prize));
            }
            case "finishVedio":
                if (a.dailyVideos >= MAX_VIDEOS) {
                    return refuse(a, "All the videos of the day have been watched");
                }
                a.dailyVideos++;
                earn(a, VIDEO_POINTS);
                return ok(points(a, VIDEO_POINTS));
            case "checkIn": {
                int slot = indexOf(CHECK_IN_HOURS, toInt(req.optString("hour"), -1));
                if (slot < 0 || slot != currentSlot() || !a.checkedHours.add(CHECK_IN_HOURS[slot])) {
                    return refuse(a, "Current time cannot be checked in");
                }
                earn(a, CHECK_IN_POINTS[slot]);
                return ok(points(a, CHECK_IN_POINTS[slot]));
            }
            case "newUserDailyCheckIn": {
                int day = toInt(req.optString("day"), 0);
                if (day < 1 || day > NEW_USER_POINTS.length || a.newUserDays[day - 1]) {
                    return refuse(a, "No check-in bonus for this day");
                }
                a.newUserDays[day - 1] = true;
                earn(a, NEW_USER_POINTS[day - 1]);
                return ok(points(a, NEW_USER_POINTS[day - 1]));
            }
            case "fetchPoint":
                if (a.dailyPicks >= MAX_PICKS) {
                    return refuse(a, "All the picks of the day have been used up");
                }
                a.dailyPicks++;
                earn(a, PICK_POINTS);
                return ok(points(a, PICK_POINTS));
            case "fetchExtra": {
                String type = req.optString("type");
                int need = "click5".equals(type) ? 5 : "click10".equals(type) ? 10 : Integer.MAX_VALUE;
                if (a.dailyClicks < need || !a.extraClaimed.add(type)) {
                    return refuse(a, "No extra credits now");
                }
                int n = need == 5 ? EXTRA5_POINTS : EXTRA10_POINTS;
                earn(a, n);
                return ok(points(a, n));
            }
            case "fetchCreditsByScore":
                if (a.scored) {
                    return reply(-1, "Credits for rating were given already", null);
                }
                a.scored = true;
                earn(a, SCORE_POINTS);
                return ok(points(a, SCORE_POINTS));
            case "setBindPhone": {
                String phone = req.optString("phone");
                if (phone.isEmpty()) {
                    return refuse(a, "Enter your phone number");
                }
                a.phone = phone;
                a.iso = req.optString("iso", a.iso);
                int bonus = a.phoneBonusGiven ? 0 : BIND_PHONE_POINTS;
                a.phoneBonusGiven = true;
                a.credits += bonus;
                return ok(points(a, bonus));
            }
            case "getDistriCredits": {
                int n = 0;
                if ("push".equals(req.optString("drawType"))) {
                    n = a.pushBonus;
                    a.pushBonus = 0;
                } else if ("distribution".equals(req.optString("drawType"))) {
                    for (int[] pool : a.pools.values()) {
                        n += pool[0];
                        pool[0] = 0;
                    }
                }
                if (n == 0) {
                    return reply(-1, "Nothing to claim", null);
                }
                a.credits += n;
                return ok(points(a, n));
            }
            case "getDistriRate": {
                JSONArray levels = new JSONArray();
                for (int i = 0; i < LEVEL_COUNTS.length; i++) {
                    levels.put(new JSONObject().put("count", LEVEL_COUNTS[i]).put("rate", LEVEL_RATES[i]));
                }
                return ok(levels);
            }
            case "getDistriData":
                return ok(distriData(a, toInt(req.optString("pageNumber"), 0), toInt(req.optString("pageSize"), 0)));
            case "getTopRates":
            case "getRatesByIso": {
                JSONArray rows = new JSONArray();
                for (String[] r : rates) {
                    if (method.equals("getTopRates") ? "1".equals(r[5]) : r[0].equalsIgnoreCase(req.optString("iso"))) {
                        rows.put(new JSONArray().put(r[0]).put(r[2]).put(r[3]).put(r[4]));
                    }
                }
                return ok(rows);
            }
            case "getCallRate": {
                String phone = req.optString("phone").replaceAll("\\D", "");
                String[] best = null;
                for (String[] r : rates) {
                    if (phone.startsWith(r[1]) && (best == null || r[1].length() > best[1].length())) {
                        best = r;
                    }
                }
                if (best == null) {
                    return reply(-1, "No rate for this number", null);
                }
                a.lastRate = Integer.parseInt(best[2]);
                a.lastPhone = phone;
                return ok(new JSONObject().put("rate", a.lastRate));
            }
            case "createCdr": {
                String roomId = req.optString("roomId");
                if (roomId.isEmpty()) {
                    return reply(-1, "No room", null);
                }
                Cdr cdr = cdrs.computeIfAbsent(roomId, k -> new Cdr());
                cdr.sip = a.sip;
                cdr.phone = a.lastPhone;
                cdr.rate = a.lastRate;
                charge(cdr);
                return ok(null);
            }
            case "getPhoneRecord":
                return phoneRecord(a, req.optString("roomId"));
            case "submitVoiceQuality": {
                Cdr cdr = cdrs.get(req.optString("roomId"));
                if (cdr == null || !a.sip.equals(cdr.sip)) {
                    return reply(-1, "No such call", null);
                }
                cdr.qualityCode = req.optString("qualityCode");
                cdr.qualityText = req.optString("qualityText");
                return ok(null);
            }
            case "feedback":
                if (req.optString("content").trim().isEmpty()) {
                    return reply(-1, "The feedback is empty", null);
                }
                a.feedback.add(new String[]{req.optString("content"), null, null});
                return ok("Thanks for your feedback");
            case "fetchFeedackReply": {
                JSONArray list = new JSONArray();
                for (String[] f : a.feedback) {
                    if (f[1] != null && f[2] == null) {
                        f[2] = "delivered";
                        list.put(new JSONObject().put("content", f[0]).put("reply", f[1]));
                    }
                }
                return ok(list);
            }
            case "fetchNotice": {
                int from = Math.min(toInt(req.optString("lastTime"), 0), notices.size());
                JSONArray list = new JSONArray();
                for (String n : notices.subList(from, notices.size())) {
                    list.put(new JSONObject().put("content", n));
                }
                return ok(new JSONObject().put("lastTime", String.valueOf(notices.size())).put("noticeList", list));
            }
            case "getMarquee": {
                JSONArray list = new JSONArray();
                for (int i = a.friendWins.size() - 1; i >= Math.max(0, a.friendWins.size() - 10); i--) {
                    list.put(a.friendWins.get(i));
                }
                return ok(new JSONObject().put("returnTime", now()).put("list", list));
            }
            case "getMyInvite":
                return ok(new JSONArray(a.invites));
            case "getInviteRank":
                return ok(inviteRank(a));
            case "getInviteRecommend":
                return ok(recommend());
            case "setDisplayNum":
                a.isDisplayNumber = req.optInt("isDisplayNumber", a.isDisplayNumber) == 1 ? 0 : 1;
                return ok(String.valueOf(a.isDisplayNumber));
            case "updateToken":
                a.fcmToken = req.optString("fcmToken");
                return ok(null);
            default:
                return null;
        }
    }

    private Account signUp(JSONObject req) throws JSONException {
        Account a = new Account();
        a.uuid = UUID.randomUUID().toString();
        do {
            a.sip = String.valueOf(800000 + random.nextInt(200000));
        } while (accounts.containsKey(a.sip));
        a.password = Long.toString(Math.abs(random.nextLong()), 36);
        a.inviteCode = Long.toString(Long.parseLong(a.sip) * 7 + 1000000, 36).toUpperCase();
        a.deviceId = req.optString("deviceId");
        a.iso = req.optString("iso");
        a.credits = SIGN_UP_POINTS;
        a.installTime = now();
        String from = req.optString("fromInviteCode");
        for (Account inviter : accounts.values()) {
            if (!from.isEmpty() && inviter.inviteCode.equals(from)) {
                a.inviter = inviter;
                inviter.inviteCount++;
                inviter.inviteEarned += INVITE_POINTS;
                inviter.credits += INVITE_POINTS;
                inviter.invites.add(0, new JSONObject().put("sip", a.sip).put("points", INVITE_POINTS)
                        .put("inviteTime", a.installTime));
            }
        }
        accounts.put(a.sip, a);
        return a;
    }

    private JSONObject login(Account a) throws JSONException {
        JSONObject checkIn = new JSONObject();
        StringBuilder status = new StringBuilder();
        JSONArray newUser = new JSONArray();
        for (int i = 0; i < CHECK_IN_HOURS.length; i++) {
            checkIn.put(String.valueOf(CHECK_IN_HOURS[i]), CHECK_IN_POINTS[i]);
        }
        for (int i = 0; i < NEW_USER_POINTS.length; i++) {
            newUser.put(String.valueOf(NEW_USER_POINTS[i]));
            status.append(i == 0 ? "" : ",").append(a.newUserDays[i] ? 1 : 0);
        }
        return points(a, 0)
                .put("uuid", a.uuid).put("sip", a.sip).put("password", a.password).put("deviceId", a.deviceId)
                .put("phone", a.phone).put("iso", a.iso).put("appId", "standin-app").put("platform", "android")
                .put("inviteCode", a.inviteCode).put("inviteCount", a.inviteCount).put("installTime", a.installTime)
                .put("fromInviteCode", a.inviter == null ? "" : a.inviter.inviteCode)
                .put("maxRate", MAX_RATE).put("minVersion", minVersion)
                .put("maxDailyWheels", MAX_WHEELS).put("dailyWheels", a.dailyWheels).put("wheelInterval", WHEEL_INTERVAL)
                .put("maxDailyVideos", MAX_VIDEOS).put("videoInterval", VIDEO_INTERVAL)
                .put("maxDailyAdmobClicks", MAX_CLICKS).put("maxDailyFbClicks", MAX_CLICKS)
                .put("dailyAdclicks", a.dailyClicks)
                .put("maxDailyPicks", MAX_PICKS).put("pickInterval", PICK_INTERVAL)
                .put("leaveCheckInAdsFrequency", LEAVE_ADS_FREQUENCY).put("leaveWheelAdsFrequency", LEAVE_ADS_FREQUENCY)
                .put("isDisplayNumber", a.isDisplayNumber).put("isDistributionPlan", 1)
                .put("checkInPoints", CHECK_IN_POINTS[0]).put("checkInPointsV2", checkIn)
                .put("newUserCheckInPoints", newUser).put("newUserCheckInStatus", status.toString());
    }

    private JSONObject points(Account a, int n) throws JSONException {
        return new JSONObject().put("points", n).put("drawPoints", n).put("totalPoints", a.credits)
                .put("todayWheels", a.dailyWheels)
                .put("videoExceed", a.dailyVideos >= MAX_VIDEOS)
                .put("adClickExceed", a.dailyClicks >= MAX_CLICKS)
                .put("isPickExceed", a.dailyPicks >= MAX_PICKS)
                .put("pickExceed", a.dailyPicks >= MAX_PICKS);
    }

    /** Credits the account earned; its inviter's pool gets the share of the inviter's level, which is returned. */
    private int earn(Account a, int n) {
        a.credits += n;
        Account inviter = a.inviter;
        if (inviter != null) {
            double rate = 0;
            for (int i = 0; i < LEVEL_COUNTS.length; i++) {
                if (inviter.inviteCount >= LEVEL_COUNTS[i]) {
                    rate = LEVEL_RATES[i];
                }
            }
            int share = (int) (n * rate);
            int[] pool = inviter.pools.computeIfAbsent(a.sip, k -> new int[2]);
            pool[0] += share;
            pool[1] += share;
            return share;
        }
        return 0;
    }

    private JSONObject refuse(Account a, String msg) throws JSONException {
        return reply(-1, msg, points(a, 0));
    }

    private int drawPrize() {
        int total = 0;
        for (int w : PRIZE_WEIGHTS) {
            total += w;
        }
        int r = random.nextInt(total);
        int i = 0;
        while (r >= PRIZE_WEIGHTS[i]) {
            r -= PRIZE_WEIGHTS[i++];
        }
        return PRIZES[i];
    }

    private static int currentSlot() {
        int hour = LocalTime.now().getHour();
        int slot = 0;
        for (int i = 0; i < CHECK_IN_HOURS.length; i++) {
            if (hour >= CHECK_IN_HOURS[i]) {
                slot = i;
            }
        }
        return slot;
    }

    private JSONObject phoneRecord(Account a, String roomId) throws JSONException {
        Cdr cdr = cdrs.get(roomId);
        JSONObject r;
        if (cdr == null || !a.sip.equals(cdr.sip)) {
            r = reply(-1, "No such call", null);
        } else {
            r = ok(new JSONObject().put("roomId", roomId).put("phone", cdr.phone)
                    .put("billsec", Math.max(cdr.seconds, 0)).put("fee", cdr.fee).put("feeStatus", cdr.charged ? 1 : 0));
        }
        return r.put("totalPoints", a.credits);
    }

    private void charge(Cdr cdr) {
        Account a = cdr.sip == null ? null : accounts.get(cdr.sip);
        if (a != null && cdr.seconds >= 0 && !cdr.charged) {
            // As the app withholds: a started minute counts whole, no charge without talk.
            cdr.fee = cdr.seconds > 0 ? (cdr.seconds / 60 + 1) * cdr.rate : 0;
            cdr.charged = true;
            a.credits = Math.max(0, a.credits - cdr.fee);
        }
    }

    private JSONObject distriData(Account a, int pageNumber, int pageSize) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        int totalPool = 0;
        for (Map.Entry<String, int[]> e : a.pools.entrySet()) {
            totalPool += e.getValue()[0];
            rows.add(new JSONObject().put("friendSip", e.getKey()).put("totalPoints", accounts.get(e.getKey()).credits)
                    .put("poolPoints", e.getValue()[0]).put("totalPoolPoints", e.getValue()[1]));
        }
        int size = pageSize > 0 ? pageSize : Math.max(rows.size(), 1);
        int from = Math.min((Math.max(pageNumber, 1) - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        JSONObject page = new JSONObject().put("lastPage", to >= rows.size()).put("list", new JSONArray(rows.subList(from, to)));
        return new JSONObject().put("totalPoolPoints", totalPool).put("pageData", page);
    }

    /** The top inviters, then the caller's own row (the app shows all rows but the last in the list). */
    private JSONArray inviteRank(Account a) throws JSONException {
        List<Account> ranked = new ArrayList<>(accounts.values());
        ranked.sort((x, y) -> y.inviteCount != x.inviteCount ? y.inviteCount - x.inviteCount : x.sip.compareTo(y.sip));
        JSONArray list = new JSONArray();
        for (int i = 0; i < ranked.size(); i++) {
            Account r = ranked.get(i);
            if (r.inviteCount > 0 && i < 20) {
                list.put(rankRow(r, i + 1));
            }
        }
        return list.put(rankRow(a, ranked.indexOf(a) + 1));
    }

    private static JSONObject rankRow(Account r, int rownum) throws JSONException {
        return new JSONObject().put("rownum", rownum).put("sip", r.sip).put("inviteCount", r.inviteCount)
                .put("totalPoints", r.inviteEarned);
    }

    /** "3000": the countries of the server's accounts, most accounts first; "10000": the other countries, cheapest first. */
    private JSONObject recommend() throws JSONException {
        Map<String, Integer> users = new LinkedHashMap<>();
        for (Account acc : accounts.values()) {
            for (String[] r : rates) {
                if (r[0].equalsIgnoreCase(acc.iso) || r[1].equals(acc.iso)) {
                    users.merge(r[4], 1, Integer::sum);
                    break;
                }
            }
        }
        List<String> near = new ArrayList<>(users.keySet());
        near.sort((x, y) -> users.get(y) - users.get(x));
        List<String[]> far = new ArrayList<>();
        for (String[] r : rates) {
            if (!users.containsKey(r[4])) {
                far.add(r);
            }
        }
        far.sort((x, y) -> Integer.parseInt(x[2]) - Integer.parseInt(y[2]));
        JSONArray a3000 = new JSONArray();
        JSONArray a10000 = new JSONArray();
        for (String n : near) {
            a3000.put(new JSONObject().put("en", n));
        }
        for (String[] r : far) {
            a10000.put(new JSONObject().put("en", r[4]));
        }
        return new JSONObject().put("3000", a3000).put("10000", a10000);
    }

    private JSONObject adParams() throws JSONException {
        JSONObject ads = new JSONObject();
        for (Map.Entry<String, Integer> e : adStatus.entrySet()) {
            String place = e.getKey();
            String format = place.equals("videoAds") ? "rewarded" : place.startsWith("keyboardAds") || place.equals("accountAds")
                    || place.equals("voiceQualtityAds") || place.equals("wheelAds2") ? "native" : "interstitial";
            JSONObject source = new JSONObject().put("adSourceName", "admob").put("adFormatType", format)
                    .put("adPlaceID", "standin/" + place).put("adStatus", 1).put("adWeight", 1);
            JSONObject fbSource = new JSONObject().put("adSourceName", "facebook").put("adFormatType", format)
                    .put("adPlaceID", "standin-fb/" + place).put("adStatus", 1).put("adWeight", 1);
            ads.put(place, new JSONObject().put("adPlace", place).put("adStatus", e.getValue())
                    .put("adPlaceID", "standin/" + place).put("adSource", new JSONArray().put(source))
                    .put("adSourceFb", new JSONArray().put(fbSource)));
        }
        return ads;
    }

    private static JSONObject ok(Object data) throws JSONException {
        return reply(0, "ok", data);
    }

    private static JSONObject reply(int code, String msg, Object data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = toInt(i < x.length ? x[i] : "0", 0) - toInt(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
