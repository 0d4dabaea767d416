// Stands in for the game server: the Services__* calls (billing). Every purchase stays unpaid.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Billing: prices, discounts and VAT are computed from the event's ticket and the request; a
 * purchase that passes the checks opens a pending payment (an id and a payment page) that nothing
 * here completes, so it never answers a completed or free purchase.
 */
public class ServicesCalls implements GameServer.CallGroup {

    @Override
    public void register(GameServer server) {
        server.handle(1202, call -> GameState.struct(1201, "token", new JsonPrimitive("client-token-" + GameState.userId(call.requireAccount()))));
        server.handle(1204, call -> {
            JsonObject payment = payment(call, call.intParam("paymentId"));
            JsonArray errors = new JsonArray();
            errors.add(call.stringParam("nonce") == null ? "The payment has no card" : "The payment was not completed");
            payment.addProperty("status", "declined");
            JsonObject re = GameState.struct(1203, "errors", errors);
            re.addProperty("ok", false);
            return re;
        });
        server.handle(1151, call -> ticketRe(call, false));
        server.handle(1131, call -> ticketRe(call, true));
        server.handle(1143, call -> {
            JsonObject account = call.requireAccount();
            boolean hadTeam = false;
            for (JsonElement team : call.state.list("teams")) hadTeam |= GameState.contains(team.getAsJsonObject().getAsJsonArray("userIds"), GameState.userId(account));
            JsonObject re = GameState.struct(1140, "paymentInfo", paymentInfo(call, account));
            re.addProperty("discountCode", "");
            re.addProperty("donation", 0);
            re.addProperty("hadPreviousTeam", hadTeam);
            re.add("inviteEmails", new JsonArray());
            re.addProperty("teamTitle", account.getAsJsonObject("user").get("name").getAsString() + "'s team");
            return re;
        });
        server.handle(1264, call -> GameState.struct(1265, "paymentInfo", paymentInfo(call, call.requireAccount())));
        server.handle(1236, call -> {
            JsonObject team = call.team();
            JsonObject record = call.event();
            if (!record.has("timeExtension")) throw new GameError("no time extension", "This game has no time extension");
            JsonObject re = pending(call, 1235, "timeExtension", record.getAsJsonObject("timeExtension").get("price").getAsInt());
            JsonObject struct = team.getAsJsonObject("team");
            re.addProperty("endTime", struct.has("endTime") ? struct.get("endTime").getAsLong() : 0);
            return re;
        });
        server.handle(1247, call -> {
            call.requireAccount();
            int count = call.intParam("count");
            for (JsonElement element : call.state.list("hintPackages")) {
                if (element.getAsJsonObject().get("count").getAsInt() == count) return pending(call, 1246, "hints", element.getAsJsonObject().get("price").getAsInt());
            }
            throw new GameError("invalid count", "No hint package has " + count + " hints");
        });
        server.handle(1267, call -> {
            call.team();
            int players = call.intParam("playerCount");
            if (players < 1) throw new GameError("invalid count", "Buy at least one player");
            return pending(call, 1266, "teamUsers", price(call) * (event(call).getAsJsonObject("settings").get("ticketPerPerson").getAsBoolean() ? players : 1));
        });
        server.handle(1134, call -> {
            JsonObject discount = EventsCalls.discount(call, call.stringParam("code"));
            int price = price(call);
            int amount = amount(discount, price);
            JsonObject re = GameState.struct(1133, "amount", discount.get("amount"));
            re.addProperty("donation", call.body.has("donation") ? call.intParam("donation") : 0);
            re.addProperty("price", price - amount);
            re.add("type", discount.get("type"));
            return re;
        });
        server.handle(1293, call -> {
            String country = call.stringParam("country") == null ? "" : call.stringParam("country");
            String vatNumber = call.stringParam("vatNumber");
            boolean reverseCharge = "company".equals(call.stringParam("type")) && !country.equalsIgnoreCase(seller(call))
                    && vatNumber != null && vatNumber.trim().length() > 4;
            return GameState.struct(1292, "hasVAT", new JsonPrimitive(!reverseCharge));
        });
        server.handle(1250, call -> GameState.struct(1249, "packages", call.state.list("hintPackages").deepCopy()));
        server.handle(1149, call -> {
            JsonArray locations = new JsonArray();
            for (JsonElement element : call.state.list("pickupLocations")) {
                JsonObject location = element.getAsJsonObject().deepCopy();
                location.addProperty("_t", 1147);
                location.add("name", location.remove("title"));
                locations.add(location);
            }
            return GameState.struct(1148, "locations", locations);
        });
        server.handle(1301, call -> {
            JsonArray locations = call.state.list("pickupLocations").deepCopy();
            JsonObject re = GameState.struct(1300, "locations", locations);
            re.add("selected", locations.size() == 0 ? null : locations.get(0));
            return re;
        });
    }

    private static JsonObject event(Call call) {
        return call.state.complete(call.event().get("event")).getAsJsonObject();
    }

    private static String seller(Call call) {
        return call.state.root.getAsJsonObject("eventsList").get("defaultCountry").getAsString();
    }

    /** The event's ticket price now: its active price, else its price. */
    private static int price(Call call) {
        JsonObject ticket = event(call).getAsJsonObject("ticket");
        for (JsonElement price : ticket.getAsJsonArray("prices")) {
            if (GameState.bool(price.getAsJsonObject(), "isActive")) return price.getAsJsonObject().get("price").getAsInt();
        }
        return ticket.get("price").getAsInt();
    }

