/*
 * Shows the profile picker: loads the account's profiles, lays out one card per profile plus an
 * add tile, and sends a click either straight to selection or, for a profile with a four-character
 * PIN, to a PIN dialog. toAvatarStyle turns each profile's avatar path into the colour, emoji
 * label or image URL that the cards and the dialog draw. PinDialog reports every complete
 * four-digit entry upward and expects the caller to feed back errorText and to stop composing it
 * on success. The classes and objects at the end expose the same card, add tile, loading
 * placeholders and PIN rule to lazy lists and to callers that pass a composer.
 */
package app.profile.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.velnovex.zalvolia.data.model.Profile
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.zalvolia.repo.UserSessionHolder
import tv.tvCard
import tv.tvFocusBorder

/**
 * Avatar choices keyed by the part of a stored path between "avatars/" and ".png". toAvatarStyle
 * takes the first entry whose key matches, so keys must stay unique; colours may repeat, as panda
 * and rabbit share one.
 */
private val avatarOptions = listOf(
    AvatarOption("fox",     "🦊", Color(0xFFFF9800), "Zorro"),
    AvatarOption("panda",   "🐼", Color(0xFFE91E63), "Panda"),
    AvatarOption("lion",    "🦁", Color(0xFFFFC107), "León"),
    AvatarOption("dragon",  "🐲", Color(0xFF4CAF50), "Dragón"),
    AvatarOption("unicorn", "🦄", Color(0xFF9C27B0), "Unicornio"),
    AvatarOption("alien",   "👽", Color(0xFF673AB7), "Alien"),
    AvatarOption("robot",   "🤖", Color(0xFF607D8B), "Robot"),
    AvatarOption("ghost",   "👻", Color(0xFF9E9E9E), "Fantasma"),
    AvatarOption("ninja",   "🥷", Color(0xFF3F51B5), "Ninja"),
    AvatarOption("bear",    "🐻", Color(0xFF795548), "Oso"),
    AvatarOption("tiger",   "🐯", Color(0xFFFF5722), "Tigre"),
    AvatarOption("rabbit",  "🐰", Color(0xFFE91E63), "Conejo"),
)

/**
 * Palette shared by the cards, the add tile and the PIN dialog; the non-private values can also be
 * read by other files.
 */
val primaryColor           = Color(0xFF9B6DFF)
private val secondaryColor = Color(0xFFE040FB)
private val accentColor    = Color(0xFF00E5FF)
val surfaceColor           = Color(0xFF0A0A0F)
private val cardColor      = Color(0xFF1A1A24)
val whiteColor             = Color.White
val defaultNameColor       = Color(0xFF8A8A9A)
private val kidsColor      = Color(0xFF4CAF50)
private val warningColor   = Color(0xFFFF5252)

// Resolves an avatar path to a remote URL, a known emoji avatar, or a plain colour.
fun toAvatarStyle(avatarPath: String): AvatarDisplayInfo {
    val raw = avatarPath
    // This check comes first, so any path starting with "http" is used as the image URL exactly as
    // given, with the primary colour and no emoji label, and never reaches the key or colour-word
    // tests.
    if (raw.startsWith("http")) return AvatarDisplayInfo(primaryColor, "", raw)
    // Only one leading "avatars/" and one trailing ".png" are removed: "avatars/fox.png" becomes
    // "fox" and a bare "fox" stays "fox", so both forms find the same entry.
    val key = raw.removePrefix("avatars/").removeSuffix(".png")
    // The return inside let leaves toAvatarStyle at once with the option's colour and emoji and no
    // URL.
    avatarOptions.firstOrNull { it.key == key }?.let { return AvatarDisplayInfo(it.color, it.emoji, null) }
    // Otherwise the first colour word found anywhere in the raw path picks the tint, tested in
    // this order. "avatars/red_blue.png" gives blue, because "blue" is tested before "red"; an
    // empty path, or one with no such word, gets the primary colour.
    val color = when {
        "blue"   in raw -> Color(0xFF2196F3)
        "red"    in raw -> Color(0xFFF44336)
        "green"  in raw -> Color(0xFF4CAF50)
        "yellow" in raw -> Color(0xFFFFC107)
        "purple" in raw -> Color(0xFF9C27B0)
        else            -> primaryColor
    }
    // Fallbacks carry no label, so ProfileCard draws the name's initials over this colour.
    return AvatarDisplayInfo(color, "", null)
}

