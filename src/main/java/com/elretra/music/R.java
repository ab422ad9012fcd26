package com.elretra.music;

public final class R {
    private R() {}

    public static final class drawable {
        public static int artist_anirudh = 2131230799;
        public static int artist_billie = 2131230800;
        public static int artist_ilaiyaraaja = 2131230801;
        public static int artist_jothipala = 2131230802;
        public static int artist_piyath = 2131230803;
        public static int artist_rahman = 2131230804;
        public static int artist_sabrina = 2131230805;
        public static int artist_spb = 2131230806;
        public static int artist_yohani = 2131230807;
        public static int google_g_logo = 2131230918;
        public static int ic_liked_songs = 2131230927;
        public static int ic_playlist_elretra = 2131230931;
        public static int elretra_add_playlist = 2131231021;
        public static int elretra_logo = 2131231025;
        public static int elretra_auth_background = 2131231022;
        public static int elretra_profile_background = 2131231026;
        public static int elretra_default_song = 2131231024;
        public static int elretra_default_artist = 2131231023;
        public static int elretra_spotify = 2131231027;
        public static int elretra_youtube = 2131231028;

        private drawable() {}
    }

    public static final class color {
        public static int background_black = 2131099677;
        public static int spotify_green = 2131099754;
        public static int surface_black = 2131099755;

        private color() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        private mipmap() {}
    }

    public static final class style {
        public static int Theme_RalriLor = 2131886389;

        private style() {}
    }

    public static final class string {
        public static int app_name = 2131820574;
        public static int gcm_defaultSenderId = 2131820689;
        public static int google_app_id = 2131820694;
        public static int google_storage_bucket = 2131820696;
        public static int google_api_key = 2131820693;
        public static int google_crash_reporting_api_key = 2131820695;
        public static int default_web_client_id = 2131820608;
        public static int project_id = 2131820764;

        private string() {}
    }
}
