package com.quadenia.server;

/**
 * Backend replacement, part: Account jobs (A2-A5, F2; the H5 agreement pages). Codes come from A1
 * (Backend.sendCode): a code is used up once it has been checked successfully, and a code sent again
 * replaces the old one. New accounts have no name until A5 gives them one; until then the logins
 * answer 410003 with a token.
 */
public final class AuthApi {

    /** What a wrong, used-up or replaced code gets (the delete screen's own text for a short code). */
    static final String WRONG_CODE = "验证码错误或过期，请重新获取";

    static final String H5_HOST = "h5.company.example";

    /**
     * The register screen's two pages, http://h5.company.example/#/agreement-ent and .../#/privacy:
     * the fragment part never reaches the server, so both are sections of one page at "/", each with
     * the id its fragment names.
     */
    static final String H5_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<title>自由工作</title></head><body>\n"
            + "<section id=\"/agreement-ent\"><h1>自由工作使用协议</h1>"
            + "<p>使用本应用发布招聘项目、管理简历与考勤，即表示您同意遵守本协议。</p></section>\n"
            + "<section id=\"/privacy\"><h1>隐私权政策</h1>"
            + "<p>我们仅为提供服务收集手机号、姓名与位置，不会向第三方出售您的个人信息。</p></section>\n"
            + "</body></html>\n";

    private final Backend b;

    AuthApi(Backend b) {
        this.b = b;
        b.route("POST", "/api/v1/auth/login/code", false, this::codeLogin);
        b.route("POST", "/api/v1/auth/register", false, this::register);
        b.route("PUT", "/api/v1/auth/password/reset", false, this::passwordReset);
        b.route("POST", "/api/v1/auth/user", true, this::basicInfo);
        b.route("DELETE", "/api/v1/auth/destroy/account", true, this::destroyAccount);
        b.page(H5_HOST + "/", H5_PAGE);
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** A2: phone + SMS code; 410003 with a token while the account has no name yet. */
    private Backend.Reply codeLogin(Backend.Call c) {
        String phone = c.str("phone");
        if (!isPhone(phone)) return Backend.bad("手机号格式不正确");
        Backend.Account a = b.account(phone);
        if (a == null) return Backend.bad("该手机号未注册");
        if (!b.takeSmsCode(phone, c.str("code"))) return Backend.bad(WRONG_CODE);
        if (a.name == null) return new Backend.Reply(Backend.CODE_NO_BASIC_INFO, "请完善基本信息", b.issueToken(a));
        return new Backend.Reply(200, "登录成功", b.issueToken(a));
    }

    /** A3: a new account without basic info, signed in at once. */
    private Backend.Reply register(Backend.Call c) {
        String phone = c.str("phone");
        String password = c.str("password");
        if (!isPhone(phone)) return Backend.bad("手机号格式不正确");
        if (password == null || password.length() < 6) return Backend.bad("密码不能少于6位");
        if (b.account(phone) != null) return Backend.bad("该手机号已注册");
        if (!b.takeSmsCode(phone, c.str("code"))) return Backend.bad(WRONG_CODE);
        return new Backend.Reply(200, "注册成功", b.issueToken(b.addAccount(phone, password, null, 0)));
    }

    /** A4: a new password for the phone whose code is given; the sessions stay valid. */
    private Backend.Reply passwordReset(Backend.Call c) {
        String phone = c.str("phone");
        String password = c.str("password");
        if (!isPhone(phone)) return Backend.bad("手机号格式不正确");
        if (password == null || password.length() < 6) return Backend.bad("密码不能少于6位");
        Backend.Account a = b.account(phone);
        if (a == null) return Backend.bad("该手机号未注册");
        if (!b.takeSmsCode(phone, c.str("code"))) return Backend.bad(WRONG_CODE);
        a.password = password;
        return new Backend.Reply(200, "密码重置成功", null);
    }

    /** A5: the caller's name and sex ("1" male, "2" female). */
    private Backend.Reply basicInfo(Backend.Call c) {
        String name = c.str("name");
        int sex = c.num("sex", 0);
        if (name == null || name.trim().isEmpty()) return Backend.bad("姓名不能为空");
        if (sex != 1 && sex != 2) return Backend.bad("请选择性别");
        c.account.name = name.trim();
        c.account.sex = sex;
        return new Backend.Reply(200, "保存成功", null);
    }

    /** F2: removes the caller's account once the code sent to its phone is given. */
    private Backend.Reply destroyAccount(Backend.Call c) {
        if (!c.account.phone.equals(c.str("phone"))) return Backend.bad("手机号与当前账号不符");
        if (!b.takeSmsCode(c.account.phone, c.str("code"))) return Backend.bad(WRONG_CODE);
        b.removeAccount(c.account);
        return new Backend.Reply(200, "账号已注销", null);
    }
}
