/*
 * Shows a screen with two buttons and a text-link area that is handed to the ad control singleton.
 * onCreate inflates the layout, registers this activity as the click handler for both buttons,
 * hides the link area and then passes it, with its text and image views, to the ad control;
 * onClick starts SecActivity.
 */
package com.priravan.ads.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravan.adssdk.control.AzadveriseControl;
import com.beldetor.gpsdataplus.R;

public class FirstActivity extends Activity implements OnClickListener{

	private TextView mTextView;
	private ImageView mImageView;
	private LinearLayout layout;
	private Button bannerButton,popButton;
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // requestWindowFeature has to run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        setContentView(R.layout.activity_prefs);  
        
        layout = findViewById(R.id.text_link_layout);
        mTextView = findViewById(R.id.text_link_text);
        mImageView = findViewById(R.id.text_link_image);
        
        bannerButton = findViewById(R.id.btn_banner);
        bannerButton.setOnClickListener(this);
        
        popButton = findViewById(R.id.btn_pop);
        popButton.setOnClickListener(this);
        
        // The link area starts hidden before it is passed to the ad control.
        layout.setVisibility(View.GONE);
        
        AzadveriseControl.getInstance().azInitTextLink(FirstActivity.this, layout,mTextView,mImageView);
        
    }

	@Override
	public void onClick(View v) {
		// A click from any other view id does nothing.
		switch(v.getId()){
		case R.id.btn_banner:
			Intent intent = new Intent(FirstActivity.this,SecActivity.class);
			startActivity(intent);
			break;
	    // Opens the same SecActivity as the banner button.
	    case R.id.btn_pop:
	    	Intent intent2 = new Intent(FirstActivity.this,SecActivity.class);
			startActivity(intent2);
			
			break;
		}
		
	}  
}
