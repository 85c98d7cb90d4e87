/*
 * Robolectric tests check that HashTagHelper writes the given text into a real TextView unchanged
 * and puts one HashTagSpan on each word that starts with '#'. They also check that those spans
 * pass clicks to a listener and draw with the chosen colour and underline. Each test builds a
 * helper on the textView field and reads the spans back through spans() and spanned().
 */
package com.melvivik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HashTagHelperTest {
    /**
     * JUnit creates a new test instance per test method, so every test starts with a fresh
     * TextView.
     */
    private final TextView textView = new TextView(RuntimeEnvironment.getApplication());

    private HashTagSpan[] spans() {
        // The cast requires the helper to have set Spanned text; plain String text would throw
        // ClassCastException here.
        Spanned text = (Spanned) textView.getText();
        // The tests index this array as if it were ordered by position in the text.
        return text.getSpans(0, text.length(), HashTagSpan.class);
    }

    private String spanned(HashTagSpan span) {
        Spanned text = (Spanned) textView.getText();
        // Returns the covered substring; for "hi #a b #c" the first span runs from 3 to 5, giving
        // "#a".
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void highlightsEachTagAndKeepsTheText() {
        HashTagHelper helper = new HashTagHelper(textView, "hi #a b #c");
        assertEquals("hi #a b #c", textView.getText().toString());
        HashTagSpan[] spans = spans();
        assertEquals(2, spans.length);
        assertEquals("#a", spanned(spans[0]));
        assertEquals("#c", spanned(spans[1]));
        assertTrue(textView.getMovementMethod() instanceof LinkMovementMethod);

        // highLightText replaces the whole text, so spans() now reads spans from the new text.
        helper.highLightText("new #one");
        assertEquals("new #one", textView.getText().toString());
        assertEquals("#one", spanned(spans()[0]));

        // A trailing '#' with nothing after it must leave the text intact.
        helper.highLightText("Ends with #");
        assertEquals("Ends with #", textView.getText().toString());
    }

    @Test
    public void hashFollowedBySpaceSpansTheHashAlone() {
        new HashTagHelper(textView, "# a");
        assertEquals("# a", textView.getText().toString());
        // The space ends the tag at once, so the span covers only "#".
        assertEquals("#", spanned(spans()[0]));
    }

    @Test
    public void clickTellsTheListenerTheTagAndTextView() {
        HashTagHelper helper = new HashTagHelper(textView, "go #home now");
        spans()[0].onClick(textView); // no listener yet: nothing happens
        List<String> clicked = new ArrayList<>();
        helper.setOnClickListener((View view, String hashWord) -> {
            assertSame(textView, view);
            clicked.add(hashWord);
        });
        spans()[0].onClick(textView);
        assertEquals(List.of("#home"), clicked);
    }

    @Test
    public void tagsDrawInTheChosenColour() {
        HashTagHelper helper = new HashTagHelper(textView, "#tag");
        TextPaint paint = new TextPaint();
        spans()[0].updateDrawState(paint);
        assertEquals(Color.BLUE, paint.getColor());
        helper.setHighlightColor(Color.RED);
        // The same span object picks up the new colour, so the colour is read when the span is
        // drawn.
        spans()[0].updateDrawState(paint);
        assertEquals(Color.RED, paint.getColor());
    }

    @Test
    public void underlineCanBeTurnedOff() {
        HashTagHelper helper = new HashTagHelper(textView, "#tag");
        TextPaint paint = new TextPaint();
        spans()[0].updateDrawState(paint);
        assertTrue(paint.isUnderlineText());
        helper.setUnderLineText(false);
        spans()[0].updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
    }
}
