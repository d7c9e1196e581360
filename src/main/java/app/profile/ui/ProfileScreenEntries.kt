/*
 * Exposes the profile composables as static entries that take untyped Function0/Function1 lambdas,
 * a Composer and a changed bit mask. Each entry casts its lambdas back to Kotlin function types
 * and runs the real composable through callComposable with the caller's composer. Colours cross
 * this boundary as Longs: packed() keeps the 64 bits of a Color, and Color(long.toULong())
 * rebuilds the same colour on the way back. Where an entry takes a default mask, bits 16 and 32
 * say which optional arguments to replace with their defaults. ProfileSheets and ProfileList also
 * draw a delete dialog and an action row directly.
 */
package app.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.members.callComposable
import com.velnovex.zalvolia.data.model.Profile

// The profile screens under the names the navigation graph and the restart lambdas call
// them by. Plain-code entries take the caller's composer; colours for Java callers are packed.

/** A colour packed the way the Java code passes colours. */
internal fun Color.packed(): Long = value.toLong()

/** Profile selection (route profile_select) and the profile edit form's holders. */
object ProfileScreenKt {
    const val DefaultIndex = 0

    // Qualified because the field has the same name as the top-level colour; written bare inside
    // this object, it would refer to the field itself.
    @JvmField val SelectedTintColor: Long = app.profile.ui.SelectedTintColor.packed()

    /** The edit screen's top bar colour. */
    @JvmField val ShadowColor: Long = TrackColor.packed()

    // Forwards to the top-level isStateTrue, since this object declares no member of that name.
    @JvmStatic
    fun readFlag(state: MutableState<Boolean>): Boolean = isStateTrue(state)

    /** "Who is watching": pick a profile (main), add one, manage them, or leave (login). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun AddProfileButton(
        onProfileSelected: Function0<*>,
        onCreateProfile: Function0<*>,
        onEditProfiles: Function0<*>,
        onClose: Function0<*>,
        composer: Composer,
        changed: Int,
    ) = callComposable(composer, changed) {
        // The casts only check that each argument is a Function0, because generic arguments are
        // erased; the result is passed as ProfilesScreen's nullable onClose, so a failed load
        // calls it.
        ProfilesScreen(
            onProfileSelected as () -> Unit,
            onCreateProfile as () -> Unit,
            onEditProfiles as () -> Unit,
            onClose as () -> Unit,
        )
    }

    /** [OptionCard]; bit 16 of [default] keeps selected false, bit 32 the default tint. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun OptionCard(
        icon: ImageVector, title: String, subtitle: String, onClick: Function0<*>, selected: Boolean, color: Long,
        composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer, changed) {
        // Qualified so the call reaches the top-level composable and not this nine-argument entry.
        // 'default and 16 == 0' parses as '(default and 16) == 0'. With default = 48, both bits
        // are set, so selected becomes false and the default tint is used; with default = 0, both
        // selected and color pass through as given.
        app.profile.ui.OptionCard(
            icon, title, subtitle, onClick as () -> Unit,
            default and 16 == 0 && selected,
            if (default and 32 != 0) app.profile.ui.SelectedTintColor else Color(color.toULong()),
        )
    }
}

/** The create form's holders. */
object ProfileScreensKt {
    /**
     * Compile-time constant, so Java and Kotlin callers inline its value.
     */
    const val initialIndex = 0

    /**
     * Qualified for the same reason as SelectedTintColor: the fields share the names of the
     * top-level colours they pack.
     */
    @JvmField val colorMuted: Long = app.profile.ui.colorMuted.packed()
    @JvmField val colorError: Long = app.profile.ui.colorError.packed()

    /**
     * Qualified to reach the top-level function; the bare name would call this member and recurse
     * without end.
     */
    @JvmStatic
    fun isStateTrue(state: MutableState<Boolean>): Boolean = app.profile.ui.isStateTrue(state)

