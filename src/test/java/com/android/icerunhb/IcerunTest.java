/*
 * Robolectric tests that drive the icerun activity through JniClass's static entry points, the
 * calls the native game side makes, and check what each produces: handler messages logged under
 * tag "aa", JPay charges, Umeng preferences, dialogs, toasts and process death. Each payment test
 * first calls start(), then idles the main looper so posted handler work runs before asserting.
 * Tests share static state, icerun.pay_price and JPay's instance, so any test that replaces the
 * JPay instance puts back a default one.
 */
package com.android.icerunhb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.Toast;
import com.jpay.sdk.JPay;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IcerunTest {

	private static icerun start() {
		// setup() runs the activity through create, start and resume, so onCreateView's GL view is
		// already the content view.
		return Robolectric.buildActivity(icerun.class).setup().get();
	}

	// icerun's handler logs each message it takes: 1 tells the native side 3, 2 tells it 4
	private static boolean handled(int what) {
		return ShadowLog.getLogsForTag("aa").stream().anyMatch(log -> log.msg.equals("a==" + what));
	}

	@Test
	public void gameStartsWithTheEnginesGlView() {
		icerun game = start();
		assertSame(game, icerun.getInstance());
		Object view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// The chooser is private to GLSurfaceView, so its channel sizes are read reflectively: red
		// 5, green 6, blue 5, alpha 0, depth 16, stencil 8.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		assertEquals("5 6 5 0 16 8", Stream.of("mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize")
				.map(size -> ReflectionHelpers.getField(chooser, size).toString()).collect(Collectors.joining(" ")));
		assertEquals("Ice Run", game.getString(R.string.app_name));
	}

	@Test
	public void pauseAndResumeReachUmeng() throws InterruptedException {
		ActivityController<icerun> game = Robolectric.buildActivity(icerun.class).setup();
		SharedPreferences umeng = game.get().getSharedPreferences("umeng_general_config", 0);
		// a_start_time is expected after resume, while session_end_time is only expected after
		// pause.
		assertTrue(umeng.contains("a_start_time"));
		assertFalse(umeng.contains("session_end_time"));
		game.pause();
		// Polls up to 50 times at 100 ms, so the session end gets about five seconds to appear.
		for (int wait = 0; wait < 50 && !umeng.contains("session_end_time"); wait++) {
			Thread.sleep(100); // Umeng ends the session on a thread of its own
		}
		assertTrue(umeng.contains("session_end_time"));
	}

	@Test
	public void unpaidItemKeepsItsPriceAndTellsNativeSideThree() {
		start();
		// The default JPay.charge answers code 1, "unpaid", so the price stays 1000 and handler
		// message 1 is expected.
		JniClass.RequestEventJni("fish", "3");
		idleMainLooper();
		assertEquals(1000, icerun.pay_price);
		assertTrue(handled(1));
	}

	@Test
	public void paidItemIsChargedWithItsPriceAndTellsNativeSideFour() {
		start();
		List<String> charges = new ArrayList<>();
		// The replacement records the price, whether extra is "ss:" plus one digit, the item name
		// and the app name, then reports code 0, paid.
		ReflectionHelpers.setStaticField(JPay.class, "instance", new JPay() {
			@Override
			public void charge(String appId, String appKey, String price, String orderId, String extra,
					String itemName, String appName, IChargeResult callback) {
				charges.add(price + " " + extra.matches("ss:\\d") + " " + itemName + " " + appName);
				callback.onChargeResult(0, "paid");
			}
		});
		try {
			// Spaces around the item number are expected to be tolerated, so item 7 is charged at
			// price 200.
			JniClass.RequestEventJni("fish", " 7 ");
			idleMainLooper();
		} finally {
			// Restored in finally so a failed charge cannot leak the recording instance into later
			// tests.
			ReflectionHelpers.setStaticField(JPay.class, "instance", new JPay());
		}
		assertEquals(List.of("200 true fish Ice Run"), charges);
		assertEquals(0, icerun.pay_price);
		assertTrue(handled(2));
	}

	@Test
	public void itemOutsideZeroToNineChargesNothing() {
		start();
		// 10 falls outside items 0 to 9, so no handler message 3 may be logged.
		JniClass.RequestEventJni("fish", "10");
		idleMainLooper();
		assertFalse(handled(3));
	}

	@Test
	public void exitAsksAndOnlyOkEndsTheGame() {
		start();
		JniClass.ExitGameOK();
		idleMainLooper();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(ask).getTitle());
		assertEquals("请确认退出?", shadowOf(ask).getMessage());
		// Cancelling must close the dialog without killing the process; only the positive button
		// later kills it.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleMainLooper();
		assertFalse(ask.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		JniClass.ExitGameOK();
		idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void toastShowsTheTip() {
		start();
		JniClass.ShowToast("冰面");
		// Read without idling the looper, so the toast is expected to be shown synchronously.
		assertEquals("冰面", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void valuesForTheNativeSide() {
		// Concatenating the two values checks both are empty at once.
		assertEquals("", JniClass.getIMSI() + JniClass.getMac());
		assertEquals("123", JniClass.GetPushKey());
		assertEquals("123456", JniClass.GetGuestKey());
		assertEquals(0, JniClass.GetPayPolicyLevel());
	}
}
