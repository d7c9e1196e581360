/*
 * Builds the profile management flow on DataRepository: a shared top bar, the state wiring for the
 * create form, the management row of profile cards with its delete confirmation, and the sheet
 * that edits one profile. Each screen keeps its state in remembered holders and loads from the
 * server in a LaunchedEffect. It then hands the holders to helper types such as
 * ManagedProfileItemContent, ProfileLoader, ProfileEditContent and DeleteProfileAction.
 * ProfileScreenKt2 and the wrappers at the end expose the cards and actions under the names other
 * callers use.
 */
package app.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.members.callComposable
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.Profile
import com.velnovex.zalvolia.data.model.ProfileAvatar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The profile create, manage and edit screens the routes open.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ProfileTopBar(title: String, onBack: () -> Unit) {
    // All screens in this file share this bar, so the back arrow's description and the bar colour
    // are set once here.
    TopAppBar(
        title = { Text(title, color = colorPrimaryText, fontWeight = FontWeight.Bold) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver", tint = colorPrimaryText)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = colorBackground),
    )
}

/** The create screen's bar: title and back. */
@Composable
fun CreateProfileTopBar(onBack: () -> Unit) = ProfileTopBar("Crear Perfil", onBack)

/**
 * The create form: name, avatar from the server's avatars, kids flag and optional PIN
 * ([pinEnabledState] / [pinState]); [loadingState] is up while the create request runs. The form
 * keeps its own error text; [avatarNameState] is the picker's chosen avatar name.
 */
@Composable
fun CreateProfileForm(
    paddingValues: PaddingValues,
    selectedAvatarState: MutableState<String?>,
    scope: CoroutineScope,
    repository: DataRepository,
    onProfileCreated: () -> Unit,
    nameState: MutableState<String>,
    pinState: MutableState<String?>,
    showAvatarDialog: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    pinEnabledState: MutableState<Boolean>,
    avatarNameState: MutableState<String>,
    kidsProfileState: MutableState<Boolean>,
    avatarsState: MutableState<List<ProfileAvatar>>,
) {
    // The error text is local to the form and starts null. avatarUrls holds the image URLs of
    // avatarsState for the picker.
    val errorState = remember { mutableStateOf<String?>(null) }
    val avatarUrls = remember { mutableStateOf<List<String>>(emptyList()) }
    // Keyed on the avatar list and the selected URL, so a change to either recomputes both.
    // Example: avatars A at u1 and B at u2 with selection u2 give the name B. A selection that
    // matches no URL, or null, gives an empty name.
    LaunchedEffect(avatarsState.value, selectedAvatarState.value) {
        avatarUrls.value = avatarsState.value.map { it.imageUrl }
        avatarNameState.value = avatarsState.value.firstOrNull { it.imageUrl == selectedAvatarState.value }?.name.orEmpty()
    }
    // The arguments are positional and follow a different order from this function's parameters.
    CreateProfileFormContent(
        selectedAvatarState, scope, repository, onProfileCreated, nameState, errorState, showAvatarDialog,
        kidsProfileState, pinEnabledState, pinState, loadingState, avatarUrls, paddingValues,
    )
}

/** The management screen's profile card: tap to edit, and a delete button when [showDelete]. */
@Composable
private fun ManagedProfileCard(profile: Profile, showDelete: Boolean, onClick: () -> Unit, onDelete: () -> Unit) {
    // The card reads three things from toAvatarStyle: a background colour, an image URL that may
    // be null, and a label.
    val style = toAvatarStyle(profile.avatar)
    Column(
        modifier = Modifier.focusHighlight(RoundedCornerShape(16.dp)).clickOnSelect(onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(120.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(style.color),
            contentAlignment = Alignment.Center,
        ) {
            // With a URL, the image fills the 120dp box and is cropped to it. Otherwise a text
            // label is drawn instead.
            if (style.resolvedUrl != null) {
                coil.compose.AsyncImage(
                    model = style.resolvedUrl,
                    contentDescription = profile.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                )
            } else {
                // An empty label falls back to the first two letters of the name in upper case:
                // "kids" gives "KI", and a one-letter name gives that one letter.
                Text(style.label.ifEmpty { profile.name.take(2).uppercase() }, color = colorPrimaryText, fontSize = 36.sp)
            }
        }
        Spacer(Modifier.height(12.dp))
        Text(profile.name, color = colorPrimaryText, fontSize = 18.sp, textAlign = TextAlign.Center)
        // ManagedProfileItemContent passes false here while only one profile exists, so the last
        // profile has no delete button.
        if (showDelete) {
            IconButton(
                onClick = onDelete,
                modifier = Modifier.padding(top = 4.dp).border(1.dp, colorError.copy(alpha = 0.5f), CircleShape),
            ) {
                Icon(Icons.Filled.Delete, contentDescription = "Eliminar ${profile.name}", tint = colorError)
            }
        }
    }
}

/** The management row's last card: "Agregar perfil". */
@Composable
private fun AddProfileCard(onCreate: () -> Unit) {
    // It has the same size and shape as a profile card, so the add card lines up with the rest of
    // the row.
    Column(
        modifier = Modifier.focusHighlight(RoundedCornerShape(16.dp)).clickOnSelect(onCreate),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(120.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colorCard),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.Add, contentDescription = "Agregar perfil", tint = colorAccent, modifier = Modifier.size(48.dp))
        }
        Spacer(Modifier.height(12.dp))
        Text("Agregar perfil", color = colorMuted, fontSize = 18.sp)
    }
}

