/*
 * Builds the application window and opens one MySQL connection with one Statement as instance
 * fields, before the constructor body runs. That single Statement is handed to five table panels,
 * each shown as a tab. main loads the driver class before creating the window, because the field
 * initializers already connect. A failed connection surfaces as the SQLException thrown by the
 * constructor. Closing the window or choosing File > Exit ends the JVM.
 */
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import galvonor.dolgozok;
import galvonor.helyisegek;
import galvonor.nemtrivik;
import galvonor.szamitogepek;
import galvonor.telefonok;

public class munkahely extends JFrame { 
	
	/**
	 * Runs as part of instance creation, so each munkahely object opens its own connection.
	 */
	Connection kapcsolat = DriverManager.getConnection("jdbc:mysql://localhost:3306/munkahely","root","DB_PASSWORD");
	Statement stmt = kapcsolat.createStatement();
	
	class Sajat_WindowListener extends WindowAdapter {
	   public void windowClosing (WindowEvent we) {
	      System.exit(0); // PROGRAM LEÁLLÍTÁSA
	      } 
	   } 
	class Sajat_ActionListener implements ActionListener {
	   public void actionPerformed(ActionEvent event) {
		   System.exit(0);
	      } 
	   }

	munkahely (String nev) throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException { 
		super(nev);
		MenuBar menu = new MenuBar();
		Menu fajl = new Menu("File");
		menu.add(fajl);
		MenuItem kilep = new MenuItem("Exit", new MenuShortcut(KeyEvent.VK_Q)); 
		fajl.add(kilep);
		setMenuBar(menu); 
		// Both the window's close button and the Exit item, whose shortcut key is Q, call
		// System.exit.
		addWindowListener( new Sajat_WindowListener() );
		kilep.addActionListener( new Sajat_ActionListener() );
		

		

		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		JPanel helyiseg = new helyisegek(stmt);
		JPanel dolgozo = new dolgozok(stmt);
		JPanel telefon = new telefonok(stmt);
		JPanel szamitogep = new szamitogepek(stmt);
		JPanel nemtrivi = new nemtrivik(stmt);
		
		getContentPane().add(tabbedPane);
		tabbedPane.addTab("helyiseg",helyiseg);
		tabbedPane.addTab("dolgozo",dolgozo);
		tabbedPane.addTab("telefon",telefon);
		tabbedPane.addTab("szamitogep",szamitogep);
		tabbedPane.addTab("nemtrivialisok",nemtrivi);
		

	} 
	public static void main( String[] args ) throws InstantiationException,
	IllegalAccessException, ClassNotFoundException, SQLException {

		Class.forName("com.mysql.jdbc.Driver").newInstance(); 

		munkahely Ablak = new munkahely("Munkahely - felhasznalo.example"); 

		// setSize after pack replaces the packed size with a fixed 450 by 600.
		Ablak.pack(); Ablak.setSize(450, 600); Ablak.setVisible(true); 
}
}
