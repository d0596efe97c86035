/*
 * Stand-in for the app's server (own code written from AppClient's calls): the endpoints the
 * app's jobs call, their in-memory state and the replies in the shapes the app's beans read
 * ({"code":"000","data":...}; "999" with the message in "data" and "msg" where it refuses).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/** Router (path to handler) over a few state maps. All handlers run under the instance lock. */
final class Api {

    /** A refusal: answered as code 999 with the message. */
    static final class Refuse extends RuntimeException {
        Refuse(String msg) {
            super(msg);
        }
    }

    interface Handler {
        JsonElement handle(StubServer.Req r);
    }

    // ---------------------------------------------------------------- state

    static final class User {
        int id;
        String mobile, password, payPassword, token = "", nickname, avatar = "", gender = "", birthday = "", address = "";
        String inviter = "", realName = "", idCard = "", level = "普通会员";
        double money, points, spreadAwards;
        String created;
    }

    static final class Line {
        int goodsId;
        String title, img, speces, attrs;
        double price;
        int count;
    }

    static final class Order {
        int id, userId, shopId;
        String code, payCode, status = "待付款", reviewStatus = "", created, remark = "", payMethod = "";
        String deliveryType = "快递", logisticsCompany = "", logisticsNo = "", kind = "goods";
        Integer addressId;
        double freight, voucherMoney, total;
        List<Line> lines = new ArrayList<>();
        JsonObject refund;   // the refund / exchange / cancel request, if any
        boolean deleted;
    }

    private final JsonObject cat;
    private final String base;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> cart = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final Map<String, Integer> sold = new HashMap<>();
    private final List<JsonObject> favourites = new ArrayList<>();
    private final List<JsonObject> browse = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<JsonObject> bills = new ArrayList<>();
    private final List<JsonObject> transfers = new ArrayList<>();
    private final Map<String, List<JsonObject>> stores = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, JsonObject> payOrders = new HashMap<>();
    /** The pay code of each user's latest priced order group, for a pay call that names none. */
    private final Map<Integer, String> lastPayCode = new HashMap<>();
    private int seq = 1000;

    Api(JsonObject catalogue, String base) {
        this.cat = catalogue;
        this.base = base;
        for (JsonElement g : arr("goods")) {
            for (JsonElement sp : g.getAsJsonObject().getAsJsonArray("speces")) {
                stock.put(key(g.getAsJsonObject().get("id").getAsInt(), str(sp, "title")), sp.getAsJsonObject().get("rest_num").getAsInt());
            }
        }
        routes();
    }

    // ---------------------------------------------------------------- hooks

    synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized void credit(String phone, double amount) {
        User u = byMobile(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        u.money += amount;
        bill(u, "充值", "+", amount, "余额充值", null, "money");
    }

    synchronized void creditAwards(String phone, double amount) {
        User u = byMobile(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        u.spreadAwards += amount;
        bill(u, "推荐奖励", "+", amount, "推荐奖励", null, "awards");
    }

    synchronized Double balanceOf(String phone) {
        User u = byMobile(phone);
        return u == null ? null : u.money;
    }

    synchronized boolean ship(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || !"待发货".equals(o.status)) {
            return false;
        }
        o.status = "待收货";
        o.logisticsCompany = "顺丰速运";
        o.logisticsNo = "SF" + (100000000 + o.id);
        return true;
    }

    synchronized boolean auditRefund(int orderId, boolean pass, String reasons) {
        Order o = orders.get(orderId);
        if (o == null || o.refund == null) {
            return false;
        }
        o.refund.addProperty("status", pass ? "审核通过" : "审核不通过");
        o.refund.addProperty("reasons", reasons);
        return true;
    }

    synchronized JsonObject orderJson(int orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : orderRow(o);
    }

    synchronized List<JsonObject> posted(String store) {
        return new ArrayList<>(stores.getOrDefault(store, Collections.emptyList()));
    }

    // ---------------------------------------------------------------- dispatch

    synchronized JsonElement dispatch(String path, StubServer.Req r) {
        String p = path.startsWith("/BestApp/") ? path.substring(9) : path.substring(1);
        Handler h = routes.get(p);
        if (h == null && p.endsWith("/")) {
            h = routes.get(p.substring(0, p.length() - 1));
        }
        if (h == null) {
            return fail("接口不存在: " + p);
        }
        try {
            return h.handle(r);
        } catch (Refuse e) {
            return fail(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return fail("请求参数有误");
        }
    }

    /** The web pages the app's web views open (agreement, group buy, flash sale, share link), or null. */
    synchronized String html(String path, StubServer.Req r) {
        String title;
        StringBuilder body = new StringBuilder();
        switch (path) {
            case "/BestApp/user/agreement":
                title = "用户协议";
                body.append(str(cat, "agreement"));
                break;
            case "/BestApp/activity/groupBuy":
            case "/BestApp/activity/secondKill":
                title = path.endsWith("groupBuy") ? "团购" : "秒杀";
                // IndexFragment opens the flash sale from the second activity entry and the group buy from the third.
                JsonObject g = goods(arr("activities").get(path.endsWith("groupBuy") ? 2 : 1).getAsJsonObject().get("goods_id").getAsInt());
                if (g != null) {
                    body.append("<div><img src=\"").append(firstImg(g)).append("\" width=\"64\"/> ").append(str(g, "title"))
                            .append(" ¥").append(str(g, "price")).append("</div>");
                }
                break;
            case "/BestApp/share":
                title = "邀请注册";
                body.append(str(cat, "share_tip")).append("<p>邀请码：").append(r.s("invite_code")).append("</p>");
                break;
            default:
                return null;
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** Bytes of an uploaded picture, a catalogue image or the upgrade's package, or null when the path is not one. */
    synchronized byte[] file(String path) {
        if (path.startsWith("/BestApp/uploads/")) {
            return uploads.get(path.substring(17));
        }
        if (path.startsWith("/BestApp/img/")) {
            return png(path);
        }
        if (path.startsWith("/BestApp/download/")) {
            return new byte[64]; // a few bytes, enough for the app's download to run
        }
        return null;
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------- the endpoints

    private void routes() {
        // ---- account
        on("vercode/getCode", r -> {
            String mobile = r.s("mobile");
            if (mobile.length() != 11) {
                throw new Refuse("请填写正确的手机号");
            }
            String type = r.s("vercode_type");
            User u = byMobile(mobile);
            if ("USE_REGISTER".equals(type) && u != null) {
                throw new Refuse("该手机号已注册");
            }
            if (("USE_LOGIN".equals(type) || "GTE_BACK_PWD".equals(type) || "TRANSFER_ACCOUNTS".equals(type)) && u == null) {
                throw new Refuse("该手机号未注册");
            }
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("[stub-server] SMS code for " + mobile + " (" + type + "): " + code);
            return ok("验证码已发送");
        });
        on("user/signUp", r -> {
            String mobile = r.s("mobile");
            if (byMobile(mobile) != null) {
                throw new Refuse("该手机号已注册");
            }
            checkCode(mobile, r.s("vercode"));
            if (r.s("password").isEmpty()) {
                throw new Refuse("请填写密码");
            }
            String inviter = r.s("inviter_mobile");
            if (!inviter.isEmpty() && byMobile(inviter) == null) {
                throw new Refuse("邀请人不存在");
            }
            User u = new User();
            u.id = users.size() + 1;
            u.mobile = mobile;
            u.password = r.s("password");
            u.payPassword = r.s("pay_password");
            u.nickname = "用户" + mobile.substring(7);
            u.inviter = inviter;
            u.created = now();
            users.put(u.id, u);
            return ok("注册成功");
        });
        // One endpoint for both log-in screens: "password" is checked against the password,
        // "vercode" against the SMS code last sent to the phone.
        on("user/login", r -> {
            User u = byMobile(r.s("mobile"));
            if (u == null) {
                throw new Refuse("用户不存在");
            }
            String code = r.s("vercode");
            if (r.s("password").isEmpty() ? code.isEmpty() || !code.equals(smsCodes.get(u.mobile)) : !same(r.s("password"), u.password)) {
                throw new Refuse("密码或验证码错误");
            }
            u.token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            return ok(o("user_id", u.id, "id", u.id, "mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar,
                    "token", u.token, "freight", "0"));
        });
        on("user/logout", r -> {
            user(r).token = "";
            return ok("已退出登录");
        });
        // "password" (the recover-password screens) resets the login password; "new_password" is
        // sent only by the set-pay-password screen (AppClient.postUserFindBackPwd) and sets that.
        on("user/forgetPwd", r -> {
            User u = known(r.s("mobile"));
            checkCode(u.mobile, r.s("vercode"));
            String pwd = r.any("password", "new_password");
            if (pwd.isEmpty()) {
                throw new Refuse("请填写新密码");
            }
            if (r.s("password").isEmpty()) {
                u.payPassword = pwd;
                return ok("支付密码设置成功");
            }
            u.password = pwd;
            return ok("密码重置成功");
        });
        on("user/forgetPayPwd", r -> {
            User u = known(r.s("mobile"));
            checkCode(u.mobile, r.s("vercode"));
            String pwd = r.any("password", "new_password");
            if (pwd.isEmpty()) {
                throw new Refuse("请填写新密码");
            }
            u.payPassword = pwd;
            return ok("支付密码设置成功");
        });
        on("user/editPwd", r -> {
            User u = user(r);
            if (!same(r.s("old_password"), u.password)) {
                throw new Refuse("原密码错误");
            }
            u.password = r.s("new_password");
            return ok("登录密码修改成功");
        });
        on("user/updatePassword", routes.get("user/editPwd"));
        on("user/editPayPwd", r -> {
            User u = user(r);
            if (u.payPassword != null && !u.payPassword.isEmpty() && !same(r.s("old_password"), u.payPassword)) {
                throw new Refuse("原支付密码错误");
            }
            u.payPassword = r.s("new_password");
            return ok("支付密码修改成功");
        });
        on("user/checkPayPassword", r -> {
            User u = user(r);
            if (u.payPassword == null || u.payPassword.isEmpty()) {
                throw new Refuse("请先设置支付密码");
            }
            if (!same(r.s("password"), u.payPassword)) {
                throw new Refuse("支付密码错误");
            }
            return ok("密码正确");
        });
        on("user/personInfo", r -> ok(userJson(user(r))));
        on("user/info", routes.get("user/personInfo"));
        on("user/updateNickname", r -> {
            user(r).nickname = r.s("nickname");
            return ok("昵称修改成功");
        });
        on("user/updateGender", r -> {
            User u = user(r);
            if (r.p.containsKey("gender")) {
                u.gender = r.s("gender");
            }
            if (r.p.containsKey("address")) {
                u.address = r.s("address");
            }
            return ok("修改成功");
        });
        on("user/updateBirthday", r -> {
            user(r).birthday = r.s("birthday");
            return ok("生日修改成功");
        });
        on("user/updateIcon", r -> {
            User u = user(r);
            u.avatar = saveUpload(r, "avatar");
            return ok(u.avatar);
        });
        on("user/checkMobile", r -> {
            User u = user(r);
            checkCode(u.mobile, r.s("vercode"));
            return ok("验证成功");
        });
        on("user/editMobile", r -> {
            User u = user(r);
            String mobile = r.s("mobile");
            checkCode(mobile, r.s("vercode"));
            if (byMobile(mobile) != null) {
                throw new Refuse("该手机号已注册");
            }
            u.mobile = mobile;
            return ok("手机号修改成功");
        });
        on("onlineShop/setMobile", r -> {
            keep("service_mobiles", r, user(r));
            return ok("修改成功");
        });

        // ---- home, categories, information
        on("shop/homeShow", r -> ok(home()));
        on("goods/firstCategoryList", r -> ok(home()));
        on("user/imgs", r -> ok(list(arr("banners"), this::banner)));
        on("user/getImgDetail", r -> {
            JsonObject b = find(arr("banners"), r.i("id", 0));
            if (b == null) {
                throw new Refuse("内容不存在");
            }
            return ok(array(o("id", b.get("id"), "title", b.get("title"), "description", b.get("description"))));
        });
        on("notice/list", r -> ok(page(rows(arr("news"), this::news), r)));
        on("shop/msgList", routes.get("notice/list"));
        on("shopNotice/detail", r -> {
            JsonObject n = find(arr("news"), r.i("id", 0));
            if (n == null) {
                throw new Refuse("内容不存在");
            }
            return ok(array(n.get("description")));
        });
        on("user/getMobileNumber", r -> {
            if (r.p.containsKey("shop_id")) {
                JsonObject shop = find(arr("shops"), r.i("shop_id", 0));
                return ok(shop != null ? str(shop, "mobile") : str(cat, "company_phone"));
            }
            return ok(str(cat, "introduce"));
        });
        on("user/commonProblem", r -> ok(list(arr("problems"), p -> o("id", p.get("id"), "title", p.get("title"), "description", p.get("description")))));
        on("realnameAuth/declare", r -> ok(o("description", str(cat, "certification_declare"))));
        on("activity/sharePageTip", r -> ok(str(cat, "share_tip")));
        on("user/share_url", r -> {
            User u = user(r);
            return ok(base + "share?invite_code=" + inviteCode(u));
        });
        on("system/upgrade", r -> {
            JsonObject up = cat.getAsJsonObject("upgrade");
            if (r.i("version_code", 0) >= up.get("version_code").getAsInt()) {
                throw new Refuse("已是最新版本");
            }
            return ok(o("version_code", up.get("version_code"), "url", img(str(up, "url")), "comment", str(up, "comment")));
        });
        on("common/citys", r -> ok(list(arr("cities"), c -> o("id", c.get("id"), "name", c.get("name")))));
        on("shop/getProvinceList", r -> ok(list(arr("provinces"), c -> o("id", c.get("id"), "name", c.get("name")))));
        on("shop/getCityList", r -> ok(list(filter(arr("cities"), c -> c.get("province_id").getAsInt() == r.i("id", 0)),
                c -> o("id", c.get("id"), "name", c.get("name")))));
        on("category/list", r -> {
            String level = r.s("level");
            if ("1".equals(level) || r.s("super_id").isEmpty()) {
                return ok(categories(0, 1));
            }
            return ok(categories(r.i("super_id", 0), 0));
        });
        on("category/queryFirstClass", r -> ok(categories(0, 1)));
        on("category/querySecondClass", r -> ok(categories(r.i("super_id", 0), 0)));
        on("category/queryThirdClass", r -> ok(categories(r.i("super_id", 0), 0)));
        on("lineShop/categoryList", r -> ok(list(arr("line_categories"), this::category)));
        on("labelAndBrand/brandList", r -> {
            int c = top(r.i("category_id", 0));
            return ok(list(filter(arr("brands"), b -> c == 0 || b.get("category_id").getAsInt() == c),
                    b -> o("id", b.get("id"), "name", b.get("name"), "title", b.get("name"), "img", img(str(b, "img")), "selected", 0)));
        });
        on("labelAndBrand/labelList", r -> ok(list(arr("labels"),
                l -> o("id", l.get("id"), "name", l.get("name"), "title", l.get("name"), "selected", 0,
                        "labels", array(o("label_id", l.get("id"), "name", l.get("name"), "selected", 0))))));
        // Every code is refused here with errcode 40029, so a WeChat sign-in never gets a token,
        // whereas WeChat's own endpoint answers a valid code with an access token and open id.
        on("sns/oauth2/access_token", r -> o("errcode", 40029, "errmsg", "invalid code"));
        // Unlike a real reverse geocoder, which names the address at the given point, this answers
        // with the city and address of the catalogue shop nearest to it, measured as plain
        // distance in degrees.
        on("geocoder/v2", r -> geocode(r.s("location")));

        // ---- goods
        on("goods/list", r -> ok(page(goodsList(r), r)));
        on("goods/newGoods", r -> ok(page(list(filter(arr("goods"), g -> g.get("is_new").getAsBoolean()), this::goodsRow), r)));
        on("goods/detail", r -> {
            JsonObject g = goods(r.i("goods_id", 0));
            if (g == null) {
                throw new Refuse("商品不存在");
            }
            User u = optUser(r);
            if (u != null) {
                seen(u, g);
            }
            return ok(goodsDetail(g));
        });
        on("onlineShop/goodsDetail", r -> {
            JsonObject g = goods(r.i("id", 0));
            if (g == null) {
                throw new Refuse("商品不存在");
            }
            return ok(goodsDetail(g));
        });
        on("goods/speces", r -> {
            JsonObject g = goods(r.i("goods_id", 0));
            if (g == null) {
                throw new Refuse("商品不存在");
            }
            User u = optUser(r);
            if (u != null) {
                seen(u, g);
            }
            return ok(list(g.getAsJsonArray("speces"), sp -> o("id", sp.get("id"), "title", sp.get("title"), "price", sp.get("price"),
                    "rest_num", stock.get(key(id(g), str(sp, "title"))), "images", images(g), "img", firstImg(g))));
        });
        on("goods/num", r -> {
            JsonObject g = goods(r.i("goods_id", 0));
            if (g == null) {
                throw new Refuse("商品不存在");
            }
            return ok(String.valueOf(stock.getOrDefault(key(id(g), spec(g, r.s("speces"))), 0)));
        });
        on("goods/getRestNum", r -> {
            JsonArray a = new JsonArray();
            for (String id : r.s("goods_ids").split(",")) {
                JsonObject g = goods(parseInt(id));
                if (g != null) {
                    a.add(o("goods_id", id(g), "rest_num", restOf(g)));
                }
            }
            return ok(a);
        });
        on("goods/count", r -> ok(String.valueOf(filter(arr("goods"), g -> g.get("shop_id").getAsInt() == r.i("shop_id", 0)).size())));
        on("goods/sales", r -> {
            int gid = r.i("goods_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (Order o : sorted(orders.values())) {
                if (!"待付款".equals(o.status) && !"已取消".equals(o.status)) {
                    for (Line l : o.lines) {
                        if (l.goodsId == gid) {
                            User u = users.get(o.userId);
                            rows.add(o("mobile", mask(u.mobile), "nickname", u.nickname, "title", l.title, "count", l.count,
                                    "speces", l.speces, "create_time", o.created));
                        }
                    }
                }
            }
            return ok(page(rows, r));
        });
        on("orderReview/list", r -> ok(page(filter(reviews, v -> v.get("goods_id").getAsInt() == r.i("goods_id", 0)), r)));
        on("cart/canBuy", r -> {
            JsonObject g = goods(r.i("goods_id", 0));
            if (g == null || restOf(g) <= 0) {
                throw new Refuse("该商品已售罄");
            }
            User u = optUser(r);
            if (u != null) {
                seen(u, g);
            }
            return ok("可以购买");
        });

        // ---- shops
        on("shop/getShopInfo", r -> {
            JsonObject s = find(arr("shops"), r.i("shop_id", 0));
            if (s == null) {
                throw new Refuse("店铺不存在");
            }
            JsonObject d = shopRow(s);
            d.add("home_goods", page(list(filter(arr("goods"), g -> g.get("shop_id").getAsInt() == id(s)), this::goodsRow), r));
            return ok(d);
        });
        on("shop/getShopGoodsList", r -> {
            int shop = r.i("shop_id", 0);
            int c = r.i("category_id", 0);
            return ok(page(list(filter(arr("goods"), g -> g.get("shop_id").getAsInt() == shop && (c == 0 || inCategory(g, c))),
                    this::goodsRow), r));
        });
        Handler shopCategories = r -> {
            int shop = r.i("shop_id", 0);
            List<JsonObject> cs = new ArrayList<>();
            for (JsonElement c : arr("categories")) {
                JsonObject co = c.getAsJsonObject();
                if (co.get("level").getAsInt() == 1 && !filter(arr("goods"),
                        g -> (shop == 0 || g.get("shop_id").getAsInt() == shop) && inCategory(g, id(co))).isEmpty()) {
                    cs.add(category(co));
                }
            }
            return ok(page(cs, r));
        };
        on("onlineShop/getShopCategory", shopCategories);
        on("shop/getShopCategoryList", shopCategories);
        on("lineShop/shopList", r -> {
            int c = r.i("category_id", 0);
            double lat = r.d("lat", 0), lng = r.d("lng", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr("shops")) {
                JsonObject s = e.getAsJsonObject();
                if ("line".equals(str(s, "type")) && (c == 0 || s.get("category_id").getAsInt() == c)) {
                    JsonObject row = shopRow(s);
                    row.addProperty("distance", distance(lat, lng, s));
                    rows.add(row);
                }
            }
            return ok(page(rows, r));
        });
        on("lineShop/shopDetail", r -> {
            JsonObject s = find(arr("shops"), r.i("id", 0));
            if (s == null) {
                throw new Refuse("店铺不存在");
            }
            return ok(shopRow(s));
        });

        // ---- favourites and browse history
        on("favourites/isfavourite", r -> {
            if (fav(user(r), "goods", r.i("goods_id", 0)) == null) {
                throw new Refuse("未收藏");
            }
            return ok("已收藏");
        });
        on("favourites/isfavouriteShop", r -> {
            if (fav(user(r), "shop", r.i("shop_id", 0)) == null) {
                throw new Refuse("未收藏");
            }
            return ok("已收藏");
        });
        on("favourites/favouriteGoods", r -> {
            User u = user(r);
            JsonObject g = goods(r.i("goods_id", 0));
            if (g == null) {
                throw new Refuse("商品不存在");
            }
            if (fav(u, "goods", id(g)) == null) {
                favourites.add(o("id", ++seq, "user_id", u.id, "kind", "goods", "target", id(g), "create_time", now()));
            }
            return ok("收藏成功");
        });
        on("favourites/favouriteShop", r -> {
            User u = user(r);
            JsonObject s = find(arr("shops"), r.i("shop_id", 0));
            if (s == null) {
                throw new Refuse("店铺不存在");
            }
            if (fav(u, "shop", id(s)) == null) {
                favourites.add(o("id", ++seq, "user_id", u.id, "kind", "shop", "target", id(s), "create_time", now()));
            }
            return ok("关注成功");
        });
        on("favourites/notFavouriteGoods", r -> {
            User u = user(r);
            for (String id : r.s("goods_id").split(",")) {
                int n = parseInt(id);
                favourites.removeIf(f -> f.get("user_id").getAsInt() == u.id && "goods".equals(str(f, "kind"))
                        && (f.get("target").getAsInt() == n || f.get("id").getAsInt() == n));
            }
            return ok("已取消收藏");
        });
        on("favourites/notFavouriteShop", r -> {
            favourites.remove(fav(user(r), "shop", r.i("shop_id", 0)));
            return ok("已取消关注");
        });
        on("favourites/favouriteGoodsList", r -> {
            User u = user(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : reversed(favourites)) {
                if (f.get("user_id").getAsInt() == u.id && "goods".equals(str(f, "kind"))) {
                    rows.add(goodsRow(goods(f.get("target").getAsInt())));
                }
            }
            return ok(page(rows, r));
        });
        on("favourites/favouriteShopList", r -> {
            User u = user(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : reversed(favourites)) {
                if (f.get("user_id").getAsInt() == u.id && "shop".equals(str(f, "kind"))) {
                    rows.add(shopRow(find(arr("shops"), f.get("target").getAsInt())));
                }
            }
            return ok(page(rows, r));
        });
        on("user/browseHistoryList", r -> {
            User u = user(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : reversed(browse)) {
                if (b.get("user_id").getAsInt() == u.id) {
                    JsonObject row = goodsRow(goods(b.get("goods_id").getAsInt()));
                    row.addProperty("id", b.get("id").getAsInt());
                    row.addProperty("create_time", str(b, "create_time"));
                    rows.add(row);
                }
            }
            return ok(page(rows, r));
        });
        on("user/browseHistoryDel", r -> {
            User u = user(r);
            for (String id : r.s("id").split(",")) {
                browse.removeIf(b -> b.get("user_id").getAsInt() == u.id && b.get("id").getAsInt() == parseInt(id));
            }
            return ok("已删除");
        });

        // ---- addresses
        on("address/list", r -> {
            User u = user(r);
            return ok(addressesOf(u));
        });
        on("address/add", r -> {
            User u = user(r);
            JsonObject a = address(r, new JsonObject());
            int id = ++seq;
            a.addProperty("id", id);
            a.addProperty("user_id", u.id);
            boolean first = addressesOf(u).isEmpty();
            a.addProperty("status", first ? "默认" : "普通");
            a.addProperty("is_default", first ? 1 : 0);
            addresses.put(id, a);
            return ok("地址添加成功");
        });
        on("address/edit", r -> {
            JsonObject a = ownAddress(user(r), r.any("address_id", "aid"));
            address(r, a);
            return ok("地址修改成功");
        });
        on("address/delete", r -> {
            JsonObject a = ownAddress(user(r), r.s("address_id"));
            addresses.remove(a.get("id").getAsInt());
            if ("默认".equals(str(a, "status"))) {
                List<JsonObject> rest = addressesOf(users.get(a.get("user_id").getAsInt()));
                if (!rest.isEmpty()) {
                    rest.get(0).addProperty("status", "默认");
                    rest.get(0).addProperty("is_default", 1);
                }
            }
            return ok("地址已删除");
        });
        on("address/setDefault", r -> {
            User u = user(r);
            JsonObject a = ownAddress(u, r.s("address_id"));
            for (JsonObject x : addressesOf(u)) {
                x.addProperty("status", "普通");
                x.addProperty("is_default", 0);
            }
            a.addProperty("status", "默认");
            a.addProperty("is_default", 1);
            return ok("OK");
        });
        on("order/getDistributionCenter", r -> ok(page(rows(arr("distribution_centers"), c -> c), r)));

        // ---- cart
        on("cart/add", r -> {
            User u = user(r);
            JsonObject g = goods(r.i("goods_id", 0));
            if (g == null) {
                throw new Refuse("商品不存在");
            }
            String sp = spec(g, r.s("speces"));
            int count = Math.max(1, r.i("count", 1));
            String attrs = r.s("attrs");
            JsonObject row = null;
            for (JsonObject c : cart.values()) {
                if (c.get("user_id").getAsInt() == u.id && c.get("goods_id").getAsInt() == id(g)
                        && sp.equals(str(c, "speces")) && attrs.equals(str(c, "attrs"))) {
                    row = c;
                }
            }
            int have = row == null ? 0 : row.get("count").getAsInt();
            if (have + count > stock.getOrDefault(key(id(g), sp), 0)) {
                throw new Refuse("库存不足");
            }
            if (row == null) {
                row = o("id", ++seq, "user_id", u.id, "goods_id", id(g), "speces", sp, "attrs", attrs, "count", 0,
                        "price", specPrice(g, sp), "create_time", now());
                cart.put(row.get("id").getAsInt(), row);
            }
            row.addProperty("count", have + count);
            seen(u, g);
            return ok("加入购物车成功");
        });
        on("cart/list", r -> {
            User u = user(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : cart.values()) {
                if (c.get("user_id").getAsInt() == u.id) {
                    rows.add(cartRow(c));
                }
            }
            return ok(page(rows, r));
        });
        on("cart/delete", r -> {
            User u = user(r);
            for (String id : r.s("ids").split(",")) {
                JsonObject c = cart.get(parseInt(id.trim()));
                if (c != null && c.get("user_id").getAsInt() == u.id) {
                    cart.remove(c.get("id").getAsInt());
                }
            }
            return ok("删除成功");
        });
        on("cart/updateGoodsNum", r -> {
            User u = user(r);
            JsonObject c = cart.get(r.i("cart_id", 0));
            if (c == null || c.get("user_id").getAsInt() != u.id) {
                throw new Refuse("购物车商品不存在");
            }
            int count = r.i("count", 1);
            if (count < 1) {
                throw new Refuse("数量不能少于1");
            }
            if (count > stock.getOrDefault(key(c.get("goods_id").getAsInt(), str(c, "speces")), 0)) {
                throw new Refuse("库存不足");
            }
            c.addProperty("count", count);
            return ok("修改成功");
        });
        on("freight/search", r -> {
            JsonArray a = new JsonArray();
            for (String id : r.s("shop_ids").split(",")) {
                JsonObject s = find(arr("shops"), parseInt(id.trim()));
                if (s != null) {
                    a.add(o("shop_id", id(s), "money", s.get("freight"), "point", s.get("free_point"), "freight", s.get("freight")));
                }
            }
            return ok(a);
        });
        on("cart/createOrder", r -> {
            User u = user(r);
            Map<Integer, List<JsonObject>> byShop = new LinkedHashMap<>();
            for (String id : r.s("ids").split(",")) {
                JsonObject c = cart.get(parseInt(id.trim()));
                if (c != null && c.get("user_id").getAsInt() == u.id) {
                    byShop.computeIfAbsent(goods(c.get("goods_id").getAsInt()).get("shop_id").getAsInt(), k -> new ArrayList<>()).add(c);
                }
            }
            if (byShop.isEmpty()) {
                throw new Refuse("请选择要结算的商品");
            }
            for (List<JsonObject> rows : byShop.values()) {
                for (JsonObject c : rows) {
                    if (c.get("count").getAsInt() > stock.getOrDefault(key(c.get("goods_id").getAsInt(), str(c, "speces")), 0)) {
                        throw new Refuse(str(goods(c.get("goods_id").getAsInt()), "title") + " 库存不足");
                    }
                }
            }
            String payCode = "P" + (++seq);
            JsonArray info = new JsonArray();
            for (Map.Entry<Integer, List<JsonObject>> e : byShop.entrySet()) {
                Order o = newOrder(u, e.getKey(), payCode);
                for (JsonObject c : e.getValue()) {
                    addLine(o, goods(c.get("goods_id").getAsInt()), str(c, "speces"), str(c, "attrs"), c.get("count").getAsInt());
                    cart.remove(c.get("id").getAsInt());
                }
                info.add(o("shop_id", o.shopId, "order_id", o.id, "order_code", o.code, "total_money", money(o.total)));
            }
            lastPayCode.put(u.id, payCode);
            return ok(o("pay_code", payCode, "order_info", info));
        });
        on("cart/buyNow", r -> {
            User u = user(r);
            JsonObject g = goods(r.i("goods_id", 0));
            if (g == null) {
                throw new Refuse("商品不存在");
            }
            String sp = spec(g, r.s("speces"));
            int count = Math.max(1, r.i("count", 1));
            if (count > stock.getOrDefault(key(id(g), sp), 0)) {
                throw new Refuse("库存不足");
            }
            Order o = newOrder(u, g.get("shop_id").getAsInt(), "P" + (++seq));
            addLine(o, g, sp, r.s("attrs"), count);
            o.remark = r.s("remark");
            setAddress(o, u, r.s("address_id"));
            o.freight = r.d("freight", 0);
            o.total += o.freight;
            seen(u, g);
            return ok(o.id);
        });
        on("cart/checkMoney", r -> {
            User u = user(r);
            List<Order> os = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.userId == u.id && r.s("pay_code").equals(o.payCode) && "待付款".equals(o.status)) {
                    os.add(o);
                }
            }
            if (os.isEmpty()) {
                for (String id : r.s("pay_code").split(",")) {
                    Order o = orders.get(parseInt(id.trim()));
                    if (o != null && o.userId == u.id && "待付款".equals(o.status)) {
                        os.add(o);
                    }
                }
            }
            if (os.isEmpty()) {
                throw new Refuse("订单不存在");
            }
            Map<Integer, JsonObject> infos = new HashMap<>();
            try {
                for (JsonElement e : JsonParser.parseString(r.s("info").isEmpty() ? "[]" : r.s("info")).getAsJsonArray()) {
                    JsonObject i = e.getAsJsonObject();
                    if (i.has("order_id")) {
                        infos.put(i.get("order_id").getAsInt(), i);
                    }
                }
            } catch (RuntimeException ignored) {
                // no per-order remarks
            }
            String payCode = "P" + (++seq);
            double sum = 0;
            JsonArray ids = new JsonArray();
            for (Order o : os) {
                setAddress(o, u, r.s("address_id"));
                JsonObject i = infos.get(o.id);
                if (i != null) {
                    o.remark = i.has("remark") ? i.get("remark").getAsString() : o.remark;
                    if (i.has("voucher_money")) {
                        o.voucherMoney = Math.min(goodsSum(o), parseDouble(i.get("voucher_money").getAsString()));
                    }
                }
                o.freight = os.size() == 1 && !r.s("freight").isEmpty() ? r.d("freight", 0) : freightOf(o);
                o.total = goodsSum(o) + o.freight - o.voucherMoney;
                o.payCode = payCode;
                sum += o.total;
                ids.add(o.id);
            }
            lastPayCode.put(u.id, payCode);
            return ok(o("pay_code", payCode, "pay_money", round(sum), "order_ids", ids));
        });
        on("order/add", r -> {
            User u = user(r);
            Order o = null;
            String payCode = "P" + (++seq);
            for (JsonElement e : JsonParser.parseString(r.s("add_order_dtos").isEmpty() ? "[]" : r.s("add_order_dtos")).getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonObject g = goods(d.get("goods_id").getAsInt());
                if (g == null) {
                    throw new Refuse("商品不存在");
                }
                int count = d.get("count").getAsInt();
                String sp = spec(g, "");
                if (count > stock.getOrDefault(key(id(g), sp), 0)) {
                    throw new Refuse("库存不足");
                }
                if (o == null) {
                    o = newOrder(u, g.get("shop_id").getAsInt(), payCode);
                }
                addLine(o, g, sp, "", count);
            }
            if (o == null) {
                throw new Refuse("请选择商品");
            }
            o.remark = r.s("remark");
            setAddress(o, u, r.s("address_id"));
            o.voucherMoney = Math.min(goodsSum(o), r.d("voucher_money", 0));
            o.total = goodsSum(o) - o.voucherMoney;
            lastPayCode.put(u.id, payCode);
            return ok(o("pay_code", payCode, "pay_money", round(o.total), "order_ids", array(o.id)));
        });
        on("order/anotherOne", r -> {
            User u = user(r);
            Order old = ownOrder(u, r.s("order_id"));
            Order o = newOrder(u, old.shopId, "P" + (++seq));
            for (Line l : old.lines) {
                JsonObject g = goods(l.goodsId);
                if (l.count > stock.getOrDefault(key(l.goodsId, l.speces), 0)) {
                    orders.remove(o.id);
                    throw new Refuse(l.title + " 库存不足");
                }
                addLine(o, g, l.speces, l.attrs, l.count);
            }
            setAddress(o, u, r.s("address_id"));
            o.remark = r.s("remark");
            lastPayCode.put(u.id, o.payCode);
            return ok(o("pay_code", o.payCode, "pay_money", round(o.total), "order_ids", array(o.id)));
        });
        on("voucher/list", r -> {
            user(r);
            return ok(list(arr("vouchers"), v -> o("id", v.get("id"), "title", v.get("title"), "value", v.get("value"),
                    "need", v.get("need"), "money", v.get("value"), "over_time", v.get("over_time"), "status", "可用")));
        });
        on("voucher/count", r -> {
            user(r);
            return ok(String.valueOf(arr("vouchers").size()));
        });

        // ---- payment
        on("pay/restmoney", r -> {
            User u = user(r);
            List<Order> os = ordersToPay(u, r.any("order_id", "order_ids"));
            double sum = 0;
            for (Order o : os) {
                sum += o.total;
            }
            if (u.payPassword == null || u.payPassword.isEmpty()) {
                throw new Refuse("请先设置支付密码");
            }
            if (u.money + 1e-9 < sum) {
                throw new Refuse("余额不足");
            }
            u.money = round(u.money - sum);
            for (Order o : os) {
                o.status = "待发货";
                o.payMethod = "余额"; // OrderDetailActivity shows it followed by 支付
                bill(u, "消费", "-", o.total, "订单" + o.code, o.id, "money");
                for (Line l : o.lines) {
                    sold.merge(String.valueOf(l.goodsId), l.count, Integer::sum);
                }
            }
            return ok("支付成功");
        });
        on("pay/cashOnDelivery", r -> {
            User u = user(r);
            for (Order o : ordersToPay(u, r.any("order_ids", "order_id"))) {
                o.status = "待发货";
                o.payMethod = "货到付款";
            }
            return ok("下单成功，货到付款");
        });
        on("aliPayParams/getOrderByAliPayParams", r -> {
            User u = user(r);
            List<Order> os = ordersToPay(u, r.s("order_ids"));
            return ok("out_trade_no=" + os.get(0).payCode + "&total_amount=" + money(sumOf(os)) + "&subject=order");
        });
        on("wXPayParams/getCodeForOrderPay", r -> {
            ordersToPay(user(r), r.s("order_ids"));
            return ok(wxParams(r.s("order_ids")));
        });
        on("aliPayParams/getRechargeByAliPayParams", r -> {
            JsonObject po = payOrder(user(r), r.s("order_id"));
            return ok("out_trade_no=" + str(po, "id") + "&total_amount=" + str(po, "money") + "&subject=recharge");
        });
        on("wXPayParams/getCodeForRechargePay", r -> {
            payOrder(user(r), r.s("order_id"));
            return ok(wxParams(r.s("order_id")));
        });
        on("offlinePay/getPayInfo", r -> ok(cat.getAsJsonObject("offline_pay")));
        on("offlinePay/transferAccounts", r -> {
            User u = user(r);
            Order o = ownOrder(u, r.s("order_id"));
            if (!"待付款".equals(o.status)) {
                throw new Refuse("订单状态不能付款");
            }
            JsonObject t = keep("offline_transfers", r, u);
            t.addProperty("status", "待审核");
            o.payMethod = "线下转账(待审核)";
            return ok("转账信息已提交，等待审核");
        });
        on("upload/shop_upload", r -> ok(saveUpload(r, r.s("directory").isEmpty() ? "upload" : r.s("directory"))));
        on("aliYunOss/upload", r -> ok(saveUpload(r, "shop")));

        // ---- orders
        on("order/list", r -> {
            User u = user(r);
            String st = statusLabel(r.s("status"));
            boolean reviewWaiting = "REVIEW_WAITTING".equals(r.s("review_status"));
            List<JsonObject> rows = new ArrayList<>();
            for (Order o : sorted(orders.values())) {
                if (o.userId == u.id && !o.deleted && "goods".equals(o.kind) && (st.isEmpty() || st.equals(o.status))
                        && (!reviewWaiting || "待评价".equals(o.reviewStatus))) {
                    rows.add(orderRow(o));
                }
            }
            return ok(page(rows, r));
        });
        on("order/orderCount", r -> {
            User u = user(r);
            int[] n = new int[4];
            for (Order o : orders.values()) {
                if (o.userId == u.id && !o.deleted && "goods".equals(o.kind)) {
                    n[0] += "待付款".equals(o.status) ? 1 : 0;
                    n[1] += "待发货".equals(o.status) ? 1 : 0;
                    n[2] += "待收货".equals(o.status) ? 1 : 0;
                    n[3] += "已完成".equals(o.status) && "待评价".equals(o.reviewStatus) ? 1 : 0;
                }
            }
            return ok(o("payWaittingCount", n[0], "psWaittingCount", n[1], "receiveWaittingCount", n[2], "reviewWaittingCount", n[3]));
        });
        on("order/cancel", r -> {
            Order o = ownOrder(user(r), r.s("order_id"));
            if (!"待付款".equals(o.status)) {
                throw new Refuse("只能取消待付款的订单");
            }
            o.status = "已取消";
            for (Line l : o.lines) {
                stock.merge(key(l.goodsId, l.speces), l.count, Integer::sum);
            }
            return ok("订单已取消");
        });
        on("order/finish", r -> {
            Order o = ownOrder(user(r), r.s("order_id"));
            if (!"待收货".equals(o.status)) {
                throw new Refuse("订单还未发货");
            }
            o.status = "已完成";
            o.reviewStatus = "待评价";
            return ok("已确认收货");
        });
        on("order/delete", r -> {
            Order o = ownOrder(user(r), r.s("order_id"));
            if (!"已完成".equals(o.status) && !"已评价".equals(o.status) && !"已取消".equals(o.status)) {
                throw new Refuse("订单未完成，不能删除");
            }
            o.deleted = true;
            return ok("订单已删除");
        });
        on("order/detail", r -> ok(orderDetail(ownOrder(user(r), r.s("order_id")))));
        on("manageOrder/logistics", r -> ok(orderDetail(ownOrder(user(r), r.s("order_id")))));
        Handler logistics = r -> {
            user(r);
            String no = r.any("express_code", "logistics_no");
            for (Order o : orders.values()) {
                if (!no.isEmpty() && no.equals(o.logisticsNo)) {
                    return ok(o("company", o.logisticsCompany, "no", o.logisticsNo, "infos",
                            array(o("time", o.created, "context", "已发货", "status", "已发货"))));
                }
            }
            throw new Refuse("暂无物流信息");
        };
        on("logisticsInfo/weishopInfo", logistics);
        on("logisticsInfo/info", logistics);
        on("orderReview/review", r -> {
            User u = user(r);
            Order o = ownOrder(u, r.s("order_id"));
            if (!"已完成".equals(o.status) && !"已评价".equals(o.status)) {
                throw new Refuse("订单完成后才能评价");
            }
            int gid = r.i("goods_id", o.lines.get(0).goodsId);
            if (reviewed(o, gid)) {
                throw new Refuse("该商品已评价");
            }
            reviews.add(o("id", ++seq, "goods_id", gid, "order_id", o.id, "user_id", u.id, "nickname", u.nickname,
                    "avatar", u.avatar, "mark", r.d("mark", 5), "content", r.s("content"), "images", r.s("images"),
                    "speces", r.s("speces"), "create_time", now()));
            if (o.lines.stream().allMatch(l -> reviewed(o, l.goodsId))) {
                o.reviewStatus = "已评价";
                o.status = "已评价"; // OrderLvAdapter and OAFrag give this state the after-sale button
            }
            return ok("评价成功");
        });
        on("order/refund", r -> {
            User u = user(r);
            Order o = ownOrder(u, r.s("order_id"));
            if ("待付款".equals(o.status) || "已取消".equals(o.status)) {
                throw new Refuse("订单未付款，不能申请");
            }
            if (o.refund != null && "待审核".equals(str(o.refund, "status"))) {
                throw new Refuse("已有申请在处理中");
            }
            String type = r.s("type").isEmpty() ? "申请退款" : r.s("type");
            o.refund = o("id", ++seq, "order_id", o.id, "user_id", u.id, "type", type, "reason", r.s("reason"),
                    "images", r.s("images"), "money", r.s("money").isEmpty() ? money(o.total) : r.s("money"), "status", "待审核",
                    "reasons", "您的申请已提交，等待审核", "wuliu_no", "", "company", "", "refuse_reason", "", "create_time", now());
            store("refunds").add(o.refund);
            return ok("申请已提交，等待审核");
        });
        on("refund/applyIsOk", r -> {
            Order o = ownOrder(user(r), r.s("order_id"));
            if ("待付款".equals(o.status) || "已取消".equals(o.status)) {
                throw new Refuse("订单未付款，不能申请");
            }
            if (o.refund != null && "待审核".equals(str(o.refund, "status"))) {
                throw new Refuse("已有申请在处理中");
            }
            return ok("可以申请");
        });
        on("refund/result", r -> {
            Order o = ownOrder(user(r), r.s("order_id"));
            if (o.refund == null) {
                throw new Refuse("没有申请记录");
            }
            JsonObject d = o.refund.deepCopy();
            d.addProperty("money", (int) Math.round(parseDouble(str(o.refund, "money"))));
            d.addProperty("imgs", str(o.refund, "images"));
            d.addProperty("count", o.lines.stream().mapToInt(l -> l.count).sum());
            JsonObject back = cat.getAsJsonObject("refund_address");
            for (String k : new String[]{"contact", "mobile", "address"}) {
                d.addProperty(k, str(back, k));
            }
            d.addProperty("remark", str(o.refund, "reason"));
            d.addProperty("refund_time", "");
            d.addProperty("logistics_status", str(o.refund, "wuliu_no").isEmpty() ? "" : "已寄回");
            d.addProperty("audit_user", "");
            d.addProperty("confirm_user", "");
            return ok(d);
        });
        on("refund/sure", r -> {
            Order o = ownOrder(user(r), r.s("order_id"));
            if (o.refund == null) {
                throw new Refuse("没有申请记录");
            }
            o.refund.addProperty("confirmed", true);
            return ok("已确认");
        });
        on("refund/cancel", r -> {
            Order o = ownOrder(user(r), r.s("order_id"));
            if (o.refund == null) {
                throw new Refuse("没有申请记录");
            }
            o.refund.addProperty("status", "已撤销");
            o.refund = null;
            return ok("申请已撤销");
        });
        on("refund/applyPass", r -> {
            Order o = ownOrder(user(r), r.s("order_id"));
            if (o.refund == null) {
                throw new Refuse("没有申请记录");
            }
            o.refund.addProperty("company", r.s("company"));
            o.refund.addProperty("wuliu_no", r.s("wuliu_no"));
            if (!r.s("money").isEmpty()) {
                o.refund.addProperty("money", r.s("money"));
            }
            return ok("退货物流已提交");
        });
        on("refund/getAddress", r -> {
            ownOrder(user(r), r.s("order_id"));
            return ok(cat.getAsJsonObject("refund_address"));
        });
        on("order/refundList", r -> {
            User u = user(r);
            List<JsonObject> rows = new ArrayList<>();
            for (Order o : sorted(orders.values())) {
                if (o.userId == u.id && o.refund != null) {
                    // One row per goods line (RAFrag groups them by order id); pay_status names the
                    // request's kind, which RefundGoodsLvAdapter shows and queries the progress of.
                    String type = str(o.refund, "type");
                    for (Line l : o.lines) {
                        JsonObject row = orderRow(o);
                        row.addProperty("title", l.title);
                        row.addProperty("img", l.img);
                        row.addProperty("price", l.price);
                        row.addProperty("count", l.count);
                        row.addProperty("goods_id", l.goodsId);
                        row.addProperty("attrs", l.attrs);
                        row.addProperty("market_price", money(l.price));
                        row.addProperty("pay_status", "申请取消".equals(type) ? "退款" : "申请换货".equals(type) ? "换货" : "退货退款");
                        rows.add(row);
                    }
                }
            }
            return ok(page(rows, r));
        });
        on("afterSales/apply", r -> {
            User u = user(r);
            Order o = ownOrder(u, r.s("order_id"));
            JsonObject a = o("id", ++seq, "order_id", o.id, "order_code", o.code, "user_id", u.id, "content", r.s("content"),
                    "status", "待处理", "create_time", now(), "goods_info", lines(o), "total_money", money(o.total));
            store("after_sales").add(a);
            return ok("售后申请已提交");
        });
        on("afterSales/list", r -> {
            User u = user(r);
            return ok(page(reversed(filter(store("after_sales"), a -> a.get("user_id").getAsInt() == u.id)), r));
        });

        // ---- money
        on("bill/moneyBillList", r -> ok(page(billsOf(user(r), "money"), r)));
        on("bill/pointsBillList", r -> ok(page(billsOf(user(r), "points"), r)));
        on("user/moneyrecords", r -> ok(page(billsOf(user(r), "money"), r)));
        on("user/iPointsRecordList", r -> {
            JsonObject p = page(billsOf(user(r), "points"), r);
            p.add("list", p.deepCopy());
            return ok(p);
        });
        on("user/backDetail", r -> ok(page(billsOf(user(r), "awards"), r)));
        // The withdrawals of recommendation awards.
        on("spreadAwards/applyList", r -> ok(page(filter(billsOf(user(r), "awards"), b -> "-".equals(str(b, "symbol"))), r)));
        // Bills of the recommendation awards; with a level, the members recommended (level 2: by them, level 3: by the level-2 members).
        on("spreadAwards/list", r -> {
            User u = user(r);
            List<JsonObject> rows = r.p.containsKey("level") ? team(u, r.s("level")) : billsOf(u, "awards");
            JsonObject p = page(rows, r);
            p.add("body", p.deepCopy());
            p.addProperty("count", rows.size());
            p.addProperty("sum", round(u.spreadAwards));
            return ok(p);
        });
        // The members recommended, by level (1: by the user, 2: by those members, 3: by the members of level 2).
        on("spreadAwards/memberList", r -> {
            List<JsonObject> members = team(user(r), r.s("level"));
            return ok(o("count", members.size(), "body", members));
        });
        on("spread/getRewards", r -> ok(page(list(billsOf(user(r), "awards"), b -> o("inviterPhone", "", "orderDate", b.get("create_time"),
                "orderStatus", "已完成", "rewardMoney", b.get("money"))), r)));
        on("spread/getSumRewards", r -> ok(money(user(r).spreadAwards)));
        on("user/transferedUserList", r -> {
            User u = user(r);
            JsonArray a = new JsonArray();
            for (JsonObject t : reversed(transfers)) {
                if (t.get("from").getAsInt() == u.id || t.get("to").getAsInt() == u.id) {
                    boolean out = t.get("from").getAsInt() == u.id;
                    User other = users.get(t.get(out ? "to" : "from").getAsInt());
                    a.add(o("id", t.get("id"), "mobile", other.mobile, "nickname", other.nickname, "avatar", other.avatar,
                            "money", t.get("money"), "symbol", out ? "-" : "+", "create_time", t.get("create_time"),
                            "title", out ? "转出" : "转入", "description", (out ? "转给 " : "来自 ") + other.mobile));
                }
            }
            return ok(a);
        });
        on("pay/transferForRestMoney", r -> {
            User u = user(r);
            User to = byMobile(r.s("mobile"));
            double m = r.d("money", 0);
            if (to == null) {
                throw new Refuse("对方账户不存在");
            }
            if (to.id == u.id) {
                throw new Refuse("不能转账给自己");
            }
            if (m <= 0) {
                throw new Refuse("请输入转账金额");
            }
            if (u.money + 1e-9 < m) {
                throw new Refuse("余额不足");
            }
            u.money = round(u.money - m);
            to.money = round(to.money + m);
            transfers.add(o("id", ++seq, "from", u.id, "to", to.id, "money", money(m), "create_time", now()));
            bill(u, "转账", "-", m, "转给 " + to.mobile, null, "money");
            bill(to, "转账", "+", m, "来自 " + u.mobile, null, "money");
            return ok("转账成功");
        });
        on("pay/getTransferCode", r -> ok(newPayOrder(user(r), "转账", r.d("money", 0), r.s("mobile"))));
        on("pay/transferForAliPayBack", r -> {
            JsonObject po = payOrder(user(r), r.s("code"));
            throw new Refuse("订单" + str(po, "id") + "未支付");
        });
        on("user/getRechargeCode", r -> {
            if (r.d("money", 0) <= 0) {
                throw new Refuse("请输入充值金额");
            }
            return ok(newPayOrder(user(r), "充值", r.d("money", 0), ""));
        });
        on("payAccount/charge", r -> {
            user(r);
            throw new Refuse("订单未支付");
        });
        on("spreadAwards/withdraw", r -> {
            User u = user(r);
            double m = r.d("money", 0);
            if (m <= 0) {
                throw new Refuse("请输入提现金额");
            }
            if (u.spreadAwards + 1e-9 < m) {
                throw new Refuse("可提现奖励不足");
            }
            u.spreadAwards = round(u.spreadAwards - m);
            u.money = round(u.money + m);
            bill(u, "奖励提现", "-", m, "提现到余额", null, "awards");
            bill(u, "奖励转入", "+", m, "奖励提现到余额", null, "money");
            return ok("提现成功");
        });
        on("spreadAwards/apply", r -> {
            User u = user(r);
            double m = r.d("money", r.d("cashMoney", 0));
            if (m <= 0) {
                throw new Refuse("请输入提现金额");
            }
            if (u.money + 1e-9 < m) {
                throw new Refuse("余额不足");
            }
            u.money = round(u.money - m);
            JsonObject w = keep("withdrawals", r, u);
            w.addProperty("status", "待审核");
            w.addProperty("reason", "提现申请已提交，等待审核");
            bill(u, "提现", "-", m, "提现到" + r.any("bank_name", "account"), null, "money");
            return ok("提现申请已提交");
        });
        // Withdrawal application to an Alipay account (ConfirmWithdrawalActivity): kept for review.
        on("cleanReserve/withdraw", r -> {
            JsonObject w = keep("withdrawals", r, user(r));
            w.addProperty("status", "待审核");
            w.addProperty("reason", "提现申请已提交，等待审核");
            return ok("提现申请已提交");
        });
        on("payAccount/result", r -> {
            User u = user(r);
            List<JsonObject> ws = filter(store("withdrawals"), w -> w.get("user_id").getAsInt() == u.id);
            if (ws.isEmpty()) {
                throw new Refuse("暂无提现记录");
            }
            JsonObject w = ws.get(ws.size() - 1);
            return ok(o("status", str(w, "status"), "reason", str(w, "reason")));
        });
        on("userLevel/getLevelCode", r -> {
            User u = user(r);
            JsonObject lv = null;
            for (JsonElement e : arr("levels")) {
                if (str(e, "title").equals(r.s("finish_level"))) {
                    lv = e.getAsJsonObject();
                }
            }
            if (lv == null) {
                throw new Refuse("会员等级不存在");
            }
            if (lv.get("title").getAsString().equals(u.level)) {
                throw new Refuse("您已是" + u.level);
            }
            String id = newPayOrder(u, "会员升级", lv.get("price").getAsDouble(), str(lv, "title"));
            return ok(o("pay_code", id, "pay_money", lv.get("price"), "order_id", id));
        });
        on("autoRechargeMobileMoney/createOrder", r -> {
            String id = newPayOrder(user(r), "话费充值", r.d("money", 0), r.s("mobile"));
            return ok(o("pay_code", id, "pay_money", round(r.d("money", 0)), "order_id", id));
        });
        on("autoRechargeFlow/checkMobile", r -> {
            user(r);
            return ok(o("mobile", r.s("mobile"), "operator", "移动", "flows", list(arr("flows"), f -> f)));
        });
        on("autoRechargeFlow/createOrder", r -> {
            String id = newPayOrder(user(r), "流量充值", r.d("flow_price", 0), r.s("mobile"));
            return ok(o("pay_code", id, "pay_money", round(r.d("flow_price", 0)), "order_id", id));
        });
        on("autoRechargeOil/oilList", r -> ok(list(arr("oils"), f -> f)));
        on("autoRechargeOil/createOrder", r -> {
            JsonObject oil = find(arr("oils"), r.i("oil_id", 0));
            if (oil == null) {
                throw new Refuse("请选择充值面额");
            }
            String id = newPayOrder(user(r), "加油卡充值", oil.get("price").getAsDouble(), r.s("oil_number"));
            return ok(o("pay_code", id, "pay_money", oil.get("price"), "order_id", id));
        });
        on("autoRechargeOil/overMobileAndOil", r -> {
            user(r);
            return ok("可以充值");
        });
        on("onlineShop/applyOnlineShop", r -> {
            User u = user(r);
            keep("online_shop_applications", r, u);
            return ok(newPayOrder(u, "线上开店", 0, r.s("shopname")));
        });
        Handler payByBalance = r -> {
            User u = user(r);
            JsonObject po = payOrder(u, r.s("orderid"));
            if (!"待付款".equals(str(po, "status"))) {
                throw new Refuse("订单已支付");
            }
            double m = po.get("money").getAsDouble();
            if (u.money + 1e-9 < m) {
                throw new Refuse("余额不足");
            }
            u.money = round(u.money - m);
            po.addProperty("status", "已支付");
            if ("会员升级".equals(str(po, "kind"))) {
                u.level = str(po, "target");
            }
            bill(u, str(po, "kind"), "-", m, str(po, "kind") + " " + str(po, "target"), null, "money");
            return ok("支付成功");
        };
        on("pay/restMoneyForMoblieRecharge", payByBalance);
        on("pay/restMoneyForFlowRecharge", payByBalance);
        on("pay/restMoneyForOilRecharge", payByBalance);
        on("pay/restMoneyForUserLevel", payByBalance);
        on("pay/restMoneyForApplyOnlineShop", payByBalance);
        Handler payOrderList = r -> {
            User u = user(r);
            String kind = r.path.contains("Flow") ? "流量充值" : r.path.contains("Oil") ? "加油卡充值" : "话费充值";
            return ok(page(reversed(filter(new ArrayList<>(payOrders.values()),
                    po -> po.get("user_id").getAsInt() == u.id && kind.equals(str(po, "kind")))), r));
        };
        on("autoRechargeMobileMoney/orderList", payOrderList);
        on("autoRechargeFlow/orderList", payOrderList);
        on("autoRechargeOil/orderList", payOrderList);

        // ---- feedback, certification, applications
        on("user/feedback", r -> {
            keep("suggestions", r, user(r));
            return ok("感谢您的反馈");
        });
        on("user/complaint", r -> {
            keep("complaints", r, user(r));
            return ok("投诉已提交");
        });
        on("user/addRealInfo", r -> {
            User u = user(r);
            keep("real_info", r, u);
            u.realName = r.s("real_name");
            return ok("提交成功");
        });
        on("idCard/check", r -> {
            User u = user(r);
            if (r.s("realname").isEmpty() || r.s("idcard").length() != 18) {
                throw new Refuse("请填写正确的姓名和身份证号");
            }
            u.realName = r.s("realname");
            u.idCard = r.s("idcard");
            keep("certifications", r, u);
            return ok("认证成功");
        });
        on("idCard/getStatus", r -> ok(user(r).idCard.isEmpty() ? "n" : "y"));
        on("shop/getShopStatus", r -> {
            User u = user(r);
            List<JsonObject> as = filter(store("shop_applications"), a -> a.get("user_id").getAsInt() == u.id);
            if (as.isEmpty()) {
                throw new Refuse("未申请");
            }
            return ok(o("status", "待审核", "reason", "店铺申请已提交，等待审核"));
        });
        on("lineShop/applyLineShop", r -> {
            keep("shop_applications", r, user(r));
            return ok("申请已提交，请等待审核");
        });
        on("lineShop/editInfo", r -> {
            keep("shop_edits", r, user(r));
            return ok("店铺信息已提交");
        });
        on("shop/apply", r -> {
            keep("shop_applications", r, user(r));
            return ok("申请已提交，请等待审核");
        });
        on("user/editImages", r -> {
            keep("shop_edits", r, user(r));
            return ok("修改已提交");
        });
        on("user/getImages", r -> {
            User u = user(r);
            List<JsonObject> as = filter(store("shop_applications"), a -> a.get("user_id").getAsInt() == u.id);
            if (as.isEmpty()) {
                throw new Refuse("未申请");
            }
            JsonObject a = as.get(as.size() - 1);
            return ok(o("shopname", str(a, "shopname"), "citizen_id", str(a, "citizen_id"), "contact", str(a, "contact"),
                    "mobile", str(a, "mobile"), "address", str(a, "address"), "operation_hour", "09:00-21:00",
                    "license_img", str(a, "license_img"), "shop_face_img", str(a, "shopface"), "lat", parseDouble(str(a, "lat")),
                    "lng", parseDouble(str(a, "lng")), "city_id", str(a, "city"), "province_name", "", "city_name", str(a, "city")));
        });
        on("user/distributionApply", r -> {
            keep("distribution_applications", r, user(r));
            return ok("申请已提交，请等待审核");
        });
        on("user/distribution", r -> {
            keep("distribution_applications", r, user(r));
            return ok("申请已提交，请等待审核");
        });

        // ---- book requests (form fields lt_id / lt_token)
        on("findBook/findApply", r -> {
            User u = user(r);
            if (r.s("name").isEmpty()) {
                throw new Refuse("请填写书名");
            }
            JsonObject b = keep("book_requests", r, u);
            b.addProperty("status", "寻找中");
            return ok("提交成功");
        });
        on("findBook/findList", r -> {
            User u = user(r);
            return ok(page(reversed(filter(store("book_requests"), b -> b.get("user_id").getAsInt() == u.id)), r));
        });
        on("findBook/findDetail", r -> ok(ownBook(user(r), r.i("id", 0))));
        on("findBook/finish", r -> {
            ownBook(user(r), r.i("id", 0)).addProperty("status", "已完成");
            return ok("已完成");
        });
    }

    // ---------------------------------------------------------------- replies

    private static JsonObject ok(Object data) {
        return o("code", "000", "msg", "成功", "data", data);
    }

    private static JsonObject fail(String msg) {
        return o("code", "999", "msg", msg, "data", msg);
    }

    /** A page of rows in the shape the list beans read: datas, totalRecord, pageNumber, pageSize, totalPage. */
    private JsonObject page(List<JsonObject> rows, StubServer.Req r) {
        int no = Math.max(1, r.i("pageNo", r.i("no", 1)));
        int size = r.i("size", r.i("pageSize", 10));
        if (size <= 0) {
            size = 10;
        }
        JsonArray a = new JsonArray();
        for (int i = (no - 1) * size; i < rows.size() && i < no * size; i++) {
            a.add(rows.get(i));
        }
        return o("datas", a, "totalRecord", rows.size(), "pageNumber", no, "pageSize", size,
                "totalPage", (rows.size() + size - 1) / size);
    }

    /** Builds a JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            j.add((String) kv[i], el(kv[i + 1]));
        }
        return j;
    }

    static JsonArray array(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            a.add(el(i));
        }
        return a;
    }

    private static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object i : (List<?>) v) {
                a.add(el(i));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    // ---------------------------------------------------------------- users

    private User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private User known(String mobile) {
        User u = byMobile(mobile);
        if (u == null) {
            throw new Refuse("用户不存在");
        }
        return u;
    }

    /** The signed-in user named by lt-id and lt-token (or lt_id / lt_token), or a refusal. */
    private User user(StubServer.Req r) {
        User u = optUser(r);
        if (u == null) {
            throw new Refuse("需要登录！");
        }
        return u;
    }

    private User optUser(StubServer.Req r) {
        User u = users.get(parseInt(r.any("lt-id", "lt_id")));
        String token = r.any("lt-token", "lt_token");
        return u != null && !u.token.isEmpty() && u.token.equals(token) ? u : null;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new Refuse("验证码错误");
        }
    }

    /** Passwords are compared as the app sends them; a screen that sends the MD5 digest also matches. */
    private static boolean same(String sent, String stored) {
        return stored != null && !sent.isEmpty() && (sent.equals(stored) || sent.equalsIgnoreCase(md5(stored)) || stored.equalsIgnoreCase(md5(sent)));
    }

    private JsonObject userJson(User u) {
        boolean member = !"普通会员".equals(u.level);
        return o("user_id", u.id, "id", u.id, "mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar,
                "money", money(u.money), "points", money(u.points), "spread_awards", money(u.spreadAwards),
                "yesterday_money", "0.00", "level", u.level, "role", member ? "会员" : "普通用户", "is_member", member ? "是" : "否",
                "invite_code", inviteCode(u), "inviter_mobile", u.inviter, "is_check_card", u.idCard.isEmpty() ? "n" : "y",
                "real_name", u.realName, "gender", u.gender, "birthday", u.birthday, "address", u.address,
                "line_shop_status", shopStatus(u), "online_shop_status", filter(store("online_shop_applications"),
                        a -> a.get("user_id").getAsInt() == u.id).isEmpty() ? "未申请" : "待审核",
                "status", "正常", "reason", "", "token", u.token, "freight", "0", "create_time", u.created,
                "sex", u.gender, "login_status", u.token.isEmpty() ? "n" : "y", "card_id", u.idCard, "card_name", u.realName,
                "bonus_points", money(u.points), "rebate_money", 0, "level_awards_money", "0.00",
                "team_persons", users.values().stream().filter(m -> u.mobile.equals(m.inviter)).count());
    }

    private String shopStatus(User u) {
        return filter(store("shop_applications"), a -> a.get("user_id").getAsInt() == u.id).isEmpty() ? "未申请" : "待审核";
    }

    private static String inviteCode(User u) {
        return String.valueOf(100000 + u.id);
    }

    private void bill(User u, String type, String symbol, double m, String remark, Integer orderId, String kind) {
        double balance = "points".equals(kind) ? u.points : "awards".equals(kind) ? u.spreadAwards : u.money;
        bills.add(o("id", ++seq, "user_id", u.id, "kind", kind, "type", type, "symbol", symbol, "money", money(m),
                "balance", money(balance), "remark", remark, "order_id", orderId == null ? "" : String.valueOf(orderId),
                "img", img("img/bill.png"), "avatar", u.avatar, "get_money_user_id", "", "code", orderId == null ? "" : String.valueOf(orderId),
                "create_time", now()));
    }

    private List<JsonObject> team(User u, String level) {
        List<User> members = users.values().stream().filter(m -> u.mobile.equals(m.inviter)).collect(Collectors.toList());
        for (int n = "3".equals(level) ? 2 : "2".equals(level) ? 1 : 0; n > 0; n--) {
            List<User> above = members;
            members = users.values().stream().filter(m -> above.stream().anyMatch(d -> d.mobile.equals(m.inviter))).collect(Collectors.toList());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (User m : members) {
            rows.add(o("id", m.id, "mobile", mask(m.mobile), "nickname", m.nickname, "avatar", m.avatar, "type", m.level,
                    "money", "0.00", "create_time", m.created));
        }
        return rows;
    }

    private List<JsonObject> billsOf(User u, String kind) {
        return reversed(filter(bills, b -> b.get("user_id").getAsInt() == u.id && kind.equals(str(b, "kind"))));
    }

    private String newPayOrder(User u, String kind, double m, String target) {
        String id = "R" + (++seq);
        payOrders.put(id, o("id", id, "user_id", u.id, "kind", kind, "type", kind, "money", money(m), "target", target,
                "status", "待付款", "create_time", now()));
        return id;
    }

    private JsonObject payOrder(User u, String id) {
        JsonObject po = payOrders.get(id);
        if (po == null || po.get("user_id").getAsInt() != u.id) {
            throw new Refuse("订单不存在");
        }
        return po;
    }

    private static JsonObject wxParams(String ref) {
        return o("appid", "", "partnerid", "", "prepayid", "stub" + ref, "noncestr", Integer.toHexString(ref.hashCode()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "");
    }

    /** Stores what the app posted (all form fields) under a named store, with the user and a time. */
    private JsonObject keep(String store, StubServer.Req r, User u) {
        JsonObject j = new JsonObject();
        j.addProperty("id", ++seq);
        j.addProperty("user_id", u.id);
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (!e.getKey().startsWith("lt")) {
                j.addProperty(e.getKey(), e.getValue());
            }
        }
        j.addProperty("create_time", now());
        store(store).add(j);
        return j;
    }

    private List<JsonObject> store(String name) {
        return stores.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JsonObject ownBook(User u, int id) {
        for (JsonObject b : store("book_requests")) {
            if (b.get("id").getAsInt() == id && b.get("user_id").getAsInt() == u.id) {
                return b;
            }
        }
        throw new Refuse("记录不存在");
    }

    private String saveUpload(StubServer.Req r, String dir) {
        if (r.files.isEmpty()) {
            throw new Refuse("请选择图片");
        }
        Map.Entry<String, byte[]> f = r.files.entrySet().iterator().next();
        String name = r.fileNames.getOrDefault(f.getKey(), "img.png");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
        String id = dir.replaceAll("[^A-Za-z0-9_]", "") + "_" + (++seq) + ext;
        uploads.put(id, f.getValue());
        return base + "uploads/" + id;
    }

    // ---------------------------------------------------------------- addresses

    private JsonObject address(StubServer.Req r, JsonObject a) {
        for (String k : new String[]{"name", "mobile", "address", "province", "city", "area", "city_id", "lat", "lng"}) {
            if (r.p.containsKey(k)) {
                a.addProperty(k, r.s(k));
            }
        }
        if (str(a, "name").isEmpty() || str(a, "mobile").isEmpty() || str(a, "address").isEmpty()) {
            throw new Refuse("请填写完整的收货信息");
        }
        return a;
    }

    private List<JsonObject> addressesOf(User u) {
        return filter(new ArrayList<>(addresses.values()), a -> a.get("user_id").getAsInt() == u.id);
    }

    private JsonObject ownAddress(User u, String id) {
        JsonObject a = addresses.get(parseInt(id));
        if (a == null || a.get("user_id").getAsInt() != u.id) {
            throw new Refuse("地址不存在");
        }
        return a;
    }

    // ---------------------------------------------------------------- orders

    private Order newOrder(User u, int shopId, String payCode) {
        Order o = new Order();
        o.id = ++seq;
        o.userId = u.id;
        o.shopId = shopId;
        o.payCode = payCode;
        o.code = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + o.id;
        o.created = now();
        orders.put(o.id, o);
        return o;
    }

    /** Adds a line and takes its count from the stock (given back when the order is cancelled). */
    private void addLine(Order o, JsonObject g, String sp, String attrs, int count) {
        Line l = new Line();
        l.goodsId = id(g);
        l.title = str(g, "title");
        l.img = firstImg(g);
        l.speces = sp;
        l.attrs = attrs == null ? "" : attrs.trim();
        l.price = specPrice(g, sp);
        l.count = count;
        o.lines.add(l);
        stock.merge(key(l.goodsId, sp), -count, Integer::sum);
        o.total = goodsSum(o) + o.freight - o.voucherMoney;
    }

    private void setAddress(Order o, User u, String addressId) {
        if (!addressId.isEmpty()) {
            o.addressId = ownAddress(u, addressId).get("id").getAsInt();
        } else if (o.addressId == null) {
            for (JsonObject a : addressesOf(u)) {
                if ("默认".equals(str(a, "status"))) {
                    o.addressId = a.get("id").getAsInt();
                }
            }
        }
    }

    private static double goodsSum(Order o) {
        double s = 0;
        for (Line l : o.lines) {
            s += l.price * l.count;
        }
        return round(s);
    }

    private double freightOf(Order o) {
        JsonObject s = find(arr("shops"), o.shopId);
        return s == null || goodsSum(o) >= s.get("free_point").getAsDouble() ? 0 : s.get("freight").getAsDouble();
    }

    private static double sumOf(List<Order> os) {
        double s = 0;
        for (Order o : os) {
            s += o.total;
        }
        return round(s);
    }

    private Order ownOrder(User u, String id) {
        Order o = orders.get(parseInt(id));
        if (o == null || o.userId != u.id || o.deleted) {
            throw new Refuse("订单不存在");
        }
        return o;
    }

    /** Orders named by ids (comma separated) or by a pay code (none: the latest priced group), all unpaid and the user's own. */
    private List<Order> ordersToPay(User u, String ref) {
        if (ref.isEmpty() || "null".equals(ref)) {
            ref = lastPayCode.getOrDefault(u.id, "");
        }
        List<Order> os = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == u.id && ref.equals(o.payCode)) {
                os.add(o);
            }
        }
        if (os.isEmpty()) {
            for (String id : ref.replace("[", "").replace("]", "").split(",")) {
                os.add(ownOrder(u, id.trim()));
            }
        }
        for (Order o : os) {
            if (!"待付款".equals(o.status)) {
                throw new Refuse("订单" + o.code + "不是待付款状态");
            }
        }
        return os;
    }

    private static String statusLabel(String code) {
        switch (code) {
            case "PAY_WAITTING":
                return "待付款";
            case "PS_WAITTING":
                return "待发货";
            case "RECEIVE_WAITTING":
                return "待收货";
            case "FINISHED":
                return "已完成";
            default:
                return code;
        }
    }

    private JsonArray lines(Order o) {
        JsonArray a = new JsonArray();
        for (Line l : o.lines) {
            a.add(o("goods_id", l.goodsId, "id", l.goodsId, "title", l.title, "img", l.img, "goods_img", l.img, "price", l.price,
                    "count", l.count, "speces", l.speces, "attrs", l.attrs, "status", o.status, "feature_labels", "",
                    "market_price", l.price, "mark", 5, "price_label", "¥", "over_time", ""));
        }
        return a;
    }

    private JsonObject orderRow(Order o) {
        JsonObject shop = find(arr("shops"), o.shopId);
        JsonObject refund = o.refund;
        boolean cancel = refund != null && "申请取消".equals(str(refund, "type"));
        JsonObject apply = o("status", refund == null ? "" : "待审核".equals(str(refund, "status")) ? "申请退款" : str(refund, "status"),
                "type", refund == null ? "" : str(refund, "type"), "refuse_reason", "", "reason", refund == null ? "" : str(refund, "reason"));
        apply.addProperty("images", refund == null ? "" : str(refund, "images"));
        JsonObject none = o("status", "", "type", "", "refuse_reason", "", "reason", "", "images", "");
        Line first = o.lines.isEmpty() ? null : o.lines.get(0);
        return o("id", o.id, "user_id", o.userId, "address_id", o.addressId == null ? "" : String.valueOf(o.addressId),
                "title", first == null ? "" : first.title, "img", first == null ? "" : first.img, "attrs", first == null ? "" : first.attrs,
                "price", first == null ? 0 : first.price, "count", first == null ? 0 : first.count, "goods_id", first == null ? 0 : first.goodsId,
                "market_price", first == null ? "" : money(first.price), "feature_labels", "", "price_label", "¥", "mark", 5,
                "over_time", "", "is_fanxian", "", "logistics_company", o.logisticsCompany, "logistics_no", o.logisticsNo,
                "remark", o.remark, "ps_method", o.deliveryType, "voucher_id", "", "voucher_money", money(o.voucherMoney),
                "other_discount", "0.00", "red_packet_id", "", "red_packet_money", "0.00", "dispatch_user_id", "", "locked", "n",
                "expect_time", "", "finish_time", "", "update_time", o.created, "settle_status", "", "settle_time", "", "order_id", o.id, "order_code", o.code, "code", o.code, "pay_code", o.payCode,
                "status", o.status, "review_status", o.reviewStatus, "pay_status", "待付款".equals(o.status) || "已取消".equals(o.status) ? "未支付" : "已支付",
                "refund_status", refund == null ? "" : str(apply, "status"), "refuse_reason", "",
                "type", o.payMethod, "pay_method", o.payMethod, "total_money", money(o.total), "freight", money(o.freight),
                "create_time", o.created, "shop_id", o.shopId, "shopname", shop == null ? "" : str(shop, "shopname"),
                "goods_info", lines(o), "refund_apply", cancel ? none : (refund == null ? none : apply),
                "cancel_apply", cancel ? apply : none);
    }

    private boolean reviewed(Order o, int goodsId) {
        return reviews.stream().anyMatch(v -> v.get("order_id").getAsInt() == o.id && v.get("goods_id").getAsInt() == goodsId);
    }

    private JsonObject orderDetail(Order o) {
        JsonObject a = o.addressId == null ? null : addresses.get(o.addressId);
        JsonObject addr = o("name", a == null ? "" : str(a, "name"), "mobile", a == null ? "" : str(a, "mobile"),
                "address", a == null ? "" : (str(a, "province") + str(a, "city") + str(a, "area") + str(a, "address")),
                "id", a == null ? 0 : a.get("id").getAsInt(), "user_id", o.userId, "city", a == null ? 0 : parseInt(str(a, "city_id")),
                "lat", a == null ? "" : str(a, "lat"), "lng", a == null ? "" : str(a, "lng"), "status", a == null ? "" : str(a, "status"));
        JsonObject info = orderRow(o);
        info.remove("goods_info");
        info.addProperty("voucher_money", money(o.voucherMoney));
        info.addProperty("other_discount", "0.00");
        info.addProperty("delivery_type", o.deliveryType);
        info.addProperty("remark", o.remark);
        info.addProperty("logistics_company", o.logisticsCompany);
        info.addProperty("logistics_no", o.logisticsNo);
        info.addProperty("address_id", o.addressId == null ? 0 : o.addressId);
        JsonArray goods = lines(o);
        for (JsonElement g : goods) {
            // The detail's goods rows carry the review state (GoodsItemLvAdapter2 offers 去评价 on 未评价).
            g.getAsJsonObject().addProperty("status", reviewed(o, g.getAsJsonObject().get("goods_id").getAsInt()) ? "已评价" : "未评价");
        }
        return o("address_info", addr, "order_info", info, "goods_info", goods, "company", o.logisticsCompany,
                "no", o.logisticsNo, "infos", new JsonArray());
    }

    // ---------------------------------------------------------------- catalogue reads

    private JsonArray arr(String name) {
        return cat.has(name) ? cat.getAsJsonArray(name) : new JsonArray();
    }

    private static String str(JsonElement o, String k) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static JsonObject find(JsonArray a, int id) {
        for (JsonElement e : a) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject goods(int id) {
        return find(arr("goods"), id);
    }

    private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> a, Predicate<JsonObject> p) {
        return a.stream().filter(p).collect(Collectors.toList());
    }

    private static JsonArray list(JsonArray a, Function<JsonObject, JsonObject> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) {
            out.add(f.apply(e.getAsJsonObject()));
        }
        return out;
    }

    private static List<JsonObject> rows(JsonArray a, Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(f.apply(e.getAsJsonObject()));
        }
        return out;
    }