    /** What a discount takes off a price: a percentage of it, or a fixed amount. */
    private static int amount(JsonObject discount, int price) {
        double amount = discount.get("amount").getAsDouble();
        return (int) Math.min(price, "percent".equals(discount.get("type").getAsString()) ? Math.round(price * amount / 100) : Math.round(amount));
    }

    /** The caller's saved payment details, or a private person's with the caller's name in the seller's country. */
    private static JsonObject paymentInfo(Call call, JsonObject account) {
        if (account.has("paymentInfo")) return account.getAsJsonObject("paymentInfo").deepCopy();
        JsonObject user = account.getAsJsonObject("user");
        JsonObject info = GameState.struct(1130, "name", new JsonPrimitive(user.get("name").getAsString() + " " + user.get("surname").getAsString()));
        for (String field : new String[]{"address", "city", "country", "phone", "phoneCode", "registrationNumber", "vatNumber"}) info.addProperty(field, "");
        info.addProperty("country", seller(call));
        info.addProperty("type", "private");
        return info;
    }

    /**
     * Services__PurchaseTicketRe: the order checked field by field; with no errors a purchase
     * opens a pending payment, a check only says ok.
     */
    private static JsonElement ticketRe(Call call, boolean purchase) {
        JsonObject account = call.requireAccount();
        JsonObject event = event(call);
        if (!event.getAsJsonObject("ticket").get("canPurchase").getAsBoolean()) throw new GameError("cannot purchase", "This event sells no tickets");
        JsonObject errors = new JsonObject();
        errors.addProperty("_t", 1141);
        boolean ok = true;
        String title = call.stringParam("teamTitle");
        if (title == null || title.trim().isEmpty()) {
            errors.addProperty("teamTitle", "Enter a team title");
            ok = false;
        }
        JsonObject emailErrors = new JsonObject();
        JsonArray emails = call.body.has("inviteEmails") ? call.body.getAsJsonArray("inviteEmails") : new JsonArray();
        for (int i = 0; i < emails.size(); i++) {
            if (!emails.get(i).getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) emailErrors.addProperty(String.valueOf(i), "invalid email");
        }
        errors.add("inviteEmails", emailErrors);
        ok &= emailErrors.size() == 0;
        JsonObject info = call.body.has("paymentInfo") ? call.body.getAsJsonObject("paymentInfo") : new JsonObject();
        JsonObject infoErrors = GameState.struct(1137, "ok", new JsonPrimitive(true));
        for (String field : "company".equals(string(info, "type")) ? new String[]{"name", "country", "address", "registrationNumber"} : new String[]{"name", "country"}) {
            if (string(info, field).trim().isEmpty()) {
                infoErrors.addProperty(field, "required");
                infoErrors.addProperty("ok", false);
                ok = false;
            }
        }
        errors.add("paymentInfo", infoErrors);
        int players = call.body.has("playerCount") ? call.intParam("playerCount") : 1;
        int teams = call.body.has("teamCount") ? call.intParam("teamCount") : 1;
        if (players < 1 || players > event.get("maxPlayers").getAsInt()) {
            errors.addProperty("playerCount", "invalid");
            ok = false;
        }
        if (teams < 1) {
            errors.addProperty("teamCount", "invalid");
            ok = false;
        }
        int price = price(call) * teams * (event.getAsJsonObject("settings").get("ticketPerPerson").getAsBoolean() ? players : 1);
        String code = call.stringParam("discountCode");
        if (code != null && !code.trim().isEmpty()) {
            try {
                price -= amount(EventsCalls.discount(call, code), price);
            } catch (GameError e) {
                errors.addProperty("discountCode", e.getMessage());
                ok = false;
            }
        }
        int donation = call.body.has("donation") ? call.intParam("donation") : 0;
        if (donation < 0) {
            errors.addProperty("donation", 1);
            ok = false;
        }
        if (ok && purchase) {
            account.add("paymentInfo", info.deepCopy());
            return pending(call, 1132, "ticket", price + donation);
        }
        JsonObject re = GameState.struct(1132, "ok", new JsonPrimitive(ok));
        re.addProperty("freePurchase", false);
        if (!ok) re.add("errors", errors);
        return re;
    }

    private static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    /** A purchase reply of a type for a new pending payment: never free, paid only on its payment page. */
    private static JsonObject pending(Call call, int type, String product, int amount) {
        if (!call.state.root.has("payments")) call.state.root.add("payments", new JsonArray());
        JsonArray payments = call.state.list("payments");
        JsonObject payment = new JsonObject();
        payment.addProperty("id", payments.size() + 1);
        payment.addProperty("userId", GameState.userId(call.requireAccount()));
        payment.addProperty("eventId", call.eventId);
        payment.addProperty("product", product);
        payment.addProperty("amount", amount);
        payment.addProperty("status", "pending");
        payments.add(payment);
        String method = call.stringParam("paymentMethod") == null ? "braintree" : call.stringParam("paymentMethod");
        JsonObject re = GameState.struct(type, "ok", new JsonPrimitive(true));
        re.addProperty("freePurchase", false);
        re.addProperty("paymentId", payments.size());
        re.addProperty("paymentMethod", method);
        re.addProperty("url", call.state.baseUrl + "/pay/" + payments.size());
        return re;
    }

    private static JsonObject payment(Call call, int paymentId) {
        int userId = GameState.userId(call.requireAccount());
        if (call.state.root.has("payments")) {
            for (JsonElement payment : call.state.list("payments")) {
                JsonObject record = payment.getAsJsonObject();
                if (record.get("id").getAsInt() == paymentId && record.get("userId").getAsInt() == userId) return record;
            }
        }
        throw new GameError("payment failed", "No payment has id " + paymentId);
    }
}
