/*
 * Callback that hands one chosen recent search string to the view model as the new query.
 */
package com.ralrilor.app.ui.screens

import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class RecentSearchQueryAction(val viewModel: MusicViewModel, val recent: String) : Function0<Unit> {
    override fun invoke() { viewModel.onSearchQueryChange(recent) }
}
