package com.ralrilor.app.ui.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture
import com.ralrilor.app.audio.PLAYBACK_MUTED_KEY
import com.ralrilor.app.audio.applyElretraPlaybackPreferences
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.app.data.network.MusicSearchService
import com.ralrilor.app.data.network.SearchPlaylistResult
import com.ralrilor.app.data.network.resolveVerifiedYouTubeStream
import com.ralrilor.app.data.network.toJson
import com.ralrilor.app.data.network.toTrack
import com.ralrilor.app.data.network.tracks
import com.ralrilor.app.data.repository.MusicRepository
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's music state: the queue and the MediaController that plays it, search, the home rows,
 * the liked and the recently played tracks. Screens read the StateFlows and call the actions; the
 * extension functions and job classes of this package write the underscored flows.
 */
class MusicViewModel(application: Application) : AndroidViewModel(application) {
    /** The next page to ask for in one load-more row, and whether a request is running. */
    class CatalogPagingState(var page: Int = 1, var hasMore: Boolean = true, var loading: Boolean = false)

    private val prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    // The playback preferences, where the service's fades read the mute (applyElretraPlaybackPreferences).
    private val settings = application.getSharedPreferences(ElretraBackend.PREFS, Context.MODE_PRIVATE)

    internal val _queue: MutableStateFlow<List<Track>> = MutableStateFlow(emptyList())
    val queue: StateFlow<List<Track>> = _queue.asStateFlow()
    internal val _currentTrack: MutableStateFlow<Track?> = MutableStateFlow(readTrack(prefs.getString(LAST_PLAYED_KEY, null)))
    val currentTrack: StateFlow<Track?> = _currentTrack.asStateFlow()
    internal val _isPlaying: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()
    internal val _currentPosition: MutableStateFlow<Long> = MutableStateFlow(0L)
    val currentPosition: StateFlow<Long> = _currentPosition.asStateFlow()
    internal val _duration: MutableStateFlow<Long> = MutableStateFlow(0L)
    val duration: StateFlow<Long> = _duration.asStateFlow()

    internal val _searchQuery: MutableStateFlow<String> = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()
    internal val _searchResults: MutableStateFlow<List<Track>> = MutableStateFlow(emptyList())
    val searchResults: StateFlow<List<Track>> = _searchResults.asStateFlow()
    internal val _searchPlaylistResults: MutableStateFlow<List<SearchPlaylistResult>> = MutableStateFlow(emptyList())
    val searchPlaylistResults: StateFlow<List<SearchPlaylistResult>> = _searchPlaylistResults.asStateFlow()
    internal val _searchPlaylistMessage: MutableStateFlow<String?> = MutableStateFlow(null)
    val searchPlaylistMessage: StateFlow<String?> = _searchPlaylistMessage.asStateFlow()
    internal val _searchPlaylistActionId: MutableStateFlow<String?> = MutableStateFlow(null)
    val searchPlaylistActionId: StateFlow<String?> = _searchPlaylistActionId.asStateFlow()
    internal val _loadingSearchPlaylistId: MutableStateFlow<String?> = MutableStateFlow(null)
    val loadingSearchPlaylistId: StateFlow<String?> = _loadingSearchPlaylistId.asStateFlow()
    internal val _openedSearchPlaylist: MutableStateFlow<SearchPlaylistResult?> = MutableStateFlow(null)
    val openedSearchPlaylist: StateFlow<SearchPlaylistResult?> = _openedSearchPlaylist.asStateFlow()
    internal val _openedSearchPlaylistTracks: MutableStateFlow<List<Track>> = MutableStateFlow(emptyList())
    val openedSearchPlaylistTracks: StateFlow<List<Track>> = _openedSearchPlaylistTracks.asStateFlow()

