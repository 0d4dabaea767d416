package com.privevan.api.roadgamesapi;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int ic_pin_golddigger_pinned_result_negative = 2131165584;
        public static final int ic_pin_golddigger_pinned_result_positive = 2131165585;
        public static final int ic_pin_sprinter_pinned_result_negative = 2131165621;
    }
}
