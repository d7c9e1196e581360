/*
 * Holds the home screen's state, which starts with empty rows and the kids-mode flag, and starts
 * loading the rows as soon as the view model is created. Kids mode is read only once, from the
 * saved active profile, so this instance does not see a later profile switch.
 */
package app.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zalvolia.content.ApiServiceHolder
import app.zalvolia.repo.ContentRatingRepository
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.Profile
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(context: Context) : ViewModel() {
	val repository = ApiServiceHolder()
	val remote = DataRepository(context)
	/**
	 * This must be declared before mutableState, because that initializer reads it and properties
	 * are initialized in order.
	 */
	val kidsMode: Boolean = readKidsMode(context)
	val cache = ContentRatingRepository()
	val mutableState = MutableStateFlow(
		HomeUiState(
			true,
			null,
			emptyList(),
			emptyList(),
			emptyList(),
			emptyList(),
			emptyList(),
			emptyList(),
			emptyList(),
			emptyList(),
			emptyList(),
			kidsMode,
			null
		)
	)
	val state: StateFlow<HomeUiState> = mutableState.asStateFlow()

	/** Replaces the state with [transform] applied to the current one. */
	fun updateState(transform: (HomeUiState) -> HomeUiState) {
		mutableState.update(transform)
	}

	/**
	 * This runs after every property above has been initialized.
	 */
	init {
		viewModelScope.launch { loadHomeRows(this@HomeViewModel) }
	}

	private fun readKidsMode(context: Context): Boolean {
		val prefs = context.getSharedPreferences("zalvolia_session", Context.MODE_PRIVATE)
		val json = prefs.getString("active_profile", null)
		val profile = json?.let {
			// A missing profile or JSON that cannot be parsed gives null, so kids mode defaults to
			// off.
			try { Gson().fromJson(it, Profile::class.java) } catch (e: Exception) { null }
		}
		return profile?.isKids == true
	}
}