    // The language pools start from the built-in catalog and grow from the backend (init).
    internal val _popularTamil: MutableStateFlow<List<Track>> =
        MutableStateFlow(MusicRepository.getHourlyRotated("popular-tamil", MusicRepository.getPopularTamil()))
    val popularTamil: StateFlow<List<Track>> = _popularTamil.asStateFlow()
    internal val _popularEnglish: MutableStateFlow<List<Track>> =
        MutableStateFlow(MusicRepository.getHourlyRotated("popular-english", MusicRepository.getPopularEnglish()))
    val popularEnglish: StateFlow<List<Track>> = _popularEnglish.asStateFlow()
    private val _tamilDance: MutableStateFlow<List<Track>> = MutableStateFlow(
        MusicRepository.getHourlyRotated("tamil-dance", MusicRepository.getPopularTamil().filter { it.genre.contains("Dance") })
    )
    val tamilDance: StateFlow<List<Track>> = _tamilDance.asStateFlow()
    private val _tamilRomantic: MutableStateFlow<List<Track>> = MutableStateFlow(
        MusicRepository.getHourlyRotated("tamil-romantic", MusicRepository.getPopularTamil().filter { it.genre.contains("Love") })
    )
    val tamilRomantic: StateFlow<List<Track>> = _tamilRomantic.asStateFlow()
    // Evergreens are the local Tamil tracks from before 2010, listed oldest first.
    private val _tamilEvergreen: MutableStateFlow<List<Track>> =
        MutableStateFlow(MusicRepository.getPopularTamil().filter { it.year < 2010 }.sortedWith(yearComparator))
    val tamilEvergreen: StateFlow<List<Track>> = _tamilEvergreen.asStateFlow()
    private val _englishPop: MutableStateFlow<List<Track>> = MutableStateFlow(
        MusicRepository.getHourlyRotated("english-pop", MusicRepository.getPopularEnglish().filter { it.genre.contains("Pop") })
    )
    val englishPop: StateFlow<List<Track>> = _englishPop.asStateFlow()
    // Replaced by the playback interest once there is some (refreshRecommendations).
    private val _forYou: MutableStateFlow<List<Track>> = MutableStateFlow(MusicRepository.getHourlyRotated("for-you").take(20))
    val forYou: StateFlow<List<Track>> = _forYou.asStateFlow()
    private val _artistMix: MutableStateFlow<List<Track>> = MutableStateFlow(emptyList())
    val artistMix: StateFlow<List<Track>> = _artistMix.asStateFlow()

    private val _likedTracks: MutableStateFlow<List<Track>> = MutableStateFlow(readTracks(prefs.getString(LIKED_KEY, null)))
    val likedTracks: StateFlow<List<Track>> = _likedTracks.asStateFlow()
    private val _likedTrackIds: MutableStateFlow<Set<String>> = MutableStateFlow(_likedTracks.value.map { it.id }.toSet())
    val likedTrackIds: StateFlow<Set<String>> = _likedTrackIds.asStateFlow()
    // Newest first, each track once (saveLastPlayedTrack).
    private val _recentlyPlayed: MutableStateFlow<List<Track>> = MutableStateFlow(readTracks(prefs.getString(RECENTLY_PLAYED_KEY, null)))
    val recentlyPlayed: StateFlow<List<Track>> = _recentlyPlayed.asStateFlow()
    private val _recentSearches: MutableStateFlow<List<String>> = MutableStateFlow(readStrings(prefs.getString(RECENT_SEARCHES_KEY, null)))
    val recentSearches: StateFlow<List<String>> = _recentSearches.asStateFlow()
    private val _shuffleEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val shuffleEnabled: StateFlow<Boolean> = _shuffleEnabled.asStateFlow()
    private val _repeatEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val repeatEnabled: StateFlow<Boolean> = _repeatEnabled.asStateFlow()
    private val _isMuted: MutableStateFlow<Boolean> = MutableStateFlow(settings.getBoolean(PLAYBACK_MUTED_KEY, false))
    val isMuted: StateFlow<Boolean> = _isMuted.asStateFlow()

    internal var mediaController: MediaController? = null
    // Each playback request takes a new number; background work of an older one stops when it sees a newer number.
    internal val playbackRequestGeneration: AtomicLong = AtomicLong(0L)
    internal val searchPlaylistOpenGeneration: AtomicLong = AtomicLong(0L)
    internal var searchPlaylistOpenJob: Job? = null
    internal var searchPlaylistExpansionJob: Job? = null
    // Which builder resolves tracks added to the current queue (resolveAddToQueuePlayable).
    internal var playlistPlaybackMode: Boolean = false
    internal var importedPlaylistPlaybackMode: Boolean = false
    internal var searchQueueMode: Boolean = false

