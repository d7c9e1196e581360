package app.zalvolia.repo

import app.network.ApiClientHolder
import com.velnovex.zalvolia.data.api.UserApiService

/**
 * The user API as the repository holds it: every call goes to ApiClientHolder's service.
 */
class DataCache : UserApiService by ApiClientHolder.userApiService