    private static List<JsonObject> list(List<JsonObject> a, Function<JsonObject, JsonObject> f) {
        return a.stream().map(f).collect(Collectors.toList());
    }

    private static List<JsonObject> reversed(List<JsonObject> a) {
        List<JsonObject> r = new ArrayList<>(a);
        Collections.reverse(r);
        return r;
    }

    private static List<Order> sorted(java.util.Collection<Order> os) {
        List<Order> r = new ArrayList<>(os);
        r.sort(Comparator.comparingInt((Order o) -> o.id).reversed());
        return r;
    }

    private String img(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    private String firstImg(JsonObject g) {
        return img(g.getAsJsonArray("images").get(0).getAsString());
    }

    private String images(JsonObject g) {
        List<String> s = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("images")) {
            s.add(img(e.getAsString()));
        }
        return String.join(" ", s);
    }

    private JsonObject category(JsonObject c) {
        return o("id", c.get("id"), "name", c.get("name"), "title", c.get("name"), "img", img(str(c, "img")),
                "show_img", img(str(c, "img")), "level", c.get("level"), "super_id", c.get("super_id"));
    }

    /** Children of a category, or (level 1) the first level. */
    private JsonArray categories(int superId, int level) {
        JsonArray out = new JsonArray();
        for (JsonObject c : filter(arr("categories"), c -> level > 0 ? c.get("level").getAsInt() == level : c.get("super_id").getAsInt() == superId)) {
            out.add(category(c));
        }
        return out;
    }

