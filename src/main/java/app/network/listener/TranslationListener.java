/*
 * Receives translation results: onTranslated with a type tag and the text, or onError with a
 * message and a reason.
 */
package app.network.listener;

public interface TranslationListener {

    void onError(String message, String reason);

    void onTranslated(String type, String text);

}
