package app.network;

import j.l0;

import m.l0.d_2;
import m.l0.p;

public interface TranslateApi {

    /**
     * Each string is sent under its annotated name: key, q, target, source.
     */
    @d_2("language/translate/v2")
    m.d_2<l0> translate(
        @p("key") String apiKey,
        @p("q") String text,
        @p("target") String targetLanguage,
        @p("source") String sourceLanguage
    );

}