/**
 * A PIN counts only when it is not blank, is not the text "null", and is exactly four characters.
 * "0420" locks the profile, while "12345" or "null" leave it open. This is the same length that
 * PinDialog's input is capped at.
 */
private fun Profile.hasPin(): Boolean =
    !pin.isNullOrBlank() && pin != "null" && pin.length == 4

/**
 * The tile that starts profile creation, built at the same size and with the same focus pop and
 * name colour as ProfileCard, so the row stays even.
 */
@Composable
private fun AddProfileButton(onClick: () -> Unit) {
    // Set from onFocusChanged below, where hasFocus counts as well as isFocused, so the tile stays
    // enlarged while focus is on anything inside it.
    var focused by remember { mutableStateOf(false) }
    // A spring with damping 0.5 overshoots past 1.15 and settles back, which gives the focus pop;
    // on losing focus it springs back to 1.
    val popScale by animateFloatAsState(
        targetValue   = if (focused) 1.15f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        label         = "popScale"
    )
    val nameColor by animateColorAsState(
        targetValue = if (focused) whiteColor else defaultNameColor,
        label       = "nameColor"
    )

    // The scale layer is applied before the border, the click handling and the padding, so all
    // three grow together; because padding comes after tvCard, the 12dp margin is part of the
    // focusable, clickable area.
    Column(
        modifier            = Modifier
            .onFocusChanged { focused = it.isFocused || it.hasFocus }
            .graphicsLayer {
                scaleX = popScale
                scaleY = popScale
            }
            .tvFocusBorder(RoundedCornerShape(16.dp), 3.dp)
            .tvCard(onClick = onClick)
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 110dp, the same size as a profile card's avatar box, so the add tile lines up with the
        // cards.
        Box(
            modifier = Modifier
                .size(110.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(cardColor)
                .border(
                    2.dp,
                    Brush.linearGradient(listOf(primaryColor.copy(alpha = 0.3f), secondaryColor.copy(alpha = 0.3f))),
                    RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .border(2.dp, Brush.linearGradient(listOf(primaryColor, secondaryColor)), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector        = Icons.Default.Add,
                    contentDescription = "Agregar perfil",
                    tint               = primaryColor,
                    modifier           = Modifier.size(36.dp)
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        // The label turns bold and white only while focused, following the same focused flag as
        // the scale.
        Text(
            text       = "Agregar",
            fontSize   = 18.sp,
            color      = nameColor,
            fontWeight = if (focused) FontWeight.Bold else FontWeight.Medium
        )
    }
}

@Composable
internal fun PinDialog(
    profile: Profile,
    errorText: String,
    onDismiss: () -> Unit,
    onPinEntered: (String) -> Unit
) {
    // Only the colour and emoji label of the style are used here; an image URL is ignored in the
    // dialog.
    val style = toAvatarStyle(profile.avatar)
    // Holds digits only, at most four, as enforced by onValueChange below.
    val pinInput = remember { mutableStateOf("") }
    // shake is a horizontal offset in pixels for the error wobble; entry is the dialog's fade-in
    // alpha, from 0 to 1.
    val shake = remember { Animatable(0f) }
    val entry = remember { Animatable(0f) }

    // Runs once per dialog composition, fading the content in over 300 ms.
    LaunchedEffect(Unit) {
        entry.animateTo(1f, tween(300))
    }
    // Each PIN sent counts, so an error clears the entered PIN and shakes the dialog even when the
    // message is the same as the last one.
    val attempts = remember { mutableIntStateOf(0) }
    // Example: the user types "1111" and it is wrong; the caller sets errorText to "PIN
    // incorrecto" and attempts goes from 0 to 1, so this effect restarts, empties the field, jumps
    // 24px to the side and springs back to 0 with several wobbles. An empty errorText does
    // nothing, which is why the caller clears the error before opening the dialog.
    LaunchedEffect(errorText, attempts.intValue) {
        if (errorText.isNotEmpty()) {
            pinInput.value = ""
            shake.snapTo(24f)
            shake.animateTo(0f, spring(dampingRatio = 0.2f, stiffness = 600f))
        }
    }
    // Restarts on every change of the text but reports only at exactly four digits. Clearing the
    // field after an error restarts it with an empty string, which reports nothing; attempts is
    // raised after onPinEntered, so the error effect sees whatever errorText the callback set.
    LaunchedEffect(pinInput.value) {
        if (pinInput.value.length == 4) {
            onPinEntered(pinInput.value)
            attempts.intValue++
        }
    }

    // Loops the lock icon's alpha between 0.4 and 0.9, taking 1800 ms each way.
    val inf = rememberInfiniteTransition(label = "pinGlow")
    val glow by inf.animateFloat(
        initialValue  = 0.4f,
        targetValue   = 0.9f,
        animationSpec = infiniteRepeatable(tween(1800, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label         = "lockGlow"
    )

    // usePlatformDefaultWidth = false lets the card take its content's width. Back or an outside
    // touch calls onDismiss, but the dialog only goes away when the caller stops composing it.
    Dialog(
        onDismissRequest = onDismiss,
        properties       = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier            = Modifier
                .graphicsLayer {
                    alpha = entry.value
                    translationX = shake.value
                }
                .clip(RoundedCornerShape(24.dp))
                .background(cardColor)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Only avatars matched by key have an emoji to show.
            if (style.label.isNotEmpty()) {
                Text(text = style.label, fontSize = 44.sp)
            }
            Icon(
                imageVector        = Icons.Default.Lock,
                contentDescription = null,
                tint               = style.color,
                modifier           = Modifier.size(32.dp).alpha(glow)
            )
            Text(
                text       = profile.name,
                color      = whiteColor,
                fontSize   = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // Input is filtered to digits and cut to four, so typing "12a345" leaves "1234" and
            // the field can never grow past the length that sends the PIN. The text is masked on
            // screen and the numeric password keyboard is requested.
            OutlinedTextField(
                value                = pinInput.value,
                onValueChange        = { pinInput.value = it.filter { c -> c.isDigit() }.take(4) },
                singleLine           = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions      = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
            )
            // The message stays under the field until the caller changes errorText.
            if (errorText.isNotEmpty()) {
                Text(text = errorText, color = warningColor, fontSize = 14.sp)
            }
        }
    }
}

/**
 * One avatar tile with its name. Focus and press change its scale; a lock badge marks a profile
 * that has a PIN and a tag marks a kids profile.
 */
@Composable
internal fun ProfileCard(
    profile: Profile,
    onClick: () -> Unit
) {
    // pressed is set by a click and cleared 150 ms later by the effect at the end of this
    // function.
    var pressed by remember { mutableStateOf(false) }
    var focused by remember { mutableStateOf(false) }
    val style = toAvatarStyle(profile.avatar)

    // A press takes priority over focus: 0.95 while pressed, 1.15 while focused, otherwise 1.
    val popScale = animateFloatAsState(
        targetValue   = if (pressed) 0.95f else if (focused) 1.15f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        label         = "popScale"
    ).value

    val nameColor = animateColorAsState(
        targetValue = if (focused) whiteColor else defaultNameColor,
        label       = "nameColor"
    ).value

    // Unlike the add tile, only direct focus (isFocused) counts here.
    Column(
        modifier            = Modifier
            .onFocusChanged { focused = it.isFocused }
            .graphicsLayer {
                scaleX = popScale
                scaleY = popScale
            }
            .tvFocusBorder(RoundedCornerShape(16.dp), 3.dp)
            .tvCard(onClick = {
                pressed = true
                onClick()
            })
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a URL, the box behind the image is a flat card colour (a gradient of one colour);
        // otherwise the avatar colour fades to half alpha.
        Box(
            modifier = Modifier
                .size(110.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    if (style.resolvedUrl != null)
                        Brush.linearGradient(listOf(cardColor, cardColor))
                    else
                        Brush.linearGradient(listOf(style.color, style.color.copy(alpha = 0.5f)))
                )
                .border(
                    2.dp,
                    Brush.linearGradient(listOf(whiteColor.copy(alpha = 0.15f), Color.Transparent)),
                    RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The content is chosen in this order: the remote image, then the emoji of a known
            // avatar, then initials.
            if (style.resolvedUrl != null) {
                AvatarImage(
                    style.resolvedUrl,
                    profile.name,
                    Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp)),
                    ContentScale.Crop
                )
            } else if (style.label.isNotEmpty()) {
                Text(text = style.label, fontSize = 44.sp)
            } else {
                // The first two characters, upper-cased: "maría" gives "MA", a one-letter name
                // shows one letter, and an empty name shows nothing.
                Text(
                    text       = profile.name.take(2).uppercase(),
                    color      = whiteColor,
                    fontSize   = 36.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // Uses the same hasPin test that ProfilesScreen uses to route a click to the PIN
            // dialog, so the badge and the dialog always agree.
            if (profile.hasPin()) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(6.dp)
                        .size(26.dp)
                        .clip(CircleShape)
                        .background(
                            Brush.linearGradient(
                                listOf(surfaceColor.copy(alpha = 0.95f), surfaceColor.copy(alpha = 0.8f))
                            )
                        )
                        .border(1.dp, style.color.copy(alpha = 0.5f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector        = Icons.Default.Lock,
                        contentDescription = "Protegido",
                        tint               = style.color,
                        modifier           = Modifier.size(16.dp)
                    )
                }
            }
            // The kids tag goes in the top-right corner, away from the lock badge in the
            // bottom-right.
            if (profile.isKids) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Brush.linearGradient(listOf(kidsColor, kidsColor.copy(alpha = 0.8f)))),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text       = "KIDS",
                        color      = whiteColor,
                        fontSize   = 11.sp,
                        fontWeight = FontWeight.Black,
                        modifier   = Modifier.padding(horizontal = 6.dp, vertical = 3.dp)
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        // Kept to one line, with an ellipsis for long names.
        Text(
            text       = profile.name,
            color      = nameColor,
            fontSize   = 18.sp,
            fontWeight = if (focused) FontWeight.Bold else FontWeight.Medium,
            textAlign  = TextAlign.Center,
            overflow   = TextOverflow.Ellipsis,
            maxLines   = 1
        )
    }

    // Releases the pressed state shortly after a click.
    LaunchedEffect(pressed) {
        // Keyed on pressed, so a second click while it is still true does not restart the 150 ms
        // timer; the shrink ends 150 ms after the first click.
        if (pressed) {
            delay(150)
            pressed = false
        }
    }
}

/**
 * Owns all of the picker's state: the profile list, the loading flag, whether an add tile is
 * shown, and the pending PIN profile with its error text.
 */
@Composable
fun ProfilesScreen(
    onProfileSelected: () -> Unit,
    onCreateProfile: () -> Unit,
    onEditProfiles: () -> Unit,
    onClose: (() -> Unit)?
) {
    val context        = LocalContext.current
    // The session holder is built once from the context and kept across recompositions.
    val sessionHolder  = remember { UserSessionHolder(context) }
    val scope          = rememberCoroutineScope()

    val snackbarHostState = remember { androidx.compose.material3.SnackbarHostState() }

    var profiles           by remember { mutableStateOf(listOf<Profile>()) }
    var loading            by remember { mutableStateOf(true) }
    var canCreate          by remember { mutableStateOf(true) }
    var showPinDialog      by remember { mutableStateOf(false) }
    var pendingPinProfile  by remember { mutableStateOf<Profile?>(null) }
    var activeProfile      by remember { mutableStateOf<Profile?>(null) }
    var managingProfiles   by remember { mutableStateOf(false) }
    var fetchError         by remember { mutableStateOf<String?>(null) }

    // Loads once, when the screen enters composition. A null result calls onClose when one is
    // given and leaves the list empty; in both cases loading ends, and canCreate is queried only
    // after a successful load.
    LaunchedEffect(Unit) {
        val loaded = sessionHolder.loadProfiles()
        if (loaded == null) {
            onClose?.invoke()
        } else {
            profiles = loaded
            canCreate = sessionHolder.canCreateProfile()
        }
        loading = false
    }

    Scaffold(
        snackbarHost    = { androidx.compose.material3.SnackbarHost(snackbarHostState) },
        containerColor  = surfaceColor
    ) { padding ->
        Box(
            modifier         = Modifier.fillMaxSize().padding(padding),
            contentAlignment = Alignment.Center
        ) {
            // The spinner replaces the row and the manage button until the load finishes.
            if (loading) {
                CircularProgressIndicator(color = primaryColor)
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment     = Alignment.CenterVertically
                ) {
                    // A click takes one of three routes: in manage mode it opens editing; a
                    // profile with a PIN opens the dialog; otherwise the profile is selected.
                    profiles.forEach { profile ->
                        ProfileCard(profile = profile, onClick = {
                            if (managingProfiles) {
                                onEditProfiles()
                            } else if (profile.hasPin()) {
                                // The previous error is cleared before the dialog opens, so it
                                // starts without a message and its shake effect does not fire.
                                fetchError = null
                                pendingPinProfile = profile
                                showPinDialog = true
                            } else {
                                activeProfile = profile
                                // Navigation waits until selectProfile has returned, because both
                                // calls run in order in the same coroutine.
                                scope.launch {
                                    sessionHolder.selectProfile(profile)
                                    onProfileSelected()
                                }
                            }
                        })
                    }
                    // The add tile appears only when the holder allowed creation at load time.
                    if (canCreate) {
                        AddProfileButton(onClick = onCreateProfile)
                    }
                }
                // Once loading is over, the manage button is always shown, bottom-centre, whatever
                // the list holds.
                TextButton(
                    onClick = onEditProfiles,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp)
                ) {
                    TextButtonContent.ManageProfilesButton.Content(this)
                }
            }

            // A local copy of the delegated state, so it can be smart-cast to non-null and the
            // dialog's callbacks keep the profile it was opened for.
            val pinProfile = pendingPinProfile
            if (showPinDialog && pinProfile != null) {
                PinDialog(
                    profile       = pinProfile,
                    errorText     = fetchError.orEmpty(),
                    onDismiss     = {
                        showPinDialog = false
                        pendingPinProfile = null
                    },
                    onPinEntered  = { pin ->
                        if (pin == pinProfile.pin) {
                            // On a match, the dialog closes and the profile is selected and
                            // entered exactly as an unlocked profile is.
                            showPinDialog = false
                            activeProfile = pinProfile
                            scope.launch {
                                sessionHolder.selectProfile(pinProfile)
                                onProfileSelected()
                            }
                        } else {
                            // A wrong PIN sets the same text every time; PinDialog's attempts key
                            // still replays the clear and the shake, and a snackbar repeats the
                            // message.
                            fetchError = "PIN incorrecto"
                            scope.launch { snackbarHostState.showSnackbar("PIN incorrecto") }
                        }
                    }
                )
            }
        }
    }
}

/** The picker row's "Agregar" item, as its lazy item lambda (item scope, composer, changed). */
class LazyItemContent(private val onAdd: () -> Unit, @Suppress("unused") private val kind: Int) :
    Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Composes the add tile under the caller's composer and changed bits; the item scope is not
     * used.
     */
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.compose.members.callComposable(composer, changed) { AddProfileButton(onClick = onAdd) }
}

/**
 * The "¿Quién está viendo?" row: loads the account's profiles (a deleted account signs out and
 * calls [onDismiss]), then one card per profile ([ProfileClickHandler]: the PIN dialog, or the
 * selection with the entering overlay; [onComplete] once a profile is entered).
 */
internal class ProfileRowContent(
    @Suppress("unused") private val busyState: androidx.compose.runtime.MutableState<Boolean>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val repository: app.zalvolia.repo.DataRepository,
    private val onDismiss: () -> Unit,
    private val pinProfileState: androidx.compose.runtime.MutableState<Profile?>,
    private val pinText: androidx.compose.runtime.MutableState<String>,
    private val pinDialogState: androidx.compose.runtime.MutableState<Boolean>,
    private val overlayState: androidx.compose.runtime.MutableState<Boolean>,
    private val pendingProfile: androidx.compose.runtime.MutableState<Profile?>,
    private val snackbarHostState: androidx.compose.material3.SnackbarHostState,
    @Suppress("unused") private val errorState: androidx.compose.runtime.MutableState<String?>,
    private val onComplete: () -> Unit,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    /**
     * The whole row goes into the list as a single item, so the list scrolls it as one unit.
     */
    override fun invoke(listScope: androidx.compose.foundation.lazy.LazyListScope) {
        listScope.item { Cards() }
    }

    @Composable
    private fun Cards() {
        // These states are remembered inside the item's composition and start over if the item
        // leaves composition.
        val profiles = remember { mutableStateOf(listOf<Profile>()) }
        val canCreate = remember { mutableStateOf<Boolean?>(null) }
        val loading = remember { mutableStateOf(true) }
        // Loads once per composition of the item; loadProfiles fills the list, the create flag and
        // the loading flag.
        LaunchedEffect(Unit) { loadProfiles(repository, onDismiss, profiles, canCreate, loading) }
        // The early return shows only the placeholders until loading becomes false.
        if (loading.value) {
            ShimmerProfileSection()
            return
        }
        Row(horizontalArrangement = Arrangement.spacedBy(36.dp)) {
            profiles.value.forEach { profile ->
                val onClick = remember(profile) {
                    ProfileClickHandler(
                        profile, pinProfileState, pinText, pinDialogState, scope, overlayState, pendingProfile, repository,
                        onComplete, snackbarHostState,
                    )
                }
                ProfileCard(profile, onClick)
            }
        }
    }
}

/** Three pulsing card outlines while the profiles load. */
@Composable
internal fun ShimmerProfileSection() {
    // Pulses alpha between 0.3 and 0.7, taking 900 ms each way.
    val pulse by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0.3f, targetValue = 0.7f,
        animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse), label = "shimmerAlpha",
    )
    Row(horizontalArrangement = Arrangement.spacedBy(36.dp)) {
        // Three placeholders, the size of a card's avatar box and 36dp apart like the real row.
        repeat(3) {
            Box(Modifier.size(110.dp).alpha(pulse).clip(RoundedCornerShape(16.dp)).background(cardColor))
        }
    }
}

/** The "entering the profile" overlay for [profile]. */
@Composable
internal fun androidx.compose.animation.AnimatedVisibilityScope.SelectedProfileOverlay(profile: Profile) {
    // Remembered per profile, so a different profile gets a new holder.
    val state = remember(profile) { mutableStateOf<Profile?>(profile) }
    // Passes the current composer and a changed mask of 0, leaving ProfileLoadingOverlay to
    // compare its inputs itself.
    ProfileLoadingOverlay(state).Content(this, androidx.compose.runtime.currentComposer, 0)
}

/** This file's PIN check, for the click handlers. */
object ProfileScreenKt3 {
    const val initialValue = 0

    /**
     * Public access to the file-private extension, so click handlers elsewhere apply the same
     * four-character rule as the cards.
     */
    @JvmStatic
    fun hasPin(profile: Profile): Boolean = profile.hasPin()
}
