package app.player2

/** The extractor under the name of the file that holds it. */
typealias MediaSniffer = MediaPlayerHolder

/** The holder whose WebView the player's view factories show. */
typealias WebViewHolder = MediaPlayerHolder

/** The stream the extractor settled on: its URL and the headers to request it with. */
typealias SelectedSource = VideoSource

/** The result of the HEAD check on a candidate URL. */
typealias CheckResult = ConnectionStatus
