package com.ralrilor.app.ui.screens

import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.repository.MusicRepository
import com.ralrilor.app.ui.viewmodel.yearComparator

/**
 * Splits the view model's pools and paged rows into the home rows. A track goes to the first row
 * that claims it. The rows built from the local catalog only take local tracks, so the backend
 * pages each load-more adds stay in the row that asked for them; Popular Tamil takes what is left
 * of the Tamil pool, which is where loadMoreTamil's pages go.
 */
internal fun buildUniqueHomeCatalogs(
    popularTamil: List<Track>,
    popularEnglish: List<Track>,
    tamilDance: List<Track>,
    tamilRomantic: List<Track>,
    tamilEvergreen: List<Track>,
    englishPop: List<Track>,
): UniqueHomeCatalogs {
    val claimed: HashSet<String> = HashSet()
    val claim: (List<Track>) -> List<Track> = { tracks -> tracks.filter { claimed.add(it.id) } }
    val dance: List<Track> = claim(tamilDance)
    // The evergreens (the oldest Tamil tracks) go before the romantic row, which would take the old
    // love songs.
    val evergreen: List<Track> = claim(tamilEvergreen)
    val romantic: List<Track> = claim(tamilRomantic)
    val localTamil: List<Track> = MusicRepository.getPopularTamil()
    val tamilNew: List<Track> = claim(MusicRepository.getHourlyRotated("tamil_new", localTamil.filter { it.year >= 2024 }))
    val tamilModern: List<Track> = claim(MusicRepository.getHourlyRotated("tamil_modern", localTamil.filter { it.year in 2010..2023 }))
    val trending: List<Track> = claim(
        MusicRepository.getHourlyRotated("international_trending", MusicRepository.getTrending().filter { it.language == "english" })
    )
    // After trending: the English trending tracks are pop hits too.
    val pop: List<Track> = claim(englishPop)
    // The English rows below read the whole pool, so backend tracks join them by genre and year.
    val rnb: List<Track> = claim(popularEnglish.filter { track ->
        listOf("R&B", "Synthwave", "Chill").any { track.genre.contains(it, ignoreCase = true) }
    })
    val love: List<Track> = claim(popularEnglish.filter { track ->
        listOf("Love", "Acoustic").any { track.genre.contains(it, ignoreCase = true) }
    })
    val throwbacks: List<Track> = claim(popularEnglish.filter { it.year in 1..2018 }.sortedWith(yearComparator))
    return UniqueHomeCatalogs(
        popularTamil = claim(popularTamil),
        tamilNew = tamilNew,
        tamilModern = tamilModern,
        tamilRomantic = romantic,
        tamilDance = dance,
        tamilEvergreen = evergreen,
        englishPop = pop,
        internationalTrending = trending,
        internationalRnB = rnb,
        internationalLove = love,
        internationalThrowbacks = throwbacks,
    )
}