    private JsonObject categoryById(int id) {
        return find(arr("categories"), id);
    }

    private int top(int id) {
        JsonObject c = categoryById(id);
        while (c != null && c.get("super_id").getAsInt() != 0) {
            c = categoryById(c.get("super_id").getAsInt());
        }
        return c == null ? 0 : id(c);
    }

    /** Whether the goods sits in the category or below it. */
    private boolean inCategory(JsonObject g, int categoryId) {
        for (JsonObject c = categoryById(g.get("category_id").getAsInt()); c != null;
             c = c.get("super_id").getAsInt() == 0 ? null : categoryById(c.get("super_id").getAsInt())) {
            if (id(c) == categoryId) {
                return true;
            }
        }
        return false;
    }

    private static String key(int goodsId, String spec) {
        return goodsId + "|" + spec;
    }

    /** The spec title the app sent (it adds a trailing space), or the goods' first spec. */
    private static String spec(JsonObject g, String sent) {
        String s = sent == null ? "" : sent.trim();
        for (JsonElement sp : g.getAsJsonArray("speces")) {
            if (str(sp, "title").equals(s)) {
                return s;
            }
        }
        return str(g.getAsJsonArray("speces").get(0), "title");
    }

    private static double specPrice(JsonObject g, String sp) {
        for (JsonElement e : g.getAsJsonArray("speces")) {
            if (str(e, "title").equals(sp)) {
                return e.getAsJsonObject().get("price").getAsDouble();
            }
        }
        return g.get("price").getAsDouble();
    }

