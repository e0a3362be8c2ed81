// Stand-in for the app's backend: its state (members, codes, quiz, feedback, cancellation, config) and the endpoint logic.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Pattern;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class Backend {

    static final String FILE_PATH = "picture/file/";
    static final int MAX_STRENGTH = 20;
    static final int ROUND_COST = 5;
    static final long CODE_TTL_MS = 5 * 60 * 1000;
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] EMPTY_MEMBER_FIELDS = {"idCard", "birthday", "gender", "aliPay", "aliPayName", "wxIcard",
            "zfbIcard", "ipProvince", "myText", "vipTime", "firstWeight", "weight", "hight", "needWeight", "fastingTime",
            "fastingRoute", "fastingId", "plainId"};

    static final class Member {
        String id, phone = "", password, nickName, avatar = "", openid, weiXinName = "", token;
        int exp, strength = MAX_STRENGTH, signDays;
        LocalDate strengthDay, dayDone;
        boolean cancelVerified;
    }

    static final class Question {
        String id, module, question, answer, rewardType;
        int reward;
        List<Map<String, String>> options;
    }

    static final class Round {
        long id;
        String createDate, module, memberId;
        List<Question> questions;
        boolean pushed, videoDone;
    }

    /** A cancellation review: 0 pending, 2 reviewed, 3 got back, 4 cancelled. */
    static final class Review {
        int id, status;
        String memberId, reason, pictureOne, pictureTwo, createTime;
    }

    static final class Feedback {
        int id;
        String memberId, content, picture, createTime, result = "";

        Map<String, Object> row(boolean withMember) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            if (withMember) m.put("memberId", memberId);
            m.put("createTime", createTime);
            m.put("content", content);
            m.put("picture", picture);
            m.put("result", result);
            return m;
        }
    }

    static final class Upload {
        String contentType, type, memberId;
        byte[] bytes;
    }

    static final class Route {
        final boolean needsMember;
        final Function<Req, Reply> handler;

        Route(boolean needsMember, Function<Req, Reply> handler) {
            this.needsMember = needsMember;
            this.handler = handler;
        }
    }

    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> codeTimes = new HashMap<>();
    final Map<String, String> lastSent = new HashMap<>();
    final Map<String, String> dictionary = new LinkedHashMap<>();
    final Map<Long, Round> rounds = new HashMap<>();
    final Map<Integer, Review> reviews = new LinkedHashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<String> packageReports = new ArrayList<>();
    final Map<String, Integer> devices = new HashMap<>();
    List<Question> bank = new ArrayList<>();
    String appMode;
    int minVersion, dayOffset;
    private int nextMember, nextReview, nextFeedback, nextUpload;
    private long nextRound;
    private final SecureRandom random = new SecureRandom();

    Backend() {
        reset();
        // app, config and device
        route("api/app/init", false, this::init);
        route("wangzhuan/advertisement/api/appconfig/getinfo", false, this::dictionaryValue);
        route("wangzhuan/member/app/privacy/link", false, r -> ok("获取成功", dictionary.getOrDefault("privacy_link", "")));
        route("api/app/package", false, this::reportPackage);
        route("api/app/resister", false, this::warmUp);
        route("picture/qiniu/upload", false, this::upload);
        // login and member
        route("member/valid/register", false, this::registerCode);
        route("api/login/valid", false, this::loginCode);
        route("api/login/phone", false, this::loginByCode);
        route("api/login/passlogin", false, this::loginByPassword);
        route("api/login/passregister", false, this::register);
        route("api/login/wechat", false, this::loginByWechat);
        route("api/login/bindwechat", true, this::bindWechat);
        route("api/login/out", false, this::logout);
        route("api/member/info", true, r -> ok("获取成功", memberJson(r.member)));
        // feedback
        route("api/feedback/save", true, this::saveFeedback);
        route("api/feedback/list", true, this::listFeedback);
        // quiz
        route("wangzhuan/earns/api/question/question", true, this::questions);
        route("wangzhuan/earns/api/question/push", true, this::push);
        route("api/exp/level", true, r -> ok("获取成功", level(r.member.exp)));
        route("wangzhuan/earns/api/energy/info", true, this::energy);
        route("wangzhuan/earns/api/sign/config", true, this::signState);
        route("wangzhuan/earns/api/video/finish", true, this::videoFinish);
        // account cancellation
        route("api/logout/validcode", true, this::cancelCode);
        route("api/logout/valid", true, this::cancelValid);
        route("api/logout/logout", true, this::cancelReason);
        route("api/logout/back", true, this::cancelBack);
        route("api/logout/sure", true, r -> cancelConfirm(r, null));
        route("api/logout/wxvalid", true, r -> cancelConfirm(r, r.p("code")));
    }

    private void route(String path, boolean needsMember, Function<Req, Reply> handler) {
        routes.put(path, new Route(needsMember, handler));
    }

    void reset() {
        members.clear(); tokens.clear(); codes.clear(); codeTimes.clear(); lastSent.clear(); dictionary.clear();
        rounds.clear(); reviews.clear(); feedback.clear(); uploads.clear(); packageReports.clear(); devices.clear();
        dictionary.put("im_sdkappid", "1400123456");
        dictionary.put("login_unselected_agreement_tips_type", "0");
        dictionary.put("lqz_answer_normal_exp", "30");
        dictionary.put("lqz_answer_day_exp", "100");
        dictionary.put("hw_oaid_error_list", "");
        dictionary.put("privacy_link", "http://docs.example/ysz-ygdt.html");
        appMode = "Release";
        minVersion = 0;
        dayOffset = 0;
        nextMember = 100001;
        nextReview = 1;
        nextFeedback = 1;
        nextUpload = 1;
        nextRound = 1001;
        bank = loadBank();
    }

    private static List<Question> loadBank() {
        Path file = Path.of("stubs/server/questions.json");
        try {
            JsonObject json = new JsonParser().parse(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            return StubServer.GSON.fromJson(json.get("questions"), new TypeToken<List<Question>>() {}.getType());
        } catch (Exception e) {
            System.err.println("stub server: no question bank at " + file.toAbsolutePath() + ": " + e);
            return new ArrayList<>();
        }
    }

    // ---- members and tokens ----

    LocalDate today() { return LocalDate.now().plusDays(dayOffset); }

    private static String now() { return LocalDateTime.now().format(TIME); }

    Member memberFor(String token, String userId) {
        if (token == null || token.isEmpty()) return null;
        Member m = members.get(tokens.get(token));
        if (m == null || (userId != null && !userId.isEmpty() && !userId.equals(m.id))) return null;
        return m;
    }

    Member byPhone(String phone) {
        for (Member m : members.values()) if (!phone.isEmpty() && phone.equals(m.phone)) return m;
        return null;
    }

    Member newMember(String phone) {
        Member m = new Member();
        m.id = String.valueOf(nextMember++);
        m.phone = phone;
        m.nickName = phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + m.id;
        members.put(m.id, m);
        return m;
    }

    /** A login: a fresh token replaces the member's old one; the reply carries it in the `token` header. */
    private Reply loggedIn(Req r, Member m, String message) {
        if (m.token != null) tokens.remove(m.token);
        m.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(m.token, m.id);
        r.member = m;
        return ok(message, memberJson(m));
    }

    Map<String, Object> memberJson(Member m) {
        Map<String, Object> j = new LinkedHashMap<>();
        for (String f : EMPTY_MEMBER_FIELDS) j.put(f, "");
        j.put("memberId", m.id);
        j.put("phone", m.phone);
        j.put("nickName", m.nickName);
        j.put("avatar", m.avatar);
        j.put("wxStatus", m.openid == null ? "0" : "1");
        j.put("weiXinName", m.weiXinName);
        j.put("isVip", 0);
        j.put("waterAll", 0);
        j.put("water", 0);
        j.put("allFastingTime", 0);
        j.put("gm", false);
        j.put("status", openReview(m) != null ? "WaitCheck" : "Normal");
        return j;
    }

    private Review openReview(Member m) {
        for (Review r : reviews.values()) if (r.memberId.equals(m.id) && (r.status == 0 || r.status == 2)) return r;
        return null;
    }

    private static String openid(String wxCode) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(wxCode.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("o");
            for (int i = 0; i < 12; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Member byOpenid(String openid) {
        for (Member m : members.values()) if (openid.equals(m.openid)) return m;
        return null;
    }

    // ---- SMS codes ----

    private String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        lastSent.put(phone, code);
        return code;
    }

    /** Checks and uses up the code sent to this phone. */
    private boolean useCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code) || System.currentTimeMillis() - codeTimes.get(phone) > CODE_TTL_MS) return false;
        codes.remove(phone);
        return true;
    }

    // ---- app, config, device ----

    private Reply init(Req r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appMode", appMode);
        Review open = r.member == null ? null : openReview(r.member);
        if (open != null) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", open.id);
            record.put("status", open.status);
            record.put("createTime", open.createTime);
            data.put("record", record);
        }
        return ok("初始化成功", data);
    }

    private Reply dictionaryValue(Req r) {
        String value = dictionary.get(r.p("key"));
        return value == null ? new Reply(false, "配置不存在", "", "400") : ok("获取成功", value);
    }

    private Reply reportPackage(Req r) {
        if (r.p("str").isEmpty()) return fail("上报内容为空");
        packageReports.add(r.params.get("str"));
        return ok("上报成功", null);
    }

    private Reply warmUp(Req r) {
        String device = "";
        for (String k : new String[]{"android_id", "oaid", "randomImei", "imei"}) {
            String v = r.head.get(k);
            if (v != null && !v.isEmpty()) { device = v; break; }
        }
        int count = devices.merge(device, 1, Integer::sum);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("device", device);
        data.put("first", count == 1);
        return ok("注册成功", data);
    }

    private Reply upload(Req r) {
        for (StubServer.Part part : StubServer.multipart(r)) {
            if (part.filename == null && part.bytes.length == 0) continue;
            String name = part.filename == null ? "" : part.filename;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            Upload up = new Upload();
            up.bytes = part.bytes;
            up.contentType = part.contentType;
            up.type = r.p("type");
            up.memberId = r.member == null ? null : r.member.id;
            String file = (nextUpload++) + "-" + UUID.randomUUID().toString().substring(0, 8) + ext;
            uploads.put(file, up);
            return ok("上传成功", "http://" + r.host + "/" + FILE_PATH + file);
        }
        return fail("未收到文件");
    }

    // ---- login ----

    private Reply registerCode(Req r) {
        String phone = r.p("phone");
        if (!PHONE.matcher(phone).matches()) return fail("手机号格式不正确");
        if (byPhone(phone) != null) return fail("该手机号已注册，请直接登录");
        sendCode(phone);
        return ok("验证码已发送", null);
    }

    private Reply loginCode(Req r) {
        String phone = r.p("phone");
        if (!PHONE.matcher(phone).matches()) return fail("手机号格式不正确");
        sendCode(phone);
        return ok("验证码已发送", null);
    }

    private Reply loginByCode(Req r) {
        String phone = r.p("phone");
        if (!PHONE.matcher(phone).matches()) return fail("手机号格式不正确");
        if (r.p("code").isEmpty()) return fail("请输入验证码");
        if (!useCode(phone, r.p("code"))) return fail("验证码错误或已过期");
        Member m = byPhone(phone);
        if (m == null) m = newMember(phone);
        return loggedIn(r, m, "登录成功");
    }

    private Reply loginByPassword(Req r) {
        String phone = r.p("phone");
        if (phone.isEmpty() || r.p("password").isEmpty()) return fail("请输入手机号和密码");
        Member m = byPhone(phone);
        if (m == null) return fail("该手机号未注册");
        if (m.password == null || !m.password.equals(r.p("password"))) return fail("账号或密码错误");
        return loggedIn(r, m, "登录成功");
    }

    private Reply register(Req r) {
        String phone = r.p("phone");
        String password = r.p("password");
        if (!PHONE.matcher(phone).matches()) return fail("手机号格式不正确");
        if (byPhone(phone) != null) return fail("该手机号已注册，请直接登录");
        if (password.length() < 6) return fail("密码长度不能少于6位");
        Member m = newMember(phone);
        m.password = password;
        return loggedIn(r, m, "注册成功");
    }

    private Reply loginByWechat(Req r) {
        if (r.p("code").isEmpty()) return fail("微信授权失败");
        String openid = openid(r.p("code"));
        Member m = byOpenid(openid);
        if (m == null) {
            m = newMember("");
            m.openid = openid;
            m.weiXinName = "微信用户" + openid.substring(openid.length() - 4);
            m.nickName = m.weiXinName;
        }
        return loggedIn(r, m, "登录成功");
    }

    private Reply bindWechat(Req r) {
        if (r.p("code").isEmpty()) return fail("微信授权失败");
        String openid = openid(r.p("code"));
        Member other = byOpenid(openid);
        if (other != null && other != r.member) return fail("该微信已绑定其他账号");
        r.member.openid = openid;
        r.member.weiXinName = "微信用户" + openid.substring(openid.length() - 4);
        return ok("绑定成功", memberJson(r.member));
    }

    private Reply logout(Req r) {
        if (r.member != null) {
            tokens.remove(r.member.token);
            r.member.token = null;
            r.member = null;
        }
        return ok("已退出登录", null);
    }

    // ---- feedback ----

    private Reply saveFeedback(Req r) {
        if (r.p("content").isEmpty()) return fail("请输入反馈内容");
        Feedback f = new Feedback();
        f.id = nextFeedback++;
        f.memberId = r.member.id;
        f.content = r.p("content");
        f.picture = r.params.getOrDefault("picture", "");
        f.createTime = now();
        feedback.add(f);
        return ok("提交成功", null);
    }

    private Reply listFeedback(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = feedback.size() - 1; i >= 0; i--) {
            if (feedback.get(i).memberId.equals(r.member.id)) rows.add(feedback.get(i).row(false));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rows", rows);
        data.put("total", rows.size());
        return ok("获取成功", data);
    }

    // ---- quiz ----

    /** Strength refills to the maximum on each new day. */
    void refill(Member m) {
        if (!today().equals(m.strengthDay)) {
            m.strengthDay = today();
            m.strength = MAX_STRENGTH;
        }
    }

    private Round openRound(Member m, String module) {
        for (Round round : rounds.values()) {
            if (round.memberId.equals(m.id) && round.module.equals(module) && !round.pushed) return round;
        }
        return null;
    }

    /** A round's questions; an unfinished round comes back as it was; a new normal round costs 5 strength. */
    private Reply questions(Req r) {
        String module = r.p("module");
        Member m = r.member;
        if (!module.equals("NORMALQUESTION") && !module.equals("DAYQUESTION")) return fail("题目模块不存在");
        if (module.equals("DAYQUESTION") && today().equals(m.dayDone)) return fail("2011", "今日已答题，明天再来吧");
        Round round = openRound(m, module);
        if (round != null && module.equals("DAYQUESTION") && !round.createDate.startsWith(today().toString())) {
            round.pushed = true;
            round = null;
        }
        if (round == null) {
            List<Question> qs = new ArrayList<>();
            for (Question q : bank) if (q.module.equals(module)) qs.add(q);
            if (qs.isEmpty()) return ok("暂无题目", new ArrayList<>());
            if (module.equals("NORMALQUESTION")) {
                refill(m);
                if (m.strength < ROUND_COST) return fail("2010", "体力不足");
                m.strength -= ROUND_COST;
            }
            round = new Round();
            round.id = nextRound++;
            round.createDate = today() + " " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
            round.module = module;
            round.memberId = m.id;
            round.questions = qs;
            rounds.put(round.id, round);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Question q : round.questions) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", round.id);
            bean.put("createDate", round.createDate);
            bean.put("question", q.question);
            bean.put("questionId", q.id);
            bean.put("answer", q.answer);
            List<Map<String, Object>> options = new ArrayList<>();
            for (int i = 0; i < q.options.size(); i++) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("key", q.options.get(i).get("key"));
                o.put("sort", i + 1);
                o.put("value", q.options.get(i).get("value"));
                options.add(o);
            }
            bean.put("answerJson", options);
            bean.put("reward", String.valueOf(q.reward));
            bean.put("rewardType", q.rewardType);
            bean.put("questionModule", q.module);
            data.add(bean);
        }
        return ok("获取成功", data);
    }

    /** Scores the pushed answers of a round against the bank and adds the rewards to experience. */
    private Reply push(Req r) {
        Member m = r.member;
        Round round = rounds.get((long) StubServer.parseInt(r.p("id"), -1));
        if (round == null || !round.memberId.equals(m.id) || !round.module.equals(r.p("module"))
                || !round.createDate.equals(r.p("createDate"))) return fail("答题记录不存在");
        if (round.pushed) return fail("本轮答题已提交");
        if (round.module.equals("DAYQUESTION") && today().equals(m.dayDone)) return fail("2011", "今日已答题，明天再来吧");
        Map<String, String> picks = new HashMap<>();
        try {
            JsonElement json = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
            if (json.isJsonPrimitive()) json = new JsonParser().parse(json.getAsString());
            JsonArray list = json.getAsJsonArray();
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                picks.putIfAbsent(o.get("questionId").getAsString(), o.get("userAnswer").getAsString());
            }
        } catch (Exception e) {
            return fail("答案格式错误");
        }
        int correct = 0, reward = 0;
        for (Question q : round.questions) {
            if (q.answer.equals(picks.get(q.id))) {
                correct++;
                reward += q.reward;
            }
        }
        round.pushed = true;
        m.exp += reward;
        if (round.module.equals("DAYQUESTION")) {
            m.signDays = today().minusDays(1).equals(m.dayDone) ? m.signDays + 1 : 1;
            m.dayDone = today();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("correct", correct);
        data.put("total", round.questions.size());
        data.put("reward", reward);
        data.put("level", level(m.exp));
        return ok("提交成功", data);
    }

    /** Level n needs 100 * n experience to reach level n + 1. */
    static Map<String, Object> level(int exp) {
        int level = 1, rest = exp;
        while (rest >= 100 * level) {
            rest -= 100 * level;
            level++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("level", level);
        data.put("exp", exp);
        data.put("levelExp", rest);
        data.put("upExp", 100 * level);
        data.put("nextReward", 10 * (level + 1));
        return data;
    }

    private Reply energy(Req r) {
        refill(r.member);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current", r.member.strength);
        data.put("max", MAX_STRENGTH);
        data.put("cost", ROUND_COST);
        return ok("获取成功", data);
    }

    /** Sign-in is the day's question answered; `sign` is "yes" while today's is still open. */
    private Reply signState(Req r) {
        boolean signed = today().equals(r.member.dayDone);
        boolean streak = signed || today().minusDays(1).equals(r.member.dayDone);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sign", signed ? "no" : "yes");
        data.put("signed", signed);
        data.put("signDays", streak ? r.member.signDays : 0);
        return ok("获取成功", data);
    }

    private Reply videoFinish(Req r) {
        Round round = rounds.get((long) StubServer.parseInt(r.p("id"), -1));
        if (round == null || !round.memberId.equals(r.member.id) || !round.createDate.equals(r.p("createDate"))) {
            return fail("答题记录不存在");
        }
        round.videoDone = true;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", round.id);
        data.put("createDate", round.createDate);
        return ok("观看完成", data);
    }

    // ---- account cancellation ----

    private Reply cancelCode(Req r) {
        if (r.member.phone.isEmpty()) return fail("当前账号未绑定手机号");
        sendCode(r.member.phone);
        return ok("验证码已发送", null);
    }

    /** With no code: the account's conditions for cancelling; with a code: checks the code sent to the member's phone. */
    private Reply cancelValid(Req r) {
        Member m = r.member;
        String code = r.p("code");
        if (code.isEmpty()) {
            boolean free = openReview(m) == null;
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(condition("账号处于安全状态", "常用设备登录", true));
            items.add(condition("订单结清", "账号下无待审核任务、提现申请等记录", free));
            Map<String, Object> lv = level(m.exp);
            items.add(condition("账号资金清零", "当前等级 Lv." + lv.get("level") + "、经验 " + m.exp + " 将在注销后清零", true));
            if (m.openid != null) items.add(condition("解除微信绑定", "已绑定的微信 " + m.weiXinName + " 将解除绑定", true));
            return new Reply(free, free ? "可以申请注销" : "已有注销申请在审核中", items, free ? "200" : "400");
        }
        if (m.phone.isEmpty() || !useCode(m.phone, code)) return fail("验证码错误或已过期");
        m.cancelVerified = true;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("valid", true);
        return ok("验证成功", data);
    }

    private static Map<String, Object> condition(String title, String message, boolean pass) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("title", title);
        c.put("message", message);
        c.put("isPass", pass);
        return c;
    }

    private Reply cancelReason(Req r) {
        Member m = r.member;
        String reason = r.p("msg");
        if (!m.cancelVerified) return fail("请先完成验证码校验");
        if (reason.isEmpty()) return fail("请填写注销原因");
        if (reason.length() > 50) return fail("注销原因不能超过50个字");
        if (openReview(m) != null) return fail("已有注销申请在审核中");
        Review review = new Review();
        review.id = nextReview++;
        review.memberId = m.id;
        review.reason = reason;
        review.pictureOne = r.p("pictureOne");
        review.pictureTwo = r.p("pictureTwo");
        review.createTime = now();
        reviews.put(review.id, review);
        m.cancelVerified = false;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", review.id);
        data.put("status", review.status);
        return ok("注销申请已提交，请等待审核", data);
    }

    boolean markReviewDone(int id) {
        Review review = reviews.get(id);
        if (review == null || review.status != 0) return false;
        review.status = 2;
        return true;
    }

    private Review ownReview(Req r) {
        Review review = reviews.get(StubServer.parseInt(r.p("id"), -1));
        return review != null && review.memberId.equals(r.member.id) && (review.status == 0 || review.status == 2) ? review : null;
    }

    private Reply cancelBack(Req r) {
        Review review = ownReview(r);
        if (review == null) return fail("注销申请不存在");
        review.status = 3;
        return ok("账号已找回", memberJson(r.member));
    }

    /** Confirms a reviewed cancellation (by WeChat code when one is given): the member and its token end. */
    private Reply cancelConfirm(Req r, String wxCode) {
        Review review = ownReview(r);
        if (review == null) return fail("注销申请不存在");
        if (review.status != 2) return fail("注销申请审核中，请耐心等待");
        Member m = r.member;
        if (wxCode != null) {
            if (wxCode.isEmpty()) return fail("微信授权失败");
            if (m.openid == null) return fail("当前账号未绑定微信");
            if (!m.openid.equals(openid(wxCode))) return fail("微信账号与当前账号不一致");
        }
        review.status = 4;
        if (m.token != null) tokens.remove(m.token);
        m.token = null;
        members.remove(m.id);
        r.member = null;
        return ok("账号已注销", null);
    }
}
