/*
 * Shows seven fixed reports over the dolgozo, szamitogep, telefon and helyiseg tables, each run by
 * its own button next to a question label. Every listener follows one pattern: clear the result
 * list, run a constant query on the shared Statement, and add each row as ';'-joined text. It then
 * writes the row count and a header naming the columns into InsertArea, or the SQL error message
 * if the query fails. No input is read and the shown queries change no data, so the buttons can be
 * pressed in any order.
 */
package galvonor;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JPanel;

public class nemtrivik extends JPanel {
	
	/**
	 * Statement supplied by the caller. Each report calls executeQuery on it, and re-executing a
	 * JDBC Statement closes the ResultSet it returned before.
	 */
	Statement stat;

	TextArea InsertArea;
	
	TextArea DInsertArea;
	
	/**
	 * Rebuilt by every report, so it holds the output of the last report run, or nothing after an
	 * error.
	 */
	List LekerdezesList;
	
	/**
	 * One button per report, each wired to the listener with the same number.
	 */
	Button ntrivi1;
	
	Button ntrivi2;
	
	Button ntrivi3;
	
	Button ntrivi4;
	
	Button ntrivi5;
	
	Button ntrivi6;
	
	Button ntrivi7;	
	
	public nemtrivik(Statement statem) {
		
		
		setLayout(new GridLayout(3, 1)); //ablak bevitelei 3 részre 1 oszlopba
		
		Panel dMezok = new Panel(); //dMezok panel = kerdesek es gombjaik
		dMezok.setLayout(new GridLayout(7, 2)); //7 sorban 2 oszlopban
		
		//dMezok mezoinek 14 osszetevojenek, Labelelek létrehozasa
		
		Label lntrivi1 = new Label("Kinek van sz.gépe és mennyi?");
		
		Label lntrivi2 = new Label("Kinek van telefonja és mennyi?");
		
		Label lntrivi3 = new Label("Kinek van sz.gépe és telefonja is?");
		
		Label lntrivi4 = new Label("Kinek nincs egyik sem?");
		
		Label lntrivi5 = new Label("Hol van sz.gép és telefon is?");
		
		Label lntrivi6 = new Label("Hol nincs egyik sem?");
		
		Label lntrivi7 = new Label("Ki, hol dolgozik sz.gépek, telef. alapján?");
		
		
		// Gombok ActionListenerrel
		
		ntrivi1 = new Button("lekérdez");
		
		ntrivi1.addActionListener(new AL_trivi1());
		
		ntrivi2 = new Button("lekérdez");
		
		ntrivi2.addActionListener(new AL_trivi2());
		
		ntrivi3 = new Button("lekérdez");
		
		ntrivi3.addActionListener(new AL_trivi3());
		
		ntrivi4 = new Button("lekérdez");
		
		ntrivi4.addActionListener(new AL_trivi4());
		
		ntrivi5 = new Button("lekérdez");
		
		ntrivi5.addActionListener(new AL_trivi5());
		
		ntrivi6 = new Button("lekérdez");
		
		ntrivi6.addActionListener(new AL_trivi6());
		
		ntrivi7 = new Button("lekérdez");
		
		ntrivi7.addActionListener(new AL_trivi7());
		
		
		
		DInsertArea = new TextArea(5,32);
		
		DInsertArea.setEditable(false);
		
		//DMezok hozzadasa
		dMezok.add(lntrivi1);

		dMezok.add(ntrivi1);

		dMezok.add(lntrivi2);

		dMezok.add(ntrivi2);

		dMezok.add(lntrivi3);

		dMezok.add(ntrivi3);

		dMezok.add(lntrivi4);

		dMezok.add(ntrivi4);
		
		dMezok.add(lntrivi5);

		dMezok.add(ntrivi5);

		dMezok.add(lntrivi6);

		dMezok.add(ntrivi6);

		dMezok.add(lntrivi7);

		dMezok.add(ntrivi7);
		
		
		
		//kozepso panel
		Panel kozepso = new Panel();
		kozepso.setLayout(new FlowLayout());
		
		//InsertArea a gant beirasi teruletre, hogy zavarokat jelezzen
		
		InsertArea = new TextArea(5, 58);
		
		InsertArea.setEditable(false);
		
		kozepso.add(InsertArea);		
		
		LekerdezesList = new List(12);
		
		
		//Belso panelek es a lista hozzaadasa foablakhoz
		
		add(dMezok);
		
		add(kozepso);
		
		add(LekerdezesList);
		
		
		// statement hozzarendelese
		
		stat = statem;
		
	}

	
	
