/*
 * Holds a fixed, in-memory music catalog of genres, artists and tracks, and answers queries over
 * the tracks by language, release year, trending flag, keywords in the genre name, or id. The
 * three lists are built once when the object is first used and are never reassigned or added to
 * here. Every query therefore reads the same data, and the functions can be called in any order.
 * Each query filters allTracks, or a pool the caller passes, and returns a new list in declaration
 * order. Tracks reach genres only through matching name text and reach artists only through the
 * singer text, not through ids.
 */
package com.ralrilor.app.data.repository

import com.ralrilor.app.data.model.Artist
import com.ralrilor.app.data.model.Genre
import com.ralrilor.app.data.model.Track

/**
 * As a Kotlin object there is one shared instance, and its properties are initialized together on
 * first access. That means genres, artists and allTracks are all ready before any function below
 * runs. Nothing here loads or reloads data at run time, so every change to the catalog is an edit
 * to these literals.
 */
object MusicRepository {

    /**
     * Ten genres, each with a unique id starting with genre-. Tracks do not store these ids: a
     * track's genre field holds the display name. A Genre.name must therefore stay
     * character-for-character equal to the track strings, such as Kuthu & Dance Beats, for the two
     * to be matched. The keyword filters near the end also read those names, so renaming a genre
     * here without touching the tracks and filters splits them apart. Three genres give all as
     * their language, a value no track uses. Comparing one of their languages with a track's
     * language by equality finds no tracks.
     */
    val genres = listOf(
        Genre(
            id = "genre-tamil-pop",
            name = "Tamil Pop & Filmi",
            language = "tamil",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music116/v4/2c/df/14/2cdf140e-6d11-a98d-bfbf-bc5e30c3c4a1/197189528187.jpg/600x600bb.jpg",
            description = "Chart-topping Tamil film soundtracks & hit singles",
            gradient = "from-amber-600 to-rose-600"
        ),
        Genre(
            id = "genre-tamil-kuthu",
            name = "Kuthu & Dance Beats",
            language = "tamil",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music126/v4/13/a8/70/13a87001-28ba-1bc7-0ca6-52cf10dd6f52/196871556415.jpg/600x600bb.jpg",
            description = "High-energy folk rhythms & party anthems",
            gradient = "from-emerald-600 to-teal-700"
        ),
        Genre(
            id = "genre-tamil-romance",
            name = "Tamil Love Melodies",
            language = "tamil",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music115/v4/ea/77/05/ea7705e6-9cbc-2203-286a-0e2d19607500/196006555917.jpg/600x600bb.jpg",
            description = "Soulful romantic ballads & heart-touching duets",
            gradient = "from-pink-600 to-rose-700"
        ),
        Genre(
            id = "genre-sinhala-pop",
            name = "Modern Sinhala Pop",
            language = "sinhala",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music115/v4/8e/3d/bf/8e3dbf29-082a-2a21-17f1-5e8a604581f9/cover.jpg/600x600bb.jpg",
            description = "Contemporary Sri Lankan acoustic & pop hits",
            gradient = "from-cyan-600 to-blue-700"
        ),
        Genre(
            id = "genre-sinhala-legends",
            name = "Sinhala Classics",
            language = "sinhala",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music124/v4/28/7f/05/287f05f7-f832-8418-f291-03bd70b8a1c9/cover.jpg/600x600bb.jpg",
            description = "Timeless masterworks from Jothipala & Milton",
            gradient = "from-amber-700 to-yellow-800"
        ),
        Genre(
            id = "genre-english-pop",
            name = "Global Pop Hits",
            language = "english",
            coverUrl = "",
            description = "Worldwide Billboard chartbusters & dance pop",
            gradient = "from-purple-600 to-indigo-700"
        ),
        Genre(
            id = "genre-synthwave-rnb",
            name = "Synthwave & R&B",
            language = "english",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music115/v4/10/bf/95/10bf9512-1f48-3561-bf28-df487d6569ec/20UMGIM02796.rgb.jpg/600x600bb.jpg",
            description = "Atmospheric electronic grooves & smooth vocals",
            gradient = "from-violet-600 to-fuchsia-700"
        ),
        Genre(
            id = "genre-acoustic-unplugged",
            name = "Acoustic & Unplugged",
            language = "all",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music116/v4/80/df/08/80df0808-17e7-ab41-5972-fec5f83e3819/cover.jpg/600x600bb.jpg",
            description = "Stripped-back guitars & gentle acoustic vocals",
            gradient = "from-orange-600 to-amber-700"
        ),
        Genre(
            id = "genre-chill-midnight",
            name = "Chill & Midnight Vibes",
            language = "all",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music126/v4/33/c2/f3/33c2f306-bf40-42f1-67dd-c6f376f9bf19/24UMGIM52193.rgb.jpg/600x600bb.jpg",
            description = "Late-night relaxation & atmospheric beats",
            gradient = "from-slate-700 to-zinc-900"
        ),
        Genre(
            id = "genre-retro-classics",
            name = "Retro Golden Era",
            language = "all",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music115/v4/6c/49/a7/6c49a7a9-e938-1a5a-6b83-a7b3dbd326f6/886443729575.jpg/600x600bb.jpg",
            description = "Golden age evergreen classics from the 80s & 90s",
            gradient = "from-yellow-700 to-orange-800"
        )
    )

