package com.fenrotec;

import com.zalderix.qipai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start example: the game's part against the backend stand-in, printing what the pages show. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void run() throws Exception {
		QGSdkTest game = new QGSdkTest();
		game.open(R.id.qg_txt_sdk_version_name);
		System.out.println("user center: " + game.shown());
		game.openPay();
		System.out.println("pay page: " + game.shown());
		game.tap(R.id.qg_btn_startPay);
		QGSdkTest.await(() -> game.results.size() == 3);
		System.out.println("start pay: " + game.results.get(2));
	}
}
