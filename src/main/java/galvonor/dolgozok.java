/*
 * Provides the employee tab, which reads and writes the dolgozo table through one shared
 * Statement. Six text fields, a row of buttons with a status area, and a twelve-row result list
 * let the user insert, search, list all, update and delete rows. Queries fill the list with items
 * in the form torzsszam;beosztas;szervezet;veznev;keresztnev;lakcim. Selecting an item splits that
 * text back into the fields and stores its key in regi_torzsszam. An update relies on that stored
 * key, so a row must be picked before it. Every handler reports success, a row count or the SQL
 * error message in InsertArea.
 */
package galvonor;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

import javax.swing.JPanel;

/**
 * munkahely applikációhoz
 * dolgozok panele a dolgozo adatbazistabla
 * vezerlesehez es tartalmanak lekerdezesehez
 *
 */
public class dolgozok extends JPanel{
	/**
	 * SQL query objektum
	 */
	Statement stat;
	/**
	 * Lakcim mezo
	 */
	TextField DLakcim;
	/**
	 * Keresztnev mezo
	 */
	TextField DKereszt;
	/**
	 * szervezet mezo
	 */
	TextField DSzervezet;
	
	TextField DVezetek;
	TextField DTorzsszam;
	TextField DBeosztas;
	
	TextArea InsertArea;
	TextArea DInsertArea;
	List LekerdezesList;
	Button felvesz;
	Button lekerdez;
	Button lekerdezall;
	Button torol;
	Button modosit;
	Button mezotTorol;
	/**
	 * Key of the row last picked from the list, or last written by an update. The update's WHERE
	 * clause uses it, so the key field itself can be edited. It stays 0 until a row is selected.
	 */
	int regi_torzsszam;
	
	/**
	 * Lays the panel out in three equal rows: the label/field grid, the buttons with the status
	 * area, and the result list. The Statement is only stored here; the handlers use it and its
	 * connection when a button fires.
	 */
	public dolgozok(Statement statem) {
		setLayout(new GridLayout(3,1));
		Panel dMezok = new Panel();
		dMezok.setLayout(new GridLayout(6,2));
		Label lDTorzsszam = new Label("törzsszám (max 6):");
		Label lDVezetek = new Label("Vezetéknév (max 20):");
		Label lDKereszt = new Label("Keresztnév (max 15):");
		Label lDSzervezet = new Label("szervezet (max 20):");
		Label lDBeosztas = new Label("beosztás (max 20):");
		Label lDLakcim = new Label("lakcím (max 30):");
		// Every field starts as the SQL wildcard %, so an immediate search matches any non-NULL
		// value in each column.
		DTorzsszam = new TextField("%");
		DVezetek = new TextField("%");
		DKereszt = new TextField("%");
		DSzervezet = new TextField("%");
		DBeosztas = new TextField("%");
		DLakcim = new TextField("%");
		DInsertArea = new TextArea(5,32);
		DInsertArea.setEditable(false);

		dMezok.add(lDTorzsszam); dMezok.add(DTorzsszam);
		dMezok.add(lDBeosztas); dMezok.add(DBeosztas);
		dMezok.add(lDSzervezet);	dMezok.add(DSzervezet);
		dMezok.add(lDVezetek);	dMezok.add(DVezetek);
		dMezok.add(lDKereszt);	dMezok.add(DKereszt);
		dMezok.add(lDLakcim); dMezok.add(DLakcim);
		LekerdezesList = new List(12);

		Panel dGombok = new Panel();
		dGombok.setLayout(new FlowLayout());
		
		lekerdez = new Button("lekérdez");
		lekerdez.addActionListener(new SQL_lekerdez());
		lekerdezall = new Button("mindet lekérdezi");
		lekerdezall.addActionListener( new SQL_lekerdezmindet());
		torol = new Button("töröl");
		torol.addActionListener( new  SQL_torol());
		modosit = new Button("módosít");
		modosit.addActionListener( new  SQL_modosit());
		mezotTorol = new Button("mezőket töröl");
		mezotTorol.addActionListener( new mezotnullaz());
		
		felvesz = new Button("felvesz");
		felvesz.addActionListener( new SQL_felvesz());

		InsertArea=new TextArea(5,58);
		InsertArea.setEditable(false);

		dGombok.add(felvesz);
		dGombok.add(lekerdezall);
		dGombok.add(lekerdez);
		dGombok.add(mezotTorol);
		dGombok.add(torol);
		dGombok.add(modosit);
		dGombok.add(InsertArea);
		
		add(dMezok);
		add(dGombok);
		add(LekerdezesList);
		LekerdezesList.addItemListener(new MezoKitoltes());
		stat=statem;
	}
	/**
	 * a kivalasztott listaelem alapjan kitolti a mezoket
	 */
	class MezoKitoltes implements ItemListener {
		/**
		 * Splits the selected item on ';' in the same order the queries build it. StringTokenizer
		 * skips empty tokens, so an item with fewer than six non-empty parts makes nextToken
		 * throw, and a value containing ';' shifts every later field. A SQL NULL column arrives
		 * here as the text null, because the item was built by string concatenation.
		 */
		public void itemStateChanged(ItemEvent e) {
			StringTokenizer st = new StringTokenizer(LekerdezesList.getSelectedItem(),";");
				DTorzsszam.setText(st.nextToken());
				DBeosztas.setText(st.nextToken());
				DSzervezet.setText(st.nextToken());
				DVezetek.setText(st.nextToken());
				DKereszt.setText(st.nextToken());
				DLakcim.setText(st.nextToken());
				// Integer.valueOf throws NumberFormatException if the key text is not a plain
				// integer.
				regi_torzsszam=Integer.valueOf(DTorzsszam.getText());
				InsertArea.setText("");
		}
	}
	
