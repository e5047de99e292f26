/*
 * Splits the text of a MultiAutoCompleteTextView into tokens divided by one separator character
 * given at construction, so completion works on the token under the cursor and a picked completion
 * is closed with that separator.
 */
package com.epson.fastfoto.base.ui.custom;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class FlexTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    private char charS;
    private String mSTring;
    private MultiAutoCompleteTextView multiAutoCompleteTextView;

    public FlexTokenizer(MultiAutoCompleteTextView multiAutoCompleteTextView, char space) {
        this.charS = space;
        this.multiAutoCompleteTextView = multiAutoCompleteTextView;
        this.mSTring = String.valueOf(charS);

    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;

        // Scans back to just after the previous separator, or to 0, then skips spaces without
        // passing cursor: with ',' and "ab, cd", cursor 6 stops at 3 and the space moves it to 4.
        while (i > 0 && text.charAt(i - 1) != charS) {
            i--;
        }
        while (i < cursor && text.charAt(i) == ' ')
            i++;

        return i;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();

        while (i < len) {
            if (text.charAt(i) == charS) {
                return i;
            } else {
                i++;
            }
        }
        return len;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();
        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }


        // Trailing spaces are ignored only for this check, so "cat  " comes back as "cat  ," with
        // its spaces kept.
        if (i > 0 && text.charAt(i - 1) == charS) {
            return text;
        } else {
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text + mSTring);
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
                return sp;
            } else {
                return text + mSTring;
            }
        }
    }
}
