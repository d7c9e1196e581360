/*
 * Builds the app's Retrofit services once at init and keeps them in a process-wide object. The
 * backend services share one OkHttp client, whose interceptor reads jwtToken on every request.
 * TMDB uses the same base client without that interceptor, so it never receives the bearer token.
 * Reading any service before init throws, because the properties are lateinit.
 */
package app.network

import android.content.Context
import com.velnovex.zalvolia.R
import com.velnovex.zalvolia.data.api.ContentApiService
import com.velnovex.zalvolia.data.api.TmdbApiService
import com.velnovex.zalvolia.data.api.UserApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP clients. Base URLs come from the settings api_base_url and tmdb_base_url (the
 * system properties api.base.url and tmdb.base.url replace them); init runs at application start.
 * While a session is open, jwtToken goes out as a bearer token on every backend call.
 */
object ApiClientHolder {

    /**
     * The token is volatile because it may be written on one thread and read on OkHttp's request
     * threads. A change therefore applies to the next call without rebuilding clients.
     */
    @Volatile
    var jwtToken: String? = null

    lateinit var contentApiService: ContentApiService
        private set
    lateinit var userApiService: UserApiService
        private set
    lateinit var tmdbApiService: TmdbApiService
        private set

    fun init(context: Context) {
        // A system property, when set, wins over the string resource.
        val apiBaseUrl = System.getProperty("api.base.url") ?: context.getString(R.string.api_base_url)
        val tmdbBaseUrl = System.getProperty("tmdb.base.url") ?: context.getString(R.string.tmdb_base_url)
        val plain = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // newBuilder copies the timeouts and shares the connection pool with plain, adding only
        // the interceptor.
        val client = plain.newBuilder()
            .addInterceptor { chain ->
                val token = jwtToken
                // A null or empty token sends the request unchanged, with no Authorization header.
                val request = if (token.isNullOrEmpty()) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                chain.proceed(request)
            }
            .build()
        val api = retrofit(apiBaseUrl, client)
        contentApiService = api.create(ContentApiService::class.java)
        userApiService = api.create(UserApiService::class.java)
        tmdbApiService = retrofit(tmdbBaseUrl, plain).create(TmdbApiService::class.java)
    }

    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
