package com.tutorial.InternationalFinance;

final class AudioService {
    // The states the audio service broadcasts.
    enum AudioState {
        /**
         * The tests broadcast these states by name, e.g. "Paused".
         */
        Playing,
        Paused,
        Stopped
    }
}