    /**
     * Fourteen artists grouped by language: five tamil, four sinhala and five english. The
     * arguments are positional, so their order must follow the Artist constructor. The fifth value
     * is a comma-grouped count held as text, so comparing it as a number needs parsing first. As
     * plain text, 5,800,000 sorts after 28,450,900 because the character 5 is greater than 2. An
     * artist is tied to tracks only when its name appears inside a track's singer string, which
     * may list several comma-separated names. There is no id link, so renaming an artist here does
     * not update any track.
     */
    val artists = listOf(
        // Tamil Artists
        Artist("artist-anirudh", "Anirudh Ravichander", "tamil", "https://upload.wikimedia.org/wikipedia/commons/e/e0/Anirudh_Ravichander_at_Audi_Ritz_Style_Awards_2017.jpg", "28,450,900", "The rockstar of modern Indian cinema known for record-shattering singles like Hukum, Why This Kolaveri Di, Badass, and Kaavaalaa."),
        Artist("artist-ar-rahman", "A. R. Rahman", "tamil", "https://upload.wikimedia.org/wikipedia/commons/e/ea/A.R.Rahman_at_57th_FF_Awards.jpg", "34,890,200", "Academy Award and Grammy Award-winning musical maestro who defined modern South Asian soundscapes through revolutionary singles."),
        Artist("artist-harris-jayaraj", "Harris Jayaraj", "tamil", "https://upload.wikimedia.org/wikipedia/commons/6/6b/Harris_Jayaraj_at_Irandaam_Ulagam_Audio_Launch.jpg", "18,320,000", "Iconic composer famous for lush acoustic harmonies, electric pop arrangements, and timeless romantic melodies."),
        Artist("artist-yuvan", "Yuvan Shankar Raja", "tamil", "https://upload.wikimedia.org/wikipedia/commons/0/03/Yuvan_Shankar_Raja_at_Biriyani_Audio_Launch.jpg", "21,150,000", "Pioneer of hip-hop and electronic fusion in South Asian cinema, creator of legendary kuthu anthems."),
        Artist("artist-sai-abhyankkar", "Sai Abhyankkar", "tamil", "https://is1-ssl.mzstatic.com/image/thumb/Music116/v4/80/df/08/80df0808-17e7-ab41-5972-fec5f83e3819/cover.jpg/600x600bb.jpg", "16,500,000", "Breakout indie prodigy behind viral sensation hits Katchi Sera and Aasa Kooda."),

        // Sinhala Artists
        Artist("artist-piyath", "Piyath Rajapakse", "sinhala", "https://is1-ssl.mzstatic.com/image/thumb/Music116/v4/71/34/45/713445cd-44b4-a212-f19e-9b76e27a9ff6/cover.jpg/600x600bb.jpg", "5,800,000", "One of Sri Lanka's most popular contemporary vocalists celebrated for emotional acoustic singles like Dawasak Ewi."),
        Artist("artist-yohani", "Yohani", "sinhala", "https://upload.wikimedia.org/wikipedia/commons/e/e0/Yohani_D_Silva.jpg", "14,620,000", "Sri Lankan pop icon whose breakout viral single Manike Mage Hithe captured global charts across dozens of countries."),
        Artist("artist-sanuka", "Sanuka Wickramasinghe", "sinhala", "https://is1-ssl.mzstatic.com/image/thumb/Music125/v4/8e/3d/bf/8e3dbf29-082a-2a21-17f1-5e8a604581f9/cover.jpg/600x600bb.jpg", "4,200,000", "Acoustic hitmaker and producer defining the modern era of Sri Lankan romantic pop."),
        Artist("artist-senaka", "Senaka Batagoda", "sinhala", "https://is1-ssl.mzstatic.com/image/thumb/Music124/v4/28/7f/05/287f05f7-f832-8418-f291-03bd70b8a1c9/cover.jpg/600x600bb.jpg", "3,900,000", "Legendary Sri Lankan rock singer known for powerful hit singles Sandawathiye and Senasuma."),

        // English Artists
        Artist("artist-sabrina", "Sabrina Carpenter", "english", "https://upload.wikimedia.org/wikipedia/commons/e/e4/Sabrina_Carpenter_2019.jpg", "82,400,000", "Global pop sensation ruling worldwide Billboard charts with massive hits like Espresso, Please Please Please, and Taste."),
        Artist("artist-billie", "Billie Eilish", "english", "https://upload.wikimedia.org/wikipedia/commons/e/ee/Billie_Eilish_2019_by_Glenn_Francis.jpg", "94,150,000", "Two-time Academy Award and multiple Grammy-winning artist acclaimed for global chart-topping hits like Birds of a Feather."),
        Artist("artist-taylor", "Taylor Swift", "english", "https://upload.wikimedia.org/wikipedia/commons/b/b1/Taylor_Swift_at_the_2023_MTV_Video_Music_Awards_3.jpg", "105,200,000", "Global icon and history-making pop legend behind records like Cruel Summer, Fortnight, and Anti-Hero."),
        Artist("artist-ed-sheeran", "Ed Sheeran", "english", "https://upload.wikimedia.org/wikipedia/commons/c/c1/Ed_Sheeran-6886_%28cropped%29.jpg", "78,900,000", "Acoustic soloist and chart-topping songwriter behind timeless hits Shape of You and Perfect."),
        Artist("artist-the-weeknd", "The Weeknd", "english", "https://upload.wikimedia.org/wikipedia/commons/a/a0/The_Weeknd_Cannes_2023.jpg", "112,400,000", "Synthwave and R&B megastar behind record-shattering hits Blinding Lights and Starboy.")
    )

