package com.melvivik.view;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Splits text on '#' and makes the first word after each '#' a clickable span in the given
 * TextView.
 */
public class HashTagHelper {
    TextView textview;

    String text;
    ArrayList<String> words, paragraphs;
    ArrayList<SpannableString> spans;
    int highlightColor = Color.BLUE;
    /**
     * register a click listener to handle the clicked hashWord with
     * the ability to get a reference to the {@link android.view.View} you passed into
     * this class as the first parameter
     */
    ClickListener clickListener;
    boolean shouldUnderLine = true;

    /**
     * this constructor uses the default highlight color
     *
     * @param textview the TextView to use this hashTagHelper
     * @param text     the text to highlight
     */
    public HashTagHelper(TextView textview, String text) {
        this.textview = textview;
        this.text = text;
        // Runs in the constructor, so the text is shown before any setter is called. A null text
        // fails at the split.
        highLightText(text);
    }

    public void highLightText(String text){
        updateUi(text);
    }
    /**
     * @param highlightColor Specify the highlightColor parameter to regulate the text color of the hyperLink tag
     */
    public void setHighlightColor(int highlightColor) {
        // Spans read this colour when they draw, so a change shows on the next redraw without
        // highlighting again.
        this.highlightColor = highlightColor;
    }

    public void setOnClickListener(ClickListener clickListener) {
        // The listener is read at click time, so it may be set after the text is highlighted.
        this.clickListener = clickListener;
    }

    /**
     * specify false to remove the underline
     * */
    public void setUnderLineText(boolean shouldUnderLine){
        this.shouldUnderLine = shouldUnderLine;
    }

    void updateUi(String text) {
        words = new ArrayList<String>();
        paragraphs = new ArrayList<String>();
        spans = new ArrayList<SpannableString>();

        // Example: "hi #a b #c" gives the paragraphs "hi ", "a b " and "c". Text before the first
        // '#' stays plain.
        paragraphs = new ArrayList<String>(Arrays.asList(text.split("#", -1)));
        for (int i = 0; i < paragraphs.size(); i++) {
            // A paragraph that starts with whitespace gives an empty first word, so only the '#'
            // gets the span.
            words = new ArrayList<String>(Arrays.asList(paragraphs.get(i).split("\\s+")));
            for (int j = 0; j < words.size(); j++) {
                // only the first word of each paragraph follows a '#' symbol
                if (j == 0) {
                    SpannableString span;
                    if (i == 0) {//if its the first paragraph then we don't check it has  a  # symbol since it won't
                        span = new SpannableString(paragraphs.get(i));
                    } else {
                        span = new SpannableString("#" + paragraphs.get(i));// the split removes this symbol so we add it in.
                        String hashWord = "#".concat(words.get(j));
                        // The end adds one for the restored '#', so for "a b " the span covers
                        // "#a", two characters.
                        span.setSpan(new HashTagSpan(this, hashWord), 0, words.get(j).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    spans.add(span);
                }
            }

        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0;i < spans.size();i++){
            builder.append(spans.get(i));
        }
        textview.setText(builder);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public interface ClickListener {
        /**
         * This hashWord includes the preceding '#' character
         * */
        void onTextClicked(View textview, String hashWord);
    }

}