    private val tamilPaging: CatalogPagingState = CatalogPagingState()
    private val tamilDancePaging: CatalogPagingState = CatalogPagingState()
    private val tamilRomanticPaging: CatalogPagingState = CatalogPagingState()
    private val tamilEvergreenPaging: CatalogPagingState = CatalogPagingState()
    private val englishPopPaging: CatalogPagingState = CatalogPagingState()

    init {
        viewModelScope.launch {
            HomeCatalogMinimum(
                tamilReady = _popularTamil.value.size >= LANGUAGE_POOL_TARGET,
                englishReady = _popularEnglish.value.size >= LANGUAGE_POOL_TARGET,
                model = this@MusicViewModel,
                languagePoolTarget = LANGUAGE_POOL_TARGET,
            ).load()
        }
        viewModelScope.launch { refreshRecommendations() }
    }

    /** Waits for the controller, then follows its state until the view model ends. */
    fun connectController(future: ListenableFuture<MediaController>) {
        viewModelScope.launch {
            val controller = try {
                // A host that binds late (a cold start) leaves the future pending past one wait:
                // wait again then; a failed or cancelled future ends the wait.
                var connected: MediaController? = null
                while (connected == null) {
                    connected = try { awaitMediaController(future) } catch (e: TimeoutException) { if (future.isDone) throw e else null }
                }
                connected
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w(TAG, "Unable to connect the media controller", e)
                return@launch
            }
            mediaController = controller
            controller.addListener(PlayerStateListener(this@MusicViewModel))
            pollPlaybackProgress(controller)
        }
    }

    override fun onCleared() {
        mediaController?.release()
        mediaController = null
    }

    // ---- search ----

