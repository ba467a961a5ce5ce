// Stand-in for Firebase Remote Config's fetch handler (not served here): the shape of one fetch's answer.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    /** Minutes to wait after 1, 2, 3 ... failed fetches in a row; a stand-in fetch never fails. */
    public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};

    private ConfigFetchHandler() {
    }

    /** The values one fetch brought. */
    public static final class FetchResponse {
        public final ConfigContainer configs;

        public FetchResponse(ConfigContainer configs) {
            this.configs = configs;
        }
    }
}
