/*
 * Draws one vertical bar per GpsSatellite, its height proportional to SNR on a 0 to 100 scale,
 * laid out left to right in as many rows as needed. onSizeChanged computes how many bars fit in a
 * row and resets the layout to one row. setSatellites derives the row count from the list size and
 * recomputes the row geometry only when that count changes. onDraw draws, per row, a graded scale,
 * bars with the PRN below and the SNR above, and faint separators between neighbouring bars.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.location.GpsSatellite;
import android.view.View;

import com.beldetor.gpsdata.R;
import com.beldetor.gpsdata.StyleUtilities;
import com.beldetor.other.SignalColors;

import java.util.ArrayList;
import java.util.List;

/**
 * View with bars displaying signal from satellites
 */
public class SignalStrengthView extends View {

	private List satelitesList = new ArrayList(); 

	private int width;
	private int height;
	/**
	 * Static, so each constructor overwrites it with the colour from its own context's theme.
	 */
	private static int SCALE_COLOR;
	private Paint satNumberPaint;
	private Paint scalePaint;
	private Paint satStrengthPaint;
	private Paint paintBase;
	private int satelliteBarWidth;
	private int spaceBetweenSatellites;
	private int satNumberMargin;
	/**
	 * Starts at 1 so setSatellites can divide by it before the first onSizeChanged.
	 */
	private int maxSatelitesInOneRow = 1;
	private float rowHeight; 
	private int numberOfRows = 1;
	private int satNumberFontHeight;
	private int satStrengtFontHeight;
	private int scaleFontHeight;
	float barFontSignalSize;
	private LinearGradient gradient;

	public SignalStrengthView(Context context) {
		super(context);
		prepareStrokes(context);		
		satNumberFontHeight = getFontHeight(satNumberPaint);
		satStrengtFontHeight = getFontHeight(satStrengthPaint);
		scaleFontHeight = getFontHeight(scalePaint); 
	}
	
	private void drawHorizontalScale(Canvas canvas, int noOfLines, int maxHeight){
		// textStep uses integer division: 3 lines give labels 99, 66 and 33, and 5 lines give 100
		// down to 20. Line opacity grows from 0 at the top to just under 200, then a fully opaque
		// base line closes the scale.
		float lineHeight = ((float)maxHeight)/noOfLines;
		
		int textStep = 100 / noOfLines;
		for(int i = 0; i < noOfLines; i++) {
			scalePaint.setAlpha((int)(i*200f/noOfLines));
			canvas.drawRect(0, lineHeight * i , width, i * lineHeight + 1 , scalePaint);
			canvas.drawText(Integer.toString( (noOfLines-i) * textStep), width - 2
								, i * lineHeight - 2, scalePaint);
		}
		scalePaint.setAlpha(255);
		canvas.drawRect(0, lineHeight * noOfLines , width, noOfLines * lineHeight + 1 , scalePaint);
	}

	private int getFontHeight(Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds("123", 0, 3, rect);
		// Bounds top is negative above the baseline, so negating it gives the digit ascent in
		// pixels.
		return -rect.top;
	}
	
	private void measureMaxSatellitesInRow() {
		spaceBetweenSatellites = getResources().getDimensionPixelSize(R.dimen.rowLinearLayoutMarginOuter);
		satNumberMargin = getResources().getDimensionPixelSize(R.dimen.satNumberMargin);
		int satBarWidthWithSpace = getResources().getDimensionPixelSize(R.dimen.rowSatelliteWidth) + spaceBetweenSatellites;
		// For example, width 480, gap 8 and bar 40 give (480-8)/48 = 9 bars per row.
		maxSatelitesInOneRow = (width - spaceBetweenSatellites)/(satBarWidthWithSpace);
	}
	
