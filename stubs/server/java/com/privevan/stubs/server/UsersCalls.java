// Stands in for the game server: the Users__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Accounts: signing in by e-mail and password or by a Google token, registering, the caller's own
 * data, profile changes (field errors by name), password recovery, e-mail confirmation and the push
 * token. Texts in "errors" are shown to the user as they are.
 */
public class UsersCalls implements GameServer.CallGroup {
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    @Override
    public void register(GameServer server) {
        server.handle(1184, call -> {
            JsonObject account = TeamsCalls.accountByEmail(call.state, trim(call.stringParam("email")));
            String password = call.stringParam("password");
            if (account == null || !account.has("password") || !account.get("password").getAsString().equals(password)) {
                throw new GameError("wrong credentials", "The e-mail or password is wrong");
            }
            return auth(account);
        });
        server.handle(1186, call -> {
            if (!"google".equals(call.stringParam("provider"))) throw new GameError("unknown provider", "Sign in with google");
            // the sign-in stand-in's id token names the Google account's e-mail
            String email = trim(call.stringParam("token"));
            if (!email.matches(EMAIL)) throw new GameError("invalid token", "The token names no e-mail");
            JsonObject account = TeamsCalls.accountByEmail(call.state, email);
            return auth(account != null ? account : create(call.state, email.substring(0, email.indexOf('@')), null, email, null, true));
        });
        server.handle(1059, UsersCalls::registerAccount);
        server.handle(1060, call -> {
            JsonObject account = call.requireAccount();
            JsonObject re = GameState.struct(1101, "user", account.get("user").deepCopy());
            JsonObject team = call.eventId == null ? null : call.state.teamOf(call.eventId, GameState.userId(account));
            if (team != null) re.add("team", call.state.teamView(team, GameState.userId(account)));
            return re;
        });
        server.handle(1065, UsersCalls::editProfile);
        server.handle(1082, call -> {
            boolean known = TeamsCalls.accountByEmail(call.state, trim(call.stringParam("email"))) != null;
            return GameState.status(known, known ? null : "unknown email");
        });
        server.handle(1102, call -> {
            JsonObject user = call.requireAccount().getAsJsonObject("user");
            boolean confirmed = !user.has("isEmailValidated") || user.get("isEmailValidated").getAsBoolean();
            return GameState.status(!confirmed, confirmed ? "email confirmed" : null);
        });
        server.handle(1122, call -> {
            String token = trim(call.stringParam("token"));
            if (token.isEmpty()) return GameState.status(false, "empty token");
            call.requireAccount().addProperty("pushToken", token);
            return GameState.status(true, null);
        });
    }

    /** Users__Register: an account from non-empty fields and a free e-mail, else the errors by field. */
    private static JsonElement registerAccount(Call call) {
        String name = trim(call.stringParam("name")), email = trim(call.stringParam("email")), password = call.stringParam("password");
        JsonObject errors = new JsonObject();
        if (name.isEmpty()) errors.addProperty("name", "Enter your name");
        if (email.isEmpty()) errors.addProperty("email", "Enter your e-mail");
        else if (!email.matches(EMAIL)) errors.addProperty("email", "This is not an e-mail address");
        else if (TeamsCalls.accountByEmail(call.state, email) != null) errors.addProperty("email", "This e-mail is already taken");
        if (password == null || password.isEmpty()) errors.addProperty("password", "Enter a password");
        JsonObject re = GameState.struct(1183, "errors", errors);
        if (errors.size() > 0) return re;
        JsonObject account = create(call.state, name, trim(call.stringParam("surname")), email, password, false);
        re.add("apiKey", account.get("apiKey"));
        re.add("user", account.get("user").deepCopy());
        return re;
    }

    /**
     * Users__EditProfile: changes the fields that are sent, all or none: a name and an e-mail must
     * not be empty, the e-mail must be free (a new one waits for confirmation), and a new password
     * needs the old one.
     */
    private static JsonElement editProfile(Call call) {
        JsonObject account = call.requireAccount();
        JsonObject user = account.getAsJsonObject("user");
        String name = call.stringParam("name"), surname = call.stringParam("surname"), email = call.stringParam("email"), password = call.stringParam("password");
        JsonObject errors = new JsonObject();
        if (name != null && name.trim().isEmpty()) errors.addProperty("name", "Enter your name");
        boolean emailChanged = email != null && !email.trim().equalsIgnoreCase(account.get("email").getAsString());
        if (email != null && !email.trim().matches(EMAIL)) errors.addProperty("email", "This is not an e-mail address");
        else if (emailChanged && TeamsCalls.accountByEmail(call.state, email.trim()) != null) errors.addProperty("email", "This e-mail is already taken");
        if (password != null && password.isEmpty()) errors.addProperty("password", "Enter a password");
        else if (password != null && !(account.has("password") && account.get("password").getAsString().equals(call.stringParam("oldPassword")))) {
            errors.addProperty("oldPassword", "The old password is wrong");
        }
        if (errors.size() == 0) {
            if (name != null) user.addProperty("name", name.trim());
            if (surname != null) user.addProperty("surname", surname.trim());
            if (emailChanged) {
                account.addProperty("email", email.trim());
                user.addProperty("email", email.trim());
                user.addProperty("isEmailValidated", false);
            }
            if (password != null) account.addProperty("password", password);
            if (call.body.has("picTmpId") && !call.body.get("picTmpId").isJsonNull()) {
                user.add("image", ObjectsCalls.upload(call, call.intParam("picTmpId")));
                user.addProperty("hasImage", true);
            }
        }
        JsonObject re = GameState.struct(1185, "errors", errors);
        re.addProperty("emailChanged", emailChanged && errors.size() == 0);
        re.add("user", user.deepCopy());
        return re;
    }

    /** A new account with the next user id; a Google one has a confirmed e-mail and no password. */
    private static JsonObject create(GameState state, String name, String surname, String email, String password, boolean confirmed) {
        int id = 0;
        for (JsonElement account : state.list("users")) id = Math.max(id, GameState.userId(account.getAsJsonObject()));
        JsonObject user = GameState.struct(1000, "id", new JsonPrimitive(id + 1));
        user.addProperty("name", name);
        if (surname != null && !surname.isEmpty()) user.addProperty("surname", surname);
        user.addProperty("email", email);
        user.addProperty("isEmailValidated", confirmed);
        user.addProperty("registrationDate", GameState.now());
        JsonObject account = new JsonObject();
        account.addProperty("apiKey", "user-" + (id + 1) + "-key");
        account.addProperty("email", email);
        if (password != null) account.addProperty("password", password);
        account.add("favorites", new JsonArray());
        account.add("ratings", new JsonObject());
        account.add("user", user);
        state.list("users").add(account);
        return account;
    }

    /** A Users__AuthRe of an account. */
    private static JsonObject auth(JsonObject account) {
        JsonObject re = GameState.struct(1055, "apiKey", account.get("apiKey"));
        re.add("user", account.get("user").deepCopy());
        re.addProperty("wasTempUser", GameState.bool(account.getAsJsonObject("user"), "isTempUser"));
        return re;
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
