/*
 * Provides a panel for listing, filtering, adding, changing and deleting rows of the szamitogep
 * table through a shared JDBC Statement. Form fields hold one row's values, and each button's
 * listener binds them into SQL and reports "ok!", a row count or the error message in InsertArea.
 * Result rows appear in LekerdezesList as semicolon-joined strings; picking one parses it back
 * into the form and stores its key in regi_leltariszam for a later update. The building, room and
 * owner choices are filled only by the list-all button, so it must run before adding, and changing
 * the building reloads its room numbers.
 */
package galvonor;

import java.awt.Button;
import java.awt.Choice;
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

public class szamitogepek extends JPanel{
	/**
	 * Assigned last in the constructor; every listener runs queries on it or prepares statements
	 * on its connection.
	 */
	Statement stat; 
	TextField DAljzatszam, DLeltariszam, DTipus;
	Choice DTorzsszam2, DEpulet, DAjtoszam;
	TextArea InsertArea, DInsertArea;
	List LekerdezesList;
	Button felvesz, lekerdez, lekerdezall, torol, modosit, mezotTorol;
	/**
	 * regi_leltariszam holds the inventory number of the row last picked or updated and is the
	 * WHERE key in updates, so the number itself can be edited; iTemp is scratch space for the
	 * zero-to-NULL conversions when list rows are built.
	 */
	int regi_leltariszam, iTemp;
	String szoveg_temp;
	
	/**
	 * Binds text to a numeric column: "NULL" in any letter case, ignoring surrounding blanks,
	 * becomes an SQL NULL of INTEGER type; anything else is sent trimmed as a string for the
	 * database to convert, so " 12 " binds "12".
	 */
	private void szamotKot(PreparedStatement ps, int index, String ertek) throws SQLException {
		if (ertek.trim().equalsIgnoreCase("NULL"))
			ps.setNull(index, Types.INTEGER);
		else
			ps.setString(index, ertek.trim());
	}
	
	
	// 0;11111111;So;201;1;% majd mindegyik változóba tokenizált változat.
	class MezoKitoltes implements ItemListener{
		
		/**
		 * The selected row must hold six tokens in the order number, type, building, room, socket,
		 * owner; StringTokenizer merges adjacent separators, so an empty field would shift the
		 * tokens and a short row throws NoSuchElementException.
		 */
		public void itemStateChanged(ItemEvent e){
			
			StringTokenizer st = new StringTokenizer(LekerdezesList.getSelectedItem(),";");

			DLeltariszam.setText(st.nextToken());
			DTipus.setText(st.nextToken());
			// Choice.select does not fire Ajtot_kivalaszt, so the room choice is refilled here by
			// hand before the room token is selected from it.
			DEpulet.select(st.nextToken());
			try {
				DAjtoszam.removeAll();
				PreparedStatement ps3 = stat.getConnection().prepareStatement("SELECT ajtoszam from helyiseg WHERE epulet Like ? ORDER BY ajtoszam");
				ps3.setString(1, DEpulet.getSelectedItem());
				ResultSet kveri3 = ps3.executeQuery();
				DAjtoszam.addItem("0");
				DAjtoszam.addItem("%");
				while(kveri3.next())
					DAjtoszam.addItem(kveri3.getString("ajtoszam"));
				ps3.close();
			}
			catch(SQLException error){
					error.printStackTrace();
					InsertArea.setText(error.getMessage());
			}
			DAjtoszam.select(st.nextToken());
			DAljzatszam.setText(st.nextToken());
			
			DTorzsszam2.select(st.nextToken());
			// Kept so SQL_modosit can still find the row after the inventory field is edited.
			regi_leltariszam =	Integer.valueOf(DLeltariszam.getText());
            InsertArea.setText("");
		}
	}
	class SQL_torol implements ActionListener{

