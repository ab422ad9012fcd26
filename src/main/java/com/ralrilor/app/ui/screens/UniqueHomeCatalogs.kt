package com.ralrilor.app.ui.screens

import com.ralrilor.app.data.model.Track

/**
 * The tracks of every home row; [buildUniqueHomeCatalogs] fills it so a track shows in one row
 * only.
 */
data class UniqueHomeCatalogs(
    val popularTamil: List<Track>,
    val tamilNew: List<Track>,
    val tamilModern: List<Track>,
    val tamilRomantic: List<Track>,
    val tamilDance: List<Track>,
    val tamilEvergreen: List<Track>,
    val englishPop: List<Track>,
    val internationalTrending: List<Track>,
    val internationalRnB: List<Track>,
    val internationalLove: List<Track>,
    val internationalThrowbacks: List<Track>,
)