	/*************** triviak***************/
	
	 class AL_trivi1 implements ActionListener {

		    @Override
		    public void actionPerformed(ActionEvent e) {

		            // The list is emptied first, so a failed query leaves it empty rather than
		            // showing the previous report.
		            LekerdezesList.removeAll();


		            try {

		                    // The inner join yields one row per computer of each employee, so
		                    // employees without a computer produce no row and are absent. For
		                    // example, an employee with three szamitogep rows yields one entry
		                    // with darab 3, listed before one with darab 1.
		                    ResultSet kveri = stat.executeQuery("select dolgozo.torzsszam as torzsszam, "
		                    		+ "dolgozo.veznev as vezeteknev, dolgozo.keresztnev as kereszt, count(*) as darab from "
		                    		+ "dolgozo, szamitogep where dolgozo.torzsszam = szamitogep.torzsszam group by torzsszam order by darab DESC;");

		                    
		                    int sorok = 0;

		                    while (kveri.next()) {
		                    	
		                    	sorok++;

		                            // The entry order matches the header written below: torzsszam,
		                            // the two name parts, then the count.
		                            LekerdezesList.addItem(kveri.getInt("torzsszam") + ";" 
		                                            + kveri.getString("vezeteknev") + ";" 
		                                            + kveri.getString("kereszt") + ";" 
		                                            + kveri.getInt("darab"));
		                            



		                    }

		                    // Count line, blank lines, then the column header describing the list
		                    // entries.
		                    InsertArea.setText(sorok + "db bejegyzés lett." + "\n\n\n\n\n" + "törzsszám; vezeteknév; keresztnév; darabszám");

		            } catch (SQLException ex) {

		                    ex.printStackTrace();

		                    InsertArea.setText(ex.getMessage());
		            }

		    }

		}
	 
	 class AL_trivi2 implements ActionListener {

		    @Override
		    public void actionPerformed(ActionEvent e) {

		            LekerdezesList.removeAll();


		            try {

		                    // Same counting as the computer report, but over telefon: only
		                    // employees with at least one phone appear, highest count first.
		                    ResultSet kveri = stat.executeQuery("select dolgozo.torzsszam as torzsszam, "
		                    		+ "dolgozo.veznev as vezeteknev, dolgozo.keresztnev as kereszt, count(*) as darab from "
		                    		+ "dolgozo, telefon where dolgozo.torzsszam = telefon.torzsszam group by torzsszam order by darab DESC;");

		                    
		                    int sorok = 0;

		                    while (kveri.next()) {
		                    	
		                    	sorok++;

		                            LekerdezesList.addItem(kveri.getInt("torzsszam") + ";" 
		                                            + kveri.getString("vezeteknev") + ";" 
		                                            + kveri.getString("kereszt") + ";" 
		                                            + kveri.getInt("darab"));
		                            



		                    }

		                    InsertArea.setText(sorok + "db bejegyzés lett." + "\n\n\n\n\n" + "törzsszám; vezeteknév; keresztnév; darabszám");

		            } catch (SQLException ex) {

		                    ex.printStackTrace();

		                    InsertArea.setText(ex.getMessage());
		            }

		    }

		}
	 
	 class AL_trivi3 implements ActionListener {