	class SQL_torol implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			try {
				// The delete is keyed on the key field's current text, not on regi_torzsszam.
				PreparedStatement torles = stat.getConnection().prepareStatement(
						"DELETE FROM dolgozo WHERE torzsszam = ?");
				torles.setString(1, DTorzsszam.getText());
				torles.executeUpdate();
				torles.close();
				// The selected list row, if any, is dropped to mirror the delete.
				int Lekindex = LekerdezesList.getSelectedIndex();
				if (Lekindex >= 0) {
					LekerdezesList.delItem(Lekindex);
				}
				InsertArea.setText("ok!");
			} catch (SQLException e1) {
				e1.printStackTrace();
				// On a database error the whole list is emptied and the driver's message is shown.
				LekerdezesList.removeAll();
				InsertArea.setText(e1.getMessage());
			}
		}
	}

	class SQL_modosit implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Without a selection, regi_torzsszam would not belong to the shown fields, so the
			// update is refused.
			if (LekerdezesList.getSelectedIndex() < 0) {
				InsertArea.setText("előbb válassz sort a listából!");
				return;
			}
			// Empty fields are set to the four letters NULL and then bound with setString, so the
			// column receives that text, not an SQL NULL. The key field is left as it is.
			try {	if (DBeosztas.getText().equals("")) {DBeosztas.setText("NULL");}
					if (DSzervezet.getText().equals("")) {DSzervezet.setText("NULL");}
					if (DVezetek.getText().equals("")) {DVezetek.setText("NULL");}
					if (DKereszt.getText().equals("")) {DKereszt.setText("NULL");}
					if (DLakcim.getText().equals("")) {DLakcim.setText("NULL");}
				PreparedStatement modositas = stat.getConnection().prepareStatement("UPDATE dolgozo SET "
						+"veznev = ?, "
						+"keresztnev = ?, "
						+"torzsszam = ?, "
						+"beosztas = ?, "
						+"szervezet = ?, "
						+"lakcim = ? "
						+"WHERE torzsszam = ?");
				modositas.setString(1, DVezetek.getText());
				modositas.setString(2, DKereszt.getText());
				modositas.setString(3, DTorzsszam.getText());
				modositas.setString(4, DBeosztas.getText());
				modositas.setString(5, DSzervezet.getText());
				modositas.setString(6, DLakcim.getText());
				// Example: after selecting key 12 and typing 15 into the key field, the row with
				// key 12 is rewritten to have key 15.
				modositas.setInt(7, regi_torzsszam);
				modositas.executeUpdate();
				modositas.close();
				// Tracks the new key, so a second update finds the row while it stays selected; in
				// the example above it becomes 15.
				regi_torzsszam=Integer.valueOf(DTorzsszam.getText());
				int Lekindex = LekerdezesList.getSelectedIndex();
				if (Lekindex >= 0) {
					// Rebuilds the item in the order MezoKitoltes expects, then marks it selected
					// again.
					LekerdezesList.replaceItem(DTorzsszam.getText()+";"
							+DBeosztas.getText()+";"
							+DSzervezet.getText()+";"
							+DVezetek.getText()+";"
							+DKereszt.getText()+";"
							+DLakcim.getText(),Lekindex);
					LekerdezesList.select(Lekindex);
				}
				InsertArea.setText("ok!");
			} catch (SQLException e1) {
				e1.printStackTrace();
				InsertArea.setText(e1.getMessage());
			}
		}
	}
	class SQL_lekerdezmindet implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			LekerdezesList.removeAll();
			// Each LIKE '%' only drops rows whose column is SQL NULL, and lakcim is not filtered.
			// Rows come sorted by veznev.
			try {				ResultSet kveri=stat.executeQuery("SELECT * from dolgozo WHERE " +
					"veznev Like '%' AND keresztnev Like '%'" +
					"AND szervezet Like '%' " +
					"AND torzsszam Like '%' " +
					"AND beosztas Like '%' " +
					"ORDER BY veznev"
					);
				int sorok = 0;
				while ( kveri.next() ) {
					sorok++;
					LekerdezesList.addItem( kveri.getInt("torzsszam") + ";" 
							+ kveri.getString("beosztas")  + ";" 
							+ kveri.getString("szervezet")+";" 
							+ kveri.getString("veznev") + ";" 
							+ kveri.getString("keresztnev")+";" 
							+ kveri.getString("lakcim")
							);
					}
					InsertArea.setText(sorok +"db bejegyzés lett.");
				}	catch (SQLException e1) {
						e1.printStackTrace();
						InsertArea.setText(e1.getMessage());
					}
		}
	}
	class SQL_lekerdez implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			LekerdezesList.removeAll();
			// Each field's text is a LIKE pattern. % matches any non-NULL value, K% matches values
			// starting with K, and an empty field matches only an empty value. All six conditions
			// must hold.
			try {				PreparedStatement kereses=stat.getConnection().prepareStatement("SELECT * from dolgozo WHERE " +
					"veznev Like ? AND keresztnev Like ? " +
					"AND szervezet Like ? " +
					"AND beosztas Like ? " +
					"AND torzsszam Like ? " +
					"AND lakcim Like ?"
					);
				kereses.setString(1, DVezetek.getText());
				kereses.setString(2, DKereszt.getText());
				kereses.setString(3, DSzervezet.getText());
				kereses.setString(4, DBeosztas.getText());
				kereses.setString(5, DTorzsszam.getText());
				kereses.setString(6, DLakcim.getText());
				ResultSet kveri=kereses.executeQuery();
				int sorok = 0;
				while ( kveri.next() ) {
					sorok++;
					LekerdezesList.addItem( kveri.getInt("torzsszam") + ";" 
							+ kveri.getString("beosztas")  + ";" 
							+ kveri.getString("szervezet")+";" 
							+ kveri.getString("veznev") + ";" 
							+ kveri.getString("keresztnev")+";" 
							+ kveri.getString("lakcim")
							);
					}
					kereses.close();
					InsertArea.setText(sorok +"db bejegyzés lett.");
				}	catch (SQLException e1) {
						e1.printStackTrace();
						InsertArea.setText(e1.getMessage());
					}
		}
	}
	class SQL_felvesz implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// As in update, blank fields become the text NULL before binding.
			try {	if (DBeosztas.getText().equals("")) {DBeosztas.setText("NULL");}
					if (DSzervezet.getText().equals("")) {DSzervezet.setText("NULL");}
					if (DVezetek.getText().equals("")) {DVezetek.setText("NULL");}
					if (DKereszt.getText().equals("")) {DKereszt.setText("NULL");}
					if (DLakcim.getText().equals("")) {DLakcim.setText("NULL");}
				PreparedStatement felvetel = stat.getConnection().prepareStatement(
						"INSERT INTO dolgozo VALUES (?, ?, ?, ?, ?, ?)");
				felvetel.setString(1, DTorzsszam.getText());
				felvetel.setString(2, DBeosztas.getText());
				felvetel.setString(3, DSzervezet.getText());
				felvetel.setString(4, DVezetek.getText());
				felvetel.setString(5, DKereszt.getText());
				felvetel.setString(6, DLakcim.getText());
				felvetel.executeUpdate();
				felvetel.close();
				// The list is not refreshed; the new row appears only after a query.
				InsertArea.setText("ok!");
			} catch (SQLException e1) {
				e1.printStackTrace();
				InsertArea.setText(e1.getMessage());
			}
		}
	}
	class mezotnullaz implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Clearing leaves empty strings, not %. A search then matches only empty values, and
			// insert or update turn them into the text NULL.
			DTorzsszam.setText("");
			DVezetek.setText("");
			DKereszt.setText("");
			DBeosztas.setText("");
			DSzervezet.setText("");
			DLakcim.setText("");
		}
	}
}
