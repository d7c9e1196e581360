/*
 * Keeps all account state in memory, starting from deep copies of the seed's user and profiles, so
 * nothing is written back into the seed. Login stores a fresh token in sessions; handle looks up
 * every other call's bearer token there before routing by method and path, and logout removes it.
 * Calls after the FCM token one need a profile_id query naming an existing profile, whose Lists
 * are created on first use and dropped when the profile is deleted. Saving an entry again removes
 * it first, so it moves to the end of its map, and the newest-first views read the maps backwards.
 * Every entry point is synchronized, so fcmToken, progress and savedKeys read the same state that
 * handle changes.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.Backend.Call;
import stub.Backend.Reply;

/**
 * Stub backend, part of the stand-in for the app's server: the account API (login and logout,
 * profiles with PIN, avatars, subscription, activation codes, FCM token, progress, "Mi Lista" and
 * "Favoritos") under the snake_case keys of the app's models. Every call but login needs the
 * bearer token login handed out. The subscription is always reported expired and every
 * activation code is refused.
 */
final class UserApi {

    /** What one profile has saved: progress ("movie:id" / "tv:id"), watchlist and favourites, oldest first. */
    private static final class Lists {
        final LinkedHashMap<String, JsonObject> progress = new LinkedHashMap<>();
        final LinkedHashMap<String, JsonObject> watchlist = new LinkedHashMap<>();
        final LinkedHashMap<String, JsonObject> favorites = new LinkedHashMap<>();
    }

    private final JsonObject user;
    private final String password;
    private final JsonObject subscription;
    private final JsonArray avatars;
    private final int maxProfiles;
    private final LinkedHashMap<Integer, JsonObject> profiles = new LinkedHashMap<>();
    private final Map<Integer, Lists> lists = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, String> fcmTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextProfileId;

