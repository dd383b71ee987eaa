/*
 * Tests the room panel in the same way: fill the four fields, press buttons through Seged, and
 * compare the message area, the result list and the helyiseg table. A room is keyed by building
 * plus door number. Modify acts on the row picked from the list. Delete with nothing picked uses
 * the typed building and door instead.
 */
package galvonor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import org.junit.Test;

public class helyisegekTest {

	/**
	 * Fills the fields in column order. An empty name or area is stored as NULL.
	 */
	static void kitolt(helyisegek p, String epulet, String ajtoszam, String nev, String alapterulet) {
		p.DEpulet.setText(epulet);
		p.DAjtoszam.setText(ajtoszam);
		p.DNev.setText(nev);
		p.DAlapterulet.setText(alapterulet);
	}

	@Test
	public void felvesz_lekerdez_modosit_torol() throws Exception {
		Statement stat = Seged.uresTablak("helyiseg");
		helyisegek p = new helyisegek(stat);
		kitolt(p, "A", "101", "Iroda", "20");
		Seged.nyom(p.felvesz);
		assertEquals("ok!", p.InsertArea.getText());
		kitolt(p, "B", "1", "", "");
		Seged.nyom(p.felvesz);

		Seged.nyom(p.lekerdezall);
		assertEquals("2db bejegyzés lett.", p.InsertArea.getText());
		assertArrayEquals(new String[] {"A;101;Iroda;20", "B;1;NULL;NULL"}, p.LekerdezesList.getItems());

		// Only Iroda matches Ir%; the room whose name is NULL is left out.
		kitolt(p, "%", "%", "Ir%", "%");
		Seged.nyom(p.lekerdez);
		assertArrayEquals(new String[] {"A;101;Iroda;20"}, p.LekerdezesList.getItems());

		Seged.nyom(p.lekerdezall);
		Seged.valaszt(p.LekerdezesList, 1);
		assertEquals("B|1|NULL|NULL", p.DEpulet.getText() + "|" + p.DAjtoszam.getText() + "|" + p.DNev.getText() + "|" + p.DAlapterulet.getText());

		// The door number changes from 1 to 2 together with name and area. The modified row keeps
		// its list position at index 1.
		p.DAjtoszam.setText("2");
		p.DNev.setText("Raktar");
		p.DAlapterulet.setText("30");
		Seged.nyom(p.modosit);
		assertEquals("B;2;Raktar;30", p.LekerdezesList.getItem(1));
		assertEquals("A;101;Iroda;20\nB;2;Raktar;30\n", Seged.tabla(stat, "SELECT * FROM helyiseg ORDER BY epulet"));
		// Repeating modify after the key changed still hits the record now keyed B/2.
		p.DNev.setText("Tarolo");
		Seged.nyom(p.modosit);
		assertEquals("A;101;Iroda;20\nB;2;Tarolo;30\n", Seged.tabla(stat, "SELECT * FROM helyiseg ORDER BY epulet"));

		Seged.nyom(p.torol);
		assertArrayEquals(new String[] {"A;101;Iroda;20"}, p.LekerdezesList.getItems());
		assertEquals("A;101;Iroda;20\n", Seged.tabla(stat, "SELECT * FROM helyiseg"));

		Seged.nyom(p.mezotTorol);
		assertEquals("", p.DEpulet.getText() + p.DAjtoszam.getText() + p.DNev.getText() + p.DAlapterulet.getText());
	}

	@Test
	public void kivalasztas_nelkul_modosit_torol() throws Exception {
		Statement stat = Seged.alapadatok("helyiseg", "dolgozo");
		helyisegek p = new helyisegek(stat);
		Seged.nyom(p.lekerdezall);
		kitolt(p, "C", "1", "Uj", "10");
		Seged.nyom(p.modosit);
		assertEquals("előbb válassz sort a listából!", p.InsertArea.getText());
		// With no list selection, delete works from the typed building and door. A/102 is removed
		// and the other two seeded rooms remain.
		kitolt(p, "A", "102", "", "");
		Seged.nyom(p.torol);
		assertEquals("ok!", p.InsertArea.getText());
		assertEquals("A;101;Iroda;20\nB;1;Raktar;30\n", Seged.tabla(stat, "SELECT * FROM helyiseg ORDER BY epulet"));
	}

	@Test
	public void nem_szam_ajto_hibat_ir() throws Exception {
		Statement stat = Seged.uresTablak("helyiseg");
		helyisegek p = new helyisegek(stat);
		// A non-numeric door number is rejected by the database, so the table stays empty.
		kitolt(p, "A", "szazegy", "Iroda", "20");
		Seged.nyom(p.felvesz);
		assertTrue(p.InsertArea.getText(), p.InsertArea.getText().contains("Incorrect integer value"));
		assertEquals("", Seged.tabla(stat, "SELECT * FROM helyiseg"));
	}
}
