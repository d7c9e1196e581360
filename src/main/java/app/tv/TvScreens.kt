/*
 * Builds the Compose screens for one live TV channel: a detail page with backdrop, info chips and
 * a play button, a connecting card, a dialog listing the channel's servers ("señales") and a
 * not-found view. Two page composables use them: TvScreen plays a chosen server's URL through a
 * TvPlayer, while ChannelScreen hands the chosen URL to a MediaPlayerHolder and passes the source
 * it selects on to the view model. Both keep each attempt's progress in remembered MutableState
 * flags (list shown, connecting, starting, URL), which LaunchedEffects, dialogs and list callbacks
 * read and reset together. Both also tie the window's keep-screen-on flag to whether the view
 * model holds a stream URL. Plain functions near the end call the composables with a
 * caller-supplied Composer, and the object's color vals give every screen one palette.
 */
package app.tv

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import android.content.Context
import android.content.ContextWrapper
import app.zalvolia.repo.DataRepository
import app.player2.MediaPlayerHolder
import app.player2.VideoSource
import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.device.DeviceHelper
import app.player.PlaybackState
import app.player.TvPlayer
import app.theme.AppColors
import app.ui.Palette
import app.ui.PlaceholderContent
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.velnovex.zalvolia.data.model.DbTvChannel
import com.velnovex.zalvolia.data.model.DbTvServer
import java.util.Locale
import kotlinx.coroutines.launch

object TvScreens {

