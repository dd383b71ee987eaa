/*
 * Manages rows of a telefon table through JDBC from a panel of AWT widgets, with buttons to
 * insert, filter, list all, delete and update rows. Every handler is an inner class that reads the
 * shared input fields, runs SQL on the Statement given to the constructor, and reports the result
 * or the SQL error in InsertArea. Result rows are kept in LekerdezesList as strings of the form
 * telefonszam;epulet;ajtoszam;aljzatszam;torzsszam. "mindet lekérdezi" must run first, because it
 * fills the building, door and owner choices. Selecting a list row then loads it into the fields
 * and records the key that the update uses.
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

public class telefonok extends JPanel {
    Statement stat;
    TextField DAljzatszam;
    TextField DTelefonszam;
    Choice DTorzsszam2;
    Choice DEpulet;
    Choice DAjtoszam;
    TextArea InsertArea;
    TextArea DInsertArea;
    List LekerdezesList;
    Button felvesz, lekerdez, lekerdezall, torol, modosit, mezotTorol;
    /**
     * Phone number of the row last loaded from the list or last updated. The update uses it as its
     * WHERE key, so the phone number column itself can be changed. It is parsed with
     * Integer.valueOf, so non-numeric text throws NumberFormatException.
     */
    int regi_telefonszam;
    /**
     * Scratch holders. They let a list-building expression read a column once, then both test it
     * and print it.
     */
    int iTemp;
    String szoveg_temp;
    
    /**
     * Three stacked rows: the field grid, the buttons with the message area, and the result list.
     * The Statement is stored last, but the listeners only read it when an event fires.
     */
    public telefonok( Statement statem ) {   
        // grid layout beállítása
        setLayout(new GridLayout(3, 1));
        Panel dMezok = new Panel();
        dMezok.setLayout(new GridLayout(5, 2));
        Label lDTelefonszam = new Label("telefonszám (max 4):");
        Label lDAljzatszam = new Label("aljzatszám (max 3):");
        Label lDTorzsszam = new Label("Tulaj törzsszáma:");
        Label lDAjtoszam = new Label("ajtó:"); 
        Label lDEpulet = new Label("épület:"); 
        // "%" is the LIKE wildcard, so a filter with untouched fields does not restrict these
        // columns.
        DTelefonszam = new TextField("%");
        DAljzatszam = new TextField("%");
        // The three choices stay empty until "mindet lekérdezi" fills them.
        DTorzsszam2 = new Choice();
        DAjtoszam = new Choice();
        DEpulet = new Choice();
        DInsertArea = new TextArea(5, 32);
        DInsertArea.setEditable(false);
        dMezok.add(lDTelefonszam);
        dMezok.add(DTelefonszam);
        dMezok.add(lDEpulet);
        dMezok.add(DEpulet);
        dMezok.add(lDAjtoszam);
        dMezok.add(DAjtoszam);
        dMezok.add(lDAljzatszam);
        dMezok.add(DAljzatszam);
        dMezok.add(lDTorzsszam);
        dMezok.add(DTorzsszam2);
        
        // Changing the building reloads the door choice for that building.
        DEpulet.addItemListener(new Ajtot_kivalaszt()); 
        
        LekerdezesList = new List( 12 ); // visszatérési adatok megjelenítése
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
        InsertArea = new TextArea(5, 58); 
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
        
        // Clicking a result row copies its values back into the fields.
        LekerdezesList.addItemListener(new MezoKitoltes()); 
        
        stat = statem;
    }
    
    /**
     * Binds an integer parameter or SQL NULL. Text equal to "NULL" in any case, after trimming,
     * becomes setNull. Other text is parsed, so " 42 " binds 42. Text like "" or "%" fails
     * parsing, and that failure is rethrown as SQLException, so callers show it in the message
     * area.
     */
    private void szamotKot(PreparedStatement ps, int index, String ertek) throws SQLException {
        if (ertek.trim().equalsIgnoreCase("NULL")) {
            ps.setNull(index, Types.INTEGER);
            return;
        }
        try {
            ps.setInt(index, Integer.parseInt(ertek.trim()));
        } catch (NumberFormatException ex) {
            throw new SQLException(ex.getMessage());
        }
    }
    
/**
 * Splits the selected row on ";" in the order the list builders write it. The door choice is
 * reloaded for the row's building before its door is selected, since its entries depend on the
 * building.
 */
