package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrilor.app.auth.ElretraUser
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.CloudPlaylist
import com.ralrilor.app.data.network.SearchPlaylistResult
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The search tab's list: the field, then the recent searches while the query is blank, or the
 * songs, the playlist cards and the opened playlist's tracks. A list builder can't collect flows,
 * so the host passes the view model's flows as States (same names), and the UI state it shares:
 * recentSearches (kept in step with the view model), playlistTargetTrack (the playlist picker),
 * isAuthDialogVisible, authUser and cloudPlaylists. searchPlaylistMenuId,
 * searchPlaylistLibraryActionId and searchPlaylistLibraryMessage belong to the playlist cards
 * (remembered by the host, "" at first); playlistScope runs their library saves.
 */
internal fun LazyListScope.searchTabContent(
    viewModel: MusicViewModel,
    searchQuery: State<String>,
    searchResults: State<List<Track>>,
    searchPlaylistResults: State<List<SearchPlaylistResult>>,
    searchPlaylistMessage: State<String?>,
    searchPlaylistActionId: State<String?>,
    loadingSearchPlaylistId: State<String?>,
    openedSearchPlaylist: State<SearchPlaylistResult?>,
    openedSearchPlaylistTracks: State<List<Track>>,
    currentTrack: State<Track?>,
    isPlaying: State<Boolean>,
    likedTrackIds: State<Set<String>>,
    recentSearches: MutableState<List<String>>,
    playlistTargetTrack: MutableState<Track?>,
    isAuthDialogVisible: MutableState<Boolean>,
    authUser: State<ElretraUser?>,
    cloudPlaylists: MutableState<List<CloudPlaylist>>,
    searchPlaylistMenuId: MutableState<String>,
    searchPlaylistLibraryActionId: MutableState<String>,
    searchPlaylistLibraryMessage: MutableState<String>,
    playlistScope: CoroutineScope,
    context: Context,
) {
    item { HomeScreenSearchFieldItem(viewModel, searchQuery)(this) }
    if (searchQuery.value.isBlank()) {
        val searches = recentSearches.value
        if (searches.isNotEmpty()) {
            item { HomeScreenRecentSearchesItem(recentSearches)(this) }
            val recentItem = RecentSearchItemContent(searches, viewModel, recentSearches)
            items(
                searches.size,
                key = RecentSearchItemKey({ "recent:$it" }, searches),
                contentType = RecentSearchItemContentType(NullContentType, searches)
            ) { index -> recentItem(this, index) }
        }
        return
    }
    val results = searchResults.value
    if (results.isNotEmpty()) {
        item { SongsHeaderItem(searchResults) }
        val trackItem = TrackItemContent(results, viewModel, searchResults, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)
        items(
            results.size,
            key = TrackItemKey({ "song:" + it.id }, results),
            contentType = TrackItemContentType(NullContentType, results)
        ) { index -> trackItem(this, index) }
    }
    if (searchPlaylistResults.value.isNotEmpty()) {
        item { SectionHeader("Playlists (" + searchPlaylistResults.value.size + ")") }
        item {
            SearchPlaylistRowItem(
                searchPlaylistResults, loadingSearchPlaylistId, viewModel, authUser, playlistScope, context,
                searchPlaylistActionId, searchPlaylistMenuId, searchPlaylistLibraryActionId, isAuthDialogVisible,
                searchPlaylistLibraryMessage, cloudPlaylists
            )
        }
    }
    // Feedback from the view model's playlist actions, then from saving to the library.
    searchPlaylistMessage.value?.let { item { PlaylistSearchFeedbackItem(it) } }
    if (searchPlaylistLibraryMessage.value.isNotEmpty()) {
        item { PlaylistSearchFeedbackItem(searchPlaylistLibraryMessage.value) }
    }
    val playlist = openedSearchPlaylist.value ?: return
    item { SectionHeader(playlist.title) }
    // The marks are hearts: tapping one likes its track; tapping a row plays the playlist from it.
    val tracks = openedSearchPlaylistTracks.value
    HomeTrackListContent(
        tracks, currentTrack.value, { viewModel.toggleLike(it as Track) }, isPlaying.value, {}, {},
        { viewModel.playTrack(it as Track, tracks) }, likedTrackIds.value
    )(this)
}
