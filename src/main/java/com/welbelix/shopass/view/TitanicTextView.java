package com.welbelix.shopass.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Loading text filled with a wave: the text is painted through the wave bitmap b, whose offset
 * Titanic moves. Owners recycle b and clear shader when done; the text is then drawn plain.
 */
public class TitanicTextView extends TextView {
    public Bitmap b;
    public BitmapShader shader;
    private final Matrix matrix = new Matrix();
    float maskX;
    float maskY;

    public TitanicTextView(Context context) {
        super(context);
        init();
    }

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitanicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * One wave period, 100 px wide: the top half is the text colour faint, the bottom half solid,
     * split by a sine line.
     */
    private void init() {
        int w = 100, h = 100;
        int color = getCurrentTextColor();
        b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.argb(80, Color.red(color), Color.green(color), Color.blue(color)));
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        Path wave = new Path();
        wave.moveTo(0, h / 2f);
        for (int x = 0; x <= w; x++) {
            wave.lineTo(x, h / 2f + 6 * (float) Math.sin(2 * Math.PI * x / w));
        }
        wave.lineTo(w, h);
        wave.lineTo(0, h);
        wave.close();
        c.drawPath(wave, p);
        shader = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
    }

    void setMask(float x, float y) {
        maskX = x;
        maskY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shader != null && b != null && !b.isRecycled()) {
            // maskY moves the water line up and down around the middle of the text.
            matrix.setTranslate(maskX, (getHeight() - b.getHeight()) / 2f + maskY);
            shader.setLocalMatrix(matrix);
            getPaint().setShader(shader);
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
