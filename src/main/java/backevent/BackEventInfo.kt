package backevent

/** A system back gesture event: edge, progress, touch position and frame time (0 before Android 16). */
data class BackEventInfo(
    val swipeEdge: Int,
    val progress: Float,
    val touchX: Float,
    val touchY: Float,
    val frameTimeMillis: Long,
)
