/*
 * Draws a sky plot made of a pre-rendered dial bitmap, compass captions every 30 degrees and one
 * coloured disc per GpsSatellite, all turned by the heading given to setRotationAndRedraw.
 * onMeasure forces a square. onSizeChanged derives the dial and caption radii from the size and
 * starts AsyncCircleCreation, and onDraw skips the dial until that task stores mainCircleBmp.
 * Captions either stay level on screen or turn with the dial, depending on a shared preference
 * read at construction and in resetAndGetSettings.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.GpsSatellite;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;

import com.beldetor.gpsdata.R;
import com.beldetor.gpsdata.StyleUtilities;
import com.beldetor.other.SignalColors;

import java.util.ArrayList;
import java.util.List;

/**
 * View with circural scale and signals from set of satellites.
 */
public class CircuralSatellitesView extends View {

	/**
	 * Raw list whose items onDraw casts to GpsSatellite; setSatellites replaces this reference
	 * with the caller's list.
	 */
	private List satelitesList = new ArrayList(); 
	Rect rectangle = new Rect(); // used to calculate font dimensions
	Paint bmpPaint = new Paint();
	Paint paintBase = new Paint();
	/**
	 * These package-private paints and sizes are read by AsyncCircleCreation while it draws the
	 * dial bitmap.
	 */
	Paint paintStroke;
	Paint fontStroke;
	/**
	 * Stays null until the first AsyncCircleCreation finishes; onDraw skips the dial while it is
	 * null.
	 */
	Bitmap mainCircleBmp = null;
	int mainCircleBmpSize;
	int mainCircleRadius;
	Paint satelliteFontStroke;
	
	private float fontScaleRadius; // distance of center of compass caption from center
	private float satelliteRadius; // radius of circle with satellite on scale
	private int width;
	private int height;
	private static final String LINE_COLOR = "#ffffff";
	private float rotation = 0;
	private Paint satelliteStroke;
	private boolean scaleIsParallel;
	private static final String PREFERENCE_PARALLEL = "preference_box_parallel";     
	private Matrix matrix;
	/**
	 * Static, so each new instance overwrites it with the colour from its own context's theme.
	 */
	private static int CIRCLE_BACKGROUND_COLOR;
	private AsyncTask bitmapAsyncTask;
	
	public CircuralSatellitesView(Context context) {
		super(context);
		CIRCLE_BACKGROUND_COLOR = StyleUtilities.getColorFromTheme(context, R.attr.colorScaleBackground);
		paintBase.setAntiAlias(true);
		paintBase.setStrokeWidth(0);
		paintBase.setStyle(Paint.Style.FILL);
		paintBase.setColor(CIRCLE_BACKGROUND_COLOR);
		
		paintStroke = new Paint(paintBase);
		paintStroke.setStyle(Paint.Style.STROKE);
	    paintStroke.setStrokeWidth(1.5f); 
	    paintStroke.setAntiAlias(true);
	    paintStroke.setColor(Color.parseColor(LINE_COLOR));

	    float intervals = getResources().getDimensionPixelSize(R.dimen.circularBetweenSats);

	    // Dashes are intervals long with gaps twice that, and they apply to every ring and spoke
	    // drawn with paintStroke.
	    paintStroke.setPathEffect(new DashPathEffect(new float[] { intervals, intervals*2 }, 0)); 

	    
	    Typeface mRobotoFontLight = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
		
	    // Copied from paintBase rather than paintStroke, so captions are filled and drawn without
	    // the dash effect.
	    fontStroke = new Paint(paintBase);
	    fontStroke.setTextAlign(Paint.Align.CENTER);
	    fontStroke.setTextSize(getResources().getDimensionPixelSize(R.dimen.circularCompassScale));
	    fontStroke.setTypeface(mRobotoFontLight);
	    fontStroke.setColor(getResources().getColor(android.R.color.darker_gray));
		
	    Typeface mRobotoFontLightItalic = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoLightItalic.ttf");
	    satelliteFontStroke = new Paint(fontStroke);
	    satelliteFontStroke.setColor(Color.BLACK);
	    satelliteFontStroke.setTypeface(mRobotoFontLightItalic);
	    satelliteFontStroke.setTextAlign(Paint.Align.LEFT);
	    
		satelliteStroke = new Paint();
		satelliteStroke.setAntiAlias(true);
		satelliteStroke.setStyle(Paint.Style.FILL);		
		
		// Defaults to true, meaning level captions, when the preference has never been stored.
		scaleIsParallel = readisScaleParallelSetting();	
		matrix = new Matrix();
	}
	
	private float pxFromDp(float dp) {
	    return dp * getContext().getResources().getDisplayMetrics().density;
	}
	