    /** [ProfileOptionItem]; bit 16 of [default] keeps selected false, bit 32 the default colour. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun ProfileOptionItem(
        icon: ImageVector, title: String, subtitle: String, onClick: Function0<*>, selected: Boolean, color: Long,
        composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer, changed) {
        // Same default mask as OptionCard, except that bit 32 falls back to colorAccent and not to
        // the selected tint.
        app.profile.ui.ProfileOptionItem(
            icon, title, subtitle, onClick as () -> Unit,
            default and 16 == 0 && selected,
            if (default and 32 != 0) colorAccent else Color(color.toULong()),
        )
    }
}

/** The manage screen's colours as its top bar reads them. */
object ProfileScreensKt2 {
    /**
     * The top-level colorBackground, packed into a Long like the other colour holders.
     */
    @JvmField val backgroundColor: Long = colorBackground.packed()
}

/** Route profile_create. */
object CreateProfileScreenKt {
    /**
     * Each route entry here casts its lambdas and composes the Kotlin screen with the caller's
     * composer and changed bits.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun CreateProfileScreen(onBack: Function0<*>, onProfileCreated: Function0<*>, composer: Composer, changed: Int) =
        callComposable(composer, changed) { CreateProfileScreen(onBack as () -> Unit, onProfileCreated as () -> Unit) }
}

/** Route profile_manage. */
object ProfileManagementScreenKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun ProfileManagementScreen(onBack: Function0<*>, onEdit: Function1<*, *>, onCreate: Function0<*>, composer: Composer, changed: Int) =
        callComposable(composer, changed) {
            // The three-argument call inside the lambda resolves to the top-level screen, because
            // this five-argument member does not fit it; onEdit receives the Int profile id.
            ProfileManagementScreen(onBack as () -> Unit, onEdit as (Int) -> Unit, onCreate as () -> Unit)
        }
}

/** Route profile_edit/{profileId}. */
object ProfileDetailSheetKt {
    /**
     * profileId is handed through unchanged as the route's Int argument.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun ProfileDetailSheet(profileId: Int, onDismiss: Function0<*>, onEdit: Function0<*>, composer: Composer, changed: Int) =
        callComposable(composer, changed) { ProfileDetailSheet(profileId, onDismiss as () -> Unit, onEdit as () -> Unit) }
}

/** The management screen and its delete confirmation, as their restart lambdas call them. */
object ProfileSheets {
    /**
     * Forwards to the profile_manage route entry, so both callers share one implementation.
     */
    @JvmStatic
    fun ProfileManagementScreen(onBack: Function0<*>, onEdit: Function1<*, *>, onCreate: Function0<*>, composer: Composer, changed: Int) =
        ProfileManagementScreenKt.ProfileManagementScreen(onBack, onEdit, onCreate, composer, changed)

    /** Asks before deleting [profile]: [message] is the question, [onConfirm] deletes. */
    @Composable
    @JvmStatic
    fun ProfileDetailSheet(profile: Profile, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        // The dialog is shown for as long as the caller composes it: onConfirm only reports the
        // choice, and hiding the dialog is left to the caller. An empty message falls back to a
        // question that names the profile, and dismissing by back or outside touch calls the same
        // onDismiss as the cancel button.
        AlertDialog(
            onDismissRequest = onDismiss,
            containerColor = colorCard,
            title = { Text("Eliminar perfil", color = colorPrimaryText, fontWeight = FontWeight.Bold) },
            text = { Text(message.ifEmpty { "¿Eliminar el perfil \"${profile.name}\"?" }, color = colorMuted) },
            confirmButton = { TextButton(onClick = onConfirm) { Text("Eliminar", color = colorError) } },
            dismissButton = { TextButton(onClick = onDismiss) { TextButtonContent.CancelButton.Content(this) } },
        )
    }
}

/** The profile picker's row of account actions. */
object ProfileList {
    /**
     * "Administrar perfiles", "Agregar perfil" and "Cerrar Sesión"; [onBack] leaves the picker
     * (shown as "Cancelar").
     */
    @Composable
    @JvmStatic
    fun ProfileActions(onManageProfiles: () -> Unit, onAddProfile: () -> Unit, onLogout: () -> Unit, onBack: () -> Unit) {
        // The buttons sit in one row, 16dp apart, on the screen background, so their order is also
        // the left-to-right D-pad focus order.
        Row(
            modifier = Modifier.background(colorBackground).padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Three labels come from TextButtonContent, which receives the button's RowScope as
            // this; only "Agregar perfil" is written in place.
            TextButton(onClick = onManageProfiles) { TextButtonContent.ManageProfilesButton.Content(this) }
            TextButton(onClick = onAddProfile) { Text("Agregar perfil", color = colorPrimaryText) }
            TextButton(onClick = onLogout) { TextButtonContent.LogoutButton.Content(this) }
            TextButton(onClick = onBack) { TextButtonContent.CancelButton.Content(this) }
        }
    }

    /** The PIN dialog of a locked profile (see ProfilesScreen.kt). */
    @Composable
    @JvmStatic
    fun ProfileItem(profile: Profile, errorText: String, onDismiss: () -> Unit, onPinEntered: (String) -> Unit) =
        PinDialog(profile, errorText, onDismiss, onPinEntered)
}
