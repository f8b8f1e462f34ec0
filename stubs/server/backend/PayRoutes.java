/*
 * Stand-in backend paths (see StubBackend): specs, meal plans, discounts, orders and payment.
 * Specs, meal plans and discount steps come from seed-pay.json ("phoneSpecs", "phoneMealSpecs", "phoneDiscountSteps");
 * orders are kept in "orders". An order is created unpaid (status 0) at the price the server works out, and a submit
 * only answers what the app hands to WeChat or Alipay: nothing here makes an order paid, only a payment's notice would.
 * Order status: 0 awaiting payment, 10 paid, 20 refunded, 30 closed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class PayRoutes {

    private PayRoutes() {
    }

    static void register(StubBackend b) {
        // the spec groups are the distinct spec names, in the specs' order
        b.route("/saas/phone-spec/getPhoneSpecGroupList", call -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonElement e : b.list("phoneSpecs")) {
                names.add(e.getAsJsonObject().get("specName").getAsString());
            }
            JsonArray out = new JsonArray();
            for (String name : names) {
                JsonObject group = new JsonObject();
                group.addProperty("specName", name);
                out.add(group);
            }
            return out;
        });
        b.route("/saas/phone-spec/getPhoneSpecList", call -> {
            String specName = call.str("specName");
            JsonArray out = new JsonArray();
            for (JsonElement e : b.list("phoneSpecs")) {
                if (specName == null || specName.isEmpty()
                        || specName.equals(e.getAsJsonObject().get("specName").getAsString())) {
                    out.add(e.deepCopy());
                }
            }
            return out;
        });
        b.route("/saas/phone-meal-spec/getPhoneMealSpecList", call -> {
            long specId = Long.parseLong(call.required("specId"));
            int activationType = activationType(call);
            JsonArray out = new JsonArray();
            for (JsonElement e : b.list("phoneMealSpecs")) {
                JsonObject meal = e.getAsJsonObject();
                if (meal.get("specId").getAsLong() != specId || !forType(meal, activationType)) {
                    continue;
                }
                JsonObject item = meal.deepCopy();
                item.remove("activationTypes");
                List<JsonObject> steps = steps(b, meal.get("id").getAsLong(), activationType);
                float lowest = meal.get("price").getAsFloat();
                for (JsonObject step : steps) {
                    lowest = Math.min(lowest, step.get("price").getAsFloat());
                }
                item.addProperty("haveDiscountStep", !steps.isEmpty());
                item.addProperty("lowestPrice", lowest);
                out.add(item);
            }
            return out;
        });
        b.route("/saas/phone-discount-step/getPhoneDiscountStepListByMealSpecId", call -> {
            JsonObject meal = meal(b, Long.parseLong(call.required("mealSpecId")));
            JsonArray out = new JsonArray();
            for (JsonObject step : steps(b, meal.get("id").getAsLong(), activationType(call))) {
                out.add(step.deepCopy());
            }
            return out;
        });
        b.route("/pay/order/create", call -> createOrder(b, call));
        b.route("/pay/order/submit", call -> submitOrder(b, call));
        b.route("/pay/order/page", call -> {
            String id = call.str("id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : b.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (isMine(order, call) && (id == null || id.isEmpty() || id.equals(order.get("id").getAsString()))) {
                    mine.add(0, order);
                }
            }
            return StubBackend.page(call, mine, 20);
        });
    }

    /** 1 buys new phones, 2 renews phones. */
    private static int activationType(StubBackend.Call call) {
        int type = call.integer("activationType", 1);
        if (type != 1 && type != 2) {
            throw new StubBackend.ApiError(400, "请求参数不正确: activationType");
        }
        return type;
    }

    private static boolean forType(JsonObject meal, int activationType) {
        for (JsonElement t : meal.getAsJsonArray("activationTypes")) {
            if (t.getAsInt() == activationType) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject meal(StubBackend b, long mealSpecId) {
        JsonObject meal = b.find("phoneMealSpecs", "id", String.valueOf(mealSpecId));
        if (meal == null) {
            throw new StubBackend.ApiError(404, "套餐不存在");
        }
        return meal;
    }

    private static List<JsonObject> steps(StubBackend b, long mealSpecId, int activationType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.list("phoneDiscountSteps")) {
            JsonObject step = e.getAsJsonObject();
            if (step.get("mealSpecId").getAsLong() == mealSpecId && step.get("activationType").getAsInt() == activationType) {
                out.add(step);
            }
        }
        return out;
    }

    private static boolean isMine(JsonObject o, StubBackend.Call call) {
        return o.get("userId").getAsString().equals(call.user.get("id").getAsString());
    }

    /**
     * The server's own price: the discount step's price for the count (the meal's price where it has no steps)
     * times the count. The app sends the total it showed; an order is refused when the two differ.
     */
    private static Object createOrder(StubBackend b, StubBackend.Call call) {
        int activationType = activationType(call);
        JsonObject spec = b.find("phoneSpecs", "id", call.required("specId"));
        if (spec == null) {
            throw new StubBackend.ApiError(404, "规格不存在");
        }
        JsonObject meal = meal(b, Long.parseLong(call.required("mealSpecId")));
        if (meal.get("specId").getAsLong() != spec.get("id").getAsLong() || !forType(meal, activationType)) {
            throw new StubBackend.ApiError(400, "套餐不可用");
        }
        int num = Integer.parseInt(call.required("num"));
        if (num < 1 || num > 500) {
            throw new StubBackend.ApiError(400, "购买数量不正确");
        }

        String instanceIds = call.str("instanceIds");
        String instanceCodes = call.str("instanceCodes");
        if (activationType == 2) {
            if (instanceIds == null || instanceIds.isEmpty()) {
                throw new StubBackend.ApiError(400, "请选择续费的云机");
            }
            String[] ids = instanceIds.split(",");
            if (ids.length != num) {
                throw new StubBackend.ApiError(400, "续费数量与云机数量不符");
            }
            for (String id : ids) {
                JsonObject instance = b.find("instances", "id", id.trim());
                if (instance == null || !isMine(instance, call)) {
                    throw new StubBackend.ApiError(404, "云手机不存在");
                }
                if (!instance.has("specId") || instance.get("specId").getAsLong() != spec.get("id").getAsLong()) {
                    throw new StubBackend.ApiError(400, "云机规格与套餐不符");
                }
            }
        }

        List<JsonObject> steps = steps(b, meal.get("id").getAsLong(), activationType);
        float unit = meal.get("price").getAsFloat();
        Long stepId = null;
        if (!steps.isEmpty()) {
            JsonObject step = null;
            for (JsonObject s : steps) {
                if (s.get("startNum").getAsInt() <= num && num <= s.get("endNum").getAsInt()) {
                    step = s;
                    break;
                }
            }
            if (step == null) {
                throw new StubBackend.ApiError(400, "购买数量超出可购范围");
            }
            unit = step.get("price").getAsFloat();
            stepId = step.get("id").getAsLong();
        }
        float total = Math.round(unit * num * 100) / 100f;
        String price = call.str("price");
        if (price == null || Math.abs(Float.parseFloat(price) - total) > 0.005f) {
            throw new StubBackend.ApiError(1201, "订单价格已变动，请重新下单");
        }

        JsonObject order = new JsonObject();
        long id = b.nextId("orders");
        order.addProperty("id", id);
        order.addProperty("userId", call.user.get("id").getAsLong());
        order.addProperty("activationType", activationType);
        order.addProperty("specId", spec.get("id").getAsLong());
        order.addProperty("specName", spec.get("specName").getAsString());
        order.addProperty("systemVersion", spec.get("systemVersion").getAsString());
        order.addProperty("mealSpecId", meal.get("id").getAsLong());
        order.addProperty("mealName", meal.get("mealName").getAsString());
        order.addProperty("duration", meal.get("duration").getAsInt());
        order.addProperty("discountStepId", stepId);
        order.addProperty("num", num);
        order.addProperty("price", total);
        order.addProperty("instanceIds", instanceIds);
        order.addProperty("instanceCodes", instanceCodes);
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("status", 0);
        b.list("orders").add(order);
        return id;
    }

    /**
     * Hands the order to a pay channel of the user: WeChat gets the fields of its PayReq, Alipay an order string.
     * The order stays awaiting payment.
     */
    private static Object submitOrder(StubBackend b, StubBackend.Call call) {
        JsonObject order = b.find("orders", "id", call.required("id"));
        if (order == null || !isMine(order, call)) {
            throw new StubBackend.ApiError(404, "订单不存在");
        }
        if (order.get("status").getAsInt() != 0) {
            throw new StubBackend.ApiError(1202, "订单不是待支付状态");
        }
        String channelCode = call.required("channelCode");
        JsonObject channel = null;
        for (JsonElement e : StubBackend.payChannels(call.user)) {
            if (e.getAsJsonObject().get("code").getAsString().equals(channelCode)) {
                channel = e.getAsJsonObject();
            }
        }
        if (channel == null) {
            throw new StubBackend.ApiError(1203, "不支持的支付方式");
        }
        order.addProperty("channelCode", channelCode);
        String tradeNo = "T" + order.get("id").getAsString() + "-" + UUID.randomUUID().toString().substring(0, 8);
        order.addProperty("tradeNo", tradeNo);
        String appId = channel.has("appId") && !channel.get("appId").isJsonNull() ? channel.get("appId").getAsString() : "";

        String displayContent;
        if ("wx".equals(channelCode)) {
            JsonObject content = new JsonObject();
            content.addProperty("appid", appId);
            content.addProperty("partnerId", "1900000109");
            content.addProperty("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
            content.addProperty("packageValue", "Sign=WXPay");
            content.addProperty("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            content.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a fixed string, not one computed over these fields with the merchant's
            // key, so WeChat Pay, which checks the sign, would turn this request down.
            content.addProperty("sign", "stand-in");
            displayContent = content.toString();
        } else {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", tradeNo);
            biz.addProperty("total_amount", order.get("price").getAsString());
            biz.addProperty("subject", order.get("specName").getAsString() + " " + order.get("mealName").getAsString());
            // The sign is a fixed string, not an RSA2 signature over the other parameters, so
            // Alipay, which verifies it against the app's public key, would refuse this order
            // string.
            displayContent = "app_id=" + appId + "&biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&sign=stand-in";
        }
        JsonObject out = new JsonObject();
        out.addProperty("displayContent", displayContent);
        return out;
    }
}