		    @Override
		    public void actionPerformed(ActionEvent e) {

		            LekerdezesList.removeAll();


		            try {

		                    // Joining phones and computers on torzsszam pairs every phone with
		                    // every computer of one employee; for example, 2 phones and 3
		                    // computers give 6 rows. Grouping by torzsszam collapses them to one
		                    // entry for each employee who has both.
		                    ResultSet kveri = stat.executeQuery("select dolgozo.torzsszam as torzsszam, "
		                    		+ "dolgozo.veznev as vezeteknev, dolgozo.keresztnev as keresztnev from "
		                    		+ "dolgozo, telefon, szamitogep where telefon.torzsszam = szamitogep.torzsszam "
		                    		+ "AND szamitogep.torzsszam= dolgozo.torzsszam group by torzsszam order by vezeteknev;");

		                    
		                    int sorok = 0;

		                    while (kveri.next()) {
		                    	
		                    	sorok++;

		                            LekerdezesList.addItem(kveri.getInt("torzsszam") + ";" 
		                                            + kveri.getString("vezeteknev") + ";" 
		                                            + kveri.getString("keresztnev"));



		                    }

		                    // This header has three columns, because the report lists employees
		                    // without a count.
		                    InsertArea.setText(sorok + "db bejegyzés lett." + "\n\n\n\n\n" + "törzsszám; vezeteknév; keresztnév");

		            } catch (SQLException ex) {

		                    ex.printStackTrace();

		                    InsertArea.setText(ex.getMessage());
		            }

		    }

		}
	 
	 
	 
	 class AL_trivi4 implements ActionListener {

		    @Override
		    public void actionPerformed(ActionEvent e) {

		            LekerdezesList.removeAll();


		            try {

		                    // The subqueries drop NULL torzsszam values. In SQL, x NOT IN a set
		                    // containing NULL is unknown for every x not equal to a listed value,
		                    // so no employee would pass.
		                    ResultSet kveri = stat.executeQuery("select dolgozo.torzsszam as torzsszam, "
		                    		+ "dolgozo.veznev as vezeteknev, dolgozo.keresztnev as keresztnev from "
		                    		+ "dolgozo where dolgozo.torzsszam not in (select torzsszam from telefon where torzsszam is not null) AND "
		                    		+ "dolgozo.torzsszam not in (select torzsszam from szamitogep where torzsszam is not null);");

		                    
		                    int sorok = 0;

		                    while (kveri.next()) {
		                    	
		                    	sorok++;

		                            LekerdezesList.addItem(kveri.getInt("torzsszam") + ";" 
		                                            + kveri.getString("vezeteknev") + ";" 
		                                            + kveri.getString("keresztnev"));



		                    }

		                    InsertArea.setText(sorok + "db bejegyzés lett." + "\n\n\n\n\n" + "törzsszám; vezeteknév; keresztnév");

		            } catch (SQLException ex) {

		                    ex.printStackTrace();

		                    InsertArea.setText(ex.getMessage());
		            }

		    }

		}
	 
	 class AL_trivi5 implements ActionListener {

		    @Override
		    public void actionPerformed(ActionEvent e) {

		            LekerdezesList.removeAll();


		            try {

		                    // Matches rooms by building and door between telefon and szamitogep
		                    // directly, without helyiseg. distinct keeps one entry per room,
		                    // however many phone-computer pairs it holds.
		                    ResultSet kveri = stat.executeQuery("select distinct telefon.epulet as epulet, "
		                    		+ "telefon.ajtoszam as ajtoszam from "
		                    		+ "telefon, szamitogep where (telefon.epulet = szamitogep.epulet AND "
		                    		+ "telefon.ajtoszam = szamitogep.ajtoszam);");

		                    
		                    int sorok = 0;

		                    while (kveri.next()) {
		                    	
		                    	sorok++;

		                            // Two-part entries in the order building;door, matching the
		                            // header set below.
		                            LekerdezesList.addItem(kveri.getString("epulet") + ";" 
		                                            + kveri.getInt("ajtoszam"));



		                    }

		                    InsertArea.setText(sorok + "db bejegyzés lett." + "\n\n\n\n\n" + "épület; ajtószám");

		            } catch (SQLException ex) {

		                    ex.printStackTrace();

		                    InsertArea.setText(ex.getMessage());
		            }

		    }

		}
	 
