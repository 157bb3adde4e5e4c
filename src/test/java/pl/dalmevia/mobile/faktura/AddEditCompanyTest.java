/*
 * Drives the company form through Robolectric and checks that it adds, edits, deletes or abandons
 * a company in the application's store, then returns to Info_Screen. Each test builds the form
 * from an intent that is either bare or carries an "editPos" id. It types into the EditText fields
 * and then clicks a button or sends Back. Afterwards it reads the store through DataContainer and
 * the next started activity through the shadow. Save, delete, cancel and Back all share one exit
 * route, which the helper asserts.
 */
package pl.dalmevia.mobile.faktura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddEditCompanyTest {
	/**
	 * Robolectric's application object, through which the tests insert and read companies; the
	 * counts asserted after one insert show each test starts with no stored company.
	 */
	private final DataContainer app = (DataContainer) RuntimeEnvironment.getApplication();

	private AddEditCompany openForm(Intent intent) {
		// setup() runs the activity through create, start and resume, so the fields are filled
		// before a test reads or types into them.
		return Robolectric.buildActivity(AddEditCompany.class, intent).setup().get();
	}

	private Intent editIntent(int id) {
		// The "editPos" extra carries a company id (Company_Id), not a list position; the edit
		// test passes the second row's id to show this.
		return new Intent(app, AddEditCompany.class).putExtra("editPos", id);
	}

	private static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	private static String field(Activity form, int id) {
		return ((EditText) form.findViewById(id)).getText().toString();
	}

	private static void assertReturnsThroughInfoScreen(Activity form) {
		// The form leaves by starting Info_Screen with exactly FLAG_ACTIVITY_CLEAR_TOP and
		// finishing itself; getFlags() must equal that single flag, so any extra flag fails.
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(Info_Screen.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		assertTrue(form.isFinishing());
	}

	@Test
	public void addFromInfoScreenSavesCompany() {
		Info_Screen screen = Robolectric.buildActivity(Info_Screen.class).setup().get();
		screen.findViewById(R.id.next_button).performClick();
		// The form is opened with the very intent that Info_Screen's next button started, so this
		// covers the real add path; with no company to act on, delete is INVISIBLE.
		AddEditCompany form = openForm(shadowOf(screen).getNextStartedActivity());
		assertEquals(View.INVISIBLE, form.findViewById(R.id.delete_button).getVisibility());

		type(form, R.id.company_Name, "Acme");
		type(form, R.id.company_NIP, "1234567890");
		form.findViewById(R.id.save_button).performClick();

		assertEquals(1, app.countElementInDb());
		CompanyInfo saved = app.getFirstCompany();
		assertEquals("Acme", saved.Name());
		assertEquals("1234567890", saved.Company_NIP());
		// A field left untouched is stored as an empty string, not null.
		assertEquals("", saved.Company_Regon());
		assertReturnsThroughInfoScreen(form);
	}

	@Test
	public void nameShorterThanTwoCharactersShowsToastAndSavesNothing() {
		AddEditCompany form = openForm(new Intent(app, AddEditCompany.class));
		type(form, R.id.company_Name, "A");
		form.findViewById(R.id.save_button).performClick();

		// A one-character name is refused with the company_name_length toast, the store stays
		// empty and the form stays open.
		assertEquals(app.getString(R.string.company_name_length), ShadowToast.getTextOfLatestToast());
		assertEquals(0, app.countElementInDb());
		assertFalse(form.isFinishing());
	}

	@Test
	public void editFillsTheFormAndSaveUpdatesThatRow() {
		app.InsertToDb(new CompanyInfo("Other", "", "", "", "", "", ""));
		app.InsertToDb(new CompanyInfo("Acme", "Street 1", "00-001 City", "123", "WA 1", "456", "PL 00"));
		// Position 2 is the second inserted row, Acme, so this test shows the form loads the row
		// by id rather than taking the first company.
		int id = app.getCompanyInPos(2).Company_Id();

		ActivityController<AddEditCompany> controller = Robolectric.buildActivity(AddEditCompany.class, editIntent(id)).setup();
		AddEditCompany form = controller.get();
		assertEquals("Acme", field(form, R.id.company_Name));
		assertEquals("Street 1", field(form, R.id.company_Address_1));
		assertEquals("00-001 City", field(form, R.id.company_Address_2));
		assertEquals("123", field(form, R.id.company_NIP));
		assertEquals("WA 1", field(form, R.id.car_reg_number));
		assertEquals("456", field(form, R.id.company_REGON));
		assertEquals("PL 00", field(form, R.id.company_Bank_Account));
		assertEquals(View.VISIBLE, form.findViewById(R.id.delete_button).getVisibility());

		type(form, R.id.company_Name, "Acme Ltd");
		// Leaving the form and coming back, in the same process or after the system rebuilt it,
		// keeps the unsaved edit.
		form = controller.pause().stop().restart().resume().get();
		assertEquals("Acme Ltd", field(form, R.id.company_Name));
		form = controller.recreate().get();
		assertEquals("Acme Ltd", field(form, R.id.company_Name));
		// Saving after the recreate writes to the same id, so the existing row is updated and no
		// third row appears.
		form.findViewById(R.id.save_button).performClick();

		// Two rows remain: Acme's name changed and its other fields kept, while the Other row is
		// untouched.
		assertEquals(2, app.countElementInDb());
		assertEquals("Acme Ltd", app.getCompanyWithId(id).Name());
		assertEquals("Street 1", app.getCompanyWithId(id).Company_Address_L1());
		assertEquals("Other", app.getFirstCompany().Name());
		assertReturnsThroughInfoScreen(form);
	}

	@Test
	public void deleteRemovesTheCompanyAndReturnsToTheIntroPage() {
		app.InsertToDb(new CompanyInfo("Acme", "", "", "", "", "", ""));
		AddEditCompany form = openForm(editIntent(app.getFirstCompany().Company_Id()));
		// With an edit id the delete button is visible, and the row is gone right after the click.
		form.findViewById(R.id.delete_button).performClick();

		assertEquals(0, app.countElementInDb());
		assertReturnsThroughInfoScreen(form);
		// A new Info_Screen then stays on its intro page with the next button, as it does when no
		// company is stored.
		Info_Screen screen = Robolectric.buildActivity(Info_Screen.class).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.next_button).getVisibility());
	}

	@Test
	public void cancelAndBackReturnThroughInfoScreenWithoutSaving() {
		AddEditCompany form = openForm(new Intent(app, AddEditCompany.class));
		type(form, R.id.company_Name, "Acme");
		// Cancel and the Back key both leave through the same Info_Screen route, and neither
		// stores the typed name.
		form.findViewById(R.id.cancel_button).performClick();
		assertReturnsThroughInfoScreen(form);

		form = openForm(new Intent(app, AddEditCompany.class));
		type(form, R.id.company_Name, "Acme");
		// onKeyDown returning true means the form handled Back itself rather than leaving it to
		// the default finish.
		assertTrue(form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertReturnsThroughInfoScreen(form);
		assertEquals(0, app.countElementInDb());
	}

	@Test
	public void unknownIdLeavesTheFormBlankAndSaveInsertsANewCompany() {
		// Id 42 matches no row in the empty store, so the form opens blank as it does for an add.
		AddEditCompany form = openForm(editIntent(42));
		assertEquals("", field(form, R.id.company_Name));
		type(form, R.id.company_Name, "Acme");
		form.findViewById(R.id.save_button).performClick();

		assertEquals(1, app.countElementInDb());
		// getLastPosInTable reports 1 after this single save, so the save inserted a new row
		// instead of updating the unknown id 42.
		assertEquals(1, app.getLastPosInTable());
	}
}