class MezoKitoltes implements ItemListener{
    public void itemStateChanged(ItemEvent e){
        StringTokenizer st = new StringTokenizer(LekerdezesList.getSelectedItem(), ";");
        DTelefonszam.setText(st.nextToken());
        DEpulet.select(st.nextToken());
        try {
            DAjtoszam.removeAll(); 
            PreparedStatement ps = stat.getConnection().prepareStatement(
                "SELECT ajtoszam from helyiseg WHERE epulet Like ? ORDER BY ajtoszam");
            ps.setString(1, DEpulet.getSelectedItem());
            ResultSet kveri3 = ps.executeQuery();
            DAjtoszam.addItem( "0" ); 
            DAjtoszam.addItem( "%" );
            while( kveri3.next() ) 
            DAjtoszam.addItem( kveri3.getString("ajtoszam") );
            ps.close();
        } catch (SQLException e1) {e1.printStackTrace(); InsertArea.setText( e1.getMessage() );}
        DAjtoszam.select(st.nextToken()); 
        DAljzatszam.setText(st.nextToken());
        DTorzsszam2.select(st.nextToken());       
        // From here on, this row's number is the key for a later update.
        regi_telefonszam = Integer.valueOf(DTelefonszam.getText());
        InsertArea.setText(""); 
    }
}

      
/**
 * Deletes by the text in the phone field, not by the selected row. The selected list entry, if
 * there is one, is removed only after the delete succeeds. On an SQL error the whole list is
 * cleared.
 */
class SQL_torol implements ActionListener {
    public void actionPerformed( ActionEvent e ) {  
         try {  // metódus szerint kísérli meg futtatni az utasítást
            PreparedStatement ps = stat.getConnection().prepareStatement( "DELETE FROM telefon WHERE telefonszam = ?" );
            ps.setString(1, DTelefonszam.getText());
            ps.executeUpdate();
            ps.close();
            int Lekindex = LekerdezesList.getSelectedIndex(); 
            if (Lekindex >= 0) LekerdezesList.delItem(Lekindex);
            InsertArea.setText("ok!");
         } catch( SQLException e1 ) {
            e1.printStackTrace();
            LekerdezesList.removeAll();
            InsertArea.setText( e1.getMessage() );
         }
    }
}

class SQL_modosit implements ActionListener {
    public void actionPerformed( ActionEvent e ) {  
         // Without a selected row there is no list index to replace and no reliable
         // regi_telefonszam.
         if (LekerdezesList.getSelectedIndex() < 0) { InsertArea.setText( "előbb válassz sort a listából!" ); return; }
         try {
            // An empty socket field becomes "NULL" so szamotKot binds SQL NULL instead of failing
            // to parse.
            if (DAljzatszam.getText().equals("")) DAljzatszam.setText("NULL");
            // The "null" building entry means no location. The other branch writes NULL literals
            // for both epulet and ajtoszam and ignores the door choice.
            if (!DEpulet.getSelectedItem().equals("null")) {
                PreparedStatement ps = stat.getConnection().prepareStatement( "UPDATE telefon SET aljzatszam = ?" + 
                ", torzsszam = ?, telefonszam = ?, epulet = ?, ajtoszam = ? WHERE telefonszam = ?" );
                szamotKot(ps, 1, DAljzatszam.getText());
                szamotKot(ps, 2, DTorzsszam2.getSelectedItem());
                ps.setString(3, DTelefonszam.getText());
                ps.setString(4, DEpulet.getSelectedItem());
                ps.setString(5, DAjtoszam.getSelectedItem());
                // The old number is the key. For example, if row 1234 is selected and the field is
                // changed to 1235, this runs SET telefonszam='1235' WHERE telefonszam='1234'.
                ps.setString(6, String.valueOf(regi_telefonszam));
                ps.executeUpdate();
                ps.close();
            } else {
                PreparedStatement ps = stat.getConnection().prepareStatement( "UPDATE telefon SET aljzatszam = ?" + 
                ", torzsszam = ?, telefonszam = ?, epulet = NULL, ajtoszam = NULL WHERE telefonszam = ?" );
                szamotKot(ps, 1, DAljzatszam.getText());
                szamotKot(ps, 2, DTorzsszam2.getSelectedItem());
                ps.setString(3, DTelefonszam.getText());
                ps.setString(4, String.valueOf(regi_telefonszam));
                ps.executeUpdate();
                ps.close();
            }
            // The new number becomes the key, so repeated edits still reach the same row.
            regi_telefonszam = Integer.valueOf(DTelefonszam.getText());
            int Lekindex = LekerdezesList.getSelectedIndex();
            // The row is rebuilt in the same field order that MezoKitoltes splits.
            LekerdezesList.replaceItem(
            DTelefonszam.getText() + ";"
            + DEpulet.getSelectedItem() + ";"
            + DAjtoszam.getSelectedItem() + ";"
            + DAljzatszam.getText() + ";"
            + DTorzsszam2.getSelectedItem() , Lekindex);
            LekerdezesList.select(Lekindex);
            InsertArea.setText("ok!");
         } catch( SQLException e1 ) {
            e1.printStackTrace();
            InsertArea.setText( e1.getMessage() );
         }
    }
}
/**
 * "0" and "%" are always the first two door entries. "null" selects "0" and "%" selects "%"
 * without querying. Any other building loads its doors, and index 2 is the first door returned by
 * the query.
 */