    private int restOf(JsonObject g) {
        int n = 0;
        for (JsonElement sp : g.getAsJsonArray("speces")) {
            n += stock.getOrDefault(key(id(g), str(sp, "title")), 0);
        }
        return n;
    }

    private int sales(JsonObject g) {
        return g.get("monthly_sales").getAsInt() + sold.getOrDefault(String.valueOf(id(g)), 0);
    }

    private double mark(JsonObject g) {
        double sum = g.get("mark").getAsDouble();
        int n = 1;
        for (JsonObject v : reviews) {
            if (v.get("goods_id").getAsInt() == id(g)) {
                sum += v.get("mark").getAsDouble();
                n++;
            }
        }
        return Math.round(sum / n * 10) / 10.0;
    }

    private JsonObject goodsRow(JsonObject g) {
        JsonObject shop = find(arr("shops"), g.get("shop_id").getAsInt());
        return o("id", id(g), "goods_id", id(g), "title", g.get("title"), "goods_name", g.get("title"), "img", firstImg(g),
                "images", images(g), "price", g.get("price"), "market_price", g.get("market_price"), "sale_price", g.get("price"),
                "mark", mark(g), "monthly_sales", sales(g), "sell_num", sales(g), "feature_labels", g.get("feature_labels"),
                "price_label", "¥", "rest_num", restOf(g), "shop_id", g.get("shop_id"), "category_id", g.get("category_id"),
                "shopname", shop == null ? "" : str(shop, "shopname"), "address", shop == null ? "" : str(shop, "address"),
                "status", restOf(g) > 0 ? "在售" : "售罄", "over_time", "");
    }