	private void prepareStrokes(Context context) {
		
		SCALE_COLOR = StyleUtilities.getColorFromTheme(context, R.attr.colorVerticalScale);
		
	    paintBase = new Paint();
		paintBase.setAntiAlias(true);
		paintBase.setStrokeWidth(0);
		paintBase.setStyle(Paint.Style.FILL);
		paintBase.setColor(getResources().getColor(R.color.gridBackgroundColor));
		
		scalePaint = new Paint();
    	scalePaint.setAntiAlias(true);
    	scalePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.borderWidth));
    	scalePaint.setStyle(Paint.Style.FILL);
    	scalePaint.setColor(SCALE_COLOR);
    	scalePaint.setTextAlign(Paint.Align.RIGHT);
    	scalePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.strengthScaleFontSize));
		    
	    Typeface mRobotoFontLight = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
	    Typeface mRobotoFontItalic = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoItalic.ttf");
		
	    satNumberPaint = new Paint(paintBase);
	    satNumberPaint.setTextAlign(Paint.Align.CENTER);
	    satNumberPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.rowFontSatelliteNumber));
	    satNumberPaint.setTypeface(mRobotoFontLight);
	    satNumberPaint.setColor(getResources().getColor(android.R.color.darker_gray));
	    
		satStrengthPaint = new Paint(satNumberPaint);
		barFontSignalSize = getResources().getDimensionPixelSize(R.dimen.rowFontSignalStrength);
		satStrengthPaint.setTextSize(barFontSignalSize);
		satStrengthPaint.setTypeface(mRobotoFontItalic);
	}
	
	private void refreshRowsInfo(int rows)
	{
		numberOfRows = rows;
		// Bars share the width left after maxSatelitesInOneRow+1 gaps: (480-10*8)/9 = 44 px each.
		satelliteBarWidth = (width - (maxSatelitesInOneRow + 1) * spaceBetweenSatellites) / maxSatelitesInOneRow;
		rowHeight = ((float)height) / numberOfRows;
		// If the rows would be shorter than both labels plus margins, the row count drops to the
		// number of full minimum-height rows that fit, then the height is spread evenly again. For
		// example, height 300 and 4 rows give 75; with a minimum of 90, this becomes 3 rows of
		// 100.
		if(rowHeight < satNumberFontHeight + satStrengtFontHeight + 2 * satNumberMargin) {
			rowHeight = satNumberFontHeight + satStrengtFontHeight + 2 * satNumberMargin; 
			numberOfRows = (int)(height / rowHeight);
			rowHeight = ((float)height) / numberOfRows;
		}	
		// Vertical gradient spanning one row height, used only for the separator lines.
		gradient = new LinearGradient(0,0,0,rowHeight,
				Color.parseColor("#00696969"), Color.parseColor("#11696969"), Shader.TileMode.CLAMP);

	}
	

	@Override
	protected void onDraw(Canvas canvas) {

		// Bar area is the row minus the PRN label and its two margins.
		int rowHeightForBar = (int)(rowHeight - satNumberFontHeight - 2 * satNumberMargin); 
		
		for(int i = 0; i < numberOfRows; i++ )
		{
			float rowOffset = i * rowHeight;
			canvas.save();
		    canvas.translate(0, rowOffset);
		    // Rows whose bar area is shorter than five scale captions get three scale lines
		    // instead of five.
		    if(rowHeightForBar < 5 * scaleFontHeight) {
		    	drawHorizontalScale(canvas, 3, rowHeightForBar);
		    }
		    else	{
		    	drawHorizontalScale(canvas, 5, rowHeightForBar);
		    }    
		
			int sats_length = satelitesList.size();
			if(sats_length > 0){			    
			    // offset is the exclusive end index of row i; with 9 per row, row 1 covers indices
			    // 9 to 17.
			    int offset = maxSatelitesInOneRow * (i + 1);
		    	for(int j = maxSatelitesInOneRow * i; j < sats_length && j < offset; j = j + 1)	{
		    		GpsSatellite gs = (GpsSatellite)satelitesList.get(j);
		    		
		
		            String prnText = String.valueOf ( gs.getPrn() ) ;
		            String snrText = String.valueOf ( (int) gs.getSnr() ) ;

		            int whichSat = j % maxSatelitesInOneRow;
					int posX = (whichSat + 1) * spaceBetweenSatellites +  whichSat * satelliteBarWidth;
					// Top of the bar, measured from the row top: SNR 40 in a 100 px area gives
					// 100-40-1 = 59.
					float posY = rowHeightForBar - gs.getSnr() * rowHeightForBar / 100 -1;
		
					int centerX = posX + satelliteBarWidth/2;
					// The PRN baseline sits satNumberMargin above the row bottom.
					int centerY = (int)rowHeight - satNumberMargin;
		
					int satColor = SignalColors.createColorFromSnr(gs.usedInFix(), gs.getSnr());
					int fontSignalColor = SignalColors.createColorFromSnr(gs.getSnr(), 255, 0.8f);
		
					paintBase.setColor(satColor);
					satStrengthPaint.setColor(fontSignalColor);
					canvas.drawRect(posX, posY, posX + satelliteBarWidth, rowHeightForBar , paintBase);
		            canvas.drawText(prnText, centerX, centerY, satNumberPaint);		            
		            // When the bar plus 5 px is shorter than the SNR label and the space above the
		            // bar is under the default size, the label shrinks to posY. Otherwise the
		            // default is restored, because the paint is shared across bars.
		            if( (rowHeightForBar - posY + 5 < satStrengtFontHeight) &&
		            		(posY < barFontSignalSize) )
		            {
		            	satStrengthPaint.setTextSize(posY);
		            	
		            }
		            else {
		            	satStrengthPaint.setTextSize(barFontSignalSize);
		            	
		            }
		           
		            // The SNR label's baseline sits 5 px above the top of the bar.
		            canvas.drawText(snrText, centerX, posY - 5, satStrengthPaint);
			}
		
			// The j+1 bounds draw a separator only between a bar and its right neighbour in the
			// same row, so 3 bars give 2 lines.
			for(int j = maxSatelitesInOneRow * i; j + 1 < sats_length && j + 1 < offset; j++)
			{				
				int whichSat = j % maxSatelitesInOneRow;
				int currentPosX = (whichSat + 1) * spaceBetweenSatellites +  whichSat * satelliteBarWidth;
				// The line sits in the middle of the gap to the right of bar j.
				int posX = currentPosX + satelliteBarWidth + spaceBetweenSatellites / 2;
				// The shader is cleared right after so scale lines and captions drawn with
				// scalePaint stay flat.
				scalePaint.setShader(gradient);
				canvas.drawLine(posX, 0, posX, rowHeightForBar, scalePaint);
				scalePaint.setShader(null);
			}
			}
		canvas.restore();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		this.width = w;
		this.height = h;
		measureMaxSatellitesInRow();
		// Layout resets to one row; setSatellites recomputes rows on the next list.
		refreshRowsInfo(1);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setSatellites(List list) 
	{
		// For example, 20 satellites at 9 per row give ceil(2.22) = 3 rows, while an empty list
		// gives 0, which is raised to 1.
		int rows = (int) Math.ceil( (double) list.size() / (double) maxSatelitesInOneRow);
		if(rows < 1) rows = 1;
		// Row geometry is recomputed only when the count changes; size changes recompute it in
		// onSizeChanged.
		if(rows != numberOfRows) {
			refreshRowsInfo(rows);
		}
		this.satelitesList = list;
		postInvalidate();
	}

}
