/*
 * Holds one translation record: language names and codes for both sides, several code strings, the
 * source and translated text, and two flags. Its fields map one-to-one onto the TranslationItem
 * table columns that the DAO reads and writes. Equality, hashing and the text form cover every
 * field except id. As a result, two rows with different ids but the same content compare equal and
 * hash alike. Instances are mutable and Serializable.
 */
package app.data;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TranslationItem implements Serializable {
  /**
   * Not set by the constructor, so it stays 0 until assigned, and the insert SQL treats 0 as no
   * id. QueryAllItemsCall sets it after construction.
   */
  public long id;

  public String fromLangName;

  public String langCode;

  public String toLangName;

  public String toLangCode;

  public String fromLangNativeName;

  public String toLangNativeName;

  public String sttCode;

  public String tttCode;

  public String ttsCodeNative;

  public String ttsCodeTranslate;

  public String nativeText;

  public String translatedText;

  /**
   * Stored as 0 or 1 in exist_at_history. The clear-history update sets it to 0 without deleting
   * the row.
   */
  public boolean existAtHistory;

  public boolean isFavorite;

  /**
   * Parameters follow the table's column order after id. Callers pass them by position, so
   * swapping two String parameters would silently swap their values.
   */
  public TranslationItem(String fromLangName, String langCode, String toLangName, String toLangCode,
                         String fromLangNativeName, String toLangNativeName, String sttCode,
                         String tttCode, String ttsCodeNative, String ttsCodeTranslate,
                         String nativeText,
                         String translatedText, boolean existAtHistory, boolean isFavorite) {
    this.fromLangName = fromLangName;
    this.langCode = langCode;
    this.toLangName = toLangName;
    this.toLangCode = toLangCode;
    this.fromLangNativeName = fromLangNativeName;
    this.toLangNativeName = toLangNativeName;
    this.sttCode = sttCode;
    this.tttCode = tttCode;
    this.ttsCodeNative = ttsCodeNative;
    this.ttsCodeTranslate = ttsCodeTranslate;
    this.nativeText = nativeText;
    this.translatedText = translatedText;

    this.existAtHistory = existAtHistory;
    this.isFavorite = isFavorite;
  }

  @Override
  public boolean equals(Object other) {
    // An identical reference returns true at once; otherwise the other object must be a
    // TranslationItem whose compared fields all match.
    if (this != other) {
      if (other instanceof TranslationItem) {
        TranslationItem item = (TranslationItem) other;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as unequal,
        // and otherwise uses equals(). id is not compared.
        if (Intrinsics.areEqual(this.fromLangName, item.fromLangName) && Intrinsics.areEqual(this.langCode, item.langCode) && Intrinsics
                .areEqual(this.toLangName, item.toLangName) && Intrinsics.areEqual(this.toLangCode, item.toLangCode) && Intrinsics
                .areEqual(this.fromLangNativeName, item.fromLangNativeName) && Intrinsics.areEqual(this.toLangNativeName,
                item.toLangNativeName) && Intrinsics.areEqual(this.sttCode, item.sttCode) && Intrinsics
                .areEqual(this.tttCode, item.tttCode) && Intrinsics
                .areEqual(this.ttsCodeNative, item.ttsCodeNative) && Intrinsics
                .areEqual(this.ttsCodeTranslate, item.ttsCodeTranslate) && Intrinsics
                .areEqual(this.nativeText, item.nativeText) && Intrinsics
                .areEqual(this.translatedText, item.translatedText)
                && this.existAtHistory == item.existAtHistory
                && this.isFavorite == item.isFavorite
        ) {
          return true;
        }
      }

      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Fields are combined in declaration order with the multiply-by-31 step, where null counts as
    // 0 and booleans as 1 or 0. For example, if every string is null, existAtHistory is false and
    // isFavorite is true, the result is 1. Like equals(), it leaves out id, so the two stay
    // consistent.
    int result = this.fromLangName != null ? this.fromLangName.hashCode() : 0;
    result = result * 31 + (this.langCode != null ? this.langCode.hashCode() : 0);
    result = result * 31 + (this.toLangName != null ? this.toLangName.hashCode() : 0);
    result = result * 31 + (this.toLangCode != null ? this.toLangCode.hashCode() : 0);
    result = result * 31 + (this.fromLangNativeName != null ? this.fromLangNativeName.hashCode() : 0);
    result = result * 31 + (this.toLangNativeName != null ? this.toLangNativeName.hashCode() : 0);
    result = result * 31 + (this.sttCode != null ? this.sttCode.hashCode() : 0);
    result = result * 31 + (this.tttCode != null ? this.tttCode.hashCode() : 0);
    result = result * 31 + (this.ttsCodeNative != null ? this.ttsCodeNative.hashCode() : 0);
    result = result * 31 + (this.ttsCodeTranslate != null ? this.ttsCodeTranslate.hashCode() : 0);
    result = result * 31 + (this.nativeText != null ? this.nativeText.hashCode() : 0);
    result = result * 31 + (this.translatedText != null ? this.translatedText.hashCode() : 0);
    result = result * 31 + (this.existAtHistory ? 1 : 0);
    result = result * 31 + (this.isFavorite ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use column-style names, except that the history flag prints as is_exist_at_history.
    // id is not printed.
    return "TranslationItem(from_lang_name=" + this.fromLangName + ", lang_code=" + this.langCode
            + ", to_lang_name=" + this.toLangName + ", to_lang_code=" + this.toLangCode
            + ", from_lang_native_name=" + this.fromLangNativeName
            + ", to_lang_native_name=" + this.toLangNativeName
            + ", stt_code=" + this.sttCode + ", ttt_code=" + this.tttCode
            + ", tts_code_native=" + this.ttsCodeNative + ", tts_code_translate="
            + this.ttsCodeTranslate
            + ", native_text=" + this.nativeText + ", translated_text=" + this.translatedText
            + ", is_exist_at_history=" + this.existAtHistory + ", is_favorite=" + this.isFavorite
            + ")";
  }
}