/** The management screen's cards, as the profile rows call them. */
object ProfileScreenKt2 {
    @JvmField val progressColor: Long = colorAccent.packed()
    @JvmField val unselectedNameColor: Long = colorMuted.packed()
    @JvmField val accentColor: Long = colorAccent.packed()
    @JvmField val backgroundColor: Long = colorBackground.packed()

    /** A profile's card: tap to edit, delete button when [showDelete]. */
    @Composable
    fun Card(profile: Profile, showDelete: Boolean, onClick: () -> Unit, onDelete: () -> Unit) =
        app.profile.ui.ManagedProfileCard(profile, showDelete, onClick, onDelete)

    /** The "Agregar perfil" card. */
    @Composable
    fun AddCard(onCreate: () -> Unit) = AddProfileCard(onCreate)

    /**
     * Takes untyped Function0 callbacks and the composer directly, casts the callbacks to () ->
     * Unit and runs the private card through callComposable. ManagedProfileItemContent calls this
     * entry with changed = 0.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun ManagedProfileCard(profile: Profile, showDelete: Boolean, onClick: Function0<*>, onDelete: Function0<*>, composer: Composer, changed: Int) =
        callComposable(composer, changed) { app.profile.ui.ManagedProfileCard(profile, showDelete, onClick as () -> Unit, onDelete as () -> Unit) }
}

/**
 * "Administrar perfiles": the account's profiles from the server; a profile opens its edit sheet
 * ([onEdit] with its id), the delete button asks first and then removes it on the server, and the
 * add card ([onCreate]) shows while more profiles can be created.
 */
@Composable
fun ProfileManagementScreen(onBack: () -> Unit, onEdit: (Int) -> Unit, onCreate: () -> Unit) {
    // These holders are shared: the item content and the delete confirmation both receive the
    // list, the selected profile and the editing and deleting flags.
    val context = LocalContext.current
    val repository = remember { DataRepository(context) }
    val scope = rememberCoroutineScope()
    val profiles = remember { mutableStateOf<List<Profile>>(emptyList()) }
    val selected = remember { mutableStateOf<Profile?>(null) }
    val editing = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf(false) }
    val canCreate = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf("") }

    // Runs once on entry. Success fills the list and canCreate, failure stores the message or a
    // fixed fallback, and loading ends either way.
    LaunchedEffect(Unit) {
        repository.getProfiles()
            .onSuccess {
                profiles.value = it.profiles
                canCreate.value = it.canCreateMore
            }
            .onFailure { error.value = it.message ?: "Error al cargar perfiles" }
        loading.value = false
    }

    Scaffold(topBar = { ProfileTopBar("Administrar Perfiles", onBack) }, containerColor = colorBackground) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(16.dp))
            Text("Toca un perfil para editarlo", color = colorMuted, fontSize = 14.sp)
            Spacer(Modifier.height(32.dp))
            // After a failed load the row still appears, empty and without the add card, since
            // canCreate is set only on success.
            if (loading.value) {
                CircularProgressIndicator(color = colorAccent)
            } else {
                val onProfileSelected: (Profile) -> Unit = { onEdit(it.id) }
                val list = profiles.value
                // A new item-content object is built on each recomposition of this branch from the
                // current snapshot. The holders it gets are the remembered ones, so they stay the
                // same objects.
                val itemContent = ManagedProfileItemContent(list, onProfileSelected, profiles, selected, editing, deleting)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(32.dp), contentPadding = PaddingValues(horizontal = 24.dp)) {
                    @Suppress("UNCHECKED_CAST")
                    items(list.size, itemContent = itemContent as @Composable LazyItemScope.(Int) -> Unit)
                    if (canCreate.value) {
                        item { AddProfileCard(onCreate) }
                    }
                }
            }
            // The error text shows below the row or the spinner whenever it is non-empty.
            if (error.value.isNotEmpty()) {
                Spacer(Modifier.height(24.dp))
                Text(error.value, color = colorError)
            }
        }
    }

    // The confirmation sits outside the Scaffold and shows only while deleting is true and a
    // profile is selected.
    val target = selected.value
    if (deleting.value && target != null) {
        // Confirm launches DeleteProfileAction in the screen's scope with the repository and the
        // holders. Dismiss only clears deleting and leaves selected as it was.
        ProfileSheets.ProfileDetailSheet(
            profile = target,
            message = "¿Eliminar el perfil \"${target.name}\"?",
            onConfirm = { scope.launch { DeleteProfileAction(repository, selected, profiles, deleting, error) } },
            onDismiss = { deleting.value = false },
        )
    }
}

