/*
 * Renders the static dial of a CircuralSatellitesView off the UI thread. doInBackground draws a
 * filled disc, two dashed rings at one third and two thirds of the radius, and twelve spokes 30
 * degrees apart into a square bitmap. onPostExecute hands that bitmap to the view and requests a
 * redraw. Size, radius and paints are read from the view when the task runs, so onSizeChanged must
 * set them before executing it.
 */
package com.beldetor.gps.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

/**
 * Background drawing for CircuralSatellitesView
 */
class AsyncCircleCreation extends AsyncTask<String, Void, Bitmap>
{
	final CircuralSatellitesView view;
	
	AsyncCircleCreation(CircuralSatellitesView view) {
		this.view = view;
	}
	
	@Override
    protected Bitmap doInBackground(String... params) {
    	
        Bitmap bmp = Bitmap.createBitmap(view.mainCircleBmpSize, view.mainCircleBmpSize, Bitmap.Config.ARGB_8888);
        bmp.setDensity(Bitmap.DENSITY_NONE);
        Canvas canvas = new Canvas(bmp);
        
        // Moves the origin to the bitmap centre, so the rings and spokes below are drawn around
        // (0,0).
        canvas.translate(view.mainCircleBmpSize / 2, view.mainCircleBmpSize / 2);
        
        double phone_angle;
        float angle;
		canvas.drawCircle(0f, 0f, view.mainCircleRadius, view.paintBase);
		
		canvas.drawCircle(0f, 0f, view.mainCircleRadius * 0.66f, view.paintStroke);
        canvas.drawCircle(0f, 0f, view.mainCircleRadius * 0.33f, view.paintStroke);

        for (int i = 0; i < 12; i=i+1) {
        	angle = (float)(i*30) ;
        	// Subtracting 90 degrees puts spoke 0 straight up: cos is 0 and sin is -1, giving (0,
        	// -radius), since canvas y grows downward.
        	phone_angle =  Math.toRadians(angle - 90);
            double sin = Math.sin(phone_angle);
            double cos = Math.cos(phone_angle);
            canvas.drawLine(0, 0,(float)(cos*view.mainCircleRadius),(float)(sin*view.mainCircleRadius), view.paintStroke);
        }
        
        return bmp;
    }
	@Override
    protected void onPostExecute(Bitmap bitmap) {
		view.mainCircleBmp = bitmap;
		view.postInvalidate();
    }
}
