/*
 * Exercises CompanyInfoDb directly, without the app's screens. It counts rows, reads them by
 * one-based position or by id, updates them by id and deletes them. Each test starts from an empty
 * table.
 */
package pl.dalmevia.mobile.faktura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.dalmevia.mobile.faktura.database.CompanyInfoDb;

@RunWith(RobolectricTestRunner.class)
public class CompanyInfoDbTest {
	/**
	 * Opened on Robolectric's application context rather than through DataContainer.
	 */
	private final CompanyInfoDb db = new CompanyInfoDb(RuntimeEnvironment.getApplication());

	private static CompanyInfo company(String name) {
		return new CompanyInfo(name, "", "", "", "", "", "");
	}

	@Test
	public void emptyTableHasNoCompanies() {
		assertEquals(0, db.countElementsInDB());
		assertNull(db.getFirstCompany());
		// Every lookup on an empty table returns null instead of throwing.
		assertNull(db.getCompanyInPos(1));
		assertNull(db.getCompanyWithId(1));
	}

	@Test
	public void positionsAreOneBasedAndBounded() {
		db.InsertCompany(company("First"));
		db.InsertCompany(company("Second"));
		db.InsertCompany(company("Third"));

		assertEquals(3, db.countElementsInDB());
		assertEquals("First", db.getCompanyInPos(1).Name());
		assertEquals("Third", db.getCompanyInPos(3).Name());
		// Positions count from 1 in insertion order; with three rows, 0 and 4 both give null.
		assertNull(db.getCompanyInPos(0));
		assertNull(db.getCompanyInPos(4));
	}

	@Test
	public void updateTouchesOnlyTheRowWithThatId() {
		db.InsertCompany(company("First"));
		db.InsertCompany(company("Second"));
		CompanyInfo second = db.getCompanyInPos(2);

		second.s_Name("Renamed");
		// UpdateCompany returns the number of rows changed: 1 for an existing id, and 0 once the
		// id is set to 99, which matches no row.
		assertEquals(1, db.UpdateCompany(second));
		assertEquals("Renamed", db.getCompanyWithId(second.Company_Id()).Name());
		assertEquals("First", db.getFirstCompany().Name());
		second.s_Company_Id(99);
		assertEquals(0, db.UpdateCompany(second));
	}

	@Test
	public void deleteRemovesOneRowAndItsIdIsNotReused() {
		db.InsertCompany(company("First"));
		db.InsertCompany(company("Second"));
		CompanyInfo second = db.getCompanyInPos(2);

		db.DeleteCompany(second);
		assertEquals(1, db.countElementsInDB());
		assertNull(db.getCompanyWithId(second.Company_Id()));
		db.InsertCompany(company("Third"));
		// After the second row is deleted, the next insert takes position 2 but gets a new id
		// rather than the freed one.
		assertNotEquals(second.Company_Id(), db.getCompanyInPos(2).Company_Id());
	}
}
