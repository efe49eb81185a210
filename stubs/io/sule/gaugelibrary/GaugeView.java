package io.sule.gaugelibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for the gauge library's GaugeView, which no registry serves: a plain dial with coloured
 * ranges, labelled steps, a needle at the value it is given, and the value and unit as text.
 */
public class GaugeView extends View {
    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dial = new RectF();
    private float minValue = 0f;
    private float maxValue = 100f;
    private float[] rangeEnds = new float[0];
    private int[] rangeColors = new int[0];
    private float fontSize = 10f;
    private int steps = 5;
    private float targetValue;
    private String unitText = "";

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetValue(float value) {
        targetValue = value;
        invalidate();
    }

    public float getTargetValue() {
        return targetValue;
    }

    public void setUnitText(String text) {
        unitText = text;
        invalidate();
    }

    public String getUnitText() {
        return unitText;
    }

    /**
     * Range ends and their colours are array resources read in pairs; the scale is split into
     * ticksStep labelled steps, written at fontSize sp.
     */
    public void setScale(float minValue, float maxValue, int rangesRes, int colorsRes,
                         int fontSize, int ticksStep) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        TypedArray ranges = getResources().obtainTypedArray(rangesRes);
        TypedArray colors = getResources().obtainTypedArray(colorsRes);
        int count = Math.min(ranges.length(), colors.length());
        rangeEnds = new float[count];
        rangeColors = new int[count];
        for (int i = 0; i < count; i++) {
            rangeEnds[i] = ranges.getFloat(i, maxValue);
            rangeColors[i] = colors.getColor(i, Color.GRAY);
        }
        ranges.recycle();
        colors.recycle();
        this.fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize,
                getResources().getDisplayMetrics());
        steps = ticksStep;
        invalidate();
    }

    private float angleOf(float value) {
        float clamped = Math.max(minValue, Math.min(maxValue, value));
        return START_ANGLE + SWEEP_ANGLE * (clamped - minValue) / (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f * 0.9f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, radius, paint);

        float ring = radius * 0.1f;
        dial.set(cx - radius + ring, cy - radius + ring, cx + radius - ring, cy + radius - ring);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        float from = minValue;
        for (int i = 0; i < rangeEnds.length; i++) {
            paint.setColor(rangeColors[i]);
            canvas.drawArc(dial, angleOf(from), angleOf(rangeEnds[i]) - angleOf(from), false, paint);
            from = rangeEnds[i];
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(fontSize);
        for (int i = 0; i <= steps; i++) {
            float value = minValue + (maxValue - minValue) * i / steps;
            double angle = Math.toRadians(angleOf(value));
            float r = radius - ring * 3f;
            canvas.drawText(String.valueOf(Math.round(value)), cx + (float) (r * Math.cos(angle)),
                    cy + (float) (r * Math.sin(angle)) + fontSize / 2f, paint);
        }

        double needle = Math.toRadians(angleOf(targetValue));
        paint.setColor(Color.RED);
        paint.setStrokeWidth(ring / 2f);
        canvas.drawLine(cx, cy, cx + (float) (radius * 0.8f * Math.cos(needle)),
                cy + (float) (radius * 0.8f * Math.sin(needle)), paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(fontSize * 2f);
        canvas.drawText(Math.round(targetValue) + " " + unitText, cx, cy + radius * 0.6f, paint);
    }
}
