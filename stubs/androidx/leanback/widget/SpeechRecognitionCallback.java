// Stands in for Leanback's SpeechRecognitionCallback: the app's own voice input for the search screen.
package androidx.leanback.widget;

public interface SpeechRecognitionCallback {
    void recognizeSpeech();
}