	private boolean readisScaleParallelSetting() {
		return PreferenceManager.getDefaultSharedPreferences(this.getContext()).getBoolean(PREFERENCE_PARALLEL, true);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (mainCircleBmp != null) {
	        // The bitmap is centred first and then turned about its own centre, so the dial spins
	        // in place. For example, a 500 px view with a 400 px bitmap gives an offset of 50.
	        matrix.setTranslate( (width - mainCircleBmp.getWidth())/2, (height - mainCircleBmp.getHeight())/2);
            matrix.preRotate(rotation, mainCircleBmp.getWidth()/2, mainCircleBmp.getHeight()/2 );
            canvas.drawBitmap(mainCircleBmp, matrix, bmpPaint);
		}
        
		// From here on, coordinates are relative to the dial centre in the rotated frame shared by
		// captions and satellites.
		canvas.translate(width >> 1, height >> 1);
		canvas.rotate(rotation);
		
		// ========== DRAW FONTS
        for (int i = 0; i < 12; i=i+1) {
            float angle = (float)(i*30);
            double phone_angle =  Math.toRadians (angle - 90);
            double sin = Math.sin(phone_angle);
            double cos = Math.cos(phone_angle);
            float projectionX = (float)(cos*fontScaleRadius);
            float projectionY = (float)(sin*fontScaleRadius);
			String text = String.valueOf ( (int) angle ) ;
    		if(i==0) text = "N";
    		fontStroke.getTextBounds(text, 0, text.length(), rectangle);
    		// Half the text height is added to the baseline so each caption is vertically centred
    		// on its projected point.
    		int correctY = rectangle.height()/2;
    		canvas.save();
            // Parallel mode undoes the view rotation around the caption so it stays horizontal.
            // Otherwise the caption is turned by its own bearing, so its top points away from the
            // centre.
            if(scaleIsParallel) {
    			canvas.rotate(-rotation,projectionX,projectionY);
    		} 
            else {
            	canvas.rotate(angle,projectionX,projectionY);
            }
    		canvas.drawText(text, projectionX, projectionY + correctY, fontStroke);
    		canvas.restore();
	 	}
        
        // ======== DRAW SATELLITES
        
        int sats_length = satelitesList.size();
    	for(int i = 0; i < sats_length; i++)
    	{
    		GpsSatellite gs = (GpsSatellite)satelitesList.get(i);
            // Azimuth counts clockwise from north, so subtracting 90 puts azimuth 0 at the top, as
            // with the captions.
            float angle = gs.getAzimuth() - 90 ;
            float elevation = gs.getElevation();
    
            double phone_angle =  Math.toRadians(angle);
            double sin = Math.sin(phone_angle);
            double cos = Math.cos(phone_angle);
            
            // Elevation maps linearly to distance from the centre. 90 degrees is the centre and 0
            // is the rim; with radius 200, elevation 45 gives 100 px.
            float dist = mainCircleRadius * (1 - elevation/90f);
            float satX = (float)(cos*dist);

            float satY = (float)(sin*dist);
            
            satelliteStroke.setColor(SignalColors.createColorFromSnr(gs.usedInFix(), gs.getSnr()));
            canvas.drawCircle(satX, satY, satelliteRadius,satelliteStroke);
            
            String text = String.valueOf(gs.getPrn());
            satelliteFontStroke.getTextBounds(text, 0, text.length(), rectangle);
            // Subtracting the bounds' exact centre puts the middle of the PRN text on the disc
            // centre.
            float correctY = rectangle.exactCenterY();
            float correctX = rectangle.exactCenterX();
            
            canvas.save();
          	// Counter-rotating around the disc keeps the number upright whatever the heading.
          	canvas.rotate(-rotation,satX, satY);
          	canvas.drawText(text, satX - correctX, satY - correctY, satelliteFontStroke);
          	canvas.restore();

         }
	}
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = getMeasuredWidth();

		int size = measuredWidth;

		// The smaller of the measured width and height becomes both sides, giving a square view.
		if (getMeasuredHeight() < measuredWidth) {
			size = getMeasuredHeight();
		}
		setMeasuredDimension(size, size);
	}

	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		this.width = w;
		this.height = h;
		fontStroke.getTextBounds("360", 0, "360".length(), rectangle);

		float scaleFontWidth = rectangle.width();
		float textMargin = pxFromDp(7);		
		
		// Leaves room for a "360"-wide caption plus margin on each side. For example, 500 px, a 40
		// px caption and a 14 px margin give 500-80-28=392, so the radius is 196 and
		// fontScaleRadius is 196+20+14=230.
		mainCircleBmpSize = (int)(Math.min((float)width, (float)height) - scaleFontWidth * 2 - 2 * textMargin);
		mainCircleRadius = mainCircleBmpSize >> 1;
		fontScaleRadius = mainCircleRadius + scaleFontWidth/2 + textMargin;
		
		// A still-running render for the old size is cancelled, so its onPostExecute does not
		// store a stale bitmap.
		if( bitmapAsyncTask != null && bitmapAsyncTask.getStatus() == AsyncTask.Status.RUNNING)	{
			bitmapAsyncTask.cancel(true);
		}
		
		// On very small views the size is zero or negative; then no new bitmap is rendered and any
		// existing one is kept.
		if(mainCircleBmpSize > 0) {
			bitmapAsyncTask = new AsyncCircleCreation(this);
			bitmapAsyncTask.execute(new String[0]);
		}
		// PRN text size and disc radius scale with the dial using integer division: radius 196
		// gives text size 32 and disc radius 24.
		satelliteFontStroke.setTextSize( mainCircleRadius/6);
		satelliteRadius = mainCircleRadius/8;
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
    /**
     * Only re-reads the preference; the new mode shows on the next redraw.
     */
    public void resetAndGetSettings(){
		scaleIsParallel = readisScaleParallelSetting();
    }
    public void setRotationAndRedraw(double rot){
  
    	// Kept in degrees, because canvas.rotate and Matrix.preRotate take degrees.
    	rotation = (float)rot;
    	postInvalidate();
  	
    }
    
	public void setSatellites(List list) {
		this.satelitesList = list;
		postInvalidate();
	}
}
