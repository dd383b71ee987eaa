/*
 * Edits the helyiseg table through a form of four text fields (building, door, name, area), a row
 * of action buttons and a result list. The query buttons fill the list with rows joined by ';' in
 * the order building;door;name;area. Clicking an entry splits that text back into the fields and
 * remembers its building and door as the old key. Modify then updates the row matching that old
 * key, while insert, delete and the filtered query read the fields directly. All database work
 * goes through the Statement passed to the constructor or its connection, and each action reports
 * 'ok!', a row count or the SQL error message in InsertArea.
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
import java.sql.Types;
import java.util.StringTokenizer;

import javax.swing.JPanel;

public class helyisegek extends JPanel {

	/**
	 * Statement supplied by the caller. The list-all query runs on it directly, and every prepared
	 * statement is created from its connection.
	 */
	Statement stat;	

	TextField DAlapterulet;

	TextField DNev;

	TextField DEpulet;

	TextField DAjtoszam;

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
	 * Building of the row last loaded from the list or last saved by modify. Together with
	 * regi_ajtoszam it forms the WHERE key of the update, and it stays null until an entry is
	 * selected.
	 */
	String regi_epulet;
	
	String regi_ajtoszam;
	
	/**
	 * Scratch holder, so the area read by getInt can be tested against 0 and printed in one
	 * expression.
	 */
	int iTemp;

	public helyisegek(Statement statem) {

		setLayout(new GridLayout(3, 1)); //ablak bevitelei 3 részre 1 oszlopba

		Panel dMezok = new Panel(); //dMezok panel = helyisegek adatai
		dMezok.setLayout(new GridLayout(4, 2)); //4 sorban 2 oszlopban
		
		//dMezok mezoinek 8 osszetevojenek, Labelelek létrehozasa

		Label lDEpulet = new Label("épület (max 25):");

		Label lDAjtoszam = new Label("ajtó (int):");

		Label lDNev = new Label("Név (max 20):");

		Label lDAlapterulet = new Label("alapterület (int):");

		//DEpulet mezo
		DEpulet = new TextField("%"); // %-tel, hogy keses tobb helyrol is lehessen keresni
		
		//DAlapterulet mezo
		DAlapterulet = new TextField("%");
		
		//DNev mezo
		DNev = new TextField("%");
		
		//DAjtoszam mezo
		DAjtoszam = new TextField("%");	
		
		DInsertArea = new TextArea(5, 32);
		
		DInsertArea.setEditable(false);
		
		//DMezok hozzadasa
		dMezok.add(lDEpulet);

		dMezok.add(DEpulet);

		dMezok.add(lDAjtoszam);

		dMezok.add(DAjtoszam);

		dMezok.add(lDNev);

		dMezok.add(DNev);

		dMezok.add(lDAlapterulet);

		dMezok.add(DAlapterulet);
		
		
		// Twelve visible rows, each holding one ';'-joined table row that MezoKitoltes parses back
		// into the fields.
		LekerdezesList = new List(12);
		

		//dGombok panel
		Panel dGombok = new Panel();
		dGombok.setLayout(new FlowLayout());

		// Gombok ActionListenerrel
		/************ Lekerdezes ***********/

		lekerdez = new Button("lekérdez");

		lekerdez.addActionListener(new SQL_lekerdez());

		lekerdezall = new Button("mindet lekérdezi");

		lekerdezall.addActionListener(new SQL_lekerdezmindet());
		
/************ Torles ***********/
		torol = new Button("töröl");

		torol.addActionListener(new SQL_torol());

		
		
/************ Mofosit ***********/
		modosit = new Button("módosít");

		modosit.addActionListener(new SQL_modosit());

		
/************ mezo null ***********/
		
		mezotTorol = new Button("mezőket töröl");

		mezotTorol.addActionListener(new mezotnullaz());

/************ Kuldes ***********/

		felvesz = new Button("felvesz");

		felvesz.addActionListener(new SQL_felvesz());

		//InsertArea a gant beirasi teruletre, hogy zavarokat jelezzen
		
		InsertArea = new TextArea(5, 58);
		
		InsertArea.setEditable(false);
		
		//Gombok hozzaadasa a panelhez
		
		dGombok.add(felvesz);

		dGombok.add(lekerdezall);

		dGombok.add(lekerdez);
		
		dGombok.add(mezotTorol);
		
		dGombok.add(torol);
		
		dGombok.add(modosit);		

		dGombok.add(InsertArea);
		//Belso panelek es a lista hozzaadasa foablakhoz
		add(dMezok);

		add(dGombok);
		
		add(LekerdezesList);

		// Selection events drive MezoKitoltes, which sets the old key that SQL_modosit depends on.
		LekerdezesList.addItemListener(new MezoKitoltes());
		
		// statement hozzarendelese helyisegkhez
		stat = statem;

	}

	//ha rakatintunk a listára, majd visszatölti a rákattintottat a mezőkbe
	class MezoKitoltes implements ItemListener {
		/**
		 * Splits the selected entry on ';' into building, door, name and area, in the order the
		 * query listeners write them; for example 'A;12;Lab;NULL' fills the fields with A, 12, Lab
		 * and NULL. StringTokenizer skips empty parts, so an entry with fewer than four non-empty
		 * parts throws NoSuchElementException. The loaded building and door become the old key for
		 * the next modify.
		 */
		@Override
		public void itemStateChanged(ItemEvent e) {

			StringTokenizer st = new StringTokenizer(LekerdezesList.getSelectedItem(),";");
			DEpulet.setText(st.nextToken());
			DAjtoszam.setText(st.nextToken());
			DNev.setText(st.nextToken());
			DAlapterulet.setText(st.nextToken());
			regi_epulet = DEpulet.getText();
			regi_ajtoszam = DAjtoszam.getText();
			InsertArea.setText("");
			

		}

	}
	
	 class SQL_torol implements ActionListener {

	        /**
	         * The delete key comes from the text fields, so it matches the selected entry only
	         * while those fields are unchanged since selection. The list entry is then removed by
	         * its own index.
	         */
	        @Override
	        public void actionPerformed(ActionEvent e) {

	                    // torli a kiválasztott sort

	                    try {

	                            PreparedStatement torles = stat.getConnection().prepareStatement(
	                                            "DELETE FROM helyiseg WHERE epulet = ? AND ajtoszam = ?"); //belso mezok hasznalata selectelt sor kereseseben
	                            torles.setString(1, DEpulet.getText());
	                            torles.setString(2, DAjtoszam.getText());
	                            torles.executeUpdate();
	                            torles.close();

	                    // selecteles
	                            int Lekindex = LekerdezesList.getSelectedIndex();

	                            // getSelectedIndex gives -1 when nothing is selected, so the table
	                            // delete above still runs and only the list removal is skipped.
	                            if (Lekindex >= 0)
	                            	LekerdezesList.delItem(Lekindex);
	                    

	                    InsertArea.setText("ok!");

	            } catch (SQLException ex) {

	                    ex.printStackTrace();

	                    // On an SQL error the whole list is cleared, not just the selected entry.
	                    LekerdezesList.removeAll();

	                    InsertArea.setText(ex.getMessage());

	            }

	    }

	}
	
	 class SQL_modosit implements ActionListener {

	    	@Override
	    	public void actionPerformed(ActionEvent e) {

	    		// A selected entry is required, because its index is used by replaceItem below and
	    		// the old key is set by selecting.
	    		if (LekerdezesList.getSelectedIndex() < 0) {
	    			InsertArea.setText("előbb válassz sort a listából!");
	    			return;
	    		}
	    		// adatok kiolvasása az inputról, majd a sor updateje
	    		try {
	    			
	    			// An empty name or area is written back into its field as the text NULL, so
	    			// the list entry rebuilt below shows NULL for it too.
	    			if (DNev.getText().equals(""))
	    				DNev.setText("NULL");
	    			if (DAlapterulet.getText().equals(""))
	    				DAlapterulet.setText("NULL");
	    			
	    			// SET rewrites the key columns as well, while WHERE uses the old key, so a
	    			// changed building or door moves the row instead of missing it.
	    			PreparedStatement modositas = stat.getConnection().prepareStatement(
	    					"UPDATE helyiseg SET alapterulet = ?, epulet = ?, ajtoszam = ?, nev = ?"
	    					+ " WHERE epulet = ? AND ajtoszam = ?");
	    			// a NULL alapterulet SQL NULL-kent kerul be
	    			if (DAlapterulet.getText().equalsIgnoreCase("NULL"))
	    				modositas.setNull(1, Types.INTEGER);
	    			else
	    				modositas.setString(1, DAlapterulet.getText());
	    			modositas.setString(2, DEpulet.getText());
	    			modositas.setString(3, DAjtoszam.getText());
	    			modositas.setString(4, DNev.getText());
	    			// Old key. For example, after selecting A;12 and changing the building field
	    			// to B, the row A,12 is updated to B,12.
	    			modositas.setString(5, regi_epulet);
	    			modositas.setString(6, regi_ajtoszam);
	    			modositas.executeUpdate();
	    			modositas.close();
	    			// The new key becomes the old key, so a second modify without reselecting
	    			// targets the row just written.
	    			regi_epulet = DEpulet.getText();
	    			regi_ajtoszam = DAjtoszam.getText();
	    			
	    			int Lekindex = LekerdezesList.getSelectedIndex();

		            // selectelés
					LekerdezesList.replaceItem(DEpulet.getText()+";"+DAjtoszam.getText()+";"+
							DNev.getText()+";"+DAlapterulet.getText(), Lekindex);				
					
					// Keeps the entry at that index selected after its text is replaced, since the
					// next modify requires a selection.
					LekerdezesList.select(Lekindex);

					InsertArea.setText("ok!");

	    		} 
	    		catch (SQLException ex) {
	    			
					ex.printStackTrace();

					InsertArea.setText(ex.getMessage());
	    		}

	    	}

	    }
	
	/******************* Lekerdezes ****************/
	class SQL_lekerdezmindet implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			// The list is cleared before the query, so it stays empty if the query fails.
			LekerdezesList.removeAll();
			
			
			try {

				// Rows are sorted by building only; the order within one building is left to the
				// database.
				ResultSet kveri = stat.executeQuery("SELECT * from helyiseg ORDER BY epulet");

				int sorok = 0;

				while (kveri.next()) {
					
					sorok++;

					// getInt returns 0 for SQL NULL, so both a NULL and a stored 0 area print as
					// NULL. For example, area NULL gives 'A;12;Lab;NULL' and area 30 gives
					// 'A;12;Lab;30'. A NULL name prints as null through string concatenation.
					LekerdezesList.addItem(kveri.getString("epulet")+";"+kveri.getInt("ajtoszam")+";"+kveri.getString("nev")+";"+((iTemp = kveri.getInt("alapterulet")) == 0 ? "NULL" : iTemp));
					
				}

				InsertArea.setText(sorok + "db bejegyzés lett.");

			} catch (SQLException ex) {

				ex.printStackTrace();

				InsertArea.setText(ex.getMessage());

			}

		}

	}

	class SQL_lekerdez implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			LekerdezesList.removeAll();


			try {

				// Each column is matched with LIKE against its field text, so the initial '%'
				// matches any non-null value. In SQL a NULL column never satisfies LIKE, so rows
				// with a NULL name or area are left out of this search.
				PreparedStatement lekerdezes = stat.getConnection().prepareStatement("SELECT * from helyiseg "
						+ "WHERE alapterulet Like ?"
						+ " AND nev Like ?"
						+ " AND ajtoszam Like ?"
						+ " AND epulet Like ?");
				// Parameter order follows the WHERE clause (area, name, door, building), not the
				// field layout.
				lekerdezes.setString(1, DAlapterulet.getText());
				lekerdezes.setString(2, DNev.getText());
				lekerdezes.setString(3, DAjtoszam.getText());
				lekerdezes.setString(4, DEpulet.getText());

				ResultSet kveri = lekerdezes.executeQuery();


				int sorok = 0;

				while (kveri.next()) {
					
					sorok++;

					LekerdezesList.addItem(kveri.getString("epulet")+";"+kveri.getInt("ajtoszam")+";"+kveri.getString("nev")+";"+((iTemp = kveri.getInt("alapterulet")) == 0 ? "NULL" : iTemp));
					
				}

				lekerdezes.close();

				InsertArea.setText(sorok + "db bejegyzés lett.");

			} catch (SQLException ex) {

				ex.printStackTrace();

				InsertArea.setText(ex.getMessage());
			}

		}

	}
	/********************** Bevitel *********************/

	class SQL_felvesz implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			try {
				
				
				// Same empty-to-NULL rewrite as in SQL_modosit; the area NULL becomes SQL NULL
				// below, while the name is bound as the text in its field.
				if (DNev.getText().equals(""))
    				DNev.setText("NULL");
    			if (DAlapterulet.getText().equals(""))
    				DAlapterulet.setText("NULL");

				
				// VALUES has no column list, so the four parameters must follow the table's column
				// order: building, door, name, area.
				PreparedStatement beszuras = stat.getConnection().prepareStatement(
									"INSERT INTO helyiseg VALUES (?, ?, ?, ?)");
				beszuras.setString(1, DEpulet.getText());
				beszuras.setString(2, DAjtoszam.getText());
				beszuras.setString(3, DNev.getText());
				// a NULL alapterulet SQL NULL-kent kerul be
				if (DAlapterulet.getText().equalsIgnoreCase("NULL"))
					beszuras.setNull(4, Types.INTEGER);
				else
					beszuras.setString(4, DAlapterulet.getText());
				beszuras.executeUpdate();
				beszuras.close();

				// The new row is not added to the list; a later query shows it.
				InsertArea.setText("ok!");

			} catch (SQLException ex) {

				ex.printStackTrace();

				InsertArea.setText(ex.getMessage());

			}
		}
	}	
	
	
	class mezotnullaz implements ActionListener {

    	@Override
    	public void actionPerformed(ActionEvent e) {
    	  

            // The fields become empty rather than '%'. An empty LIKE pattern matches only empty
            // strings, so a search right after clearing needs new patterns.
            DEpulet.setText("");
            DAlapterulet.setText("");
            DAjtoszam.setText("");
            DNev.setText("");
    	}
    }
	
	

}
