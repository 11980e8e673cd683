/*
 * Main cocos2d-x activity: it loads the native library, stores itself in a static field for
 * JniClass, and funnels native requests through one Handler. Message 3 saves the price in
 * pay_price and starts a JPay charge with the shared callback. The callback sends message 2 on
 * success, after reporting revenue to analytics, and message 1 on failure. These reach native code
 * as events 4 and 3. Message 0 shows the exit dialog. onCreate must run first, because it sets the
 * instance and initialises JPay and the analytics agent.
 */
package com.android.icerunhb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.jpay.sdk.JPay;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class icerun extends Cocos2dxActivity {

	
	static
	{
		System.loadLibrary("cocos2dcpp") ;
	}
	private Vibrator mVibrator = null ;
	

	/**
	 * Null until onCreate assigns it; every static caller dereferences it without checking.
	 */
	private static icerun me = null ;
	public static icerun getInstance()
	{
		return me ;
	}

	/**
	 * The handler writes this field and the callback reads it. It is reset to 0 only after a
	 * successful charge, so a failed charge leaves it until the next message 3 overwrites it.
	 */
	static int pay_price=0;
	private static JPay.IChargeResult callback = new JPay.IChargeResult() {

		@Override
		public void onChargeResult(int recode, String retMsg) {
			Log.d("aa"," recode=="+recode + " retMsg=="+retMsg) ;
			if ( recode == 0 ) {
				
				// Integer division drops the remainder: a price of 1200 reports 12, and 250 would
				// report 2.
				UMGameAgent.pay(pay_price / 100, 1000, 2);
				getInstance().mHandler.sendEmptyMessage(2) ;
				pay_price = 0 ;

			}else if ( recode == 1 ) {//支付失败，**
				getInstance().mHandler.sendEmptyMessage(1);
			}else{//支付失败，**
				getInstance().mHandler.sendEmptyMessage(1) ;
			}
		}

	};


	  /**
	   * The no-argument Handler binds to the looper of the thread that builds the activity, so
	   * each case runs on that thread.
	   */
	  public Handler	mHandler=new Handler(){
			public void handleMessage(Message msg) {
				Log.d("aa","a=="+msg.what) ;
				switch (msg.what) {

				case 0:
                        
                    	exitGame();
						break;
				case 1:
					  JniClass.nativeResponseEventJNI(3, "");
					break ;
				case 2:
					  JniClass.nativeResponseEventJNI(4, "");
					break;
				case 3:
					Bundle b = msg.getData() ;
					String price = b.getString("price") ;
					pay_price = Integer.valueOf(price) ;
					String toolname= b.getString("toolname") ;
					
		    		String app_name = getString(R.string.app_name);
		    		Random rand = new Random();
		    		
		    		// The extra string is "ss:" followed by a random digit from 0 to 9.
		    		String extra = "ss:"+ rand.nextInt(10);
		    		
		    		JPay.getInstance().charge("YOUR_JPAY_APP_ID",
							"YOUR_JPAY_APP_KEY",
							price,
							"",
							extra,
							toolname,
						    app_name,
						    callback);
					break ;
				default:
					break;
				}
			};
		   	
		};

		
    @Override  
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
   
        me = this ;
        
        // Must run before any charge call made from message 3.
        JPay.getInstance().init(this, "YOUR_JPAY_APP_ID","YOUR_JPAY_APP_KEY","000001", "000015");
        UMGameAgent.setDebugMode(true) ;
        UMGameAgent.init(this);

        
    }   
    
    public void onResume()
    {
    	super.onResume() ;
    	UMGameAgent.onResume(this) ;
    }
    public void onPause()
    {
    	super.onPause() ;
    	UMGameAgent.onPause(this) ;
    }
    @Override     
    public Cocos2dxGLSurfaceView onCreateView() 
    {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// 8位模板缓冲
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
		return glSurfaceView;
    }  
    
      // 弹出确认框，确认后关闭游戏
    public void exitGame(){
    	// Posting to the UI thread lets callers on other threads still build and show the dialog.
    	runOnUiThread(new Runnable(){
		
	          @SuppressWarnings("deprecation")
			@Override
			public void run(){
              AlertDialog ad = new AlertDialog.Builder(icerun.this)
	                  .setTitle("退出")
	                  .setMessage("请确认退出?")
	                  .setPositiveButton(getString(android.R.string.ok),new DialogInterface.OnClickListener(){
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							 // Ends the process at once instead of finishing the activity.
							 android.os.Process.killProcess(android.os.Process.myPid());
						}})
					.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog,int which) {
							// Cancel only dismisses the dialog, so the game keeps running.
							return ;
						}})
					.create();
                ad.show();
	                
			}});
    }



	public void showToast(String tip) {
		  Toast t = Toast.makeText(this, tip, Toast.LENGTH_SHORT);
		    t.setDuration(Toast.LENGTH_SHORT);
		    t.show();
	}

}
