/*
 * Marks one hashtag as clickable, passing clicks to the helper's listener and drawing with the
 * helper's color and underline flag, read at each draw so later setter calls still apply.
 */
package com.melvivik.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class HashTagSpan extends ClickableSpan {
    private final HashTagHelper helper;
    private final String hashWord;

    HashTagSpan(HashTagHelper helper, String hashWord) {
        this.helper = helper;
        this.hashWord = hashWord;
    }

    @Override
    public void onClick(View widget) {

        // Without a listener, clicks do nothing; the listener receives the helper's TextView
        // rather than the clicked widget.
        if (helper.clickListener != null) {
            helper.clickListener.onTextClicked(helper.textview, hashWord);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(helper.shouldUnderLine);
        ds.setColor(helper.highlightColor);
    }
}
