/*
 * Builds the account tab from shared Compose states. A one-time effect loads the user and
 * subscription into them. A second effect turns an invalid subscription into an expiry result for
 * the redeem card. The layout reads the states to draw the account card, the optional redeem and
 * activation cards and the three action buttons. The redeem, activation and logout-confirm parts
 * are separate composable objects, each built once per composition and handed the states it reads
 * and writes. drawActionButton and the Long colour fields expose the button and the colours to
 * Java callers.
 */
package app.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.members.callComposable
import app.detail.RedeemCodeScreen
import app.player.ScreenComposable
import app.zalvolia.repo.AccessCheckResult
import app.zalvolia.repo.AccessStatus
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.data.model.User

/**
 * The Perfil tab: the signed-in account and its subscription (type, status, days remaining, from
 * the server and stored back into the session), the "Suscripción expirada" card with its
 * activation form while the subscription is not valid, "Activar Código", "Administrar perfiles"
 * and "Cerrar Sesión" (with its confirmation).
 */
object AccountScreen {
    const val initialIndex = 0

    val colorGold: Color = Color(0xFFFFC857)
    /**
     * Long forms of the colours, as static fields for Java callers, which cannot take Compose's
     * inline Color class directly.
     */
    @JvmField val colorWhite: Long = Color.White.packed()
    @JvmField val colorGrey: Long = colorMuted.packed()
    @JvmField val colorPink: Long = colorAccentPink.packed()

    /** The labels of the account's three actions, in the order they are drawn. */
    @JvmField val itemList: List<String> = listOf("Activar Código", "Administrar perfiles", "Cerrar Sesión")

    /** A wide action button: [icon] and [text] in [color] on [background]. */
    @Composable
    fun ActionButton(icon: ImageVector, color: Color, text: String, background: Color, onClick: () -> Unit) {
        // clip comes before background, so the fill has rounded corners. clickOnSelect sits
        // outside the padding, so the whole padded row responds.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .focusHighlight(RoundedCornerShape(12.dp), focusScale = 1.02f)
                .clip(RoundedCornerShape(12.dp))
                .background(background)
                .clickOnSelect(onClick)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(24.dp))
            Spacer(Modifier.width(16.dp))
            Text(text, color = color, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
    }

    /** [ActionButton] from plain code; bit 8 of [default] keeps the card background. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun drawActionButton(
        icon: ImageVector, color: Long, text: String, background: Long, onClick: Function0<*>,
        composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer, changed) {
        // Bit 8 of default picks the card colour over background. With default = 8 the button
        // draws on colorCard whatever background holds; with default = 0 it uses
        // Color(background.toULong()). onClick arrives untyped and is cast back to () -> Unit.
        ActionButton(icon, Color(color.toULong()), text, if (default and 8 != 0) colorCard else Color(background.toULong()), onClick as () -> Unit)
    }

    /**
     * Every state below lives only as long as the composition. Leaving the tab and coming back
     * starts again from the defaults and reloads.
     */
    @Composable
    @JvmStatic
    fun AccountContent(onBack: () -> Unit, onManageProfiles: () -> Unit, onLogout: () -> Unit) {
        val context = LocalContext.current
        // remember keeps one repository for the whole composition instead of building one on each
        // recomposition; the cards below are keyed on it.
        val repository = remember { DataRepository(context) }
        val scope = rememberCoroutineScope()
        val user = remember { mutableStateOf<User?>(null) }
        val profileCount = remember { mutableStateOf(0) }
        val daysRemaining = remember { mutableStateOf(0) }
        // The defaults ("free", inactive, 0 days, no profiles) show until the load effect fills in
        // the real values.
        val subscriptionType = remember { mutableStateOf("free") }
        val subscriptionValid = remember { mutableStateOf(false) }
        val loaded = remember { mutableStateOf(false) }
        val showLogout = remember { mutableStateOf(false) }

        // "Activar Código" dialog: the code, the server's answer and the refreshed subscription.
        val showActivation = remember { mutableStateOf(false) }
        val message = remember { mutableStateOf<String?>(null) }
        val isError = remember { mutableStateOf(false) }
        val code = remember { mutableStateOf("") }
        val activating = remember { mutableStateOf(false) }
        val successMessage = remember { mutableStateOf<String?>(null) }
        val activated = remember { mutableStateOf(false) }

        // The expired card's own form.
        val expiry = remember { mutableStateOf<AccessCheckResult?>(null) }
        val redeemError = remember { mutableStateOf<String?>(null) }
        val redeemIsError = remember { mutableStateOf(false) }
        val redeemCode = remember { mutableStateOf("") }
        val redeeming = remember { mutableStateOf(false) }
        val redeemVisible = remember { mutableStateOf(true) }
        val redeemed = remember { mutableStateOf(false) }

        // Runs once each time the screen enters composition. loaded turns true only after the load
        // returns, which holds the expiry card back until real data is in.
        LaunchedEffect(Unit) {
            LoadUserDataAction(repository, onLogout, user, profileCount, daysRemaining, subscriptionType, subscriptionValid).run()
            loaded.value = true
        }
        // The expired card shows what the session holds after each refresh.
        LaunchedEffect(loaded.value, subscriptionValid.value, daysRemaining.value, user.value) {
            val current = user.value
            expiry.value = if (!loaded.value || subscriptionValid.value || current == null) null
            else AccessCheckResult(AccessStatus.SUBSCRIPTION_EXPIRED, current.expiresAt, subscriptionType.value, daysRemaining.value)
        }

        // verticalScroll comes before padding, so the padding scrolls with the content instead of
        // staying fixed at the edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorBackground)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 48.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver", tint = Color.White)
                }
                Spacer(Modifier.width(8.dp))
                Text("Mi Cuenta", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            }

