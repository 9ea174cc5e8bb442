/*
 * Stand-in for the TextDrawable library, which no registry serves here: only what ItemAdapter calls.
 * A round badge, filled with its color, with its text centred in white.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int fontSize;

    private TextDrawable(Builder builder, String text, int color) {
        super(new OvalShape());
        getPaint().setColor(color);
        this.text = text;
        this.fontSize = builder.fontSize;
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // Without a configured size the text takes half the badge's height.
        textPaint.setTextSize(fontSize > 0 ? fontSize : bounds.height() / 2f);
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), baseline, textPaint);
    }

    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    public static class Builder implements IBuilder {

        private Typeface font = Typeface.DEFAULT;
        private int fontSize = -1;

        public Builder beginConfig() {
            return this;
        }

        public Builder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        /**
         * In this stub round() only returns the builder, and the constructor always draws an oval.
         * In the TextDrawable library, round() is what picks the oval, and a builder that skips it
         * draws a rectangle.
         */
        public IBuilder round() {
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
