// Stand-in for the shop's server: account paths (SMS codes, register, login, password reset, profile, avatar, area, feedback).
package server;

import java.util.*;

import static server.ShopServer.fail;
import static server.ShopServer.m;
import static server.ShopServer.msg;

/**
 * Registers the account routes on the given ShopServer, keeping users, SMS codes, verifications
 * and uploads in memory in the request's Store. Each handler returns a value for the reply or
 * throws what fail builds from a message. A password reset needs findStep1 to check the code and
 * mark the phone verified for ten minutes (10 × 60000 ms) before findStep2 may set the password.
 */
class AccountApi {
    static void register(ShopServer s) {
        Random random = new Random();

        s.on("/api/api/sendMsg", false, q -> {
            String phone = q.s("phone");
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            q.st.sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
            // Stands in for sending an SMS: the six-digit, zero-padded code (42 becomes 000042)
            // only goes to standard output.
            System.out.println("[shop server] SMS to " + phone + ": 验证码 " + code);
            return msg("消息已经发送", m());
        });

        s.on("/userapi/user/register", false, q -> {
            String phone = q.s("phone");
            if (!q.st.codeOk(phone, q.s("verifyCode"))) throw fail("验证码错误");
            if (q.st.byPhone(phone) != null) throw fail("该手机号已注册");
            if (q.s("password").isEmpty() || !q.s("password").equals(q.s("repassword"))) throw fail("两次密码不一致");
            Store.User u = new Store.User();
            u.uid = q.st.id(); u.phone = phone; u.nickname = q.s("nickname").isEmpty() ? phone : q.s("nickname");
            u.pwd = q.s("password"); u.birthday = q.s("birthday"); u.salesman = q.s("salesman");
            q.st.users.add(u);
            q.st.sms.remove(phone);
            return msg("注册成功", m());
        });

        s.on("/userapi/user/login", false, q -> {
            String phone = q.s("phone");
            Store.User u = q.st.byPhone(phone);
            if (q.has("nickname")) {
                if (u == null) throw fail("该用户不存在");
                if (!u.pwd.equalsIgnoreCase(q.s("password"))) throw fail("密码错误");
            } else {
                String code = q.st.lastCode(phone);
                if (code == null || !q.st.codeOk(phone, code) || !Store.md5(code).equalsIgnoreCase(q.s("password"))) throw fail("验证码错误");
                if (u == null) throw fail("该用户不存在");
            }
            u.token = UUID.randomUUID().toString().replace("-", "");
            return msg("登录成功", m("token", u.token, "uid", u.uid, "phone", u.phone, "school_id", u.school_id));
        });

        s.on("/userapi/user/findStep1", false, q -> {
            String phone = q.s("phone");
            if (q.st.byPhone(phone) == null) throw fail("该用户不存在");
            if (!q.st.codeOk(phone, q.s("verifyCode"))) throw fail("验证码错误");
            q.st.verified.put(phone, System.currentTimeMillis() + 10 * 60000L);
            q.st.sms.remove(phone);
            return m();
        });

        s.on("/userapi/user/findStep2", false, q -> {
            String phone = q.s("phone");
            Long until = q.st.verified.get(phone);
            if (until == null || until < System.currentTimeMillis()) throw fail("请先验证手机号");
            if (q.s("password").isEmpty() || !q.s("password").equals(q.s("repassword"))) throw fail("两次密码不一致");
            q.st.byPhone(phone).pwd = q.s("password");
            q.st.verified.remove(phone);
            return msg("密码修改成功", m());
        });

        s.on("/userapi/user/changePass", false, q -> {
            Store.User u = q.user();
            if (q.s("password").isEmpty() || !q.s("password").equals(q.s("repassword"))) throw fail("两次密码不一致");
            u.pwd = q.s("password");
            return msg("密码修改成功", m());
        });

        s.on("/userapi/user/changeName", false, q -> {
            Store.User u = q.user();
            if (!q.s("nickname").isEmpty()) u.nickname = q.s("nickname");
            else if (!q.s("qq").isEmpty()) u.qq = q.s("qq");
            else if (!q.s("wechat").isEmpty()) u.wechat = q.s("wechat");
            else throw fail("内容不能为空");
            return msg("修改成功", m());
        });

        s.on("/userapi/user/changeUser", false, q -> {
            Store.User u = q.user();
            if (q.s("qq").isEmpty() && q.s("wechat").isEmpty()) throw fail("内容不能为空");
            if (!q.s("qq").isEmpty()) u.qq = q.s("qq");
            if (!q.s("wechat").isEmpty()) u.wechat = q.s("wechat");
            return msg("绑定成功", m());
        });

        s.on("/userapi/user/getPartInfo", false, q -> {
            Store.User u = q.user();
            return m("nickname", u.nickname, "headsmall", q.st.img(u.headsmall), "phone", u.phone);
        });

        s.on("/userapi/user/upload", false, q -> {
            Store.User u = q.user();
            if (q.files.isEmpty()) throw fail("请选择图片");
            int id = q.st.id();
            q.st.uploads.put(id, q.files.values().iterator().next());
            u.headsmall = "/upload/" + id + ".jpg";
            return msg("上传成功", m("headsmall", q.st.img(u.headsmall)));
        });

        s.on("/userapi/user/getMyCount", false, q -> {
            Store.User u = q.user();
            return m("nickname", u.nickname, "headsmall", q.st.img(u.headsmall), "money", Store.money(u.money),
                    "redbag", usable(q.st.redbags, u, -1), "coupon", usable(q.st.coupons, u, -1));
        });

        s.on("/userapi/user/feedback", false, q -> {
            Store.User u = q.user();
            if (q.s("content").isEmpty()) throw fail("请输入反馈内容");
            q.st.feedback.add(new String[]{String.valueOf(u.uid), q.s("phone"), q.s("content")});
            return msg("提交成功", m());
        });

        s.on("/api/api/getProtocol", false, q -> q.st.seed.protocol);

        s.on("/api/api/setschool", false, q -> {
            Store.User u = q.user();
            String name = q.s("city");
            Store.Region found = null;
            for (Store.Region r : q.st.seed.regions) if (name.equals(r.area) && found == null) found = r;
            for (Store.Region r : q.st.seed.regions) if (name.equals(r.city) && found == null) found = r;
            if (found == null) throw fail("该地区暂未开通");
            u.school_id = found.id; u.city = name;
            return msg("设置成功", m());
        });
    }

    /** The user's unused, unexpired coupons or red packets (shop -1 = any shop). */
    static List<Store.Owned> usableList(List<Store.Owned> list, Store.User u, int shop) {
        List<Store.Owned> out = new ArrayList<>();
        for (Store.Owned o : list) if (o.uid == u.uid && !o.used && !Store.expired(o.deadline) && (shop == -1 || o.shop_id == shop)) out.add(o);
        return out;
    }

    static int usable(List<Store.Owned> list, Store.User u, int shop) { return usableList(list, u, shop).size(); }
}
