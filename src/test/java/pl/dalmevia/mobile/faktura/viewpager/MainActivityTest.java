/*
 * Starts the main browsing screen the way the app does, with Info_Screen forwarding to
 * Main_Activity. It then checks what the screen builds per stored company and how each page shows
 * or hides fields. It also covers the options menu's edit, add and about paths, and the portrait
 * lock on every screen. Companies are stored through DataContainer before launch. Started
 * activities are read back from the shadow, and where a test continues, the next screen is built
 * from the exact intent that was started.
 */
package pl.dalmevia.mobile.faktura.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import pl.dalmevia.mobile.faktura.About;
import pl.dalmevia.mobile.faktura.AddEditCompany;
import pl.dalmevia.mobile.faktura.CompanyInfo;
import pl.dalmevia.mobile.faktura.DataContainer;
import pl.dalmevia.mobile.faktura.Info_Screen;
import pl.dalmevia.mobile.faktura.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final DataContainer app = (DataContainer) RuntimeEnvironment.getApplication();

	private void store(int companies) {
		// Inserts companies named "Company 1" upward, each with a street and a bank account, so
		// position i holds "Company i"; a count of 0 inserts nothing.
		for (int i = 1; i <= companies; i++)
			app.InsertToDb(new CompanyInfo("Company " + i, "Street " + i, "", "", "", "", "PL " + i));
	}

	/** Starts the app as the launcher does and follows Info_Screen's forward to Main_Activity. */
	private ActivityController<Main_Activity> launch() {
		Info_Screen screen = Robolectric.buildActivity(Info_Screen.class).setup().get();
		// Every caller stores a company first, since Info_Screen forwards to Main_Activity only
		// when one is stored.
		return Robolectric.buildActivity(Main_Activity.class, shadowOf(screen).getNextStartedActivity()).setup();
	}

	private static int children(Activity activity, int id) {
		// Counts a container's direct children; used for the tab row and the table of companies.
		return ((ViewGroup) activity.findViewById(id)).getChildCount();
	}

	private static Intent started(Activity activity, Class<?> expected) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void browseShowsATabAndAPagePerCompanyAndReopensOnTheLastPageSeen() {
		store(3);
		ActivityController<Main_Activity> controller = launch();
		Main_Activity main = controller.get();

		// Three stored companies give three children in each of the two containers and three pager
		// pages.
		assertEquals(3, children(main, R.id.table_to_add));
		assertEquals(3, children(main, R.id.table_row));
		assertEquals(View.VISIBLE, main.findViewById(R.id.advert).getVisibility());
		// The screen holds a wake lock while it runs; the lock is released once the activity is
		// destroyed, as checked below.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		// A first launch opens on index 0, the page for position 1's company.
		assertEquals(0, pager.getCurrentItem());
		View page = main.getSupportFragmentManager().getFragments().get(0).getView();
		assertEquals("Company 1", ((TextView) page.findViewById(R.id.company_Name_value)).getText().toString());

		// A page that the framework rebuilds, here after a recreate, still shows its company.
		main = controller.recreate().get();
		page = main.getSupportFragmentManager().getFragments().get(0).getView();
		assertEquals("Company 1", ((TextView) page.findViewById(R.id.company_Name_value)).getText().toString());
		pager = (ViewPager) main.findViewById(R.id.viewPager);
		// Moving to index 2, the third page, and then destroying the screen makes a new launch
		// reopen on index 2 instead of 0.
		pager.setCurrentItem(2);
		controller.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		pager = (ViewPager) launch().get().findViewById(R.id.viewPager);
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void pageHidesEachEmptyFieldWithItsLabel() {
		app.InsertToDb(new CompanyInfo("Acme", "", "00-001 City", "", "WA 1", "", "PL 00"));
		// With a single stored company, fragment 0 is that company's page.
		View page = launch().get().getSupportFragmentManager().getFragments().get(0).getView();

		// Each empty field is hidden (GONE) along with its label, while a label shared by several
		// fields stays visible if any of them has a value: the address label stays because the
		// second address field is filled although the first is empty.
		assertEquals(View.VISIBLE, page.findViewById(R.id.company_Address_View).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.company_Address_1_value).getVisibility());
		assertEquals("00-001 City", ((TextView) page.findViewById(R.id.company_Address_2_value)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.company_NIP_View).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.company_NIP_value).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.car_reg_View).getVisibility());
		assertEquals("WA 1", ((TextView) page.findViewById(R.id.car_reg_number_value)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.company_Regon_View).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.company_REGON_value).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.company_bank_account_View).getVisibility());
	}

	@Test
	public void menuEditOpensTheFormForTheCompanyOnScreen() {
		store(2);
		Main_Activity main = launch().get();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// The menu holds edit, add and about, each titled from its own string resource.
		assertEquals(main.getString(R.string.menu_1), menu.findItem(R.id.edit).getTitle().toString());
		assertEquals(main.getString(R.string.menu_2), menu.findItem(R.id.add).getTitle().toString());
		assertEquals(main.getString(R.string.menu_3), menu.findItem(R.id.about).getTitle().toString());

		((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
		// With the pager on index 1, edit opens the form for position 2's company; the extra
		// carries that company's id, and Main_Activity finishes.
		shadowOf(main).clickMenuItem(R.id.edit);

		Intent edit = started(main, AddEditCompany.class);
		assertEquals(app.getCompanyInPos(2).Company_Id(), edit.getIntExtra("editPos", 0));
		assertTrue(main.isFinishing());
		AddEditCompany form = Robolectric.buildActivity(AddEditCompany.class, edit).setup().get();
		assertEquals("Company 2", ((EditText) form.findViewById(R.id.company_Name)).getText().toString());
	}

	@Test
	public void menuAddOpensAnEmptyFormAndRefusesASixthCompany() {
		store(4);
		Main_Activity main = launch().get();
		shadowOf(main).clickMenuItem(R.id.add);
		Intent add = started(main, AddEditCompany.class);
		// Add sends "editPos" -1, so the form opens as a new company with delete hidden.
		assertEquals(-1, add.getIntExtra("editPos", 0));
		AddEditCompany form = Robolectric.buildActivity(AddEditCompany.class, add).setup().get();
		assertEquals(View.INVISIBLE, form.findViewById(R.id.delete_button).getVisibility());

		// Four stored companies still allow add, but a fifth reaches the limit: add then only
		// shows the max_account toast, starts nothing and leaves the screen open.
		store(1);
		main = launch().get();
		assertEquals(5, children(main, R.id.table_to_add));
		shadowOf(main).clickMenuItem(R.id.add);
		assertEquals(main.getString(R.string.max_account), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
	}

	@Test
	public void aboutShowsTheInfoTextAndBackReturnsThroughInfoScreen() {
		store(1);
		Main_Activity main = launch().get();
		shadowOf(main).clickMenuItem(R.id.about);
		// About is built from the intent that the about item started.
		About about = Robolectric.buildActivity(About.class, started(main, About.class)).setup().get();

		assertEquals(about.getString(R.string.info_txt), ((TextView) about.findViewById(R.id.info_txt_te)).getText().toString());
		// About shows info_txt in the text view that Info_Screen uses for its intro, and its next
		// button is GONE.
		assertEquals(View.GONE, about.findViewById(R.id.next_button).getVisibility());
		assertTrue(about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Back from About returns through Info_Screen with CLEAR_TOP only and finishes About, the
		// same exit the form uses.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(about, Info_Screen.class).getFlags());
		assertTrue(about.isFinishing());
	}

	@Test
	public void everyScreenForcesPortraitOnAConfigurationChange() {
		store(1);
		// One company is stored first so the screens start as they do in use; AddEditCompany gets
		// no extras and opens as an add form.
		Class<?>[] screens = {Info_Screen.class, Main_Activity.class, AddEditCompany.class, About.class};
		for (Class<?> screen : screens) {
			@SuppressWarnings("unchecked")
			ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screen).setup();
			Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
			landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
			// After a landscape configuration change, each screen must still request portrait; the
			// class name in the message shows which screen failed.
			controller.configurationChange(landscape);
			assertEquals(screen.getSimpleName(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
		}
	}
}
