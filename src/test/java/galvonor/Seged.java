/*
 * Test helper for the panel tests. It opens a JDBC statement on the local MySQL schema and empties
 * or seeds the named tables. It drives AWT buttons, lists and choices by calling their registered
 * listeners directly with synthetic events. Two renderers turn a Choice's items and a query's
 * result rows into flat text, which tests compare with expected strings.
 */
package galvonor;

import java.awt.Button;
import java.awt.Choice;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * tesztekhez: a db.sh adatbazisa uritett tablakkal,
 * gombok, listak es valasztok esemenyei, ahogy a felhasznalo kivaltja
 */
class Seged {

	/**
	 * Empties each named table in argument order; with no arguments it only connects. The returned
	 * statement stays open and is shared by the panel under test and by the test's own checks.
	 */
	static Statement uresTablak(String... tablak) throws SQLException {
		Statement stat = DriverManager.getConnection("jdbc:mysql://localhost:3306/munkahely","root","DB_PASSWORD").createStatement();
		for (String tabla : tablak)
			stat.executeUpdate("DELETE FROM " + tabla);
		return stat;
	}

	/** uritett tablak, es benne harom helyiseg (A/101, A/102, B/1) meg harom dolgozo (1, 2, 3) */
	static Statement alapadatok(String... tablak) throws SQLException {
		Statement stat = uresTablak(tablak);
		// Rooms are inserted before employees. The VALUES lists are positional, so they must
		// follow each table's column order.
		stat.executeUpdate("INSERT INTO helyiseg VALUES ('A', 101, 'Iroda', 20), ('A', 102, 'Iroda', 20), ('B', 1, 'Raktar', 30)");
		stat.executeUpdate("INSERT INTO dolgozo VALUES (1, 'mernok', 'IT', 'Kiss', 'Anna', 'Budapest'),"
				+ " (2, 'titkar', 'HR', 'Nagy', 'Bela', 'Pecs'), (3, 'sofor', 'HR', 'Szabo', 'Cili', 'Gyor')");
		return stat;
	}

	/**
	 * Fires a click by giving each registered ActionListener an ACTION_PERFORMED event whose
	 * command is the button label. A button with no listeners does nothing.
	 */
	static void nyom(Button gomb) {
		for (ActionListener l : gomb.getActionListeners())
			l.actionPerformed(new ActionEvent(gomb, ActionEvent.ACTION_PERFORMED, gomb.getLabel()));
	}

	/**
	 * Selects first and notifies afterwards, so a handler that reads the list's current selection
	 * sees the new index. The event's item is the index boxed as an Integer.
	 */
	static void valaszt(List lista, int index) {
		lista.select(index);
		for (ItemListener l : lista.getItemListeners())
			l.itemStateChanged(new ItemEvent(lista, ItemEvent.ITEM_STATE_CHANGED, index, ItemEvent.SELECTED));
	}

	/**
	 * Works like the list variant but selects by item text, and that text is the event's item.
	 */
	static void valaszt(Choice valaszto, String elem) {
		valaszto.select(elem);
		for (ItemListener l : valaszto.getItemListeners())
			l.itemStateChanged(new ItemEvent(valaszto, ItemEvent.ITEM_STATE_CHANGED, elem, ItemEvent.SELECTED));
	}

	/**
	 * Joins the items with single spaces, so the items null, %, A and B give "null % A B". An
	 * empty Choice gives "".
	 */
	static String elemek(Choice valaszto) {
		StringBuilder elemek = new StringBuilder();
		for (int i = 0; i < valaszto.getItemCount(); i++)
			elemek.append(i > 0 ? " " : "").append(valaszto.getItem(i));
		return elemek.toString();
	}

	/** a lekerdezes sorai ';'-vel elvalasztott oszlopokkal, soronkent egy sorban */
	static String tabla(Statement stat, String sql) throws SQLException {
		ResultSet kveri = stat.executeQuery(sql);
		StringBuilder sorok = new StringBuilder();
		while (kveri.next()) {
			// JDBC columns are 1-based. A SQL NULL comes back from getString as Java null and is
			// appended as the text "null". Every row, the last included, ends in a newline, so a
			// query with no rows gives "".
			for (int i = 1; i <= kveri.getMetaData().getColumnCount(); i++)
				sorok.append(i > 1 ? ";" : "").append(kveri.getString(i));
			sorok.append("\n");
		}
		return sorok.toString();
	}
}
