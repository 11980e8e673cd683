/*
 * Static bridge between the native game code and the Android activity: it declares methods
 * implemented in the cocos2dcpp library and offers static helpers for native code to call.
 * Requests that need the activity go through icerun's handler. RequestEventJni prices an item and
 * posts message 3, which starts a payment. ExitGameOK posts message 0, which opens the exit
 * dialog.
 */
package com.android.icerunhb;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

public class JniClass {
	//从app获取IMSI号
	public static String getIMSI () {
		return "" ;
	}
	//从app获取MAC
	public static String getMac () {
		return "" ;
	}
	//弹Toast
	public static void ShowToast (String tip) {
		// Relies on icerun.getInstance() being set, which happens in onCreate; calling earlier
		// throws NullPointerException.
		icerun.getInstance().showToast(tip) ;
						  		
	}
	public static native int nativeGetLevelJNI();
    public static native int nativeGetCustomsJNI();  
	public static native void nativeResponseEventJNI(int code,String data);
    public static native void nativeResponseJNI(int code,String data);
    public static native void nativeSetLevelJNI(int level) ;
    public static native void Vibrate(int ms) ;
    public static int GetPayPolicyLevel()
    {
    	return 0 ;
    }
    
    public static void PurchaseItem(int itemid)
    {
    	return ;
    }
    
	public static void ExitGameOK () {
		// Message 0 makes the handler call exitGame, which asks the player to confirm before the
		// process is killed.
		icerun.getInstance().mHandler.sendEmptyMessage(0) ;
	}
	public static String GetPushKey () {
		return "123" ;
	}
	public static String GetGuestKey () {
		return "123456" ;
	}
	public static void DataFeeAgreement () {}
	
	// 按道具编号定价后交给主线程发起支付
	static void  RequestEventJni (String event, String msg) {
		String aprice = "" ;
		// A non-numeric msg makes Integer.valueOf throw NumberFormatException. Numbers outside 0
		// to 9 return without posting anything. For example, " 3 " trims to 3 and is priced
		// "1000".
		switch (Integer.valueOf(msg.trim())) {
		case 0:
			aprice = "1200";
			break;
		case 3:
			aprice = "1000";
			break;
		case 1:
			aprice = "1600";
			break;
		case 2:
			aprice = "2000";
			break;
		case 4:
		case 5:
			aprice = "600";
			break ;
		case 6:
			aprice = "800";
			break ;
		case 7:
			aprice = "200";
			break ;
		case 8:
			aprice = "400";
			break ;
		case 9:
			aprice = "600";
			break ;
		default:
			return ;
		}
		Log.d("aa","aprice=="+aprice + " msg == "+msg.trim() + " event="+event);
		Bundle b = new Bundle();
		b.putString("price", aprice);
		b.putString("id", msg.trim());
		b.putString("toolname", event);
		Message m = new Message() ;
		m.setData(b) ;
		// In icerun's handler, what 3 reads the price and toolname keys and starts a JPay charge;
		// the id key is not read there.
		m.what = 3 ;
		icerun.getInstance().mHandler.sendMessage(m) ;
	}
	
}