    /**
     * Thirty-two tracks in three blocks: seventeen tamil, six sinhala and nine english. Named
     * arguments let some entries omit movie and isTrendingNow, which then take Track's defaults.
     * Two pairs must be kept in step by hand. First, duration is durationSeconds written as
     * minutes and seconds, so 208 becomes 3:28 from 3 × 60 + 28. Second, youtubeUrl is yt:
     * followed by videoId in every entry. Play counts are Long because some exceed the Int maximum
     * of 2,147,483,647, such as 6_100_000_000L. Ids are unique and prefixed by language, which
     * getTrackById relies on.
     */
    val allTracks = listOf(
        // ==========================================
        // TAMIL SONGS
        // ==========================================
        Track(
            id = "tamil-hukum",
            name = "Hukum",
            singer = "Anirudh Ravichander",
            album = "Jailer",
            movie = "Jailer",
            language = "tamil",
            durationSeconds = 208,
            duration = "3:28",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music116/v4/2c/df/14/2cdf140e-6d11-a98d-bfbf-bc5e30c3c4a1/197189528187.jpg/600x600bb.jpg",
            youtubeUrl = "yt:1F3hm6MfR1k",
            videoId = "1F3hm6MfR1k",
            genre = "Tamil Pop & Filmi",
            year = 2023,
            releaseDate = "2023-07-17",
            popularityScore = 98,
            streamCount = 48_000_000L,
            androidPlayCount = 120_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Hukum... Thalaivar Alappara... Kaavalaana porattam... Singam kalam irangiyache!"
        ),
        Track(
            id = "tamil-badass",
            name = "Badass",
            singer = "Anirudh Ravichander",
            album = "Leo",
            movie = "Leo",
            language = "tamil",
            durationSeconds = 229,
            duration = "3:49",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music126/v4/13/a8/70/13a87001-28ba-1bc7-0ca6-52cf10dd6f52/196871556415.jpg/600x600bb.jpg",
            youtubeUrl = "yt:szvt1vD0Uug",
            videoId = "szvt1vD0Uug",
            genre = "Kuthu & Dance Beats",
            year = 2023,
            releaseDate = "2023-09-28",
            popularityScore = 97,
            streamCount = 42_000_000L,
            androidPlayCount = 98_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Badass Mr Leo Das is a badass... Blazing guns on the highway... Lion rules the kingdom!"
        ),
        Track(
            id = "tamil-kaavaalaa",
            name = "Kaavaalaa",
            singer = "Anirudh Ravichander, Shilpa Rao",
            album = "Jailer",
            movie = "Jailer",
            language = "tamil",
            durationSeconds = 190,
            duration = "3:10",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music126/v4/87/97/75/879775f4-51f6-dda5-9e13-f762d8f9a1fd/197189290183.jpg/600x600bb.jpg",
            youtubeUrl = "yt:RVLNBVK8auM",
            videoId = "RVLNBVK8auM",
            genre = "Kuthu & Dance Beats",
            year = 2023,
            releaseDate = "2023-07-06",
            popularityScore = 96,
            streamCount = 51_000_000L,
            androidPlayCount = 180_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Kaavaalaa... Kaavaalaa... Un ninaivil kaadhal pookuthe..."
        ),
        Track(
            id = "tamil-katchi-sera",
            name = "Katchi Sera",
            singer = "Sai Abhyankkar",
            album = "Katchi Sera Single",
            language = "tamil",
            durationSeconds = 195,
            duration = "3:15",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music116/v4/80/df/08/80df0808-17e7-ab41-5972-fec5f83e3819/cover.jpg/600x600bb.jpg",
            youtubeUrl = "yt:bhU9E7kj1oo",
            videoId = "bhU9E7kj1oo",
            genre = "Tamil Love Melodies",
            year = 2024,
            releaseDate = "2024-01-22",
            popularityScore = 99,
            streamCount = 65_000_000L,
            androidPlayCount = 140_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Katchi sera koodi pesu kaadhal thaane... Kannodu kan pesum neram unthan madi saayuven..."
        ),
        Track(
            id = "tamil-aasa-kooda",
            name = "Aasa Kooda",
            singer = "Sai Abhyankkar, Sai Smriti",
            album = "Aasa Kooda Single",
            language = "tamil",
            durationSeconds = 210,
            duration = "3:30",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music211/v4/4a/1b/30/4a1b306a-a8f8-b3d6-4e56-11e2f7bc19a8/cover.jpg/600x600bb.jpg",
            youtubeUrl = "yt:NCIMPzFSQjU",
            videoId = "NCIMPzFSQjU",
            genre = "Tamil Love Melodies",
            year = 2024,
            releaseDate = "2024-06-12",
            popularityScore = 98,
            streamCount = 52_000_000L,
            androidPlayCount = 110_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Aasa kooda aasai kooda Unnai paarkum neram nenjil..."
        ),
        Track(
            id = "tamil-monalisa",
            name = "Monalisa",
            singer = "G. V. Prakash Kumar, Shilpa Rao",
            album = "AMARAN",
            movie = "AMARAN",
            language = "tamil",
            durationSeconds = 215,
            duration = "3:35",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music211/v4/33/c2/f3/33c2f306-bf40-42f1-67dd-c6f376f9bf19/24UMGIM52193.rgb.jpg/600x600bb.jpg",
            youtubeUrl = "yt:3p7i4qQ-N_Y",
            videoId = "3p7i4qQ-N_Y",
            genre = "Tamil Love Melodies",
            year = 2024,
            releaseDate = "2024-10-18",
            popularityScore = 97,
            streamCount = 38_000_000L,
            androidPlayCount = 85_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Hey Monalisa... Un Kannil Kandaen En Kadhalai..."
        ),
        Track(
            id = "tamil-spark",
            name = "Spark",
            singer = "Yuvan Shankar Raja, VTV Ganesh",
            album = "The Greatest of All Time",
            movie = "GOAT",
            language = "tamil",
            durationSeconds = 200,
            duration = "3:20",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music211/v4/55/9e/a1/559ea1a8-7012-d9c0-681b-535359a3c333/198704207886.jpg/600x600bb.jpg",
            youtubeUrl = "yt:m_Y6uC8P_eY",
            videoId = "m_Y6uC8P_eY",
            genre = "Kuthu & Dance Beats",
            year = 2024,
            releaseDate = "2024-08-03",
            popularityScore = 95,
            streamCount = 34_000_000L,
            androidPlayCount = 72_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Spark... Un Paarvaiyil Oru Spark!"
        ),
        Track(
            id = "tamil-kissik",
            name = "Kissik",
            singer = "Devi Sri Prasad, Sublahshini",
            album = "Pushpa 2: The Rule",
            movie = "Pushpa 2",
            language = "tamil",
            durationSeconds = 220,
            duration = "3:40",
            coverUrl = "https://c.saavncdn.com/306/Pushpa-2-The-Rule-Hindi-2024-20241205211002-500x500.jpg",
            youtubeUrl = "yt:sV6pM-V3E_E",
            videoId = "sV6pM-V3E_E",
            genre = "Kuthu & Dance Beats",
            year = 2024,
            releaseDate = "2024-11-24",
            popularityScore = 96,
            streamCount = 41_000_000L,
            androidPlayCount = 91_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Kissik... Wild item beat dance!"
        ),
        Track(
            id = "tamil-matta",
            name = "Matta",
            singer = "Yuvan Shankar Raja, Shenbagaraj",
            album = "The Greatest of All Time",
            movie = "GOAT",
            language = "tamil",
            durationSeconds = 212,
            duration = "3:32",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music211/v4/55/9e/a1/559ea1a8-7012-d9c0-681b-535359a3c333/198704207886.jpg/600x600bb.jpg",
            youtubeUrl = "yt:4gR2mD3j9c8",
            videoId = "4gR2mD3j9c8",
            genre = "Kuthu & Dance Beats",
            year = 2024,
            releaseDate = "2024-09-02",
            popularityScore = 94,
            streamCount = 29_000_000L,
            androidPlayCount = 65_000_000L,
            lyricsSnippet = "Matta... Kuthu aattam kondaattam!"
        ),
        Track(
            id = "tamil-golden-sparrow",
            name = "Golden Sparrow",
            singer = "G. V. Prakash Kumar, Dhanush",
            album = "Nilavuku Enmel Enadi Kobam",
            language = "tamil",
            durationSeconds = 205,
            duration = "3:25",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music221/v4/89/9e/9f/899e9f6d-2195-a172-ef12-51b7ca362621/5034644028934.jpg/600x600bb.jpg",
            youtubeUrl = "yt:8W_x47n0qYk",
            videoId = "8W_x47n0qYk",
            genre = "Tamil Pop & Filmi",
            year = 2024,
            releaseDate = "2024-08-30",
            popularityScore = 93,
            streamCount = 27_000_000L,
            androidPlayCount = 58_000_000L,
            lyricsSnippet = "Hey Golden Sparrow... En Chittu Kuruviye!"
        ),
        Track(
            id = "tamil-chuttamalle",
            name = "Chuttamalle",
            singer = "Anirudh Ravichander, Shilpa Rao",
            album = "Devara",
            movie = "Devara",
            language = "tamil",
            durationSeconds = 218,
            duration = "3:38",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music211/v4/86/7c/53/867c53cc-4efe-faef-a20e-8d9c896053db/8903431011411_cover.jpg/600x600bb.jpg",
            youtubeUrl = "yt:m5k128_Y240",
            videoId = "m5k128_Y240",
            genre = "Tamil Love Melodies",
            year = 2024,
            releaseDate = "2024-08-05",
            popularityScore = 96,
            streamCount = 45_000_000L,
            androidPlayCount = 105_000_000L,
            lyricsSnippet = "Chuttamalle... Un Kaadhalil Karaindhen!"
        ),
        Track(
            id = "tamil-vaathi-coming",
            name = "Vaathi Coming",
            singer = "Anirudh Ravichander",
            album = "Master",
            movie = "Master",
            language = "tamil",
            durationSeconds = 230,
            duration = "3:50",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music125/v4/a3/f2/dc/a3f2dc29-fc54-07bb-8f9c-2a3936d21a5d/886448363347.jpg/600x600bb.jpg",
            youtubeUrl = "yt:fRD_3vJagxk",
            videoId = "fRD_3vJagxk",
            genre = "Kuthu & Dance Beats",
            year = 2020,
            releaseDate = "2020-03-10",
            popularityScore = 95,
            streamCount = 88_000_000L,
            androidPlayCount = 350_000_000L,
            lyricsSnippet = "Vaathi coming othedura... Thalapathy dharisanam!"
        ),
        Track(
            id = "tamil-naa-ready",
            name = "Naa Ready",
            singer = "Thalapathy Vijay, Anirudh Ravichander",
            album = "Leo",
            movie = "Leo",
            language = "tamil",
            durationSeconds = 248,
            duration = "4:08",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music126/v4/13/a8/70/13a87001-28ba-1bc7-0ca6-52cf10dd6f52/196871556415.jpg/600x600bb.jpg",
            youtubeUrl = "yt:9M3yB6P9GTo",
            videoId = "9M3yB6P9GTo",
            genre = "Kuthu & Dance Beats",
            year = 2023,
            releaseDate = "2023-06-22",
            popularityScore = 97,
            streamCount = 78_000_000L,
            androidPlayCount = 290_000_000L,
            lyricsSnippet = "Naa Ready dhan varava... Annan na irangina poweru di!"
        ),
        Track(
            id = "tamil-arabic-kuthu",
            name = "Arabic Kuthu",
            singer = "Anirudh Ravichander, Jonita Gandhi",
            album = "Beast",
            movie = "Beast",
            language = "tamil",
            durationSeconds = 280,
            duration = "4:40",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music126/v4/4f/77/31/4f773138-1a52-ef1d-25f0-6b6a37e1b54a/196589088613.jpg/600x600bb.jpg",
            youtubeUrl = "yt:KUN5Uf9mObQ",
            videoId = "KUN5Uf9mObQ",
            genre = "Kuthu & Dance Beats",
            year = 2022,
            releaseDate = "2022-02-14",
            popularityScore = 96,
            streamCount = 95_000_000L,
            androidPlayCount = 520_000_000L,
            lyricsSnippet = "Halamithi Habibo... Arabic Kuthu!"
        ),
        Track(
            id = "tamil-rowdy-baby",
            name = "Rowdy Baby",
            singer = "Dhanush, Dhee",
            album = "Maari 2",
            movie = "Maari 2",
            language = "tamil",
            durationSeconds = 282,
            duration = "4:42",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music126/v4/09/0b/4f/090b4ffb-f4eb-f975-ae79-ce5446eeabc8/718598836276.jpg/600x600bb.jpg",
            youtubeUrl = "yt:x6Q7c9RyMzk",
            videoId = "x6Q7c9RyMzk",
            genre = "Kuthu & Dance Beats",
            year = 2018,
            releaseDate = "2018-11-28",
            popularityScore = 97,
            streamCount = 120_000_000L,
            androidPlayCount = 1_500_000_000L,
            lyricsSnippet = "Hey Rowdy Baby... Unnoda dancu aada vaaren!"
        ),
        Track(
            id = "tamil-vaseegara",
            name = "Vaseegara",
            singer = "Bombay Jayashri",
            album = "Minnale",
            movie = "Minnale",
            language = "tamil",
            durationSeconds = 301,
            duration = "5:01",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music123/v4/e9/1c/1e/e91c1eae-6162-55d1-5f33-579fbf14a291/859726063208_1.jpg/600x600bb.jpg",
            youtubeUrl = "yt:ew1fKCWb_M4",
            videoId = "ew1fKCWb_M4",
            genre = "Tamil Love Melodies",
            year = 2001,
            releaseDate = "2001-02-14",
            popularityScore = 95,
            streamCount = 72_000_000L,
            androidPlayCount = 190_000_000L,
            lyricsSnippet = "Vaseegara en nenjinikka un pon madiyil thoonginal podhum..."
        ),
        Track(
            id = "tamil-munbe-vaa",
            name = "Munbe Vaa",
            singer = "Naresh Iyer, Shreya Ghoshal, A. R. Rahman",
            album = "Sillunu Oru Kaadhal",
            movie = "Sillunu Oru Kaadhal",
            language = "tamil",
            durationSeconds = 350,
            duration = "5:50",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music126/v4/7f/e5/dc/7fe5dcf4-1944-3266-9443-113a6c6fd2ac/8904337276584.jpg/600x600bb.jpg",
            youtubeUrl = "yt:8R2I-C39_mE",
            videoId = "8R2I-C39_mE",
            genre = "Tamil Love Melodies",
            year = 2006,
            releaseDate = "2006-09-08",
            popularityScore = 96,
            streamCount = 81_000_000L,
            androidPlayCount = 210_000_000L,
            lyricsSnippet = "Munbe vaa en anbe vaa... Poove poove pen poove!"
        ),

        // ==========================================
        // SINHALA SONGS
        // ==========================================
        Track(
            id = "sinhala-dawasak",
            name = "Dawasak Ewi",
            singer = "Piyath Rajapakse",
            album = "Dawasak Ewi Single",
            language = "sinhala",
            durationSeconds = 215,
            duration = "3:35",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music116/v4/71/34/45/713445cd-44b4-a212-f19e-9b76e27a9ff6/cover.jpg/600x600bb.jpg",
            youtubeUrl = "yt:RV5lUx4s53E",
            videoId = "RV5lUx4s53E",
            genre = "Modern Sinhala Pop",
            year = 2024,
            releaseDate = "2024-02-10",
            popularityScore = 98,
            streamCount = 38_000_000L,
            androidPlayCount = 82_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Dawasak ewi apith apethama kaaleta... Sihina ahase piyambanna!"
        ),
        Track(
            id = "sinhala-liyathambara",
            name = "Liyathambara",
            singer = "Piyath Rajapakse",
            album = "Liyathambara Single",
            language = "sinhala",
            durationSeconds = 210,
            duration = "3:30",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music116/v4/71/34/45/713445cd-44b4-a212-f19e-9b76e27a9ff6/cover.jpg/600x600bb.jpg",
            youtubeUrl = "yt:2R30P0o6bKk",
            videoId = "2R30P0o6bKk",
            genre = "Modern Sinhala Pop",
            year = 2026,
            releaseDate = "2026-01-15",
            popularityScore = 99,
            streamCount = 29_000_000L,
            androidPlayCount = 61_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Liyathambara mudune vikasitha woo... Adara Mal Suwanda!"
        ),
        Track(
            id = "sinhala-manike",
            name = "Manike Mage Hithe",
            singer = "Yohani, Satheeshan",
            album = "Manike Single",
            language = "sinhala",
            durationSeconds = 162,
            duration = "2:42",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music115/v4/8e/3d/bf/8e3dbf29-082a-2a21-17f1-5e8a604581f9/cover.jpg/600x600bb.jpg",
            youtubeUrl = "yt:hOIhh__44rE",
            videoId = "hOIhh__44rE",
            genre = "Modern Sinhala Pop",
            year = 2021,
            releaseDate = "2021-05-22",
            popularityScore = 97,
            streamCount = 92_000_000L,
            androidPlayCount = 240_000_000L,
            lyricsSnippet = "Manike mage hithe... Mudahawe nura habaahi!"
        ),
        Track(
            id = "sinhala-saragaye",
            name = "Saragaye",
            singer = "Sanuka Wickramasinghe",
            album = "Saragaye Single",
            language = "sinhala",
            durationSeconds = 228,
            duration = "3:48",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music125/v4/8e/3d/bf/8e3dbf29-082a-2a21-17f1-5e8a604581f9/cover.jpg/600x600bb.jpg",
            youtubeUrl = "yt:a9yGf5R1_10",
            videoId = "a9yGf5R1_10",
            genre = "Acoustic & Unplugged",
            year = 2017,
            releaseDate = "2017-08-12",
            popularityScore = 95,
            streamCount = 45_000_000L,
            androidPlayCount = 95_000_000L,
            lyricsSnippet = "Saragaye oba labuna adara sitha... Hada gahanawa!"
        ),
        Track(
            id = "sinhala-sandawathiye",
            name = "Sandawathiye",
            singer = "Senaka Batagoda",
            album = "Sandawathiye Single",
            language = "sinhala",
            durationSeconds = 235,
            duration = "3:55",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music124/v4/28/7f/05/287f05f7-f832-8418-f291-03bd70b8a1c9/cover.jpg/600x600bb.jpg",
            youtubeUrl = "yt:M_120938481",
            videoId = "M_120938481",
            genre = "Modern Sinhala Pop",
            year = 2018,
            releaseDate = "2018-03-20",
            popularityScore = 94,
            streamCount = 38_000_000L,
            androidPlayCount = 81_000_000L,
            lyricsSnippet = "Sandawathiye ma ha rendered... Obe senehe sitha!"
        ),
        Track(
            id = "sinhala-mandaaram",
            name = "Mandaaram Handaawe",
            singer = "Piyath Rajapakse, Kanchana Anuradhi",
            album = "Mandaaram Single",
            language = "sinhala",
            durationSeconds = 220,
            duration = "3:40",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music116/v4/71/34/45/713445cd-44b4-a212-f19e-9b76e27a9ff6/cover.jpg/600x600bb.jpg",
            youtubeUrl = "yt:N_876543210",
            videoId = "N_876543210",
            genre = "Modern Sinhala Pop",
            year = 2024,
            releaseDate = "2024-03-20",
            popularityScore = 96,
            streamCount = 31_000_000L,
            androidPlayCount = 68_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Mandaaram handaawe wetena me wassata..."
        ),

        // ==========================================
        // ENGLISH SONGS
        // ==========================================
        Track(
            id = "english-espresso",
            name = "Espresso",
            singer = "Sabrina Carpenter",
            album = "Short n' Sweet",
            language = "english",
            durationSeconds = 175,
            duration = "2:55",
            coverUrl = "",
            youtubeUrl = "yt:eVli-tstM5E",
            videoId = "eVli-tstM5E",
            genre = "Global Pop Hits",
            year = 2024,
            releaseDate = "2024-04-11",
            popularityScore = 100,
            streamCount = 140_000_000L,
            androidPlayCount = 380_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Now he's thinkin' 'bout me every night, oh... Is it that sweet? I guess so!"
        ),
        Track(
            id = "english-die-smile",
            name = "Die With A Smile",
            singer = "Lady Gaga, Bruno Mars",
            album = "Die With A Smile Single",
            language = "english",
            durationSeconds = 251,
            duration = "4:11",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music211/v4/21/ee/ff/21eeff43-85e7-2908-a5ec-9f5b08709337/24UMGIM88632.rgb.jpg/600x600bb.jpg",
            youtubeUrl = "yt:kPa7bsKwL-c",
            videoId = "kPa7bsKwL-c",
            genre = "Global Pop Hits",
            year = 2024,
            releaseDate = "2024-08-16",
            popularityScore = 100,
            streamCount = 160_000_000L,
            androidPlayCount = 420_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "If the world was ending, I'd wanna be next to you... If the party was over, I'd wanna hold you..."
        ),
        Track(
            id = "english-birds",
            name = "Birds of a Feather",
            singer = "Billie Eilish",
            album = "HIT ME HARD AND SOFT",
            language = "english",
            durationSeconds = 198,
            duration = "3:18",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music211/v4/b8/ed/aa/b8edaa10-0925-5e60-449e-b9b2c2876610/24UMGIM43469.rgb.jpg/600x600bb.jpg",
            youtubeUrl = "yt:d5gf9dXbPi0",
            videoId = "d5gf9dXbPi0",
            genre = "Global Pop Hits",
            year = 2024,
            releaseDate = "2024-05-17",
            popularityScore = 99,
            streamCount = 125_000_000L,
            androidPlayCount = 310_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "I want you to stay 'til I'm in the grave... 'Til I rot away, dead and buried..."
        ),
        Track(
            id = "english-taste",
            name = "Taste",
            singer = "Sabrina Carpenter",
            album = "Short n' Sweet",
            language = "english",
            durationSeconds = 157,
            duration = "2:37",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music221/v4/4b/30/17/4b3017a5-971d-fca4-573e-3f62e8736bb7/24UMGIM89613.rgb.jpg/600x600bb.jpg",
            youtubeUrl = "yt:By_Cn5IXYLg",
            videoId = "By_Cn5IXYLg",
            genre = "Global Pop Hits",
            year = 2024,
            releaseDate = "2024-08-23",
            popularityScore = 98,
            streamCount = 95_000_000L,
            androidPlayCount = 220_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "I heard you're back together and if that's true... You'll just have to taste me when he kisses you!"
        ),
        Track(
            id = "english-apt",
            name = "APT.",
            singer = "ROSÉ, Bruno Mars",
            album = "rosie",
            language = "english",
            durationSeconds = 170,
            duration = "2:50",
            coverUrl = "",
            youtubeUrl = "yt:v9v0aXNfW-M",
            videoId = "v9v0aXNfW-M",
            genre = "Global Pop Hits",
            year = 2024,
            releaseDate = "2024-10-18",
            popularityScore = 100,
            streamCount = 180_000_000L,
            androidPlayCount = 510_000_000L,
            isTrendingNow = true,
            lyricsSnippet = "Apateu apateu... Don't you want me like I want you baby!"
        ),
        Track(
            id = "english-blinding-lights",
            name = "Blinding Lights",
            singer = "The Weeknd",
            album = "After Hours",
            language = "english",
            durationSeconds = 200,
            duration = "3:20",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music115/v4/10/bf/95/10bf9512-1f48-3561-bf28-df487d6569ec/20UMGIM02796.rgb.jpg/600x600bb.jpg",
            youtubeUrl = "yt:4NRXx6U8ABQ",
            videoId = "4NRXx6U8ABQ",
            genre = "Synthwave & R&B",
            year = 2019,
            releaseDate = "2019-11-29",
            popularityScore = 99,
            streamCount = 220_000_000L,
            androidPlayCount = 850_000_000L,
            lyricsSnippet = "I said, ooh, I'm blinded by the lights... No, I can't sleep until I feel your touch..."
        ),
        Track(
            id = "english-starboy",
            name = "Starboy",
            singer = "The Weeknd, Daft Punk",
            album = "Starboy",
            language = "english",
            durationSeconds = 230,
            duration = "3:50",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music115/v4/10/bf/95/10bf9512-1f48-3561-bf28-df487d6569ec/20UMGIM02796.rgb.jpg/600x600bb.jpg",
            youtubeUrl = "yt:34Na4j8AVgA",
            videoId = "34Na4j8AVgA",
            genre = "Synthwave & R&B",
            year = 2016,
            releaseDate = "2016-09-22",
            popularityScore = 97,
            streamCount = 190_000_000L,
            androidPlayCount = 2_300_000_000L,
            lyricsSnippet = "I'm tryna put you in the worst mood, ah... Look what you've done! I'm a starboy!"
        ),
        Track(
            id = "english-shape-of-you",
            name = "Shape of You",
            singer = "Ed Sheeran",
            album = "Ã· (Divide)",
            language = "english",
            durationSeconds = 233,
            duration = "3:53",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music115/v4/10/bf/95/10bf9512-1f48-3561-bf28-df487d6569ec/20UMGIM02796.rgb.jpg/600x600bb.jpg",
            youtubeUrl = "yt:JGwWNGJdvx8",
            videoId = "JGwWNGJdvx8",
            genre = "Global Pop Hits",
            year = 2017,
            releaseDate = "2017-01-06",
            popularityScore = 98,
            streamCount = 250_000_000L,
            androidPlayCount = 6_100_000_000L,
            lyricsSnippet = "The club isn't the best place to find a lover... So the bar is where I go..."
        ),
        Track(
            id = "english-cruel-summer",
            name = "Cruel Summer",
            singer = "Taylor Swift",
            album = "Lover",
            language = "english",
            durationSeconds = 178,
            duration = "2:58",
            coverUrl = "https://is1-ssl.mzstatic.com/image/thumb/Music123/v4/11/22/33/11223344-5566-7788-9900-aabbccddeeff/cover.jpg/600x600bb.jpg",
            youtubeUrl = "yt:ic8j13gROrc",
            videoId = "ic8j13gROrc",
            genre = "Global Pop Hits",
            year = 2019,
            releaseDate = "2019-08-23",
            popularityScore = 99,
            streamCount = 195_000_000L,
            androidPlayCount = 380_000_000L,
            lyricsSnippet = "Fever dream high in the quiet of the night... It's a cruel summer with you!"
        )
    )