	 class AL_trivi6 implements ActionListener {

		    @Override
		    public void actionPerformed(ActionEvent e) {

		            LekerdezesList.removeAll();


		            try {

		                    // Row-value NOT IN compares building and door together. The subqueries
		                    // drop devices whose building is NULL, because such pairs could make
		                    // the NOT IN test unknown rather than true.
		                    ResultSet kveri = stat.executeQuery("select helyiseg.epulet as epulet, "
		                    		+ "helyiseg.ajtoszam as ajtoszam from "
		                    		+ "helyiseg where ((epulet, ajtoszam) not in (select epulet, ajtoszam "
		                    		+ "from szamitogep where epulet is not null) AND (epulet, ajtoszam) not in (select epulet, ajtoszam "
		                    		+ "from telefon where epulet is not null));");

		                    
		                    int sorok = 0;

		                    while (kveri.next()) {
		                    	
		                    	sorok++;

		                            // Lists each helyiseg room that passed both NOT IN tests, as
		                            // building;door.
		                            LekerdezesList.addItem(kveri.getString("epulet") + ";" 
		                                            + kveri.getInt("ajtoszam"));



		                    }

		                    InsertArea.setText(sorok + "db bejegyzés lett." + "\n\n\n\n\n" + "épület; ajtószám");

		            } catch (SQLException ex) {

		                    ex.printStackTrace();

		                    InsertArea.setText(ex.getMessage());
		            }

		    }

		}
	 
	 class AL_trivi7 implements ActionListener {

		    @Override
		    public void actionPerformed(ActionEvent e) {

		            LekerdezesList.removeAll();


		            try {

		                    // Starts from every pairing of a room with an employee and keeps the
		                    // pairs whose building, door and torzsszam appear together on a
		                    // computer or a phone. distinct merges pairs found through several
		                    // devices; for example, a person with a phone and a computer in the
		                    // same room is listed once.
		                    ResultSet kveri = stat.executeQuery("select distinct dolgozo.torzsszam as torzsszam, "
		                    		+ "dolgozo.veznev as vezeteknev, "
		                    		+ "dolgozo.keresztnev as keresztnev, "
		                    		+ "helyiseg.epulet as epulet, "
		                    		+ "helyiseg.ajtoszam as ajtoszam from "
		                    		+ "helyiseg, dolgozo "
		                    		+ "where ((epulet, ajtoszam, torzsszam) in (select epulet, ajtoszam, torzsszam from szamitogep) "
		                    		+ "OR (epulet, ajtoszam, torzsszam) in (select epulet, ajtoszam, torzsszam from telefon))"
		                    		+ "order by vezeteknev, keresztnev;");

		                    
		                    int sorok = 0;

		                    while (kveri.next()) {
		                    	
		                    	sorok++;

		                            // Five-part entry in the header's order; an employee with
		                            // devices in several rooms gets one entry per room.
		                            LekerdezesList.addItem(kveri.getInt("torzsszam") + ";" 
		                            		+ kveri.getString("vezeteknev") + ";" 
		                            		+ kveri.getString("keresztnev") + ";" 
		                                            + kveri.getString("epulet") + ";" 
		                                            + kveri.getInt("ajtoszam"));



		                    }

		                    InsertArea.setText(sorok + "db bejegyzés lett." + "\n\n\n\n\n" + "törzsszám; vezetéknév;"
		                    		+ "keresztnév; épület; ajtószám");

		            } catch (SQLException ex) {

		                    ex.printStackTrace();

		                    InsertArea.setText(ex.getMessage());
		            }

		    }

		}
}
