/*
 * Tests the computer panel, whose building, door and employee fields are Choice lists built from
 * the seeded rooms and employees. Insert is refused until a full query has run, so panel() presses
 * it once. Picking a building through Seged reloads the door choice. The tests cover NULL handling
 * through the null and NULL entries, modify and delete on the selected row, refusals when no query
 * or selection exists, and a database error for a non-numeric inventory number.
 */
package galvonor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import org.junit.Test;

public class szamitogepekTest {

	/**
	 * Seeds rooms and employees, empties szamitogep and presses query-all once, which insert needs
	 * first.
	 */
	static szamitogepek panel() throws Exception {
		Statement stat = Seged.alapadatok("helyiseg", "dolgozo", "szamitogep");
		szamitogepek p = new szamitogepek(stat);
		Seged.nyom(p.lekerdezall);
		return p;
	}

	@Test
	public void felvesz_lekerdez_modosit_torol() throws Exception {
		szamitogepek p = panel();
		// Each choice starts with an entry for no value and then %, followed by the loaded values:
		// buildings A and B, employees 1 to 3.
		assertEquals("null % A B", Seged.elemek(p.DEpulet));
		assertEquals("NULL % 1 2 3", Seged.elemek(p.DTorzsszam2));
		// Seged.valaszt is used so that the item listener runs and refills the door choice with
		// A's doors. A plain select, as on DTorzsszam2, fires no listener.
		Seged.valaszt(p.DEpulet, "A");
		assertEquals("0 % 101 102", Seged.elemek(p.DAjtoszam));
		// After refilling, the first real door (101) is preselected rather than the 0 entry.
		assertEquals("101", p.DAjtoszam.getSelectedItem());
		p.DLeltariszam.setText("11111111");
		p.DTipus.setText("PC");
		p.DAljzatszam.setText("5");
		p.DTorzsszam2.select("1");
		Seged.nyom(p.felvesz);
		assertEquals("ok!", p.InsertArea.getText());
		p.DLeltariszam.setText("22222222");
		p.DTipus.setText("");
		p.DAljzatszam.setText("");
		// Choosing null lists the record with building null and door 0. The empty type and socket
		// and the NULL employee show as NULL.
		Seged.valaszt(p.DEpulet, "null");
		p.DTorzsszam2.select("NULL");
		Seged.nyom(p.felvesz);

		Seged.nyom(p.lekerdezall);
		assertEquals("2db bejegyzés lett.", p.InsertArea.getText());
		assertArrayEquals(new String[] {"11111111;PC;A;101;5;1", "22222222;NULL;null;0;NULL;NULL"}, p.LekerdezesList.getItems());

		p.DLeltariszam.setText("%");
		p.DTipus.setText("P%");
		p.DAljzatszam.setText("%");
		Seged.valaszt(p.DEpulet, "%");
		p.DTorzsszam2.select("%");
		Seged.nyom(p.lekerdez);
		assertArrayEquals(new String[] {"11111111;PC;A;101;5;1"}, p.LekerdezesList.getItems());

		Seged.nyom(p.lekerdezall);
		// Selecting the row sets both the text fields and the choices, landing on null and 0
		// because the computer has no room.
		Seged.valaszt(p.LekerdezesList, 1);
		assertEquals("22222222|NULL|null|0|NULL|NULL", p.DLeltariszam.getText() + "|" + p.DTipus.getText() + "|" + p.DEpulet.getSelectedItem()
				+ "|" + p.DAjtoszam.getSelectedItem() + "|" + p.DAljzatszam.getText() + "|" + p.DTorzsszam2.getSelectedItem());

		p.DTipus.setText("Laptop");
		// Building B has only door 1, so after the refill the door choice is on 1.
		Seged.valaszt(p.DEpulet, "B");
		p.DAljzatszam.setText("7");
		p.DTorzsszam2.select("2");
		Seged.nyom(p.modosit);
		assertEquals("22222222;Laptop;B;1;7;2", p.LekerdezesList.getItem(1));
		assertEquals("11111111;PC;A;101;5;1\n22222222;Laptop;B;1;7;2\n", Seged.tabla(p.stat, "SELECT * FROM szamitogep ORDER BY leltariszam"));
		// Modifying with a new inventory number moves the selected record to 33333333, and the
		// next modify follows it.
		p.DLeltariszam.setText("33333333");
		Seged.nyom(p.modosit);
		p.DAljzatszam.setText("8");
		Seged.nyom(p.modosit);
		assertEquals("11111111;PC;A;101;5;1\n33333333;Laptop;B;1;8;2\n", Seged.tabla(p.stat, "SELECT * FROM szamitogep ORDER BY leltariszam"));

		Seged.nyom(p.torol);
		assertArrayEquals(new String[] {"11111111;PC;A;101;5;1"}, p.LekerdezesList.getItems());
		assertEquals("11111111;PC;A;101;5;1\n", Seged.tabla(p.stat, "SELECT * FROM szamitogep"));

		// Clear resets each choice to its first entry (null, 0, NULL) and empties the text fields.
		Seged.nyom(p.mezotTorol);
		assertEquals("||null|0||NULL", p.DLeltariszam.getText() + "|" + p.DTipus.getText() + "|" + p.DEpulet.getSelectedItem()
				+ "|" + p.DAjtoszam.getSelectedItem() + "|" + p.DAljzatszam.getText() + "|" + p.DTorzsszam2.getSelectedItem());
	}

	@Test
	public void kivalasztas_nelkul() throws Exception {
		Statement stat = Seged.alapadatok("helyiseg", "dolgozo", "szamitogep");
		szamitogepek p = new szamitogepek(stat);
		p.DLeltariszam.setText("11111111");
		Seged.nyom(p.felvesz);
		assertEquals("előbb: mindet lekérdezi!", p.InsertArea.getText());
		// These rows are inserted directly, bypassing the panel. The full query then loads them
		// without selecting any row.
		stat.executeUpdate("INSERT INTO szamitogep VALUES (11111111, 'PC', 'A', 101, 5, 1), (22222222, 'PC', 'A', 102, 6, 2)");
		Seged.nyom(p.lekerdezall);
		p.DAljzatszam.setText("7");
		Seged.nyom(p.modosit);
		assertEquals("előbb válassz sort a listából!", p.InsertArea.getText());
		// With no selected row, delete uses the typed inventory number, so only 22222222 is
		// removed.
		p.DLeltariszam.setText("22222222");
		Seged.nyom(p.torol);
		assertEquals("ok!", p.InsertArea.getText());
		assertEquals("11111111;PC;A;101;5;1\n", Seged.tabla(stat, "SELECT * FROM szamitogep"));
	}

	@Test
	public void nem_szam_leltariszam_hibat_ir() throws Exception {
		szamitogepek p = panel();
		// A non-numeric inventory number fails in the database, so nothing is stored.
		p.DLeltariszam.setText("egy");
		Seged.nyom(p.felvesz);
		assertTrue(p.InsertArea.getText(), p.InsertArea.getText().contains("Incorrect integer value"));
		assertEquals("", Seged.tabla(p.stat, "SELECT * FROM szamitogep"));
	}
}
