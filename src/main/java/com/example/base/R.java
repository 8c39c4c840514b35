package com.example.base;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_action_android1 = 0x7f060056;
        public static final int ic_action_stop = 0x7f060057;
        public static final int ic_action_sync = 0x7f060058;
    }
}