class Ajtot_kivalaszt implements ItemListener{     
        public void itemStateChanged(ItemEvent e){  
            DAjtoszam.removeAll(); 
            DAjtoszam.addItem( "0" ); 
            DAjtoszam.addItem( "%" );

            if (DEpulet.getSelectedItem().equals("null") ) 
            DAjtoszam.select("0");
            else  
            if (DEpulet.getSelectedItem().equals("%") ) 
            DAjtoszam.select("%");
             else {
                try {
                    PreparedStatement ps = stat.getConnection().prepareStatement(
                    "SELECT DISTINCT ajtoszam from helyiseg WHERE epulet Like ? ORDER BY ajtoszam");
                    ps.setString(1, DEpulet.getSelectedItem());
                    ResultSet kveri2 = ps.executeQuery();
                    while( kveri2.next() ) 
                    DAjtoszam.addItem( kveri2.getString("ajtoszam") ); 
                    ps.close();
                    DAjtoszam.select(2); 
                } catch (SQLException e1) {e1.printStackTrace(); InsertArea.setText( e1.getMessage() );}
            }
        }     
} 
      
/**
 * Each of the four steps has its own try, so a failing query does not stop the later ones. getInt
 * returns 0 for SQL NULL, so socket and owner values of 0 are shown as "NULL". A null building
 * prints as "null" and a missing door as 0, which match the "null" and "0" choice entries.
 */
class SQL_lekerdezmindet implements ActionListener {
    public void actionPerformed( ActionEvent e ) {  
         LekerdezesList.removeAll(); // előző export törlése
         try {
            ResultSet kveri = stat.executeQuery( "SELECT * from telefon ORDER BY telefonszam" );
            int sorok = 0; 
            while( kveri.next() ) {
                sorok++; 
                LekerdezesList.addItem( 
                kveri.getInt("telefonszam") + ";"
                + kveri.getString("epulet") + ";"
                + kveri.getInt("ajtoszam") + ";"
                + ((iTemp = kveri.getInt("aljzatszam")) == 0 ? "NULL" : iTemp ) + ";"  
                + ((iTemp = kveri.getInt("torzsszam")) == 0 ? "NULL" : iTemp ) );
            } 
            InsertArea.setText( sorok + "db bejegyzés lett." ); 
         }catch( SQLException e1 ) {e1.printStackTrace(); InsertArea.setText( e1.getMessage() );}
         try {  // metódus szerint kísérli meg futtatni az utasítást
            // Owner list, headed by "NULL", which binds SQL NULL in szamotKot, and "%", the
            // wildcard for filtering.
            DTorzsszam2.removeAll(); 
            ResultSet kveri2 = stat.executeQuery( "SELECT torzsszam from dolgozo" );
            DTorzsszam2.addItem( "NULL" ); DTorzsszam2.addItem( "%" );
            while( kveri2.next() ) 
            DTorzsszam2.addItem( kveri2.getString("torzsszam") ); 
        } catch (SQLException e1) {e1.printStackTrace(); InsertArea.setText( e1.getMessage() );}
        try {  // metódus szerint kísérli meg futtatni az utasítást
            DEpulet.removeAll(); 
            ResultSet kveri3 = stat.executeQuery( "SELECT DISTINCT epulet from helyiseg" );
            // "null" is added first, so it becomes the selected building after the refill.
            DEpulet.addItem( "null" );
            DEpulet.addItem( "%" ); 
            while( kveri3.next() ) 
            DEpulet.addItem( kveri3.getString("epulet") ); 
        } catch( SQLException e1 ) {e1.printStackTrace(); InsertArea.setText( e1.getMessage() );}
        // Door entries are loaded for the building selected after the refill, which is the first
        // entry.
        try {  // metódus szerint kísérli meg futtatni az utasítást
            DAjtoszam.removeAll(); 
            PreparedStatement ps = stat.getConnection().prepareStatement(
            "SELECT ajtoszam from helyiseg WHERE epulet Like ? ORDER BY ajtoszam");
            ps.setString(1, DEpulet.getSelectedItem());
            ResultSet kveri3 = ps.executeQuery();
            DAjtoszam.addItem( "0" ); 
            DAjtoszam.addItem( "%" );
            while( kveri3.next() ) 
            DAjtoszam.addItem( kveri3.getString("ajtoszam") ); 
            ps.close();
        } catch( SQLException e1 ) {e1.printStackTrace(); InsertArea.setText( e1.getMessage() );}
    }
}

