/*
 * Stands in for the app's own server (the Retrofit InitLoader.ISlideServer calls, the calls of the
 * missing Okhttp.ApiService, the files fetched by DownloadUtil/Glide/ExoPlayer) and for the
 * Baidu-style image API used by util.baidu (AuthService, GeneralBasic). A plain local stand-in on
 * 127.0.0.1: users, orders and feedback are kept in memory; billing always answers unpaid; image
 * processing answers with the uploaded image itself (resized only where the call names a factor).
 *
 * Routing is by PATH only (the method listed is the one the client uses). Every call reads its
 * parameters from the query string and from the body (form-urlencoded, multipart or JSON), merged.
 * "image" below = the first multipart file part, else base64 in field image_base64 or image.
 * JSON envelope "ok" = {code:200,msg,data}; "fail" = {code:4xx,msg} (4xx as shown, else 400). Amounts are int cents.
 * Dates are "yyyy-MM-dd HH:mm:ss". BASE = the value of system property app.server.
 * start() starts it once per process (also across class loaders, via system property standin.base).
 * Processing calls (photo/*, dt/submit, order/custom) without a decodable image -> fail 400.
 *
 * POST api/soft/apk-update   mn,soft,applicationId -> ok {is_update:false,code:0,apk_url:""} (no newer version)
 * POST api/soft/feedback     mn,soft,channel,content,phoneNo -> {code:200,msg} kept; empty content -> fail
 * POST api/soft/agreement    soft,channel -> ok {agreement}        (text contains "{appname}")
 * POST api/soft/privacy-policy soft,channel -> ok {privacy_policy}
 * POST api/soft/settings     soft,channel,appver -> ok SoftSetting {state:true (pay gate on),free:false,...}
 * POST api/plan/list         soft,uninst -> ok data:[plans] + others:[{id:1422 manual repair}]
 *                            (fields of VipPlan and PayPriceBean; ids 1408,1409(default),1410)
 * POST api/pay/h5            soft,planId,mn,channel,agency,clientId,imeiMd5 -> ok {id,title,amount,
 *                            machine_number,status:0,is_upgrade:false,payinfo{pay_url:BASE/pay/page?orderId=id,
 *                            appid,path,user_name},qrcode{..urls = pay_url}}; unknown planId -> fail
 *                            orderId (instead of planId) of a kept custom order -> ok that order (its amount,
 *                            payinfo); it stays unpaid; unknown orderId -> fail 404
 * POST api/pay/check-order   orderId,soft -> ok {viptype:0,vipname:"",actived:0,forever:0,pay_date:"",
 *                            end_date:"",now_date,plan_id,phone_no:"",vip_explain:""} (always unpaid)
 * POST api/key/checkkey      phoneNo,orderId,soft,mn -> ok IsVipModel, not VIP (viptype 0, mns:[mn])
 * GET  api/oauth/login/weixin appId,code,soft,mn -> ok {id,nickname,jwt,avatar,vip:null}; user derived
 *                            from code (id = 100000 + hash(code) mod 900000), kept; no code -> fail
 * POST api/client/info       soft,mn,jwt -> ok {id,nickname,jwt,avatar,wechat_union_id:"",vip:null};
 *                            unknown jwt -> fail 401
 * GET  api/client/logout     soft,mn,jwt -> {code:200,msg} (the session is dropped)
 * POST api/order/custom      multipart files[] (any file parts), realname, phoneNo, description, soft, jwt|mn
 *                            -> ok OrderItemBean {id,title,amount = 1422 price * photos,status:0,
 *                            payinfo{pay_url},plan_snapshoot,data{realname,phoneNo,description,quantity,
 *                            photoUrls,photoPaths,resultPhotoUrls:[],historysResultGroups:[],..}}; kept
 * GET  api/order/list        soft, jwt|mn -> ok {current_page:1,last_page:1,limit,offset:0,pre_page:1,
 *                            total,data:[the caller's kept orders, newest first]}
 * POST api/order/cancel      id -> {code:200,msg} if status 0 (then status 10 = cancelled), else fail
 * POST api/order/accept      id -> {code:200,msg} if status 23 (then 30 = done), else fail
 * POST api/photo/repair      soft,image_base64,sign -> {code:0,msg,data:{id,client_id:0,status:3,progress:100,
 *                            filemd5,with_scratch:0,error_message:"",created_at,..,result:{zip:"",files:[url]}}}
 *                            (OldBean; url serves the uploaded image)
 * POST api/photo/enlarge     multipart file, number (1..4) -> ok {url} (PNG scaled by number)
 * POST api/photo/age         multipart file, age -> ok {url} (the uploaded image)
 * POST api/face/detect       image(base64),image_type,face_field,max_face_num -> ok {error_code:0,
 *                            error_msg:"SUCCESS",log_id,result:{face_num:1,face_list:[{face_token,
 *                            location{left:0,top:0,width,height,rotation:0},face_probability:1,
 *                            gender{type:"male",probability:1} (if face_field names gender)}]}};
 *                            undecodable image -> ok {error_code:222202,error_msg:"pic not has face",result:null}
 * GET  api/hair/list         soft -> ok [{id,demo,res}] x3 (placeholder solid-shape PNGs served below)
 * POST api/dt/submit         multipart file, templateId -> ok DTidUrlBean {status:1,taskId,resultUrl}
 *                            (resultUrl serves the image bytes in place of a video); kept
 * GET  api/dt/query          taskId -> ok {status:1,taskId,resultUrl}; unknown -> fail 404
 * POST oauth/2.0/token       grant_type=client_credentials,client_id,client_secret -> {access_token,
 *                            expires_in:2592000}; else {error,error_description}
 * POST rest/2.0/image-process/v1/{colourize,inpainting,selfie_anime,dehaze,stretch_restore,
 *      image_quality_enhance,image_definition_enhance,contrast_enhance,color_enhance,style_trans}
 *                            access_token, image(base64) [+rectangle|type|mask_id|option, ignored]
 *                            -> {log_id,image: the uploaded base64}; no token -> {error_code:110,error_msg};
 *                            no image -> 216200; not an image -> 216201
 * GET  files/{name}          the kept bytes (uploads, results, avatars, hair placeholders), Content-Length set
 * GET  pay/page              orderId -> small HTML page: order, amount, "未支付"
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final AtomicLong SEQ = new AtomicLong(1000);
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> USERS = new ConcurrentHashMap<>(); // by jwt
    private static final List<Map<String, String>> FEEDBACK = new CopyOnWriteArrayList<>();
    private static final Map<String, Map<String, Object>> PAYS = new ConcurrentHashMap<>(); // by order id
    private static final List<Map<String, Object>> ORDERS = new CopyOnWriteArrayList<>(); // custom orders
    private static final Map<String, String> ORDER_OWNER = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> TASKS = new ConcurrentHashMap<>(); // dt tasks
    private static final List<Map<String, Object>> PLANS = List.of(
            plan(1408, "月度会员", 1, 1, 2800, 5800, 0, "有效期1个月", ""),
            plan(1409, "年度会员", 2, 12, 6800, 19800, 1, "有效期12个月", "推荐"),
            plan(1410, "永久会员", 3, 0, 9800, 29800, 0, "永久有效", "限时特惠"));
    private static final List<Map<String, Object>> OTHERS = List.of(
            plan(1422, "人工修复", 0, 0, 2000, 2000, 0, "每张照片", ""));
    private static final String[] IMAGE_OPS = {"colourize", "inpainting", "selfie_anime", "dehaze",
            "stretch_restore", "image_quality_enhance", "image_definition_enhance", "contrast_enhance",
            "color_enhance", "style_trans"};
    private static String base;

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: merged parameters (query + body fields) and the uploaded file parts. */
    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<byte[]> files = new ArrayList<>();
        final List<String> fileNames = new ArrayList<>();

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }
    }

    private static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static {
        ROUTES.put("/api/soft/apk-update", r -> ok(m("is_update", false, "code", 0, "apk_url", "")));
        ROUTES.put("/api/soft/feedback", StandInServer::feedback);
        ROUTES.put("/api/soft/agreement", r -> ok(m("agreement", "{appname}用户协议\n使用本应用即表示同意本协议。")));
        ROUTES.put("/api/soft/privacy-policy", r -> ok(m("privacy_policy", "{appname}隐私政策\n本应用仅在处理照片时使用您提供的照片。")));
        ROUTES.put("/api/soft/settings", r -> ok(m("pay_agency", 0, "kf", "", "qq_url", "", "qiyukf_key", "",
                "state", true, "default_plan_id", 1409, "default_plan_price", 6800, "default_plan_months", 12,
                "free", false, "ad_state", false, "sms_state", false, "ad_times", 0, "ad_max_times", 0,
                "ad_ratio", 0, "ad_platform", "")));
        ROUTES.put("/api/plan/list", r -> m("code", 200, "msg", "成功", "data", PLANS, "others", OTHERS));
        ROUTES.put("/api/pay/h5", StandInServer::payH5);
        ROUTES.put("/api/pay/check-order", StandInServer::checkOrder);
        ROUTES.put("/api/key/checkkey", r -> ok(m("phone_no", r.get("phoneNo"), "viptype", 0, "vipname", "",
                "plan_id", 0, "mns", List.of(r.get("mn")), "pay_date", "", "end_date", "", "now_date", now(), "forever", 0)));
        ROUTES.put("/api/oauth/login/weixin", StandInServer::wxLogin);
        ROUTES.put("/api/client/info", r -> {
            Map<String, Object> u = USERS.get(r.get("jwt"));
            return u == null ? reply(401, "请重新登录") : ok(u);
        });
        ROUTES.put("/api/client/logout", r -> {
            USERS.remove(r.get("jwt"));
            return reply(200, "退出成功");
        });
        ROUTES.put("/api/order/custom", StandInServer::customOrder);
        ROUTES.put("/api/order/list", StandInServer::orderList);
        ROUTES.put("/api/order/cancel", r -> changeOrder(r.get("id"), 0, 10, "订单已取消", "当前订单状态不能取消"));
        ROUTES.put("/api/order/accept", r -> changeOrder(r.get("id"), 23, 30, "验收成功", "当前订单状态不能验收"));
        ROUTES.put("/api/photo/repair", StandInServer::repair);
        ROUTES.put("/api/photo/enlarge", StandInServer::enlarge);
        ROUTES.put("/api/photo/age", r -> {
            byte[] img = image(r);
            return decode(img) == null ? reply(400, "请上传照片") : ok(m("url", keep(img)));
        });
        ROUTES.put("/api/face/detect", StandInServer::faceDetect);
        ROUTES.put("/api/hair/list", StandInServer::hairList);
        ROUTES.put("/api/dt/submit", StandInServer::dtSubmit);
        ROUTES.put("/api/dt/query", r -> {
            Map<String, Object> t = TASKS.get(r.get("taskId"));
            return t == null ? reply(404, "任务不存在") : ok(t);
        });
        ROUTES.put("/oauth/2.0/token", StandInServer::token);
        for (String op : IMAGE_OPS) {
            ROUTES.put("/rest/2.0/image-process/v1/" + op, StandInServer::imageOp);
        }
        ROUTES.put("/pay/page", StandInServer::payPage);
    }

    public static synchronized String start() {
        if (base == null) {
            // Set when a copy of this class in another class loader (e.g. a Robolectric sandbox)
            // already started the server in this process.
            base = System.getProperty("standin.base");
        }
        if (base != null) {
            System.setProperty("app.server", base);
            return base;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("app.server.port", 0)), 0);
            server.createContext("/", StandInServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(run -> {
                Thread t = new Thread(run, "standin-http");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts the server.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("standin.base", base);
        System.setProperty("app.server", base);
        return base;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Object out;
            if (path.startsWith("/files/")) {
                byte[] b = FILES.get(path.substring(7));
                out = b == null ? null : new Raw(type(b), b);
            } else {
                Handler h = ROUTES.get(path);
                out = h == null ? null : h.handle(request(ex));
            }
            Raw raw;
            if (out == null) {
                raw = new Raw("application/json; charset=utf-8", GSON.toJson(reply(404, "not found")).getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof Raw) {
                raw = (Raw) out;
            } else if (out instanceof String) {
                raw = new Raw("text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                raw = new Raw("application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(out == null ? 404 : 200, raw.bytes.length == 0 ? -1 : raw.bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1), r);
        } else if (ct.contains("json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class).entrySet()) {
                r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] b, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0 && i + delim.length + 1 < b.length && b[i + delim.length] != '-') {
            int head = i + delim.length + 2;
            int sep = indexOf(b, crlf2, head);
            int next = sep < 0 ? -1 : indexOf(b, delim, sep + 4);
            if (next < 0) {
                return;
            }
            String headers = new String(b, head, sep - head, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, sep + 4, next - 2);
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            if (file == null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                r.files.add(content);
                r.fileNames.add(file);
            }
            i = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("(?<![\\w])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) {
                if (b[i + j] != x[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- handlers ----

    private static Object feedback(Req r) {
        if (r.get("content").trim().isEmpty()) {
            return reply(400, "请输入反馈内容");
        }
        FEEDBACK.add(Map.of("mn", r.get("mn"), "soft", r.get("soft"), "channel", r.get("channel"),
                "content", r.get("content"), "phoneNo", r.get("phoneNo"), "time", now()));
        return reply(200, "反馈成功");
    }

    private static Object wxLogin(Req r) {
        String code = r.get("code");
        if (code.isEmpty()) {
            return reply(400, "登录失败");
        }
        int id = 100000 + Math.floorMod(code.hashCode(), 900000);
        String jwt = "jwt-" + id + "-" + SEQ.incrementAndGet();
        Map<String, Object> u = m("id", id, "nickname", "微信用户" + id, "jwt", jwt,
                "avatar", keep(png(96, 96, new Color(Color.HSBtoRGB((id % 360) / 360f, 0.5f, 0.8f)), false)),
                "wechat_union_id", "", "vip", null);
        USERS.put(jwt, u);
        return ok(u);
    }

    private static Map<String, Object> findPlan(String id) {
        for (List<Map<String, Object>> l : List.of(PLANS, OTHERS)) {
            for (Map<String, Object> p : l) {
                if (String.valueOf(p.get("id")).equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }

    private static Object payH5(Req r) {
        if (!r.get("orderId").isEmpty()) {
            for (Map<String, Object> o : ORDERS) {
                if (o.get("id").equals(r.get("orderId"))) {
                    PAYS.put(r.get("orderId"), o);
                    return ok(o);
                }
            }
            return reply(404, "订单不存在");
        }
        Map<String, Object> plan = findPlan(r.get("planId"));
        if (plan == null) {
            return reply(400, "套餐不存在");
        }
        String id = String.valueOf(SEQ.incrementAndGet());
        String url = base + "/pay/page?orderId=" + id;
        Map<String, Object> o = m("is_upgrade", false, "title", plan.get("name"), "amount", plan.get("price"),
                "machine_number", r.get("mn"), "id", id, "status", 0, "plan_id", plan.get("id"), "agency", r.get("agency"),
                "payinfo", m("appid", "", "path", "", "user_name", "", "pay_url", url),
                "qrcode", m("wechat_url", url, "wechat_image_url", "", "alipay_url", url, "alipay_image_url", ""));
        PAYS.put(id, o);
        return ok(o);
    }

    private static Object checkOrder(Req r) {
        Map<String, Object> o = PAYS.get(r.get("orderId"));
        if (o == null) {
            return reply(404, "订单不存在");
        }
        return m("code", 200, "msg", "未支付", "data", m("phone_no", "", "vipname", "", "viptype", 0, "actived", 0,
                "forever", 0, "pay_date", "", "end_date", "", "now_date", now(), "vip_explain", "", "plan_id", o.get("plan_id")));
    }

    private static String owner(Req r) {
        return r.get("jwt").isEmpty() ? r.get("mn") : r.get("jwt");
    }

    private static Object customOrder(Req r) throws IOException {
        List<String> urls = new ArrayList<>();
        for (byte[] f : r.files) {
            if (decode(f) == null) {
                return reply(400, "照片格式不正确");
            }
            urls.add(keep(f));
        }
        if (urls.isEmpty()) {
            return reply(400, "请上传照片");
        }
        Map<String, Object> plan = findPlan("1422");
        String id = String.valueOf(SEQ.incrementAndGet());
        Map<String, Object> o = m("id", id, "title", plan.get("name"), "amount", (int) plan.get("price") * urls.size(),
                "additional_amount", 0, "discount_amount", 0, "machine_number", r.get("mn"), "created_at", now(),
                "status", 0, "payinfo", m("pay_url", base + "/pay/page?orderId=" + id),
                "plan_snapshoot", m("name", plan.get("name"), "id", "1422", "price", plan.get("price"), "viptype", 0,
                        "explain", plan.get("explain")),
                "addition_plan_snapshoots", List.of(),
                "data", m("type", "custom", "phoneNo", r.get("phoneNo"), "description", r.get("description"),
                        "realname", r.get("realname"), "quantity", urls.size(), "discountAmount", 0,
                        "photoPaths", r.fileNames, "resultPhotoPaths", List.of(), "resultPhotoUrls", List.of(),
                        "photoUrls", urls, "historysResultGroups", List.of()));
        ORDERS.add(0, o);
        ORDER_OWNER.put(id, owner(r));
        return m("code", 200, "msg", "下单成功", "data", o);
    }

    private static Object orderList(Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : ORDERS) {
            if (owner(r).equals(ORDER_OWNER.get(o.get("id")))) {
                mine.add(o);
            }
        }
        return ok(m("current_page", 1, "last_page", 1, "limit", mine.size(), "offset", 0, "pre_page", 1,
                "total", mine.size(), "data", mine));
    }

    private static synchronized Object changeOrder(String id, int from, int to, String okMsg, String badMsg) {
        for (Map<String, Object> o : ORDERS) {
            if (o.get("id").equals(id)) {
                if (!o.get("status").equals(from)) {
                    return reply(400, badMsg);
                }
                o.put("status", to);
                return reply(200, okMsg);
            }
        }
        return reply(404, "订单不存在");
    }

    private static Object repair(Req r) throws Exception {
        byte[] img = image(r);
        if (decode(img) == null) {
            return reply(400, "请上传照片");
        }
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(img)));
        String t = now();
        return m("code", 0, "msg", "请求成功", "data", m("client_id", 0, "id", SEQ.incrementAndGet(), "status", 3,
                "created_at", t, "updated_at", t, "finished_at", t, "error_message", "", "filemd5", md5,
                "with_scratch", 0, "progress", 100, "result", m("zip", "", "files", List.of(keep(img)))));
    }

    private static Object enlarge(Req r) throws IOException {
        BufferedImage src = decode(image(r));
        int n;
        try {
            n = Integer.parseInt(r.get("number"));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (src == null || n < 1 || n > 4) {
            return reply(400, src == null ? "请上传照片" : "放大倍数不正确");
        }
        boolean alpha = src.getColorModel().hasAlpha();
        BufferedImage out = new BufferedImage(src.getWidth() * n, src.getHeight() * n,
                alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bos);
        return ok(m("url", keep(bos.toByteArray())));
    }

    private static Object faceDetect(Req r) throws IOException {
        BufferedImage img = decode(image(r));
        long logId = SEQ.incrementAndGet();
        if (img == null) {
            return ok(m("error_code", 222202, "error_msg", "pic not has face", "log_id", logId, "result", null));
        }
        Map<String, Object> face = m("face_token", Long.toHexString(logId), "location", m("left", 0, "top", 0,
                "width", img.getWidth(), "height", img.getHeight(), "rotation", 0), "face_probability", 1);
        if (r.get("face_field").contains("gender")) {
            face.put("gender", m("type", "male", "probability", 1));
        }
        return ok(m("error_code", 0, "error_msg", "SUCCESS", "log_id", logId,
                "result", m("face_num", 1, "face_list", List.of(face))));
    }

    private static Object hairList(Req r) throws IOException {
        List<Object> list = new ArrayList<>();
        Color[] colors = {new Color(0x3b2a20), new Color(0x8a5a2b), new Color(0x222222)};
        for (int i = 0; i < colors.length; i++) {
            Color c = colors[i];
            String demo = "hair-" + (i + 1) + "-demo.png";
            String res = "hair-" + (i + 1) + "-res.png";
            FILES.computeIfAbsent(demo, k -> png(120, 120, c, false));
            FILES.computeIfAbsent(res, k -> png(300, 300, c, true));
            list.add(m("id", i + 1, "demo", base + "/files/" + demo, "res", base + "/files/" + res));
        }
        return ok(list);
    }

    private static Object dtSubmit(Req r) throws IOException {
        byte[] img = image(r);
        if (decode(img) == null) {
            return reply(400, "请上传照片");
        }
        String taskId = "task-" + SEQ.incrementAndGet();
        Map<String, Object> t = m("status", 1, "taskId", taskId, "resultUrl", keep(img), "templateId", r.get("templateId"));
        TASKS.put(taskId, t);
        return ok(t);
    }

    private static Object token(Req r) {
        if (!"client_credentials".equals(r.get("grant_type"))) {
            return m("error", "unsupported_grant_type", "error_description", "unsupported grant type");
        }
        if (r.get("client_id").isEmpty()) {
            return m("error", "invalid_client", "error_description", "unknown client id");
        }
        // Any client_secret is accepted for a non-empty client_id, and the reply holds only
        // access_token and expires_in, whereas Baidu's token endpoint checks the key pair and also
        // returns fields such as refresh_token and scope.
        return m("access_token", "24." + Integer.toHexString((r.get("client_id") + ":" + r.get("client_secret")).hashCode())
                + "." + SEQ.incrementAndGet(), "expires_in", 2592000);
    }

    private static Object imageOp(Req r) throws IOException {
        long logId = SEQ.incrementAndGet();
        // Only an empty token is refused here and any other string passes, whereas Baidu checks
        // that the token was issued and has not expired.
        if (r.get("access_token").isEmpty()) {
            return m("error_code", 110, "error_msg", "Access token invalid or no longer valid", "log_id", logId);
        }
        byte[] img = image(r);
        if (img == null || img.length == 0) {
            return m("error_code", 216200, "error_msg", "empty image", "log_id", logId);
        }
        if (decode(img) == null) {
            return m("error_code", 216201, "error_msg", "image format error", "log_id", logId);
        }
        return m("log_id", logId, "image", Base64.getEncoder().encodeToString(img));
    }

    private static Object payPage(Req r) {
        Map<String, Object> o = PAYS.get(r.get("orderId"));
        if (o == null) {
            for (Map<String, Object> c : ORDERS) {
                if (c.get("id").equals(r.get("orderId"))) {
                    o = c;
                }
            }
        }
        if (o == null) {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"><title>订单 " + o.get("id") + "</title></head><body><p>"
                + o.get("title") + "</p><p>订单号 " + o.get("id") + "</p><p>金额 ￥" + String.format("%.2f", ((int) o.get("amount")) / 100.0)
                + "</p><p>未支付</p></body></html>";
    }

    // ---- helpers ----

    private static byte[] image(Req r) {
        if (!r.files.isEmpty()) {
            return r.files.get(0);
        }
        String b64 = r.p.containsKey("image_base64") ? r.get("image_base64") : r.get("image");
        try {
            return b64.isEmpty() ? null : Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    private static BufferedImage decode(byte[] b) throws IOException {
        return b == null || b.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(b));
    }

    /** Keeps the bytes and returns the URL this server serves them under. */
    private static String keep(byte[] b) {
        String name = SEQ.incrementAndGet() + "." + type(b).substring(type(b).indexOf('/') + 1).replace("jpeg", "jpg");
        FILES.put(name, b);
        return base + "/files/" + name;
    }

    private static String type(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') {
            return "image/png";
        } else if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        } else if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        } else if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        } else if (b.length > 1 && b[0] == 'B' && b[1] == 'M') {
            return "image/bmp";
        }
        return "application/octet-stream";
    }

    /** A plain placeholder: a solid square, or a solid ellipse on a transparent ground. */
    private static byte[] png(int w, int h, Color c, boolean ellipse) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        if (ellipse) {
            g.fillOval(w / 6, 0, w * 2 / 3, h / 2);
        } else {
            g.fillRect(0, 0, w, h);
        }
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    private static Map<String, Object> plan(int id, String name, int viptype, int months, int price, int original,
                                            int isDefault, String explain, String slogan) {
        return m("id", id, "name", name, "show_name", name, "full_name", name, "viptype", viptype, "months", months,
                "price", price, "original_price", original, "is_default", isDefault, "is_uninst", 0, "soft_id", "",
                "machine_quota", "", "slogan", slogan, "deschand", explain, "explain", explain);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Map<String, Object> ok(Object data) {
        return m("code", 200, "msg", "成功", "data", data);
    }

    private static Map<String, Object> reply(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}
