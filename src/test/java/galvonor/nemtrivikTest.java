/*
 * Checks the seven fixed queries of the nemtrivik panel on one shared data set. The data is the
 * seeded rooms and employees plus phones and computers, some of them assigned to nobody and to no
 * room. Each button is pressed in turn, and the result list must equal the expected rows in that
 * exact order.
 */
package galvonor;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Button;
import java.sql.Statement;

import org.junit.Test;

public class nemtrivikTest {

	@Test
	public void het_lekerdezes() throws Exception {
		Statement stat = Seged.alapadatok("helyiseg", "dolgozo", "telefon", "szamitogep");
		// a 1002-es telefon es a 33333333-as gep senkie es sehol sincs
		stat.executeUpdate("INSERT INTO telefon VALUES (1001, 'A', 101, 1, 1), (1003, 'A', 102, 2, 2), (1004, 'A', 102, 3, 2), (1002, NULL, NULL, 4, NULL)");
		stat.executeUpdate("INSERT INTO szamitogep VALUES (11111111, 'PC', 'A', 101, 1, 1), (22222222, 'PC', 'A', 101, 2, 1), (33333333, 'PC', NULL, NULL, 3, NULL)");
		nemtrivik p = new nemtrivik(stat);

		// Buttons and expected rows pair up by index, and the assertion message names the button
		// that failed.
		Button[] gombok = {p.ntrivi1, p.ntrivi2, p.ntrivi3, p.ntrivi4, p.ntrivi5, p.ntrivi6, p.ntrivi7};
		String[][] vart = {
				{"1;Kiss;Anna;2"},
				{"2;Nagy;Bela;2", "1;Kiss;Anna;1"},
				{"1;Kiss;Anna"},
				{"3;Szabo;Cili"},
				{"A;101"},
				{"B;1"},
				{"1;Kiss;Anna;A;101", "2;Nagy;Bela;A;102"}};
		for (int i = 0; i < gombok.length; i++) {
			Seged.nyom(gombok[i]);
			assertArrayEquals("ntrivi" + (i + 1), vart[i], p.LekerdezesList.getItems());
		}
	}
}
