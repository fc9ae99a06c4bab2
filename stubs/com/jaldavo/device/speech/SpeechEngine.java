// Stand-in for the microphone and the speech-recognition engine behind the voice input: there is no
// microphone here, so a test or a try feeds what the user says with feed(); each listening session
// of the app's Recognizer hears the next sentence in order. Not any vendor's code.
package com.jaldavo.device.speech;

import java.util.LinkedList;

public final class SpeechEngine {

    private static final LinkedList<String> utterances = new LinkedList<>();

    private SpeechEngine() {
    }

    /** One sentence as the user says it. */
    public static synchronized void feed(String text) {
        utterances.add(text);
    }

    /** What was said in the session that just ended, or null when nothing was heard. */
    public static synchronized String hear() {
        return utterances.poll();
    }
}
