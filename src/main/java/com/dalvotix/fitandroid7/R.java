package com.dalvotix.fitandroid7;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131427366;
        public static final int ic_launcher_round = 2131427367;

        private mipmap() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2131755008;

        private xml() {
        }
    }
}