    fun onSearchQueryChange(query: String) {
        _searchQuery.value = query
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            _searchResults.value = emptyList()
            _searchPlaylistResults.value = emptyList()
            return
        }
        // Older searches keep running; runSearch drops their results once the query has changed.
        viewModelScope.launch {
            try {
                val normalized = normalizeSearchText(query)
                runSearch(normalized, MusicRepository.allTracks.filter { searchRank(it, normalized) > 0 }, trimmed)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w(TAG, "Search failed for $trimmed", e)
            }
        }
    }

    internal fun normalizeSearchText(text: String): String =
        text.trim().lowercase(Locale.ROOT).replace(Regex("\\s+"), " ")

    // 4: title equals the query, 3: title starts with it, 2: title contains it, 1: artist, album or
    // genre contain it, 0: no match (the backend may still have matched it).
    private fun searchRank(track: Track, query: String): Int {
        val title = normalizeSearchText(track.title)
        return when {
            title == query -> 4
            title.startsWith(query) -> 3
            title.contains(query) -> 2
            normalizeSearchText("${track.artist} ${track.album} ${track.genre}").contains(query) -> 1
            else -> 0
        }
    }

    /** "saavn-" ids first, then the closest match (searchRank), then the most popular. */
    internal fun rankSearchResults(tracks: List<Track>, query: String, limit: Int): List<Track> {
        val q = normalizeSearchText(query)
        return tracks.distinctBy { it.id }
            .map { it to searchRank(it, q) }
            .sortedWith(rankComparator(saavnFirstComparator).then(compareBy(popularityComparator) { it.first }))
            .take(limit)
            .map { it.first }
    }

    fun setRecentSearches(searches: List<String>) {
        _recentSearches.value = searches
        prefs.edit().putString(RECENT_SEARCHES_KEY, JSONArray(searches).toString()).apply()
    }

    fun clearRecentSearches() = setRecentSearches(emptyList())

    // ---- search playlists ----

    // The same key the playlist cards build, so a card can tell that it is the one loading.
    private fun playlistKey(playlist: SearchPlaylistResult): String =
        playlist.source.trim().lowercase(Locale.ROOT) + ":" + playlist.id.trim()

    fun openSearchPlaylist(playlist: SearchPlaylistResult) {
        val requestId = searchPlaylistOpenGeneration.incrementAndGet()
        val key = playlistKey(playlist)
        _openedSearchPlaylist.value = playlist
        _openedSearchPlaylistTracks.value = emptyList()
        _searchPlaylistMessage.value = null
        _loadingSearchPlaylistId.value = key
        searchPlaylistOpenJob = viewModelScope.launch {
            openSearchPlaylistRequest(playlist, requestId, normalizeSearchText(_searchQuery.value), key)
        }
    }

    fun addSearchPlaylistToQueue(playlist: SearchPlaylistResult) {
        val key = playlistKey(playlist)
        _searchPlaylistActionId.value = key
        val generation = playbackRequestGeneration.get()
        viewModelScope.launch { addSearchPlaylistToQueue(playlist, generation, key) }
    }

    /** Playlist tracks keep their order; blank and repeated ids are dropped. */
    internal fun sanitizeSearchPlaylistQueue(tracks: List<Track>): List<Track> =
        tracks.filter { it.id.isNotBlank() && it.title.isNotBlank() }.distinctBy { it.id }

    internal suspend fun extendActivePlaylistQueue(tracks: List<Track>, playbackGeneration: Long) =
        appendResolved(playbackGeneration, tracks) { ExtendedPlaylistTrack(this, it).load() }

    // ---- playback ----

    /** Plays the tapped track at once and queues the rest of its row after a pause. */
    fun playCatalogTrack(track: Track, catalog: List<Track>) {
        val remaining = catalog.filter { it.id != track.id }.distinctBy { it.id }
        val requestId = beginPlayback(track, listOf(track) + remaining, searchMode = false, playlistMode = false)
        viewModelScope.launch {
            val selected = playSelected(requestId) { SelectedCatalogPlayableResolver(this@MusicViewModel, track)() }
                ?: return@launch
            val controller = mediaController ?: return@launch
            CatalogTrackQueueJob(this@MusicViewModel, requestId, remaining, selected, controller)()
        }
    }

    /** Plays the whole row from its first track once every track is resolved; failures are left out. */
    fun playCatalog(tracks: List<Track>) {
        val unique = tracks.distinctBy { it.id }
        val first = unique.firstOrNull() ?: return
        val requestId = beginPlayback(first, unique, searchMode = false, playlistMode = false)
        viewModelScope.launch {
            val playable = buildPlayableQueue(unique, this@MusicViewModel)
            val controller = mediaController
            if (controller == null || playable.isEmpty() || playbackRequestGeneration.get() != requestId) return@launch
            controller.setMediaItems(playable.map { it.second })
            controller.prepare()
            controller.play()
            _queue.value = playable.map { it.first }
            _currentTrack.value = playable.first().first
        }
    }

    /**
     * Plays [track] and queues the tracks after it in [queue]. A queue that is the opened search
     * playlist plays in playlist mode (Spotify playlists are rediscovered on YouTube).
     */
    fun playTrack(track: Track, queue: List<Track>) {
        val playlistMode = queue.isNotEmpty() && queue == _openedSearchPlaylistTracks.value
        val ordered = (listOf(track) + queue.dropWhile { it.id != track.id }).distinctBy { it.id }
        val requestId = beginPlayback(track, ordered, searchMode = false, playlistMode = playlistMode)
        viewModelScope.launch {
            if (playlistMode) {
                playSelected(requestId) {
                    PlaylistTrackPlayableResolver(this@MusicViewModel, track, importedPlaylistPlaybackMode)()
                } ?: return@launch
                extendActivePlaylistQueue(ordered.drop(1), requestId)
            } else {
                playSelected(requestId) { PlayableQueueTrack(this@MusicViewModel, track).load() } ?: return@launch
                appendResolved(requestId, ordered.drop(1)) { trackPlayable(it) }
            }
        }
    }

    /** Plays a search result, queues the results after it and keeps the query as a recent search. */
    fun playSearchTrack(track: Track, results: List<Track>) {
        val query = _searchQuery.value.trim()
        if (query.isNotEmpty()) setRecentSearches((listOf(query) + _recentSearches.value.filter { it != query }).take(10))
        val ordered = (listOf(track) + results.dropWhile { it.id != track.id }).distinctBy { it.id }
        val requestId = beginPlayback(track, ordered, searchMode = true, playlistMode = false)
        viewModelScope.launch {
            playSelected(requestId) { selectedPlayable(track) } ?: return@launch
            appendResolved(requestId, ordered.drop(1)) { selectedPlayable(it) }
        }
    }

    /** Appends the track to the queue once; it leaves the queue again when it can't be resolved. */
    fun addToQueue(track: Track) {
        if (_queue.value.any { it.id == track.id }) return
        _queue.value = _queue.value + track
        val controller = mediaController ?: return
        viewModelScope.launch {
            val playable = try {
                withContext(Dispatchers.IO) { resolveAddToQueuePlayable(track) }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w(TAG, "Unable to queue ${track.title}", e)
                null
            }
            if (playable == null) {
                _queue.value = _queue.value.filterNot { it.id == track.id }
                return@launch
            }
            addMediaItemFollowingCurrentQueue(controller, playable.first.id, playable.second)
            _queue.value = _queue.value.map { if (it.id == track.id) playable.first else it }
        }
    }

    /** Moves the track by [steps] places (clamped) in the queue and in the controller. */
    fun moveQueueItem(trackId: String, steps: Int): Boolean {
        val queue = _queue.value
        val from = queue.indexOfFirst { it.id == trackId }
        if (from < 0) return false
        val to = (from + steps).coerceIn(0, queue.lastIndex)
        if (to == from) return false
        _queue.value = queue.toMutableList().apply { add(to, removeAt(from)) }
        mediaController?.let { controller ->
            val controllerFrom = controllerIndexOf(controller, trackId) ?: return@let
            controller.moveMediaItem(controllerFrom, (controllerFrom + to - from).coerceIn(0, controller.mediaItemCount - 1))
        }
        return true
    }

    /** With nothing loaded (after a restart) the last played track starts again. */
    fun togglePlayPause() {
        val controller = mediaController ?: return
        when {
            controller.isPlaying -> controller.pause()
            controller.mediaItemCount == 0 -> _currentTrack.value?.let { playTrack(it, listOf(it)) }
            else -> controller.play()
        }
    }

    fun skipNext() {
        mediaController?.seekToNext()
    }

    fun skipPrevious() {
        mediaController?.seekToPrevious()
    }

    fun seekTo(ms: Long) {
        mediaController?.seekTo(ms)
        _currentPosition.value = ms
    }

    fun toggleShuffle() {
        _shuffleEnabled.value = !_shuffleEnabled.value
        mediaController?.shuffleModeEnabled = _shuffleEnabled.value
    }

    fun toggleRepeat() {
        _repeatEnabled.value = !_repeatEnabled.value
        mediaController?.repeatMode = if (_repeatEnabled.value) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    }

    fun toggleMute() {
        _isMuted.value = !_isMuted.value
        settings.edit().putBoolean(PLAYBACK_MUTED_KEY, _isMuted.value).apply()
        applyElretraPlaybackPreferences(getApplication())
    }

    // A new request supersedes every older one; the modes pick the builder for later additions.
    private fun beginPlayback(track: Track, queue: List<Track>, searchMode: Boolean, playlistMode: Boolean): Long {
        searchQueueMode = searchMode
        playlistPlaybackMode = playlistMode
        importedPlaylistPlaybackMode = playlistMode &&
            _openedSearchPlaylist.value?.source.equals("spotify", ignoreCase = true)
        _queue.value = queue
        _currentTrack.value = track
        return playbackRequestGeneration.incrementAndGet()
    }

    // Resolves the chosen track and plays it alone; null when it fails or a newer request started meanwhile.
    private suspend fun playSelected(
        requestId: Long,
        resolve: suspend () -> Pair<Track, MediaItem>
    ): Pair<Track, MediaItem>? {
        val selected = try {
            withContext(Dispatchers.IO) { resolve() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w(TAG, "Unable to play the selected track", e)
            return null
        }
        val controller = mediaController
        if (controller == null || playbackRequestGeneration.get() != requestId) return null
        controller.setMediaItem(selected.second)
        controller.prepare()
        controller.play()
        _currentTrack.value = selected.first
        _queue.value = _queue.value.map { if (it.id == selected.first.id) selected.first else it }
        return selected
    }

    // Resolves the tracks one by one and appends them to the controller while the request is
    // current; tracks already in the controller are skipped and tracks that fail leave the queue.
    private suspend fun appendResolved(
        requestId: Long,
        tracks: List<Track>,
        resolve: suspend (Track) -> Pair<Track, MediaItem>
    ) {
        val controller = mediaController ?: return
        for (candidate in tracks) {
            if (playbackRequestGeneration.get() != requestId) return
            if (controllerIndexOf(controller, candidate.id) != null) continue
            val playable = try {
                withContext(Dispatchers.IO) { resolve(candidate) }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w(TAG, "QUEUE RESOLVE SKIP title=${candidate.title}", e)
                null
            }
            if (playbackRequestGeneration.get() != requestId) return
            if (playable == null) {
                _queue.value = _queue.value.filterNot { it.id == candidate.id }
            } else {
                addMediaItemFollowingCurrentQueue(controller, playable.first.id, playable.second)
                _queue.value = (_queue.value.map { if (it.id == candidate.id) playable.first else it } + playable.first)
                    .distinctBy { it.id }
            }
        }
    }

    private fun controllerIndexOf(controller: MediaController, mediaId: String): Int? =
        (0 until controller.mediaItemCount).firstOrNull { controller.getMediaItemAt(it).mediaId == mediaId }

    /** Appends the item after everything the controller holds, unless an item with this id is there already. */
    internal fun addMediaItemFollowingCurrentQueue(controller: MediaController, mediaId: String, mediaItem: MediaItem) {
        if (controllerIndexOf(controller, mediaId) == null) controller.addMediaItem(mediaItem)
    }

    /** A track with no video id, or any track when explicitly allowed, is searched for again by title and artist. */
    internal fun shouldUsePlaylistRediscovery(track: Track, allowExplicitRediscover: Boolean): Boolean =
        allowExplicitRediscover || track.youtubeVideoId.isBlank()

    /**
     * Resolves the track's stream (its video id, else its audio URL) into a MediaItem whose media id
     * is the track id; throws when no stream is found. [userSelected] (a forced audio resolve at one
     * call site) only marks the log line: every track resolves the same way.
     */
    internal suspend fun buildPlayableTrack(track: Track, userSelected: Boolean = false): Pair<Track, MediaItem> {
        val url = resolveVerifiedYouTubeStream(track.youtubeVideoId.ifBlank { track.audioUrl })
            ?: throw IOException("No playable stream for ${track.id}")
        Log.d(TAG, "RESOLVED id=${track.id} userSelected=$userSelected")
        val metadata = MediaMetadata.Builder().setTitle(track.title).setArtist(track.artist).build()
        return track to MediaItem.Builder().setMediaId(track.id).setUri(url).setMediaMetadata(metadata).build()
    }

    internal suspend fun buildSearchPlayableTrack(track: Track): Pair<Track, MediaItem> = buildPlayableTrack(track, true)

    internal suspend fun buildPlaylistPlayableTrack(track: Track): Pair<Track, MediaItem> = buildPlayableTrack(track, true)

    /**
     * Finds the track on the backend by title and artist, then by title alone, and plays the first
     * result with a video id. The track keeps its own id so its queue entry stays the same.
     */
    internal suspend fun buildImportedPlaylistPlayableTrack(track: Track): Pair<Track, MediaItem> {
        val primaryArtist = track.artist.split(",", "&").first().trim()
        val coreTitle = track.title.substringBefore(" (").substringBefore(" - ").trim()
        val (titleArtist, titleOnly) = coroutineScope {
            buildImportedPlaylistCandidateLists(primaryArtist, "$coreTitle $primaryArtist".trim(), coreTitle) { query ->
                MusicSearchService.searchSongs(query, "all", 1, 10)
            }
        }
        val match = (titleArtist + titleOnly).firstOrNull { it.youtubeVideoId.isNotBlank() }
            ?: throw IOException("No match found for ${track.title}")
        return buildPlayableTrack(track.copy(videoId = match.youtubeVideoId, youtubeUrl = "yt:${match.youtubeVideoId}"), true)
    }

    // ---- home rows ----

    fun loadMoreTamil() = loadMore("tamil", "tamil", tamilPaging, _popularTamil)

    fun loadMoreTamilDance() = loadMore("tamil dance", "tamil", tamilDancePaging, _tamilDance)

    fun loadMoreTamilRomantic() = loadMore("tamil romantic", "tamil", tamilRomanticPaging, _tamilRomantic)

    fun loadMoreTamilEvergreen() = loadMore("tamil evergreen", "tamil", tamilEvergreenPaging, _tamilEvergreen)

    fun loadMoreEnglishPop() = loadMore("english pop", "english", englishPopPaging, _englishPop)

    private fun loadMore(query: String, language: String, paging: CatalogPagingState, target: MutableStateFlow<List<Track>>) {
        if (paging.loading || !paging.hasMore) return
        paging.loading = true
        viewModelScope.launch { loadMoreCatalog(query, language, paging, target) }
    }

    /** Adds search results in this language to the pool until it holds [target] tracks; a failed query is skipped. */
    internal suspend fun expandLanguagePool(
        pool: MutableStateFlow<List<Track>>,
        language: String,
        queries: List<String>,
        target: Int
    ) {
        for (query in queries) {
            if (pool.value.size >= target) return
            val found = try {
                MusicSearchService.searchSongs(query, language, 1, 25)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w(TAG, "Pool query failed: $query", e)
                continue
            }
            val seen = pool.value.map { it.id }.toHashSet()
            pool.value = pool.value + found.filter { it.language.equals(language, ignoreCase = true) && seen.add(it.id) }
        }
    }

    // ---- liked tracks, last played, playback interest ----

    fun toggleLike(track: Track) {
        val liked = _likedTracks.value
        val updated = if (liked.any { it.id == track.id }) liked.filterNot { it.id == track.id } else listOf(track) + liked
        _likedTracks.value = updated
        _likedTrackIds.value = updated.map { it.id }.toSet()
        prefs.edit().putString(LIKED_KEY, JSONArray(updated.map { it.toJson() }).toString()).apply()
    }

    /**
     * Saves the track as the last played and puts it first in the recent plays, which keep the
     * newest [RECENTLY_PLAYED_LIMIT].
     */
    internal fun saveLastPlayedTrack(track: Track) {
        _recentlyPlayed.value = (listOf(track) + _recentlyPlayed.value.filterNot { it.id == track.id }).take(RECENTLY_PLAYED_LIMIT)
        prefs.edit().putString(LAST_PLAYED_KEY, track.toJson().toString())
            .putString(RECENTLY_PLAYED_KEY, JSONArray(_recentlyPlayed.value.map { it.toJson() }).toString()).apply()
    }

    /** Counts plays per artist, language and genre; For You and the artist mix follow the counts. */
    internal fun recordPlaybackInterest(track: Track) {
        val interest = JSONObject(prefs.getString(INTEREST_KEY, null) ?: "{}")
        listOf("artists" to track.artist, "languages" to track.language, "genres" to track.genre).forEach { (key, value) ->
            if (value.isBlank()) return@forEach
            val counts = interest.optJSONObject(key) ?: JSONObject().also { interest.put(key, it) }
            counts.put(value, counts.optInt(value) + 1)
        }
        prefs.edit().putString(INTEREST_KEY, interest.toString()).apply()
        viewModelScope.launch { refreshRecommendations() }
    }

    private fun topInterest(interest: JSONObject, key: String, count: Int): List<String> {
        val counts = interest.optJSONObject(key) ?: return emptyList()
        return counts.keys().asSequence().map { it to counts.getInt(it) }.toList()
            .sortedWith(PairSecondDescendingComparator<String>())
            .take(count)
            .map { it.first }
    }

    private suspend fun refreshRecommendations() {
        val interest = JSONObject(prefs.getString(INTEREST_KEY, null) ?: return)
        val artists = topInterest(interest, "artists", 3)
        _artistMix.value = MusicRepository.allTracks.filter { it.artist in artists }
        try {
            val related = fetchRemoteRelated(topInterest(interest, "languages", 1).firstOrNull().orEmpty(), topInterest(interest, "genres", 2))
            if (related.isNotEmpty()) _forYou.value = related
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w(TAG, "For You refresh failed", e)
        }
    }

    private fun readTrack(json: String?): Track? = json?.let { JSONObject(it).toTrack() }

    private fun readTracks(json: String?): List<Track> = JSONArray(json ?: "[]").tracks()

    private fun readStrings(json: String?): List<String> =
        JSONArray(json ?: "[]").let { array -> (0 until array.length()).map { array.getString(it) } }

    private companion object {
        const val TAG = "ELRETRA_MUSIC"
        const val PREFS = "elretra_music"
        const val LIKED_KEY = "liked_tracks"
        const val LAST_PLAYED_KEY = "last_played"
        const val RECENT_SEARCHES_KEY = "recent_searches"
        const val INTEREST_KEY = "playback_interest"
        const val RECENTLY_PLAYED_KEY = "recently_played"
        const val RECENTLY_PLAYED_LIMIT = 20
        const val LANGUAGE_POOL_TARGET = 40
    }
}