    // Helper features
    fun getPopularTamil(): List<Track> = allTracks.filter { it.language == "tamil" }
    /**
     * Returns sinhala tracks using the same exact, case-sensitive language test as the tamil
     * helper above, so Sinhala, or sinhala with a trailing space, would not match. Despite the
     * name, nothing sorts by popularityScore or streamCount. filter keeps declaration order, so
     * the six sinhala tracks come back in the order written, starting with sinhala-dawasak. Each
     * call builds a fresh list from allTracks rather than caching one.
     */
    fun getPopularSinhala(): List<Track> = allTracks.filter { it.language == "sinhala" }
    /**
     * Returns English tracks, nine at present, in declaration order from english-espresso to
     * english-cruel-summer. Only the three language values tamil, sinhala and english occur on
     * tracks. A language such as all, used by some genres, would return an empty list from a test
     * like this one.
     */
    fun getPopularEnglish(): List<Track> = allTracks.filter { it.language == "english" }

    /**
     * A track counts as trending if its flag is set or it was released in 2024 or later; either
     * condition alone is enough. For example, tamil-hukum has year 2023 but isTrendingNow = true,
     * so it is included. tamil-matta omits the flag but has year 2024, so it is included whatever
     * Track's default is. english-blinding-lights has year 2019 and omits the flag, so it appears
     * only if that default is true. Because getNewReleases uses the same year test, every new
     * release is also trending. The 2024 cut-off is a fixed literal and does not move with the
     * clock.
     */
    fun getTrending(): List<Track> = allTracks.filter { it.isTrendingNow || it.year >= 2024 }