/**
 * The edit sheet of one profile: name, avatar, kids flag and PIN loaded from the server; saving
 * updates the profile on the server (and the stored active profile) and closes the sheet.
 */
@Composable
fun ProfileDetailSheet(profileId: Int, onDismiss: () -> Unit, onEdit: () -> Unit) {
    val context = LocalContext.current
    val repository = remember { DataRepository(context) }
    val scope = rememberCoroutineScope()
    val isLoading = remember { mutableStateOf(true) }
    val avatarUrl = remember { mutableStateOf<String?>(null) }
    val avatar = remember { mutableStateOf<String?>(null) }
    val avatars = remember { mutableStateOf<List<ProfileAvatar>>(emptyList()) }
    val avatarUrls = remember { mutableStateOf<List<String>>(emptyList()) }
    val name = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val showAvatarDialog = remember { mutableStateOf(false) }
    // kids may be null as the loader fills it. The form reads isKids instead, where only true
    // counts.
    val kids = remember { mutableStateOf<Boolean?>(false) }
    val isKids = remember { mutableStateOf(false) }
    val hasPin = remember { mutableStateOf(false) }
    val pin = remember { mutableStateOf("") }
    val isSaving = remember { mutableStateOf(false) }

    // Avatars load before the profile, one after the other, so the avatar list is already set by
    // the time ProfileLoader runs. A failed avatar load leaves both lists empty, and the profile
    // load still runs.
    LaunchedEffect(profileId) {
        repository.getAvatars().onSuccess { list ->
            avatars.value = list
            avatarUrls.value = list.map { it.imageUrl }
        }
        // The loader is built with the holders and invoked at once. isLoading is passed to it and
        // is not cleared in this effect.
        ProfileLoader(repository, profileId, name, avatar, avatarUrl, avatars, kids, hasPin, pin, isLoading)()
        // Example: null or false in kids both give isKids false.
        isKids.value = kids.value == true
    }

    Scaffold(topBar = { ProfileTopBar("Editar Perfil", onDismiss) }, containerColor = colorBackground) { padding ->
        val content = remember(profileId) {
            ProfileEditContent(
                isLoading, avatarUrl, scope, repository, profileId, onEdit, name, error, showAvatarDialog,
                isKids, hasPin, pin, isSaving, avatar, avatarUrls,
            )
        }
        content.Content(padding)
    }
}

/** A tap on a profile card of the picker row (open the PIN dialog, or select it at once). */
@Suppress("UNCHECKED_CAST")
fun ProfileClickHandler(
    profile: Profile, selectedProfile: MutableState<*>, pinText: MutableState<*>, showPinDialog: MutableState<*>,
    scope: CoroutineScope, isLaunching: MutableState<*>, pendingProfile: MutableState<*>, repository: DataRepository,
    onUnlocked: () -> Unit, snackbarHostState: androidx.compose.material3.SnackbarHostState,
): () -> Unit = ProfileClickAction(
    profile, selectedProfile, pinText, showPinDialog, scope, isLaunching, pendingProfile, repository, onUnlocked, snackbarHostState,
) as () -> Unit

/** The activation card's "Canjear código": the same activation as ResetAction. */
typealias RedeemCodeAction = ResetAction

/** The activation card's composable slots. */
object ProfileComposables {
    /** The code field's "XXXX-XXXX-XXXX" placeholder. */
    @Suppress("UNCHECKED_CAST")
    val codePlaceholder: @Composable () -> Unit
        get() = AccountLambdas.CardNumberPlaceholderLambda as @Composable () -> Unit
}