    UserApi(JsonObject seed) {
        user = seed.getAsJsonObject("user").deepCopy();
        password = user.remove("password").getAsString();
        subscription = seed.getAsJsonObject("subscription");
        avatars = seed.getAsJsonArray("avatars");
        maxProfiles = seed.get("max_profiles").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("profiles")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("user_id", user.get("id").getAsInt());
            profiles.put(p.get("id").getAsInt(), p);
            nextProfileId = Math.max(nextProfileId, p.get("id").getAsInt() + 1);
        }
    }

    synchronized String fcmToken(String email) {
        return user.get("email").getAsString().equalsIgnoreCase(email) ? fcmTokens.get(user.get("id").getAsInt()) : null;
    }

    /** A copy of what profile [profileId] saved under "movie:ID" / "tv:ID", or null. */
    synchronized JsonObject progress(int profileId, String key) {
        Lists saved = lists.get(profileId);
        JsonObject item = saved == null ? null : saved.progress.get(key);
        return item == null ? null : item.deepCopy();
    }

    /** The "movie:ID" / "tv:ID" keys in profile [profileId]'s "watchlist" or "favorites", oldest first. */
    synchronized List<String> savedKeys(int profileId, String list) {
        Lists saved = lists.get(profileId);
        if (saved == null) return List.of();
        return new ArrayList<>(("watchlist".equals(list) ? saved.watchlist : saved.favorites).keySet());
    }

    /** The user API (paths after /api/ that are not content calls); without a valid token, 401. */
    synchronized Reply handle(Call c) {
        if (c.at("POST", "auth/login")) return login(c.body());
        Integer userId = c.authorization != null && c.authorization.startsWith("Bearer ")
                ? sessions.get(c.authorization.substring(7).trim()) : null;
        if (userId == null) return Reply.fail(401, "Sesión no válida o expirada");

        if (c.at("POST", "auth/logout")) {
            sessions.remove(c.authorization.substring(7).trim());
            return Reply.ok(null, "Sesión cerrada");
        }
        if (c.at("GET", "profiles")) return Reply.ok(profileList());
        if (c.at("POST", "profiles")) return createProfile(c.body());
        if (c.at("GET", "profiles/avatars")) return Reply.ok(object("avatars", avatars.deepCopy()));
        if (c.at("PUT", "profiles/*")) return updateProfile(c.id(0), c.body());
        if (c.at("DELETE", "profiles/*")) return deleteProfile(c.id(0));
        if (c.at("POST", "profiles/*/select")) return selectProfile(c.id(0), c.body());
        if (c.at("GET", "subscription")) return Reply.ok(subscriptionStatus());
        if (c.at("POST", "subscription/activate")) {
            String code = string(c.body(), "code");
            return Reply.fail(200, code == null ? "Ingresa un código de activación" : "Código inválido o expirado");
        }
        if (c.at("POST", "user/fcm-token")) {
            String token = string(c.body(), "fcm_token");
            if (token == null) return Reply.fail(400, "Falta el token");
            fcmTokens.put(userId, token);
            return Reply.ok(null, "Token registrado");
        }

        // The rest are per profile: profile_id names one of this account's profiles.
        JsonObject profile = profiles.get(c.qInt("profile_id", -1));
        if (profile == null) return Reply.fail(404, "Perfil no encontrado");
        Lists saved = lists.computeIfAbsent(profile.get("id").getAsInt(), k -> new Lists());
        if (c.at("GET", "progress/continue-watching")) {
            JsonArray items = continueWatching(saved, c.qInt("limit", 20));
            JsonObject data = object("continue_watching", items);
            data.addProperty("count", items.size());
            return Reply.ok(data);
        }
        if (c.at("GET", "progress/movies/*")) return Reply.ok(movieProgress(saved.progress.get("movie:" + c.id(0)), c.id(0)));
        if (c.at("POST", "progress/movies")) return saveMovieProgress(saved, c.body());
        if (c.at("GET", "progress/series/*")) return Reply.ok(seriesProgress(saved.progress.get("tv:" + c.id(0)), c.id(0)));
        if (c.at("POST", "progress/series")) return saveSeriesProgress(saved, c.body());
        if (c.at("GET", "watchlist")) return Reply.ok(object("watchlist", listed(saved.watchlist, c.q("type"), "tmdb_id", "title", "poster_path", "vote_average", "media_type")));
        if (c.at("POST", "watchlist")) return addTo(saved.watchlist, c.body(), "Agregado a Mi Lista");
        if (c.at("DELETE", "watchlist/*")) return removeFrom(saved.watchlist, c.id(0), c.q("media_type"), "Eliminado de Mi Lista");
        if (c.at("GET", "favorites")) return Reply.ok(object("favorites", listed(saved.favorites, c.q("type"), "tmdb_id", "title", "poster_path", "media_type")));
        if (c.at("POST", "favorites")) return addTo(saved.favorites, c.body(), "Agregado a Favoritos");
        if (c.at("DELETE", "favorites/*")) return removeFrom(saved.favorites, c.id(0), c.q("media_type"), "Eliminado de Favoritos");
        return null;
    }

    private Reply login(JsonObject body) {
        String email = string(body, "email");
        if (email == null || !email.trim().equalsIgnoreCase(user.get("email").getAsString())
                || !password.equals(string(body, "password"))) {
            // LoginTask shows the message of a refusal that comes in a successful reply's body.
            return Reply.fail(200, "Correo o contraseña incorrectos");
        }
        String token = newToken();
        sessions.put(token, user.get("id").getAsInt());
        JsonObject data = new JsonObject();
        data.add("user", account());
        data.add("profiles", profileList().get("profiles"));
        data.addProperty("token", token);
        return Reply.ok(data, "Bienvenido");
    }

    /** A JWT-shaped token: header and payload in base64url, then a random signature part. */
    private String newToken() {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(("{\"sub\":" + user.get("id") + ",\"iat\":" + Instant.now().getEpochSecond() + "}").getBytes(StandardCharsets.UTF_8));
        byte[] signature = new byte[32];
        random.nextBytes(signature);
        return header + "." + payload + "." + b64.encodeToString(signature);
    }

    /** The account as the app's User model reads it; its subscription is never active. */
    private JsonObject account() {
        JsonObject u = user.deepCopy();
        u.addProperty("active", false);
        u.addProperty("days_remaining", 0);
        return u;
    }

    /** Always expired: not valid, no days left, the seed's past expiry date. */
    private JsonObject subscriptionStatus() {
        JsonObject info = new JsonObject();
        info.add("type", subscription.get("type"));
        info.addProperty("is_valid", false);
        info.add("start_date", subscription.get("start_date"));
        info.add("expiry_date", subscription.get("expiry_date"));
        info.addProperty("days_remaining", 0);
        info.addProperty("is_expiring_soon", false);
        info.add("features", subscription.get("features"));
        JsonObject data = new JsonObject();
        data.add("user", account());
        data.add("subscription", info);
        return data;
    }

    private JsonObject profileList() {
        JsonArray list = new JsonArray();
        profiles.values().forEach(p -> list.add(profileOut(p)));
        JsonObject data = object("profiles", list);
        data.addProperty("count", profiles.size());
        data.addProperty("max_profiles", maxProfiles);
        data.addProperty("can_create_more", profiles.size() < maxProfiles);
        return data;
    }

    /** A profile with its counts taken from what it has saved. */
    private JsonObject profileOut(JsonObject p) {
        JsonObject out = p.deepCopy();
        Lists saved = lists.get(p.get("id").getAsInt());
        long movies = saved == null ? 0 : saved.progress.keySet().stream().filter(k -> k.startsWith("movie:")).count();
        long series = saved == null ? 0 : saved.progress.keySet().stream().filter(k -> k.startsWith("tv:")).count();
        out.addProperty("movies_watched", movies);
        out.addProperty("series_watched", series);
        out.addProperty("watchlist_count", saved == null ? 0 : saved.watchlist.size());
        return out;
    }

    private Reply createProfile(JsonObject body) {
        if (profiles.size() >= maxProfiles) return Reply.fail(200, "Has alcanzado el máximo de " + maxProfiles + " perfiles");
        JsonObject p = new JsonObject();
        p.addProperty("id", nextProfileId);
        p.add("user_id", user.get("id"));
        String error = applyProfile(p, body);
        if (error != null) return Reply.fail(200, error);
        profiles.put(nextProfileId++, p);
        return Reply.ok(profileOut(p), "Perfil creado");
    }

    private Reply updateProfile(int id, JsonObject body) {
        JsonObject p = profiles.get(id);
        if (p == null) return Reply.fail(404, "Perfil no encontrado");
        JsonObject edited = p.deepCopy();
        String error = applyProfile(edited, body);
        if (error != null) return Reply.fail(200, error);
        profiles.put(id, edited);
        return Reply.ok(profileOut(edited), "Perfil actualizado");
    }

    /** Name, avatar, kids flag, PIN (4 digits; none removes it) and language from a request; an error text or null. */
    private static String applyProfile(JsonObject p, JsonObject body) {
        String name = string(body, "name");
        if (name == null) return "El nombre del perfil es obligatorio";
        String pin = string(body, "pin");
        if (pin != null && !pin.matches("\\d{4}")) return "El PIN debe tener 4 dígitos";
        p.addProperty("name", name.trim());
        String avatar = string(body, "avatar");
        p.addProperty("avatar", avatar == null ? "avatars/blue.png" : avatar);
        p.addProperty("is_kids", body.has("is_kids") && body.get("is_kids").getAsBoolean());
        if (pin == null) p.remove("pin");
        else p.addProperty("pin", pin);
        String language = string(body, "language");
        p.addProperty("language", language == null ? "es-MX" : language);
        return null;
    }

    private Reply deleteProfile(int id) {
        if (profiles.remove(id) == null) return Reply.fail(404, "Perfil no encontrado");
        lists.remove(id);
        return Reply.ok(null, "Perfil eliminado");
    }

    private Reply selectProfile(int id, JsonObject body) {
        JsonObject p = profiles.get(id);
        if (p == null) return Reply.fail(404, "Perfil no encontrado");
        String pin = string(p, "pin");
        if (pin != null && !pin.equals(string(body, "pin"))) return Reply.fail(200, "PIN incorrecto");
        JsonObject data = new JsonObject();
        data.add("profile", profileOut(p));
        data.add("continue_watching", continueWatching(lists.computeIfAbsent(id, k -> new Lists()), 20));
        return Reply.ok(data);
    }

    /** Newest first: movies not yet finished, and every series being watched. */
    private static JsonArray continueWatching(Lists saved, int limit) {
        List<JsonObject> items = new ArrayList<>(saved.progress.values());
        JsonArray out = new JsonArray();
        for (int i = items.size() - 1; i >= 0 && out.size() < limit; i--) {
            JsonObject item = items.get(i);
            boolean finishedMovie = item.get("media_type").getAsString().equals("movie") && item.get("progress_percent").getAsDouble() >= 90;
            if (!finishedMovie) out.add(item.deepCopy());
        }
        return out;
    }

    private static Reply saveMovieProgress(Lists saved, JsonObject body) {
        int tmdbId = body.get("tmdb_id").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("media_type", "movie");
        item.addProperty("tmdb_id", tmdbId);
        item.add("title", body.get("title"));
        copy(body, item, "poster_path", "backdrop_path", "duration_seconds", "progress_seconds");
        item.addProperty("progress_percent", percent(body.get("progress_seconds").getAsInt(), body.get("duration_seconds").getAsInt()));
        item.addProperty("last_watched", Instant.now().toString());
        saved.progress.remove("movie:" + tmdbId);
        saved.progress.put("movie:" + tmdbId, item);
        return Reply.ok(null, "Progreso guardado");
    }

    private static Reply saveSeriesProgress(Lists saved, JsonObject body) {
        int tmdbId = body.get("tmdb_id").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("media_type", "tv");
        item.addProperty("tmdb_id", tmdbId);
        item.add("title", body.get("series_title"));
        copy(body, item, "poster_path", "backdrop_path", "current_season", "current_episode", "episode_title");
        item.add("duration_seconds", body.get("episode_duration_seconds"));
        item.add("progress_seconds", body.get("episode_progress_seconds"));
        item.addProperty("progress_percent", percent(body.get("episode_progress_seconds").getAsInt(), body.get("episode_duration_seconds").getAsInt()));
        item.addProperty("last_watched", Instant.now().toString());
        saved.progress.remove("tv:" + tmdbId);
        saved.progress.put("tv:" + tmdbId, item);
        return Reply.ok(null, "Progreso guardado");
    }

    private static JsonObject movieProgress(JsonObject item, int tmdbId) {
        JsonObject out = new JsonObject();
        out.addProperty("tmdb_id", tmdbId);
        double percent = item == null ? 0 : item.get("progress_percent").getAsDouble();
        out.addProperty("progress_seconds", item == null ? 0 : item.get("progress_seconds").getAsInt());
        out.addProperty("progress_percent", percent);
        out.addProperty("is_completed", percent >= 90);
        out.addProperty("exists", item != null);
        return out;
    }

    private static JsonObject seriesProgress(JsonObject item, int tmdbId) {
        JsonObject out = new JsonObject();
        out.addProperty("tmdb_id", tmdbId);
        out.addProperty("current_season", item == null ? 1 : item.get("current_season").getAsInt());
        out.addProperty("current_episode", item == null ? 1 : item.get("current_episode").getAsInt());
        out.addProperty("episode_progress_seconds", item == null ? 0 : item.get("progress_seconds").getAsInt());
        out.addProperty("episode_progress_percent", item == null ? 0 : item.get("progress_percent").getAsDouble());
        out.addProperty("exists", item != null);
        return out;
    }

    /** Newest first, only the given type when one is named, with the fields the list's model reads. */
    private static JsonArray listed(LinkedHashMap<String, JsonObject> list, String type, String... keys) {
        List<JsonObject> items = new ArrayList<>(list.values());
        JsonArray out = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i);
            if (type != null && !type.equals(item.get("media_type").getAsString())) continue;
            JsonObject o = new JsonObject();
            copy(item, o, keys);
            out.add(o);
        }
        return out;
    }

    private static Reply addTo(LinkedHashMap<String, JsonObject> list, JsonObject body, String message) {
        String type = string(body, "media_type");
        if (type == null || !body.has("tmdb_id")) return Reply.fail(400, "Faltan datos del título");
        String key = type + ":" + body.get("tmdb_id").getAsInt();
        list.remove(key);
        list.put(key, body.deepCopy());
        return Reply.ok(null, message);
    }

    private static Reply removeFrom(LinkedHashMap<String, JsonObject> list, int tmdbId, String type, String message) {
        if (list.remove(type + ":" + tmdbId) == null) return Reply.fail(404, "El título no está en la lista");
        return Reply.ok(null, message);
    }

    private static double percent(int seconds, int duration) {
        return duration <= 0 ? 0 : Math.min(100.0, Math.round(seconds * 1000.0 / duration) / 10.0);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k));
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isBlank() ? null : e.getAsString();
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
