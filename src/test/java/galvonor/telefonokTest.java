/*
 * Tests the phone panel the same way as the computer panel. It has choices for building, door and
 * employee, a full query that must come before insert, and modify and delete keyed on the phone
 * number. A non-numeric phone number here yields the NumberFormatException text, not a database
 * error, and the table stays empty.
 */
package galvonor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.sql.Statement;

import org.junit.Test;

public class telefonokTest {

	/**
	 * Seeds rooms and employees, empties telefon and runs the full query once, so insert is
	 * allowed.
	 */
	static telefonok panel() throws Exception {
		Statement stat = Seged.alapadatok("helyiseg", "dolgozo", "telefon");
		telefonok p = new telefonok(stat);
		Seged.nyom(p.lekerdezall);
		return p;
	}

	@Test
	public void felvesz_lekerdez_modosit_torol() throws Exception {
		telefonok p = panel();
		assertEquals("null % A B", Seged.elemek(p.DEpulet));
		assertEquals("NULL % 1 2 3", Seged.elemek(p.DTorzsszam2));
		// valaszt fires the listener that refills the door choice with building A's doors and
		// preselects 101.
		Seged.valaszt(p.DEpulet, "A");
		assertEquals("0 % 101 102", Seged.elemek(p.DAjtoszam));
		assertEquals("101", p.DAjtoszam.getSelectedItem());
		p.DTelefonszam.setText("1001");
		p.DAljzatszam.setText("5");
		p.DTorzsszam2.select("1");
		Seged.nyom(p.felvesz);
		assertEquals("ok!", p.InsertArea.getText());
		p.DTelefonszam.setText("1002");
		p.DAljzatszam.setText("");
		// The null building gives door 0. The empty socket and the NULL employee show as NULL,
		// giving the list row 1002;null;0;NULL;NULL.
		Seged.valaszt(p.DEpulet, "null");
		p.DTorzsszam2.select("NULL");
		Seged.nyom(p.felvesz);

		Seged.nyom(p.lekerdezall);
		assertEquals("2db bejegyzés lett.", p.InsertArea.getText());
		assertArrayEquals(new String[] {"1001;A;101;5;1", "1002;null;0;NULL;NULL"}, p.LekerdezesList.getItems());

		// 10% fits both numbers, but 1002 drops out because its NULL fields do not match %.
		p.DTelefonszam.setText("10%");
		p.DAljzatszam.setText("%");
		Seged.valaszt(p.DEpulet, "%");
		p.DTorzsszam2.select("%");
		Seged.nyom(p.lekerdez);
		assertArrayEquals(new String[] {"1001;A;101;5;1"}, p.LekerdezesList.getItems());

		Seged.nyom(p.lekerdezall);
		Seged.valaszt(p.LekerdezesList, 1);
		assertEquals("1002|null|0|NULL|NULL", p.DTelefonszam.getText() + "|" + p.DEpulet.getSelectedItem() + "|"
				+ p.DAjtoszam.getSelectedItem() + "|" + p.DAljzatszam.getText() + "|" + p.DTorzsszam2.getSelectedItem());

		Seged.valaszt(p.DEpulet, "B");
		p.DAljzatszam.setText("7");
		p.DTorzsszam2.select("2");
		Seged.nyom(p.modosit);
		assertEquals("1002;B;1;7;2", p.LekerdezesList.getItem(1));
		assertEquals("1001;A;101;5;1\n1002;B;1;7;2\n", Seged.tabla(p.stat, "SELECT * FROM telefon ORDER BY telefonszam"));
		// Renaming the selected phone to 1003 replaces 1002, and the later modify follows the
		// renamed record.
		p.DTelefonszam.setText("1003");
		Seged.nyom(p.modosit);
		p.DAljzatszam.setText("8");
		Seged.nyom(p.modosit);
		assertEquals("1001;A;101;5;1\n1003;B;1;8;2\n", Seged.tabla(p.stat, "SELECT * FROM telefon ORDER BY telefonszam"));

		Seged.nyom(p.torol);
		assertArrayEquals(new String[] {"1001;A;101;5;1"}, p.LekerdezesList.getItems());
		assertEquals("1001;A;101;5;1\n", Seged.tabla(p.stat, "SELECT * FROM telefon"));

		// Clear restores the first entry of each choice and empties the text fields.
		Seged.nyom(p.mezotTorol);
		assertEquals("|null|0||NULL", p.DTelefonszam.getText() + "|" + p.DEpulet.getSelectedItem() + "|"
				+ p.DAjtoszam.getSelectedItem() + "|" + p.DAljzatszam.getText() + "|" + p.DTorzsszam2.getSelectedItem());
	}

	@Test
	public void kivalasztas_nelkul() throws Exception {
		Statement stat = Seged.alapadatok("helyiseg", "dolgozo", "telefon");
		telefonok p = new telefonok(stat);
		p.DTelefonszam.setText("1001");
		Seged.nyom(p.felvesz);
		assertEquals("előbb: mindet lekérdezi!", p.InsertArea.getText());
		// Direct inserts bypass the panel; the full query then loads them without selecting any
		// row.
		stat.executeUpdate("INSERT INTO telefon VALUES (1001, 'A', 101, 5, 1), (1002, 'A', 102, 6, 2)");
		Seged.nyom(p.lekerdezall);
		p.DAljzatszam.setText("7");
		Seged.nyom(p.modosit);
		assertEquals("előbb válassz sort a listából!", p.InsertArea.getText());
		// With no selected row, delete takes the typed number and removes only 1002.
		p.DTelefonszam.setText("1002");
		Seged.nyom(p.torol);
		assertEquals("ok!", p.InsertArea.getText());
		assertEquals("1001;A;101;5;1\n", Seged.tabla(stat, "SELECT * FROM telefon"));
	}

	@Test
	public void nem_szam_telefonszam_hibat_ir() throws Exception {
		telefonok p = panel();
		p.DTelefonszam.setText("egy");
		Seged.nyom(p.felvesz);
		// The message must equal the number-parsing error text exactly, so any wrapping of that
		// text would fail this check.
		assertEquals("For input string: \"egy\"", p.InsertArea.getText());
		assertEquals("", Seged.tabla(p.stat, "SELECT * FROM telefon"));
	}
}
