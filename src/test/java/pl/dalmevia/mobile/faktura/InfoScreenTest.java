/*
 * Checks the two ways Info_Screen starts. With no stored company, it stays open on the intro page
 * and logs the launch statistic. With a stored company, it starts Main_Activity and finishes.
 */
package pl.dalmevia.mobile.faktura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pl.dalmevia.mobile.faktura.viewpager.Main_Activity;

@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest {

	@Test
	public void startWithNoCompanyShowsIntroPage() {
		Info_Screen screen = Robolectric.buildActivity(Info_Screen.class).setup().get();

		TextView intro = (TextView) screen.findViewById(R.id.info_txt_te);
		assertEquals(screen.getString(R.string.add_info_txt), intro.getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.next_button).getVisibility());
		assertFalse(screen.isFinishing());
		// The launch statistic is detected as a log line under the "Noti" tag containing
		// STATS_LAUNCHED.
		assertTrue(ShadowLog.getLogsForTag("Noti").stream().anyMatch(l -> l.msg.contains("STATS_LAUNCHED")));
	}

	@Test
	public void startWithStoredCompanyForwardsToMainActivity() {
		DataContainer app = (DataContainer) RuntimeEnvironment.getApplication();
		app.InsertToDb(new CompanyInfo("Acme", "", "", "", "", "", ""));

		Info_Screen screen = Robolectric.buildActivity(Info_Screen.class).setup().get();

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Main_Activity.class.getName(), next.getComponent().getClassName());
		// Info_Screen finishes itself once it forwards, so it is left off the back stack behind
		// Main_Activity.
		assertTrue(screen.isFinishing());
	}
}
