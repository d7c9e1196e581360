package interaction

typealias InteractionSource = androidx.compose.foundation.interaction.MutableInteractionSource
