#!/bin/sh
# MariaDB-t elinditja (ha nem fut), betolti a munkahely.sql semat, es a root-nak
# TCP-n is megadja a munkahely.java jelszavat (a socketes belepes megmarad).
set -e
cd "$(dirname "$0")"
mysqladmin ping >/dev/null 2>&1 || service mariadb start
mysql < munkahely.sql
mysql -e "ALTER USER root@localhost IDENTIFIED VIA mysql_native_password USING PASSWORD('DB_PASSWORD') OR unix_socket"