/**
 * Every field is bound as a LIKE pattern, so "%" matches any text and "_" any single character. In
 * the displayed rows, a building of "0" and a door or owner of 0 are shown as "NULL".
 */
class SQL_lekerdez implements ActionListener {
    public void actionPerformed( ActionEvent e ) {  
        LekerdezesList.removeAll();
        try {
            PreparedStatement ps = stat.getConnection().prepareStatement( "SELECT * from telefon WHERE telefonszam Like ?"
            + " AND aljzatszam Like ? AND ajtoszam Like ?"
            + " AND epulet Like ? AND torzsszam Like ?" );
            ps.setString(1, DTelefonszam.getText());
            ps.setString(2, DAljzatszam.getText());
            ps.setString(3, DAjtoszam.getSelectedItem());
            ps.setString(4, DEpulet.getSelectedItem());
            ps.setString(5, DTorzsszam2.getSelectedItem());
            ResultSet kveri = ps.executeQuery();
            int sorok = 0; 
            while( kveri.next() ) {
                sorok++;
                LekerdezesList.addItem( 
                kveri.getInt("telefonszam") + ";"
                + ((szoveg_temp = kveri.getString("epulet")).equals("0") ? "NULL" : szoveg_temp) + ";" 
                + ((iTemp = kveri.getInt("ajtoszam")) == 0 ? "NULL" : iTemp) + ";"
                + kveri.getInt("aljzatszam") + ";"
                + ((iTemp = kveri.getInt("torzsszam")) == 0 ? "NULL" : iTemp) );
            }
            ps.close();
            InsertArea.setText( sorok + "db bejegyzés lett." );
        }catch( SQLException e1 ) {e1.printStackTrace(); InsertArea.setText( e1.getMessage() );}
     }
}

/**
 * An empty building choice means "mindet lekérdezi" has not run yet. Values are bound by position
 * without a column list, in the same order the list shows: telefonszam, epulet, ajtoszam,
 * aljzatszam, torzsszam.
 */
class SQL_felvesz implements ActionListener { 
    public void actionPerformed( ActionEvent e ) { 
    if (DEpulet.getItemCount() == 0) { InsertArea.setText( "előbb: mindet lekérdezi!" ); return; }
    try {
        if (DAljzatszam.getText().equals("")) DAljzatszam.setText("NULL");
        if (!DEpulet.getSelectedItem().equals("null")) {
            PreparedStatement ps = stat.getConnection().prepareStatement( "INSERT INTO telefon VALUES (?, ?, ?, ?, ?)" );
            szamotKot(ps, 1, DTelefonszam.getText());
            ps.setString(2, DEpulet.getSelectedItem());
            ps.setString(3, DAjtoszam.getSelectedItem());
            szamotKot(ps, 4, DAljzatszam.getText());
            szamotKot(ps, 5, DTorzsszam2.getSelectedItem());
            ps.executeUpdate();
            ps.close();
            InsertArea.setText("ok!");
        } else {
            // Without a location, building and door are inserted as NULL literals, so only three
            // parameters are bound.
            PreparedStatement ps = stat.getConnection().prepareStatement( "INSERT INTO telefon VALUES (?, NULL, NULL, ?, ?)" );
            szamotKot(ps, 1, DTelefonszam.getText());
            szamotKot(ps, 2, DAljzatszam.getText());
            szamotKot(ps, 3, DTorzsszam2.getSelectedItem());
            ps.executeUpdate();
            ps.close();
            InsertArea.setText("ok!");
        }
    } catch( SQLException e1 ) { e1.printStackTrace(); InsertArea.setText( e1.getMessage() );}
    }
}
      
/**
 * Clears the text fields and resets each choice to its fixed first entry. An empty socket field is
 * later turned into "NULL" on insert or update, while an empty phone number fails parsing.
 */
class mezotnullaz implements ActionListener {
    public void actionPerformed( ActionEvent e ) {
        DTelefonszam.setText("");
        DAljzatszam.setText("");
        DTorzsszam2.select("NULL");
        DEpulet.select("null");
        DAjtoszam.select("0");
    }
}
}
