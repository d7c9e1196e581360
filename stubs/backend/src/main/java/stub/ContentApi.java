package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import stub.Backend.Call;
import stub.Backend.Reply;

/**
 * Stub backend, part of the stand-in for the app's server and TMDB: the catalogue (movies, series,
 * episodes, live channels) under the content API's camelCase field names, and TMDB's release
 * dates, content ratings and credits for the seed's titles. Lists are filtered, sorted and paged
 * from the seed.
 */
final class ContentApi {

    private final List<JsonObject> movies = new ArrayList<>();
    private final List<JsonObject> series = new ArrayList<>();
    private final List<JsonObject> channels = new ArrayList<>();
    /** Episode id -> the episode with its seasonNumber, as content/episodes/{id} answers it. */
    private final Map<Integer, JsonObject> episodes = new HashMap<>();
    private final JsonObject tmdb;

    ContentApi(JsonObject seed) {
        seed.getAsJsonArray("movies").forEach(e -> movies.add(e.getAsJsonObject()));
        seed.getAsJsonArray("series").forEach(e -> series.add(e.getAsJsonObject()));
        seed.getAsJsonArray("channels").forEach(e -> channels.add(e.getAsJsonObject()));
        for (JsonObject s : series) {
            for (JsonElement season : s.getAsJsonArray("seasons")) {
                int number = season.getAsJsonObject().get("seasonNumber").getAsInt();
                for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject episode = ep.getAsJsonObject().deepCopy();
                    episode.addProperty("seasonNumber", number);
                    episodes.put(episode.get("id").getAsInt(), episode);
                }
            }
        }
        tmdb = seed.getAsJsonObject("tmdb");
    }

    /** The content API (paths after /api/); null when the path is not one of its calls. */
    Reply handle(Call c) {
        if (c.at("GET", "content/movies")) return Reply.ok(page(c, movies, "movies", "year", this::movie));
        if (c.at("GET", "content/movies/*")) return one(find(movies, "id", c.id(0)), this::movie, "Película no encontrada");
        if (c.at("GET", "content/movies/tmdb/*")) return one(find(movies, "tmdbId", c.id(0)), this::movie, "Película no encontrada");
        if (c.at("GET", "content/series")) return Reply.ok(page(c, series, "series", "yearStart", this::show));
        if (c.at("GET", "content/series/*")) return one(find(series, "id", c.id(0)), this::show, "Serie no encontrada");
        if (c.at("GET", "content/series/tmdb/*")) return one(find(series, "tmdbId", c.id(0)), this::show, "Serie no encontrada");
        if (c.at("GET", "content/series/*/episodes")) return seasonEpisodes(c);
        if (c.at("GET", "content/episodes/*")) return one(episodes.get(c.id(0)), JsonObject::deepCopy, "Episodio no encontrado");
        if (c.at("GET", "tv/channels")) return channelList(c);
        if (c.at("GET", "tv/channels/*")) return one(find(channels, "id", c.id(0)), JsonObject::deepCopy, "Canal no encontrado");
        if (c.at("GET", "tv/categories")) return Reply.ok(categories());
        return null;
    }

    /** TMDB v3 (paths after /tmdb/3/): plain TMDB-shaped replies, no envelope. */
    Reply tmdb(Call c) {
        if (c.at("GET", "movie/*/release_dates")) {
            JsonObject certs = tmdbEntry("release_dates", c.arg(0));
            if (certs == null) return notFound();
            JsonArray results = new JsonArray();
            certs.entrySet().forEach(e -> {
                JsonObject date = new JsonObject();
                date.addProperty("certification", e.getValue().getAsString());
                JsonArray dates = new JsonArray();
                dates.add(date);
                JsonObject country = new JsonObject();
                country.addProperty("iso_3166_1", e.getKey());
                country.add("release_dates", dates);
                results.add(country);
            });
            return Reply.json(200, results("results", results));
        }
        if (c.at("GET", "tv/*/content_ratings")) {
            JsonObject ratings = tmdbEntry("content_ratings", c.arg(0));
            if (ratings == null) return notFound();
            JsonArray results = new JsonArray();
            ratings.entrySet().forEach(e -> {
                JsonObject rating = new JsonObject();
                rating.addProperty("iso_3166_1", e.getKey());
                rating.addProperty("rating", e.getValue().getAsString());
                results.add(rating);
            });
            return Reply.json(200, results("results", results));
        }
        String type = c.at("GET", "movie/*/credits") ? "movie" : c.at("GET", "tv/*/credits") ? "tv" : null;
        if (type != null) {
            JsonElement cast = tmdb.getAsJsonObject("credits").getAsJsonObject(type).get(c.arg(0));
            return cast == null ? notFound() : Reply.json(200, results("cast", cast.deepCopy()));
        }
        return null;
    }

    /** Genre (one of the comma-separated names), query (title or genres), sort, then the page. */
    private JsonObject page(Call c, List<JsonObject> all, String key, String yearKey, Function<JsonObject, JsonObject> out) {
        String genre = c.q("genre");
        String query = c.q("q");
        List<JsonObject> hits = all.stream()
                .filter(o -> genre == null || genres(o).contains(norm(genre)))
                .filter(o -> query == null || norm(o.get("title").getAsString()).contains(norm(query))
                        || genres(o).stream().anyMatch(g -> g.contains(norm(query))))
                .collect(Collectors.toCollection(ArrayList::new));
        Comparator<JsonObject> newestFirst = Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed();
        String sort = c.q("sort");
        if ("latest".equals(sort)) {
            hits.sort(newestFirst);
        } else if ("release".equals(sort)) {
            hits.sort(Comparator.comparingInt((JsonObject o) -> o.has(yearKey) ? o.get(yearKey).getAsInt() : 0).reversed().thenComparing(newestFirst));
        } else if ("popular".equals(sort)) {
            hits.sort(Comparator.comparingDouble((JsonObject o) -> o.get("rating").getAsDouble()).reversed());
        }
        int limit = Math.max(1, c.qInt("limit", 20));
        int page = Math.max(1, c.qInt("page", 1));
        JsonArray items = new JsonArray();
        hits.stream().skip((long) (page - 1) * limit).limit(limit).forEach(o -> items.add(out.apply(o)));
        JsonObject data = new JsonObject();
        data.add(key, items);
        data.addProperty("totalPages", Math.max(1, (hits.size() + limit - 1) / limit));
        return data;
    }

    private Reply seasonEpisodes(Call c) {
        JsonObject show = find(series, "id", c.id(0));
        if (show == null) return Reply.fail(404, "Serie no encontrada");
        Integer season = c.q("season") == null ? null : c.qInt("season", -1);
        JsonArray list = new JsonArray();
        for (JsonElement s : show.getAsJsonArray("seasons")) {
            int number = s.getAsJsonObject().get("seasonNumber").getAsInt();
            if (season != null && season != number) continue;
            for (JsonElement ep : s.getAsJsonObject().getAsJsonArray("episodes")) {
                JsonObject episode = episodes.get(ep.getAsJsonObject().get("id").getAsInt()).deepCopy();
                episode.remove("servers");
                list.add(episode);
            }
        }
        return Reply.ok(results("episodes", list));
    }

    /** Category (exact name) and query (name or category), paged, in the seed's order. */
    private Reply channelList(Call c) {
        String category = c.q("category");
        String query = c.q("q");
        int limit = Math.max(1, c.qInt("limit", 50));
        int page = Math.max(1, c.qInt("page", 1));
        JsonArray items = new JsonArray();
        channels.stream()
                .filter(o -> category == null || norm(o.get("category").getAsString()).equals(norm(category)))
                .filter(o -> query == null || norm(o.get("name").getAsString()).contains(norm(query))
                        || norm(o.get("category").getAsString()).contains(norm(query)))
                .skip((long) (page - 1) * limit).limit(limit)
                .forEach(o -> items.add(o.deepCopy()));
        return Reply.ok(results("channels", items));
    }

    private JsonArray categories() {
        Set<String> names = new LinkedHashSet<>();
        channels.forEach(o -> names.add(o.get("category").getAsString()));
        JsonArray list = new JsonArray();
        names.forEach(n -> {
            JsonObject item = new JsonObject();
            item.addProperty("name", n);
            list.add(item);
        });
        return list;
    }

    private JsonObject movie(JsonObject o) {
        return o.deepCopy();
    }

    /** A series with only the summary (number) of each season; episodes come by their own call. */
    private JsonObject show(JsonObject o) {
        JsonObject copy = o.deepCopy();
        JsonArray seasons = new JsonArray();
        for (JsonElement s : o.getAsJsonArray("seasons")) {
            JsonObject summary = new JsonObject();
            summary.add("seasonNumber", s.getAsJsonObject().get("seasonNumber"));
            seasons.add(summary);
        }
        copy.add("seasons", seasons);
        return copy;
    }

    private static Reply one(JsonObject o, Function<JsonObject, JsonObject> out, String missing) {
        return o == null ? Reply.fail(404, missing) : Reply.ok(out.apply(o));
    }

    private static JsonObject find(List<JsonObject> list, String key, int id) {
        return list.stream().filter(o -> o.get(key).getAsInt() == id).findFirst().orElse(null);
    }

    private JsonObject tmdbEntry(String table, String id) {
        JsonElement e = tmdb.getAsJsonObject(table).get(id);
        return e == null ? null : e.getAsJsonObject();
    }

    private static JsonObject results(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static Reply notFound() {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("status_code", 34);
        o.addProperty("status_message", "The resource you requested could not be found.");
        return Reply.json(404, o);
    }

    private static List<String> genres(JsonObject o) {
        return o.has("genres") ? Arrays.stream(o.get("genres").getAsString().split(",")).map(ContentApi::norm).toList() : List.of();
    }

    /** Lower case without accents, so "accion" finds "Acción". */
    static String norm(String s) {
        return Normalizer.normalize(s.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
