-- munkahely adatbazis: a panelek SQL-je ezt a negy tablat irja es olvassa
CREATE DATABASE IF NOT EXISTS munkahely;
USE munkahely;

CREATE TABLE IF NOT EXISTS helyiseg (
	epulet VARCHAR(25) NOT NULL,
	ajtoszam INT NOT NULL,
	nev VARCHAR(20),
	alapterulet INT,
	PRIMARY KEY (epulet, ajtoszam)
);

CREATE TABLE IF NOT EXISTS dolgozo (
	torzsszam INT(6) PRIMARY KEY,
	beosztas VARCHAR(20),
	szervezet VARCHAR(20),
	veznev VARCHAR(20),
	keresztnev VARCHAR(15),
	lakcim VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS telefon (
	telefonszam INT(4) PRIMARY KEY,
	epulet VARCHAR(25),
	ajtoszam INT,
	aljzatszam INT(3),
	torzsszam INT(6)
);

CREATE TABLE IF NOT EXISTS szamitogep (
	leltariszam INT(8) PRIMARY KEY,
	tipus VARCHAR(25),
	epulet VARCHAR(25),
	ajtoszam INT,
	aljzatszam INT(3),
	torzsszam INT(6)
);