		public void actionPerformed(ActionEvent e){
			try {
				// Deletes by the text in the inventory field, not by the list selection; the list
				// row is removed only when one is selected.
				PreparedStatement ps = stat.getConnection().prepareStatement("DELETE FROM szamitogep WHERE leltariszam = ?");
				ps.setString(1, DLeltariszam.getText());
				ps.executeUpdate();
				ps.close();
				int Lekindex = LekerdezesList.getSelectedIndex();
				if(Lekindex >= 0){ LekerdezesList.delItem(Lekindex); }
				InsertArea.setText("ok!");
			}
			catch(SQLException error){
					error.printStackTrace();
					LekerdezesList.removeAll();
					InsertArea.setText(error.getMessage());
			}
		}
	}
	class SQL_modosit implements ActionListener{

		public void actionPerformed(ActionEvent e){
			// A selection is required because regi_leltariszam and the list index to replace both
			// come from it.
			if(LekerdezesList.getSelectedIndex() < 0){ InsertArea.setText("előbb válassz sort a listából!"); return; }
			try {
				// Empty fields are rewritten to NULL on screen too, so the rebuilt list row shows
				// NULL; the socket then binds as SQL NULL through szamotKot.
				if(DAljzatszam.getText().equals("")){ DAljzatszam.setText("NULL"); }
				if(DTipus.getText().equals("")){ DTipus.setText("NULL"); }
				// The "null" building item means no location: building and room are both set to
				// SQL NULL whatever room is chosen.
				if(DEpulet.getSelectedItem().equals("null")){
					PreparedStatement ps = stat.getConnection().prepareStatement("UPDATE szamitogep SET aljzatszam = ?, tipus = ?, torzsszam = ?, leltariszam = ?, epulet = NULL, ajtoszam = NULL WHERE leltariszam = ?");
					szamotKot(ps, 1, DAljzatszam.getText());
					ps.setString(2, DTipus.getText());
					szamotKot(ps, 3, DTorzsszam2.getSelectedItem());
					ps.setString(4, DLeltariszam.getText());
					ps.setString(5, String.valueOf(regi_leltariszam));
					ps.executeUpdate();
					ps.close();
				}else{
					PreparedStatement ps = stat.getConnection().prepareStatement("UPDATE szamitogep SET aljzatszam = ?, torzsszam = ?, leltariszam = ?, epulet = ?, ajtoszam = ?, tipus = ? WHERE leltariszam = ?");
					szamotKot(ps, 1, DAljzatszam.getText());
					szamotKot(ps, 2, DTorzsszam2.getSelectedItem());
					ps.setString(3, DLeltariszam.getText());
					ps.setString(4, DEpulet.getSelectedItem());
					ps.setString(5, DAjtoszam.getSelectedItem());
					ps.setString(6, DTipus.getText());
					ps.setString(7, String.valueOf(regi_leltariszam));
					ps.executeUpdate();
					ps.close();
				}	
				// After a successful update the new number becomes the key for the next update,
				// and the list row is rebuilt in the token order MezoKitoltes parses.
				regi_leltariszam = Integer.valueOf(DLeltariszam.getText());
				int Lekindex = LekerdezesList.getSelectedIndex();
				LekerdezesList.replaceItem(DLeltariszam.getText()+";"+DTipus.getText()+";"+DEpulet.getSelectedItem()+";"+DAjtoszam.getSelectedItem()+";"+DAljzatszam.getText()+";"+DTorzsszam2.getSelectedItem(), Lekindex);
				LekerdezesList.select(Lekindex);
				InsertArea.setText("ok!");
			}
			catch(SQLException error){
					error.printStackTrace();
					InsertArea.setText(error.getMessage());
			}
		}
	}