    private JsonObject goodsDetail(JsonObject g) {
        JsonObject d = goodsRow(g);
        d.add("description", g.get("description"));
        JsonArray specs = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("speces")) {
            JsonObject sp = e.getAsJsonObject();
            int rest = stock.getOrDefault(key(id(g), str(sp, "title")), 0);
            specs.add(o("id", sp.get("id"), "title", sp.get("title"), "price", sp.get("price"),
                    "goodsNum", o("rest_num", rest, "sell_num", rest)));
        }
        d.add("goodsSpecesInfo", specs);
        d.add("goodsAttrsInfo", list(g.getAsJsonArray("attrs"), a -> o("id", a.get("id"), "title", a.get("title"), "value", a.get("value"))));
        return d;
    }

    /** goods/list: by category, labels (ids), brand, keyword (title) or guess-you-like, sorted by sort_type. */
    private List<JsonObject> goodsList(StubServer.Req r) {
        int c = r.i("category_id", 0);
        int brand = r.i("brand_id", -1);
        String title = r.s("title");
        boolean guess = "y".equals(r.s("guess_you_like"));
        List<Integer> labels = new ArrayList<>();
        for (String s : r.s("ids").split(",")) {
            if (!s.trim().isEmpty() && parseInt(s.trim()) > 0) {
                labels.add(parseInt(s.trim()));
            }
        }
        List<JsonObject> gs = filter(arr("goods"), g -> (c <= 0 || inCategory(g, c))
                && (brand <= 0 || g.get("brand_id").getAsInt() == brand)
                && (title.isEmpty() || str(g, "title").contains(title) || str(g, "feature_labels").contains(title))
                && (!guess || g.get("guess_you_like").getAsBoolean())
                && (labels.isEmpty() || labels.stream().allMatch(l -> g.getAsJsonArray("label_ids").contains(new JsonPrimitive(l)))));
        List<JsonObject> rows = list(gs, this::goodsRow);
        switch (r.s("sort_type")) {
            case "销量":
                rows.sort(Comparator.comparingInt((JsonObject g) -> g.get("monthly_sales").getAsInt()).reversed());
                break;
            case "评分":
                rows.sort(Comparator.comparingDouble((JsonObject g) -> g.get("mark").getAsDouble()).reversed());
                break;
            case "价格":
            case "low":
            case "1":
                rows.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
                break;
            case "high":
            case "2":
                rows.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()).reversed());
                break;
            default:
                break;
        }
        return rows;
    }

    private JsonObject cartRow(JsonObject c) {
        JsonObject g = goods(c.get("goods_id").getAsInt());
        JsonObject shop = find(arr("shops"), g.get("shop_id").getAsInt());
        JsonObject row = goodsRow(g);
        row.addProperty("id", c.get("id").getAsInt());
        row.addProperty("cart_id", c.get("id").getAsInt());
        row.addProperty("count", c.get("count").getAsInt());
        row.addProperty("speces", str(c, "speces"));
        row.addProperty("attrs", str(c, "attrs"));
        row.addProperty("price", c.get("price").getAsDouble());
        // buy_price is the shop's free-freight point; freight_type one of the confirm screen's rules
        row.addProperty("buy_price", shop.get("free_point").getAsDouble());
        row.addProperty("rest_num", stock.getOrDefault(key(id(g), str(c, "speces")), 0));
        row.addProperty("freight_type", shop.get("freight").getAsDouble() == 0 ? "无要求包邮" : "满多少元包邮");
        row.addProperty("freight_price", shop.get("freight").getAsDouble());
        row.addProperty("service_license", str(shop, "service_license"));
        row.addProperty("goods_img", firstImg(g));
        row.addProperty("type", "goods");
        row.addProperty("attr_group_title", "");
        row.addProperty("create_time", str(c, "create_time"));
        return row;
    }

    private JsonObject shopRow(JsonObject s) {
        int count = filter(arr("goods"), g -> g.get("shop_id").getAsInt() == id(s)).size();
        return o("id", id(s), "shop_id", id(s), "shopname", s.get("shopname"), "name", s.get("shopname"),
                "shopface", img(str(s, "img")), "img", img(str(s, "img")), "shop_face_img", img(str(s, "img")), "shop_show_id", id(s),
                "address", s.get("address"), "city", s.get("city"), "lat", s.get("lat"), "lng", s.get("lng"),
                "mobile", s.get("mobile"), "contact", s.get("contact"), "mark", s.get("mark"), "distance", "",
                "ps_time", "30分钟", "sell_num", count, "count", count, "service_license", s.get("service_license"),
                "freight", s.get("freight"), "category_id", s.get("category_id"), "operation_hour", "09:00-21:00");
    }

    private JsonObject fav(User u, String kind, int target) {
        for (JsonObject f : favourites) {
            if (f.get("user_id").getAsInt() == u.id && kind.equals(str(f, "kind")) && f.get("target").getAsInt() == target) {
                return f;
            }
        }
        return null;
    }

    private void seen(User u, JsonObject g) {
        browse.removeIf(b -> b.get("user_id").getAsInt() == u.id && b.get("goods_id").getAsInt() == id(g));
        browse.add(o("id", ++seq, "user_id", u.id, "goods_id", id(g), "create_time", now()));
    }

    private JsonObject banner(JsonObject b) {
        return o("id", b.get("id"), "title", b.get("title"), "img", img(str(b, "img")), "url", "",
                "goods_id", b.get("goods_id"), "description", b.get("description"));
    }

    private JsonObject news(JsonObject n) {
        return o("id", n.get("id"), "title", n.get("title"), "img", img(str(n, "img")), "create_time", n.get("create_time"),
                "description", n.get("description"), "content", n.get("description"));
    }

    /** The home page groupings: top banners, guess-you-like goods and activities. */
    private JsonObject home() {
        JsonArray guess = new JsonArray();
        for (JsonObject g : filter(arr("goods"), g -> g.get("guess_you_like").getAsBoolean())) {
            guess.add(o("id", id(g), "goods_id", id(g), "title", g.get("title"), "img", firstImg(g), "price", g.get("price")));
        }
        return o("homeImg_top", list(arr("banners"), this::banner), "guessYouLike", guess,
                "activity", list(arr("activities"), a -> o("id", a.get("id"), "title", a.get("title"), "img", img(str(a, "img")),
                        "goods_id", a.get("goods_id"))));
    }

    /** The map geocoder's reply for a "lat,lng" location: the nearest catalogue city. */
    private JsonObject geocode(String location) {
        double lat = 0, lng = 0;
        String[] ll = location.split(",");
        if (ll.length == 2) {
            lat = parseDouble(ll[0]);
            lng = parseDouble(ll[1]);
        }
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : arr("shops")) {
            double d = Math.hypot(e.getAsJsonObject().get("lat").getAsDouble() - lat, e.getAsJsonObject().get("lng").getAsDouble() - lng);
            if (d < bestD) {
                bestD = d;
                best = e.getAsJsonObject();
            }
        }
        String city = best == null ? "" : str(best, "city");
        return o("status", 0, "result", o("location", o("lat", lat, "lng", lng), "formatted_address", best == null ? "" : str(best, "address"),
                "addressComponent", o("city", city, "province", city, "district", "", "street", ""), "pois", new JsonArray()));
    }

    private static String distance(double lat, double lng, JsonObject s) {
        if (lat == 0 && lng == 0) {
            return "";
        }
        double dLat = Math.toRadians(s.get("lat").getAsDouble() - lat), dLng = Math.toRadians(s.get("lng").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.get("lat").getAsDouble()))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return String.format(Locale.ROOT, "%.1f", km);
    }

    // ---------------------------------------------------------------- small helpers

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static int parseInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A small solid picture for a catalogue image path, its colour taken from the path. */
    private static byte[] png(String path) {
        try {
            BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = im.createGraphics();
            g.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
