package com.quadenia.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend replacement, part: Company onboarding, real-name verification, personal info (C3, C7-C9,
 * personal endpoints).
 * <p>
 * A new company (C7) is kept in "companies" with status 1 and its creator in creator_id; an operator
 * approves it with {@link #approveCompany(int)}, which sets status 2 and makes the creator its admin
 * (companyId, memberLevel 2). C9 adds a pending "join_requests" row for the company's admin. C3 keeps
 * the ID card in "certifications" and sets the account's certify to 1; {@link #approveCertify(String)}
 * sets it to 2.
 */
public final class CompanyApi {

    private final Backend b;

    CompanyApi(Backend b) {
        this.b = b;
        b.route("POST", "/api/v1/company/new", true, this::newCompany);
        b.route("GET", "/api/v1/company/find/name", true, this::findCompanies);
        b.route("POST", "/api/v1/company/apply/join", true, this::applyJoin);
        b.route("POST", "/api/v1/user/certify", true, this::certify);
        b.route("PUT", "/api/v1/user/info/sex", true, this::updateSex);
        b.route("PUT", "/api/v1/user/info/base", true, this::updateBirthday);
        b.route("POST", "/api/v1/user/info/avatar", true, this::updateAvatar);
    }

    // ---- Java API: the operator's reviews ----

    /** The operator approves the company: C4 answers it, and its creator becomes its admin. */
    public void approveCompany(int companyId) {
        synchronized (b) {
            JsonObject company = b.row("companies", "company_id", companyId);
            company.addProperty("status", 2);
            Backend.Account creator = company.has("creator_id")
                    ? b.accountById(company.get("creator_id").getAsInt()) : null;
            if (creator != null) {
                creator.companyId = companyId;
                creator.memberLevel = 2;
            }
        }
    }

    /** The operator approves the account's real-name verification: C2 then answers 200. */
    public void approveCertify(String phone) {
        synchronized (b) {
            Backend.Account account = b.account(phone);
            account.certify = 2;
            for (JsonObject cert : b.table("certifications")) {
                if (cert.get("account_id").getAsInt() == account.id) cert.addProperty("status", 2);
            }
        }
    }

    /** The company row of that name (any status), or null. */
    public JsonObject companyNamed(String name) {
        synchronized (b) {
            for (JsonObject c : b.table("companies")) {
                if (c.get("company_name").getAsString().trim().equals(name.trim())) return c;
            }
            return null;
        }
    }

    // ---- handlers ----

    /** C7: a new company under review, or 202 with the company that already has the name. */
    private Backend.Reply newCompany(Backend.Call c) {
        String name = c.str("comp_name") == null ? "" : c.str("comp_name").trim();
        if (name.isEmpty()) return Backend.bad("请输入公司名称");
        if (c.files.get("license") == null || c.files.get("license").isEmpty()) return Backend.bad("请上传营业执照");
        if (b.companyOf(c.account) != null) return Backend.bad("你已经加入了公司");
        JsonObject existing = companyNamed(name);
        if (existing != null) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("comp_id", existing.get("company_id").getAsInt());
            data.put("comp_name", existing.get("company_name").getAsString());
            data.put("admin_name", adminName(existing));
            return new Backend.Reply(202, "公司已存在", data);
        }
        JsonObject company = new JsonObject();
        company.addProperty("company_name", name);
        company.addProperty("status", 1);
        company.addProperty("credit_code", c.str("credit_code"));
        company.addProperty("license_url", b.keepFile(c, "license"));
        company.addProperty("creator_id", c.account.id);
        company.addProperty("created_at", Backend.now());
        b.insert("companies", "company_id", company);
        return new Backend.Reply(200, "提交成功，请等待审核", null);
    }

    /** C8: approved companies whose name contains the text. */
    private Backend.Reply findCompanies(Backend.Call c) {
        String key = c.str("comp_name") == null ? "" : c.str("comp_name").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        if (!key.isEmpty()) {
            for (JsonObject company : b.table("companies")) {
                String name = company.get("company_name").getAsString();
                if (company.get("status").getAsInt() != 2 || !name.contains(key)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("company_id", company.get("company_id").getAsInt());
                row.put("comp_name", name);
                rows.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", rows);
        return b.ok(data);
    }

    /** C9: a pending request to join an approved company, for its admin to answer. */
    private Backend.Reply applyJoin(Backend.Call c) {
        int companyId = c.num("comp_id", -1);
        JsonObject company = b.row("companies", "company_id", companyId);
        if (company == null || company.get("status").getAsInt() != 2) return Backend.bad("该公司不存在或正在审核中");
        if (c.account.companyId != null && c.account.companyId == companyId) return Backend.bad("你已经是该公司的成员");
        for (JsonObject r : b.table("join_requests")) {
            if (r.get("company_id").getAsInt() == companyId && r.get("applicant_id").getAsInt() == c.account.id
                    && r.get("status").getAsInt() == 0) return Backend.bad("已提交申请，请等待管理员审核");
        }
        JsonObject request = new JsonObject();
        request.addProperty("company_id", companyId);
        request.addProperty("applicant_id", c.account.id);
        request.addProperty("status", 0);
        request.addProperty("created_at", Backend.now());
        b.insert("join_requests", "apply_id", request);
        b.part(MessageApi.class).joinRequested(request);
        return new Backend.Reply(200, "申请已提交", null);
    }

    /** C3: the ID card for the operator to review; the SMS code is checked last so a typo keeps it. */
    private Backend.Reply certify(Backend.Call c) {
        String name = c.str("cert_name");
        String idCode = c.str("cert_idcode");
        if (name == null || name.trim().isEmpty()) return Backend.bad("请输入姓名");
        if (idCode == null || !idCode.matches("\\d{17}[\\dXx]")) return Backend.bad("身份证号码格式不正确");
        if (c.files.get("idcard_fro_url") == null) return Backend.bad("请上传身份证正面");
        if (c.files.get("idcard_rev_url") == null) return Backend.bad("请上传身份证反面");
        if (c.account.certify == 2) return Backend.bad("你已通过实名认证");
        if (!b.takeSmsCode(c.str("phone"), c.str("phone_code"))) return Backend.bad("验证码错误");
        JsonObject cert = new JsonObject();
        cert.addProperty("account_id", c.account.id);
        cert.addProperty("cert_name", name.trim());
        cert.addProperty("cert_idcode", idCode.toUpperCase(Locale.ROOT));
        cert.addProperty("phone", c.str("phone"));
        cert.addProperty("idcard_fro_url", b.keepFile(c, "idcard_fro_url"));
        cert.addProperty("idcard_rev_url", b.keepFile(c, "idcard_rev_url"));
        cert.addProperty("status", 1);
        cert.addProperty("created_at", Backend.now());
        b.insert("certifications", "cert_id", cert);
        c.account.certify = 1;
        return new Backend.Reply(200, "提交成功，请等待审核", null);
    }

    /** PUT URL_PERSONAL_SEX {"sex": "1" | "2"}. */
    private Backend.Reply updateSex(Backend.Call c) {
        int sex = c.num("sex", 0);
        if (sex != 1 && sex != 2) return Backend.bad("性别不正确");
        c.account.sex = sex;
        return b.ok(null);
    }

    /** PUT URL_PERSONAL_INFORMATION {"birthday": "yyyy-MM-dd"}, a past date; kept as yyyy-MM-dd. */
    private Backend.Reply updateBirthday(Backend.Call c) {
        String birthday = c.str("birthday");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setLenient(false);
        try {
            if (birthday == null || !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new ParseException("", 0);
            Date date = format.parse(birthday);
            if (date.after(new Date())) throw new ParseException("", 0);
            c.account.birthday = format.format(date);
        } catch (ParseException e) {
            return Backend.bad("出生日期不正确");
        }
        return b.ok(null);
    }

    /** Multipart POST URL_PERSONAL_ICON, file "avatar"; C1 then answers its URL. */
    private Backend.Reply updateAvatar(Backend.Call c) {
        String url = b.keepFile(c, "avatar");
        if (url == null) return Backend.bad("请选择头像");
        c.account.avatarUrl = url;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("full_avatar_url", url);
        return b.ok(data);
    }

    // ---- helpers ----

    /** The admin's name, or the creator's while the company is still under review. */
    private String adminName(JsonObject company) {
        int id = company.get("company_id").getAsInt();
        for (Backend.Account a : b.accounts()) {
            if (a.companyId != null && a.companyId == id && a.memberLevel == 2) return a.name;
        }
        Backend.Account creator = company.has("creator_id")
                ? b.accountById(company.get("creator_id").getAsInt()) : null;
        return creator == null ? null : creator.name;
    }

}
