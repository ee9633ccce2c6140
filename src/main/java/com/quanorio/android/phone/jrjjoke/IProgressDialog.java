package com.quanorio.android.phone.jrjjoke;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small, untitled, cancelable progress dialog. Either a spinner or a fixed text picture sits
 * beside the message text.
 */
public class IProgressDialog extends Dialog {
	private ProgressBar bar;
	private TextView textView;
	private TextView textView2;
	private Handler iHandler = new Handler();

	public IProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.i_progressdialog_layout);
		setCancelable(true);
		
		bar = (ProgressBar) findViewById(R.id.i_pro_bar);
		textView = (TextView) findViewById(R.id.i_pro_text);
		textView2 = (TextView) findViewById(R.id.i_pro_v);
		
		// This text picture shows in place of the progress bar when the bar is hidden.
		textView2.setText(" /)/)\n"+"(^-^)");
	}


	/**
	 * The window size is set after super.show() on every show, so it follows the current display
	 * width.
	 */
	@Override
	public void show() {
		super.show();
		
		int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		WindowManager.LayoutParams params = getWindow().getAttributes(); 
		// Width is the display width minus 40 px (a 480 px display gives 440). Height is fixed at
		// 200 px.
		params.width = width - 40;
		params.height = 200;
		params.alpha = 0.90f;  //透明度 
		params.gravity = Gravity.CENTER;
		getWindow().setAttributes(params);
	}
	
	/**
	 * @param isBarShow 是否展示进度条
	 * @param string  内容文字
	 */
	public void show(boolean isBarShow, String string) {
		// The bar and the picture swap visibility. INVISIBLE keeps their layout space, so the
		// dialog size does not jump.
		if (!isBarShow) {
			bar.setVisibility(View.INVISIBLE);
			textView2.setVisibility(View.VISIBLE);
		} else {
			bar.setVisibility(View.VISIBLE);
			textView2.setVisibility(View.INVISIBLE);
		}
		textView.setText(string);
		show();
	}
	
	/**
	 * @param isBarShow 是否展示进度条
	 * @param string  内容文字
	 * @param delayed  延时关闭Dialog
	 */
	public void show(boolean isBarShow, String string,long delayed) {
		show(isBarShow,string);
		// The Handler was created with the dialog, so the delayed dismiss runs on that thread's
		// looper after `delayed` ms. A dismiss still pending from an earlier show is dropped.
		iHandler.removeCallbacksAndMessages(null);
		iHandler.postDelayed(new Runnable() {
			
			public void run() {
				dismiss();
				
			}
		}, delayed);
		
	}
}
