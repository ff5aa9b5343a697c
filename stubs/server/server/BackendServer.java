// Stand-in for the app's backend (应用后台的替身), used by tests and local runs; not the real server.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the app's backend (应用后台的替身), for local runs and tests only: a small HTTP server
 * on 127.0.0.1 that answers the app's JSON POSTs to /tygj/Xxx.do the way the app expects
 * (flat {code, msg, ...} replies, dates as "yyyy-MM-dd HH:mm:ss.SSS", code 1 success, code 2 unknown
 * token). It keeps accounts, tokens, SMS codes, relatives, devices, uploaded values, images,
 * consultations, points and favourites in memory, and reads the base data and back-office content
 * from seed.json beside this file (or the file named by -Dtygj.seed). No SMS is sent: each code is
 * printed and can be read with {@link #smsCode(String)}. The pay page answers unpaid; a paid state comes only
 * from {@link #setPaid(String, long, long)}. The week, month and plate reports are worked out from the values
 * the account synced.
 * Run alone: java stubs/server/server/BackendServer.java [port]
 */
@SuppressWarnings("unchecked")
public class BackendServer implements HttpHandler {

    public static final int PORT = 8080;

    private static BackendServer running;

    /** the endpoints that take the account's token */
    private static final String TOKEN_CALLS = " FixPassword bindPhone bindRelative getBindRelative cancelRelative"
            + " bindBloodSugar bindBloodPressure cancelBindSugar cancelBindPressure SyncCustArchiveRel UploadImg"
            + " GetImageHistory GetConsultRemain GetVisitRemain DrUploadMsg GetConsultList GetConsultDetail"
            + " GetReturnVisitList GetReturnDetail getPlan GetWarningNotice GetIntegralRemind GetExtraInfo getScoreInfo"
            + " GetExchangeHis GetProductGroups GetProductGroupsRecommend GetOrderDetailsInfo collectArticle collectCook"
            + " getCollectArtiles getCollectCooks GetRecommendArticle UploadFeedback WeeklyMonthlyHistory"
            + " WeekOrMonthReport ";

    private final HttpServer http;
    /** login reply "domain": this server's own base URL, without the trailing slash */
    private final String domain;
    private final File uploadDir;
    private final Map<String, Object> seed;
    /** base data: response key -> rows */
    private final Map<String, List<Object>> tables = new HashMap<String, List<Object>>();

    private final Map<Long, Account> accounts = new LinkedHashMap<Long, Account>();
    private final Map<String, Long> tokens = new HashMap<String, Long>();
    /** phone -> {code, time sent} */
    private final Map<String, Object[]> smsCodes = new HashMap<String, Object[]>();
    /** {relativeId, patientId, role} */
    private final List<Object[]> bindings = new ArrayList<Object[]>();
    private final Map<Long, Consult> consults = new LinkedHashMap<Long, Consult>();
    private final Random random = new Random();
    private long nextId = 1000;

    /** Starts the stand-in on 127.0.0.1:8080, or returns the one already running. */
    public static synchronized BackendServer start() throws IOException {
        return start(PORT);
    }

    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            running = new BackendServer(port);
            running.http.start();
            log("listening on " + running.domain + "/");
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public static synchronized String smsCode(String phone) {
        if (running == null) {
            return null;
        }
        synchronized (running) {
            Object[] sent = running.smsCodes.get(phone);
            return sent == null ? null : (String) sent[0];
        }
    }

    /**
     * Gives the account of this phone (made if new) the paid state a paid order would leave: consults left and days
     * of the manual management service left. For tests; nothing in the stand-in itself sells either.
     */
    public static synchronized void setPaid(String phone, long consults, long serviceDays) {
        synchronized (running) {
            Account a = running.accountByPhone(phone, true);
            a.consultCount = consults;
            a.visitRemainDays = serviceDays;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
    }

    private BackendServer(int port) throws IOException {
        File seedFile = new File(System.getProperty("tygj.seed", "stubs/server/seed.json"));
        seed = (Map<String, Object>) new Json(new String(Files.readAllBytes(seedFile.toPath()),
                StandardCharsets.UTF_8)).value();
        loadTables();
        uploadDir = Files.createTempDirectory("tygj-server").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        domain = "http://127.0.0.1:" + http.getAddress().getPort() + "/tygj";
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/tygj/") && path.endsWith(".do")) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 3);
                log("POST " + name + " " + (body.length() > 300 ? body.substring(0, 300) + "..." : body));
                Object parsed = body.trim().isEmpty() ? null : new Json(body).value();
                Map<String, Object> req = parsed instanceof Map ? (Map<String, Object>) parsed : new HashMap<String, Object>();
                Map<String, Object> reply;
                synchronized (this) {
                    reply = call(name, req);
                }
                send(ex, 200, "application/json; charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/upload/") || path.startsWith("/tygj/upload/")) {
                File f = new File(uploadDir, path.substring(path.lastIndexOf('/') + 1));
                if (f.isFile()) {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            } else if (path.equals(((Map<String, Object>) seed.get("appVersion")).get("downloadAddress"))) {
                // 更新包的占位文件: 下载可以进行，安装时签名校验不会通过
                send(ex, 200, "application/vnd.android.package-archive",
                        "tygj update placeholder, not an installable package".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pay/vipBuy/")) {
                // 支付没有接入: 页面只报告未付款
                String html = "<html><body><p>支付服务不可用，订单未付款。</p>"
                        + "<button onclick=\"window.payObject.payResult('unpaid')\">返回</button></body></html>";
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/toArticlesNew.do")) {
                String query = ex.getRequestURI().getRawQuery();
                String id = query == null ? "" : URLDecoder.decode(query.replaceAll(".*content=([^&]*).*", "$1"), "UTF-8");
                Map<String, Object> article = find(tables.get("articles"), "id", id);
                if (article == null) {
                    // 文章页按标题打开(EducationFragment 传的是文章名)
                    article = find(tables.get("articles"), "title", id);
                }
                String html = "<html><body>" + (article == null ? "" : "<h3>" + article.get("title") + "</h3>"
                        + article.get("content")) + "</body></html>";
                send(ex, article == null ? 404 : 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void log(String line) {
        System.out.println("[server] " + line);
    }

    // ------------------------------------------------------------------ endpoints

    private Map<String, Object> call(String name, Map<String, Object> q) throws IOException {
        // 不需要 token 的接口
        switch (name) {
            case "GetCode": {
                String phone = str(q.get("phone"));
                if (!phone.matches("\\d{11}")) {
                    return reply(0, "请输入正确的手机号");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, new Object[]{code, System.currentTimeMillis()});
                log("SMS code for " + phone + ": " + code);
                return reply(1, "验证码已发送");
            }
            case "LoginDirect": {
                String phone = str(q.get("phone"));
                if (!checkCode(phone, q.get("checkCode"))) {
                    return reply(-3, "验证码错误");
                }
                return login(accountByPhone(phone, true), "登录成功");
            }
            case "LoginTest": {
                String testName = str(q.get("testName"));
                Account a = null;
                for (Account each : accounts.values()) {
                    if (!testName.isEmpty() && testName.equals(each.testName)) {
                        a = each;
                    }
                }
                if (a == null) {
                    a = newAccount(null);
                    a.testName = testName;
                }
                return login(a, "登录成功");
            }
            case "getDomain": {
                String qq = str(q.get("qq"));
                String weixin = str(q.get("weixin"));
                if (!qq.isEmpty() || !weixin.isEmpty()) {
                    Account a = null;
                    for (Account each : accounts.values()) {
                        if (!qq.isEmpty() && qq.equals(each.qq) || !weixin.isEmpty() && weixin.equals(each.weixin)) {
                            a = each;
                        }
                    }
                    if (a == null) {
                        a = newAccount(null);
                        a.qq = qq.isEmpty() ? null : qq;
                        a.weixin = weixin.isEmpty() ? null : weixin;
                    }
                    return login(a, "登录成功");
                }
                Account a = accountByPhone(str(q.get("userName")), false);
                if (a == null || a.password == null || !a.password.equals(str(q.get("passWord")))) {
                    return reply(-3, "用户名和密码不匹配");
                }
                return login(a, "登录成功");
            }
            case "UserRegistDoamin": {
                String phone = str(q.get("userName"));
                if (!checkCode(phone, q.get("checkCode"))) {
                    return reply(0, "验证码错误");
                }
                Account a = accountByPhone(phone, true);
                if (a.password != null) {
                    return reply(0, "该手机号已注册");
                }
                a.password = str(q.get("passWord"));
                Map<String, Object> r = reply(1, "注册成功");
                r.put("id", a.id);
                r.put("token", newToken(a));
                return r;
            }
            case "findPw": {
                String phone = str(q.get("phone"));
                Account a = accountByPhone(phone, false);
                if (a == null) {
                    return reply(0, "该手机号未注册");
                }
                if (!checkCode(phone, q.get("checkCode"))) {
                    return reply(0, "验证码错误");
                }
                a.password = str(q.get("password"));
                return reply(1, "密码已重置");
            }
            case "LoginRelative": {
                String phone = str(q.get("phone"));
                Account relative = accounts.get(num(q.get("serverId")));
                if (relative == null) {
                    return reply(0, "亲属账户不存在");
                }
                if (!checkCode(phone, q.get("checkCode"))) {
                    return reply(0, "验证码错误");
                }
                Account patient = accountByPhone(phone, true);
                if (patient == relative) {
                    return reply(0, "不能绑定自己");
                }
                if (binding(relative.id, patient.id) == null) {
                    bindings.add(new Object[]{relative.id, patient.id, str(q.get("role"))});
                }
                return relativeLogin(patient);
            }
            case "LoginRelativeChange": {
                Account patient = accountByPhone(str(q.get("phone")), false);
                boolean bound = false;
                for (Object[] b : bindings) {
                    bound |= patient != null && b[1].equals(patient.id);
                }
                return bound ? relativeLogin(patient) : reply(0, "该手机号没有绑定亲属");
            }
            case "getKuaiDiInfo":
                for (Object o : list(seed.get("kuaidi"))) {
                    Map<String, Object> k = (Map<String, Object>) o;
                    if (k.get("name").equals(q.get("name")) && k.get("no").equals(q.get("no"))) {
                        Map<String, Object> r = reply(1, "");
                        r.putAll(k);
                        r.put("nu", k.get("no"));
                        return r;
                    }
                }
                return reply(0, "暂无物流信息");
            case "CheckUpdate": {
                Map<String, Object> v = (Map<String, Object>) seed.get("appVersion");
                if (num(v.get("versionCode")) <= num(q.get("versionCode"))) {
                    return reply(1, "已是最新版本");
                }
                Map<String, Object> r = reply(0, "");
                r.putAll(v);
                r.put("downloadAddress", domain.replace("/tygj", "") + v.get("downloadAddress"));
                return r;
            }
            case "GetArchiveItemRel":
                return baseData(q, "archiveItem", "archiveItems", "archiveItemEnum", "archiveItemEnums");
            case "GetCookRel":
                return baseData(q, "cookbook", "cookbook", "cookbookClassone", "cookbookClassone",
                        "cookbookClasstwo", "cookbookClasstwo", "cookfood", "cookfood",
                        "cookbookCookFood", "cookbookCookFood");
            case "GetArticlesRel":
                // type "0" 替换方式(全部)，"1" 补丁方式(按 modiDate)
                if ("0".equals(q.get("type"))) {
                    q = new HashMap<String, Object>();
                }
                return baseData(q, "articles", "articles", "articlesArticlesClass", "articlesArticlesClass",
                        "articlesArticlesOption", "articlesArticlesOptions", "articlesArticlesTag", "articlesArticlesTag",
                        "articlesClass", "articlesClass", "articlesOption", "articlesOptions", "articlesTag", "articlesTag",
                        "articlesTask", "articlesTask", "articlesTaskClass", "articlesTaskClass",
                        "articlesTaskTaskClass", "articlesTaskTaskClass");
            case "GetQuestionnaireRel":
                return baseData(q, "archiveOption", "archiveOptions", "archiveOptionArchiveItem", "archiveOptionArchiveItems",
                        "archiveQuestion", "archiveQuestions", "archiveQuestionnaire", "archiveQuestionnaires",
                        "questionnaireClassify", "questionnaireClassifys", "archiveOptionReject", "archiveOptionRejects");
            case "GetProductPro":
                return baseData(q, "productPro", "productPro", "productMall", "productMall");
            case "GetFordiddenPro":
                return baseData(q, "forbiddenFruit", "forbiddenFruits", "forbidenOther", "forbiddenOthers");
            case "GetBaseData":
                return baseData(q, "forbiddenFruit", "forbiddenFruits", "forbidenOther", "forbiddenOthers",
                        "sportsMusic", "sportsMusic", "sports", "sports", "diseaseEducation", "diseaseEducation",
                        "meatWeight", "meatWeight", "plateEducation", "plateEducation", "drugRecommend", "drugRecommend",
                        "eatEducation", "eatEducation", "nutrients", "nutrients", "articlesContiations", "articlesContiations",
                        "mallProduct", "mallProduct", "productRecommend", "productRecommend");
            default:
                break;
        }

        // 以下接口都要 token
        if (!TOKEN_CALLS.contains(" " + name + " ")) {
            return reply(0, "unknown endpoint " + name);
        }
        Account a = accounts.get(tokens.get(str(q.containsKey("logonToken") ? q.get("logonToken") : q.get("token"))));
        if (a == null) {
            return reply(2, "您的设备在其他设备上登录");
        }
        Map<String, Object> r = reply(1, "");
        switch (name) {
            case "FixPassword":
                if (a.password == null || !a.password.equals(str(q.get("oldPassword")))) {
                    return reply(0, "原密码错误");
                }
                a.password = str(q.get("newPassword"));
                return reply(1, "密码已修改");
            case "bindPhone": {
                String phone = str(q.get("phone"));
                Account other = accountByPhone(phone, false);
                if (other != null && other != a) {
                    return reply(0, "该手机号已被其他账户使用");
                }
                if (!checkCode(phone, q.get("checkCode"))) {
                    return reply(0, "验证码错误");
                }
                a.phone = phone;
                return reply(1, "绑定成功");
            }
            case "bindRelative":
                a.bindPhone = str(q.get("phone"));
                return reply(1, "绑定成功");
            case "getBindRelative": {
                // typeFrom "1": 绑定了本账户的亲属；否则本账户(亲属)可切换到的患者
                boolean relatives = "1".equals(q.get("typeFrom"));
                List<Object> infos = new ArrayList<Object>();
                for (Object[] b : bindings) {
                    Object other = relatives ? (b[1].equals(a.id) ? b[0] : null) : (b[0].equals(a.id) ? b[1] : null);
                    if (other != null) {
                        infos.add(map("bindId", other, "phone", accounts.get(other).phone, "role", b[2]));
                    }
                }
                r.put("bindInfos", infos);
                return r;
            }
            case "cancelRelative": {
                long other = num(q.get("bindId"));
                for (Iterator<Object[]> it = bindings.iterator(); it.hasNext(); ) {
                    Object[] b = it.next();
                    if (b[0].equals(a.id) && b[1].equals(other) || b[1].equals(a.id) && b[0].equals(other)) {
                        it.remove();
                    }
                }
                return reply(1, "已解除绑定");
            }
            case "bindBloodSugar":
                a.bindBloodSugar = str(q.get("bloodSugar"));
                return reply(1, "绑定成功");
            case "bindBloodPressure":
                a.bindBloodPressure = str(q.get("bloodPressure"));
                return reply(1, "绑定成功");
            case "cancelBindSugar":
                a.bindBloodSugar = null;
                return reply(1, "已解绑");
            case "cancelBindPressure":
                a.bindBloodPressure = null;
                return reply(1, "已解绑");
            case "SyncCustArchiveRel": {
                // 按 uuCode 合并上传的记录，再返回 modiDate 不早于 syncDate 的全部记录
                for (Object o : list(q.get("custArchiveValueOlds"))) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>((Map<String, Object>) o);
                    row.remove("localId");
                    Map<String, Object> old = a.values.get(str(row.get("uuCode")));
                    row.put("id", old != null ? old.get("id") : row.get("id") != null ? row.get("id") : ++nextId);
                    row.put("custArchiveId", a.id);
                    a.values.put(str(row.get("uuCode")), row);
                }
                String since = str(q.get("syncDate"));
                List<Object> rows = new ArrayList<Object>();
                for (Map<String, Object> row : a.values.values()) {
                    if (str(row.get("modiDate")).compareTo(since) >= 0) {
                        rows.add(row);
                    }
                }
                r.put("custArchiveValueOlds", rows);
                return r;
            }
            case "UploadImg": {
                String address = saveImage(a, str(q.get("imgStr")), str(q.get("imgFormat")));
                a.images.add(map("imgAddress", address, "typeModel", str(q.get("typeModel")), "label", str(q.get("label")),
                        "measureDate", str(q.get("measureDate")) + " " + new SimpleDateFormat("HH:mm:ss").format(new Date())));
                r.put("imgAddress", address);
                return r;
            }
            case "GetImageHistory": {
                List<Object> infos = new ArrayList<Object>();
                for (Map<String, Object> img : a.images) {
                    if (img.get("typeModel").equals(str(q.get("typeModel"))) && img.get("label").equals(str(q.get("label")))
                            && str(img.get("measureDate")).startsWith(str(q.get("measureDate")))) {
                        infos.add(map("imgAddress", img.get("imgAddress"), "measureDate", img.get("measureDate")));
                    }
                }
                r.put("imginfos", infos);
                return r;
            }
            case "GetConsultRemain":
                r.put("consultCount", a.consultCount);
                return r;
            case "GetVisitRemain":
                r.put("remainDays", a.visitRemainDays);
                return r;
            case "DrUploadMsg": {
                long parentId = num(q.get("parentId"));
                Consult c = consults.get(parentId);
                if (parentId == 0) {
                    // 新的咨询占用一次剩余次数
                    if (a.consultCount <= 0) {
                        return reply(0, "剩余咨询次数不足");
                    }
                    a.consultCount--;
                    c = new Consult(++nextId, a.id, now());
                    consults.put(c.id, c);
                } else if (c == null || c.accountId != a.id) {
                    return reply(0, "咨询不存在");
                }
                int msgType = (int) num(q.get("msgType"));
                String msg = msgType == 2 ? saveImage(a, str(q.get("srcStr")), str(q.get("srcFormat"))) : str(q.get("srcStr"));
                int number = 1;
                for (Map<String, Object> m : c.msgs) {
                    number += num(m.get("sendType")) == 1 ? 1 : 0;
                }
                long msgId = c.msgs.isEmpty() ? c.id : ++nextId;
                c.msgs.add(map("id", msgId, "parentId", c.id, "custArchiveId", a.id, "number", number, "sendType", 1,
                        "msgType", msgType, "msg", msg, "modiDate", now()));
                r.put("msgId", msgId);
                return r;
            }
            case "GetConsultList": {
                List<Object> infos = new ArrayList<Object>();
                long hours = num(seed.get("consultHours"));
                for (Consult c : consults.values()) {
                    if (c.accountId != a.id) {
                        continue;
                    }
                    int self = 0;
                    int other = 0;
                    for (Map<String, Object> m : c.msgs) {
                        if (num(m.get("sendType")) == 1) {
                            self++;
                        } else {
                            other++;
                        }
                    }
                    Map<String, Object> first = c.msgs.get(0);
                    Map<String, Object> last = c.msgs.get(c.msgs.size() - 1);
                    long left = (parse(c.created) + hours * 3600000L - System.currentTimeMillis()) / 60000L;
                    infos.add(map("id", c.id, "custArchiveId", a.id, "userId", a.id, "selfNumber", self, "otherNumber", other,
                            "readNumber", 0, "firstMsg", first.get("msg"), "lastMsg", last.get("msg"),
                            "firstSendDate", first.get("modiDate"), "lastSendDate", last.get("modiDate"),
                            "deadline", Math.max(0, left)));
                }
                r.put("consultInfos", infos);
                return r;
            }
            case "GetConsultDetail": {
                Consult c = consults.get(num(q.get("id")));
                List<Object> details = new ArrayList<Object>();
                if (c != null && c.accountId == a.id) {
                    for (Map<String, Object> m : c.msgs) {
                        long max = num(q.get(num(m.get("sendType")) == 1 ? "maxNumber" : "maxOtherNumber"));
                        if (num(m.get("number")) > max) {
                            details.add(m);
                        }
                    }
                }
                r.put("consultDetails", details);
                return r;
            }
            case "GetReturnVisitList": {
                List<Object> infos = new ArrayList<Object>();
                for (Object o : list(a.office.get("returnVisits"))) {
                    Map<String, Object> v = (Map<String, Object>) o;
                    List<Object> d = list(v.get("details"));
                    Map<String, Object> last = (Map<String, Object>) d.get(d.size() - 1);
                    infos.add(map("custArchiveId", a.id, "userId", 0, "number", d.size(), "visitDate", v.get("visitDate"),
                            "type", last.get("type"), "msg", last.get("msg"), "modiDate", v.get("visitDate") + " 00:00:00.000"));
                }
                r.put("returnVisitInfos", infos);
                return r;
            }
            case "GetReturnDetail": {
                List<Object> details = new ArrayList<Object>();
                for (Object o : list(a.office.get("returnVisits"))) {
                    Map<String, Object> v = (Map<String, Object>) o;
                    if (!v.get("visitDate").equals(q.get("returnVisitDate"))) {
                        continue;
                    }
                    List<Object> d = list(v.get("details"));
                    for (int i = (int) num(q.get("maxNumber")); i < d.size(); i++) {
                        Map<String, Object> each = (Map<String, Object>) d.get(i);
                        details.add(map("id", a.id * 1000 + i + 1, "custArchiveId", a.id, "usrId", 0, "number", i + 1,
                                "visitDate", v.get("visitDate"), "type", each.get("type"), "msg", each.get("msg"),
                                "modiDate", v.get("visitDate") + " 00:00:00.000", "status", "1"));
                    }
                }
                r.put("returnVisitDetails", details);
                return r;
            }
            case "getPlan": {
                Map<String, Object> plan = (Map<String, Object>) a.office.get("plan");
                if (plan != null) {
                    Map<String, Object> p = new LinkedHashMap<String, Object>(plan);
                    p.put("modiDate", a.created);
                    p.put("create", "true");
                    r.put("bloogSugar", p);
                }
                return r;
            }
            case "GetWarningNotice":
                r.put("notices", seed.get("notices"));
                return r;
            case "GetIntegralRemind": {
                String today = now().substring(0, 10);
                if (!today.equals(q.get("lastDate")) && today.equals(a.scoreDay)) {
                    r.put("result", "今日登录获得" + seed.get("dailyLoginScore") + "积分，当前积分" + a.score);
                    r.put("lastDate", today);
                } else {
                    r.put("result", "");
                    r.put("lastDate", q.get("lastDate"));
                }
                return r;
            }
            case "GetExtraInfo":
                r.put("extraInfo", map("scoreCount", a.score, "articleCount", a.favArticles.size(), "cookCount", a.favCooks.size()));
                return r;
            case "getScoreInfo":
                r.put("scoreInfos", a.scoreInfos);
                return r;
            case "GetExchangeHis":
                r.put("exchangeInfos", list(a.office.get("exchanges")));
                return r;
            case "GetProductGroups":
                r.put("productGroups", seed.get("productGroups"));
                return r;
            case "GetProductGroupsRecommend":
                r.put("reasons", list(((Map<String, Object>) seed.get("reasons")).get(str(q.get("productGroupId")))));
                return r;
            case "GetOrderDetailsInfo": {
                // type 0 全部，1 待发货，2 待收货(有快递单号和快递公司)
                long type = num(q.get("type"));
                List<Object> orders = new ArrayList<Object>();
                for (Object o : list(a.office.get("orders"))) {
                    Map<String, Object> order = (Map<String, Object>) o;
                    boolean shipped = !str(order.get("fastMailNo")).isEmpty() && !str(order.get("fastMailName")).isEmpty();
                    if (type == 0 || type == 1 && !shipped || type == 2 && shipped) {
                        orders.add(order);
                    }
                }
                r.put("result", orders);
                return r;
            }
            case "collectArticle":
            case "collectCook": {
                Map<Long, String> fav = name.equals("collectArticle") ? a.favArticles : a.favCooks;
                long id = num(q.get(name.equals("collectArticle") ? "articleId" : "cookBookId"));
                if ("1".equals(q.get("status"))) {
                    fav.put(id, now());
                } else {
                    fav.remove(id);
                }
                return reply(1, "1".equals(q.get("status")) ? "收藏成功" : "已取消收藏");
            }
            case "getCollectArtiles":
            case "getCollectCooks": {
                boolean articles = name.equals("getCollectArtiles");
                List<Object> rows = new ArrayList<Object>();
                for (Map.Entry<Long, String> e : (articles ? a.favArticles : a.favCooks).entrySet()) {
                    rows.add(map(articles ? "articlesId" : "cookbookId", e.getKey(), "modiDate", e.getValue()));
                }
                r.put(articles ? "collectArticles" : "collectCooks", rows);
                return r;
            }
            case "GetRecommendArticle": {
                // 每天从推荐列表中轮换三篇
                List<Object> ids = list(seed.get("recommendArticles"));
                List<Object> picked = new ArrayList<Object>();
                long day = System.currentTimeMillis() / 86400000L;
                for (int i = 0; i < Math.min(3, ids.size()); i++) {
                    Map<String, Object> art = find(tables.get("articles"), "id", str(ids.get((int) ((day + i) % ids.size()))));
                    if (art != null) {
                        picked.add(art);
                    }
                }
                r.put("recommendInfo", map("createDate", now(), "type", "1", "articles", picked));
                return r;
            }
            case "UploadFeedback":
                a.feedback.add(now() + " " + str(q.get("feedback")));
                return reply(1, "感谢您的反馈");
            case "WeeklyMonthlyHistory": {
                // type 0: 周报和月报；3: 餐盘周评估(放在 weeklys)。列出已生成的报告，新的在前
                boolean plate = num(q.get("type")) == 3;
                List<Object> weeklys = new ArrayList<Object>();
                List<Object> monthlys = new ArrayList<Object>();
                List<String[]> all = values(a, ".*", "", "9");
                String first = all.isEmpty() ? "9" : all.get(0)[1];
                for (String end = reportEnd(a, 7); end.compareTo(first) > 0; end = addDays(end, -7)) {
                    if ((plate ? plateReport(a, end) : weekReport(a, end)) != null) {
                        weeklys.add(map("id", Long.parseLong(end.replace("-", "")), "modiDate", end + " 00:00:00.000"));
                    }
                }
                for (String end = reportEnd(a, 28); !plate && end.compareTo(first) > 0; end = addDays(end, -28)) {
                    if (monthReport(a, end) != null) {
                        monthlys.add(map("id", Long.parseLong(end.replace("-", "")), "modiDate", end + " 00:00:00.000"));
                    }
                }
                if (weeklys.isEmpty() && monthlys.isEmpty()) {
                    return reply(2, "暂无报告");
                }
                r.put("weeklys", weeklys);
                r.put("monthlys", monthlys);
                return r;
            }
            case "WeekOrMonthReport": {
                // type 0 (推送打开的报告页): 最近的周报和月报；1 周报，2 月报，3 餐盘周评估。reportId 是报告生成的日子
                // yyyyMMdd，0 为最近的一份。数据不足的报告没有生成，回复里就没有它
                int type = (int) num(q.get("type"));
                long id = num(q.get("reportId"));
                String day = null;
                try {
                    SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
                    f.setLenient(false);
                    day = id == 0 ? null : new SimpleDateFormat("yyyy-MM-dd").format(f.parse(String.valueOf(id)));
                } catch (java.text.ParseException e) {
                    type = -1;
                }
                if (type < 0 || type > 3 || day != null && day.compareTo(now()) > 0) {
                    return reply(2, "获取报告失败");
                }
                Map<String, Object> week = type == 2 ? null : type == 3 ? plateReport(a, day != null ? day : reportEnd(a, 7))
                        : weekReport(a, day != null ? day : reportEnd(a, 7));
                Map<String, Object> month = type == 0 || type == 2 ? monthReport(a, day != null ? day : reportEnd(a, 28)) : null;
                if (week != null) {
                    r.put("weekly", map("content", Json.write(week)));
                }
                if (month != null) {
                    r.put("monthly", map("content", Json.write(month)));
                }
                return r;
            }
            default:
                return reply(0, "unknown endpoint " + name);
        }
    }

    // ------------------------------------------------------------------ accounts and login

    private static class Account {
        long id;
        String created;
        String phone;
        String password;
        String qq;
        String weixin;
        String testName;
        String bindPhone;
        String bindBloodSugar;
        String bindBloodPressure;
        long consultCount;
        long visitRemainDays;
        long score;
        /** 最近一次得到每日登录积分的日期 */
        String scoreDay;
        List<Object> scoreInfos = new ArrayList<Object>();
        Map<String, Object> office = new HashMap<String, Object>();
        Map<String, Map<String, Object>> values = new LinkedHashMap<String, Map<String, Object>>();
        List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
        Map<Long, String> favArticles = new LinkedHashMap<Long, String>();
        Map<Long, String> favCooks = new LinkedHashMap<Long, String>();
        List<String> feedback = new ArrayList<String>();
    }

    private static class Consult {
        final long id;
        final long accountId;
        final String created;
        final List<Map<String, Object>> msgs = new ArrayList<Map<String, Object>>();

        Consult(long id, long accountId, String created) {
            this.id = id;
            this.accountId = accountId;
            this.created = created;
        }
    }

    private Account newAccount(String phone) {
        Account a = new Account();
        a.id = ++nextId;
        a.created = now();
        a.phone = phone;
        Map<String, Object> own = phone == null ? null : (Map<String, Object>) ((Map<String, Object>) seed.get("accounts")).get(phone);
        if (own != null) {
            a.office.putAll(own);
        }
        accounts.put(a.id, a);
        return a;
    }

    private Account accountByPhone(String phone, boolean create) {
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return create && !phone.isEmpty() ? newAccount(phone) : null;
    }

    /** True and used up when the code is the one last sent to this phone within 10 minutes. */
    private boolean checkCode(String phone, Object code) {
        Object[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(str(code)) || System.currentTimeMillis() - (Long) sent[1] > 600000L) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private String newToken(Account a) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(a.id);
        tokens.put(token, a.id);
        return token;
    }

    private Object[] binding(long relativeId, long patientId) {
        for (Object[] b : bindings) {
            if (b[0].equals(relativeId) && b[1].equals(patientId)) {
                return b;
            }
        }
        return null;
    }

    /** A login reply with a new token; the first login of a day earns the daily points. */
    private Map<String, Object> login(Account a, String msg) {
        String today = now().substring(0, 10);
        long add = 0;
        if (!today.equals(a.scoreDay)) {
            add = num(seed.get("dailyLoginScore"));
            a.scoreDay = today;
            a.score += add;
            a.scoreInfos.add(map("description", "每日登录", "meaureDate", now(), "score", add));
        }
        Map<String, Object> r = relativeLogin(a);
        r.put("msg", msg);
        r.put("addScore", add);
        r.put("phone1", a.phone);
        r.put("bindPhone", a.bindPhone);
        r.put("bindphone", a.bindPhone);
        r.put("bindBloodSugar", a.bindBloodSugar);
        r.put("bindBloodPressure", a.bindBloodPressure);
        r.put("qq", a.qq);
        r.put("weixin", a.weixin);
        r.put("role", 1);
        return r;
    }

    private Map<String, Object> relativeLogin(Account a) {
        Map<String, Object> r = reply(1, "");
        r.put("id", a.id);
        r.put("token", newToken(a));
        r.put("domain", domain);
        r.put("createdDate", a.created);
        return r;
    }

    private String saveImage(Account a, String base64, String format) throws IOException {
        String file = a.id + "_" + (++nextId) + "." + (format.isEmpty() ? "jpg" : format.replace(".", ""));
        Files.write(new File(uploadDir, file).toPath(), Base64.getMimeDecoder().decode(base64));
        return "/upload/" + file;
    }

    // ------------------------------------------------------------------ reports

    /**
     * 血糖测量点: 档案项编码, 名称, 达标标准 (0 空腹、餐前和夜间, 1 餐后, 2 睡前, 3 随机), as the app grades each
     * point (fragment.bloodsuger.BloodSugerUtil.getStand).
     */
    private static final String[][] GLUCOSE = {{"AI-00000079", "空腹血糖", "0"}, {"AI-00000080", "早餐后血糖", "1"},
            {"AI-00000083", "午餐前血糖", "0"}, {"AI-00000081", "午餐后血糖", "1"}, {"AI-00000084", "晚餐前血糖", "0"},
            {"AI-00000082", "晚餐后血糖", "1"}, {"AI-00000085", "睡前血糖", "2"}, {"AI-00000359", "夜间血糖", "0"},
            {"AI-00000402", "随机血糖", "3"}};
    private static final String GLUCOSE_CODES = "AI-00000(079|080|081|082|083|084|085|359|402)";
    /** 餐盘评估的档案项 (util.PlateAssessUtil): 三餐主食 ("菜谱id,推荐克数,实际克数;…")、粗粮、蔬菜、蛋豆坚果奶、肉类 */
    private static final String PLATE_CODES = "AI-0000(123[678]|139[7-9]|140\\d|141[0-4]|1425)";

    /**
     * The app's bands (utilLogic.standard FBG/PBG/BBG/RBGIndicatorStandard.getRelust), each {upper bound of 低 and
     * 正常偏低, upper bound of 达标}, by standard (as in GLUCOSE) and by case: 1型 with hypoglycaemia or from 70, 1型
     * under 50, 1型 from 50 to 69, 2型 under 70, 2型 from 70, the others. Complications are not weighed here.
     */
    private static final double[][][] BANDS = {
            {{5.5, 8.0}, {4.3, 6.1}, {4.9, 7.0}, {4.3, 6.1}, {4.3, 6.9}, {3.8, 6.1}},
            {{6.6, 11.1}, {5.4, 8.0}, {6.0, 10.0}, {4.3, 7.7}, {4.3, 10.0}, {3.8, 7.7}},
            {{6.4, 8.0}, {5.5, 7.0}, {5.5, 7.0}, {4.3, 6.1}, {4.3, 6.9}, {3.8, 6.1}},
            {{3.8, 11.1}, {3.8, 11.1}, {3.8, 11.1}, {3.8, 11.1}, {3.8, 11.1}, {3.8, 11.1}}};

    /** The account's values in use (status not "2") of the codes matching codes, measured from from to before to, oldest first: {code, measureDate, value}. */
    private List<String[]> values(Account a, String codes, String from, String to) {
        Map<String, String> code = new HashMap<String, String>();
        for (Object o : tables.get("archiveItems")) {
            code.put(str(((Map<String, Object>) o).get("id")), str(((Map<String, Object>) o).get("code")));
        }
        List<String[]> rows = new ArrayList<String[]>();
        for (Map<String, Object> v : a.values.values()) {
            String c = code.get(str(v.get("archiveItemId")));
            String measured = str(v.get("measureDate"));
            if (c != null && c.matches(codes) && !"2".equals(v.get("status")) && measured.compareTo(from) >= 0
                    && measured.compareTo(to) < 0) {
                rows.add(new String[]{c, measured, str(v.get("value"))});
            }
        }
        Collections.sort(rows, new Comparator<String[]>() {
            @Override
            public int compare(String[] x, String[] y) {
                return x[1].compareTo(y[1]);
            }
        });
        return rows;
    }

    /** The glucose readings from from to before to, or null when they fall on fewer than 3 days (数据不足). */
    private List<String[]> glucose(Account a, String from, String to) {
        List<String[]> rows = values(a, GLUCOSE_CODES, from, to);
        Set<String> days = new HashSet<String>();
        for (String[] row : rows) {
            days.add(row[1].substring(0, 10));
        }
        return days.size() < 3 ? null : rows;
    }

    /** The account's case in BANDS, from its latest 糖尿病类型, 出生日期 and 低血糖 answers, as GLUBaseIndicatorStandard reads them. */
    private int bandCase(Account a) {
        Map<String, String> latest = new HashMap<String, String>();
        for (String[] row : values(a, "AI-00000(071|072|075|384|385|388)", "", "9")) {
            latest.put(row[0], row[2]);
        }
        String kind = str(latest.get("AI-00000072"));
        String type1 = str(latest.get("AI-00000071"));
        int type = kind.isEmpty() && type1.isEmpty() ? 3 : kind.equals("1") || kind.equals("2") || type1.equals("Y") ? 1
                : kind.equals("3") ? 2 : 3;
        int age = 0;
        String born = str(latest.get("AI-00000388"));
        if (born.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            String today = now();
            age = Integer.parseInt(today.substring(0, 4)) - Integer.parseInt(born.substring(0, 4))
                    - (today.substring(5, 10).compareTo(born.substring(5, 10)) < 0 ? 1 : 0);
        }
        boolean hypoglycaemia = "Y".equals(latest.get("AI-00000075")) || "Y".equals(latest.get("AI-00000384"))
                || "Y".equals(latest.get("AI-00000385"));
        if (type == 1) {
            return hypoglycaemia || age >= 70 ? 0 : age < 50 ? 1 : 2;
        }
        return type == 2 ? (age < 70 ? 3 : 4) : 5;
    }

    /** The standard (as in GLUCOSE) of this glucose item. */
    private static int standard(String code) {
        for (String[] point : GLUCOSE) {
            if (point[0].equals(code)) {
                return Integer.parseInt(point[2]);
            }
        }
        return 3;
    }

    /** -1 低 or 正常偏低, 0 达标, 1 above it */
    private static int grade(double[] band, String value) {
        double v = Double.parseDouble(value);
        return v <= band[0] ? -1 : v <= band[1] ? 0 : 1;
    }

    /**
     * The week report (bean.ReportWeekBean) of the 7 days before end: the shares of low, normal and high readings,
     * the readings of each point, the point farthest from its band (as util.BSWeekTrendDataUtil weighs them), the
     * hypoglycaemia warnings and the before/after pairs of each meal. Null when the week is 数据不足.
     */
    private Map<String, Object> weekReport(Account a, String end) {
        List<String[]> rows = glucose(a, addDays(end, -7), end);
        if (rows == null) {
            return null;
        }
        int kind = bandCase(a);
        int[] counts = new int[3];
        List<Object> lows = new ArrayList<Object>();
        List<Object> highs = new ArrayList<Object>();
        List<Object> warnings = new ArrayList<Object>();
        Map<String, Object> points = new LinkedHashMap<String, Object>();
        for (String[] row : rows) {
            int grade = grade(BANDS[standard(row[0])][kind], row[2]);
            Map<String, Object> reading = map("value", row[2], "date", row[1]);
            counts[grade + 1]++;
            if (grade != 0) {
                (grade < 0 ? lows : highs).add(reading);
            }
            if (Double.parseDouble(row[2]) <= 3.8) {
                warnings.add(map("name", "低血糖 " + row[1].substring(5, 16) + " " + row[2] + "mmol/L", "cause", new ArrayList<Object>()));
            }
            String key = row[0].replace("-", "");
            if (!points.containsKey(key)) {
                points.put(key, new ArrayList<Object>());
            }
            ((List<Object>) points.get(key)).add(reading);
        }
        Map<String, Object> influence = null;
        double farthest = -1;
        for (String[] point : GLUCOSE) {
            double[] band = BANDS[Integer.parseInt(point[2])][kind];
            double sum = 0;
            int n = 0;
            int off = 0;
            for (String[] row : rows) {
                if (row[0].equals(point[0])) {
                    sum += Double.parseDouble(row[2]);
                    n++;
                    off += grade(band, row[2]) != 0 ? 1 : 0;
                }
            }
            if (n == 0) {
                continue;
            }
            double avg = sum / n;
            double low = band[0] + 0.1;
            double away = avg > low && avg <= band[1] ? 0 : avg <= low ? low - avg : avg - band[1];
            if (away > farthest) {
                farthest = away;
                influence = map("bgName", point[1], "bgAverage", String.format("%.1f", avg),
                        "bgTarget", String.format("%.1f-%.1f", low, band[1]), "exceptionalTimes", String.valueOf(off),
                        "cause", new ArrayList<Object>(), "task", new ArrayList<Object>());
            }
        }
        // 同一天同一餐的餐前和餐后血糖；餐后升高超过 3.3 的，BloodSugarFluctuateView 画成红色
        String[][] meals = {{"早餐", "AI-00000079", "AI-00000080"}, {"午餐", "AI-00000083", "AI-00000081"},
                {"晚餐", "AI-00000084", "AI-00000082"}};
        List<Object> pairs = new ArrayList<Object>();
        int steep = 0;
        for (int d = 7; d > 0; d--) {
            String day = addDays(end, -d);
            for (String[] meal : meals) {
                String before = null;
                String after = null;
                for (String[] row : rows) {
                    if (row[1].startsWith(day)) {
                        before = row[0].equals(meal[1]) ? row[2] : before;
                        after = row[0].equals(meal[2]) ? row[2] : after;
                    }
                }
                if (before != null && after != null) {
                    boolean high = Double.parseDouble(after) - Double.parseDouble(before) > 3.3;
                    steep += high ? 1 : 0;
                    pairs.add(day.substring(5) + " " + meal[0] + " 餐前" + before + " 餐后" + after + (high ? " 升高过多" : ""));
                }
            }
        }
        if (!pairs.isEmpty()) {
            pairs.add(0, "本周餐前餐后配对" + pairs.size() + "组，餐后升高超过3.3mmol/L的" + steep + "组");
        }
        int all = rows.size();
        return map("page1", map("pieChart1", map("bgNormal", Math.round(counts[1] * 1000.0 / all) / 10.0,
                        "bgLow", Math.round(counts[0] * 1000.0 / all) / 10.0, "bgHigh", Math.round(counts[2] * 1000.0 / all) / 10.0),
                        "bgLow", lows, "bgHigh", highs),
                "page2", map("bloodGlucose", points, "influenceMax", influence,
                        "bgWarning", map("nameAndCause", warnings), "bgLowAndHigh", map()),
                "page3", map("case1", map("statusReport", pairs, "bloodGlucose", points),
                        "case2", pairs.isEmpty() ? map("showContext", "本周没有同一餐的餐前和餐后血糖",
                                "harm", "无法知道餐后血糖升高了多少", "task", "同一餐测量餐前和餐后2小时血糖") : null));
    }

    /**
     * The blood-glucose part of the month report (db.entity.ReportMonthBean) of the 28 days before end, beside the
     * 28 days before them: the weekly averages, the share in band before and after meals, the high and low readings.
     * Null when the month is 数据不足.
     */
    private Map<String, Object> monthReport(Account a, String end) {
        String start = addDays(end, -28);
        List<String[]> rows = glucose(a, start, end);
        if (rows == null) {
            return null;
        }
        int kind = bandCase(a);
        double[] month = monthFigures(rows, start, kind);
        double[] before = monthFigures(values(a, GLUCOSE_CODES, addDays(start, -28), start), addDays(start, -28), kind);
        return map("caBGResultMap", map("title", "血糖达标" + Math.round(month[8] * 100 / rows.size()) + "%",
                "show", "测血糖" + rows.size() + "次：达标" + (long) month[8] + "次，偏高" + (long) month[2] + "次，偏低" + (long) month[3] + "次",
                "bghiddenContent", map("BGavgWeekly", Arrays.asList(month[4], month[5], month[6], month[7]),
                        "BGavgWeeklyLastMonth", Arrays.asList(before[4], before[5], before[6], before[7]),
                        "bgControl", map("bgCQTargetRate", month[0], "bgCHTargetRate", month[1],
                                "bgCQTargetRateLastMonth", before[0], "bgCHTargetRateLastMonth", before[1]),
                        "bgHigh", map("bgHighWarning", (long) month[2], "bgHighWarningLastMonth", (long) before[2]),
                        "bgLow", map("bgLowWarning", (long) month[3], "bgLowWarningLastMonth", (long) before[3]))));
    }

    /** {达标的比例: 餐前(空腹、餐前、夜间), 餐后; 偏高次数, 偏低次数; 四周各自的平均值; 达标次数} of 28 days of readings from start */
    private static double[] monthFigures(List<String[]> rows, String start, int kind) {
        double[] f = new double[9];
        double[] counts = new double[12];
        for (String[] row : rows) {
            int meal = standard(row[0]);
            int grade = grade(BANDS[meal][kind], row[2]);
            if (meal < 2) {
                counts[meal * 2] += grade == 0 ? 1 : 0;
                counts[meal * 2 + 1]++;
            }
            f[grade > 0 ? 2 : grade < 0 ? 3 : 8]++;
            int week = 0;
            while (week < 3 && row[1].compareTo(addDays(start, 7 * (week + 1))) >= 0) {
                week++;
            }
            counts[4 + week] += Double.parseDouble(row[2]);
            counts[8 + week]++;
        }
        f[0] = counts[1] == 0 ? 0 : counts[0] / counts[1];
        f[1] = counts[3] == 0 ? 0 : counts[2] / counts[3];
        for (int i = 0; i < 4; i++) {
            f[4 + i] = counts[8 + i] == 0 ? 0 : Math.round(counts[4 + i] / counts[8 + i] * 10) / 10.0;
        }
        return f;
    }

    /**
     * The plate week assessment (bean.ReportBean) of the 7 days before end: the staple food of the meals recorded,
     * each dish eaten above its recommended weight with that weight, the mean excess and the meals above it. Null
     * without plate records in those days.
     */
    private Map<String, Object> plateReport(Account a, String end) {
        List<String[]> rows = values(a, PLATE_CODES, addDays(end, -7), end);
        if (rows.isEmpty()) {
            return null;
        }
        // 菜谱 id -> {餐数, 推荐克数, 超量餐数, 超出克数}
        Map<String, long[]> dishes = new LinkedHashMap<String, long[]>();
        for (String[] row : rows) {
            for (String meal : row[0].matches("AI-0000123[678]") ? row[2].split(";") : new String[0]) {
                String[] f = meal.split(",");
                if (f.length >= 3) {
                    if (!dishes.containsKey(f[0])) {
                        dishes.put(f[0], new long[4]);
                    }
                    long[] d = dishes.get(f[0]);
                    long over = num(f[2]) - num(f[1]);
                    d[0]++;
                    d[1] += num(f[1]);
                    d[2] += over > 0 ? 1 : 0;
                    d[3] += Math.max(0, over);
                }
            }
        }
        List<Object> shows = new ArrayList<Object>();
        for (Map.Entry<String, long[]> e : dishes.entrySet()) {
            long[] d = e.getValue();
            Map<String, Object> dish = find(tables.get("cookbook"), "id", e.getKey());
            if (d[2] > 0) {
                shows.add(map("title", dish == null ? e.getKey() : dish.get("name"), "detail", map("standard",
                        String.valueOf(d[1] / d[0]), "deviation", String.valueOf(d[3] / d[2]), "deviationTimes", String.valueOf(d[2]))));
            }
        }
        List<Object> modules = new ArrayList<Object>();
        if (!dishes.isEmpty()) {
            modules.add(map("name", "主食", "level", shows.isEmpty() ? "适量" : "超量", "shows", shows));
        }
        return map("modules", modules);
    }

    /**
     * The day ("yyyy-MM-dd") the account's latest week (days 7) or month (days 28) report is made: reports are made on
     * Mondays, a month report on every fourth one counted from the week the account was created.
     */
    private static String reportEnd(Account a, int days) {
        String monday = monday(now());
        long apart = Math.round((parse(monday + " 00:00:00.000") - parse(monday(a.created) + " 00:00:00.000")) / 86400000.0);
        return addDays(monday, (int) -(apart % days));
    }

    private static String monday(String date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(parse(date.substring(0, 10) + " 00:00:00.000"));
        return addDays(date, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
    }

    /** the day n days after day, as "yyyy-MM-dd" */
    private static String addDays(String day, int n) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(parse(day.substring(0, 10) + " 00:00:00.000"));
        c.add(Calendar.DATE, n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    // ------------------------------------------------------------------ base data

    private void loadTables() {
        String defaultDate = str(seed.get("defaultModiDate"));
        Map<String, Object> t = (Map<String, Object>) seed.get("tables");
        for (Map.Entry<String, Object> e : t.entrySet()) {
            tables.put(e.getKey(), list(e.getValue()));
        }
        List<Object> items = tables.get("archiveItems");
        for (Object code : list(seed.get("archiveItemCodes"))) {
            if (find(items, "code", str(code)) == null) {
                items.add(map("id", 200000 + Long.parseLong(str(code).substring(3)), "code", code, "name", code));
            }
        }
        List<Object> questionnaires = new ArrayList<Object>();
        for (Object code : list(seed.get("archiveQuestionnaireCodes"))) {
            questionnaires.add(map("id", 300 + Long.parseLong(str(code).substring(3)), "code", code, "name", code,
                    "questionnaireClassifyId", 1));
        }
        tables.put("archiveQuestionnaires", questionnaires);
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                Map<String, Object> m = (Map<String, Object>) row;
                if (!m.containsKey("modiDate")) {
                    m.put("modiDate", defaultDate);
                }
                if (!m.containsKey("auditStatus")) {
                    m.put("auditStatus", "2");
                }
            }
        }
    }

    /**
     * pairs: request holder, response key. A table whose holder carries a modiDate returns the rows
     * changed since then; without a holder it returns every row.
     */
    private Map<String, Object> baseData(Map<String, Object> q, String... pairs) {
        Map<String, Object> r = reply(1, "");
        for (int i = 0; i < pairs.length; i += 2) {
            Object holder = q.get(pairs[i]);
            String since = holder instanceof Map ? str(((Map<String, Object>) holder).get("modiDate")) : "";
            List<Object> rows = new ArrayList<Object>();
            List<Object> all = tables.get(pairs[i + 1]);
            for (Object row : all == null ? new ArrayList<Object>() : all) {
                if (str(((Map<String, Object>) row).get("modiDate")).compareTo(since) >= 0) {
                    rows.add(row);
                }
            }
            r.put(pairs[i + 1], rows);
        }
        return r;
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> reply(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> find(List<Object> rows, String key, String value) {
        for (Object row : rows == null ? new ArrayList<Object>() : rows) {
            if (str(((Map<String, Object>) row).get(key)).equals(value)) {
                return (Map<String, Object>) row;
            }
        }
        return null;
    }

    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
    }

    private static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? "" : String.valueOf(o);
    }

    private static long num(Object o) {
        try {
            return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    private static long parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** Minimal JSON: objects become LinkedHashMap, arrays ArrayList, numbers Long or Double. */
    static class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    skip();
                    String key = (String) value();
                    skip();
                    i++; // ':'
                    m.put(key, value());
                    skip();
                } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<Object>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        ch = s.charAt(++i);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else if ("bfnrt".indexOf(ch) >= 0) {
                            ch = "\b\f\n\r\t".charAt("bfnrt".indexOf(ch));
                        }
                    }
                    b.append(ch);
                }
                i++;
                return b.toString();
            }
            int start = i;
            while (i < s.length() && ",]} \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            if (word.equals("true") || word.equals("false")) {
                return Boolean.valueOf(word);
            }
            if (word.equals("null")) {
                return null;
            }
            return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        private static void write(Object o, StringBuilder b) {
            if (o instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                    if (e.getValue() != null) {
                        b.append(sep);
                        write(e.getKey(), b);
                        b.append(':');
                        write(e.getValue(), b);
                        sep = ",";
                    }
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                String sep = "";
                for (Object each : (List<Object>) o) {
                    b.append(sep);
                    write(each, b);
                    sep = ",";
                }
                b.append(']');
            } else if (o instanceof String) {
                b.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                b.append('"');
            } else if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
                b.append(((Double) o).longValue());
            } else {
                b.append(o);
            }
        }
    }
}
