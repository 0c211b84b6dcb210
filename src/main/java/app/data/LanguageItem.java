/*
 * Holds one language's display names, its speech-to-text, text-to-text and text-to-speech codes,
 * and three flags, and compares by value. The constructor takes an extra int mask that can force
 * any of the flags to false. equals, hashCode and toString each cover all eight fields in the same
 * order, so two items that are equal under equals also share a hash.
 */
package app.data;

import java.util.Objects;

public final class LanguageItem {

    public String name;
    public String nameEn;
    public String sttCode;
    public String tttCode;
    public String ttsCode;
    public boolean isNative;
    public boolean isTranslate;
    public boolean isSelected;
    /**
     * The last argument is a bit mask that is not stored; only bits 32, 64 and 128 are read and
     * every other bit is ignored. Example: i = 96 (32 + 64) clears isNative and isTranslate but
     * keeps the isSelected passed in, while i = 0 keeps all three flags as given.
     */
    public LanguageItem(
        final String name,
        final String nameEn,
        final String sttCode,
        final String tttCode,
        final String ttsCode,
        final boolean isNative,
        final boolean isTranslate,
        final boolean isSelected,
        final int i
    ) {
        // Bits 32, 64 and 128 of the mask reset the matching flag to false
        boolean z;
        if ((i & 32) != 0) {
            z = false;
        } else {
            z = isNative;
        }
        boolean z2;
        if ((i & 64) != 0) {
            z2 = false;
        } else {
            z2 = isTranslate;
        }
        boolean z3;
        if ((i & 128) != 0) {
            z3 = false;
        } else {
            z3 = isSelected;
        }
        this.name                             = name;
        this.nameEn                             = nameEn;
        this.sttCode                             = sttCode;
        this.tttCode                             = tttCode;
        this.ttsCode                             = ttsCode;
        this.isNative                             = z;
        this.isTranslate                             = z2;
        this.isSelected                             = z3;
    }

    @Override
    public boolean equals(final Object o) {
        // The identity check returns true at once; otherwise only another LanguageItem can match.
        // Strings are compared null-safely with Objects.equals, so two null codes count as equal.
        if (this != o) {
            if (!(o instanceof LanguageItem)) {
                return false;
            }
            LanguageItem data_receiver = (LanguageItem) o;
            return Objects.equals(name, data_receiver.name)    &&
                Objects.equals(nameEn, data_receiver.nameEn)    &&
                Objects.equals(sttCode, data_receiver.sttCode)    &&
                Objects.equals(tttCode, data_receiver.tttCode)    &&
                Objects.equals(ttsCode, data_receiver.ttsCode)    &&
                isNative == data_receiver.isNative           &&
                isTranslate == data_receiver.isTranslate     &&
                isSelected == data_receiver.isSelected;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash: a null string adds 0, and
        // each flag adds 1 when true and 0 when false, in the same field order that equals
        // compares. Example: all strings null and only isSelected true gives 1.
        int result    = name != null ? name.hashCode() : 0;
        result    = result * 31 + (nameEn != null ? nameEn.hashCode() : 0);
        result    = result * 31 + (sttCode != null ? sttCode.hashCode() : 0);
        result    = result * 31 + (tttCode != null ? tttCode.hashCode() : 0);
        result    = result * 31 + (ttsCode != null ? ttsCode.hashCode() : 0);
        boolean z    = isNative;
        boolean z2   = false;
        if (z) {
            z = true;
        }
        result    = result * 31 + (z ? 1 : 0);
        z    = isTranslate;
        if (z) {
            z = true;
        }
        result    = result * 31 + (z ? 1 : 0);
        z    = isSelected;
        if (z) {
            z2 = true;
        } else {
            z2  = z;
        }
        result    = result * 31 + (z2 ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label for nameEn is written as name_en, unlike the field's own name.
        StringBuilder builder    = new StringBuilder("LanguageItem(name=");
        builder.append(this.name);
        builder.append(", name_en=");
        builder.append(this.nameEn);
        builder.append(", sttCode=");
        builder.append(this.sttCode);
        builder.append(", tttCode=");
        builder.append(this.tttCode);
        builder.append(", ttsCode=");
        builder.append(this.ttsCode);
        builder.append(", isNative=");
        builder.append(this.isNative);
        builder.append(", isTranslate=");
        builder.append(this.isTranslate);
        builder.append(", isSelected=");
        builder.append(this.isSelected);
        builder.append(")");
        return builder.toString();
    }

}