	class Ajtot_kivalaszt implements ItemListener{
		public void itemStateChanged(ItemEvent e){
			// "0" and "%" always come first, so "null" maps to room 0, "%" to the room wildcard,
			// and a real building's first room sits at index 2.
			DAjtoszam.removeAll();
			DAjtoszam.addItem("0");
			DAjtoszam.addItem("%");
			if(DEpulet.getSelectedItem().equals("null"))
				DAjtoszam.select("0");
			else if(DEpulet.getSelectedItem().equals("%")){
				DAjtoszam.select("%");
			}else{	
				try{
					PreparedStatement ps2 = stat.getConnection().prepareStatement("SELECT DISTINCT ajtoszam from helyiseg WHERE epulet Like ? ORDER BY ajtoszam");
					ps2.setString(1, DEpulet.getSelectedItem());
					ResultSet kveri2 = ps2.executeQuery();
					while(kveri2.next())
						DAjtoszam.addItem(kveri2.getString("ajtoszam"));
					ps2.close();
					// For a building with no rooms in helyiseg only two items exist, and select(2)
					// throws IllegalArgumentException.
					DAjtoszam.select(2);
				}
				catch(SQLException error){
						error.printStackTrace();
						InsertArea.setText(error.getMessage());
				}
			}
		}
	}
	class SQL_lekerdezmindet implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// Loads every row, then refills the owner, building and room choices; each refill has
			// its own try so one failing query does not stop the others.
			LekerdezesList.removeAll();
			try {
				//mindet lekur
				ResultSet kveri = stat.executeQuery("SELECT * from szamitogep ORDER BY leltariszam");
				int sorok = 0;
				while(kveri.next()){
					sorok++;
					// getInt reads SQL NULL as 0, shown as NULL for socket and owner; a NULL
					// building concatenates as "null" and a NULL room as 0, matching the first
					// items of those choices.
					LekerdezesList.addItem(kveri.getInt("leltariszam")+";"+kveri.getString("tipus")+";"+kveri.getString("epulet")+";"+kveri.getInt("ajtoszam")+";"+((iTemp = kveri.getInt("aljzatszam")) == 0 ? "NULL" : iTemp)+";"+((iTemp = kveri.getInt("torzsszam")) == 0 ? "NULL" : iTemp));
				}
				
				InsertArea.setText(sorok+"db bejegyzés lett.");
			}
			catch(SQLException error){
	            error.printStackTrace();
	            InsertArea.setText(error.getMessage());
			}
	        //dolgozókat lekérdezi
	        try {
				DTorzsszam2.removeAll();
				// Re-executing the shared Statement closes its previous ResultSet, so each result
				// is fully read before the next query.
				ResultSet kveri2 = stat.executeQuery("SELECT torzsszam from dolgozo");
				DTorzsszam2.addItem("NULL");
				DTorzsszam2.addItem("%");
				while(kveri2.next())
					DTorzsszam2.addItem(kveri2.getString("torzsszam"));
			}
			catch(SQLException error){
					error.printStackTrace();
					InsertArea.setText(error.getMessage());
			}
			//epuletet lekerdezi
			try {
				DEpulet.removeAll();
				ResultSet kveri3 = stat.executeQuery("SELECT DISTINCT epulet from helyiseg");
				// The first item added to an empty Choice becomes selected, so the room query
				// below runs with building "null".
				DEpulet.addItem("null");
				DEpulet.addItem("%");
				while(kveri3.next())
					DEpulet.addItem(kveri3.getString("epulet"));
			}
			catch(SQLException error){
					error.printStackTrace();
					InsertArea.setText(error.getMessage());
			}
			//ajtót beallitja
			try {
				DAjtoszam.removeAll();
				PreparedStatement ps3 = stat.getConnection().prepareStatement("SELECT ajtoszam from helyiseg WHERE epulet Like ? ORDER BY ajtoszam");
				ps3.setString(1, DEpulet.getSelectedItem());
				ResultSet kveri3 = ps3.executeQuery();
				DAjtoszam.addItem("0");
				DAjtoszam.addItem("%");
				while(kveri3.next())
					DAjtoszam.addItem(kveri3.getString("ajtoszam"));
				ps3.close();
			}
			catch(SQLException error){
					error.printStackTrace();
					InsertArea.setText(error.getMessage());
			}
		}
	}
	class SQL_lekerdez implements ActionListener{
		public void actionPerformed(ActionEvent e){
            LekerdezesList.removeAll();
			try {
				// Every column is compared with LIKE, so the default "%" matches any value; a
				// column that is SQL NULL never matches LIKE, so such rows are left out.
				PreparedStatement ps = stat.getConnection().prepareStatement("SELECT * from szamitogep WHERE leltariszam Like ? AND aljzatszam Like ? AND tipus Like ? AND ajtoszam Like ? AND epulet Like ? AND torzsszam Like ?");
				ps.setString(1, DLeltariszam.getText());
				ps.setString(2, DAljzatszam.getText());
				ps.setString(3, DTipus.getText());
				ps.setString(4, DAjtoszam.getSelectedItem());
				ps.setString(5, DEpulet.getSelectedItem());
				ps.setString(6, DTorzsszam2.getSelectedItem());
				ResultSet kveri = ps.executeQuery();
				int sorok = 0;
				while(kveri.next()){
					sorok++;
					// This row format differs from the list-all one: a building of "0" and a room
					// of 0 show as NULL, while the socket shows as its number, 0 when NULL.
					LekerdezesList.addItem(kveri.getInt("leltariszam")+";"+kveri.getString("tipus")+";"+((szoveg_temp = kveri.getString("epulet")).equals("0") ? "NULL" : szoveg_temp)+";"+((iTemp = kveri.getInt("ajtoszam")) == 0 ? "NULL" : iTemp)+";"+kveri.getInt("aljzatszam") +";"+((iTemp = kveri.getInt("torzsszam")) == 0 ? "NULL" : iTemp));
				}
				ps.close();
				InsertArea.setText(sorok+"db bejegyzés lett.");
			}
			catch(SQLException error){
					error.printStackTrace();
					InsertArea.setText(error.getMessage());
			}
		}
	}
	class SQL_felvesz implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// An empty building choice means list-all has not run yet, so the building and room
			// choices hold nothing to insert.
			if(DEpulet.getItemCount() == 0){ InsertArea.setText("előbb: mindet lekérdezi!"); return; }
			try {
				if(DAljzatszam.getText().equals("")){ DAljzatszam.setText("NULL"); }
				if(DTipus.getText().equals("")){ DTipus.setText("NULL"); }
                if(DEpulet.getSelectedItem().equals("null")){
    				// Positional insert: the values go in the order number, type, building, room,
    				// socket, owner, as bound below.
    				PreparedStatement ps = stat.getConnection().prepareStatement("INSERT INTO szamitogep VALUES (?, ?, NULL, NULL, ?, ?)");
    				// The inventory number also goes through szamotKot, so typing NULL binds an
    				// SQL NULL.
    				szamotKot(ps, 1, DLeltariszam.getText());
    				ps.setString(2, DTipus.getText());
    				szamotKot(ps, 3, DAljzatszam.getText());
    				szamotKot(ps, 4, DTorzsszam2.getSelectedItem());
    				ps.executeUpdate();
    				ps.close();
    				InsertArea.setText("ok!");
                }else{
    				PreparedStatement ps = stat.getConnection().prepareStatement("INSERT INTO szamitogep VALUES (?, ?, ?, ?, ?, ?)");
    				szamotKot(ps, 1, DLeltariszam.getText());
    				ps.setString(2, DTipus.getText());
    				ps.setString(3, DEpulet.getSelectedItem());
    				ps.setString(4, DAjtoszam.getSelectedItem());
    				szamotKot(ps, 5, DAljzatszam.getText());
    				szamotKot(ps, 6, DTorzsszam2.getSelectedItem());
    				ps.executeUpdate();
    				ps.close();
    				InsertArea.setText("ok!");
                }
			}catch(SQLException error){
					error.printStackTrace();
					InsertArea.setText(error.getMessage());
			}
		}
	}
	/**
	 * Resets the form to the "no value" items; selecting "null" here does not fire
	 * Ajtot_kivalaszt, so the room choice keeps its items and only its selection moves to 0.
	 */
	class mezotnullaz implements ActionListener{
		public void actionPerformed(ActionEvent e){
            DLeltariszam.setText("");
            DAljzatszam.setText("");
            DTorzsszam2.select("NULL");
            DEpulet.select("null");
            DAjtoszam.select("0");
            DTipus.setText("");
		}
	}
	public szamitogepek(Statement statem){
		// Three stacked rows: the search and edit fields, the buttons with the message area, and
		// the result list.
		setLayout(new GridLayout(3,1));
		// FELSŐ panelbe kerülnek be keresési paraméterek, meghatározásuk.
		Panel dMezok = new Panel();
		dMezok.setLayout(new GridLayout(6,2));
		
		Label lDLeltariszam = new Label("leltári szám (max 8):");
		Label lDTipus = new Label("típus (max 25):");
		Label lDAljzatszam = new Label("aljzatszam (max 3):");
		Label lDTorzsszam = new Label("Tulaj törzsszáma:");
		Label lDAjtoszam = new Label("ajtó:");
		Label lDEpulet = new Label("épület:");
		
		// The "%" defaults make a first filter query match any value in these columns.
		DLeltariszam = new TextField("%");
		DAljzatszam = new TextField("%");
		DTipus = new TextField("%");
		DTorzsszam2 = new Choice();
		DAjtoszam = new Choice();
		// The choices start empty and are filled by the list-all button.
		DEpulet = new Choice();
		
		DInsertArea = new TextArea(5,32);
		DInsertArea.setEditable(false);
		
		dMezok.add(lDLeltariszam);
		dMezok.add(DLeltariszam);
		
		dMezok.add(lDTipus);
		dMezok.add(DTipus);
		
		dMezok.add(lDEpulet);
		dMezok.add(DEpulet);
		
		dMezok.add(lDAjtoszam);
		dMezok.add(DAjtoszam);
		
		dMezok.add(lDAljzatszam);
		dMezok.add(DAljzatszam);
		
		dMezok.add(lDTorzsszam);
		dMezok.add(DTorzsszam2);
        // Building changes refill the room choice only for user selections, since programmatic
        // select does not fire item events.
        DEpulet.addItemListener(new Ajtot_kivalaszt());
		
		// KÖZÉPSŐ panelba kerülnek a gombok
		LekerdezesList = new List(12);
		Panel dGombok = new Panel();
		dGombok.setLayout(new FlowLayout());
		lekerdez = new Button("lekérdez");
		lekerdez.addActionListener(new SQL_lekerdez());
        lekerdezall = new Button("mindet lekérdezi");
        lekerdezall.addActionListener(new SQL_lekerdezmindet());
        torol = new Button("töröl");
	    torol.addActionListener(new SQL_torol());
        modosit = new Button("módosít");
        modosit.addActionListener(new SQL_modosit());
        mezotTorol = new Button("mezőket töröl");
        mezotTorol.addActionListener(new mezotnullaz());
        felvesz = new Button("felvesz");
        felvesz.addActionListener(new SQL_felvesz());
		InsertArea = new TextArea(5,58);
		InsertArea.setEditable(false);
		
		dGombok.add(felvesz); 
        dGombok.add(lekerdezall);
        dGombok.add(lekerdez);
        dGombok.add(mezotTorol);
        dGombok.add(torol);
		dGombok.add(modosit);
		dGombok.add(InsertArea);
		
		//teljes panel rakása
		add(dMezok);
		add(dGombok);
		add(LekerdezesList);
		// Selecting a list row copies it into the form fields.
		LekerdezesList.addItemListener(new MezoKitoltes());
		stat = statem;
	}
	
}
