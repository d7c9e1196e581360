/*
 * Stores the login session in a private SharedPreferences file. It keeps the token, the user and
 * the login flag, the active profile as an id plus JSON, and the FCM token. The user and profile
 * are JSON-encoded on write and decoded on read. Reads return null when the value is missing or
 * fails to decode. One shared instance is created lazily from the application context under a
 * lock.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences

import com.velnovex.zalvolia.data.model.Profile
import com.velnovex.zalvolia.data.model.User

import app.json.JsonMapper

class SessionStore(context: Context) {

	val prefs: SharedPreferences =
		context.getSharedPreferences("zalvolia_session", Context.MODE_PRIVATE)
	private val gson = JsonMapper()

	fun saveSession(user: User, profiles: List<Profile>, token: String) {
		prefs.edit()
			.putString("jwt_token", token)
			.putString("user_data", gson.encode(user))
			.putBoolean("is_logged_in", true)
			.apply()
		// A single profile is made active automatically; otherwise the stored active profile is
		// left unchanged.
		if (profiles.size == 1) {
			saveActiveProfile(profiles.first())
		}
	}

	fun saveActiveProfile(profile: Profile) {
		prefs.edit()
			.putInt("active_profile_id", profile.id)
			.putString("active_profile", gson.encode(profile))
			.apply()
	}

	val activeProfileId: Int
		get() = prefs.getInt("active_profile_id", -1)

	val activeProfile: Profile?
		get() {
			val json = prefs.getString("active_profile", null) ?: return null
			return try {
				gson.decode(Profile::class.java, json) as Profile?
			} catch (e: Exception) {
				null
			}
		}

	val user: User?
		get() {
			val json = prefs.getString("user_data", null) ?: return null
			return try {
				gson.decode(User::class.java, json) as User?
			} catch (e: Exception) {
				null
			}
		}

	val isLoggedIn: Boolean
		get() = prefs.getBoolean("is_logged_in", false) &&
			!prefs.getString("jwt_token", null).isNullOrEmpty()

	fun updateSubscription(daysRemaining: Int, type: String, expiryDate: String?, isActive: Boolean) {
		// Does nothing when no user is stored or the stored JSON fails to decode.
		val current = user ?: return
		val updated = User(
			current.id,
			current.email,
			current.name,
			current.username,
			current.avatar,
			type,
			expiryDate,
			isActive,
			daysRemaining,
			current.isVerified,
			current.createdAt
		)
		// The new user replaces the stored JSON with only the subscription fields changed, and the
		// login flag is set again.
		prefs.edit().putString("user_data", gson.encode(updated)).putBoolean("is_logged_in", true).apply()
	}

	fun saveFcmToken(token: String) {
		prefs.edit().putString("fcm_token", token).apply()
	}

	companion object {
		@Volatile
		var instance: SessionStore? = null

		fun getInstance(context: Context): SessionStore =
			instance ?: synchronized(this) {
				// The second null check inside the lock stops two racing threads from creating
				// separate stores. Only the application context is kept.
				instance ?: SessionStore(context.applicationContext).also { instance = it }
			}
	}
}