    /**
     * Draws one channel's page and only renders; playing is left to onPlayServer. That callback is
     * attached only when serverCount is above zero, so with no servers the button reads "Sin
     * servidores" and ignores clicks. Children of the outer Box draw in order: the backdrop layers
     * first, then the back button and the info column on top of them.
     */
    @Composable
    fun ChannelDetail(
        channel: DbTvChannel,
        serverCount: Int,
        onBack: () -> Unit,
        onPlayServer: () -> Unit
    ) {
        val context = LocalContext.current
        // Pulses between 0.5 and 1 over 1000 ms and back, forever. The same value sets the alpha
        // of the top "EN VIVO" badge's background and the scale of the live notice's dot, so a 10
        // dp dot shrinks to 5 dp and grows back in step with the badge.
        val livePulse by rememberInfiniteTransition(label = "live").animateFloat(
            initialValue = 0.5f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(1000, easing = FastOutSlowInEasing), RepeatMode.Reverse),
            label = "livePulse"
        )
        Box(Modifier.fillMaxSize().background(Palette.background)) {
            // Backdrop with fades towards the background
            Box(Modifier.fillMaxSize()) {
                // Without a backdrop URL the page still gets a colored fill: a diagonal gradient
                // from the accent at 30% and then 15% alpha into the page background.
                if (channel.backdropUrl != null) {
                    // Keyed on the URL, so the request is built once per backdrop and rebuilt only
                    // when the channel's backdrop changes; the 100 ms crossfade eases the image
                    // in.
                    val backdropRequest = remember(channel.backdropUrl) {
                        ImageRequest.Builder(context).data(channel.backdropUrl).crossfade(100).build()
                    }
                    AsyncImage(
                        model = backdropRequest,
                        contentDescription = channel.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Box(
                        Modifier.fillMaxSize().background(
                            Brush.linearGradient(
                                listOf(accent.copy(alpha = 0.3f), accent.copy(alpha = 0.15f), Palette.background)
                            )
                        )
                    )
                }
                // Clear over the top 30% of the height, then darkening to the solid background at
                // the bottom. The info column takes the bottom 70% of the height, so its text
                // always sits on the darkened part whatever the image shows.
                Box(
                    Modifier.fillMaxSize().background(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.3f to Color.Transparent,
                            0.45f to Palette.background.copy(alpha = 0.5f),
                            0.6f to Palette.background.copy(alpha = 0.85f),
                            0.75f to Palette.background.copy(alpha = 0.95f),
                            1f to Palette.background
                        )
                    )
                )
                // Darkens an 80 dp band along the top edge, behind the back button, with black
                // fading from 40% alpha to transparent.
                Box(
                    Modifier.fillMaxWidth().height(80.dp).align(Alignment.TopCenter).background(
                        Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.4f), Color.Transparent))
                    )
                )
            }
            // Back button
            Box(
                Modifier.align(Alignment.TopStart)
                    .padding(24.dp)
                    .statusBarsPadding()
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.5f))
                    .border(1.dp, Color.White.copy(alpha = 0.2f), CircleShape)
                    .tvFocusable(RoundedCornerShape(20.dp), focusedScale = 1.1f)
                    .tvClickable { onBack() },
                contentAlignment = Alignment.Center
            ) {
                Icon(ImageVectors.arrowBack(), "Volver", Modifier.size(20.dp), tint = Color.White)
            }
            // Channel info
            Column(
                Modifier.fillMaxWidth()
                    .fillMaxHeight(0.7f)
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 40.dp, vertical = 12.dp)
                    .windowInsetsPadding(WindowInsets.navigationBars)
            ) {
                // The request is built even when logoUrl is null and is kept per logoUrl, like the
                // backdrop's. The image is capped at 44 dp high and 140 dp wide, and Fit keeps its
                // aspect ratio inside that box.
                val logoRequest = remember(channel.logoUrl) {
                    ImageRequest.Builder(context).data(channel.logoUrl).build()
                }
                AsyncImage(
                    model = logoRequest,
                    contentDescription = channel.name,
                    modifier = Modifier.height(44.dp).widthIn(max = 140.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.height(8.dp))
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1 gives the name whatever width the badge leaves and cuts it with an
                    // ellipsis on one line, so a long name cannot push the live badge off the row.
                    Text(
                        channel.name,
                        Modifier.weight(1f),
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(Modifier.width(12.dp))
                    Row(
                        Modifier.clip(RoundedCornerShape(4.dp))
                            .background(accent.copy(alpha = livePulse))
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(Modifier.size(6.dp).clip(CircleShape).background(Color.White))
                        Spacer(Modifier.width(5.dp))
                        Text(
                            "EN VIVO",
                            color = Color.White,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.sp
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The category chip is always shown. The language and country chips follow
                    // only when those fields are non-null, and all three use the same shape,
                    // padding and text style.
                    Row(
                        Modifier.clip(RoundedCornerShape(6.dp))
                            .background(Palette.surface.copy(alpha = 0.8f))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(ImageVectors.category(), null, Modifier.size(12.dp), tint = accent)
                        Spacer(Modifier.width(4.dp))
                        Text(channel.category, color = subtle, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                    }
                    channel.language?.let { language ->
                        Row(
                            Modifier.clip(RoundedCornerShape(6.dp))
                                .background(Palette.surface.copy(alpha = 0.8f))
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(ImageVectors.language(), null, Modifier.size(12.dp), tint = highlight)
                            Spacer(Modifier.width(4.dp))
                            Text(language, color = subtle, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                        }
                    }
                    channel.country?.let { country ->
                        Row(
                            Modifier.clip(RoundedCornerShape(6.dp))
                                .background(Palette.surface.copy(alpha = 0.8f))
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The country chip's icon uses a fixed color literal instead of one of
                            // the palette vals at the end of the object.
                            Icon(ImageVectors.globe(), null, Modifier.size(12.dp), tint = Color(4283215696L))
                            Spacer(Modifier.width(4.dp))
                            Text(country, color = subtle, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                        }
                    }
                }
                // The description brings its own 10 dp spacer, so a channel without one leaves no
                // gap. Longer text is cut to two lines.
                channel.description?.let {
                    Spacer(Modifier.height(10.dp))
                    Text(
                        it,
                        color = Color.White.copy(alpha = 0.75f),
                        fontSize = 13.sp,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                Spacer(Modifier.height(16.dp))
                // Play button
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The clip comes before the background, so the gradient fills only the 22 dp
                    // rounded pill, and tvFocusable gets the same shape. The then(...) step
                    // attaches tvClickable only when serverCount > 0; otherwise an empty Modifier
                    // leaves the button inert.
                    Box(
                        Modifier.height(44.dp)
                            .clip(RoundedCornerShape(22.dp))
                            .tvFocusable(
                                RoundedCornerShape(22.dp),
                                borderWidth = 3.dp,
                                focusedScale = 1.04f,
                                focusedBorderColor = Color.White,
                                unfocusedBorderColor = DefaultFocusBorderColor
                            )
                            .background(
                                if (serverCount > 0) Brush.horizontalGradient(listOf(accent, highlight))
                                else Brush.horizontalGradient(listOf(Palette.surface, Palette.surface))
                            )
                            .then(if (serverCount > 0) Modifier.tvClickable { onPlayServer() } else Modifier)
                            .padding(horizontal = 24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(ImageVectors.playButton(), null, Modifier.size(20.dp), tint = Color.White)
                            Text(
                                if (serverCount > 0) "Ver Se\u00f1al" else "Sin servidores",
                                color = if (serverCount > 0) Color.White else muted,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    // Pluralizes with "es" above one: 1 gives "1 servidor", 3 gives "3
                    // servidores". Nothing shows for zero, because the button label already says
                    // so.
                    if (serverCount > 0) Text(
                        "$serverCount servidor${if (serverCount > 1) "es" else ""}",
                        color = muted,
                        fontSize = 11.sp
                    )
                }
                Spacer(Modifier.height(16.dp))
                // Live notice
                Row(
                    Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(Palette.surface.copy(alpha = 0.7f))
                        .border(
                            1.dp,
                            Brush.linearGradient(listOf(accent.copy(alpha = 0.3f), Palette.outline.copy(alpha = 0.2f))),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The scale modifier changes only drawing, not layout, so the 36 dp circle
                    // keeps its size while the dot inside it grows and shrinks with livePulse.
                    Box(
                        Modifier.size(36.dp).clip(CircleShape).background(accent.copy(alpha = 0.15f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(Modifier.size(10.dp).scale(livePulse).clip(CircleShape).background(accent))
                    }
                    Column(Modifier.weight(1f)) {
                        Text(
                            "Transmisi\u00f3n en vivo",
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            "Contenido en tiempo real. La calidad puede variar.",
                            color = muted,
                            fontSize = 10.sp,
                            lineHeight = 14.sp,
                            maxLines = 1
                        )
                    }
                    Row(
                        Modifier.clip(RoundedCornerShape(6.dp))
                            .background(accent.copy(alpha = 0.12f))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(Modifier.size(5.dp).clip(CircleShape).background(accent))
                        Spacer(Modifier.width(4.dp))
                        Text(
                            "EN VIVO",
                            color = accent.copy(alpha = 0.9f),
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }

    /**
     * A page that plays a channel through TvPlayer. Picking a server stores the view model's URL
     * for it in streamUrl and sets isStarting; an effect keyed on both then calls play. Each new
     * playback state goes to viewModel.onPlaybackState, whose true answer settles the attempt and
     * resets the flags. What the page shows depends on the view model's currentStreamUrl.
     */
    @Composable
    fun TvScreen(channelId: Int, onBack: () -> Unit, viewModel: TvViewModel = viewModel()) {
        val uiState by viewModel.uiState.collectAsState()
        val context = LocalContext.current
        // Null when the context is not itself an Activity, for example when it is a wrapper around
        // one. In that case the play button opens the blocking dialog instead of the list, and the
        // window-flag steps are skipped.
        val activity = context as? Activity
        val scope = rememberCoroutineScope()
        val deviceHelper = remember { DeviceHelper(context) }
        // Starts null and gets a TvPlayer from the channelId effect below, so the first
        // composition runs with no player.
        val player = remember { mutableStateOf<TvPlayer?>(null) }
        val showServers = remember { mutableStateOf(false) }
        val isConnecting = remember { mutableStateOf(false) }
        val connectingName = remember { mutableStateOf<String?>(null) }
        val isStarting = remember { mutableStateOf(false) }
        val streamUrl = remember { mutableStateOf<String?>(null) }
        val showBlockingDialog = remember { mutableStateOf(false) }
        val showInfoDialog = remember { mutableStateOf(false) }

        // Reruns on every new channelId. It loads the channel, releases the previous channel's
        // player and assigns a fresh TvPlayer, which the playback and track states above then follow.
        LaunchedEffect(channelId) {
            viewModel.loadChannel(channelId)
            player.value?.release()
            player.value = TvPlayer(context)
        }

        // While there is no player, both values fall back to remembered holders with null and an
        // empty list. Once the player exists, its flows are collected instead, and the effects
        // below react to their values.
        val playbackState: State<PlaybackState?> =
            player.value?.playbackState?.collectAsState() ?: remember { mutableStateOf(null) }
        val tracks: State<List<Any>> =
            player.value?.tracks?.collectAsState() ?: remember { mutableStateOf(emptyList()) }

        // Reruns on each new playback state and skips a null one. The view model gets the state
        // together with the URL being tried and the current tracks. A true answer ends the
        // attempt: the connecting card, the list and the starting flag all clear.
        LaunchedEffect(playbackState.value) {
            val state = playbackState.value ?: return@LaunchedEffect
            if (viewModel.onPlaybackState(state, streamUrl.value, tracks.value)) {
                isConnecting.value = false
                showServers.value = false
                isStarting.value = false
            }
        }

        // Keyed on both values, so play runs once a server pick has set them both, and runs again
        // if either changes while still starting. With no player yet, nothing plays.
        LaunchedEffect(isStarting.value, streamUrl.value) {
            val url = streamUrl.value
            if (isStarting.value && url != null) {
                player.value?.play(url)
            }
        }

        // Keeps the screen awake while a stream is shown
        LaunchedEffect(uiState.currentStreamUrl) {
            // With no Activity, the window flag is left untouched.
            val window = activity?.window ?: return@LaunchedEffect
            if (uiState.currentStreamUrl != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        // Keyed on Unit, so the cleanup runs only when this screen leaves composition. It releases
        // the player and clears the keep-screen-on flag even if a stream was still showing.
        DisposableEffect(Unit) {
            onDispose {
                player.value?.release()
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        if (showServers.value) {
            // The list stays up until a settled playback state, an error or onClose hides it. In
            // the click handler the name and URL are written before isStarting, all at once, so
            // the play effect's next run sees the flag and the URL together. onClose clears all
            // four values, so a later pick starts fresh.
            ServerList(
                uiState.servers,
                isConnecting.value,
                connectingName.value,
                onSelect = { server ->
                    isConnecting.value = true
                    connectingName.value = server.serverName
                    streamUrl.value = viewModel.streamUrlFor(server)
                    isStarting.value = true
                },
                onClose = {
                    isConnecting.value = false
                    showServers.value = false
                    isStarting.value = false
                    streamUrl.value = null
                }
            )
        }

        // Shown whenever the view model holds an error, whatever the content below shows.
        // Dismissing the dialog and pressing its button do the same thing: clear the error and
        // drop the connecting, list and starting flags.
        if (uiState.error != null) {
            Dialog(onDismissRequest = {
                viewModel.clearError()
                isConnecting.value = false
                showServers.value = false
                isStarting.value = false
            }) {
                Column(
                    Modifier.clip(RoundedCornerShape(16.dp)).background(Palette.card).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(uiState.error.orEmpty(), color = Color.White)
                    Spacer(Modifier.height(16.dp))
                    Button(
                        onClick = {
                            viewModel.clearError()
                            isConnecting.value = false
                            showServers.value = false
                            isStarting.value = false
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = accent)
                    ) {
                        Text("Volver")
                    }
                }
            }
        }

        // Cannot be dismissed by the user
        if (showBlockingDialog.value) {
            // Set only when the play button is pressed with no Activity behind the context, and
            // nothing in this composable sets it back to false.
            Dialog(onDismissRequest = {}) {
                CircularProgressIndicator(color = accent)
            }
        }

        // Opened when the device reports offline at the moment the play button is pressed. Either
        // a dismiss or the button closes it.
        if (showInfoDialog.value) {
            Dialog(onDismissRequest = { showInfoDialog.value = false }) {
                Button(
                    onClick = { showInfoDialog.value = false },
                    colors = ButtonDefaults.buttonColors(containerColor = accent)
                ) {
                    Text("Volver")
                }
            }
        }

        Box(Modifier.fillMaxSize().background(Palette.screenBackground)) {
            // Fades between two children, keyed on whether the view model has a stream URL. The
            // order of the when branches matters: a present URL shows the connecting card even
            // while loading, and loading wins over a missing channel, so the not-found view
            // appears only after loading ends with no channel.
            AnimatedContent(
                targetState = uiState.currentStreamUrl != null,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "tv_content"
            ) { isPlaying ->
                val channel = uiState.channel
                when {
                    isPlaying -> Connecting(channel?.name.orEmpty())
                    uiState.isLoading -> Placeholder()
                    channel == null -> ChannelNotFound(onBack)
                    else -> ChannelDetail(channel, uiState.servers.size, onBack) {
                        // The checks run in a coroutine on the screen's scope, in order: offline
                        // first, then a missing Activity, and only then the server list.
                        scope.launch {
                            when {
                                !deviceHelper.isOnline() -> showInfoDialog.value = true
                                activity == null -> showBlockingDialog.value = true
                                else -> showServers.value = true
                            }
                        }
                    }
                }
            }
            // Keeps the player surface attached while the stream starts
            if (isStarting.value) {
                // Kept at 1 dp and fully transparent, so the player's view sits in the hierarchy
                // without being seen. The factory runs when the AndroidView is created; if player
                // is still null at that point, it gets a bare View instead.
                Box(Modifier.size(1.dp).alpha(0f)) {
                    AndroidView(
                        factory = { viewContext -> player.value?.createView(viewContext) ?: View(viewContext) },
                        modifier = Modifier.size(1.dp)
                    )
                }
            }
        }
    }

    /**
     * Shown while the view model reports loading.
     */
    @Composable
    fun Placeholder() {
        PlaceholderContent()
    }

    /**
     * Shown when loading ended without a channel; its only action is the caller's onBack.
     */
    @Composable
    fun ChannelNotFound(onBack: () -> Unit) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(ImageVectors.tvOff(), null, Modifier.size(48.dp), tint = muted)
                Spacer(Modifier.height(12.dp))
                Text("Canal no encontrado", color = muted, fontSize = 16.sp)
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = onBack,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = accent)
                ) {
                    Text("Volver")
                }
            }
        }
    }

    /**
     * An animated card for a pending connection. One infinite transition drives all five values,
     * so they run on one shared clock.
     */
    @Composable
    fun Connecting(channelName: String) {
        val transition = rememberInfiniteTransition(label = "connecting")
        // Goes from 0 to 360 degrees in 1500 ms at constant speed and restarts at 0. Because 0 and
        // 360 degrees look the same, the ring turns once every 1.5 s with no visible jump.
        val rotation by transition.animateFloat(
            0f, 360f, infiniteRepeatable(tween(1500, easing = LinearEasing), RepeatMode.Restart), label = "rotation"
        )
        // Grows the ring group to 1.2x and back, taking 800 ms each way.
        val pulse by transition.animateFloat(
            1f, 1.2f, infiniteRepeatable(tween(800, easing = FastOutSlowInEasing), RepeatMode.Reverse), label = "pulse"
        )
        // The three dots share a 600 ms fade between 0.3 and 1 alpha. dot2 and dot3 start 200 ms
        // and 400 ms later, so the brightness travels left to right.
        val dot1 by transition.animateFloat(
            0.3f, 1f, infiniteRepeatable(tween(600), RepeatMode.Reverse), label = "dot1"
        )
        val dot2 by transition.animateFloat(
            0.3f, 1f, infiniteRepeatable(tween(600, delayMillis = 200), RepeatMode.Reverse), label = "dot2"
        )
        val dot3 by transition.animateFloat(
            0.3f, 1f, infiniteRepeatable(tween(600, delayMillis = 400), RepeatMode.Reverse), label = "dot3"
        )
        // widthIn comes first, so the 0.85 fraction applies to a width already capped at 420 dp. A
        // 400 dp parent gives 340 dp; a 600 dp parent gives 0.85 × 420 = 357 dp.
        Box(
            Modifier.widthIn(max = 420.dp)
                .fillMaxWidth(0.85f)
                .clip(RoundedCornerShape(24.dp))
                .background(Brush.verticalGradient(listOf(Palette.card, Palette.screenBackground)))
                .border(2.dp, Brush.linearGradient(listOf(accent, highlight)), RoundedCornerShape(24.dp))
                .padding(40.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // graphicsLayer scales the ring and the center disc together, and because it
                // changes only drawing, the pulse does not shift the text below.
                Box(
                    Modifier.graphicsLayer {
                        scaleX = pulse
                        scaleY = pulse
                    },
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        Modifier.size(100.dp)
                            .rotate(rotation)
                            .border(
                                3.dp,
                                Brush.sweepGradient(listOf(accent, highlight, accent.copy(alpha = 0.2f), accent)),
                                CircleShape
                            )
                    )
                    Box(
                        Modifier.size(70.dp)
                            .clip(CircleShape)
                            .background(Brush.radialGradient(listOf(accent.copy(alpha = 0.3f), accent.copy(alpha = 0.1f)))),
                        contentAlignment = Alignment.Center
                    ) {
                        // The ring is a sibling box turned by +rotation, and the icon turns by
                        // -rotation, so the icon spins the opposite way at the same speed.
                        Icon(ImageVectors.tv(), null, Modifier.size(32.dp).rotate(-rotation), tint = accent)
                    }
                }
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Text("Conectando a ", color = subtle, style = MaterialTheme.typography.titleMedium)
                    Text(
                        channelName,
                        color = accent,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    Box(Modifier.size(8.dp).alpha(dot1).clip(CircleShape).background(accent))
                    Box(Modifier.size(8.dp).alpha(dot2).clip(CircleShape).background(highlight))
                    Box(Modifier.size(8.dp).alpha(dot3).clip(CircleShape).background(accent))
                }
                Text(
                    "Preparando la se\u00f1al en vivo...",
                    color = muted,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }

    /**
     * Shows the servers in a dialog, or the connecting card in their place while connecting with a
     * known name. Clicks go straight to onSelect; the dialog keeps no state of its own, so the
     * caller's flags decide what it shows.
     */
    @Composable
    fun ServerList(
        servers: List<DbTvServer>,
        isConnecting: Boolean,
        connectingName: String?,
        onSelect: (DbTvServer) -> Unit,
        onClose: () -> Unit
    ) {
        // While connecting the dialog cannot be dismissed
        Dialog(
            onDismissRequest = { if (!isConnecting) onClose() },
            properties = DialogProperties(
                dismissOnBackPress = !isConnecting,
                dismissOnClickOutside = !isConnecting,
                usePlatformDefaultWidth = false
            )
        ) {
            // Because the dialog drops the platform's default width, this column's fillMaxWidth
            // spans the window, less 24 dp of padding on each side.
            Column(
                Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Connecting with a null name still shows the list, not the card.
                if (isConnecting && connectingName != null) {
                    Connecting(connectingName)
                } else {
                    // Each item gets its index for its staggered fade-in delay and its 1-based
                    // "Señal" label.
                    servers.forEachIndexed { i, server ->
                        ServerItem(server, i) { onSelect(server) }
                    }
                }
            }
        }
    }

    @JvmStatic
    @Composable
    fun ServerItem(server: DbTvServer, index: Int, onSelect: () -> Unit) {
        // Only a click sets this, and nothing here clears it, so a clicked item keeps its 1.02
        // scale and accent border while it stays composed.
        var isSelected by remember { mutableStateOf(false) }
        // A spring with damping 0.5 overshoots a little before settling at the target scale.
        val scale by animateFloatAsState(
            if (isSelected) 1.02f else 1f,
            spring(dampingRatio = 0.5f),
            label = "scale"
        )
        // Starts false and turns true in the first composition's effect; that change is what
        // starts the fade-in.
        var appeared by remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { appeared = true }
        // The delay grows by 50 ms per index: the fourth item (index 3) waits 150 ms, then fades
        // in over 300 ms.
        val alpha by animateFloatAsState(if (appeared) 1f else 0f, tween(300, delayMillis = index * 50), label = "alpha")
        // Picks the badge in order. A quality that is not null, not empty and not "unknown" wins
        // and is uppercased, so "fhd" becomes "FHD". Otherwise the server name decides: "hd" is
        // matched case-insensitively and checked first, so "UHD 2160" gives "HD". "1080", "4k",
        // "2160" and "720" are matched on the name as written. A name with none of these gets no
        // badge.
        val qualityLabel = if (!server.quality.isNullOrEmpty() && server.quality != "unknown") {
            server.quality.uppercase(Locale.ROOT)
        } else if (server.serverName.lowercase(Locale.ROOT).contains("hd") || server.serverName.contains("1080")) {
            "HD"
        } else if (server.serverName.contains("4k") || server.serverName.contains("2160")) {
            "4K"
        } else if (server.serverName.contains("720")) {
            "720p"
        } else {
            null
        }

        // scale and alpha come before clip, background and border, so the whole card grows and
        // fades as one piece.
        Row(
            Modifier.fillMaxWidth()
                .scale(scale)
                .alpha(alpha)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    Brush.horizontalGradient(listOf(Palette.card.copy(alpha = 0.8f), Palette.card.copy(alpha = 0.6f)))
                )
                .border(
                    1.dp,
                    (if (isSelected) accent else Palette.outline).copy(alpha = if (isSelected) 0.5f else 0.3f),
                    RoundedCornerShape(16.dp)
                )
                .clickable {
                    // The item marks itself selected before calling onSelect; in ServerList that
                    // callback passes this item's server to the caller.
                    isSelected = true
                    onSelect()
                }
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier.size(50.dp).clip(RoundedCornerShape(12.dp)).background(accent.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(ImageVectors.tv(), null, Modifier.size(24.dp), tint = accent)
            }
            Column(Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        server.serverName,
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    qualityLabel?.let {
                        Box(
                            Modifier.clip(RoundedCornerShape(4.dp))
                                .background(Brush.horizontalGradient(listOf(accent, highlight)))
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            Text(it, color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
                // Labels count from 1: index 0 shows "Señal 1".
                Text(
                    "Se\u00f1al ${index + 1}",
                    color = accent,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Box(
                Modifier.size(44.dp)
                    .clip(CircleShape)
                    .background(Brush.radialGradient(listOf(accent.copy(alpha = 0.4f), accent.copy(alpha = 0.2f)))),
                contentAlignment = Alignment.Center
            ) {
                Icon(ImageVectors.play(), "Reproducir", Modifier.size(24.dp), tint = accent)
            }
        }
    }

    /**
     * The shared palette for every composable here. accent comes from AppColors.Primary; the other
     * colors are fixed literals.
     */
    val zero: Int = 0
    val accent: Color = AppColors.Primary
    val highlight: Color = Color(4292886779L)
    val muted: Color = Color(4287269530L)
    val subtle: Color = Color(4289769664L)

    // The names the plain-code callers use for the members above.
    val initMarker: Int get() = zero
    /**
     * Each alias reads through to its val on every access, so it always returns the same color as
     * that val.
     */
    val accentColor: Color get() = accent
    val accentSecondaryColor: Color get() = highlight
    val mutedTextColor: Color get() = muted

    /** The tv_channel route's entry (ChannelScreen), called from plain code with the caller's composer. */
    fun channelScreen(channelId: Int, onBack: () -> Any?, viewModel: TvViewModel?, composer: Composer, changed: Int) {
        // Wraps the call in a composable lambda and invokes it as a (Composer, Int) function with
        // the caller's composer, so code that cannot call a composable directly can still place
        // ChannelScreen in the caller's composition. onBack's result is dropped to fit the Unit
        // callback.
        val content: @Composable () -> Unit = { ChannelScreen(channelId, { onBack() }, viewModel) }
        // The cast changes only the lambda's static type. The flags go on with bit 0 set, so 0
        // becomes 1 and 6 becomes 7.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    /** Placeholder, called from plain code (flags first, as its callers pass them). */
    fun Placeholder(changed: Int, composer: Composer) {
        // Same route as channelScreen, except this overload takes the flags before the composer;
        // both still end up in the same (Composer, Int) call.
        val content: @Composable () -> Unit = { Placeholder() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    /** ChannelNotFound, called from plain code. */
    fun notFoundScreen(onBack: () -> Unit, composer: Composer, changed: Int) {
        // Same wrapping as above, passing onBack through unchanged.
        val content: @Composable () -> Unit = { ChannelNotFound(onBack) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    /** ChannelDetail, called from plain code. */
    fun channelDetail(channel: DbTvChannel, serverCount: Int, onBack: () -> Unit, onPlayServer: () -> Unit, composer: Composer, changed: Int) {
        // Same wrapping; the composable receives all four arguments as given.
        val content: @Composable () -> Unit = { ChannelDetail(channel, serverCount, onBack, onPlayServer) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    /** ServerItem, called from plain Kotlin code (Java calls the composable itself). */
    @JvmName("serverItemFromCode")
    fun ServerItem(server: DbTvServer, index: Int, onSelect: () -> Unit, composer: Composer, changed: Int) {
        // The JvmName gives this overload its own JVM method name, apart from the @JvmStatic
        // composable ServerItem above.
        val content: @Composable () -> Unit = { ServerItem(server, index, onSelect) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    /**
     * The tv_channel page. It loads the channel (ChannelContentLambda shows loading, not found, the
     * channel's page or, once a signal plays, the player). "Ver Señal" first checks the
     * subscription (LaunchAction -> AccessCheckCoroutine): an active one opens the signal list, any
     * other answer shows the "Suscripción requerida" card and nothing plays. A chosen signal's URL
     * goes to the sniffer (MediaPlayerHolder); the stream it finds becomes the channel's stream.
     */
    @Composable
    fun ChannelScreen(channelId: Int, onBack: () -> Unit, viewModel: TvViewModel? = null) {
        // A page whose play step goes through a MediaPlayerHolder. The state holders below are
        // shared with the effect blocks, the content lambda and the list handler, which all read
        // and write the same objects.
        val context = LocalContext.current
        // Remembered per context. findActivity throws when no Activity is found, so this page has
        // to be hosted in an Activity.
        val activity = remember(context) { context.findActivity() }
        // A view model passed in wins; otherwise the default viewModel() from the current owner is
        // used.
        val detailViewModel = viewModel ?: viewModel<TvViewModel>()
        // Kept as a State rather than its value, so the lambdas built below read the latest
        // uiState whenever they run.
        val uiState = detailViewModel.uiState.collectAsState()
        val scope = rememberCoroutineScope()
        // One repository per context, handed only to the content lambda.
        val repository = remember(context) { DataRepository(context) }
        // The subscription check: running, access granted (the signal list opens), refused.
        val checkingAccess = remember { mutableStateOf(false) }
        val showServers = remember { mutableStateOf(false) }
        val showSubscription = remember { mutableStateOf(false) }
        // The signal being started: its name for the connecting card, its URL and whether it runs.
        val isConnecting = remember { mutableStateOf(false) }
        val connectingName = remember { mutableStateOf<String?>(null) }
        val startUrl = remember { mutableStateOf<String?>(null) }
        val isStarting = remember { mutableStateOf(false) }
        // The sniffer that opens the signal's URL and picks its stream, and what it found.
        val sniffer = remember { mutableStateOf<MediaPlayerHolder?>(null) }
        val foundSource = remember { mutableStateOf<VideoSource?>(null) }

        LaunchedEffect(channelId) {
            detailViewModel.loadChannel(channelId)
        }

        // A started signal gets a sniffer; QueryApplyCoroutine hands it the signal's URL.
        LaunchedEffect(isStarting.value) {
            // Makes at most one holder per attempt: one is created only when a start begins and
            // none exists, and endAttempt releases it and sets it back to null.
            if (isStarting.value && sniffer.value == null) sniffer.value = MediaPlayerHolder(context)
        }
        // Keyed on all three values, so it reruns when the holder appears one frame after
        // isStarting turned true. The block is a class instance given the state holders
        // themselves, so it works on the same values this composable observes; the cast lets it
        // serve as the effect block.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(
            isStarting.value, startUrl.value, sniffer.value,
            block = QueryApplyCoroutine(isStarting, startUrl, sniffer, null) as suspend CoroutineScope.() -> Unit
        )
        // Both come from the current holder. With no holder, selected is null and qualities falls
        // back to an empty list.
        val selected = sniffer.value?.selectedSourceFlow?.collectAsState()?.value
        val qualities: State<List<Any?>> =
            sniffer.value?.qualitiesFlow?.collectAsState() ?: remember { mutableStateOf(emptyList()) }
        // Each newly selected source is copied into a VideoSource with its URL and headers; a null
        // selection clears foundSource.
        LaunchedEffect(selected) {
            foundSource.value = selected?.let { VideoSource(it.url, it.headers) }
        }
        // The found stream becomes the channel's stream (StreamLoadCoroutine): the list and the
        // connecting card close, and the page turns into the player.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(
            foundSource.value,
            block = StreamLoadCoroutine(
                foundSource, detailViewModel, isConnecting, showServers, isStarting, startUrl, qualities, null,
            ) as suspend CoroutineScope.() -> Unit
        )
        // An attempt that is over (stream found, or an error such as the 30 s timeout) frees the
        // sniffer; an error also closes the list.
        fun endAttempt() {
            isConnecting.value = false
            showServers.value = false
            isStarting.value = false
            foundSource.value = null
            // The holder is released before the reference is cleared, and the effect above creates
            // a new one for the next start.
            sniffer.value?.release()
            sniffer.value = null
        }
        // Ends the attempt as soon as the view model has a stream URL and a holder exists; a
        // stream URL with no holder leaves the flags alone.
        LaunchedEffect(uiState.value.streamUrl) {
            if (uiState.value.streamUrl != null && sniffer.value != null) endAttempt()
        }
        // Only an error during a start ends the attempt; errors at other times leave the list and
        // the flags as they are.
        LaunchedEffect(uiState.value.error) {
            if (uiState.value.error != null && isStarting.value) endAttempt()
        }

        // Keeps the screen awake while a stream is shown.
        LaunchedEffect(uiState.value.streamUrl) {
            // Shares its key with the effect above, so both run whenever the stream URL changes.
            val window = activity.window ?: return@LaunchedEffect
            if (uiState.value.streamUrl != null) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Runs only when the page leaves composition: it releases the holder and clears the
        // keep-screen-on flag.
        DisposableEffect(Unit) {
            onDispose {
                sniffer.value?.release()
                activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        // Rebuilt only when one of these keys changes. The MutableState holders passed in stay the
        // same objects, so the lambda sees their updates without being rebuilt.
        val content = remember(activity, detailViewModel, channelId, onBack, scope, repository) {
            ChannelContentLambda(
                activity, detailViewModel, channelId, onBack, scope, repository, uiState,
                checkingAccess, showServers, showSubscription,
            )
        }
        Box(Modifier.fillMaxSize().background(Palette.screenBackground)) {
            // The content lambda is called with the AnimatedContent scope, the target flag, the
            // current composer and zero flags, and it decides what each target shows.
            AnimatedContent(
                targetState = uiState.value.streamUrl != null,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "tv_channel_content"
            ) { showPlayer ->
                content(this, showPlayer, currentComposer, 0)
            }
            // The sniffer's page stays attached, invisible, while a signal starts.
            val page = sniffer.value
            // Both conditions are needed: isStarting turns true one step before the holder exists,
            // and endAttempt clears both values once the attempt is over.
            if (isStarting.value && page != null) {
                Box(Modifier.size(1.dp).alpha(0f)) {
                    // The factory runs once, when the AndroidView is created. This Box leaves the
                    // composition when the attempt ends, so a later attempt gets a new AndroidView
                    // for its new holder.
                    AndroidView(factory = { page.webView() }, modifier = Modifier.size(1.dp))
                }
            }
        }

        // No dismiss handler, so the spinner stays until code that writes checkingAccess sets it
        // back to false.
        if (checkingAccess.value) {
            Dialog(onDismissRequest = {}) {
                CircularProgressIndicator(color = accent)
            }
        }
        if (showSubscription.value) {
            Dialog(onDismissRequest = { showSubscription.value = false }) {
                // Built once each time the dialog is shown, and given the same showSubscription
                // holder that decides whether the dialog is shown.
                val card = remember { SubscriptionRequiredContent(showSubscription) }
                card(currentComposer, 0)
            }
        }
        if (showServers.value) {
            // Rebuilt only for a new view model. The handler gets the connecting, name, URL and
            // starting holders that the effects above read.
            val onSelect = remember(detailViewModel) {
                ServerSelectedHandler(detailViewModel, isConnecting, connectingName, startUrl, isStarting)
            }
            // onClose also closes the view model's player and drops the URL before endAttempt
            // releases the holder.
            ServerList(
                uiState.value.servers,
                isConnecting.value,
                connectingName.value,
                onSelect = onSelect,
                onClose = {
                    detailViewModel.closePlayer()
                    startUrl.value = null
                    endAttempt()
                }
            )
        }
        // Errors of a started signal (failure, 30 s without a stream); the page stays.
        val error = uiState.value.error
        // Shown only while a channel is loaded, so an error with no channel shows no dialog here.
        // Both dismissing and the button just clear the error in the view model.
        if (error != null && uiState.value.channel != null) {
            Dialog(onDismissRequest = { detailViewModel.clearError() }) {
                Column(
                    Modifier.clip(RoundedCornerShape(16.dp)).background(Palette.card).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(error, color = Color.White)
                    Spacer(Modifier.height(16.dp))
                    Button(
                        onClick = { detailViewModel.clearError() },
                        colors = ButtonDefaults.buttonColors(containerColor = accent)
                    ) {
                        Text("Volver")
                    }
                }
            }
        }
    }

    /** The Activity behind a composition's context (the window's flags and the player's exit need it). */
    private fun Context.findActivity(): Activity {
        // Follows baseContext links until it reaches an Activity; a ContextThemeWrapper around the
        // Activity takes one step. A context that is neither an Activity nor a ContextWrapper ends
        // the walk with an IllegalStateException.
        var current: Context = this
        while (current !is Activity) {
            current = (current as? ContextWrapper)?.baseContext ?: error("TV channel page outside an Activity")
        }
        return current
    }
}
