/*
 * Tests the employee panel end to end against the real dolgozo table. Each step fills the text
 * fields, presses buttons through Seged, then checks the message area, the result list and the
 * table. The list must be loaded before a row is selected, and a row must be selected before
 * modify. Re-querying drops the selection, so modify is then refused. A non-numeric key must leave
 * the table empty and show the database error.
 */
package galvonor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import org.junit.Test;

public class dolgozokTest {

	/**
	 * Sets the six fields in the order of the table's columns. Empty strings end up stored as
	 * NULL, as the list row 2;NULL;... shows.
	 */
	static void kitolt(dolgozok p, String torzsszam, String beosztas, String szervezet, String vezetek, String kereszt, String lakcim) {
		p.DTorzsszam.setText(torzsszam);
		p.DBeosztas.setText(beosztas);
		p.DSzervezet.setText(szervezet);
		p.DVezetek.setText(vezetek);
		p.DKereszt.setText(kereszt);
		p.DLakcim.setText(lakcim);
	}

	@Test
	public void felvesz_lekerdez_modosit_torol() throws Exception {
		Statement stat = Seged.uresTablak("dolgozo");
		dolgozok p = new dolgozok(stat);
		kitolt(p, "1", "mernok", "IT", "Kiss", "Anna", "Budapest");
		Seged.nyom(p.felvesz);
		assertEquals("ok!", p.InsertArea.getText());
		// Only the key is filled; the five empty fields become NULL in the stored row.
		kitolt(p, "2", "", "", "", "", "");
		Seged.nyom(p.felvesz);

		Seged.nyom(p.lekerdezall);
		assertEquals("2db bejegyzés lett.", p.InsertArea.getText());
		assertArrayEquals(new String[] {"1;mernok;IT;Kiss;Anna;Budapest", "2;NULL;NULL;NULL;NULL;NULL"}, p.LekerdezesList.getItems());

		// The values act as match patterns. Only Kiss fits K%, and row 2, whose fields are NULL,
		// drops out.
		kitolt(p, "%", "%", "%", "K%", "%", "%");
		Seged.nyom(p.lekerdez);
		assertArrayEquals(new String[] {"1;mernok;IT;Kiss;Anna;Budapest"}, p.LekerdezesList.getItems());

		// The list is reloaded so that index 1 is row 2. Selecting it copies that row's values,
		// NULL included, back into the fields.
		Seged.nyom(p.lekerdezall);
		Seged.valaszt(p.LekerdezesList, 1);
		assertEquals("2|NULL|NULL", p.DTorzsszam.getText() + "|" + p.DBeosztas.getText() + "|" + p.DLakcim.getText());

		// Changing the key from 2 to 3 replaces the selected row instead of adding one, so the
		// table still holds two rows.
		kitolt(p, "3", "titkar", "HR", "Nagy", "Bela", "Pecs");
		Seged.nyom(p.modosit);
		assertEquals("3;titkar;HR;Nagy;Bela;Pecs", p.LekerdezesList.getItem(1));
		assertEquals("1;mernok;IT;Kiss;Anna;Budapest\n3;titkar;HR;Nagy;Bela;Pecs\n", Seged.tabla(stat, "SELECT * FROM dolgozo ORDER BY torzsszam"));
		// A second modify without reselecting still targets the same record, now under key 3.
		p.DLakcim.setText("Szeged");
		Seged.nyom(p.modosit);
		assertEquals("3;titkar;HR;Nagy;Bela;Szeged\n", Seged.tabla(stat, "SELECT * FROM dolgozo WHERE torzsszam = 3"));

		// Delete removes the still-selected record (key 3) from both the list and the table.
		Seged.nyom(p.torol);
		assertArrayEquals(new String[] {"1;mernok;IT;Kiss;Anna;Budapest"}, p.LekerdezesList.getItems());
		assertEquals("1;mernok;IT;Kiss;Anna;Budapest\n", Seged.tabla(stat, "SELECT * FROM dolgozo"));

		Seged.nyom(p.mezotTorol);
		assertEquals("", p.DTorzsszam.getText() + p.DBeosztas.getText() + p.DSzervezet.getText()
				+ p.DVezetek.getText() + p.DKereszt.getText() + p.DLakcim.getText());
	}

	@Test
	public void kivalasztas_nelkul_nem_modosit() throws Exception {
		Statement stat = Seged.alapadatok("helyiseg", "dolgozo");
		dolgozok p = new dolgozok(stat);
		Seged.nyom(p.lekerdezall);
		// Selecting row 0 and then querying again leaves no selection. Modify must therefore
		// refuse, and keys 1, 2 and 3 must stay unchanged.
		Seged.valaszt(p.LekerdezesList, 0);
		Seged.nyom(p.lekerdezall);
		kitolt(p, "4", "igazgato", "IT", "Kovacs", "Dora", "Eger");
		Seged.nyom(p.modosit);
		assertEquals("előbb válassz sort a listából!", p.InsertArea.getText());
		assertEquals("1\n2\n3\n", Seged.tabla(stat, "SELECT torzsszam FROM dolgozo ORDER BY torzsszam"));
	}

	@Test
	public void nem_szam_torzsszam_hibat_ir() throws Exception {
		Statement stat = Seged.uresTablak("dolgozo");
		dolgozok p = new dolgozok(stat);
		// The non-numeric key reaches the database unchanged. Any message containing the
		// integer-conversion error is accepted, and nothing may be stored.
		kitolt(p, "egy", "mernok", "IT", "Kiss", "Anna", "Budapest");
		Seged.nyom(p.felvesz);
		assertTrue(p.InsertArea.getText(), p.InsertArea.getText().contains("Incorrect integer value"));
		assertEquals("", Seged.tabla(stat, "SELECT * FROM dolgozo"));
	}
}