            // Until the user loads, the name and email read as empty strings, so the card draws
            // blank lines.
            val account = user.value
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(colorCard)
                    .border(1.dp, colorGold.copy(alpha = 0.3f), RoundedCornerShape(16.dp))
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(account?.name.orEmpty(), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text(account?.email.orEmpty(), color = colorMuted, fontSize = 15.sp)
                Spacer(Modifier.height(8.dp))
                Text("Suscripción: ${subscriptionType.value}", color = Color.White, fontSize = 16.sp)
                Text(
                    if (subscriptionValid.value) "Estado: Activa" else "Estado: Inactiva",
                    color = if (subscriptionValid.value) colorSuccess else colorError,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text("Días restantes: ${daysRemaining.value}", color = Color.White, fontSize = 16.sp)
                Text("Perfiles: ${profileCount.value}", color = colorMuted, fontSize = 14.sp)
            }

            // redeemVisible starts true and goes to the card together with expiry and the redeem
            // states, so the card and this screen share them. The card shows only while expiry is
            // set and redeemVisible is true.
            if (expiry.value != null && redeemVisible.value) {
                // Keyed on scope and repository, the card object is built once and reused across
                // recompositions; it is cast to a composable function and called in place.
                val card = remember(scope, repository) {
                    RedeemCodeScreen(scope, repository, expiry, redeemError, redeemIsError, redeemCode, redeeming, redeemVisible, redeemed)
                }
                @Suppress("UNCHECKED_CAST")
                (card as @Composable () -> Unit)()
            }

            // The success banner needs both the activated flag and a message; SuccessMessage
            // receives both states.
            if (activated.value && successMessage.value != null) {
                SuccessMessage(activated, successMessage)
            }

            // Clearing the last message and error first means reopening the card never shows an
            // earlier attempt's result.
            ActionButton(Icons.Filled.VpnKey, colorAccent, itemList[0], colorCard) {
                message.value = null
                isError.value = false
                showActivation.value = true
            }
            // The activation card opens under its button; its "Cancelar" and a redeemed code close it.
            if (showActivation.value) {
                // The card is handed the subscription, user and showActivation states, which it
                // shares with this screen. Changes to them redraw the account card and, through
                // the effect's keys, re-derive the expired card.
                val card = remember(scope, repository) {
                    ActivationCodeScreen(
                        repository, message, isError, code, activating, successMessage, daysRemaining, subscriptionType,
                        subscriptionValid, user, showActivation, activated, scope,
                    )
                }
                @Suppress("UNCHECKED_CAST")
                (card as @Composable () -> Unit)()
            }
            ActionButton(Icons.Filled.People, Color.White, itemList[1], colorCard, onManageProfiles)
            // This button only sets showLogout; the dialog below holds the confirm step.
            ActionButton(Icons.AutoMirrored.Filled.ExitToApp, colorError, itemList[2], colorCard) { showLogout.value = true }
        }

        // Tapping outside the dialog or its dismiss button only clears showLogout. The confirm
        // button is a ScreenComposable, remembered per scope and repository, and given onLogout.
        if (showLogout.value) {
            AlertDialog(
                onDismissRequest = { showLogout.value = false },
                containerColor = colorCard,
                title = { Text("Cerrar Sesión", color = Color.White, fontWeight = FontWeight.Bold) },
                text = { Text("¿Estás seguro que deseas cerrar sesión?", color = colorAccentPink) },
                confirmButton = {
                    val confirm = remember(scope, repository) { ScreenComposable(scope, repository, onLogout, 1) }
                    @Suppress("UNCHECKED_CAST")
                    (confirm as @Composable () -> Unit)()
                },
                dismissButton = {
                    TextButton(onClick = { showLogout.value = false }) { TextButtonContent.CancelButton.Content(this) }
                },
            )
        }
    }
}