    /**
     * Keeps tracks whose year is at least 2024, which is sixteen with the current data: eight
     * tamil, three sinhala and five english. Only the year field is compared and releaseDate is
     * not read. A track from late 2023 is therefore excluded even if it came out weeks before one
     * from early 2024. Results are in declaration order, not sorted by release.
     */
    fun getNewReleases(): List<Track> = allTracks.filter { it.year >= 2024 }
    
    /**
     * Matches on substrings of the genre name, ignoring case, so it selects by wording rather than
     * by genre id. With the current names, the Acoustic test hits only Acoustic & Unplugged and
     * the Love test hits only Tamil Love Melodies. That gives seven tracks: six tamil melodies
     * plus sinhala-saragaye. Because contains looks anywhere in the text, a new genre name such as
     * Lovely Nights or Glove would also be pulled in. Renaming Tamil Love Melodies would silently
     * drop those six tracks.
     */
    fun getAcousticMelodies(): List<Track> = allTracks.filter { it.genre.contains("Acoustic", ignoreCase = true) || it.genre.contains("Love", ignoreCase = true) }
    
    /**
     * Accepts a genre name containing Kuthu, Dance or Pop, with case ignored. Kuthu & Dance Beats
     * passes on the first test and the || short-circuits. Since filter checks each track once, a
     * name matching several words still yields the track once. Pop catches Tamil Pop & Filmi,
     * Modern Sinhala Pop and Global Pop Hits, so the result is broad: twenty-three of the
     * thirty-two tracks. Only the Love, Acoustic and Synthwave genres fall outside it, nine tracks
     * in all. Pop also matches inside longer words, such as Popular, if such genre names are
     * added.
     */
    fun getWorkoutEnergy(): List<Track> = allTracks.filter { it.genre.contains("Kuthu", ignoreCase = true) || it.genre.contains("Dance", ignoreCase = true) || it.genre.contains("Pop", ignoreCase = true) }
    
