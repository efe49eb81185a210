/*
 * Draws a world map scaled to the view, tinted in one theme color, with the Sun's icon and a
 * filled night-side shadow added directly into that bitmap. The constructor reads the map's
 * original size and computes the Sun position and the shadow curve once. onMeasure keeps the view
 * at a 2:1 width-to-height ratio. Each onSizeChanged rebuilds the map bitmap and draws the Sun and
 * shadow into it, so they show the moment of construction. onDraw centers that bitmap and draws an
 * optional position marker on top, which setMarkerPosition can move without rebuilding the map.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.beldetor.gpsdata.StyleUtilities;

import app.core.astro.CurveBuilder;
import app.time.JulianClock;
import app.core.astro.SolarPosition;
import app.core.astro.SunPoint;

import com.beldetor.other.SignalColorizer;
import com.beldetor.gpsdataplus.R;

import java.util.AbstractList;
import java.util.Collections;

public class SunMapView extends View {

    private Bitmap mapBitmap, sunBitmap;

    private int width, height;

    /**
     * Marker position in degrees, read only by onDraw once hasMarker is true.
     */
    double markerLatitude = 0.0,  markerLongitude = 0.0;
    private boolean hasMarker = false;

    private Paint circlePaint,
                  strokePaint,
                  mapPaint,
                  tintPaint,
                  shadowPaint;

    private int minCircleRadius,
                tintColor,
                minStrokeRadius;

    /**
     * Shared between the constructor and decodeScaledMap; after the bounds-only decode its
     * outWidth and outHeight hold the map resource's full size.
     */
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    private Path shadowPath;

    /**
     * Point on the Earth where the Sun is overhead, in degrees, fixed at construction.
     */
    double sunLatitude,
           sunLongitude;

    AbstractList<SunPoint> curvePoints;

    public SunMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With inJustDecodeBounds set, the decode fills in only the size fields and allocates no
        // pixels, which computeSampleScale needs later.
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.mapa, decodeOptions);

        int primaryColor = StyleUtilities.getColorFromTheme(context, R.attr.colorPrimary);
        int tint = StyleUtilities.getColorFromTheme(context, R.attr.colorOnSurface);

        minStrokeRadius  = getResources().getDimensionPixelSize(R.dimen.map_position_min_stroke_radius);
        minCircleRadius  = getResources().getDimensionPixelSize(R.dimen.map_position_min_circle_radius);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(primaryColor);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);

        tintColor = tint;

        mapPaint = new Paint();
        tintPaint = new Paint();

        shadowPaint = new Paint();
        shadowPaint.setStrokeJoin(Paint.Join.ROUND);
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        shadowPaint.setColor(
                StyleUtilities.getColorFromTheme(context,
                R.attr.darkShadowColor));

        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(SignalColorizer.instance.hsvColor(99,255,0.93f));

        shadowPath = new Path();

        SolarPosition position;
        JulianClock jc = new JulianClock();
        jc.refresh();
        position = new SolarPosition(jc.getJulianDate());

        // The values are run through Math.toDegrees, so they are taken to be radians.
        double[] sunPosition = position.getSunLatLon();
        sunLatitude = Math.toDegrees(sunPosition[0]);
        sunLongitude = Math.toDegrees(sunPosition[1]);
        double[] curveInputs = position.getCurveInputs();
        // Builds 120 points of the shadow curve from the three values returned with the Sun
        // position.
        curvePoints = CurveBuilder.build(curveInputs[0],
                            curveInputs[1], curveInputs[2],120);

        // Sorted in SunPoint's natural order, because drawSunAndShadow joins the points in list
        // order into one outline.
        Collections.sort(curvePoints);

    }
    /**
     * Returns the factor by which the original image must shrink to fit the target, taken from
     * whichever side is tighter. For a 2048x1024 image and a 1000x800 target, the target ratio
     * 1.25 is below 2.0, so the result is 2048/1000 = 2.048. For a 1000x400 target, the ratio 2.5
     * is not below 2.0, so the result is 1024/400 = 2.56.
     */
    public static float computeSampleScale(BitmapFactory.Options options,
            int targetWidth, int targetHeight) {

        int originalHeight = options.outHeight;
        int originalWidth = options.outWidth;

        float scale;
        if ((float) targetWidth / (float) targetHeight < (float) originalWidth
                                / (float) originalHeight) {
            scale = (float) originalWidth / (float) targetWidth;
        } else {
            scale = (float) originalHeight / (float) targetHeight;
        }

        return scale;
    }

    /**
     * Paints into mapBitmap itself, so it must run after loadBitmaps. Longitude -180..180 maps to
     * x 0..width, and latitude 90..-90 maps to y 0..height. On a 1000x500 map, longitude 90 gives
     * x = 500 + 250 = 750, and latitude 45 gives y = 250 - 125 = 125.
     */
    private void drawSunAndShadow(){
        Canvas c = new Canvas(mapBitmap);

        int halfWidth = mapBitmap.getWidth() >> 1;
        int halfHeight = mapBitmap.getHeight() >> 1;

        float tempX = 0.0f;
        double deltaX = 0.0, deltaY=0.0;

        double latfactor = sunLatitude / 90.0;
        double lonfactor = sunLongitude / 180.0;

        // Half the sun icon's size is subtracted so that the icon is centered on the subsolar
        // point.
        float sunX = (float)(mapBitmap.getWidth()/2 + (mapBitmap.getWidth()/2 * lonfactor)) - (sunBitmap.getWidth()/2);
        float sunY = (float)(halfHeight - (halfHeight * latfactor)) - (sunBitmap.getHeight()/2);

        c.drawBitmap(sunBitmap,sunX,sunY,mapPaint);

        tempX = (float)((halfWidth + ((curvePoints.get(0).getLongitude() / 180.0) * halfWidth)));
        float tempY = (float)(halfHeight + (-(curvePoints.get(
                0).getLatitude() / 90.0) * halfHeight));

        // When the Sun is south of the equator, the shadow covers the northern part, so the
        // outline starts at the top-left corner; otherwise it starts at the bottom-left corner.
        if(sunLatitude < 0) {
            shadowPath.rMoveTo(0.0f, 0.0f);
        } else {
            shadowPath.rMoveTo(0.0f, (float)mapBitmap.getHeight());
        }
        // Runs up or down the left edge to the height of the first curve point before following
        // the curve.
        shadowPath.lineTo(0.0f, tempY);
        shadowPath.lineTo(tempX, tempY);

        for(int i=0;i<curvePoints.size();i++){

            deltaX = (curvePoints.get(i).getLongitude() / 180.0);
            deltaY = -(curvePoints.get(i).getLatitude() / 90.0);

            tempX = (float)(halfWidth+(deltaX*halfWidth));
            deltaY = (float)(halfHeight+(deltaY*halfHeight));
            shadowPath.lineTo(tempX, (float)deltaY);
        }

        // The last curve point's height gives the point where the outline meets the right edge.
        double dy = halfHeight + (-(curvePoints.get(curvePoints.size()-1).getLatitude() / 90.0) * halfHeight);

        shadowPath.lineTo(mapBitmap.getWidth(), (float)dy);

        // Closing on the same side as the start, the fill style then closes the shape back to the
        // first corner.
        if(sunLatitude < 0.) { // at south!
            shadowPath.lineTo(mapBitmap.getWidth(), 0.0f);
        } else {
            shadowPath.lineTo(mapBitmap.getWidth(), (float)mapBitmap.getHeight());
        }

        c.drawPath(shadowPath, shadowPaint);
        // The path is reused, so it is cleared here; the next rebuild then starts from an empty
        // outline.
        shadowPath.reset();
    }

    /**
     * Decodes the map scaled to fit width by height and recolored through tintPaint. A scale above
     * 2 is first turned into an integer sample size so that a large resource decodes smaller. The
     * scale is then worked out again against the decoded size for the exact final bitmap. For
     * example, a 4096x2048 resource for a 1000x500 target gives a scale of 4.096 and a sample size
     * of 4. The decode is then about 1024x512 and is redrawn at roughly 1000x500.
     */
    private Bitmap decodeScaledMap(int width, int height){
        // A sample size left from an earlier size change would shrink this decode too.
        decodeOptions.inSampleSize = 1;
        float sx = computeSampleScale(decodeOptions, width,height);

        if (sx > 2) {
            decodeOptions.inSampleSize = (int) sx;
        }

        decodeOptions.inMutable = true;
        decodeOptions.inDither = false;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        decodeOptions.inJustDecodeBounds = false;
        Bitmap temporary = BitmapFactory.decodeResource(getResources(), R.drawable.mapa,decodeOptions);

        // After a real decode, outWidth and outHeight describe the sampled bitmap, so the
        // remaining scale is smaller.
        sx = computeSampleScale(decodeOptions, width,height);

        Bitmap map = Bitmap.createBitmap((int)(decodeOptions.outWidth / sx),
                                        (int)(decodeOptions.outHeight / sx), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(map);

        Rect r0 = new Rect(0, 0, temporary.getWidth(), temporary.getHeight());
        Rect r1 = new Rect(0, 0, map.getWidth(), map.getHeight());
        // tintPaint's SRC_IN filter replaces every drawn pixel's color with tintColor and keeps
        // its alpha.
        c.drawBitmap(temporary, r0, r1, tintPaint);
        return map;
    }

    /**
     * The color filter is set before decodeScaledMap, because that method draws through tintPaint.
     * The sun icon is decoded at its resource size.
     */
    private void loadBitmaps() {
        PorterDuffColorFilter cf= new PorterDuffColorFilter(tintColor,
                PorterDuff.Mode.SRC_IN);
        tintPaint.setColorFilter(cf);

        mapBitmap = decodeScaledMap(width,height);

        sunBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.sun);

    }

    /**
     * The marker is drawn only in onDraw and not into the map bitmap, so invalidate alone is
     * enough to move it.
     */
    public void setMarkerPosition(double latitude, double longitude) {
        markerLatitude = latitude;
        markerLongitude = longitude;
        hasMarker = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (isInEditMode()) {
            return;
        }

        // mapBitmap exists only after the first onSizeChanged.
        if (mapBitmap == null) {
            return;
        }

        int halfWidth = mapBitmap.getWidth() >> 1;
        int halfHeight = mapBitmap.getHeight() >> 1;

        // Shifts the origin by half the space left over so the map sits centered in the view.
        canvas.translate((width - mapBitmap.getWidth()) >> 1,
                             (height - mapBitmap.getHeight()) >> 1);

        canvas.drawBitmap(mapBitmap, 0, 0, mapPaint);

        // Uses the same degrees-to-pixels mapping as drawSunAndShadow. The filled circle is drawn
        // after the gray ring, so it lies on top of it.
        if(hasMarker){
            float tempX = (float)((halfWidth+((markerLongitude/180)*halfWidth)));
            double deltaY = -(markerLatitude/90);
            deltaY = (float)(halfHeight+(deltaY*halfHeight));

            canvas.drawCircle(tempX, (float)deltaY,
                    minStrokeRadius, strokePaint);

            canvas.drawCircle(tempX, (float)deltaY,
                    minCircleRadius, circlePaint);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int height_mode = MeasureSpec.getMode(heightMeasureSpec);

        int width_size = MeasureSpec.getSize(widthMeasureSpec);
        int height_size = MeasureSpec.getSize(heightMeasureSpec);

        // true when the dimension is not fixed to a non-zero exact size
        boolean widthImposed = true;
        boolean heightImposed;

        // Only an exact, non-zero size fixes a side; the other side is then derived at 2:1. With
        // width exactly 1080 and height AT_MOST, the height becomes 540. With height exactly 300
        // and width AT_MOST, the width becomes 600. If neither side is exact, the default
        // measurement is used.
        if (height_mode == MeasureSpec.EXACTLY) {
            heightImposed = height_size == 0;
            if (width_mode == MeasureSpec.EXACTLY) {
                widthImposed = width_size == 0;
            }
        } else if (width_mode == MeasureSpec.EXACTLY) {
            widthImposed = width_size == 0;
            heightImposed = true;
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // When neither side is fixed, the result is 2:1 inside the given sizes. An 1800x600 spec
        // has a ratio of 3, so the width shrinks to 1200; a 1000x600 spec keeps its width and the
        // height becomes 500.
        if (heightImposed && widthImposed) {
            if ((float) width_size / height_size > 2.0f) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((double) height_size * 2), MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height_size, MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((double) width_size / 2), MeasureSpec.EXACTLY);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width_size, MeasureSpec.EXACTLY);
            }
        } else if (widthImposed) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            (int) ((double) height_size * 2),
                             MeasureSpec.EXACTLY);
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            (int) ((double) width_size / 2),
                             MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (isInEditMode()) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            return;
        }

        // The new size is stored before loadBitmaps, because decodeScaledMap fits the map to these
        // fields.
        this.width = width;
        this.height = height;

        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // The map is rebuilt on every size change, and the Sun and shadow must be drawn after it
        // because they are painted into it.
        loadBitmaps();
        drawSunAndShadow();

    }

}