    /**
     * Selects genre names containing Synthwave or Chill, ignoring case. Today only Synthwave & R&B
     * matches, so two tracks come back: english-blinding-lights and english-starboy. The Chill
     * test would match a track whose genre is Chill & Midnight Vibes, the name of an entry in
     * genres, but no track currently carries that name. Adding one means copying that name exactly
     * into the track's genre field.
     */
    fun getChillMidnight(): List<Track> = allTracks.filter { it.genre.contains("Synthwave", ignoreCase = true) || it.genre.contains("Chill", ignoreCase = true) }

    /**
     * Returns the pool in its hourly rotation order for the given catalog key.
     */
    fun getHourlyRotated(catalogKey: String, pool: List<Track> = allTracks): List<Track> {
        // Hands the work to HourlyRotationEngine.getHourlyRotatedCatalog. The engine takes the
        // pool first and the key second, the reverse of this function's parameters, so keep that
        // order when editing the call. The default pool is the full allTracks list, but any list
        // from the filters above can be passed instead. For example, getHourlyRotated(key,
        // getNewReleases()) rotates only the sixteen new releases. catalogKey is passed through
        // unchanged, so the engine alone decides how the key affects the order.
        return HourlyRotationEngine.getHourlyRotatedCatalog(pool, catalogKey)
    }

    /**
     * Runs a linear search over the thirty-two tracks and returns the first entry whose id matches
     * exactly, case included. It returns null when none does, so callers must handle that case.
     * Because find stops at the first hit, a duplicated id would make the later track unreachable
     * here; the ids are currently unique. Only allTracks is searched, so a genre or artist id such
     * as genre-tamil-pop or artist-yuvan returns null.
     */
    fun getTrackById(id: String): Track? = allTracks.find { it.id == id }
}
